package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.catalog.Domain;
import app.explorer.BrowsePanel;
import app.catalog.Publication;
import app.catalog.Table;
import app.catalog.TableEditor;
import app.ui.widgets.DomainTable;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lists a publication's tables. A double click edits the first selected table, and selection
 * changes toggle the parent's delete action.
 */
public class PubTablesEditPanel extends EditPanel
{
    Publication pub;
    Table selectedTable;
    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    DomainTable pubTablesTable = new DomainTable();
    public void jbInit() throws Exception
    {
        this.setLayout(borderLayout1);
        pubTablesTable.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent event)
            {
                pubTablesTable_mouseClicked(event);
            }
        });
        this.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(pubTablesTable, null);
    }
    
    /**
     * Event is triggered when a table's user selection changes.
     * 
     * @param event The event emitted by this table.
     * @see JTable
     * @see ListSelectionListener
     * @see ListSelectionEvent
     */
    public void pubTablesTable_valueChanged(ListSelectionEvent event)
    {
        enableDelete();
    }
    
    public void enableDelete()
    {
        // The parent edit panel must be a TabbedEditPanel or this cast fails.
        TabbedEditPanel ep = (TabbedEditPanel)getParentEditPanel();
        Vector selectedTables = pubTablesTable.getSelectedObjectList();
        // Delete is enabled only while at least one row is selected.
        ep.enableDelete((selectedTables.size() > 0));
    }

    /**
     * Sets the domain.
     * 
     * @param   domain The domain.
     */
    public void setDomain(Domain domain)
    {
        setPublication((Publication)domain);
    }

    /**
     * Sets the publication.
     *
     * @param pub Publication object.
     * @see   Publication
     */
    public void setPublication(Publication pub)
    {
        this.pub = pub;
        this.domain = pub;
        if (this.pub == null)
            pubTablesTable.setObjects(null);
        else
            pubTablesTable.setObjects(this.pub.getTables());
    }

    /**
     * All in a table list, returns the currently selected table.
     *
     * @return  The first element of the vector content (table objects).
     */
    public TableEditor selectedTable()
    {
        TableEditor table = null;
        Vector selected = pubTablesTable.getSelectedObjectList();
        // Only the first selected item is returned; an empty selection yields null.
        Object tableObj = selected.size() > 0 ? selected.elementAt(0) : null;
        if (tableObj != null) table = (TableEditor)tableObj;
        return table;
    }

    /**
     * Edit selected items.
     */
    public void editItem()
    {
        TableEditor table = selectedTable();
        // With nothing selected a double click does nothing.
        if (table != null)
        {
            BrowsePanel vdp = getVisualDatabasePanel();
            vdp.editDomain(table);
        }
    }

    /**
     * Event is triggered on mouse left button click.
     * 
     * @param event The event emitted by this table.
     * @see JTable
     * @see MouseListener
     * @see MouseEvent
     */
    void pubTablesTable_mouseClicked(MouseEvent event)
    {
        // Single clicks only change the selection; two clicks open the editor.
        if (event.getClickCount() == 2)
            editItem();
    }
    
    /**
     * Returns the vector of selected tables.
     *  
     * @return Vector containing selected tables.
     */
    public Vector getSelectedDomains()
    {
        return pubTablesTable.getSelectedObjectList();
    }

    /**
     * Selects all rows.
     */
    public void selectAll()
    {
        pubTablesTable.selectAll();
    }

    /**
     * Deselects all rows.
     */
    public void deselectAll()
    {
        pubTablesTable.getSelectionModel().clearSelection();
    }

    public PubTablesEditPanel()
    {
        try
        {
            jbInit();
            // Added after jbInit inside the same try, so if jbInit throws, selection changes never
            // update the delete action.
            pubTablesTable.addSelectionListener(new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent event)
                {
                    pubTablesTable_valueChanged(event);
                }
            }
            );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
