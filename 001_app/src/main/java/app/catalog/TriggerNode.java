package app.catalog;

import java.util.Vector;

import app.util.Messages;

public class TriggerNode extends NamedNode {
   /**
    * The wrapped node must be a Publication, or this cast throws ClassCastException.
    */
   public DbContainer   getSection()          {
      return ((Publication) node).getSection();
   }

   public Domain   getTreeGroup2()          {
      return  node;
   }

   protected PanelHolder createContext() {
      return PanelHolder.createWithAp(this);
   }

   /**
    * Children are the triggers of the table this node belongs to.
    */
   public Vector   getChildren()      {
      return getTable().getTriggers();
   }

   public TriggerNode(Domain wrapped) {
      super(wrapped, Messages.getTextMessage("CV_Trigg_1141"));
   }
}
