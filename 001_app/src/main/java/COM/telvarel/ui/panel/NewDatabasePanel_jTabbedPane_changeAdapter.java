/*
 * Keeps the NewDatabasePanel given at construction and passes each tab ChangeEvent unchanged to
 * its jTabbedPane_stateChanged method.
 */
package COM.telvarel.ui.panel;

import javax.swing.event.ChangeEvent;

/**
 * Forwards tab changes to the owning NewDatabasePanel.
 */
class NewDatabasePanel_jTabbedPane_changeAdapter implements javax.swing.event.ChangeListener {
	NewDatabasePanel adaptee;
	NewDatabasePanel_jTabbedPane_changeAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void stateChanged(ChangeEvent e) {
		adaptee.jTabbedPane_stateChanged(e);
	}
}
