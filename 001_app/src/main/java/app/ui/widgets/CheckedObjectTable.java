package app.ui.widgets;

import app.catalog.Selectable;
import app.catalog.Domain;
import c8e.e.LocaleManager;

import java.util.Vector;

import javax.swing.event.ListSelectionEvent;

/**
 * The CheckedObjectTable displays objects with a 
 * selection checkbox, such as Selectables.
 */
public class CheckedObjectTable extends DomainTable {

  /**
   * The row indices listed here cannot be edited. While this is null, no cell is editable at all.
   */
  public int[] nonEditableRows = null;

  //============================================
  // Table content access
  //============================================

  /**
   * Add additional column to standard header.  This column is used
   * for the selection checkbox.
   */ 
  public Vector buildColumnNames() {
    // Build the column headers
    Vector names = super.buildColumnNames();
    // add the "Included" column
    names.addElement(LocaleManager.getTextMessage("CV_Incl_1102"));
    return names;
  }

  /**
   * Build the values for columns in a row.  Cast to selectable and
   * return Object[] with the name and Boolean object to determine
   * if the row was selected.
   */
  public Object[] buildRowValues(Domain object) {
    Selectable sel = (Selectable)object;
    return new Object [] {object.getName(), new Boolean(sel.isSelected())};    
  }

  /**
   * Only the second column is editable, and only when nonEditableRows
   * is set and the row is not listed in it.
   */
  public boolean isCellEditable(int row, int col) {
    // Only the "Included" column can be edited. This needs nonEditableRows to be set, even to an
    // empty array, after setObjects has cleared it.
    if (col == 1 && nonEditableRows != null) {
      for (int i=0; i < nonEditableRows.length; i++)
        if (row == nonEditableRows[i]) return false;
      return true;
    } else return false;
  }


  /**
   * Boolean columns are returned for the selection checkboxes.
   * This marks the "Included" column as being a boolean.
   */
  public Class getColumnClass(int c) {
    // Reporting Boolean for column 1 makes the table show a checkbox there.
    if (c == 1) return new Boolean(true).getClass();
    else
      return super.getColumnClass(c);
  }

  //============================================
  // Table initialization
  //============================================

  /**
   * Selection events are handled by the default table behavior.
   */
  public void valueChanged(ListSelectionEvent e) {
    super.valueChanged(e);
  }
  
  /**
   * Selectables have a Boolean column.  Update the selection
   * state of the object when on this type of event.
   */
  public void setValueAt(Object obj, int row, int col) {
    // A disabled table ignores every value change, including the checkbox.
    if (!isEnabled()) return;
    
    // Update the selection on this column which
    // happens to be the second.
    if (col == 1) {
      Selectable sel = (Selectable)objects.elementAt(row);
      // obj must be a Boolean, and the row's object must be a Selectable.
      sel.setSelected((Boolean)obj);
    }
    
    // call super after the selection operation
    super.setValueAt(obj, row, col);
  }

  /**
   * Set the list of objects displayed in the table.  If the list is
   * null, the table will be cleared.
   */
  public void setObjects(Vector objects) {
    // The list of non-editable rows belongs to the previous objects, so it is cleared before the
    // new rows are built.
    nonEditableRows = null;
    super.setObjects(objects);
  }
  
}
