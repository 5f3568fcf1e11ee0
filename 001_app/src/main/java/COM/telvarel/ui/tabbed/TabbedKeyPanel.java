/*
 * Edits one key domain through two tabs: key columns and SQL statements. Domain and edit state are
 * passed down to the child panels. ok() runs save(), which copies the columns in and, for a
 * foreign key, requires a referenced key with a table before the domain connection stores it.
 * Success reloads the panels and updates the visual database panel; failure keeps edits on.
 * cancel() marks the domain removed and drops it from the visual database panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.KeyEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.e.LocaleManager;
import app.menu.KeyActions;
import app.catalog.ConstraintBase;
import app.catalog.Key;
import app.catalog.Domain;
import app.rowset.IconRegistry;
import app.dialogs.MessageDialogs;
import app.dialogs.ExceptionDialog;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;

public class TabbedKeyPanel extends TabbedEditPanel implements KeyActions {

	public void jbInit() throws Exception {
		super.jbInit();
		getTabbedPane().addChangeListener( new javax.swing.event.ChangeListener() { public void stateChanged(javax.swing.event.ChangeEvent e) { tabs_stateChanged(e); }});
	}
	
	public void postInit() {
		
		addTab(LocaleManager.getTextMessage("CV_Key_731"),keyEditPanel);
		addTab(LocaleManager.getTextMessage("CV_Sql_733"),statementsEditPanel);
		
	}
	
	/**
	 * Both child panels receive the domain before the null check. A non-null domain turns edits on
	 * only while it is unsaved.
	 */
	public void setDomain(Domain domain) {
		
		super.setDomain(domain);
		
		statementsEditPanel.setDomain(domain);
		keyEditPanel.setDomain(domain);
		
		if (domain == null) return;
		setEdits( !domain.isSaved() );
	}
	
	public void setEdits(boolean edits) {
		super.setEdits(edits);
		keyEditPanel.setEdits(edits);
	}
	
	public void endEdits() {
	}
		
	public boolean hasEdits() {
		endEdits();
		// When the domain reports isNotNew, edits are switched off first, so this returns
		// false.
		if (domain !=null && domain.isNotNew()) setEdits(false);
		return edits;
	}

	public void cancel() {
		domain.markRemoved();
		setEdits(false);
		getVisualDatabasePanel().removeDomain(domain);
	}
	
	/**
	 * The order on success is: reload the panels, switch edits off, then update the visual
	 * database panel. A failed save turns edits back on.
	 */
	public boolean ok() {
		if (save()) {
			keyEditPanel.setDomain(domain);
			statementsEditPanel.setDomain(domain);
			setEdits(false);
			getVisualDatabasePanel().updateDomain((ConstraintBase)domain);
			return true;
		}
		else setEdits(true);
		return false;
	}
	
	public boolean save() {
		
		endEdits();
		return saveToDisk();
	}
	
	public boolean saveToDisk() {

		try {
			keyEditPanel.saveColumnsInformation();
			// The label is compared by reference with the literal, so this branch runs only when
			// getLabel returns that same string instance.
			if (((Key)domain).getLabel() == "Foreign Key") {
				Key parentKey = keyEditPanel.getSelectedKey();
				if (parentKey == null) {
					MessageDialogs.showMessage(getFrame(),LocaleManager.getTextMessage("CV_PleaSeleAKeyToRefe"),LocaleManager.getTextMessage("CV_Clou_735"),4);
					return false;
				}
				((Key)domain).setKey(parentKey);
				if (parentKey.getRow() == null) {
					MessageDialogs.showMessage(getFrame(),LocaleManager.getTextMessage("CV_PleaSeleATablWithPri"),LocaleManager.getTextMessage("CV_Clou_735"),4);
					return false;
				}
			}
			
			getDomainConnection().saveKey((Key)domain);
			setEdits(false);
			return true;
		}
		catch(Exception e) { new ExceptionDialog(getFrame(),e); }
		return false;
	}
	
	public ImageIcon getToolBarIcon() { return IconRegistry.getKeyWithMenuIcon(this); }
	
	public void newKey() { getVisualDatabasePanel().newKey(); }

	public void newPrimaryKey() { keyEditPanel.newPrimaryKey(); }
	
	public void deleteKey() { getVisualDatabasePanel().deleteKey(); }
	
	public void toolBarDelete() { deleteKey(); }
	
	KeyEditPanel keyEditPanel = new KeyEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
	
	/**
	 * Moving to the statements tab copies the key columns into the domain first.
	 */
	void tabs_stateChanged(ChangeEvent e) {
		
		if (getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel)
			keyEditPanel.saveColumnsInformation();
	}
	
	public TabbedKeyPanel() {
		try {
			jbInit();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
