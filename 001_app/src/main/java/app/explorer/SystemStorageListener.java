/*
 * Passes each item state change, whether to selected or deselected, to the owning MainWindow's
 * onSystemStorageToggled. The ItemEvent tells the handler which way the item changed.
 */
package app.explorer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SystemStorageListener implements ItemListener
	{
	MainWindow		owner;

	///================================================
	///    METHOD itemStateChanged (V:void)
	public void itemStateChanged( ItemEvent event )
		{
		owner.onSystemStorageToggled( event );
		}
	///}}<;>

	///================================================
	///    METHOD SystemStorageListener ( constructor )
	SystemStorageListener( MainWindow owner )
		{
		this.owner		= owner;
		}
	///}}<;>
	}
