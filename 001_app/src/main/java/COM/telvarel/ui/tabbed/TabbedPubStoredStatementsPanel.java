/*
 * Lists the stored statements of a publication in one tab and shows the section's storage folder
 * editor as secondary tabs. postInit must run before setDomain because it creates tabbedEditPanel
 * and links its primary tabs into this panel's ok/cancel panel. Single delete, plural delete and
 * toolbar delete all call deletePubStoredStatements on the visual database panel.
 */
package COM.telvarel.ui.tabbed;

import c8e.e.LocaleManager;
import app.menu.SelectionEditor;
import app.menu.PubStoredStatementListActions;
import app.catalog.StorageNode;
import app.catalog.Domain;
import app.rowset.IconRegistry;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubStoredStatementsPanel extends TabbedPubEditPanel
  implements  PubStoredStatementListActions, SelectionEditor {
  public TabbedPubStoredStatementsPanel() {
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
    addTab( LocaleManager.getTextMessage("CV_PublStorStat_776"), domainsEditPanel);
    tabbedEditPanel = new TabbedStoredStatementsPanel();
    getOkCancelPanel().setSecondaryTabs( tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  public void setDomain( Domain artifact)
  {
    super.setDomain( artifact);
    // With a null domain only the base class is updated, so the list and the secondary tabs keep
    // their previous contents.
    if (artifact == null)
      return;
    domainsEditPanel.setDomains( artifact.getChildren());
    // Requires a StorageNode, whose section supplies the storage folder for the secondary editor.
    tabbedEditPanel.setDomain( ((StorageNode)artifact).getSection().getStorageFolder());
  }

  public void newPubStoredStatement()
  {
    getVisualDatabasePanel().newPubStoredStatement();
  } /* newPubStoredStatement */

  public Vector getSelectedDomains()
  {
    return domainsEditPanel.getSelectedDomains();
  } /* getSelectedDomains */

  public void deletePubStoredStatement()
  {
    deletePubStoredStatements();
  } /* deletePubStoredStatement */

  public void deletePubStoredStatements()
  {
    getVisualDatabasePanel().deletePubStoredStatements();
  } /* deletePubStoredStatements */

  public  void toolBarDelete()
  {
    deletePubStoredStatements();
  } /* toolBarDelete */

  public void selectAll()
  {
    domainsEditPanel.selectAll();
  } /* selectAll */

  public void deselectAll()
  {
    domainsEditPanel.deselectAll();
  } /* deselectAll */



  public  ImageIcon  getToolBarIcon ()
  {
    return  IconRegistry.getStoredStatementWithMenuIcon(this);
  } /* getToolBarIcon */

} /* class TabbedPubStoredStatementsPanel */
