/*
 * Shows all tables of a publication in a table-list tab, with the section's tables folder editor
 * as secondary tabs. Selection and the select-all commands go to that list panel, while new and
 * delete go to the visual database panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubTablesEditPanel;

import c8e.e.LocaleManager;
import app.menu.SelectionEditor;
import app.menu.PubTableActions2;
import app.catalog.Publication;
import app.catalog.Domain;
import app.catalog.TableNode3;
import app.rowset.IconRegistry;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubTablesPanel extends TabbedPubEditPanel
  implements PubTableActions2, SelectionEditor {
  public TabbedPubTablesPanel() {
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
    addTab( LocaleManager.getTextMessage("CV_PublTabl_781"), pubTablesEditPanel);
    tabbedEditPanel = new TabbedTablesPanel();
    getOkCancelPanel().setSecondaryTabs( tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  PubTablesEditPanel pubTablesEditPanel = new PubTablesEditPanel();

  public void setDomain( Domain artifact)
  {
    super.setDomain( artifact);
    // Casting null is legal, so the null check can follow the cast. A null domain clears the list
    // panel but leaves the secondary tabs unchanged.
    TableNode3 tables = (TableNode3)artifact;
    if (tables == null) {
        pubTablesEditPanel.setDomain( null);
        return;
    }
    // The list panel is given the Publication returned by getTable rather than the node, while the
    // secondary editor gets the tables folder.
    Publication pub = tables.getTable();
    pubTablesEditPanel.setDomain( pub);

    tabbedEditPanel.setDomain( tables.getSection().getTablesFolder());
  }

  public ImageIcon getToolBarIcon ()
  {
    return  IconRegistry.getTableWithMenuIcon(this);
  } /* getToolBarIcon */

  public void newPubTable()
  {
    getVisualDatabasePanel().newPubTable();
  } /* newPubTable */

  public void deletePubTables()
  {
    getVisualDatabasePanel().deletePubTables();
  } /* deletePubTables */

  public Vector getSelectedDomains()
  {
    return pubTablesEditPanel.getSelectedDomains();
  } /* getSelectedDomains */

  public  void toolBarDelete()
  {
    deletePubTables();
  } /* toolBarDelete */

  public void selectAll()
  {
    pubTablesEditPanel.selectAll();
  } /* selectAll */

  public void deselectAll()
  {
    pubTablesEditPanel.deselectAll();
  } /* deselectAll */

} /* class TabbedPubTablesPanel */
