/*
 * Relays each action event from the open item to onFileOpen on the FileMenu it was given.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileOpenForwarder implements ActionListener {

	public void actionPerformed(ActionEvent event) {
		owner.onFileOpen(event);
	}

	FileMenu owner;

	FileOpenForwarder(FileMenu menu) {
		owner = menu;
	}
}
