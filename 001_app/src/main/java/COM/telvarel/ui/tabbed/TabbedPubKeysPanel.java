/*
 * Lists the foreign keys of a publication in one tab and shows the owning row's key folder editor
 * as secondary tabs. The selection handed to the menu commands holds only ForeignKey2 entries. New
 * and delete requests go to the visual database panel.
 */
package COM.telvarel.ui.tabbed;

import c8e.e.LocaleManager;
import app.menu.PubForeignKeyCommands;
import app.menu.SelectionEditor;
import app.catalog.Domain;
import app.catalog.ForeignKey2;
import app.catalog.KeysFolder;
import app.rowset.IconRegistry;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubKeysPanel extends TabbedPubEditPanel
  implements PubForeignKeyCommands, SelectionEditor {
  public TabbedPubKeysPanel() {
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
    addTab(LocaleManager.getTextMessage("CV_PublKeys"), domainsEditPanel);
    tabbedEditPanel = new TabbedKeysPanel();
    getOkCancelPanel().setSecondaryTabs( tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  public void setDomain( Domain artifact)
  {
    super.setDomain( artifact);
    if (artifact == null)
      return;
    domainsEditPanel.setDomains( artifact.getChildren());
    // Walks from the keys folder through its body and row to reach the key folder used by the
    // secondary editor.
    tabbedEditPanel.setDomain( ((KeysFolder)artifact).getBody().getRow().getKeyFolder());
  }

  private void setPubKeyGroup( KeysFolder keys)  {
  } /* setPubKeyGroup */

  public Vector getSelectedDomains()
  {
    Vector selectedItems = domainsEditPanel.getSelectedDomains();
    // need to weed out non-keys
    for (int i = 0;i < selectedItems.size();i++) {
      if (! (selectedItems.elementAt(i) instanceof ForeignKey2)) {
        selectedItems.removeElementAt( i--);
      }
    }
    return selectedItems;
  } /* getSelectedDomains */

  public ImageIcon  getToolBarIcon ()
  {
    return  IconRegistry.getKeyWithMenuIcon(this);
  } /* getToolBarIcon */

  public void newPubForeignKey ()
  {
    getVisualDatabasePanel().newPubForeignKey();
  } /* newPubForeignKey */

  public void deletePubForeignKeys()
  {
    getVisualDatabasePanel().deletePubForeignKeys();
  } /* deletePubForeignKeys */

  public void toolBarDelete()
  {
    deletePubForeignKeys();
  } /* toolBarDelete */

  public void selectAll()
  {
    domainsEditPanel.selectAll();
  } /* selectAll */

  public void deselectAll()
  {
    domainsEditPanel.deselectAll();
  } /* deselectAll */

} /* class TabbedPubKeysPanel */
