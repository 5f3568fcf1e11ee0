/*
 * Lists the triggers of a publication in one tab and shows the section's triggers folder editor as
 * secondary tabs. The constructor must run jbInit before postInit, because postInit creates
 * tabbedEditPanel and links its primary tabs into this panel's ok/cancel panel. Single delete,
 * plural delete and toolbar delete all end in deletePubTriggers on the visual database panel.
 */
package COM.telvarel.ui.tabbed;

import c8e.e.LocaleManager;
import app.menu.PubTriggerActions;
import app.menu.SelectionEditor;
import app.catalog.TriggerNode;
import app.catalog.Domain;
import app.rowset.IconRegistry;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubTriggersPanel extends TabbedPubEditPanel
  implements PubTriggerActions, SelectionEditor {
  public TabbedPubTriggersPanel() {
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
    addTab(LocaleManager.getTextMessage("CV_PubliTrigg_1139"), domainsEditPanel);
    tabbedEditPanel = new TabbedTriggersPanel();
    getOkCancelPanel().setSecondaryTabs( tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  public void setDomain( Domain artifact)
  {
    super.setDomain( artifact);
    // On null only the base class is updated, and the list keeps its previous contents.
    if (artifact == null)
      return;
    this.domainsEditPanel.setDomains( artifact.getChildren());
    // Requires a TriggerNode, whose section supplies the triggers folder.
    this.tabbedEditPanel.setDomain( ((TriggerNode)artifact).getSection().getTriggersFolder());
  }

  public void newPubTrigger()
  {
    getVisualDatabasePanel().newPubTrigger();
  } /* newPubTrigger */

  public Vector getSelectedDomains()
  {
    return this.domainsEditPanel.getSelectedDomains();
  } /* getSelectedDomains */

  public void deletePubTrigger()
  {
    deletePubTriggers();
  } /* deletePubTrigger */

  public void deletePubTriggers()
  {
    getVisualDatabasePanel().deletePubTriggers();
  } /* deletePubTriggers */

  public void  toolBarDelete()
  {
    deletePubTriggers();
  } /* toolBarDelete */

  public ImageIcon  getToolBarIcon ()
   {
    return  IconRegistry.getTriggerWithMenuIcon(this);
  } /* getToolBarIcon */

  public void selectAll()
  {
    this.domainsEditPanel.selectAll();
  } /* selectAll */

  public void deselectAll()
  {
    this.domainsEditPanel.deselectAll();
  } /* deselectAll */

 } /* class TabbedPubTriggersPanel */
