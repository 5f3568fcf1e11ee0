/*
 * Relays each action event from the save item to onFileSave on the FileMenu it was given.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileSaveForwarder implements ActionListener {

	public void actionPerformed(ActionEvent event) {
		owner.onFileSave(event);
	}

	FileMenu owner;

	FileSaveForwarder(FileMenu menu) {
		owner = menu;
	}
}
