/*
 * Edits a single publication key in a key editor tab and an SQL statements tab, with the
 * referenced table's tabbed editor shown below as secondary tabs. Edits are always off here:
 * setDomain and hasEdits both clear the flag, and new and delete are disabled.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubKeyEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.e.LocaleManager;
import app.catalog.Domain;
import app.catalog.PublicationTableNode;
import app.rowset.IconRegistry;

import javax.swing.ImageIcon;

public class TabbedPubKeyPanel extends TabbedPubEditPanel
{
  public TabbedPubKeyPanel() {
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
    addTab(LocaleManager.getTextMessage("CV_PublKey"), pubKeyEditPanel);
    addTab( LocaleManager.getTextMessage("CV_Sql_764"), statementsEditPanel);
    tabbedEditPanel = new TabbedKeyPanel();
    getOkCancelPanel().setSecondaryTabs( tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  PubKeyEditPanel pubKeyEditPanel = new PubKeyEditPanel();

  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

  public void setDomain( Domain artifact)
  {
    super.setDomain( artifact);
    // Both child panels receive the domain before the null check, so a null domain clears them as
    // well.
    pubKeyEditPanel.setDomain( artifact);
    statementsEditPanel.setDomain( artifact);
    if (artifact == null)
      return;
    // The cast requires a PublicationTableNode, and the secondary tabs follow the table it refers
    // to.
    tabbedEditPanel.setDomain( ((PublicationTableNode)artifact).getTableRef());
    setEdits(false);
  }

  public PublicationTableNode getPubKey()
  {
    return (PublicationTableNode) domain;
  }

  public ImageIcon getToolBarIcon ()
  {
    return IconRegistry.getKeyWithMenuIcon(this);
  }

  public void setEdits( boolean value)
  {
    super.setEdits( value);
    pubKeyEditPanel.setEdits( value);
  } /* setEdits */

  /**
   * Never reports pending changes, and it resets the edit flag on every call.
   */
  public boolean  hasEdits  ()
  {
    setEdits(false);
    return false;
  } /* hasEdits */

  public boolean enableNew()
  {
    return false;
  } /* enableNew */

  public boolean enableDelete()
  {
    return false;
  } /* enableDelete */


} /* class TabbedPubKeyPanel */
