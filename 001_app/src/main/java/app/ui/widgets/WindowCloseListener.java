/*
 * Disposes whichever window raised the closing event, so one instance can serve several windows.
 */
package app.ui.widgets;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowCloseListener extends WindowAdapter
	{//WindowCloseListener

	///================================================
	///    METHOD windowClosing (V:void) <;>{{
	public void windowClosing( WindowEvent e )
		{
		Window modeless = e.getWindow();
		modeless.dispose();
		}
	///}}<;>

	}//WindowCloseListener
