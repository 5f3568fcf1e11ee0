/*
 * Edits one view on two tabs, its definition and its SQL statements. The view is read from the
 * definition tab rather than from the inherited domain field. Switching away from the definition
 * tab while the view is unsaved pushes the typed fields into it. ok and save write the view
 * through the domain connection and then reload every tab with setDomain.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.StatementsEditPanel;
import COM.telvarel.ui.panel.ViewEditPanel;

import c8e.e.LocaleManager;
import app.menu.ViewActions;
import app.catalog.View2;
import app.catalog.Domain;
import app.rowset.IconRegistry;
import app.dialogs.ExceptionDialog;

import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedViewPanel extends TabbedEditPanel
	implements ViewActions {
	ViewEditPanel viewEditPanel =  new ViewEditPanel();
	StatementsEditPanel  statementsEditPanel = new StatementsEditPanel();
    public void jbInit() throws Exception {
	super.jbInit();
	// The listener is registered in jbInit, before postInit adds any tab, so tab events can come
	// before a view is set; tabs_stateChanged checks for a null view.
	JTabbedPane tabs = getTabbedPane();
	tabs.addChangeListener(
	    new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
		    tabs_stateChanged(e);
		}
	    }
	);
    }
    public void postInit() {
	addTab(LocaleManager.getTextMessage("CV_View_814"),viewEditPanel);
	addTab(LocaleManager.getTextMessage("CV_Sql_816"),statementsEditPanel);
    }
    public void setDomain(Domain domain) {
	super.setDomain(domain);
	// Clears any status message left from the previous domain.
	setStatusText("");
	viewEditPanel.setDomain(domain);
	statementsEditPanel.setDomain(domain);
	if(domain==null) {
	    return;
	}
	setEdits(!domain.isSaved());
    }
    public void deleteView() {
	getVisualDatabasePanel().deleteView();
    }
    public void toolBarDelete() { 
	deleteView();
    }
    public void newView() {
	getVisualDatabasePanel().newView();
    }
    public void exportView() {
	viewEditPanel.exportView();
    }
    public ImageIcon getToolBarIcon() {
	return IconRegistry.getViewWithMenuIcon(this);
    }
    /**
     * Leaves edit mode first. A view still in its initial state is marked removed and selected
     * again in the visual database panel; otherwise the definition tab is reloaded from the view.
     */
    public void cancel() {
	setEdits(false);
	if(getView().isInitialState()) {
	    getView().markRemoved();
	    getVisualDatabasePanel().selectView(getView());
	} else {
	    viewEditPanel.setDomain(getView());
	}
    }
    public boolean ok() {
	// An already saved view returns true at once, without writing anything.
	if(getView().isSaved()) {
		return true;
	}
	if(save()) {
	    // setDomain inside saveToDisk has already refreshed the statements tab; it is refreshed
	    // again here before edit mode is switched off.
	    statementsEditPanel.setDomain(getView());
	    setEdits(false);
	    return true;
	}
	setEdits(true);
	return false;
    }
    public boolean save() {
	return saveToDisk();
    }
    public boolean saveToDisk() {
	// Passes true here, whereas a tab switch passes false; a false result stops the save before
	// anything is written.
	if(!viewEditPanel.saveFields(true)) {
	    return false;
	}
	try {
	    getDomainConnection().saveView(getView());
	    setDomain(getView());
	    return true;
	} catch(Exception ex) {
	    // The error is shown in a dialog, and the method then falls through to return false.
	    ExceptionDialog exceptionDialog = new ExceptionDialog(getFrame(),ex);
	}
	return false;
    }
    public View2 getView() {
	return viewEditPanel.getView();
    }
    void tabs_stateChanged(ChangeEvent e) {
	if((getView() == null) || getView().isSaved()) {
	    return;
	}
	// Nothing is flushed when the definition tab itself becomes selected.
	Object obj = getTabbedPane().getSelectedComponent();
	if(obj instanceof ViewEditPanel) {
	    return;
	}
	viewEditPanel.saveFields(false);
    }
    public void setEdits(boolean b) {
	super.setEdits(b);
    }
    public TabbedViewPanel() {
	try {
            jbInit();
            postInit();
	}
	catch(Exception ex) {
            ex.printStackTrace();
	}
    }
}
