package app.catalog;

import java.util.Vector;

import app.util.Messages;

public class JarFileNode extends NamedNode  {
   public DbContainer   getSection()      {
      // The wrapped node must be a Publication, or this cast throws ClassCastException.
      return ((Publication) node).getSection();
   }

   public Domain   getTreeGroup2()          {
      return  node;
   }

   protected PanelHolder createContext() {
      return PanelHolder.createWithK(this);
   }

   public Vector   getChildren()      {
      return getTable().getJarFiles();
   }

   public JarFileNode(Domain wrapped) {
      super(wrapped, Messages.getTextMessage("CV_JarFile_122"));
   }
}
