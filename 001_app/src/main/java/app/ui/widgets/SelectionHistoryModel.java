/*
 * Extends the list selection model to remember the order in which indices were selected, kept in
 * selectedIndices and returned by getOrder. shiftedIndices holds the indices added by the latest
 * range extension through setLeadSelectionIndex, so the next lead move can withdraw them before
 * adding its own range. setSelectionInterval and clearSelection reset both vectors.
 */
package app.ui.widgets;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;

import c8e.e.LocaleManager;

public class SelectionHistoryModel extends DefaultListSelectionModel
{

   Vector selectedIndices = new Vector();
   Vector shiftedIndices = new Vector();

   public SelectionHistoryModel()
   {
      super();
   }

   public void clearSelection()
   {
      super.clearSelection();
      selectedIndices.removeAllElements();
      shiftedIndices.removeAllElements();
   }

   public void setSelectionInterval(int index0, int index1)
   {
      // A -1 at either end is ignored entirely, leaving both the old selection and the history
      // untouched.
      if( index0 == -1 || index1 == -1)
         return;
      super.setSelectionInterval(index0, index1);
      selectedIndices.removeAllElements();
      shiftedIndices.removeAllElements();
      // Only index0 is recorded, so the history restarts from that index and the rest of the
      // interval is not listed.
      selectedIndices.addElement( new Integer(index0));
   }

   public void addSelectionInterval(int index0, int index1)
   {
      super.addSelectionInterval(index0, index1);
      // Only index0 of the added interval is appended, even when it is already in the history.
      selectedIndices.addElement( new Integer(index0));
   }

   public void removeSelectionInterval(int i1, int i2)
   {

      super.removeSelectionInterval(i1, i2);

      // Removes the first Integer equal to i1 from the history, while the other indices of the
      // interval stay listed.
      selectedIndices.removeElement( new Integer(i1));

   }

   public void setLeadSelectionIndex(int lead)
   {
      super.setLeadSelectionIndex(lead);


      // The indices added by the previous lead move are taken out first, so moving the lead back
      // shrinks the recorded range.
      if (shiftedIndices.size() != 0)
      {
         Enumeration e = shiftedIndices.elements();
         while(e.hasMoreElements())
         {
            Integer i = (Integer) e.nextElement();
            selectedIndices.removeElement(i);
         }
         shiftedIndices.removeAllElements();
      }

      else
      {

         shiftedIndices.removeAllElements();
      }


      // Then each index from the one next to the anchor through the lead is added in walking
      // order. For example, anchor 2 and lead 5 add 3, 4, 5; moving the lead to 4 next removes
      // those and adds 3, 4. When anchor equals lead nothing is added.
      int anchor = getAnchorSelectionIndex();

      if ( anchor < lead)
      {
         for (int i = anchor + 1; i <= lead; i++)
         {
            addSelectedIndex(i);


         }
      }
      else
      {
         for (int i = anchor - 1; i >= lead; i--)
         {
            addSelectedIndex(i);

         }
      }
   }

   public void addSelectedIndex(int i)
   {

      // An index already in the history is skipped and so is not marked as shifted, which leaves
      // it in place when the next lead move clears the shifted ones.
      boolean alreadyInVector = false;

      Enumeration e = selectedIndices.elements();
      while(e.hasMoreElements())
      {
         Integer value = (Integer) e.nextElement();
         if (i == value.intValue())
         {
            alreadyInVector = true;
            break;
         }
      }

      if (!alreadyInVector)
      {
         Integer indexObj = new Integer(i);
         selectedIndices.addElement( indexObj);
         shiftedIndices.addElement ( indexObj);
      }

   }

   public void printSelected()
   {
      LocaleManager.out.println( "*******************");
      Enumeration e = selectedIndices.elements();
      while (e.hasMoreElements())
      {
         Integer value = (Integer) e.nextElement();
         LocaleManager.out.println ( value.intValue());
      }
   }

   public void printShifted()
   {
      LocaleManager.out.println( "***SHIFT**");
      Enumeration e = shiftedIndices.elements();
      while(e.hasMoreElements())
      {
         Integer value = (Integer) e.nextElement();
         LocaleManager.out.println ( value.intValue());
      }
   }

   public Vector getOrder()
   {
      // Returns the history vector itself, which later selection changes keep modifying.
      return selectedIndices;

   }

}
