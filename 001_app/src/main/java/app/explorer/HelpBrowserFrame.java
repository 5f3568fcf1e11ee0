package app.explorer;

import c8e.e.LocaleManager;

import ice.htmlbrowser.ICEBrowser;

import app.ui.widgets.WindowCloseListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;

import javax.swing.JFrame;

/**
 * A window in which the online help is presented.
 * This frame contains an ICEBrowser instance showing a given location.
 *
 */
public class HelpBrowserFrame
    extends JFrame {

    /**
     * The online help topic.
     */
    URL startUrl;

    /**
     * Default layout BorderLayout context.
     */
    BorderLayout layout = new BorderLayout();
    /**
     * The browser instance embedded within this window.
     */
    ICEBrowser browser;

    /**
     * Lays out the window contents.
     */
    private void buildUi() throws Exception {
        this.getContentPane().setLayout(layout);
        // configureWindow runs after this, so the final size is 640 by 480.
        this.setSize(new Dimension(536, 346));
        if(this.getTitle() == null || this.getTitle().length() == 0)
            this.setTitle(LocaleManager.getTextMessage("CV_View_59"));
        // Setup the viewer
        this.getContentPane().add(browser, BorderLayout.CENTER);
    }

    /**
     * Prepares the new frame with reasonable runtime size and events.
     */
    public void configureWindow() {
        setSize(640, 480);
        addWindowListener(new WindowCloseListener());
    }

    /**
     * Constructor
     * @param owner not used
     * @param title the title of the browser window
     * @param url the location shown first
     */
    public HelpBrowserFrame(Frame owner, String title, URL url) {
        super(title);
        this.startUrl = url;

        try {
            // A security policy is installed only if none exists; a refusal to install it is
            // ignored.
            if(System.getSecurityManager() == null)
                System.setSecurityManager(new SecurityPolicy());
        }
        catch(SecurityException se) {
        }
        browser = new ICEBrowser();

        try {
            buildUi();
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
        configureWindow();
        // startUrl must be non-null here, or construction throws after the window is built.
        browser.setCurrentLocation(startUrl.toString());
    }

}
