/*
 * Tree node, labelled with a localized jar-file heading, whose children are the jar files of the
 * table from getTable; its section comes from the wrapped Publication.
 */
package app.catalog;

import java.util.Vector;

import c8e.e.LocaleManager;

public class JarFileNode extends NamedNode  {
   public DbContainer   getSection()      {
      // The wrapped node must be a Publication or this cast throws ClassCastException.
      return ((Publication) node).getSection();
   }

   public Domain   getTreeGroup2()          {
      return  node;
   }

   protected DomainContext createContext() {
      return DomainContext.createWithConstraintNode(this);
   }

   public Vector   getChildren()      {
      return getTable().getJarFiles();
   }

   public JarFileNode(Domain wrapped) {
      super(wrapped, LocaleManager.getTextMessage("CV_JarFile_122"));
   }
}
