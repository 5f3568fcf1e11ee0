/*
 * Passes each action event from the column delete item on to onDelete of the ColumnMenu it holds.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnDeleteForwarder implements ActionListener {

	public void actionPerformed(ActionEvent event) {
		owner.onDelete(event);
	}

	ColumnMenu owner;

	ColumnDeleteForwarder(ColumnMenu menu) {
		owner = menu;
	}
}
