/*
 * Shows a database's properties in a table filtered by a type picked in a combo box, with the
 * selected row's full name, dynamic flag and query text shown underneath. setDatabasePropHolder
 * stores the holder and adjusts the type entries; becameVisible or any combo change calls
 * setPropertiesToShow, which filters the holder's property vector by type and hands the result to
 * the table. Table selection events then drive selectionChanged to fill the detail fields. save,
 * ok, saveToDisk and cancel commit or reload through the holder, so a holder must have been set
 * before any of them runs.
 */
package COM.telvarel.ui.panel;

import c8e.cc.DatabaseProperty;
import c8e.cc.DatabasePropHolder;
import c8e.cc.SubDatabasePropHolder;
import c8e.cd.PropertiesTable;
import c8e.cd.QueryTextArea;
import c8e.ch.ErrorDialog;
import c8e.e.MessageText;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class contains the visual panel for a database's properties
 */
public class DatabasePropEditPanel extends EditPanel
{

    /**
     * Null until setDatabasePropHolder receives a non-null holder; setPropertiesToShow does
     * nothing while it is null, but updateTypes, save, saveToDisk and cancel use it unchecked.
     */
    DatabasePropHolder databasePropHolder;// database props being displayed

    // GUI
    JScrollPane jScrollPane1 = new JScrollPane();
    PropertiesTable databasePropsTable = new PropertiesTable();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel fullNameLabel1 = new JLabel();
    JPanel jPanel3 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JScrollPane jScrollPane2 = new JScrollPane();
    QueryTextArea queryTextArea = new QueryTextArea();
    JLabel fullNameLabel = new JLabel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1b = new JLabel();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel dynamicLabel = new JLabel();
    JPanel jPanel = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
    JComboBox typeComboBox = new JComboBox();

    /**
     * Create a visual database props panel.
     */
    public DatabasePropEditPanel()
    {
        // jbInit must build and wire the components before postInit fills the combo; an exception
        // in either is only printed, leaving the panel partly set up.
        try
        {
            jbInit();
            postInit();
        }
        catch(Exception exception)
        { 
			exception.printStackTrace();
        }
    }

    /**
     * Initialize the GUI.
     *
     * @exception Exception Thrown on error.
     */

    public void jbInit() throws Exception
    {
        this.setLayout(gridBagLayout2);
        jPanel1.setLayout(borderLayout2);
        fullNameLabel1.setPreferredSize(new Dimension(130, 17));
        fullNameLabel1.setText(MessageText.getTextMessage("CV_FullName"));
        // Every table selection event goes through databasePropsTable_valueChanged, which waits
        // for the selection to settle before refreshing the details.
        databasePropsTable.addListSelectionListener(new ListSelectionListener(){
            public void valueChanged(ListSelectionEvent e)
            {
                databasePropsTable_valueChanged(e);
            }
        });
        jScrollPane1.setPreferredSize(new Dimension(390, 100));
        jPanel3.setLayout(gridBagLayout1);
        jLabel1.setPreferredSize(new Dimension(110, 17));
        jLabel1.setText(MessageText.getTextMessage("CV_Quer_853"));
        queryTextArea.setEditable(false);
        jLabel1b.setPreferredSize(new Dimension(130, 17));
        jLabel1b.setText(MessageText.getTextMessage("CV_Dyna"));
        jPanel2.setLayout(borderLayout1);
        jPanel3.setPreferredSize(new Dimension(75, 100));
        jPanel.setLayout(borderLayout3);
        jLabel2.setPreferredSize(new Dimension(75, 17));
        jLabel2.setText(MessageText.getTextMessage("CV_Type_855"));
        // Registered before postInit adds the entries, so filling the combo fires this listener;
        // setPropertiesToShow then returns early because no holder is set yet.
        typeComboBox.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e)
            {
                typeComboBox_itemStateChanged(e);
            }
        });

        // Vertical grid rows: 0 type chooser, 1 properties table, 2 full name, 3 dynamic flag, 4
        // query area; only the table row has vertical weight, so it takes any extra height.
        this.add(jPanel, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
        jPanel.add(jLabel2, BorderLayout.WEST);
        jPanel.add(typeComboBox, BorderLayout.CENTER);
        this.add(jScrollPane1, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));
        this.add(jPanel1, new GridBagConstraints2(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
        jPanel1.add(fullNameLabel1, BorderLayout.WEST);
        jPanel1.add(fullNameLabel, BorderLayout.CENTER);
        this.add(jPanel2, new GridBagConstraints2(0, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
        this.add(jPanel3, new GridBagConstraints2(0, 4, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        jPanel3.add(jLabel1, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0, 0));
        jPanel3.add(jScrollPane2, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jPanel2.add(jLabel1b, BorderLayout.WEST);
        jPanel2.add(dynamicLabel, BorderLayout.CENTER);
        jScrollPane2.getViewport().add(queryTextArea, null);
        jScrollPane1.getViewport().add(databasePropsTable, null);

    }

    public void postInit()
    {
        // Only the "All" entry is localized; the others are literal names matched
        // case-insensitively against each property's type in setPropertiesToShow, and "Database"
        // becomes the starting filter.
        if( typeComboBox.getModel().getSize() > 0 )
            typeComboBox.removeAllItems();
        typeComboBox.addItem( MessageText.getTextMessage("CV_All") );
        typeComboBox.addItem( "Authentication" );
        typeComboBox.addItem( "Database" );
        typeComboBox.addItem( "Language" );
        typeComboBox.addItem( "Locks" );
        typeComboBox.addItem( "Other" );
        typeComboBox.addItem( "Storage" );
        typeComboBox.setSelectedItem( "Database" );
    }

    public void updateTypes()
    {
        // Any Source or Target entry left from an earlier holder is removed first, so switching
        // holders never piles up duplicates.
        typeComboBox.removeItem( MessageText.getTextMessage("CV_Sour_873") );
        typeComboBox.removeItem( MessageText.getTextMessage("CV_Targ_874") );
        // A source holder gets a Source entry, a target holder a Target entry; any other holder
        // that is a SubDatabasePropHolder has the whole list replaced by a single Target entry.
        if( databasePropHolder.isSourceDatabase() )
            typeComboBox.addItem( MessageText.getTextMessage("CV_Sour_873") );
        else if( databasePropHolder.isTargetDatabase() )
            typeComboBox.addItem( MessageText.getTextMessage("CV_Targ_874") );
        else
        {
            if ( databasePropHolder instanceof SubDatabasePropHolder)
            {
				if ( typeComboBox.getModel().getSize() > 0 )
					typeComboBox.removeAllItems();
				typeComboBox.addItem( MessageText.getTextMessage("CV_Targ_874") );
				typeComboBox.setSelectedItem( MessageText.getTextMessage("CV_Targ_874") );
            }
        }
        // On a non-editable JComboBox this only changes the selection when the text matches an
        // entry in the list.
        typeComboBox.setSelectedItem(MessageText.getTextMessage("CV_Data_857") );
    }

    /**
     * Refreshes the shown properties when the panel becomes visible.
     */

    public void becameVisible()
    {
        setPropertiesToShow();
    }

    /**
     * Show the properties for a specific database.
     *
     * @param holder Holder of the properties to show.
     */

    public void setDatabasePropHolder( DatabasePropHolder holder )
    {
        // A null holder is ignored, so the previously shown holder and its type entries stay in
        // place.
        if ( holder == null ) return;

        databasePropHolder = holder;

        // Add a "Source" or "Target" entry to the type combo box
        // based on what type of properties are in this holder
        updateTypes();
    }

    public void setPropertiesToShow()
    {
        // The selected item is null when the combo is empty, and nothing is shown in that case.
        String propTypeStr = (String)typeComboBox.getSelectedItem();

        if( propTypeStr == null || databasePropHolder == null ) return;

        Vector props = databasePropHolder.getDatabaseProperties();
        Enumeration e = props.elements();
        Vector filterProps = new Vector();

        // Any entry other than "All" keeps the properties whose type equals it ignoring case; for
        // example, with "Locks" selected, a property of type "locks" is kept and one of type
        // "Storage" is dropped.
        if( !propTypeStr.toUpperCase().equals( MessageText.getTextMessage("CV_All").toUpperCase() ) )
        {
            while ( e.hasMoreElements() )
            {
                DatabaseProperty prop = (DatabaseProperty)e.nextElement();
                if( prop.getType().toUpperCase().equals( propTypeStr.toUpperCase() ) )
                    filterProps.addElement( prop );
            }
        }
        else
            filterProps = props;
        databasePropsTable.setDomains(filterProps);
    }

    /**
     * Process the selection of a new object in the database property table
     */

    public void selectionChanged()
    {
        // With an empty table the detail fields are left exactly as they were.
        if( databasePropsTable.getDomains().size() == 0 )
            return;
        DatabaseProperty dbprop = (DatabaseProperty)databasePropsTable.getSelectedDomain();
        // No selected row clears all three detail fields.
        if ( dbprop == null )
        {
            fullNameLabel.setText("");
            dynamicLabel.setText("");
            queryTextArea.setText("");
        }
        else
        {
            fullNameLabel.setText( dbprop.getName() );
            dynamicLabel.setText( dbprop.isDynamic() );
            queryTextArea.setText( dbprop.getQueryString() );
        }
        // Puts the caret back at the start so a long query is shown from its beginning.
        queryTextArea.setCaretPosition(0);
    }

    public void setEdit(boolean bEdit)
    {
        // The edit state goes both to the base panel and to the tabbed panel of the enclosing
        // visual database panel, keeping them in step.
        super.setEdits(bEdit);

        getVisualDatabasePanel().getTabbedDatabasePanel().setEdits(bEdit);
        return;
    }

    /**
     * Saves the properties and, if that succeeds, completes the edit.
     */
    public boolean ok()
    {
        // The base ok runs only after a successful save; on failure the edit stays open and false
        // is returned.
        if( save() )
        {
            super.ok();
            return true;
        }
        else
            return false;
    }

    /**
     * Commit whatever changes have been made to the database objects.
     */
    public boolean save()
    {
        int errorIndex=0;

        setStatusText( MessageText.getTextMessage("CV_Savi_865") );
        // Stopping the table edit first pushes any half-typed cell value into its property so the
        // save includes it; selectionChanged then refreshes the details to match.
        databasePropsTable.stopEditing();
        selectionChanged();
        boolean bResult;
        // Any exception from the holder is shown in an error dialog and reported as false; the
        // status text is cleared on both paths.
        try
        {
            bResult = databasePropHolder.saveDatabaseProps();
        }
        catch( Exception ex )
        {
            new ErrorDialog( getFrame(), ex );
            bResult = false;
        }
        setStatusText( "" );
        return( bResult );
    }

    /**
     * Commit whatever changes have been made to disk
     */
    public void saveToDisk()
    throws Exception
    {
        // Unlike save, no status text or dialog is used here; any exception from the holder goes
        // straight back to the caller.
        try
        {
            databasePropHolder.saveDatabaseProps();
            return;
        }
        catch( Exception ex )
        {
            throw ex;
        }
    }

    /**
     * Cancels table editing and reloads the properties.
     */
    public void cancel()
    {
        // The pending cell edit is discarded and the holder reloaded before the table is
        // refreshed, so the table shows the reloaded values rather than the edited ones.
        databasePropsTable.cancelEditing();
        databasePropHolder.initializeProperties();
        setPropertiesToShow();
        super.cancel();
    }

    /**
     * Process a selection change in the database property table.
     *
     * @param e Event to process.
     */

    void databasePropsTable_valueChanged(ListSelectionEvent e)
    {
        // Intermediate events during a drag are skipped, so the details update once per finished
        // selection.
        if ( e.getValueIsAdjusting() == false)
            selectionChanged();
    }

    void typeComboBox_itemStateChanged(ItemEvent e)
    {
        // Any cell edit in progress is committed before the filter swaps the table's rows, so the
        // value still reaches its property.
        databasePropsTable.stopEditing();
        typeComboBox.requestFocus();
        setPropertiesToShow();
    }


}
