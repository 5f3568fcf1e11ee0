/*
 * Forwards each action event unchanged to FileMenu.onFileSaveAs on the target set at construction.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileSaveAsListener implements ActionListener {
	FileMenu target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onFileSaveAs(e);
	}

	FileSaveAsListener(FileMenu target) {
	    this.target = target;
	}
}
