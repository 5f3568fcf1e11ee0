/*
 * Lists the aliases of a group in one table tab whose title is the group's name. setDomain fills
 * the inherited domains table from an AliasGroup's tables or a ConstraintGroup's children. Each
 * time the panel is shown, the title is reset from the visual database panel's current domain.
 * Create, delete and selection commands go to the visual database panel or to the table.
 */
package COM.telvarel.ui.tabbed;

import app.catalog.AliasGroup;
import app.catalog.ConstraintGroup;
import app.catalog.Domain;
import app.menu.AliasListActions;
import app.menu.SelectionEditor;
import app.rowset.IconRegistry;
import c8e.e.LocaleManager;

import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedAliasesPanel extends TabbedEditPanel
    implements AliasListActions, SelectionEditor {

  public TabbedAliasesPanel() {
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

    // Both listeners registered here end in UpdateTabTitle when the panel is shown, so the title
    // tracks the current domain on every show.
    addComponentListener(
      new java.awt.event.ComponentAdapter() {
        public void componentShown(ComponentEvent e) {
          UpdateTabTitle();
        }
      }
    );

    addComponentListener(
      new java.awt.event.ComponentAdapter() {
        public void componentShown(ComponentEvent e) {
          TabbedAliasesPanel.this.componentShown(e);
        }
      }
    );
  }

  public void postInit() {
    addTab(LocaleManager.getTextMessage("CV_Alia_700"), domainsEditPanel);
  }

  public void setDomain(Domain domain) {
    super.setDomain(domain);
    if (domain == null) return;

    // For any other domain type the table keeps its previous rows and only the tab title changes.
    if (domain instanceof AliasGroup) {
      domain.getSection();
      domainsEditPanel.setDomains(((AliasGroup)domain).getTables());
    }
    else if (domain instanceof ConstraintGroup) {
      domainsEditPanel.setDomains(domain.getChildren());
    }
    tabbedOkCancelPanel.getTabbedPane().setTitleAt(0, domain.getName());
  }

  /**
   * The bound domain is returned as a ConstraintGroup; the result is null when it is an AliasGroup
   * or when no domain is bound.
   */
  public ConstraintGroup getAliasSubGroup() {
    return (domain instanceof AliasGroup) ? null : (ConstraintGroup) domain;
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

  public Vector getSelectedDomains() {
    return domainsEditPanel.getSelectedDomains();
  }

  public void deleteAliases() {
    getVisualDatabasePanel().deleteAliases();
  }

  public void toolBarDelete() {
    deleteAliases();
  }

  public ImageIcon getToolBarIcon() {
    return IconRegistry.getAliasWithMenuIcon(this);
  }

  public void selectAll() {
    domainsEditPanel.selectAll();
  }

  public void deselectAll() {
    domainsEditPanel.deselectAll();
  }

  void componentShown(ComponentEvent e) {
    UpdateTabTitle();
  }

    /**
     * The title comes from the visual database panel's current domain, not from this panel's bound
     * domain.
     */
    public void UpdateTabTitle(){
        Domain dom = getVisualDatabasePanel().getCurrentDomain();
        tabbedOkCancelPanel.getTabbedPane().setTitleAt(0, dom.getName());
    }
}
