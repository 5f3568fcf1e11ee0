/*
 * Resize listener for OkCancelPanel's button row. Every resize calls the panel's handler, which
 * relays out that row.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ComponentEvent;

class OkCancelPanel_jPanel1_componentAdapter
	extends java.awt.event.ComponentAdapter {
	OkCancelPanel adaptee;
	OkCancelPanel_jPanel1_componentAdapter(OkCancelPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void componentResized(ComponentEvent e) {
		adaptee.jPanel1_componentResized(e);
	}
}
