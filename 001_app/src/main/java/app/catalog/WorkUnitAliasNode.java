/*
 * Tree node labelled with a localized work-unit alias heading that lists only the kind-1 aliases
 * among the table's methods; its section comes from the wrapped AliasFolder.
 */
package app.catalog;

import java.util.Enumeration;
import java.util.Vector;

import c8e.e.LocaleManager;

public class WorkUnitAliasNode
   extends NamedNode {
   public Domain getTreeGroup2() {
      return node;
   }

   protected DomainContext createContext() {
      return DomainContext.createWithAltImagePanel(this);
   }

   public DbContainer getSection() {
      // The wrapped node must be an AliasFolder for this cast.
      return ((AliasFolder) node).getSection();
   }

   /**
    * Builds a new vector on each call, keeping method order: methods of kinds 0, 1, 1 yield the
    * second and third. Every element must be an AliasItem or the cast throws.
    */
   public Vector   getChildren() {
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
      super(domain, LocaleManager.getTextMessage("CV_WorkUnitAlias"));
   }
}
