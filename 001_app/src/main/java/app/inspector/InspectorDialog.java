/*
 * Wraps a given inspector panel in a JDialog with the given owner, title and modality. The
 * constructor adds the panel and packs. initDialog then sets a fixed 640 by 480 size, which
 * replaces the packed size, and adds a WindowCloseListener. Exceptions raised during construction
 * are printed rather than thrown.
 */
package app.inspector;

import COM.telvarel.ui.panel.CloudscapePanel;

import app.ui.widgets.WindowCloseListener;

import java.awt.Frame;

import javax.swing.JDialog;

public class InspectorDialog extends JDialog {
    CloudscapePanel panel;

    public void initDialog() {
        this.setSize(640, 480);
        this.addWindowListener(new WindowCloseListener());
    }
    public void buildUi() throws Exception {
    }

    public InspectorDialog(CloudscapePanel panel, Frame owner, String title, boolean modal, Object object) {
        super(owner, title, modal);
        this.panel = panel;
        try {
            buildUi();
            this.getContentPane().add(this.panel);
            this.pack();
            initDialog();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
