package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;

/**
 * Forwards clicks on the "..." button to the owning PreferencesPanel.
 */
class PreferencesPanel_browserPathButton_actionAdapter
	implements java.awt.event.ActionListener {
	PreferencesPanel adaptee;
	PreferencesPanel_browserPathButton_actionAdapter(PreferencesPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.browserPathButton_actionPerformed(e);
	}
}
