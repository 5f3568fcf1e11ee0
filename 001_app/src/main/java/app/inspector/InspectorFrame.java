/*
 * Fixed-size 400 by 400 window with a localized title, holding the panel passed to its
 * constructor.
 */
package app.inspector;

import COM.telvarel.ui.panel.CloudscapePanel;

import c8e.e.LocaleManager;

import java.awt.Dimension;

import javax.swing.JFrame;

public class InspectorFrame extends JFrame {

    CloudscapePanel panel;

    public void initLayout() throws Exception {
        this.setSize(new Dimension(400, 400));
        this.setTitle(LocaleManager.getTextMessage("CV_ObjeInsp"));
        this.add(panel, null);
    }

    public InspectorFrame(CloudscapePanel panel) {

        // Stored before initLayout, which adds it; a failure there is printed and the frame is
        // still returned.
        this.panel = panel;
        try {
            initLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
