package app.explorer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes View > Details only changes to the owner's details-mode handler.
 */
class DetailsOnlyListener implements ItemListener
	{
	MainWindow		owner;

	public void itemStateChanged( ItemEvent event )
		{
		owner.onDetailsOnlyToggled( event );
		}

	DetailsOnlyListener( MainWindow owner )
		{
		this.owner		= owner;
		}
	}
