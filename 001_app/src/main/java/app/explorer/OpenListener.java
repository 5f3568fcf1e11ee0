package app.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes File > Open actions to the owner's open-database handler.
 */
class OpenListener implements ActionListener
	{
	MainWindow		owner;

	public void actionPerformed( ActionEvent event )
		{
		owner.onNewDatabaseAction( event );
		}

	OpenListener( MainWindow owner )
		{
		this.owner		= owner;
		}
	}
