/*
 * Keeps the NewDatabasePanel given at construction and passes each ItemEvent unchanged to its
 * replicationType_itemStateChanged method.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ItemEvent;

/**
 * Forwards replication type changes to the owning NewDatabasePanel.
 */
class NewDatabasePanel_replicationType_itemAdapter implements java.awt.event.ItemListener {
	NewDatabasePanel adaptee;
	NewDatabasePanel_replicationType_itemAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
		adaptee.replicationType_itemStateChanged(e);
	}
}
