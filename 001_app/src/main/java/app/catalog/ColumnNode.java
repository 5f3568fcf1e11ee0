/*
 * Tree group, labelled with the localized column heading, whose children are the table columns of
 * the wrapped object.
 */
package app.catalog;

import java.util.Vector;

import c8e.e.LocaleManager;

public class ColumnNode extends ConstraintGroup {
 
 public Vector getChildrenOrEmpty(){
      // The wrapped object must be a CheckConstraint2 for this cast.
      return ((CheckConstraint2) wrapped).getTableColumns();
  }

  public Domain getTreeGroup2() {
     return  wrapped;
  }

  public ColumnNode(Domain wrapped) {
      super(wrapped, LocaleManager.getTextMessage("CV_Colu"));
  }
}
