package app.catalog;

import java.util.Vector;

import app.util.Messages;

public class JarFolderNode  extends ConstraintGroup { 
 
  /**
   * The section comes from the default parent, not from the wrapped node.
   */
  public DbContainer getSection() {
       return getDefaultParent().getSection();
  }

  public Vector   getChildren() {
      return getSection().getJarFiles();
  }

  public Domain getTreeGroup2() {
     return  wrapped;
  }

  protected PanelHolder createContext() {
     return PanelHolder.createWithA(this);
  }

   public JarFolderNode(Domain wrapped) {
    super(wrapped, Messages.getTextMessage("CV_JarFile_93"));
  }

 
}
