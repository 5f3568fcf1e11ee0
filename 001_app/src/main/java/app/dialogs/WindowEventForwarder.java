/*
 * Window adapter that passes only windowClosing events to the PasswordDialog given at
 * construction, through its onWindowClosing method.
 */
package app.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window closing events to a PasswordDialog.
 */
class WindowEventForwarder extends WindowAdapter
{
	PasswordDialog handler;

	public void windowClosing(WindowEvent e)
	{
		handler.onWindowClosing(e);
	}
	
	WindowEventForwarder(PasswordDialog handler)
	{
		this.handler = handler;
	}
}
