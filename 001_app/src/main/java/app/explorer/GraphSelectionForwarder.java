/*
 * Hands each selectionChanged event, unchanged, to the BrowsePanel given to the constructor.
 */
package app.explorer;

import com.borland.jbcl.model.GraphSelectionAdapter;
import com.borland.jbcl.model.GraphSelectionEvent;

class GraphSelectionForwarder extends GraphSelectionAdapter
	{//GraphSelectionForwarder
	/**
	 * Set once by the constructor. If it is null, every event fails with a NullPointerException.
	 */
	BrowsePanel	graphPanel;

	///================================================
	///    METHOD selectionChanged (V:void)
	public void selectionChanged( GraphSelectionEvent e )
		{
		graphPanel.onSelectionChanged( e );
		}
	///}}<;>

	///================================================
	///    METHOD GraphSelectionForwarder ( constructor )
	GraphSelectionForwarder( BrowsePanel graphPanel )
		{
		this.graphPanel		= graphPanel;
		}
	///}}<;>
	}//GraphSelectionForwarder
