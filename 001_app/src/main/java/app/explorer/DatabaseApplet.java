package app.explorer;

import c8e.e.LocaleManager;

import com.borland.jbcl.control.BevelPanel;

import app.ui.widgets.WindowCloseListener;
import app.rowset.IconRegistry;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.TextField;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * Top class for the tool. This class instantiates the GUI instances used in
 * controlling the application, whether it runs as an applet or application.
 *
 */
public class DatabaseApplet
    extends Applet {

    /**
     * Default main panel layout for a frame.
     */
    BorderLayout borderLayout;

    /**
     * The BevelPanel that is added as the content of the applet.
     */
    BevelPanel bevelPanel;

    /**
     * Remembers and supplies the set of used icons.
     */
    IconRegistry iconHelper;

    /**
     * The frame of the application, if considered as a standalone tool.
     */
    MainWindow mainWindow;

    /**
     * The content panel of the applet, adapted as a substitutable component.
     */
    BrowsePanel browsePanel;

    /**
     * The Applet instance we use, either where we start from or a subapplet.
     */
    Applet hostApplet;

    /**
     * The message class, loaded by name.
     */
    public Class utilClass;
    /**
     * If true, the main window is packed; otherwise it is validated.
     */
    boolean packFrame = false;

    /**
     * Connection settings handed to the browse panel.
     */
    ConnectionSettings settings;
    /**
     * Center layout for components within the applet.
     */
    FlowLayout flowLayout = new FlowLayout();
    /**
     * This is shared by all instances, so the class is loaded by name only once.
     */
    private static Class utilBundle = null;

    /**
     * Sets the cloudscape.database.forceDatabaseLock system property
     * to true if it is not already set.
     */
    private void ensureDatabaseLockProperty() {
        // The property is set only when absent, so a value given at startup wins. The whole
        // property set is written back through setProperties.
        String s = System.getProperty("cloudscape.database.forceDatabaseLock");
        if(s == null) {
            s = "cloudscape.database.forceDatabaseLock";
            Properties p = System.getProperties();
            p.put(s, "true");
            System.setProperties(p);
        }
    }

    /**
     * Check for Swing availability
     * @return true if Swing is available
     */
    public boolean checkSwingAvailable() {
        boolean rc;

        try {
            // Loading by name lets missing Swing be reported in a dialog instead of failing later
            // with a linkage error.
            Class.forName("javax.swing.UIManager");
            rc = true;
        }
        catch(Exception e) {
            showSwingMissingDialog();
            rc = false;
        }

        return rc;
    }

    /**
     * Show the message for Swing availability
     */
    public void showSwingMissingDialog() {
        Frame f = new Frame();
        // The dialog is modal, so show() blocks until it is closed.
        Dialog d = new Dialog(new Frame(),
                              LocaleManager.getTextMessage("CV_Erro_28"), true);
        d.setSize(400,150);
        d.setLayout(new FlowLayout(FlowLayout.LEFT));
        d.add(new Label(LocaleManager.getTextMessage("CV_TheSwinJarFi")));
        d.add(new Label(LocaleManager.getTextMessage("CV_ForHelpInFix")));
        d.add(new TextField("http://www.vendor.example/support/TechInfo/fyi_swing.html"));
        d.addWindowListener(new WindowCloseListener());
        IconRegistry.centerComponent(d);
        d.show();
    }

    /**
     * Redirects errors from the console to a file.
     */
    public void redirectStderr() {
        try {
            // Any failure is swallowed, and the original stderr stays in place.
            ErrorStream ek = new ErrorStream(AppSupport
                                             .getLogFileName());

            System.setErr(ek);
        }
        catch(Exception e) {
        }
    }

    /**
     * Attempts to establish an appropriate look and feel.
     */
    public void applyLookAndFeel() {
        try {
            boolean doWin = false;
            String name = System.getProperty("os.name").toUpperCase();

            // The Windows look is used only when os.name contains WIN and SolbeTix.forceMetal is
            // not true; otherwise Metal is used.
            if(name.indexOf("WIN") == -1)
                doWin = false;
            else
                doWin = true;

            // Boolean.getBoolean reads the system property and is true only for "true", ignoring
            // case.
            if(Boolean.getBoolean("SolbeTix.forceMetal"))
                doWin = false;

            if(doWin)
                javax.swing.UIManager.setLookAndFeel(new
                                         com.sun.java.swing.plaf.windows
                                                     .WindowsLookAndFeel());
            else
                javax.swing.UIManager.setLookAndFeel(new
                           javax.swing.plaf.metal.MetalLookAndFeel());

        }
        catch(Exception exception) {
            // A failed switch is only printed; startup continues with the current look.
            exception.printStackTrace();
        }
    }

    /**
     * Attempt to replace Swing's use of Color.lightGray with a consistent
     * SystemColor value.
     */
    public void replaceLightGrayDefaults() {
        try {
            UIDefaults defs = UIManager.getDefaults();

            // Only Color values equal to lightGray are replaced; all other defaults stay as they
            // are.
            for(Enumeration ek = defs.keys(); ek.hasMoreElements(); ) {
                // Every key is cast to String; a key of another type throws, and the catch below
                // ends the loop.
                String key = (String) ek.nextElement();
                Object value = defs.get(key);

                if(value instanceof Color) {
                    Color color = (Color) value;

                    if(color.equals(Color.lightGray))
                        defs.put(key, SystemColor.control);
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    //Main method
    /**
     * Main method for the Database standalone application.
     */
    public static void main(String args[]) {
        LocaleManager.init();
        // A null applet makes the constructor open a main window, and ConnectionSettings(true)
        // reads the SolbeTix properties.
        new DatabaseApplet(null,
                           new ConnectionSettings(true),
                           args);
    }

    // Pass the results to the main window, or to the browse panel when embedded
    public void showResults(Vector v) {
        // Standalone mode has a main window; embedded mode has only the browse panel.
        if(mainWindow != null)
            mainWindow.openRecentItems(v);
        else
            browsePanel.addDatabases(v);
    }

    //Web mode applet initialization
    /**
     * Initializes the applet, regardless of whether it is a real Applet or
     * just an instance of DatabaseApplet whose "hostApplet" is itself.
     */
    public void init() {
        try {
            // When running inside another applet, that applet's old contents are cleared before
            // rebuilding.
            if(hostApplet == null)
                hostApplet = this;
            else {
                hostApplet.removeAll();
                hostApplet.invalidate();
            }

            // Construct interactive component
            buildLayout();
            onLayoutComplete();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    //Get Applet information
    /**
     * Returns a tagline for the applet.
     */
    public String getAppletInfo() {
        return "Databases";
    }

    //Get the parameter info
    public String[][] getParameterInfo() {
        return null;
    }

    //Initialize the applet
    /**
     * Construct all components in the applet or frame. The "hostApplet" must
     * be filled in before calling this method; missing layouts and panels
     * are created here.
     */
    public void buildLayout() throws Exception {
        // Existing layouts and panels are reused, so a second call rebuilds around the same browse
        // panel.
        hostApplet.setSize(new Dimension(650, 510));
        if(borderLayout == null)
            borderLayout = new BorderLayout();
        hostApplet.setLayout(borderLayout);
        // The host gets the border layout, while this instance itself keeps the flow layout.
        setLayout(flowLayout);
        hostApplet.setBackground(SystemColor.control);

        if(contentLayout == null)
            contentLayout = new BorderLayout();

        if(bevelPanel == null)
            bevelPanel = new BevelPanel();
        bevelPanel.setLayout(contentLayout);
        hostApplet.add(bevelPanel, BorderLayout.CENTER);

        if(browsePanel == null)
            browsePanel = new BrowsePanel(this, settings);

        bevelPanel.add(browsePanel, BorderLayout.CENTER);
        hostApplet.validate();
        hostApplet.repaint();
    }

    /**
     * Event that occurs after the primary layout. At this point, particular
     * subclasses can perform actions to change the default set of components,
     * available controls, menus, or panels.
     */
    public void onLayoutComplete() {
    }

    /**
     * Wrapper for Class.forName
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e) {
            // The checked exception becomes an Error, so callers need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Applet-entry constructor
     */
    public DatabaseApplet() {
        // A null applet here also opens a standalone main window, with null arguments.
        this(null, new ConnectionSettings(), null);
    }

    /**
     * Constructor with command-line arguments
     */
    public DatabaseApplet(String[] sa) {
        this(null, new ConnectionSettings(), sa);
    }

    //Constructor for the application
    /**
     * Constructs an instance of the tool. The default constructor calls
     * this with the arguments (null, new ConnectionSettings(), null). If the
     * Applet param is null, a main window is created, shown, and given the
     * args to open; otherwise the tool constructs itself within that applet.
     *
     */
    public DatabaseApplet(Applet applet, ConnectionSettings settings, String args[]) {
        // The class is loaded once and cached in utilBundle; if it is missing, construction ends
        // with NoClassDefFoundError.
        utilClass = (utilBundle != null) ? utilBundle :
                    (utilBundle = loadClass("c8e.e.LocaleManager"));

        // The program exits before any Swing component is built when Swing is missing.
        if (!checkSwingAvailable())
            System.exit(0);
        // The look and feel is set before any Swing component is created.
        applyLookAndFeel();

        // Set the database lock property if not set
        ensureDatabaseLockProperty();

        // Use the log file as the base error stream
        redirectStderr();

        // packFrame is false unless changed, so the frame keeps its preset size and is only
        // validated.
        if(applet == null) {
            mainWindow = new MainWindow(settings);

            //Validate frames that have preset sizes
            //Pack frames that have useful preferred size info, e.g. from their layout
            if(packFrame)
                mainWindow.pack();
            else
                mainWindow.validate();

            iconHelper = new IconRegistry(null);
            mainWindow.setIconImage(iconHelper.getDatabaseImageAlt(this));
            // Show the initialized frame and open the given arguments
            mainWindow.setVisible(true);
            // The frame is shown before the arguments are opened; args can be null when reached
            // from the no-argument constructor.
            mainWindow.openFiles(args);
        }
        else {
            // Settings are stored only in embedded mode, where init builds the browse panel with
            // them.
            hostApplet = applet;
            this.settings = settings;
            init();
        }
    }

    /**
     * Main content layout for the applet.
     */
    BorderLayout contentLayout;
};
