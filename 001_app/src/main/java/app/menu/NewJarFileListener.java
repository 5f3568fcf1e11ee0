/*
 * Forwards each action event to onNewJarFile on the JarFileMenu2 set at construction, which must
 * be non-null.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewJarFileListener implements ActionListener {
	JarFileMenu2 target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onNewJarFile(e);
	}
	
	NewJarFileListener(JarFileMenu2 target) {
	    this.target = target;
	}
}
