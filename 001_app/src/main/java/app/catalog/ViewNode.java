/*
 * Tree group labelled with a localized views heading whose wrapped object is the section;
 * getChildren and getChildrenOrEmpty both return that section's views.
 */
package app.catalog;

import java.util.Vector;

import c8e.e.LocaleManager;

public class ViewNode extends ConstraintGroup {
 
  public Vector getChildrenOrEmpty(){
      // The wrapped object must be a DbContainer for this cast.
      return ((DbContainer) wrapped).getViews();
  }

  public DbContainer getSection() {
      return ((DbContainer) wrapped);
  }

  public Vector getChildren() {
      return getSection().getViews();
  }

  protected DomainContext createContext() {
     return DomainContext.createWithAliasNode2(this);
  }

  public Domain getTreeGroup2() {
     return  wrapped;
  }

  public ViewNode(Domain wrapped) {
     super(wrapped, LocaleManager.getTextMessage("CV_View_142"));
  }
}
