/*
 * Passes only the window-closing event to the owning MainWindow's onWindowClosing and leaves the
 * other window events to WindowAdapter's empty defaults. Closing the window itself is left to that
 * handler.
 */
package app.explorer;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainWindowListener extends WindowAdapter
	{
	MainWindow		owner;

	///================================================
	///    METHOD windowClosing (V:void)
	///
	/// Close the window.
	public void windowClosing( WindowEvent e )
		{
		owner.onWindowClosing( e );
		}
	///}}<;>

	///================================================
	///    METHOD MainWindowListener ( constructor )
	MainWindowListener( MainWindow owner )
		{
		this.owner		= owner;
		}
	///}}<;>
	}
