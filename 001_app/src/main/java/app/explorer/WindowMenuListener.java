/*
 * Forwards each action event to the owning MainWindow's onNewWindowAction handler. It holds no
 * state beyond the owner reference set in its constructor.
 */
package app.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WindowMenuListener implements ActionListener
	{
	MainWindow		owner;

	///================================================
	///    METHOD actionPerformed (V:void)
	public void actionPerformed( ActionEvent event )
		{
		owner.onNewWindowAction( event );
		}
	///}}<;>

	///================================================
	///    METHOD WindowMenuListener ( constructor )
	WindowMenuListener( MainWindow owner )
		{
		this.owner		= owner;
		}
	///}}<;>
	}
