/*
 * Tree node, labelled with a localized trigger heading, listing the triggers of the table from
 * getTable; its section comes from the wrapped Publication.
 */
package app.catalog;

import java.util.Vector;

import c8e.e.LocaleManager;

public class TriggerNode extends NamedNode {
   public DbContainer   getSection()          {
      return ((Publication) node).getSection();
   }

   public Domain   getTreeGroup2()          {
      return  node;
   }

   protected DomainContext createContext() {
      // Context built by createWithMethodIconAdapter on this node.
      return DomainContext.createWithMethodIconAdapter(this);
   }

   public Vector   getChildren()      {
      return getTable().getTriggers();
   }

   public TriggerNode(Domain wrapped) {
      super(wrapped, LocaleManager.getTextMessage("CV_Trigg_1141"));
   }
}
