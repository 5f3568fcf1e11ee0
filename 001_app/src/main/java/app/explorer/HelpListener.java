/*
 * Forwards each action event it receives to onHelpIndexAction on the MainWindow passed to its
 * constructor, so the window owns all help-index handling.
 */
package app.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpListener implements ActionListener
	{
	MainWindow		owner;

	///================================================
	///    METHOD actionPerformed (V:void)
	public void actionPerformed( ActionEvent event )
		{
		owner.onHelpIndexAction( event );
		}
	///}}<;>

	///================================================
	///    METHOD HelpListener ( constructor )
	HelpListener( MainWindow owner )
		{
		this.owner		= owner;
		}
	///}}<;>
	}
