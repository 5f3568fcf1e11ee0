package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import c8e.e.LocaleManager;
import app.catalog.Domain;
import app.explorer.BrowsePanel;
import app.explorer.ToolResources;
import app.explorer.MainWindow;
import app.rowset.CatalogConnection;
import app.rowset.IconRegistry;
import app.inspector.MethodNode;
import app.inspector.ObjectInspectorLauncher;

import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.control.StatusBar;

import java.awt.Component;
import java.awt.Cursor;
import java.util.Vector;

/**
 * <p>The base of all panels that may be shown for editing purposes
 * by the BrowsePanel.</p>
 * 
 */
public class EditPanel extends CloudscapePanel
{
	/**
	 * Shared counter behind each panel's default name: the first panel built is "1", the next "2",
	 * and so on.
	 */
	protected static int nameGen = 0;
	
	/** The currently edited Domain node. */
	public Domain domain = null;

	/** A unique name for this node */
	protected String name;

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Subclasses that list domains override this; the base only prints a stack trace and returns
	 * null.
	 */
	public Vector getSelectedDomains() {
		try {
			throw new Exception("Abstract function getSelectedDomains() in EditPanel.java");
		} catch (Exception e) { e.printStackTrace(System.out); }
		return null;
	}

	/**
	 * Simple utility to set the cursor to the default cursor on this
	 * panel and on its parent's container. If the panel
	 * argument is non-null then its tree view will also be set
	 * to the default cursor. As necessary a component may be
	 * repainted if the cursor image isn't generated properly. This
	 * component argument can be passed along by whoever is calling
	 * this function.
	 */
	public void setCursorDefault(BrowsePanel visualDatabasePanel,
								 Component repaintComp) {
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		if ( visualDatabasePanel != null )
			visualDatabasePanel.treeView.setCursor(
				Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// Hiding and reshowing the component forces it to repaint with the new cursor.
		if ( repaintComp != null ) {
			repaintComp.setVisible(false);
			repaintComp.setVisible(true);
		}
	}
	
	/**
	 * Simple utility to set the cursor to the wait cursor on this
	 * panel and on its parent's container. If the panel
	 * argument is non-null then its tree view will also be set
	 * to the wait cursor.
	 */
	public void setCursorWait(BrowsePanel visualDatabasePanel) {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if ( visualDatabasePanel != null )
			visualDatabasePanel.treeView.setCursor(
				Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}
	
	/**
	 * Simple utility that takes the grid control argument and creates
	 * an inspector launcher instance that will show the details of
	 * the selected items.
	 */
	public void inspectObjects( GridControl gc ) {
		new ObjectInspectorLauncher(gc, true, true, getFrame());
	}
	
	/**
	 * Save whatever edits the user has made. In derived classes this
	 * encapsulates the basic common work that should probably be first
	 * invoked before deriving classes continue.
	 */
	public boolean ok() {
		// Base save step that only clears the edits flag; subclasses call it before doing their
		// own saving.
		edits = false;
		return true;
	}

	/**
	 * Cancel whatever edits the user has made.
	 */
	public void cancel() {
		// Listeners are told about the attributes before the pending attributes are cleared. The
		// edits flag is reset even when there is no domain.
		if ( getDomain() != null ) {
			getDomain().notifyAttributes();
			getDomain().clearAttributes();
		}
		edits = false; 
	}


	/**
	 * Vector of Components of tabs that have been viewed
	 * by the user.
	 */
	Vector tabsSeen = new Vector();
	
	/** 
	 * used by TabbedPanel to see if a tab has been shown
	 */
	public boolean tabNotSeen(Component tab) {
		// Returns true only the first time a given tab is passed in, and records it so later calls
		// return false.
		if ( tabsSeen.indexOf(tab) == -1 ) {
			tabsSeen.addElement(tab);
			return true;
		}
		return false;
	}			

	public void setDomain(Domain domain) { this.domain = domain; }
	public Domain getDomain() { return domain; }

	public boolean edits = false;
	public void setEdits(boolean value) { edits = value; }
	public boolean hasEdits() { return edits; }

	/**
	 * Set the cursor to wait.
	 */
	public void waitCursor() {
		getVisualDatabasePanel().showWaitCursor();
	}

	/**
	 * Set the cursor to default.
	 */
	public void defaultCursor() {
		getVisualDatabasePanel().showNormalCursor();
	}

	/**
	 * Get the image access.
	 */
	public IconRegistry getImageAccess() {
		return getVisualDatabasePanel().appContext;
	}

	private BrowsePanel visualDatabasePanel = null;
	
	public void setVisualDatabasePanel(BrowsePanel mdp) {
		visualDatabasePanel = mdp;
	}
	
	public BrowsePanel getVisualDatabasePanel() {
		// A found panel is cached; a failed search caches null, so the walk up the parents repeats
		// on the next call.
		if ( visualDatabasePanel != null )
			return visualDatabasePanel;
		Component comp = getParent();
		while ( comp != null && !(comp instanceof BrowsePanel) )
			comp = comp.getParent();
		visualDatabasePanel = (BrowsePanel)comp;
		return visualDatabasePanel;
	}
	
	/**
	 * Starts at the parent, so this panel itself is never returned.
	 */
	public EditPanel getParentEditPanel() {
		Component comp = getParent();
		while ( comp != null && !(comp instanceof EditPanel) )
			comp = comp.getParent();
		return (EditPanel)comp;
	}

	public TabbedEditPanel getTabbedPanel() {
		// Starts at this panel, so a TabbedEditPanel returns itself.
		Component comp = this;
		while ( comp != null && !(comp instanceof TabbedEditPanel) )
			comp = comp.getParent();
		return (TabbedEditPanel)comp;
	}

	public CatalogConnection getDomainConnection() {
		BrowsePanel dxp = getVisualDatabasePanel();
		if ( dxp == null ) return null;
		return dxp.getConnection();
	}

	public StatusBar getStatusBar() {
		// Assumes the enclosing EditPanel, if any, is a TabbedEditPanel; any other kind makes the
		// cast throw.
		TabbedEditPanel tp = (TabbedEditPanel)getParentEditPanel();
		if ( tp == null ) return null;
		return tp.getStatusBar();
	}

	public void setStatusText(String text) {
		TabbedEditPanel tp = (TabbedEditPanel)getParentEditPanel();
		if ( tp == null ) return;
		tp.setStatusText(text);
	}

	// hooks called when the panel is shown or hidden
    public void becameVisible() {};
    public void becameInvisible() {};

	/*
	 * Based on class instance of this EditPanel return
	 * the context-sensitive help based on class properties text.
	 */
	public String getHelpContextValue() {
		// Needs an enclosing EditPanel. The key joins the simple class names, for example
		// "Outer.Inner".
		String parentClass =
					MethodNode.getSimpleTypeName(getParentEditPanel().getClass());
		String classKey = parentClass + "." + 
						MethodNode.getSimpleTypeName(getClass());
		return getHelpContextValueFromKey(classKey);
	}
	
	public String getHelpContextValueFromKey(String classKey)
	{
		if(Boolean.getBoolean("SolbeTix.showHelpContext"))
			LocaleManager.out.println(LocaleManager.getTextMessage("CV_HelpContKey", classKey));

		// Lookup order is this panel's own key, then the parent's default help panel key, then
		// "default".
		String contextValue = ToolResources.getHelpProperty(classKey);
		
		// if derived class' context value not found get parent's
		if ( contextValue == null ) 
		{
			String parentContextValue = getParentHelpContextKey();
			if(Boolean.getBoolean("SolbeTix.showHelpContext") && parentContextValue != null) {
				LocaleManager.out.println(LocaleManager.getTextMessage("CV_HelpContKeyNotFounNe", 
														parentContextValue));
			}
			if ( parentContextValue != null )
				contextValue = ToolResources.getHelpProperty(parentContextValue);
		}
		
		// if parent context value not found get default context
		if ( contextValue == null ) 
		{
			if(Boolean.getBoolean("SolbeTix.showHelpContext")) {
				LocaleManager.out.println(LocaleManager.getTextMessage("CV_HelpContKeyNotFounNe1"));
			}
			contextValue = ToolResources.getHelpProperty("default");
		}
		
		if(Boolean.getBoolean("SolbeTix.showHelpContext")) {
			LocaleManager.out.println(LocaleManager.getTextMessage("CV_HelpContValu0", contextValue));
			LocaleManager.out.println("");
		}
		
		return contextValue;
	}	

	public String getParentHelpContextKey() {
		
		// Uses the parent tabbed panel's default help panel, giving a key such as
		// "Outer.DefaultPanel".
		TabbedEditPanel parent = (TabbedEditPanel)getParentEditPanel();
		if ( parent == null ) return null;

		String grandparentClass = MethodNode.getSimpleTypeName(parent.getClass());
		String parentClass = MethodNode.getSimpleTypeName(parent.getDefaultHelpPanel().getClass());
		String parentContext = grandparentClass + "." + parentClass;
		
		return parentContext;
	}
	
	/**
	 * Shows the help for this panel, or lets the parent edit panel
	 * show it if there is one.
	 */	
	public void help() {
		
		// Help always comes from the outermost EditPanel; only that panel opens the help window.
		EditPanel parent = getParentEditPanel();
		if ( parent == null ) {
			MainWindow.showHelp(getFrame(), getHelpContextValueForDialog() );
		} else {
			parent.help();
		}
	}

	public String getHelpContextValueForDialog() {
		// Top-level panels look up help under "Dialog." followed by their simple class name.
		String classKey = "Dialog." + MethodNode.getSimpleTypeName(getClass());
		return getHelpContextValueFromKey(classKey);
	}	

	public EditPanel() {
		synchronized(this) { this.name = Integer.toString(++nameGen); }
	}
	
	public EditPanel(BrowsePanel visualDatabasePanel) {
		this();
		this.visualDatabasePanel = visualDatabasePanel;
	}
}
