/*
 * Forwards each action event it receives to onDeleteJarFile on the JarFileMenu2 instance supplied
 * at construction.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteJarFileForwarder implements ActionListener {

	public void actionPerformed(ActionEvent actionevent) {
		owner.onDeleteJarFile(actionevent);
	}

	JarFileMenu2 owner;

	DeleteJarFileForwarder(final JarFileMenu2 argOwner) {
		super();
		owner = argOwner;
	}
}
