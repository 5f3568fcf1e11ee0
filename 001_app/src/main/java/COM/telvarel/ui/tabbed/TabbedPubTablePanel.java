/*
 * Edits one publication table in a table tab and an SQL statements tab, with the underlying row's
 * table editor below as secondary tabs. Column edits in the table tab are flushed into the table
 * whenever another tab is selected, and again before each save. ok runs saveToDisk and then
 * reloads both tabs. cancel marks the table removed and refreshes it in the visual database panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubTableEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.e.LocaleManager;
import app.menu.PubTableActions;
import app.catalog.Domain;
import app.catalog.TableEditor;
import app.rowset.IconRegistry;
import app.dialogs.ExceptionDialog;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedPubTablePanel extends TabbedPubEditPanel
  implements PubTableActions {
  public TabbedPubTablePanel() {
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
    getTabbedPane().addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        tabs_stateChanged(e);
      }
    }
    );
  }

  public void postInit()
  {
    addTab(LocaleManager.getTextMessage("CV_PublTabl"), pubTableEditPanel);
    addTab(LocaleManager.getTextMessage("CV_Sql_780"), statementsEditPanel);
    tabbedEditPanel = new TabbedTablePanel();
    getOkCancelPanel().setSecondaryTabs( tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  PubTableEditPanel pubTableEditPanel = new PubTableEditPanel();

  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

  public void setDomain( Domain artifact)
  {
    super.setDomain( artifact);
    pubTableEditPanel.setDomain( artifact);
    statementsEditPanel.setDomain( artifact);
    if (artifact == null)
      return;
    tabbedEditPanel.setDomain( ((TableEditor)artifact).getRow());
    // A table that has never been saved opens with edits on.
    setEdits( !artifact.isSaved());
  }

  public ImageIcon getToolBarIcon ()
  {
    return IconRegistry.getTableWithMenuIcon(this);
  } /*  getToolBarIcon */

  public void newPubTable()
  {
    getVisualDatabasePanel().newPubTable();
  } /* newPubTable */

  public  void  toolBarDelete()
  {
    deletePubTable();
  } /* toolBarDelete */

  public void deletePubTable()
  {
    getVisualDatabasePanel().deletePubTable();
  } /* deletePubTable */

  public TableEditor getPubTable()
  {
    return (TableEditor) domain;
  } /* getPubTable */

  public void setEdits( boolean value)
  {
    super.setEdits( value);
    pubTableEditPanel.setEdits( value);
  } /* setEdits */

  public boolean  hasEdits  ()
  {
    // Only new tables can report edits; for any other table the flag is cleared first.
    if  (getPubTable() != null && getPubTable().isNotNew ())   {
      setEdits(false);
    }
    return edits;
  } /* hasEdits */

  public void cancel()
  {
    setEdits(false);
    getPubTable().markRemoved();
    getVisualDatabasePanel().refreshDomain( getPubTable());
  } /* cancel */

  public boolean ok()
  {
    if (save()) {
      setEdits(false);
      statementsEditPanel.setDomain( getPubTable());
      pubTableEditPanel.setPubTable( getPubTable());
      return true;
    }
    else {
      // After a failed save the edit flag is set again, because saveToDisk returns false without
      // clearing it.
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
      // Columns are flushed before saveDomain so the save includes them. After saving, the node is
      // detached, its keys are reset and the table view is refreshed, and only then are edits
      // cleared. Any exception shows an error dialog and returns false.
      pubTableEditPanel.saveColumnsForTable();
      getDomainConnection().saveDomain( getPubTable());
      getPubTable().detach();
      getPubTable().resetKeys();
      getVisualDatabasePanel().refreshTable(getPubTable());
      setEdits(false);
      return true;
    }
    catch (Exception e) {
      new ExceptionDialog( getFrame(), e);
      return false;
    }
  } /* saveToDisk */

  void tabs_stateChanged(ChangeEvent e) {
    // Leaving the table editor for any other tab pushes its column edits into the table. A failure
    // here is ignored, and saveToDisk repeats the same call before saving.
    if (!(getTabbedPane().getSelectedComponent() instanceof  PubTableEditPanel))
      try {
        pubTableEditPanel.saveColumnsForTable();
      }
      catch (Exception ex) {
      }
  }

} /* class TabbedPubTablePanel */
