/*
 * Tree node, labelled with a localized storage-statistics heading, listing the storages of the
 * table from getTable; its section comes from the wrapped Publication.
 */
package app.catalog;

import java.util.Vector;

import c8e.e.LocaleManager;

public class StorageNode
   extends NamedNode {
   public DbContainer   getSection() {
      // The wrapped node must be a Publication for this cast.
      return ((Publication) node).getSection();
   }

   public Domain   getTreeGroup2() {
      return  node;
   }

   protected DomainContext createContext() {
      return DomainContext.createWithViewEditorItem(this);
   }

   public Vector   getChildren() {
      return getTable().getStorages();
   }

   public StorageNode(Domain domain) {
      super(domain, LocaleManager.getTextMessage("CV_StorStat_119"));
   }
}
