/*
 * Swing panel for choosing the table and the primary or unique key that a new foreign key refers
 * to. setTablesList fills the combo box with the tables whose scope is not "SYS". Choosing a table
 * refills the key list through setKeysList, and choosing a key, while newKey is in its initial
 * state, loads that key's items and passes it to newKey.setKey. setEnabled(false) replaces the
 * combo box and list with read-only labels that setNewKey fills, and setEnabled(true) puts them
 * back. setKeysList with a table and setVisible(true) both call methods on newKey, so setNewKey
 * must have been given a key first.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.ColumnList;
import app.catalog.Column;
import app.catalog.Domain;
import app.catalog.Key;
import app.catalog.Table;
import app.rowset.IconRegistry;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
  UI for editing a just created foreign key.
*/
public class ForeignKeyPanel extends JPanel {

	/**
	 * Shown as the only list row when a table has no primary or unique key; getSelectedKey returns
	 * null for it because it is not a Key.
	 */
	static final String NO_KEYS_MSG = LocaleManager.getTextMessage("CV_NoPrimOrUniqKeys");

	/**
	 * Used only by setColumnHolder to build the popup menu.
	 */
	ColumnList columnHolder;
	/**
	 * Holds the unfiltered vector passed to setTablesList; the combo box model holds only the
	 * non-SYS tables.
	 */
	Vector tablesVec = new Vector();
	/**
	 * The foreign key being edited; selection changes are written into it.
	 */
	Key newKey;

	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JComboBox jCombo_table = new JComboBox();
	JLabel jLabel_table = new JLabel();
	JLabel jLabel_keys1 = new JLabel();
	JScrollPane jScroll_keys = new JScrollPane();
	JList jList_keys = new JList();
	JLabel jLabel_keys2 = new JLabel();

	JLabel jLabel_tableName = new JLabel();
	JLabel jLabel_key = new JLabel();
	JLabel jLabel_keyName = new JLabel();

	IconRegistry imageAccess = new IconRegistry(null);

	ImageIcon srcColsIcon = new ImageIcon(imageAccess.getTableImage(this));

	/**
	 * Replaced with a new menu on every setColumnHolder call.
	 */
	JPopupMenu jPop_srcCols = new JPopupMenu();

	/**
	 * Row 2 holds the table label and combo box; rows 3 and 4 hold the two key labels beside a
	 * list that spans both rows. The name labels are not added here; setEnabled(false) adds them.
	 */
	public void jbInit() throws Exception{
		jCombo_table.setPreferredSize(new Dimension(50, 22));
		jCombo_table.setMinimumSize(new Dimension(50, 22));
		jCombo_table.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e){
				jCombo_table_itemStateChanged(e);
			}
		});

		jLabel_table.setText(LocaleManager.getTextMessage("CV_ForeTabl"));
		jLabel_table.setPreferredSize(new Dimension(100, 15));
		jLabel_table.setMinimumSize(new Dimension(100, 15));
		jLabel_keys1.setText(LocaleManager.getTextMessage("CV_PrimAnd"));
		jLabel_keys1.setPreferredSize(new Dimension(100, 15));
		jLabel_keys1.setMinimumSize(new Dimension(100, 15));
		jScroll_keys.setPreferredSize(new Dimension(50, 75));
		jScroll_keys.setMinimumSize(new Dimension(50, 75));
		jLabel_keys2.setText(LocaleManager.getTextMessage("CV_UniqKeys"));

		jList_keys.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e){
				jList_keys_valueChanged(e);
			}
		});
		this.setLayout(gridBagLayout1);
	
		this.add(jCombo_table,				new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jLabel_table,				 new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST,		GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
		this.add(jLabel_keys1,				new GridBagConstraints2(0, 3, 1, 1, 0.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
		this.add(jScroll_keys,				new GridBagConstraints2(1, 3, 1, 2, 1.0, 0.5
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
		jScroll_keys.getViewport().add(jList_keys, null);

		this.add(jLabel_keys2,				new GridBagConstraints2(0, 4, 1, 1, 0.0, 0.0
			,GridBagConstraints.NORTHWEST,	GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jLabel_key.setText(LocaleManager.getTextMessage("CV_RefeKey"));
		
		// With single selection, getSelectedKey and the listener handle at most one selected
		// value.
		jList_keys.setCellRenderer(new KeyWithTypesCellRenderer());
		jList_keys.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * d must be a Key, or the cast throws ClassCastException.
	 */
	public void setDomain(Domain d){
		setNewKey((Key)d);
	}

	public void setColumnHolder(ColumnList holder){
		this.columnHolder = holder;

		// The menu is replaced before the null check, so a null holder leaves an empty menu. Each
		// entry reads "name (type)".
		jPop_srcCols = new JPopupMenu();
		if (columnHolder == null)
			return;
		Vector v = columnHolder.loadColumns();
		Column c = null;
		for(int i=0; i < v.size(); i++){
			c = (Column)v.elementAt(i);
			jPop_srcCols.add(c.getName() + " (" + c.getTypeName() + ")");
		}
	}

	/**
	 * Null clears the list and combo box and drops the stored tables and column holder. A non-null
	 * key changes the read-only labels only when its label is "Foreign Key" and both its key name
	 * and referenced table are non-null; otherwise the labels keep their old text.
	 */
	public void setNewKey(Key k){
		this.newKey = k;

		if (newKey == null){
			setKeysList(null);
			this.setTablesList(null);
			this.tablesVec = null;
			this.columnHolder = null;
		}else{

			if (newKey.getLabel().equals("Foreign Key")){
				
				String keyName = newKey.getKeyName();
				if (keyName == null)
					return;
				
				Key foreignKey = newKey;
				Domain tableRef = foreignKey.getReferencedTable();
				if (tableRef == null)
					return;

				jLabel_tableName.setText(tableRef.getName());
				jLabel_keyName.setText(keyName);
			}
		}
	}

	/**
	 * Null empties the list. Otherwise only keys labelled "Primary Key" or "Unique Key" are kept.
	 * For example, a table with primary, foreign and unique keys lists two. A table with only a
	 * foreign key lists NO_KEYS_MSG and disables newKey.
	 */
	public void setKeysList(Table tab){

		if (tab == null){
			jList_keys.setListData(new Vector());
			return;
		}
		jList_keys.clearSelection();
		Vector v = tab.getKeyList();
		int max = v.size();
		Vector primAndUniqueKeys = new Vector();
		Key k = null;
		String label;
		for(int i=0; i < max; i++){
			k = (Key)v.elementAt(i);
			label = k.getLabel();
			if ( label.equals("Primary Key") || label.equals("Unique Key"))
				primAndUniqueKeys.addElement(k);
		}
		if (primAndUniqueKeys.size() == 0){
			primAndUniqueKeys.addElement(NO_KEYS_MSG);
			newKey.setEnabled(false);
		}else{
			newKey.setEnabled(true);
		}
		jList_keys.setListData(primAndUniqueKeys);
		// Selecting row 0 fires jList_keys_valueChanged, which may copy that key into newKey.
		jList_keys.setSelectedIndex(0);

	}

	/**
	  Set the selected key in the keys list
	*/
	public void setSelectedKey(Key k){
		if (k == null)
			return;
		// true scrolls the list so the selected key is visible.
		jList_keys.setSelectedValue(k, true);
	}

	public void setTablesList(Vector v){

		this.tablesVec = v;
		// Old items are removed before the null check, so a null vector leaves the combo box
		// empty.
		if (jCombo_table.getItemCount() > 0)
			jCombo_table.removeAllItems();

		if (tablesVec == null)
			return;
		int max = tablesVec.size();
		Vector nonSysTable = new Vector(max, 1);
		Table t = null;

		for(int i=0; i < max; i++){
			t = (Table)tablesVec.elementAt(i);
			// Every element must be a Table with a non-null scope, or the cast or equals call
			// throws.
			if (t.getScope().equals("SYS") == false)
				nonSysTable.addElement(t);
		}

		
		// A new DefaultComboBoxModel built from a non-empty vector selects its first table.
		DefaultComboBoxModel tablesModel = new DefaultComboBoxModel(nonSysTable);
		jCombo_table.setModel(tablesModel);

	}

	/**
	 * Runs for both deselect and select events. The list is emptied first, so it stays empty when
	 * nothing is selected.
	 */
	void jCombo_table_itemStateChanged(ItemEvent e){
		jList_keys.setListData(new Vector());
		if (jCombo_table.getItemCount() > 0 && tablesVec.size() > 0){
			int selectIndex = jCombo_table.getSelectedIndex();
			if (selectIndex >= 0){
				setKeysList((Table)jCombo_table.getItemAt(selectIndex));
				jList_keys.setSelectedIndex(0);
			}
		}
	}

	public Table getSelectedTable(){
		int selectIndex = jCombo_table.getSelectedIndex();
		if (selectIndex < 0)
			return null;
		return (Table)jCombo_table.getItemAt(selectIndex);
	}

	/**
	 * Non-Key rows such as NO_KEYS_MSG give null, just as no selection does.
	 */
	public Key getSelectedKey(){
		Object o = jList_keys.getSelectedValue();
		if (o == null)
			return null;
		if (o instanceof Key){
			return (Key)o;
		}
		else
			return null;
	}

	/**
	 * Sets both the combo box selection and the read-only label; null changes neither.
	 */
	public void setTableName(String tName){
		if (tName == null)
			return;
		jCombo_table.setSelectedItem(tName);
		jLabel_tableName.setText(tName);
	}

	/**
	 * Replaces super.setEnabled without calling it, so it only swaps which components are in the
	 * layout. Container.remove has no effect on a component that is not currently in this panel.
	 */
	public void setEnabled(boolean e){

		if (!e){

			this.remove(jLabel_keys1);
			this.remove(jLabel_keys2);
			this.remove(jCombo_table);
			this.remove(jScroll_keys);

			this.add(jLabel_tableName,	new GridBagConstraints2(1, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 0), 0, 0));
			this.add(jLabel_key,		new GridBagConstraints2(0, 3, 1, 1, 0.0, 1.0
				,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
			this.add(jLabel_keyName,	new GridBagConstraints2(1, 3, 1, 2, 1.0, 1.0
				,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 0), 0, 0));

		}else{

			this.remove(jLabel_tableName);
			this.remove(jLabel_key);
			this.remove(jLabel_keyName);

			this.add(jLabel_keys1,	new GridBagConstraints2(0, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 0), 0, 0));
			this.add(jLabel_keys2,	new GridBagConstraints2(0, 4, 1, 1, 0.0, 0.0
				,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			this.add(jCombo_table,	new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
			this.add(jScroll_keys,	new GridBagConstraints2(1, 3, 1, 2, 1.0, 0.5
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));

		}
	}

	void jList_keys_valueChanged(ListSelectionEvent e){

		// Ignores events while the selection is still changing and events on an empty list.
		if (e.getValueIsAdjusting() || jList_keys.getModel().getSize() < 1)
			return;

		// Forces row 0 when nothing is selected, which fires this listener again.
		if (jList_keys.getSelectedIndex() < 0)
			jList_keys.setSelectedIndex(0);
		Object selectedKeyObject = jList_keys.getSelectedValue();
		Key selectedKey = null;

		// Only a real Key is applied, and only while newKey is still in its initial state.
		// loadItems runs before setKey so that the key's items are loaded when it is handed over.
		if (selectedKeyObject instanceof Key && newKey != null && newKey.isInitialState()){

			selectedKey = (Key)selectedKeyObject;
			selectedKey.loadItems();
			newKey.setKey(selectedKey);

		}else{
			Vector selectedKeysVec = new Vector();
		}
	}

	/**
	 * The key list is refreshed only when the panel is shown and newKey is still in its initial
	 * state.
	 */
	public void setVisible(boolean show){
		super.setVisible(show);

		if (!show) {
			return;
		}
		if (newKey.isInitialState()){
			Table selectedTable = getSelectedTable();
			if (selectedTable != null){
				setKeysList(selectedTable);
			}
		}
	}

	/**
	 * Layout errors from jbInit are printed and not thrown, so the panel is still constructed.
	 */
	public ForeignKeyPanel() {
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
