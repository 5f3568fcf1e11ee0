package app.catalog;

import java.util.Vector;

import app.util.Messages;

public class ViewNode extends ConstraintGroup {
 
  /**
   * The wrapped node must be a DbContainer. getChildren reaches the same view list through
   * getSection.
   */
  public Vector getChildrenOrEmpty(){
      return ((DbContainer) wrapped).getViews();
  }

  public DbContainer getSection() {
      return ((DbContainer) wrapped);
  }

  public Vector getChildren() {
      return getSection().getViews();
  }

  protected PanelHolder createContext() {
     return PanelHolder.createWithH(this);
  }

  public Domain getTreeGroup2() {
     return  wrapped;
  }

  public ViewNode(Domain wrapped) {
     super(wrapped, Messages.getTextMessage("CV_View_142"));
  }
}
