package app.ui.widgets;

import java.awt.Component;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A ComboBox used to render and edit table cells
 * holding a ChoiceList.
 */
public class ComboCellEditor extends JComboBox implements TableCellRenderer, TableCellEditor {

  /**
   * The listeners List
   */
  private Vector listeners = new Vector();

  /**
   * In case of cancelling an edit, remember the original value.
   */
  private Object originalValue;

   /**
   * Build a usable component if focused, or a labeled component
   * if not focused.
   */
  public Component getTableCellRendererComponent(JTable table, Object value, 
      boolean isSelected, boolean hasFocus, int row, int column) {
      
    // The value holds the choices and the current selection
    ChoiceList choiceList = (ChoiceList)value;

    // save the selection.
    Object selection = (choiceList != null) ? choiceList.getSelection() : null;
    // The same combo instance serves as both renderer and editor. Rendering a focused cell refills
    // the shared items.
    Component comp = null;

    // If the cell has focus, prepare a combo component for it.
    if (hasFocus) {
      // fill the combo with the choices
      if (getItemCount() > 0) {
        // Old items are removed so the choices of the last cell rendered or edited do not pile up.
        removeAllItems();
      }
      for (int i = 0 ; choiceList != null && i < choiceList.getChoiceCount(); i++) {
        addItem(choiceList.getChoice(i));
      }
      
      // Set the selection
      setSelectedItem(selection);
      
      // use the combobox
      comp = this;
    } 
    // neglecting the combo, build a simpler component.
    else {
      // Cells without focus get a fresh borderless text field on every call, showing only the
      // current selection.
      JTextField text = new JTextField();
      if (value != null) {
        // Set the text to the selection
        if (selection != null) 
          text.setText(selection.toString());
      }
      // turn off the border
      text.setBorder(null);
      comp = text;
    }

    // if the row is selected, set the right color
    if (isSelected) {
      // Colors are set only for selected rows. Unselected rows keep whatever colors the component
      // already had.
      comp.setForeground(table.getSelectionForeground());
      comp.setBackground(table.getSelectionBackground());
    } 

    return comp;
  }

  /**
   *  Fill the combo with the choices of the value and select
   *  the edited cell.
   */
  public Component getTableCellEditorComponent(JTable table, 
      Object value, boolean isSelected, int row, int column) {
    // Nothing to fill without a value.
    if (value == null) return this;
    
    // The value holds the choices and the current selection
    ChoiceList choiceList = (ChoiceList)value;

    // save the selection. Save it in case of cancel.
    originalValue = choiceList.getSelection();

    // fill the combo with the choices
    if (getItemCount() > 0) {
      // A null value returns early, above, so the combo keeps the previous cell's items.
      removeAllItems();
    }
    for (int i = 0 ; i < choiceList.getChoiceCount(); i++) {
      addItem(choiceList.getChoice(i));
    }
    
    // Set the selection
    setSelectedItem(originalValue);

    // select the table cell
    table.setRowSelectionInterval(row, row);
    // Editing a cell also makes that single cell the table's selection.
    table.setColumnSelectionInterval(column, column);

    return this;
  }
  

  //===========================================================
  // TableCellEditor implementation
  //===========================================================

  /**
   * Stop editing and revert to original value.
   */
  public void cancelCellEditing() {
    // fireEditingCanceled restores originalValue before it notifies listeners.
    fireEditingCanceled();
  }

  /**
   * Get the contents of the combo edit box
   */
  public Object getCellEditorValue() {
    // Every choice must be a String, or this cast fails when editing stops.
    return (String)getSelectedItem();
  }

  /**
   * Editing of combo is allowed.
   */
  public boolean isCellEditable(EventObject anEvent) {
    return true;
  }

  /**
   * Yes, the cell is selected.
   */
  public boolean shouldSelectCell(EventObject anEvent) {
    return true;
  }

  /**
   * Yes, successful.
   */
  public boolean stopCellEditing() {
    fireEditingStopped();
    return true;
  }
  
  /**
   * Add a listener
   */
  public void addCellEditorListener(CellEditorListener listener) {
    // A listener added twice is notified twice. removeCellEditorListener removes only one
    // occurrence.
    listeners.addElement(listener);
  }
  
  /**
   * Remove a listener
   */
  public void removeCellEditorListener(CellEditorListener listener) {
    listeners.removeElement(listener);
  }

  /**
   * Fire editing cancelled to all the listeners
   */
  protected void fireEditingCanceled() {
    ChangeEvent changeEvent;
    // Change the value
    setSelectedItem(originalValue);
    // Notify observers
    changeEvent = new ChangeEvent(this);
    // Listeners are notified in the order they were added.
    for (int i = 0; i < listeners.size(); i++) {
      ((CellEditorListener)listeners.elementAt(i)).editingCanceled(changeEvent);
    }
  }

  /**
   * Fire editing stopped to all the listeners
   */
  protected void fireEditingStopped() {
    ChangeEvent changeEvent;

    // Notify observers
    changeEvent = new ChangeEvent(this);
    for (int i = 0; i < listeners.size(); i++) {
      ((CellEditorListener)listeners.elementAt(i)).editingStopped(changeEvent);
    }
  }
  
  //===========================================================
  // Constructor

  /**
   * Constructed as not editable by the user
   */
  public ComboCellEditor()
  {
    this(false);
  }
  
  /**
   * Constructed as editable by the user or not.
   */
  public ComboCellEditor(boolean editable)
  {
    setEditable(editable);
  }

}
