/*
 * Edits one publication trigger in a trigger tab and an SQL statements tab, with the trigger's own
 * tabbed editor below as secondary tabs. setEdits passes the edit flag on to the trigger editor.
 * ok saves through saveToDisk and then hands the saved node to both tabs again. cancel marks the
 * trigger removed and asks the visual database panel to refresh it.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubTriggerEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.e.LocaleManager;
import app.menu.PubTriggerItemActions;
import app.catalog.Domain;
import app.catalog.TriggerNode4;
import app.rowset.IconRegistry;
import app.dialogs.ExceptionDialog;

import javax.swing.ImageIcon;

public class TabbedPubTriggerPanel extends TabbedPubEditPanel
  implements PubTriggerItemActions
{
  public TabbedPubTriggerPanel() {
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
    addTab(LocaleManager.getTextMessage("CV_PubliTrigg"), pubTriggerEditPanel);
    addTab(LocaleManager.getTextMessage("CV_Sql_775"), statementsEditPanel);
    tabbedEditPanel = new TabbedTriggerPanel();
    getOkCancelPanel().setSecondaryTabs( tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  PubTriggerEditPanel pubTriggerEditPanel = new PubTriggerEditPanel();

  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

  public void setDomain( Domain artifact)
  {
    super.setDomain( artifact);
    // Both tabs get the domain before the null check, so a null domain clears them.
    this.pubTriggerEditPanel.setDomain( artifact);
    statementsEditPanel.setDomain( artifact);
    if (artifact == null)
      return;
    this.tabbedEditPanel.setDomain( ((TriggerNode4)artifact).getTrigger());
    // A trigger that has not been saved starts with edits on.
    setEdits( !artifact.isSaved());
  }

  public TriggerNode4 getPubTrigger()
  {
    return (TriggerNode4) domain;
  }

  public ImageIcon getToolBarIcon ()
  {
    return IconRegistry.getTriggerWithMenuIcon(this);
  } /* getToolBarIcon */

  public void newPubTrigger()
  {
    getVisualDatabasePanel().newPubTrigger();
  } /* newPubTrigger */

  public void deletePubTrigger()
  {
    getVisualDatabasePanel().deletePubTrigger();
  } /* deletePubTrigger */

  public  void toolBarDelete()
  {
    deletePubTrigger();
  } /* toolBarDelete */

  public void setEdits( boolean value)
  {
    super.setEdits( value);
    pubTriggerEditPanel.setEdits( value);
  } /* setEdits */

  public boolean  hasEdits  ()
  {
    // Only a new trigger keeps its edit flag; for any other trigger the flag is cleared before
    // returning.
    if  (this.getPubTrigger() != null && this.getPubTrigger().isNotNew())   {
       setEdits(false);
     }
    return edits;
  } /* hasEdits */

  public void cancel()
  {
    setEdits(false);
    // Marks the node removed before the refresh, so the refreshed view reflects the removal.
    getPubTrigger().markRemoved();
    getVisualDatabasePanel().refreshDomain( getPubTrigger());
  } /* cancel */

  public boolean ok()
  {
    if (save()) {
      setEdits(false);
      this.statementsEditPanel.setDomain( getPubTrigger());
      this.pubTriggerEditPanel.setDomain( getPubTrigger());
      return true;
    }
    else {
      // After a failed save the edit flag is set again, because saveToDisk returns false without
      // touching it.
      setEdits(true);
      return false;
    }
  } /* ok */

  public boolean save()
  {
    return saveToDisk();
  } /* save */

  public boolean saveToDisk()
  {
    try {
      // Saves, detaches, then clears edits. Any exception opens an error dialog and yields false.
      getDomainConnection().saveDomain( getPubTrigger());
      getPubTrigger().detach();
      setEdits(false);
      return true;
    }
    catch (Exception e) {
      new ExceptionDialog( getFrame(), e);
      return false;
    }
  } /* saveToDisk */

} /* class TabbedPubTriggerPanel */
