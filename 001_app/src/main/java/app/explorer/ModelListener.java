package app.explorer;

import com.borland.jbcl.model.GraphModelAdapter;
import com.borland.jbcl.model.GraphModelEvent;

/**
 * Relays tree model content changes to the browse panel given at construction.
 */
class ModelListener extends GraphModelAdapter
	{
	BrowsePanel	graphPanel;

	public void modelContentChanged( GraphModelEvent e )
		{
		graphPanel.onModelChanged( e );
		}

	ModelListener( BrowsePanel graphPanel )
		{
		this.graphPanel		= graphPanel;
		}
	}
