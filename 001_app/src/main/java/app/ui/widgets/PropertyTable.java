package app.ui.widgets;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.catalog.PropertyInfo;
import app.catalog.Domain;
import c8e.e.LocaleManager;

import java.awt.Component;
import java.awt.SystemColor;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A table of properties and their values.
 */
public class PropertyTable extends DomainTable {
  /**
   * Headers for the name column and the value column.
   */
  public Vector buildColumnNames() {
    // The column names
    Vector names = new Vector(2, 1);
    // The order of the two headers must match the order of the values returned by buildRowValues:
    // name first, then value.
    names.addElement(LocaleManager.getTextMessage("CV_Name_871"));
    names.addElement(LocaleManager.getTextMessage("CV_Valu_873"));
    return names;
  }
  
  /**
   * Build the values for columns in a row: the short name
   * and the value of the property.
   */
  public Object[] buildRowValues(Domain object) {
    PropertyInfo prop = (PropertyInfo)object;
    return new Object [] {prop.getShortName(), prop.getValue()};
  }

  public boolean isCellEditable(int row, int column) {
    // Only the value column of a property that is not internal can be edited. The name column is
    // never editable.
    if (column == 1 && !((PropertyInfo)objects.elementAt(row)).isInternal())
      return true;
    else
      return false;
  }

  /**
   * Disable column reordering in the table.
   */
  private void disableReordering() throws Exception {
    getTableHeader().setReorderingAllowed(false);
  }
  
  /**
   * When column 1 is edited, this table must sit inside a TabbedEditPanel, because the panel found
   * here is used without a null check.
   */
  public TableCellEditor getCellEditor(int row, int col) {
    PropertyInfo prop = (PropertyInfo)objects.elementAt(row);
    // getChoiceList must not return null, because its size is read below.
    Vector choices = prop.getChoiceList();
    
    if (col == 1) {
      TabbedEditPanel tep = getTabbedEditPanel();
      // Opening an editor on the value column marks the panel as edited before any value actually
      // changes.
      if (!prop.isInternal())
        tep.setEdits(true);
      else
        tep.setEdits(false);
    }

    // A property with choices is edited through a combo box of those choices. Any other property
    // falls back to the inherited editor.
    if (col == 1 && (choices.size() > 0))
      return new DefaultCellEditor(new JComboBox(choices));
    else
      return super.getCellEditor(row,col);
  }
  
  public TableCellRenderer getCellRenderer(int row, int col) {
    PropertyInfo prop = (PropertyInfo)objects.elementAt(row);
    DefaultTableCellRenderer dtcr = 
            (DefaultTableCellRenderer)super.getCellRenderer(row, col);
    if (prop.isInternal())
      dtcr.setForeground(SystemColor.textInactiveText);
    else
      dtcr.setForeground(SystemColor.textText);
    return dtcr;
  }
  
  public Component prepareRenderer(TableCellRenderer renderer, int row,
                         int column) {
    PropertyInfo prop = (PropertyInfo)objects.elementAt(row);
    Component comp = super.prepareRenderer(renderer, row, column);
    // The selected row keeps the selection colors the renderer chose. Only unselected rows are
    // greyed out for internal properties.
    if (getSelectedRow() != row) {
      if (prop.isInternal())
        comp.setForeground(SystemColor.textInactiveText);
      else
        comp.setForeground(SystemColor.textText);
    }
    return comp;
  }

  public Component prepareEditor(TableCellEditor editor, int row, int column) {
    PropertyInfo prop = (PropertyInfo)objects.elementAt(row);
    Component comp = super.prepareEditor(editor, row, column);
    // The editor component stays visible for internal properties but is disabled, so it cannot
    // take input.
    comp.setEnabled(!prop.isInternal());
    return comp;
  }
  
  public void setValueAt(Object value, int row, int column) {
    // treat "[default]" and empty values as no value
    if (value == null || value.equals("[default]") || value.equals("")) {
      // The model stores null for a default value, so the PropertyInfo receives null rather than
      // the marker text or an empty string.
      value = null;
    }

    // set the value on the table
    super.setValueAt(value, row, column);

    // if it was the value which changed, update the PropertyInfo
    if (column == 1) {
      PropertyInfo prop = (PropertyInfo)getObjects().elementAt(row);
      // A non-null value must be a String here, or the cast fails.
      prop.setValue((String)value);
      TabbedEditPanel panel = getTabbedEditPanel();
      panel.setEdits(true);
    }
  }
  
  /**
   * Create a new PropertyTable with single selection.
   */
  public PropertyTable() {
    try {
      // Column reordering is switched off so the value column always stays at index 1, which the
      // checks above rely on.
      disableReordering();
      setSingleSelection();
    } catch (Exception e) {
      e.printStackTrace();
    }
 }

}
