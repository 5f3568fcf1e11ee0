/*
 * Lists the keys of the table that the current domain belongs to in one tab. New, delete and
 * selection commands go to the list or to the visual database panel, and the toolbar delete runs
 * deleteKeys.
 */
package COM.telvarel.ui.tabbed;

import c8e.e.LocaleManager;
import app.menu.SelectionEditor;
import app.menu.KeyListActions;
import app.catalog.Table;
import app.catalog.Domain;
import app.rowset.IconRegistry;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedKeysPanel extends TabbedEditPanel implements KeyListActions,SelectionEditor {

	public void jbInit() throws Exception { super.jbInit(); }
	
	public void postInit() {
		addTab(LocaleManager.getTextMessage("CV_Keys_737"),domainsEditPanel);
	}	
	
	public void setDomain(Domain domain) {
		super.setDomain(domain);
		if (domain == null) return;
		// getRow's result is used without a null check, so a non-null domain must belong to a
		// table.
		Table row = domain.getRow();
		domainsEditPanel.setDomains(row.getKeyList());
	}
	
	public void newKey() { getVisualDatabasePanel().newKey(); }
	
	public Vector getSelectedDomains() { return domainsEditPanel.getSelectedDomains(); }
	
	public void deleteKeys() { getVisualDatabasePanel().deleteKeys(); }
	
	public void toolBarDelete() { deleteKeys(); }
	
	public ImageIcon getToolBarIcon() { return IconRegistry.getKeyWithMenuIcon(this); }
	
	public void selectAll() { domainsEditPanel.selectAll(); }
	
	public void deselectAll() { domainsEditPanel.deselectAll(); }
	
	public TabbedKeysPanel() {
		try {
			jbInit();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
