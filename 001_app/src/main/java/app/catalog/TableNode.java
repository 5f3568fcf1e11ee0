/*
 * Tree group labelled with a localized tables heading whose wrapped object is the section; both
 * child getters return that section's tables.
 */
package app.catalog;

import java.util.Vector;

import c8e.e.LocaleManager;

public class TableNode extends ConstraintGroup {
 
 
 public Vector getChildrenOrEmpty() {
    return ((DbContainer) wrapped).getTables();
  }

  public DbContainer getSection() {
      return (DbContainer) wrapped;
  }

  public Vector   getChildren() {
      return getSection().getTables();
  }

   /**
    * Returns false as soon as one table has content and is not modified, otherwise true. Tables
    * (content, modified) and (content, unmodified) give false; tables without content are skipped,
    * so an empty list or contentless tables give true.
    */
   public boolean isChanged() {
     Vector vector = getChildren();
     Table procalias = null;
     for (int i = 0; i < vector.size(); i++) {
        Table procalias2 = (Table) vector.elementAt(i);
        if (procalias2.hasContent() && !(procalias2.isModified())) {
           return  false;
        }
     }
     return true;
  }

  public Domain getTreeGroup2() {
     return  wrapped;
  }

  protected DomainContext createContext() {
     return DomainContext.createWithSchemaIconAdapter(this);
  }

  public TableNode(Domain wrapped) {
     super(wrapped, LocaleManager.getTextMessage("CV_Tabl_136"));
  }
}
