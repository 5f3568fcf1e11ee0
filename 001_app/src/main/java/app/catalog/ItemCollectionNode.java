/*
 * Wraps a ColumnList owner and presents its columns as a checklist of SchemaRefNode entries.
 * getItems builds that list once per owner, marking a column selected when the node is in its
 * initial state or when a same-named entry appears among the section's stored catalog entries for
 * this node, and caches it in a Hashtable keyed by owner. getSelectedItems, getSelectionText and
 * selectAll all read or change that cached list, so selections persist until clearCache drops the
 * owner's entry or cacheItems replaces it.
 */
package app.catalog;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import c8e.e.LocaleManager;

public class ItemCollectionNode extends NamedObject {
   ColumnList owner;
   /**
    * One ref list per owner; because the owner is the key, switching owners keeps the old list
    * cached instead of discarding it.
    */
   private Hashtable cache = new Hashtable(); 
   public ColumnList   getOwner()           { return owner; }
   public DbContainer   getSection()      { return owner.getSection();  }

   public String   getId()                { return owner.getId();  }
   public String getName()       { 
       // A node without an owner shows the localized new-item text; getId and getSection have no
       // such guard and need an owner.
       if (owner == null) return LocaleManager.getTextMessage("CV_Newp");
	   return owner.getName();
   }

   public void setOwner(ColumnList  conObj)
   {      owner = (ColumnList) conObj;   }

   public Vector   getItems() {
      Enumeration enumeration1 = null;
      Enumeration enumeration2 = null;
      // Hashtable.get throws NullPointerException on a null key, so getItems requires an owner.
      Vector columnNames = (Vector)cache.get(owner);
      if (columnNames == null) {
          columnNames = new Vector();
          enumeration2 = owner.loadColumns().elements();
          // Names already stored for this node, matched by name below to restore an earlier
          // selection.
          Vector selectedColumnNames = getSection().getCatalogEntries(this);
          while (enumeration2.hasMoreElements()) {
             // The stored-entry enumeration is restarted for each column, so each column is
             // checked against every entry.
             enumeration1 = selectedColumnNames.elements();
             Column colObj = (Column) enumeration2.nextElement();
                SchemaRefNode ref = new SchemaRefNode();
                ref.setDcRef(colObj);
                // In the initial state every column starts selected; otherwise a column starts
                // unselected and only a name match below selects it.
                if (isInitialState()){
                   ref.setSelected(true);
                }
                else{
                   ref.setSelected(false);
                }
                while (enumeration1.hasMoreElements()) {
                   SchemaRefNode cachedRef = (SchemaRefNode)enumeration1.nextElement();
                   // Exact, case-sensitive String.equals: with columns A, B, C, stored entry B and
                   // no initial state, only B ends up selected.
                   if (cachedRef.getName().equals(colObj.getName())) {
                      ref.setSelected(true);
                      break;
                   }
                }
                columnNames.addElement(ref);
          }
          // The list is cached even when empty, so later calls skip reloading until clearCache
          // runs.
          cache.put(owner, columnNames);
      }
      return columnNames;
   }
   
   /**
    * Replaces the list for col, so a caller can install edited selections that getItems returns
    * from then on.
    */
   public void cacheItems(ColumnList col, Vector itemToCache){
       cache.put(col, itemToCache);
   }
   public Vector   getSelectedItems() {
      SchemaRefNode dcref = null;
      Vector vector = new Vector();
      // Filters the cached list, so it reflects setSelected changes made on those same ref
      // objects.
      Enumeration enumeration = getItems().elements();
      while (enumeration.hasMoreElements()) {
         dcref = (SchemaRefNode) enumeration.nextElement();
         if (dcref.isSelected()) {
            vector.addElement(dcref);
         }
      }
      return  vector;
   }

   public ObjectNode   getParentTable(){
      return (ObjectNode) owner;
   }

   public String   getSelectionText() {
      // flag stays true only while every column is selected, flag1 records that an opening
      // parenthesis was written, and flag2 means a name is already in the buffer so a separator is
      // due.
      boolean flag = true;
      StringBuffer stringbuffer = new StringBuffer("");

      Enumeration enumeration = getItems().elements();
      boolean flag1 = false;
      if (enumeration.hasMoreElements()) {
         stringbuffer.append("(");
         flag1 = true;
      }
      boolean flag2 = false;
      SchemaRefNode dcref = null;
      while (enumeration.hasMoreElements()) {
         dcref = (SchemaRefNode) enumeration.nextElement();
         if (dcref.isSelected()) {
            if (flag2 == true) {
               stringbuffer.append(", ");
            }
            flag2 = true;
            // Each name is quoted for the section's engine.
            stringbuffer
               .append(dcref.quoteName(getSection().getEngine()));
         }
         else {
            flag = false;
         }
      }

       // Closing only when an opening was written keeps the parentheses paired.
       if (flag1) {
           stringbuffer.append(")");
       }

      // only a partial selection yields a column list
      if ((flag == false) && (stringbuffer.length() > 2)) {
         // Example: columns A, B, C with A and C selected give "(A, C)" with engine quoting; all
         // selected gives "", and none selected leaves "()", length 2, which also gives "".
         return stringbuffer.toString();
      }
      else {
         return "";
      }
   }

   /**
    * Marks every ref in the cached list selected, after which getSelectionText returns an empty
    * string.
    */
   public void selectAll(){
       Vector dCRefv = getItems();
       if (dCRefv == null || dCRefv.size() == 0) return;
       SchemaRefNode dCRef = null;
       for (int i = 0; i < dCRefv.size(); i++ ){
           dCRef = (SchemaRefNode)dCRefv.elementAt(i);
           dCRef.setSelected(true);
    }
   }

    public void clearCache(){
	// Drops only the current owner's list, so the next getItems rebuilds it from the columns and
	// stored entries.
	cache.remove(owner);	
    }
}
