/*
 * Edits one jar file script through three tabs: edit, execute and SQL. The execute tab, at index
 * 1, is enabled only once the domain reports it is saved. save() lets the edit panel store its
 * fields, then adds the jar (initial state) or replaces it through the domain connection,
 * processes the classpath and reloads the domain. cancel() removes a jar that was never stored;
 * otherwise it clears the file name and shows the jar again. Leaving the edit tab stores the
 * fields, ignoring errors.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.JarFileEditPanel;
import COM.telvarel.ui.panel.ExecutePanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.e.LocaleManager;
import app.menu.JarFileActions;
import app.catalog.Domain;
import app.catalog.JarFileScript;
import app.rowset.IconRegistry;
import app.dialogs.MessageDialogs;
import app.dialogs.ExceptionDialog;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;

public class TabbedJarFilePanel extends TabbedEditPanel implements JarFileActions {

	public void jbInit() throws Exception {
		super.jbInit();
		getTabbedPane().addChangeListener( new javax.swing.event.ChangeListener() { public void stateChanged(javax.swing.event.ChangeEvent e) { tabs_stateChanged(e); }});
	}
	
	public void postInit() {
		
		addTab(LocaleManager.getTextMessage("CV_JarFile_727"),jarFileEditPanel);
		addTab(LocaleManager.getTextMessage("CV_Exec_726"),jarFileExecutePanel);
		addTab(LocaleManager.getTextMessage("CV_Sql_724"),statementsEditPanel);
		
	}
	
	public void setDomain(Domain domain) {
		
		super.setDomain(domain);
		
		jarFileEditPanel.setDomain(domain);
		jarFileExecutePanel.setDomain(domain);
		statementsEditPanel.setDomain(domain);
		if (domain == null) return;
		getTabbedPane().setEnabledAt(1,domain.isSaved());
	}
	
	/**
	 * A cast of the inherited domain field, so the domain must be a JarFileScript or a
	 * ClassCastException follows.
	 */
	public JarFileScript getJarFile() { return (JarFileScript)domain; }

	public void setEdits(boolean edits) {
		super.setEdits(edits);
		jarFileEditPanel.setEdits(edits);
	}
	
	public boolean hasEdits() {
		// When the jar file reports isRemoved, edits are cleared and false is returned.
		if (jarFileEditPanel.getJarFile().isRemoved()) setEdits(false);
		return edits;
	}

	public void cancel() {
		
		setEdits(false);
		// A jar still in its initial state is marked removed and dropped from the visual database
		// panel. Otherwise its file name is set to null and the edit panel is given the jar again.
		if (getJarFile().isInitialState()) {
			getJarFile().markRemoved();
			getVisualDatabasePanel().removeDomain(getJarFile());
		}
		else {
			getJarFile().setFileName(null);
			jarFileEditPanel.setJarFile(getJarFile());
		}
	}
	
	public boolean ok() {
		
		// A removed jar counts as accepted without any save.
		if (getJarFile().isRemoved() ) return true;
		
		if (save() ) {
			setEdits(false);
			statementsEditPanel.setDomain(getJarFile());
			// After a save the SQL tab is reloaded from the jar and the jar's section is reset.
			getJarFile().getSection().onReset();
			return true;
		}
		else setEdits(true);
		return false;
	}
	
	public boolean save() {
		
		return saveToDisk();
	}
	
	public boolean saveToDisk() {
		
		try {
			
			// When saveFields returns false nothing is stored, yet true is returned, so ok()
			// treats it as a success.
			if (!jarFileEditPanel.saveFields()) return true;
			
			if (getJarFile().isInitialState()) {
				getDomainConnection().addJar2(getJarFile());
				jarFileEditPanel.processClasspath();
			}
			else {
				getDomainConnection().replaceJar2(getJarFile());
				jarFileEditPanel.processClasspath();
			}
			jarFileEditPanel.setInternal(true);
			// Calling setDomain again re-evaluates whether the execute tab is enabled now that the
			// jar has been stored.
			setDomain(getJarFile());
			return true;
		}
		catch(Exception e) {
			String errMsg = e.getMessage();
			// The message is compared by reference, so only the exact constant strings from
			// JarFileEditPanel get the plain message dialog. Every other exception opens the full
			// exception dialog.
			if (errMsg == JarFileEditPanel.MISSING_NAME_EXCEPTION || errMsg == JarFileEditPanel.MISSING_PATH_EXCEPTION)
				MessageDialogs.showMessage(getFrame(),errMsg,LocaleManager.getTextMessage("CV_Clou_728"),4);
			else
				new ExceptionDialog(getFrame(),e);
		}
		return false;
	}
	
	public ImageIcon getToolBarIcon() { return IconRegistry.getJarFileWithMenuIcon(this); }
	
	public void toolBarDelete() { deleteJarFile(); }
	
	public void newJarFile() { getVisualDatabasePanel().newJarFile(); }
	
	public void deleteJarFile() { getVisualDatabasePanel().deleteJarFile(); }
	
	JarFileEditPanel jarFileEditPanel = new JarFileEditPanel();
	ExecutePanel jarFileExecutePanel = new ExecutePanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
	
	void tabs_stateChanged(ChangeEvent e) {
		
		// Selecting the edit tab does nothing. Any other tab first pushes the edit panel's fields
		// into the jar, and exceptions are swallowed.
		if (getTabbedPane().getSelectedComponent() instanceof JarFileEditPanel) return;
		try { jarFileEditPanel.saveFields(); } catch (Exception ignored) {}
	}
	
	public TabbedJarFilePanel() {
		
		try {
			jbInit();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
