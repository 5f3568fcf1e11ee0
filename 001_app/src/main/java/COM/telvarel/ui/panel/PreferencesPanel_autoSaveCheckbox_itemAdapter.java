package COM.telvarel.ui.panel;

import java.awt.event.ItemEvent;

/**
 * Forwards auto-save check box changes to the owning PreferencesPanel.
 */
class PreferencesPanel_autoSaveCheckbox_itemAdapter implements java.awt.event.ItemListener {
	PreferencesPanel adaptee;
	PreferencesPanel_autoSaveCheckbox_itemAdapter(PreferencesPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
		adaptee.autoSaveCheckbox_itemStateChanged(e);
	}
}
