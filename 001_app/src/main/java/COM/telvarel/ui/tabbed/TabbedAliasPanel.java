/*
 * Edits one alias in two tabs, an alias field editor and an SQL statements view, inside the tabbed
 * OK/Cancel frame that TabbedEditPanel supplies. setDomain gives the same domain to both tabs and
 * turns edit mode on for an alias that is not yet saved. ok copies the editor's fields into the
 * alias, checks the required names, then save writes the alias through the domain connection and
 * refreshes the tree. Switching to the SQL tab also copies the fields into the alias, so the
 * statements view sees the current input. Create and delete commands are passed to the visual
 * database panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.AliasEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import app.catalog.Alias;
import app.catalog.Domain;
import app.dialogs.ExceptionDialog;
import app.dialogs.MessageDialogs;
import app.menu.AliasCommands;
import app.rowset.IconRegistry;
import c8e.e.LocaleManager;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedAliasPanel extends TabbedEditPanel implements AliasCommands {
  BorderLayout borderLayout = new BorderLayout();
  AliasEditPanel aliasEditPanel = new AliasEditPanel();
  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

  public TabbedAliasPanel() {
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
    // The alias editor is added first, so it sits at index 0, which getDefaultHelpPanel in the
    // superclass uses as the default help panel; the SQL tab is index 1.
    addTab(LocaleManager.getTextMessage("CV_Alia_702"), aliasEditPanel);
    addTab(LocaleManager.getTextMessage("CV_Sql"), statementsEditPanel);
  }

  /**
   * Both tabs receive the domain even when it is null, but edit mode changes only for a non-null
   * domain, and an unsaved alias opens ready for editing.
   */
  public void setDomain(Domain domain) {
    super.setDomain(domain);
    aliasEditPanel.setDomain(domain);
    statementsEditPanel.setDomain(domain);
    if (domain == null) return;

    setEdits(!domain.isSaved());
  }

  /**
   * The flag goes to the superclass, which also updates the OK/Cancel panel, and to the alias
   * editor; the statements panel is not told.
   */
  public void setEdits(boolean edits) {
    super.setEdits(edits);
    aliasEditPanel.setEdits(edits);
  }

  /**
   * Empty hook that save and hasEdits call before they read state, so nothing is flushed here.
   */
  public void endEdits() {
  }

  /**
   * Once the bound domain reports isNotNew, the edit flag is cleared before it is returned, so
   * such a domain always yields false; with no domain the current flag is returned unchanged.
   */
  public boolean hasEdits() {
    endEdits();

    if (domain != null)
      if (domain.isNotNew()) setEdits(false);

    return edits;
  }

  /**
   * Needs a bound domain: the alias is marked removed before the visual database panel is asked to
   * restore it.
   */
  public void cancel() {
    domain.markRemoved();
    setEdits(false);
    getVisualDatabasePanel().restoreDomain(domain);
  }

  /**
   * Fields are copied into the alias first so that every check below sees the current input; if
   * copying throws, the method returns false with only a printed stack trace and no dialog.
   */
  public boolean ok() {
    try {
      aliasEditPanel.saveFields((Alias) domain);
    }
    catch(Exception e) {
      e.printStackTrace();
      return false;
    }

    // The tree is refreshed before validation, so it shows the entered values even when a check
    // below fails.
    getVisualDatabasePanel().refreshTree(null, null);

    if (domain.getName().length()==0) {
      MessageDialogs.showMessage( getFrame(),
        LocaleManager.getTextMessage("CV_MustEnterAliasName"),
        LocaleManager.getTextMessage("CV_Erro_705"), MessageDialogs.MSG_ERROR);
      return false;
    }

    if (((Alias)domain).getJavaClassName().length()==0) {
      MessageDialogs.showMessage( getFrame(),
        LocaleManager.getTextMessage("CV_MustEnterClassName"),
        LocaleManager.getTextMessage("CV_Erro_705"), MessageDialogs.MSG_ERROR);
      return false;
    }

    // Alias type 0 needs only a method name; type 1 also needs a target class name and a target
    // method name; any other type gets no extra checks.
    switch (((Alias)domain).getAliasType()) {
      case 0:
        if (((Alias)domain).getMethodName().length()==0) {
          MessageDialogs.showMessage( getFrame(),
            LocaleManager.getTextMessage("CV_MustEnterMethodName"),
            LocaleManager.getTextMessage("CV_Erro_705"), MessageDialogs.MSG_ERROR);
          return false;
        }
        break;
      case 1:
        if (((Alias)domain).getMethodName().length()==0) {
          MessageDialogs.showMessage( getFrame(),
            LocaleManager.getTextMessage("CV_MustEnteAliaNameSour"),
            LocaleManager.getTextMessage("CV_Erro_705"), MessageDialogs.MSG_ERROR);
          return false;
        }
        if (((Alias)domain).getTargetClassName().length() == 0) {
          MessageDialogs.showMessage( getFrame(),
            LocaleManager.getTextMessage("CV_MustEnterTargetClassName"),
            LocaleManager.getTextMessage("CV_Erro_705"), MessageDialogs.MSG_ERROR);
          return false;
        }
        if (((Alias)domain).getTargetMethodName().length() == 0) {
          MessageDialogs.showMessage( getFrame(),
            LocaleManager.getTextMessage("CV_MustEnterTargetMethodName"),
            LocaleManager.getTextMessage("CV_Erro_705"), MessageDialogs.MSG_ERROR);
          return false;
        }
        break;
    }

    // On success the statements tab is rebound so it reflects the saved alias; on failure edit
    // mode stays on so the user can correct and retry.
    if (save()) {
      statementsEditPanel.setDomain(domain);
      setEdits(false);
      return true;
    }

    setEdits(true);

    return false;
  }

  /**
   * The editor is made read-only only after a successful write, while the tree is refreshed in
   * both cases.
   */
  public boolean save() {
    endEdits();
    boolean saved = saveToDisk();
    if (saved) aliasEditPanel.setEditableFalse();
    getVisualDatabasePanel().refreshTree(null, null);
    return saved;
  }

  /**
   * Any failure from the domain connection is shown in an exception dialog and reported as false,
   * leaving the edit flag as it was.
   */
  public boolean saveToDisk() {
    try {
      getDomainConnection().saveAlias((Alias) domain);
      setEdits(false);
      return true;
    }
    catch (Exception e) {
      new ExceptionDialog(getFrame(), e);
      return false;
    }
  }

  public ImageIcon getToolBarIcon() {
    return IconRegistry.getAliasWithMenuIcon(this);
  }

  public void toolBarDelete() {
    deleteAlias();
  }

  public void deleteAlias() {
    getVisualDatabasePanel().deleteAlias();
  }

  public void newAlias() {
    getVisualDatabasePanel().newAlias();
  }

  public void newClassAlias() {
    getVisualDatabasePanel().newClassAlias();
  }

  public void newMethodAlias() {
    getVisualDatabasePanel().newMethodAlias();
  }

  public void  newAggregate() {
    getVisualDatabasePanel().newAggregate();
  }

  public void newWorkUnit() {
    getVisualDatabasePanel().newWorkUnit();
  }

  public AliasEditPanel getAliasEditPanel() {
    return aliasEditPanel;
  }

  void tabsStateChanged(ChangeEvent e) {
    // when the SQL tab is selected, the edited fields are stored in the alias
    if (getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel) {
      try {
         aliasEditPanel.saveFields((Alias) domain);
      }
      catch(Exception ex) {
         // The error is shown, but the tab change is not undone.
         new ExceptionDialog(getFrame(), ex);
      }

    }
  }

}
