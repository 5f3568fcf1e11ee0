package app.catalog;

import java.util.Vector;

import app.util.Messages;

public class IndexNode
   extends ConstraintGroup {
   public DbContainer   getSection() {
      return getDefaultParent().getSection();
   }

   public Domain   getTreeGroup2() {
      return  wrapped;
   }

   protected PanelHolder createContext() {
      return PanelHolder.createWithCc(this);
   }

   /**
    * Children come from getRow, while the section comes from the default parent.
    */
   public Vector   getChildren() {
      return getRow().getIndexes();
   }

   public IndexNode(Domain wrapped) {
      super(wrapped, Messages.getTextMessage("CV_Inde"));
   }
}
