/*
 * Shows the checks of the bound domain, taken from its children, in one table tab; create, delete
 * and selection commands go to the visual database panel or to the inherited table.
 */
package COM.telvarel.ui.tabbed;

import app.catalog.Domain;
import app.menu.SelectionEditor;
import app.menu.CheckListActions;
import app.rowset.IconRegistry;
import c8e.e.LocaleManager;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedChecksPanel extends TabbedEditPanel
implements CheckListActions, SelectionEditor {
  public TabbedChecksPanel() {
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
  }

  public void postInit() {
    addTab(LocaleManager.getTextMessage("CV_Chec_711"), domainsEditPanel);
  }

  public void setDomain(Domain domain) {
    super.setDomain(domain);
    // For a null domain the superclass has already emptied the table.
    if (domain == null) return;
    domainsEditPanel.setDomains(domain.getChildren());
  }

  public void newCheck() {
    getVisualDatabasePanel().newCheck();
  }

  public Vector getSelectedDomains() {
    return domainsEditPanel.getSelectedDomains();
  }

  public void deleteChecks() {
    getVisualDatabasePanel().deleteChecks();
  }

  /**
   * The toolbar delete button removes the selected checks through the visual database panel.
   */
  public void toolBarDelete() {
    deleteChecks();
  }

  public ImageIcon getToolBarIcon() {
    return IconRegistry.getCheckWithMenuIcon(this);
  }

  public void selectAll() {
    domainsEditPanel.selectAll();
  }

  public void deselectAll() {
    domainsEditPanel.deselectAll();
  }

}
