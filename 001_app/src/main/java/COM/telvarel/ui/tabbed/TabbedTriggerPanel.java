/*
 * Edits one trigger on three tabs: its main definition, its options and its SQL statements.
 * setDomain hands the same domain to all three sub-panels and turns editing on while the domain is
 * unsaved. ok runs save, which pulls both editable tabs into the trigger and then writes it
 * through the domain connection, reporting failures in an ExceptionDialog.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.StatementsEditPanel;
import COM.telvarel.ui.panel.TriggerEditPanel;
import COM.telvarel.ui.panel.TriggerOptionsEditPanel;

import c8e.e.LocaleManager;
import app.menu.TriggerActions;
import app.catalog.Domain;
import app.catalog.Trigger;
import app.rowset.IconRegistry;
import app.dialogs.ExceptionDialog;

import javax.swing.ImageIcon;

public class TabbedTriggerPanel extends TabbedEditPanel implements
		TriggerActions {
	TriggerEditPanel triggerEditPanel = new TriggerEditPanel();
	TriggerOptionsEditPanel triggerOptionsEditPanel = new TriggerOptionsEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
	public void jbInit() throws Exception {
		super.jbInit();
	}

	public void postInit() {
		addTab(LocaleManager.getTextMessage("CV_Trig_810"), triggerEditPanel);
		addTab(LocaleManager.getTextMessage("CV_Optio"), triggerOptionsEditPanel);
		addTab(LocaleManager.getTextMessage("CV_Sql_795"), statementsEditPanel);
	}

	public void setDomain(Domain domain) {
		super.setDomain(domain);
		triggerEditPanel.setDomain(domain);
		triggerOptionsEditPanel.setDomain(domain);
		statementsEditPanel.setDomain(domain);
		if (domain == null) {
			return;
		}
		setEdits(!domain.isSaved());
	}

	public ImageIcon getToolBarIcon() {
		return IconRegistry.getTriggerWithMenuIcon(this);
	}

	/**
	 * Casts the inherited domain field, so setDomain must have received a Trigger.
	 */
	public Trigger getTrigger() {
		return (Trigger) domain;
	}

	public void deleteTrigger() {
		getVisualDatabasePanel().deleteTrigger();
	}

	public void toolBarDelete() {
		deleteTrigger();
	}

	public void newTrigger() {
		getVisualDatabasePanel().newTrigger();
	}

	/**
	 * Only the main definition tab follows the edit mode; the options and statements tabs are not
	 * told.
	 */
	public void setEdits(boolean b) {
		super.setEdits(b);
		triggerEditPanel.setEdits(b);
	}

	public void cancel() {
		super.cancel();
		triggerEditPanel.cancel();
	}

	/**
	 * A failed save leaves editing switched on, so the user can correct the fields and try again.
	 */
	public boolean ok() {
		if (save()) {
			setEdits(false);
			return true;
		}
		setEdits(true);
		return false;
	}

	public boolean save() {
		// Options are copied in before the main fields are checked; if saveFields returns false,
		// nothing is written and the method returns false.
		triggerOptionsEditPanel.setFields();
		if (!triggerEditPanel.saveFields()) {
			return false;
		}
		try {
			// A clean (new) trigger is created and then reloaded through setDomain. Otherwise only
			// its enabled state is set, and setDomain is not called.
			if (getTrigger().isClean()) {
				getDomainConnection().saveTrigger(getTrigger());
				setDomain(getTrigger());
			} else {
				getDomainConnection().executeDdl(getTrigger());
			}
			return true;
		} catch (Exception ex) {
			// The dialog reports the failure, and the panel keeps its current state while
			// returning false.
			ExceptionDialog exceptionDialog = new ExceptionDialog(getFrame(),
					ex);
			return false;
		}
	}

	public TabbedTriggerPanel() {
		try {
			jbInit();
			postInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
