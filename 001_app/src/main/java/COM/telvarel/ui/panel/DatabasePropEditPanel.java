/*
 * Shows a holder's PropertyInfo entries in a table filtered by a category combo box, with the
 * selected entry's name, default value and set statement below the table. Combo items are
 * localized, and englishTypes holds the matching English category at the same index;
 * setPropertiesToShow filters by that English word. setDomain installs the holder and rebuilds the
 * trailing Source or Target choice. Combo changes, becameVisible and cancel refilter the table,
 * and a table selection fills the detail labels. save commits any open cell edit and reports
 * whether the holder validates, and ok finishes only when save succeeds.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.Exportable;
import app.catalog.Publication;
import app.catalog.PropertyInfo;
import app.catalog.Domain;
import app.ui.widgets.PropertyTable;
import app.ui.widgets.ActionTextArea;
import app.dialogs.ExceptionDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
 * 
    This class contains the code needed to display and
    update the database related properties.
*/

public class DatabasePropEditPanel extends EditPanel {
    // Keep English Strings of Type for Comparison's later
    Vector englishTypes	= new Vector();
    /**
     * Source of the rows shown. It is null until setDomain supplies one, and save, saveToDisk,
     * cancel and updateTypes expect it to be set.
     */
    Exportable databasePropHolder;
    JScrollPane jScrollPaneDatabaseProps = new JScrollPane();
    PropertyTable databasePropsTable = new PropertyTable();
    JPanel jPanelFullName = new JPanel();
    BorderLayout borderLayoutFullName = new BorderLayout();
    JLabel fullNameStaticLabel = new JLabel();
    JPanel jPanelQuery = new JPanel();
    JLabel jLabelQuery = new JLabel();
    JScrollPane jScrollPaneQueryText = new JScrollPane();
    ActionTextArea queryTextArea = new ActionTextArea();
    JLabel fullNameLabel = new JLabel();
    JPanel jPanelDynamic = new JPanel();
    JLabel dynamicStaticLabel = new JLabel();
    BorderLayout borderLayoutDynamic = new BorderLayout();
    JLabel dynamicLabel = new JLabel();
    JPanel jPanelType = new JPanel();
    BorderLayout borderLayoutType = new BorderLayout();
    JLabel jLabelType = new JLabel();
    JComboBox typeComboBox = new JComboBox();
    BorderLayout borderLayoutMain = new BorderLayout();
    JPanel jPanelDBProps = new JPanel();
    BorderLayout borderLayoutDBProps = new BorderLayout();
    BorderLayout borderLayoutQuery = new BorderLayout();

    /**
     * Lays out the type combo at the top and the property table in the centre. Below them, full
     * name, dynamic value and a read-only query area are stacked north to south. The table and
     * combo listeners route into databasePropsTable_valueChanged and
     * typeComboBox_itemStateChanged.
     */
    public void jbInit()throws Exception{
        setLayout(borderLayoutMain);
        jPanelFullName.setLayout(borderLayoutFullName);
        fullNameStaticLabel.setPreferredSize(new Dimension(130, 17));
        fullNameStaticLabel.setText(LocaleManager.getTextMessage("CV_FullName"));
        databasePropsTable.addSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                databasePropsTable_valueChanged(e);
            }
        });
        jScrollPaneDatabaseProps.setPreferredSize(new Dimension(390, 100));
        jPanelQuery.setLayout(borderLayoutQuery);
        jLabelQuery.setPreferredSize(new Dimension(110, 17));
        jLabelQuery.setText(LocaleManager.getTextMessage("CV_Quer_853"));
        queryTextArea.setEditable(false);
        dynamicStaticLabel.setPreferredSize(new Dimension(130, 17));
        dynamicStaticLabel.setText(LocaleManager.getTextMessage("CV_Dyna"));
        jPanelDynamic.setLayout(borderLayoutDynamic);
        jPanelQuery.setPreferredSize(new Dimension(75, 100));
        jPanelType.setLayout(borderLayoutType);
        jLabelType.setPreferredSize(new Dimension(75, 17));
        jLabelType.setText(LocaleManager.getTextMessage("CV_Type_855"));
        typeComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                typeComboBox_itemStateChanged(e);
            }
        });
        jPanelDBProps.setLayout(borderLayoutDBProps);
        borderLayoutDBProps.setVgap(2);
        borderLayoutMain.setVgap(3);
        borderLayoutQuery.setVgap(2);
        add(jScrollPaneDatabaseProps, BorderLayout.CENTER);
        add(jPanelDBProps, BorderLayout.SOUTH);
        jPanelDBProps.add(jPanelQuery,  BorderLayout.SOUTH);
        jPanelQuery.add(jLabelQuery,  BorderLayout.NORTH);
        jPanelQuery.add(jScrollPaneQueryText, BorderLayout.CENTER);
        jPanelDBProps.add(jPanelFullName, BorderLayout.NORTH);
        jPanelFullName.add(fullNameStaticLabel, BorderLayout.WEST);
        jPanelFullName.add(fullNameLabel, BorderLayout.CENTER);
        jPanelDBProps.add(jPanelDynamic, BorderLayout.CENTER);
        jPanelDynamic.add(dynamicStaticLabel,  BorderLayout.WEST);
        jPanelDynamic.add(dynamicLabel,  BorderLayout.CENTER);
        jScrollPaneQueryText.getViewport().add(queryTextArea, null);
        add(jPanelType, BorderLayout.NORTH);
        jPanelType.add(jLabelType,  BorderLayout.WEST);
        jPanelType.add(typeComboBox,  BorderLayout.CENTER);
        jScrollPaneDatabaseProps.getViewport().add(databasePropsTable, null);
    }
    // Call immeadiately after creation
    // Set up initial Combo box choices.
    public void postInit() {
	if(typeComboBox.getModel().getSize() > 0)
	    typeComboBox.removeAllItems();
	// Each addItem is paired with an addElement, so combo index i maps to englishTypes element i.
	// For example, index 2 is the localized database label and maps to "Database".
	typeComboBox.addItem(LocaleManager.getTextMessage("CV_All"));
	englishTypes.addElement("All");
	typeComboBox.addItem( LocaleManager.getTextMessage("CV_Auth"));
	englishTypes.addElement("Authentication");
	typeComboBox.addItem( LocaleManager.getTextMessage("CV_Data_857"));
	englishTypes.addElement("Database");
	typeComboBox.addItem( LocaleManager.getTextMessage("CV_Lang"));
	englishTypes.addElement("Language");
	typeComboBox.addItem( LocaleManager.getTextMessage("CV_Lock"));
	englishTypes.addElement("Locks");
	typeComboBox.addItem( LocaleManager.getTextMessage("CV_Othe"));
	englishTypes.addElement("Other");
	typeComboBox.addItem( LocaleManager.getTextMessage("CV_Stor"));
	englishTypes.addElement("Storage");
	typeComboBox.setSelectedItem("Database");
    }
    /**
     * Rebuilds the optional last entry from the holder's state. A source holder gets Source;
     * otherwise a read-only holder gets Target; otherwise a Publication is reduced to the single
     * Target entry.
     */
    public void updateTypes() {
	// If there already there then don't concerned about reordering.
	typeComboBox.removeItem(LocaleManager.getTextMessage("CV_Sour_873"));
	typeComboBox.removeItem(LocaleManager.getTextMessage("CV_Targ_874"));
	englishTypes.removeElement("Source");
	englishTypes.removeElement("Target");
	if( databasePropHolder.isSource() ){
	    typeComboBox.addItem(LocaleManager.getTextMessage("CV_Sour_873"));
	    englishTypes.addElement("Source");
	}else if( databasePropHolder.isReadOnly() ) {
	    typeComboBox.addItem( LocaleManager.getTextMessage("CV_Targ_874"));
	    englishTypes.addElement("Target");
	}else if( databasePropHolder instanceof Publication) {
	    if(typeComboBox.getModel().getSize() > 0)
		typeComboBox.removeAllItems();
	    englishTypes.removeAllElements();
	    typeComboBox.addItem(LocaleManager.getTextMessage("CV_Targ_874"));
	    englishTypes.addElement("Target");
	    typeComboBox.setSelectedItem(LocaleManager.getTextMessage("CV_Targ_874"));
	}
	    // Runs after every branch, so the last selection requested is the localized database
	    // entry.
	    typeComboBox.setSelectedItem(LocaleManager.getTextMessage("CV_Data_857"));
    }

    public void becameVisible() {
	// If database host has changed we may need to redisplay.
	if(databasePropHolder != null)
	    setPropertiesToShow();
    }

    /**
     * The new domain must be an Exportable or null; otherwise the cast throws ClassCastException.
     */
    public void setDomain(Domain newHolder) {
	super.setDomain( newHolder );
	setDatabasePropHolder( (Exportable)newHolder );
    }

    private void setDatabasePropHolder(Exportable newHolder) {
	databasePropHolder = newHolder;
	// With no holder the table is emptied and the type list is left as it is.
	if( databasePropHolder == null ){
	    databasePropsTable.setObjects(new Vector(1,1));
	    return;
	}
	updateTypes();
    }

    /**
     * Maps the combo's selected index to its English category and shows the holder's getErrors
     * entries whose category matches it, ignoring case. For example, index 2 gives "Database", so
     * an entry with category "database" is kept and one with "Locks" is not. Nothing changes when
     * no item is selected, englishTypes is empty or no holder is set.
     */
    public void setPropertiesToShow() {
	int index = typeComboBox.getSelectedIndex();
	String type = null;
	if(englishTypes.size() > 0 ) {
	    if(index >= 0)
		type = (String) englishTypes.elementAt(index);
	}
	if(type == null)
	    return;
	if(databasePropHolder == null)
	    return;
	Vector children = databasePropHolder.getErrors();
	Enumeration e = children.elements();
	Vector realChildren = new Vector();
	// Both sides are upper-cased before comparing. For All, the holder's own vector is handed to
	// the table rather than being copied into realChildren.
	if(!type.toUpperCase().equals("All".toUpperCase()) )
	    while( e.hasMoreElements() ){
		PropertyInfo pi = (PropertyInfo) e.nextElement();
		if(pi.getCategory().toUpperCase().equals(type.toUpperCase()))
		    realChildren.addElement(pi);
	    }
	else
	    realChildren = children;
	databasePropsTable.setObjects(realChildren);
    }

    /**
     * Fills the detail area from the table's selected PropertyInfo, or blanks it when nothing is
     * selected.
     */
    public void selectionChanged() {
	// Table gets a table selected event each time laod a table.
	if(databasePropsTable.getObjects().size() == 0)
	    return;
	PropertyInfo info = (PropertyInfo)databasePropsTable.getSelectedObject();
	if(info == null) {
	    fullNameLabel.setText("");
	    dynamicLabel.setText("");
	    queryTextArea.setText("");
	} else {
	    fullNameLabel.setText(info.getName());
	    dynamicLabel.setText(info.getDefaultValue());
	    queryTextArea.setText(info.buildSetStatement());
	}
	// Moving the caret to position 0 makes a long statement show from its beginning.
	queryTextArea.setCaretPosition(0);
    }
    
    /**
     * Applies the flag both to this panel and to the edit panel of the enclosing visual database
     * panel.
     */
    public void setEdits(boolean editable) {
        super.setEdits(editable);
        getVisualDatabasePanel().getEditPanel().setEdits(editable);
    }

    /**
     * super.ok runs only after a successful save. On failure false is returned and nothing else
     * happens.
     */
    public boolean ok() {
	// At the last minute everything is saved.
	if(save()) {
	    super.ok();
	    return true;
	} else
	    return false;
    }

    /**
     * Returns the holder's validate result. If validate throws, the exception is shown in a dialog
     * and false is returned.
     */
    public boolean save() {
	int save = 0;
	// Get the last change committed to the data model.
setStatusText(LocaleManager.getTextMessage("CV_Savi_865"));
	databasePropsTable.stopEditing();
	// Refreshes the detail labels and set statement so they reflect the value just committed by
	// stopEditing.
	selectionChanged();
	boolean retVal;
	try {
	    retVal = databasePropHolder.validate();
	    }catch(Exception e){
		new ExceptionDialog(getFrame(),e);
		retVal = false;
	    }
// The status line is cleared on both paths, because any exception is caught above.
setStatusText(""); // Clear "Saving message
	return retVal;
    }

    /**
     * Unlike save, this lets a validation exception reach the caller instead of showing a dialog,
     * and it ignores validate's boolean result.
     */
    public void saveToDisk() throws Exception {
	try {
	    databasePropHolder.validate() ;
	} catch(Exception e) {
	    throw e;
	}
    }

    /**
     * Discards table edits and resets the holder before refiltering, so the redrawn rows come from
     * the restored state.
     */
    public void cancel() {
	databasePropsTable.resetData();
	databasePropHolder.reset();
	setPropertiesToShow();
	super.cancel();
    }
    void databasePropsTable_valueChanged(ListSelectionEvent e) {
	// Don't update until not looking at the selections.
	if(!e.getValueIsAdjusting()) {
	    selectionChanged();
	}
    }

    /**
     * Commits any open cell edit before the table's rows are replaced by the new filter. JComboBox
     * sends an ItemEvent for the deselected item as well as for the selected one, so the refilter
     * runs for each.
     */
    void typeComboBox_itemStateChanged(ItemEvent e) {
	databasePropsTable.stopEditing();
	typeComboBox.requestFocus();
	setPropertiesToShow();
    }
    /**
     * jbInit must run before postInit, which fills the combo built there. Any exception is only
     * printed, leaving a partly built panel.
     */
    public DatabasePropEditPanel() {
	super();
	try {
	    jbInit();
	    postInit();
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
    }
}
