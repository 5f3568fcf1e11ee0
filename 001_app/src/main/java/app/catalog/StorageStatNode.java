/*
 * Tree group labelled with a localized storage-statistics heading whose wrapped object is itself
 * the section, listing that section's storage statistics.
 */
package app.catalog;

import java.util.Vector;

import c8e.e.LocaleManager;

public class StorageStatNode
   extends ConstraintGroup {
   public DbContainer   getSection() {
      // The wrapped object must be a DbContainer or this cast throws ClassCastException.
      return (DbContainer) wrapped;
   }

   public Vector   getChildren() {
      return getSection().getStorageStats();
   }

   public Domain   getTreeGroup2() {
      return  wrapped;
   }

   protected DomainContext createContext() {
      return DomainContext.createWithAliasIconAdapter(this);
   }

   public StorageStatNode(Domain wrapped) {
      super(wrapped, LocaleManager.getTextMessage("CV_StorStat_119"));
   }
}
