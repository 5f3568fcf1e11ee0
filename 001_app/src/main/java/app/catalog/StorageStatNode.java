package app.catalog;

import java.util.Vector;

import app.util.Messages;

public class StorageStatNode
   extends ConstraintGroup {
   /**
    * The wrapped node must be a DbContainer. StorageNode is shown under the same message label.
    */
   public DbContainer   getSection() {
      return (DbContainer) wrapped;
   }

   public Vector   getChildren() {
      return getSection().getStorageStats();
   }

   public Domain   getTreeGroup2() {
      return  wrapped;
   }

   protected PanelHolder createContext() {
      return PanelHolder.createWithAo(this);
   }

   public StorageStatNode(Domain wrapped) {
      super(wrapped, Messages.getTextMessage("CV_StorStat_119"));
   }
}
