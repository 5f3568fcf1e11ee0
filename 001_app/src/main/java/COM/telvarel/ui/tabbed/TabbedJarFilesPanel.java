/*
 * Lists the children of the current domain as jar files in one tab. New, delete and selection
 * commands are forwarded to that list or to the visual database panel, and the toolbar delete runs
 * deleteJarFiles.
 */
package COM.telvarel.ui.tabbed;

import c8e.e.LocaleManager;
import app.menu.JarFileCommands;
import app.menu.SelectionEditor;
import app.catalog.Domain;
import app.rowset.IconRegistry;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedJarFilesPanel extends TabbedEditPanel implements JarFileCommands,SelectionEditor {

	public void jbInit() throws Exception { super.jbInit(); }
	
	public void postInit() {
		addTab(LocaleManager.getTextMessage("CV_JarFile_729"),domainsEditPanel);
	}	
	
	/**
	 * A null domain leaves the list unchanged; only a non-null domain's children are loaded.
	 */
	public void setDomain(Domain domain) {
		super.setDomain(domain);
		if (domain == null) return;
		domainsEditPanel.setDomains(domain.getChildren());
	}
	
	public void newJarFile() { getVisualDatabasePanel().newJarFile(); }
	
	public Vector getSelectedDomains() { return domainsEditPanel.getSelectedDomains(); }
	
	/**
	 * After the delete, the current domain's section is reset. This reads the domain field, so a
	 * domain must have been set first.
	 */
	public void deleteJarFiles() { getVisualDatabasePanel().deleteJarFiles(); domain.getSection().onReset(); }
	
	public void toolBarDelete() { deleteJarFiles(); }
	
	public ImageIcon getToolBarIcon() { return IconRegistry.getJarFileWithMenuIcon(this); }
	
	public void selectAll() { domainsEditPanel.selectAll(); }
	
	public void deselectAll() { domainsEditPanel.deselectAll(); }
	
	public TabbedJarFilesPanel() {
		try {
			jbInit();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
