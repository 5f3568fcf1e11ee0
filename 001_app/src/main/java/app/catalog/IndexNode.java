/*
 * Tree group, labelled with the localized index heading, listing the indexes of the row from
 * getRow, with its section taken from the default parent.
 */
package app.catalog;

import java.util.Vector;

import c8e.e.LocaleManager;

public class IndexNode
   extends ConstraintGroup {
   public DbContainer   getSection() {
      // Delegates to the default parent, so that parent has to be set before the section is
      // requested.
      return getDefaultParent().getSection();
   }

   public Domain   getTreeGroup2() {
      return  wrapped;
   }

   protected DomainContext createContext() {
      return DomainContext.createWithAliasNode(this);
   }

   public Vector   getChildren() {
      return getRow().getIndexes();
   }

   public IndexNode(Domain wrapped) {
      super(wrapped, LocaleManager.getTextMessage("CV_Inde"));
   }
}
