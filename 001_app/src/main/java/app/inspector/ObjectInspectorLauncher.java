/*
 * Opens an object inspector either as a modal InspectorDialog or as an InspectorFrame. It shows an
 * InspectorPanel with the methods browser, or an InspectorPanel2 with the object tree only. The
 * one-argument constructor uses a throwaway Frame as the dialog owner and disposes of it once the
 * modal dialog returns. main does the same for modal runs, and it loads a test class by name as
 * the object to inspect.
 */
package app.inspector;

import COM.telvarel.ui.panel.CloudscapePanel;

import c8e.e.LocaleManager;

import java.awt.Frame;

public class ObjectInspectorLauncher {
	
	boolean packOnShow = false;
	private Frame ownerFrame;

	public ObjectInspectorLauncher(Object object, boolean showMethods, boolean modalDialog,Frame frm) {
		ownerFrame = frm;
		CloudscapePanel inpPanel = null;
		if(showMethods)
			inpPanel = new InspectorPanel(object);
		else
			inpPanel = new InspectorPanel2(object);
		if(modalDialog) {
			InspectorDialog dlg = new InspectorDialog(inpPanel, (Frame) frm, LocaleManager.getTextMessage("CV_ObjeInsp"), modalDialog, object);
			CloudscapePanel.centerOnScreen(dlg);
			dlg.show();
		}
		else {
			InspectorFrame frame = new InspectorFrame(inpPanel);
			frame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			int defaultPrefWidth = 640;
			int defaultPrefHeight = 480;
			if (packOnShow) {
				frame.pack();
			}
			else {
				frame.validate();
			}

			// The frame is sized 2 pixels short of 640 by 480 and centred. Only after it is
			// visible is it set to the full size, so it receives one size change while shown.
			frame.setSize(defaultPrefWidth - 2, defaultPrefHeight - 2);
			CloudscapePanel.centerOnScreen(frame);

          frame.setVisible(true);
			frame.setSize(defaultPrefWidth, defaultPrefHeight);

		}
}
	public ObjectInspectorLauncher(Object object, boolean showMethods) {
		this(object, showMethods, false, null);
	}
	public ObjectInspectorLauncher(Object object) {
		 this(object, true, true,new Frame());
		 ownerFrame.dispose();
	}
	public ObjectInspectorLauncher() {
        this(null);
	}

    /**
     * Opens an inspector on an instance of the test class, using the parsed
     * arguments to choose the methods view and a modal dialog.
     */
    public static void main(String[] args) throws Exception {
		LocaleManager.init();
		boolean showMethods = true, modalDialog = false;
        Object object = null;
		if(args.length > 0)
			showMethods = new Boolean(args[0]).booleanValue();
		if(args.length > 1)
			modalDialog = new Boolean(args[1]).booleanValue();
		if(true) {
			try {
				object = Class.forName("COM.telvarel.ui.ObjectInspectTest").newInstance();
			}catch(Exception e) { e.printStackTrace();}
		}
		Frame owner = modalDialog ? new Frame() : null;
		new ObjectInspectorLauncher(object, showMethods, modalDialog, owner);
		if (owner != null)
			owner.dispose();
	}
}
