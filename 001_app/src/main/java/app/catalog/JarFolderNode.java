/*
 * Tree group labelled with a localized jar-file heading that lists the section's jar files,
 * finding the section through the default parent and building its context with
 * createWithClusterIconAdapter.
 */
package app.catalog;

import java.util.Vector;

import c8e.e.LocaleManager;

public class JarFolderNode  extends ConstraintGroup { 
 
  public DbContainer getSection() {
       return getDefaultParent().getSection();
  }

  public Vector   getChildren() {
      // The section is looked up on each call, so the children follow the current default parent.
      return getSection().getJarFiles();
  }

  public Domain getTreeGroup2() {
     return  wrapped;
  }

  protected DomainContext createContext() {
     return DomainContext.createWithClusterIconAdapter(this);
  }

   public JarFolderNode(Domain wrapped) {
    super(wrapped, LocaleManager.getTextMessage("CV_JarFile_93"));
  }

 
}
