/*
 * Sends each action event it receives to the owning MainWindow's onExportAction handler. The owner
 * is fixed at construction, and all handling happens there.
 */
package app.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenByNameListener implements ActionListener
	{
	MainWindow		owner;

	///================================================
	///    METHOD actionPerformed (V:void)
	public void actionPerformed( ActionEvent event )
		{
		owner.onExportAction( event );
		}
	///}}<;>

	///================================================
	///    METHOD OpenByNameListener ( constructor )
	OpenByNameListener( MainWindow owner )
		{
		this.owner		= owner;
		}
	///}}<;>
	}
