/*
 * Shows a vector of Domain records in a combo box, adding each record as an item so item positions
 * line up with vector positions. The selected record is looked up by index into that vector, and
 * the updating flag suppresses item-state events while the item list is rebuilt.
 */
package app.ui.widgets;

import app.catalog.Domain;

import java.awt.event.ItemEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

public class DomainComboBox extends JComboBox
{
   Vector records;
   Domain selectedRecord;

   boolean updating = false;

   public Vector getRecords()
   {
      return records;
   }

   public void setRecords(Vector records)
   {
      updating = true;
      this.records = records;
      selectedRecord = null;
      if ( this.getItemCount() > 0)
         this.removeAllItems();

      // A null vector leaves the combo empty, and the flag is cleared before returning so that
      // events resume.
      if (this.records == null) { updating = false; return; }
      Enumeration e = this.records.elements();
      while (e.hasMoreElements())
      {
         addItem( (Domain)e.nextElement() );
      }
      updating = false;
   }

   public Domain getSelectedRecord()
   {
      updateSelectedRecord();
      return selectedRecord;
   }

   public void updateSelectedRecord()
   {
      // Yields null when there are no records or nothing is selected, and otherwise relies on item
      // order matching record order.
      if (records == null || records.size() == 0 || this.getSelectedIndex() < 0)
         selectedRecord = null;
      else selectedRecord = (Domain)records.elementAt(this.getSelectedIndex());
   }

   public void setSelectedRecord(Domain record)
   {
      selectedRecord = record;
      this.setSelectedItem(selectedRecord);
   }

   protected void fireItemStateChanged(ItemEvent e)
   {
     if (!updating)
        super.fireItemStateChanged(e);
   }

   public DomainComboBox()
   {
      super();

      // The placeholder item and its matching Domain keep index 0 mapped to a record until
      // setRecords replaces both.
      this.addItem("temp");
      records = new Vector();
      records.addElement(new Domain("temp"));
   }

}
