package COM.telvarel.ui.tabbed;

import c8e.util.Messages;
import c8e.actions.JarFileListActions;
import c8e.actions.DomainSelection;
import app.catalog.Domain;
import c8e.icons.Icons;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * List view of the jar file domains under one parent.
 */
public class TabbedJarFilesPanel extends TabbedEditPanel implements JarFileListActions,DomainSelection {

	public void jbInit() throws Exception { super.jbInit(); }
	
	public void postInit() {
		addTab(Messages.getTextMessage("CV_JarFile_729"),domainsEditPanel);
	}	
	
	public void setDomain(Domain domain) {
		super.setDomain(domain);
		if (domain == null) return;
		domainsEditPanel.setDomains(domain.getChildren());
	}
	
	public void newJarFile() { getVisualDatabasePanel().newJarFile(); }
	
	public Vector getSelectedDomains() { return domainsEditPanel.getSelectedDomains(); }
	
	/**
	 * The section is refreshed after the delete, which needs a domain to be set.
	 */
	public void deleteJarFiles() { getVisualDatabasePanel().deleteJarFiles(); domain.getSection().refresh(); }
	
	public void toolBarDelete() { deleteJarFiles(); }
	
	public ImageIcon getToolBarIcon() { return Icons.getJarFileWithMenuIcon(this); }
	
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
