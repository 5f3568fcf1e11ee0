/*
 * Resize listener for OpenDatabasePanel's button row. Each resize makes the panel relay out its OK
 * and Cancel buttons.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ComponentEvent;

class OpenDatabasePanel_jPanelButtons_componentAdapter
	extends java.awt.event.ComponentAdapter {
	OpenDatabasePanel adaptee;
	OpenDatabasePanel_jPanelButtons_componentAdapter(OpenDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void componentResized(ComponentEvent e) {
		adaptee.jPanelButtons_componentResized(e);
	}
}
