/*
 * Shows the jar files of a publication as a selectable list in one tab. The matching jars folder's
 * own tabbed editor is docked below it as secondary tabs. The constructor runs jbInit and then
 * postInit, and postInit creates tabbedEditPanel, which setDomain depends on afterwards. New,
 * delete and toolbar delete go to the visual database panel, while selection commands go to the
 * list panel.
 */
package COM.telvarel.ui.tabbed;

import c8e.e.LocaleManager;
import app.menu.SelectionEditor;
import app.menu.PubJarTarget;
import app.catalog.JarFileNode;
import app.catalog.Domain;
import app.rowset.IconRegistry;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubJarFilesPanel extends TabbedPubEditPanel
  implements PubJarTarget, SelectionEditor {
  public TabbedPubJarFilesPanel() {
    try {
      jbInit();
      postInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  public void jbInit() throws Exception
  {
    super.jbInit();
  }

  public void postInit()
  {
    // The list panel's primary tabs are shared with the ok/cancel panel, so adding this tab makes
    // it visible above the secondary tabs.
    addTab( LocaleManager.getTextMessage("CV_PublJarf"), domainsEditPanel);
    tabbedEditPanel = new TabbedJarFilesPanel();
    getOkCancelPanel().setSecondaryTabs( tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  public void setDomain( Domain artifact)
  {
    super.setDomain( artifact);
    if (artifact == null)
      return;
    domainsEditPanel.setDomains( artifact.getChildren());
    // The cast means any non-null domain given here must be a JarFileNode. The secondary editor is
    // driven by its section's jars folder, not by the node itself.
    tabbedEditPanel.setDomain( ((JarFileNode)artifact).getSection().getJarsFolder());
  }

  public void newPubJarFile()
  {
    getVisualDatabasePanel().newPubJarFile();
  } /* newPubJarFile */

  public Vector getSelectedDomains()
  {
    return domainsEditPanel.getSelectedDomains();
  } /* getSelectedDomains */

  public void deletePubJarFile() {
    deletePubJarFiles();
  } /* deletePubJarFile */

  public void deletePubJarFiles()
  {
    getVisualDatabasePanel().deletePubJarFiles();
  } /* deletePubJarFiles */

  public  void toolBarDelete()
  {
    deletePubJarFiles();
  } /* toolBarDelete */

  public  ImageIcon  getToolBarIcon ()
  {
    return  IconRegistry.getJarFileWithMenuIcon(this);
  } /* getToolBarIcon */

  public void selectAll()
  {
    domainsEditPanel.selectAll();
  } /* selectAll */

  public void deselectAll()
  {
    domainsEditPanel.deselectAll();
  } /* deselectAll */


} /* class TabbedPubJarFilesPanel */
