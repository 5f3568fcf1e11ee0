package app.ui.widgets;

import app.catalog.ObjectNode;
import app.catalog.SchemaNode2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.JComboBox;

/**
 * The SchemaComboBox widget allows the user to
 * pick a schema as scope from a combo box.
 */
public class SchemaComboBox extends JComboBox {

  /**
   * The node whose scope this combo box controls.
   */
  ObjectNode source = null;

  /**
   * The listener registered on this combo box, created once.
   */
  private ItemListener itemListener = null;

  /**
   * Populate the list and register listeners.
   */
  public void setSource(ObjectNode node) {
    // A null node leaves the enabled state unchanged and clears nothing in the list.
    source = node;
    // Now enable or disable based on the state of the node
    if (node != null)
      setEnabled(node.isInitialState());

    populateItems();
  }

  /**
   * Populate the actual object combo box 
   */
  public void populateItems() {
    if (source != null) {
      // Items are removed before refilling, so repeated calls do not duplicate schemas.
      if (getModel().getSize() > 0) removeAllItems();
      if (source.isInitialState()) {
        // The section keeps its schemas as SchemaNode2 objects in its properties.
        Enumeration e = source.getSection().getProperties().elements();
        Object obj = null;
        while (e.hasMoreElements()) {
          obj = e.nextElement();
          SchemaNode2 schema = (SchemaNode2)obj;
          // The SYS and SOLBETIX schemas are never offered as a scope.
          if (schema.getName().equals("SYS") ||
              schema.getName().equals("SOLBETIX"))
            continue;
          addItem(schema.getName());
        }
        // APP is preselected after the list is filled.
        setSelectedItem("APP");
      }
      else if (source.isSaved()) {
        // A node that is past its initial state and dirty can only show its current scope.
        // Otherwise the list stays empty.
        addItem(source.getScope());
      }
    }
    if (itemListener == null) {
      itemListener = new ItemListener() {
      
        public void itemStateChanged(ItemEvent event) {
          onItemStateChanged(event);
        }
      };
      addItemListener(itemListener);
    }

    // now set the state based on runstate
    if (source != null)
      setEnabled(source.isInitialState());

    // Never editable
    setEditable(false);

  }

  /**
   * Set the schema
   */
  void onItemStateChanged(ItemEvent event) {
    if (source != null) {
      // Both selection and deselection events arrive here. The scope is taken from the current
      // selection either way, and nothing happens when the selection is empty.
      Object[] items = getSelectedObjects();
      if (items == null || items.length == 0)
        return;
      String schema = (String)items[0];
      source.setScope(schema);
    }
  }
}
