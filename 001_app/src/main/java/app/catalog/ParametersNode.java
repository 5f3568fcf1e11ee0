/*
 * Folder node with a localized label whose children are the columns of the wrapped node, which
 * must be a TableEditor; it reports that node as its tree group.
 */
package app.catalog;

import c8e.e.LocaleManager;

import java.util.Vector;

public class ParametersNode extends ConstraintGroup {

  public ParametersNode(Domain owner) {
    super(owner, LocaleManager.getTextMessage("CV_Para"));
  }

  public Vector getChildrenOrEmpty(){
    return ((TableEditor) wrapped).getColumns();
  }

  public Domain getTreeGroup2(){
    return wrapped;
  }

}
