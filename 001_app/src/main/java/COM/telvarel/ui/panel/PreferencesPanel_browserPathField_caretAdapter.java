package COM.telvarel.ui.panel;

import javax.swing.event.CaretEvent;

/**
 * Forwards caret moves in the browser path field to the owning PreferencesPanel.
 */
class PreferencesPanel_browserPathField_caretAdapter
	implements javax.swing.event.CaretListener {
	PreferencesPanel adaptee;
	PreferencesPanel_browserPathField_caretAdapter(PreferencesPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void caretUpdate(CaretEvent e) {
		adaptee.browserPathField_caretUpdate(e);
	}
}
