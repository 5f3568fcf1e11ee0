/*
 * Lists the triggers that are children of the current domain in a single selectable tab. Creating,
 * deleting, enabling and disabling triggers are passed on to the visual database panel. The
 * toolbar's delete button reaches that panel through toolBarDelete.
 */
package COM.telvarel.ui.tabbed;

import c8e.e.LocaleManager;
import app.menu.TriggerCommands;
import app.menu.SelectionEditor;
import app.catalog.Domain;
import app.rowset.IconRegistry;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedTriggersPanel extends TabbedEditPanel implements
		TriggerCommands, SelectionEditor {
	public void jbInit() throws Exception {
		super.jbInit();
	}

	public void postInit() {
		addTab(LocaleManager.getTextMessage("CV_Trig_812"), domainsEditPanel);
	}

	/**
	 * A null domain updates only the superclass and leaves the previous trigger list in place.
	 */
	public void setDomain(Domain domain) {
		super.setDomain(domain);
		if (domain == null) {
			return;
		}
		domainsEditPanel.setDomains(domain.getChildren());
	}

	public void newTrigger() {
		getVisualDatabasePanel().newTrigger();
	}

	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}

	public void deleteTriggers() {
		getVisualDatabasePanel().deleteTriggers();
	}

	public void toolBarDelete() {
		deleteTriggers();
	}

	public ImageIcon getToolBarIcon() {
		return IconRegistry.getTriggerWithMenuIcon(this);
	}

	/**
	 * Selecting and deselecting act on the list panel only, not on the visual database panel.
	 */
	public void selectAll() {
		domainsEditPanel.selectAll();
	}

	public void deselectAll() {
		domainsEditPanel.deselectAll();
	}

	public void enableTriggers() {
		getVisualDatabasePanel().enableTriggers();
	}

	public void disableTriggers() {
		getVisualDatabasePanel().disableTriggers();
	}

	public TabbedTriggersPanel() {
		try {
			jbInit();
			postInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
