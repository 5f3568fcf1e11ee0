/*
 * A general one-tab table of domains, optionally backed by a caller-supplied table model, whose
 * rows and tab title are set from outside rather than from a bound domain.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.e.LocaleManager;
import app.menu.SelectionEditor;

import java.util.Vector;

import javax.swing.table.TableModel;

public class TabbedDomainsPanel extends TabbedEditPanel implements SelectionEditor {

  public TabbedDomainsPanel() {
    this(null);
  }

  public TabbedDomainsPanel(TableModel model) {

    if (model != null) {
      // This replaces the table made by the superclass field initializer, before postInit adds it,
      // so the added tab shows this table.
      domainsEditPanel = new DomainsEditPanel(model);
    }
    else {
      domainsEditPanel = new DomainsEditPanel();
    }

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
    addTab(LocaleManager.getTextMessage("CV_Gene_716"), domainsEditPanel);
  }

  public void setDomains(Vector domains) {
    if (domains == null) {
      // Null becomes an empty vector, so the table is emptied instead of receiving null.
      domainsEditPanel.setDomains(new Vector(1,1));
      return;
    }
    domainsEditPanel.setDomains(domains);
  }

  /**
   * Sets the first tab's title; the component name itself is not stored.
   */
  public void setName(String name) {
    setTabName(0, name);
  }

  public void setTabName(int index, String name) {
    getTabbedPane().setTitleAt(index, name);
  }

  public void setTableModel(TableModel model) {
    domainsEditPanel.setModel(model);
  }

  public void selectAll() {
    domainsEditPanel.selectAll();
  }

  public void deselectAll() {
    domainsEditPanel.deselectAll();
  }
}
