/*
 * Models a table index as a catalog node. It can be built blank, from a catalog row holding an
 * index descriptor, from one JDBC index-metadata result row, or from a Vector of such rows grouped
 * by index name. Uniqueness is held both in the unique flag and in the label "Unique" or
 * "Non-unique", and setLabel keeps the two in step. Column positions go in through setIds;
 * loadItems then yields the columns that buildColumnList writes into the CREATE INDEX text.
 * Storage settings are Properties parsed from the comment string.
 */
package app.catalog;

import COM.telvarel.types.IndexDescriptor;
import app.rowset.Row;
import c8e.e.LocaleManager;

import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class IndexDescriptor2 extends ConstraintBase {

  /**
   * setLabel keeps this in step with the label, but setUnique and setUniqueText change only this
   * flag.
   */
  public boolean unique = false;
  public boolean valid = false;

  public void attachToTable(Table table) {
    this.setOwner(table);
    this.table.addIndex(this);
  }

  public IndexDescriptor2() {
    id = "0";
    name = LocaleManager.getTextMessage(
      "CV_Newi");
    // This goes through the overriding setLabel, which also clears unique. The single id 1 makes a
    // new index cover the column at position 1.
    this.setLabel("Non-unique");
    valid = false;
    int[] templist = {1};
    setIds(templist);
   comment = "";
  }

  public IndexDescriptor2(String name) {
    this();
    this.name = name;
  }

  /**
   * This reads the label, not the unique flag, so after setUnique or setUniqueText the two answers
   * can disagree.
   */
  public boolean isNonUnique(){
    return this.getLabel().equals("Non-unique");
  }

  public boolean isUnique(){
    return this.unique;
  }

  public void setUnique(boolean u){
    unique = u;
  }

  /**
   * Only the exact text "Unique" sets the flag, and any other label clears it. A null label throws
   * NullPointerException.
   */
  public void setLabel(String s){
    if(s.equals("Unique")){ setUnique(true); }
    else{ setUnique(false);};
    super.setLabel(s);
  }

  public void removeFromParent2() {
    getRow().removeIndex(this);
  }

  public IndexDescriptor2(Row indexRow) {
    this(indexRow, null);

  }

  /**
   * The stored descriptor decides uniqueness and base column positions. conglomerateName is kept
   * as the comment, which the storage getters parse as properties. With a null table, attaching,
   * loadItems and parenting are all skipped.
   */
  public IndexDescriptor2(Row indexRow, Table tableNode) {
    IndexDescriptor restorePgIdx = (IndexDescriptor) indexRow.getValue("descriptor");

    valid = false;
    if(restorePgIdx.isUnique()){
      this.setLabel("Unique");}
    else{ this.setLabel("Non-unique"); }

    this.setName((String) indexRow.getValue("indexName"));
    this.setId((String) indexRow.getValue("indexId"));
    this.setComment((String) indexRow.getValue("conglomerateName"));
    this.setUnique(restorePgIdx.isUnique());
    this.setIds(restorePgIdx.baseColumnPositions());

    if (tableNode != null)
    {
      this.attachToTable(tableNode);
      this.loadItems();
      this.setParent(tableNode.getSection());
    }

    this.setName2((String) indexRow.getValue("schemaid"));
    this.setScope((String) indexRow.getValue("schemaName"));
  }

  /**
   * The number passed with each column name is its position in the JDBC
   * DatabaseMetaData.getIndexInfo result. Any exception, such as a non-numeric ORDINAL_POSITION,
   * is caught and printed, and the object keeps whatever fields were set before it.
   */
  public IndexDescriptor2(ResultSet indexRow, Table tableNode) {
  Object value = null;
  try{
    valid = false;
    // Get the "NON_UNIQUE" value.  If the value is true, set unique to
    //  false, if value is false, set unique to true.
    value = getColumnValue(indexRow, "NON_UNIQUE", 4);
    if (value != null){
      // Boolean.valueOf is true only for "true" in any case, so a value such as "1" is read as
      // unique.
      boolean nonUniqueValue = Boolean.valueOf(value.toString()).booleanValue();
      this.setUnique(!nonUniqueValue);
      if (nonUniqueValue == false)
      {
        this.setLabel("Unique");
      }
    else{ this.setLabel("Non-unique"); }
    }


     value = getColumnValue(indexRow, "INDEX_NAME", 6);
    if (value != null)
      this.setName(value.toString());

    //Get the "ORDINAL_POSITION" value.
   value = getColumnValue(indexRow, "ORDINAL_POSITION", 8);
    if (value != null)
    {
      // Only this row's position is stored, so the index gets one id: ORDINAL_POSITION "2" gives
      // {2}.
      short vi = Short.parseShort(value.toString());
      int[] templist = {vi};
      setIds(templist);
    }

//for debug !
   value = getColumnValue(indexRow, "INDEX_QUALIFIER", 5);
    if (value != null)
	System.out.println("INDEX_QUALIFIER = " + value.toString());

    //Get the table name where this index was created.
   value = getColumnValue(indexRow, "TABLE_NAME", 3);
    if (value != null)
	System.out.println("TABLE_NAME = " + value.toString());


    //Get the TYPE of the index.
    value = getColumnValue(indexRow, "TYPE", 7);
    if (value != null)
	System.out.println("Index 'TYPE' = " + value.toString());

    System.out.println("INDEX NAME = " + this.getName());

    //Get the COLUMN NAME.
    value = getColumnValue(indexRow, "COLUMN_NAME", 9);
    if (value != null)
	System.out.println("COLUMN_NAME = " + value.toString());


    if (tableNode != null)
    {
      this.attachToTable(tableNode);
      this.loadItems();
      this.setParent(tableNode.getSection());
    }

    //Get the schema of the table where this index was created.
   value = getColumnValue(indexRow, "TABLE_SCHEM", 2);
    if (value != null)
    {
      this.setScope(value.toString());
      this.setName2(this.getSection().getNameForLabel(this.getScope()));
    }

} catch ( Exception e ){ e.printStackTrace();}
  }

  /**
   * The vector must be non-empty and the table non-null. Otherwise elementAt or attachToTable
   * throws, the catch prints it, and the index stays partly built.
   */
  public IndexDescriptor2 (Vector indexRows, Table tableNode ) {
/*
Note: The vector passed in will be altered and any rows that were used to create the
IndexDescriptor2 object will be removed.
*/

    valid = false;
    try{
      Row firstRow = (Row) indexRows.elementAt(0);

      Object value = getColumnValue(firstRow, "INDEX_NAME");
      if (value != null){
        this.setName(value.toString());
        LocaleManager.out.println("INDEX NAME IS = " + this.getName());
      }
      else{
        LocaleManager.out.println("ERROR: INDEX NAME IS NULL!!!");
      }


      value = getColumnValue(firstRow, "NON_UNIQUE");
      if (value != null)
      {
        boolean nonUniqueValue = Boolean.valueOf(value.toString()).booleanValue();
        this.setUnique(!nonUniqueValue);
        if (nonUniqueValue == false)
        {
          this.setLabel("Unique");
        }
        else{ this.setLabel("Non-unique"); }
      }

      this.attachToTable(tableNode);
      this.setParent(tableNode.getSection());

      value = getColumnValue(firstRow, "TABLE_SCHEM");
      if (value != null)
      {
        this.setScope(value.toString());
        this.setName2(this.getSection().getNameForLabel(this.getScope()));
      }

      value = getColumnValue(firstRow, "INDEX_QUALIFIER");
      if (value != null)
        System.out.println("INDEX_QUALIFIER = " + value.toString());

      value = getColumnValue(firstRow, "TABLE_NAME");
      if (value != null)
	System.out.println("TABLE_NAME = " + value.toString());

      System.out.println("INDEX NAME = " + this.getName());

      Vector rowsForOneIndex = new Vector();
      int n;
      n = 0;

      // The first row is removed at once, so the loop below scans only the remaining rows.
      rowsForOneIndex.addElement(firstRow);
      indexRows.removeElementAt(n);

      // Move every other row with the same index name into this index.
      while (n < indexRows.size()){
        Row currentIndexRow = (Row) indexRows.elementAt(n);
        Object rowIndexName = getColumnValue(currentIndexRow, "INDEX_NAME");
        if ((rowIndexName == null) || (!rowIndexName.equals(this.getName())))
        {
          // n advances only on a non-match, because removing the row at n shifts the next row into
          // that slot.
          n++;
        }
        else{
          rowsForOneIndex.addElement(currentIndexRow);
          indexRows.removeElementAt(n);
        }
      }

      // Determine the column numbers used for this index.
      int[] colNumsForIndex = new int[rowsForOneIndex.size()];
      Enumeration indexRowEnum = rowsForOneIndex.elements();
      n = 0;
      LocaleManager.out.println("COLUMN NAMES USED IN THIS INDEX " + this.getName() + " ARE:");
      while (indexRowEnum.hasMoreElements())
      {
        Row indexRow = (Row) indexRowEnum.nextElement();
        value = indexRow.getValue("COLUMN_NAME");
        if (value != null){
          LocaleManager.out.println("COLUMN_NAME = " + value.toString());
          int colPos;
          // The exact name is tried first, then the upper-case name. If both fail, -1 is stored as
          // the position.
          colPos = tableNode.getColumnPosition(value.toString());
          if ( colPos == -1)
            colPos = tableNode.getColumnPosition(value.toString().toUpperCase());
          colNumsForIndex[n++] = colPos;
        }
      }
      // resize the array to be just as big as needed
      int[] temp = new int[n];
      java.lang.System.arraycopy(colNumsForIndex, 0, temp, 0, n);
      this.setIds(temp);
   loadItems();
   } catch (Exception e) { e.printStackTrace(); }

  }

  /**
   * The comment is parsed on every call. With no initialPages entry the default "1" is returned,
   * and getPageSize below falls back to "4096" in the same way.
   */
  public String getInitialPages() {
     Properties props = loadProperties(getComment());
     String value = (String) props.getProperty("cloudscape.storage.initialPages");
     if(value == null){ return "1"; }
     else{ return value; }
  }

  public void setInitialPages(String initialPages) {
    Properties props = loadProperties(getComment());
    props.put("cloudscape.storage.initialPages", initialPages);
  }

  public String getPageSize() {
     Properties props = loadProperties(getComment());
     String value = (String) props.getProperty("cloudscape.storage.pageSize");
     if(value == null){ return "4096"; }
     else{ return value; }
  }

  public void setPageSize(String pageSize) {
    Properties props = loadProperties(getComment());
    props.put("cloudscape.storage.pageSize", pageSize);
  }



  public static IndexDescriptor2 createIndex(int uniqueNum) {
    IndexDescriptor2 newObject = new IndexDescriptor2();
    newObject.setName("Index " + uniqueNum);
    return newObject;
  }

  /**
   * Example: for columns a and b this gives "\n      a, \n      b) ", each name quoted for the
   * section's engine. With no columns it gives just ") ". A PROPERTIES clause is added only when
   * the comment yields non-empty text.
   */
  private String buildColumnList(){
    StringBuffer stbuf =new StringBuffer("");
    Vector v = loadItems();
    Enumeration items = v.elements();

    if( items.hasMoreElements()){
      stbuf.append("\n      ");
      stbuf.append(((Column)items.nextElement()).quoteName(getSection().getEngine()));
    }

    while (items.hasMoreElements()){
      stbuf.append(", \n      ");
      stbuf.append(((Column)items.nextElement()).quoteName(getSection().getEngine()));
    }
    stbuf.append(") ");
    String pstr = propertiesToString( getComment() );
    if ( pstr != null && pstr.length() > 0 )
        stbuf.append( "\n   PROPERTIES \n      " + pstr );
    return stbuf.toString();
  }

  /**
   * Example: "CREATE UNIQUE BTREE INDEX <path> ON <table path> (" followed by the column list. A
   * blank name gives "".
   */
  public String getPrefixText() {
    if ( getName() == null || getName().trim().length() == 0) { return ""; }

    StringBuffer str = new StringBuffer();
    str.append("CREATE ");
    if (isUnique()){
      str.append("UNIQUE ");
    }

    str.append("BTREE");
    str.append(" INDEX ");

    str.append(this.getDisplayPath());
    str.append(" ON ");
    str.append(this.getRow().getDisplayPath());
    str.append(" (");

    str.append(buildColumnList());
    return str.toString();
  }

  public String getSuffixText() {
    if ( getName() == null || getName().trim().length() == 0) { return ""; }

    StringBuffer str = new StringBuffer();
    str.append("DROP INDEX ");
    str.append(this.getDisplayPath());
    return str.toString();
  }

  public String toDisplayString(){
    return this.getPrefixText() + "\n" + "\n" + this.getSuffixText();
  }

  public String getUniqueText() {
   if(unique){ return LocaleManager.getTextMessage("CV_Yes"); }
   else{ return LocaleManager.getTextMessage("CV_No"); }
  }

  /**
   * Only the localized yes text sets unique, and any other string clears it. The label is left
   * unchanged.
   */
  public void setUniqueText(String s) {
    if(s.equals(LocaleManager.getTextMessage("CV_Yes"))){
      unique = true;
   } else {
      unique = false;
   }
  }

  public Domain getTreeGroup2() {
    return getRow().getColumnFolder();
  }

  protected DomainContext createContext() {
    return DomainContext.createWithObjectMenuBuilder(this);
  }

}
