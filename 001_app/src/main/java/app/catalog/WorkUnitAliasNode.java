package app.catalog;

import java.util.Enumeration;
import java.util.Vector;

import app.util.Messages;

public class WorkUnitAliasNode
   extends NamedNode {
   public Domain getTreeGroup2() {
      return node;
   }

   protected PanelHolder createContext() {
      return PanelHolder.createWithCx(this);
   }

   public DbContainer getSection() {
      // The node must be an AliasFolder, or the cast throws.
      return ((AliasFolder) node).getSection();
   }

   public Vector   getChildren() {
      // Only aliases of kind 1 are kept. MethodAliasNode takes kind 0 from the same list, so the
      // two nodes never list the same alias.
      Enumeration enumeration = getTable().getMethods().elements();
      Vector vector = new Vector();

      while (enumeration.hasMoreElements()) {
         AliasItem procAlias = (AliasItem) enumeration.nextElement();
         if (procAlias.getAliasKind() == 1) {
            vector.addElement(procAlias);
         }
      }
      return vector;
   }

   public WorkUnitAliasNode(Domain domain) {
      super(domain, Messages.getTextMessage("CV_WorkUnitAlias"));
   }
}
