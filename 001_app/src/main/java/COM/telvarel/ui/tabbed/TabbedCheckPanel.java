/*
 * Edits a single check in two tabs, a check editor and an SQL statements view. setDomain binds
 * both tabs and turns edit mode on for a check that is not yet saved. ok saves through the check
 * editor and then the domain connection, and only on success rebinds both tabs and refreshes the
 * tree. Moving to the SQL tab first saves the check definition so the statements view matches it.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.CheckEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import app.catalog.Domain;
import app.dialogs.ExceptionDialog;
import app.menu.CheckActions;
import app.rowset.IconRegistry;
import c8e.e.LocaleManager;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedCheckPanel extends TabbedEditPanel implements CheckActions {
  CheckEditPanel checkEditPanel = new CheckEditPanel();
  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

  public TabbedCheckPanel() {
    try {
      jbInit();
      postInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    super.jbInit();

    getTabbedPane().addChangeListener(
      new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
          tabsStateChanged(e);
      }
    });

  }

  public void postInit() {
    addTab(LocaleManager.getTextMessage("CV_Chec_708"), checkEditPanel);
    addTab(LocaleManager.getTextMessage("CV_Sql_710"), statementsEditPanel);
  }
  
  /**
   * A null domain still reaches both tabs, but edit mode changes only for a real domain.
   */
  public void setDomain(Domain domain) {
    super.setDomain(domain);
    checkEditPanel.setDomain(domain);
    statementsEditPanel.setDomain(domain);
    if (domain == null) return;
    setEdits(!domain.isSaved());
  }
  
  /**
   * Needs a bound domain: it is marked removed, then handed back to the visual database panel to
   * restore.
   */
  public void cancel() {
    domain.markRemoved();
    setEdits(false);
    getVisualDatabasePanel().restoreDomain(domain);
  }
  
  /**
   * Only the check editor follows the edit flag; the statements tab is not told.
   */
  public void setEdits(boolean edits) {
    super.setEdits(edits);
    checkEditPanel.setEdits(edits);
  }
  
  public void endEdits() {
  }

  /**
   * A failed save keeps edit mode on so the user can correct the input and retry.
   */
  public boolean ok() {
    if (save()) {
      checkEditPanel.setDomain(domain);
      statementsEditPanel.setDomain(domain);
      setEdits(false);
      getVisualDatabasePanel().refreshTree(null, null);

      return true;
    }
    else {
      setEdits(true);
      return false;
    }

  }

  public boolean save() {
    endEdits();
    return saveToDisk();
  }
  
  public boolean saveToDisk() {
    // If the check editor rejects its fields, nothing is written and the edit flag is left
    // unchanged.
    if (!checkEditPanel.saveFields())
      return false;
    try {
      getDomainConnection().saveDomain(domain);
      setEdits(false);
      return true;
    }
    catch (Exception e) {
      // Errors from the domain connection are shown in a dialog and reported as false.
      new ExceptionDialog(getFrame(), e);
      return false;
    }
  }

  public ImageIcon getToolBarIcon() {
    return IconRegistry.getCheckWithMenuIcon(this);
  }

  public void newCheck() {
    getVisualDatabasePanel().newCheck();
  }

  public void deleteCheck() {
    getVisualDatabasePanel().deleteCheck();
  }

  public void toolBarDelete() {
    deleteCheck();
  }

  void tabsStateChanged(ChangeEvent e) {
    // when the SQL tab is selected, the check definition is saved
    if (getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel) {
      try {
        checkEditPanel.saveDefinition();
      }
      catch(Exception ex) {
        new ExceptionDialog(getFrame(), ex);
      }
    }
  }

}
