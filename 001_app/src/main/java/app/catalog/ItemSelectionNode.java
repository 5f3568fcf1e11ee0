/*
 * Holds an ordered set of column positions (ids) for a ColumnList owner and resolves them to
 * Column objects. loadItems refreshes items2 from the owner whenever one is set and otherwise
 * returns what setItems stored; setIdsFromItems goes the other way, turning columns into their
 * ordinals. The id and name strings are comma-joined views of these two fields.
 */
package app.catalog;

import java.util.Vector;

public class ItemSelectionNode extends ObjectNode {
   private   ColumnList owner;
   /**
    * Starts with room for 3 elements, growing by 1.
    */
   Vector   items2 = new Vector(3, 1);
   public int[]   ids = new int[0];
   public String   label;

   public Vector   getItems()            { return loadItems(); }
   public Vector   loadItems()       {
      if (owner != null) {
         // With an owner set, any vector given to setItems is replaced by the columns at the
         // current ids.
         items2 = owner.getColumnsByPositions(ids);
      }
      return items2;
   }
   public void setItems(Vector vector)        { items2 = vector; }

   public String   getIdsString() {
      // Example: ids {2, 5, 7} give "2,5,7"; an empty array gives "".
      if (ids == null) {
         return "";
      }
      StringBuffer stringbuffer = new StringBuffer();
      for (int i = 0; i < ids.length; i++) {
         if (i > 0) {
            stringbuffer.append(',');
         }
         stringbuffer.append(ids[i]);
      }

      return stringbuffer.toString();
   }
   public String   getNamesString() {
      if (ids == null) {
         return "";
      }
      StringBuffer stringbuffer = new StringBuffer();
      // Names come from items2 as last loaded or set, not from ids, so this reflects ids only
      // after getItems has run with an owner.
      for (int i = 0; i < items2.size(); i++) {
         if (i > 0) {
            stringbuffer.append(", ");
         }
         stringbuffer
            .append(((Column)items2.elementAt(i)).getName());
      }

      return stringbuffer.toString();
   }
   public int[]   getIds()            { return ids; }
   public void setIds(int[] i)         { ids = i; }
   public void setIdsFromItems(Vector vec) {
      // ids take each column's getOrdinal in the vector's order, replacing the previous array.
      ids = new int[ vec.size() ];
      Column morg = null;
      for (int i = 0; i < ids.length; i++) {
         Column morg2 = (Column) vec.elementAt(i);
         ids[ i ] = morg2.getOrdinal();
      }
   }

   public boolean  containsItem(Column column) {
      if ((ids == null) || (ids.length == 0)) {
         return false;
      }
      for (int i = 0; i < ids.length; i++) {
         // Each id is compared with the column's getColumnIndex; null or empty ids match nothing.
         if (column.getColumnIndex() == ids[ i ]) {
            return true;
         }
      }

      return false;
   }

   public void  setOwner(Domain conXL) {
      // The cast requires a ColumnList; passing null clears the owner, after which loadItems
      // returns items2 unchanged.
      owner = (ColumnList) conXL;
   }

   public String[]   getHeaderNames()       {
      String [] as = {""};
         return as;
   }

    public String   getLabel()      { return label; }
    public void   setLabel(String l) {
      // A null argument throws NullPointerException; an equal label leaves the field as it is.
      if (l.equals(label))         return;
      label = l;
   }
}
