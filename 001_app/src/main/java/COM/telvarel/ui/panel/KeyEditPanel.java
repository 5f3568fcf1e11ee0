/*
 * Edits one key by wiring a Key into five sub-panels stacked in a single grid column: name, type,
 * columns to pick, columns already used, and foreign key target. setKey hands the key, or null, to
 * each sub-panel and shows only the parts that fit its state. The column picker appears only for a
 * key in its initial state, the used-columns list only for a saved key, and the foreign key panel
 * only for a ForeignKey. saveColumnsInformation later copies the user's choices back into the key.
 */
package COM.telvarel.ui.panel;

import app.catalog.ForeignKey;
import app.catalog.Key;
import app.catalog.Table;
import app.catalog.Domain;
import app.catalog.ColumnList;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

/**
 * This panel holds and manages the panels 
 * needed by KeyDialog.
 * 
 * It allows the user to:
 *  1. name a key (unique to a table)
 *  2. choose key type
 *  3. select columns that are not yet part of this key
 *  4. a list of columns already part of this key
 *  5. choose the referenced table/key of a foreign key
 */
 
public class KeyEditPanel extends EditPanel {
    
    // Instance Data
	Key       key;
    DomainNamePanel         domainNamePanel = new DomainNamePanel();
    ColumnsSelectedPanel    columnsSelectedPanel = new ColumnsSelectedPanel();
	TypePanel               typePanel = new TypePanel();
    ColumnsUsedPanel        columnsUsedPanel = new ColumnsUsedPanel();
    ForeignKeyPanel         foreignKeyPanel = new ForeignKeyPanel();

    // Layout
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    public void jbInit() throws Exception {
        this.setLayout(gridBagLayout1);
        // Rows 0 to 4 stack top to bottom. Only the two column panels and the foreign key panel
        // have vertical weight 1.0, so they share any extra height, and only the last row has a
        // bottom inset.
        this.add(domainNamePanel, new GridBagConstraints2(0,0,1,1,1.0,0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 6, 0, 6), 0,0));
        this.add(typePanel, new GridBagConstraints2(0,1,1,1,1.0,0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 6, 0, 6), 0,0));
        this.add(columnsSelectedPanel, new GridBagConstraints2(0,2,1,1,1.0,1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 0, 6), 0,0));
        this.add(columnsUsedPanel, new GridBagConstraints2(0,3,1,1,1.0,1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 0, 6), 0,0));
        this.add(foreignKeyPanel, new GridBagConstraints2(0,4,1,1,1.0,1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 6, 6), 0,0));
        
    }

    public KeyEditPanel() {

        super();

        try {
            // jbInit must run before postInit, so the sub-panels are laid out before setKey(null)
            // clears them. An exception from either call is only printed, and the panel can be
            // left partly set up.
            jbInit();
            postInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postInit() {
        setKey(null);
    }

     public void becameVisible() {
        
        domainNamePanel.requestFocus();
        
        // With no key there is no table to refresh, but focus has already moved to the name field.
        if (key == null) {
            return;
        }
        
        // This refreshes only the column table that setKey made visible for this key state.
        if (key.isSaved()) {
            columnsUsedPanel.repaintTable();
        }
        else {
            columnsSelectedPanel.repaintTable();
        }
    }
    
    public void newPrimaryKey() {
        typePanel.setSelectedItem("Primary Key");
    }
    
    public void setDomain(Domain databaseObject) {
        setKey((Key)databaseObject);
    }
    
    public void setKey(Key key) {
    
        this.key = key;
        // domain is the inherited field, so it matches key whether this method is called directly
        // or through setDomain.
        this.domain = key;
        if (this.key == null) {
            typePanel.setColumnUser(null);
            columnsUsedPanel.setColumnUser(null);
            columnsUsedPanel.setColumnHolder(null);
            columnsSelectedPanel.setColumnUser(null);
            columnsSelectedPanel.setColumnHolder(null);
            foreignKeyPanel.setNewKey(null);
            setColumnHolder(null);
            domainNamePanel.setDomain(null);
        }
        else {
            typePanel.setColumnUser(this.key);        
            columnsUsedPanel.setColumnUser(this.key);
            foreignKeyPanel.setNewKey(this.key);
            // The key's row becomes the column holder, and that row's section also supplies the
            // foreign key panel's table list.
            setColumnHolder(this.key.getRow());
            columnsSelectedPanel.setVisible(this.key.isInitialState());
            columnsUsedPanel.setVisible(this.key.isSaved());
            foreignKeyPanel.setVisible((this.key instanceof ForeignKey));
            foreignKeyPanel.setEnabled(this.key.isInitialState());
            typePanel.setKeyEditPanel(this);
            domainNamePanel.setDomain(this.key);
        }
    }

    public void setColumnHolder(ColumnList columnHolder) {
        if (columnHolder == null) {
            columnsSelectedPanel.setColumnHolder(null);
            columnsSelectedPanel.setColumnUser(null);            
            foreignKeyPanel.setColumnHolder(null);
            foreignKeyPanel.setTablesList(null);
        }
        else {
            columnsSelectedPanel.setColumnHolder(columnHolder);
            columnsSelectedPanel.setColumnUser(key);
            foreignKeyPanel.setColumnHolder(columnHolder);
            // The foreign key can only target tables from the same section as the holder.
            foreignKeyPanel.setTablesList(columnHolder.getSection().getTables());
        }
    }

    /**
     * Left empty, so edit-state changes from a parent panel have no effect here.
     */
    public void setEdits(boolean dirty) {
    }

    public void saveColumnsInformation() {
        
        // Only a key still in its initial state is written. A saved key, or no key, is left
        // unchanged.
        if (key == null || !key.isInitialState() ) {
            return;
        }
        domainNamePanel.ok();
        key.setLabel(typePanel.getType());

        // When the label is the "Foreign Key" literal, the key chosen in the foreign key panel is
        // stored as the referenced key.
        if (key.getLabel() == "Foreign Key") {
            key.setKey(foreignKeyPanel.getSelectedKey());
        };
        
        Vector selectedColumns = columnsSelectedPanel.getSelectedColumns(key);
        // The key's ids and its items both come from the same vector of selected columns.
        key.setIdsFromItems(selectedColumns); key.setItems(selectedColumns);

        return;
    }

    public Table getSelectedTable() {
        return foreignKeyPanel.getSelectedTable();
    }
    
    public Key getSelectedKey () {
        return foreignKeyPanel.getSelectedKey();
    }

    public void showForeignKeyPanel(boolean showIt) {
        
        foreignKeyPanel.setVisible(showIt);
        // revalidate makes the grid lay out again after the panel is shown or hidden.
        revalidate();
    }
    
}
