package app.menu;

/**
 * Column and table actions for menus that cast their handler to TableItemActions.
 */
public interface TableItemActions extends MenuTarget {
  public void newColumn();
  public void deleteColumn();
  public void deleteTable();
  public void exportColumnHolder();
  public void importColumnHolder();
  public void newIndex();
  public void newPrimaryKey();
  public void newCheck();
  public void newTable();
}
