package app.catalog;

import java.util.Vector;

import app.util.Messages;

public class StorageNode
   extends NamedNode {
   /**
    * The wrapped node must be a Publication. This node uses the same label as StorageStatNode.
    */
   public DbContainer   getSection() {
      return ((Publication) node).getSection();
   }

   public Domain   getTreeGroup2() {
      return  node;
   }

   protected PanelHolder createContext() {
      return PanelHolder.createWithCt(this);
   }

   public Vector   getChildren() {
      return getTable().getStorageStats();
   }

   public StorageNode(Domain domain) {
      super(domain, Messages.getTextMessage("CV_StorStat_119"));
   }
}
