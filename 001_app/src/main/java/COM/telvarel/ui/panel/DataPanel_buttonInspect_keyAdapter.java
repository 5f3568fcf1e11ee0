package COM.telvarel.ui.panel;

import java.awt.event.KeyEvent;

/**
 * Forwards Inspect button key presses to the owning DataPanel, where Enter inspects.
 */
class DataPanel_buttonInspect_keyAdapter extends java.awt.event.KeyAdapter {
	DataPanel adaptee;
	DataPanel_buttonInspect_keyAdapter(DataPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
		adaptee.buttonInspect_keyPressed(e);
	}
}
