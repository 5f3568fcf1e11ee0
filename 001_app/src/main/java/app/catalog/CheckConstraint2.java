/*
 * Models a table check constraint as a catalog node. It is built either blank, with id "0" and a
 * localized default name, or from a catalog row; the row path strips the stored definition to its
 * inner text and links the check to its table. Attaching registers the check with the table, and
 * the table's section becomes the parent. getRow returns that table, which removal, folder lookup
 * and SQL generation all use. getPrefixText and getSuffixText build ALTER TABLE statements that
 * add and drop the constraint, and toDisplayString joins the two.
 */
package app.catalog;

import COM.telvarel.types.ReferencedColumnsDescriptor;
import app.rowset.Row;
import c8e.e.LocaleManager;

import java.util.Vector;

public class CheckConstraint2 extends ObjectNode {

  /**
   * Positions of the referenced columns in the owning table, read from the catalog row. getColumns
   * maps each one to a Column through the table, so this must be set first: the no-argument and
   * name constructors leave it null.
   */
  int[] referencedColumnPositions;
  public Table table;
  String checkDefinition;

  public CheckConstraint2() {
    id = "0";
    name = LocaleManager.getTextMessage(
      "CV_NewChec");
  }

  public CheckConstraint2(String name) {
    this();
    this.name = name;
  }

  public CheckConstraint2(Row row, Table rowDescriptor) {
    setId((String) row.getValue("tableid"));
    setName((String) row.getValue("constraintName"));

    // The referencedColumns value must be a ReferencedColumnsDescriptor, or the cast throws
    // ClassCastException.
    ReferencedColumnsDescriptor colpos = (ReferencedColumnsDescriptor) row.getValue("referencedColumns");
    referencedColumnPositions = colpos.getReferencedColumnPositions();

    // Keep only the text inside the outer parentheses of the stored definition.
    String check = (String) row.getValue("checkDefinition");
    // Example: "CHECK ((a > 0) AND (b < 9))" becomes "(a > 0) AND (b < 9)". The text starts after
    // the first "(" and ends before the last ")". If the text has no ")", lastIndexOf gives -1 and
    // substring throws.
    String name = check.substring(check.indexOf("(") + 1);
    name = name.substring(0, name.lastIndexOf(")"));
    setCheckDefinition(name);

    // Because this runs after setId, a non-null table replaces the id taken from the row with the
    // table's own id.
    if (rowDescriptor != null)
    {
      this.attachToTable(rowDescriptor);
      setParent(rowDescriptor.getSection());
    }
    setName2((String) row.getValue("schemaid"));
    setScope((String) row.getValue("schemaName"));
  }

  /**
   * The owner is cast, so a Domain that is not a Table throws ClassCastException.
   */
  public void setOwner(Domain owner) {
    table = (Table) owner;
  }

  public void removeFromParent2() {
    getRow().removeCheck(this);
  }

  public static CheckConstraint2 createCheck(int uniqueNum) {
    CheckConstraint2 newObject = new CheckConstraint2();
    newObject.setName("Check " + uniqueNum);
    return newObject;
  }

  public ConstraintGroup createAction() {
    return new ColumnNode(this);
  }

  protected DomainContext createContext() {
    return DomainContext.createWithRoleIconAdapter(this);
  }

  public void setTableAndSchema(Table TableDescriptor) {
    table = TableDescriptor;
    parent = table.getSection();
  }

  public Domain getTreeGroup2() {
    return getRow().getCheckFolder();
  }

  /**
   * The check takes the table's id as its own id.
   */
  public void attachToTable(Table table) {
    this.table = table;
    id = table.getId();
    this.table.addCheck(this);
  }

  public Vector getColumns() {
    Vector v = new Vector();
    for (int i = 0; i < referencedColumnPositions.length;i++){
      int index = referencedColumnPositions[i];
      Column columnDescriptor = table.findColumnByPosition(index);
      v.addElement(columnDescriptor);
    }
    return v;
  }

  public Table getRow() {
    return table;
  }

  public Vector getTableColumns(){
    return table.loadColumns();
  }

  /**
   * Example output: "ALTER TABLE <table path>\n   ADD CONSTRAINT <check path>\n   CHECK (a > 0)".
   * A blank name or a blank definition gives "" instead.
   */
  public String getPrefixText() {
    if ( getName() == null || getName().trim().length() == 0 || getCheckDefinition() == null || getCheckDefinition().trim().length() == 0) { return ""; }

    StringBuffer str = new StringBuffer();
    str.append("ALTER TABLE ");
    str.append(this.getRow().getDisplayPath());
    str.append("\n");
    str.append("   ADD CONSTRAINT ");
    str.append(this.getDisplayPath());
    str.append("\n");
    str.append("   CHECK (");
    str.append(getCheckDefinition().trim());
    str.append(")");
    return str.toString();
  }

  /**
   * Dropping needs only the name, so unlike getPrefixText this still produces text when the
   * definition is empty.
   */
  public String getSuffixText() {
    if ( getName() == null || getName().trim().length() == 0) { return ""; }

    StringBuffer str = new StringBuffer();
    str.append("ALTER TABLE ");
    str.append(this.getRow().getDisplayPath());
    str.append("\n");
    str.append("   DROP CONSTRAINT ");
    str.append(this.getDisplayPath());
    return str.toString();
  }

  public String toDisplayString(){
    return this.getPrefixText() + "\n" + "\n" + this.getSuffixText();
  }

  public java.util.Vector getChildList() {
    java.util.Vector v = new java.util.Vector();
    return v;
  }


  public String getCheckDefinition() {
    return checkDefinition;
  }

  public void setCheckDefinition(String s) {
   checkDefinition = s;
  }

  /**
   * The list always holds two new nodes, built by createAction and createGroup.
   */
  public Vector getChildrenOrEmpty() {
    Vector v = new Vector();
    v.addElement(this.createAction());
    v.addElement(this.createGroup());
    return v;
  }

}
