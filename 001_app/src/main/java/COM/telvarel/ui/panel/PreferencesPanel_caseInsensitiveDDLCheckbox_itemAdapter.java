package COM.telvarel.ui.panel;

import java.awt.event.ItemEvent;

/**
 * Forwards case-insensitive DDL check box changes to the owning PreferencesPanel.
 */
class PreferencesPanel_caseInsensitiveDDLCheckbox_itemAdapter implements java.awt.event.ItemListener {
	PreferencesPanel adaptee;
	PreferencesPanel_caseInsensitiveDDLCheckbox_itemAdapter(PreferencesPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
		adaptee.caseInsensitiveDDLCheckbox_itemStateChanged(e);
	}
}
