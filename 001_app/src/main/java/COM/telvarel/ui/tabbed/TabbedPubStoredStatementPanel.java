/*
 * Edits one publication stored statement in a statement tab and an SQL statements tab, with the
 * statement item's own tabbed editor below as secondary tabs. setEdits passes the edit flag on to
 * the statement editor. ok saves through saveToDisk and then reloads both tabs from the saved
 * node. cancel marks the node removed and asks the visual database panel to refresh it.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubStoredStatementEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.e.LocaleManager;
import app.menu.PubStoredStatementActions;
import app.catalog.StatementNode;
import app.catalog.Domain;
import app.rowset.IconRegistry;
import app.dialogs.ExceptionDialog;

import javax.swing.ImageIcon;

public class TabbedPubStoredStatementPanel extends TabbedPubEditPanel
  implements PubStoredStatementActions
{
  public TabbedPubStoredStatementPanel() {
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
    addTab(LocaleManager.getTextMessage("CV_PublStorStat"), pubStoredStatementEditPanel);
    addTab(LocaleManager.getTextMessage("CV_Sql_775"), statementsEditPanel);
    tabbedEditPanel = new TabbedStoredStatementPanel();
    getOkCancelPanel().setSecondaryTabs( tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  PubStoredStatementEditPanel pubStoredStatementEditPanel =
    new PubStoredStatementEditPanel();

  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

  public void setDomain( Domain artifact)
  {
    super.setDomain( artifact);
    pubStoredStatementEditPanel.setDomain( artifact);
    statementsEditPanel.setDomain( artifact);
    if (artifact == null)
      return;
    tabbedEditPanel.setDomain( ((StatementNode)artifact).getItem());
    // A statement that has not been saved opens with edits on, so it stays pending until ok or
    // cancel.
    setEdits( !artifact.isSaved());
  }

  public StatementNode getPubStoredStatement()
  {
    return (StatementNode) domain;
  }

  public ImageIcon getToolBarIcon()
  {
    return IconRegistry.getStoredStatementWithMenuIcon(this);
  }

  public void newPubStoredStatement()
  {
    getVisualDatabasePanel().newPubStoredStatement();
  } /* newPubStoredStatement */

  public void deletePubStoredStatement()
  {
    getVisualDatabasePanel().deletePubStoredStatement();
  } /* deletePubStoredStatement */

  public void  toolBarDelete ()
  {
    deletePubStoredStatement();
  } /* toolBarDelete */

  public void setEdits( boolean value)
  {
    super.setEdits( value);
    pubStoredStatementEditPanel.setEdits( value);
  } /* setEdits */

  public boolean  hasEdits  ()
  {
    // Only new statements can report edits. For any node that is not new, the flag is cleared
    // before it is returned.
    if  (getPubStoredStatement() != null && getPubStoredStatement().isNotNew ())   {
      setEdits(false);
    }
    return edits;
  } /* hasEdits */

  public void cancel()
  {
    setEdits(false);
    // Marks the node removed before the refresh, so the refreshed view reflects the removal.
    getPubStoredStatement().markRemoved();
    getVisualDatabasePanel().refreshDomain( getPubStoredStatement());
  } /* cancel */

  public boolean ok()
  {
    if (save()) {
      setEdits(false);
      statementsEditPanel.setDomain( getPubStoredStatement());
      pubStoredStatementEditPanel.setPubStoredStatement( getPubStoredStatement());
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
      // Writes through the domain connection, then detaches the node and clears edits. Any
      // exception opens an error dialog and returns false.
      getDomainConnection().saveDomain( getPubStoredStatement());
      getPubStoredStatement().detach();
      setEdits(false);
      return true;
    }
    catch (Exception e) {
      new ExceptionDialog( getFrame(), e);
      return false;
    }
  } /* saveToDisk */

} /* class TabbedPubStoredStatementPanel */
