/*
 * Menu builder for stored-statement nodes that uses the plural stored-statements edit panel and a
 * plain StatementMenu. It has its own static icon cache.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.StatementMenu;

import java.awt.Image;

class ViewEditorItem extends NodeMenuBuilder
{
    protected static Image icon;

    public EditPanel createEditPanel( BrowsePanel panel) { return panel.getPubStoredStatementsPanel(); }

    public Image createIcon( BrowsePanel panel )
    {
        // The image is fetched from the first panel only and then reused for every later call.
        if ( icon == null ) { icon = panel.appContext.getStoredStatementImage( panel ); }

        return icon;
    }

    public BaseMenu createEditorModel() { return new StatementMenu( node ); }

}
