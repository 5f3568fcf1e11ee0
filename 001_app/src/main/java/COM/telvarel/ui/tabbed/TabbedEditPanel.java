/*
 * Base for the tabbed editors: wraps a TabbedOkCancelPanel that holds the tabs, status bar, edit
 * state and delete button, and keeps the bound domain. Subclasses add their tabs in postInit and
 * override setDomain, setEdits, ok, cancel and the toolbar hooks, while this class forwards edit
 * state and delete enablement to the OK/Cancel panel. Toolbar popups are built from the bound
 * domain's context menu. A static field records the last panel made visible, so that panel can be
 * told when another becomes visible.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;
import COM.telvarel.ui.panel.EditPanel;

import app.catalog.ConstraintGroup;
import app.catalog.Domain;
import app.explorer.MainWindow;
import app.menu.MenuTarget;
import app.menu.BaseMenu;
import c8e.e.LocaleManager;

import com.borland.jbcl.control.StatusBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;

public class TabbedEditPanel extends EditPanel implements MenuTarget{
  /**
   * Shared by all instances and updated by becameVisible.
   */
  static TabbedEditPanel previousVisible;
  public TabbedOkCancelPanel tabbedOkCancelPanel;
  BorderLayout borderLayout = new BorderLayout();
  /**
   * Subclasses either add this table as a tab or replace it before adding it, as
   * TabbedDomainsPanel does.
   */
  protected DomainsEditPanel domainsEditPanel = new DomainsEditPanel();
  public TabbedEditPanel() {

    try {
      // The OK/Cancel panel must exist before jbInit, which places it in the center of the layout.
      tabbedOkCancelPanel =  getNewOkCancelPanel();
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    this.setLayout(borderLayout);
    this.add(tabbedOkCancelPanel, BorderLayout.CENTER);
  }

  /**
   * Attributes are cleared on each non-null binding, and the delete button is then set from
   * enableDelete, which reads the domain just stored; a null binding empties the table and leaves
   * the button as it was.
   */
  public void setDomain(Domain domain) {
    this.domain = domain;
    if (this.domain == null) {
      domainsEditPanel.setDomains(null);
      return;
    }

    this.domain.clearAttributes();

    tabbedOkCancelPanel.enableDelete(enableDelete());
  }

  public Vector getSelectedDomains() {
    return domainsEditPanel.getSelectedDomains();
  }

  public TabbedOkCancelPanel getNewOkCancelPanel() {
    return new TabbedOkCancelPanel(this);
  }

  public EditPanel getSelectedTab() {
    return tabbedOkCancelPanel.getSelectedEditPanel();
  }

  public void addTab(String title, JPanel panel) {
    tabbedOkCancelPanel.addTab(title, panel);
  }

  public void addTab(String title, EditPanel panel) {
    tabbedOkCancelPanel.addTab(title, panel);
  }

  public void removeTab() {
    tabbedOkCancelPanel.removeTab();
  }

  public void setStatusText(String value) {
    tabbedOkCancelPanel.setStatusText(value);
  }

  public void setEdits(boolean edits) {
    super.setEdits(edits);
    tabbedOkCancelPanel.setEdits(edits);
  }

    public void becameInvisible() {
    }

    /**
     * The previously visible panel is told first, even when it is this one; with no OK/Cancel
     * panel the method returns before recording this panel.
     */
    public void becameVisible(){
        if (getPreviousVisible() != null)
            getPreviousVisible().becameInvisible();
        if(tabbedOkCancelPanel == null) return;
        tabbedOkCancelPanel.becameVisible();
        setPreviousVisible(this);

    }

  public ImageIcon getToolBarIcon() {
    return null;
  }

  public Domain getToolBarDomain() {
    return domain;
  }

  /**
   * Needs a bound domain whose context data is a BaseMenu; setting this panel as its handler makes
   * the copied items act on it.
   */
  public JPopupMenu getToolBarPopup() {
    BaseMenu sourceMenu = (BaseMenu) getToolBarDomain().getContextData();
    sourceMenu.setHandler(this);
    Container sourcePopup = sourceMenu.getPopupMenu();

    JPopupMenu destinationPopup = new JPopupMenu();

    // only the items after the first separator are copied
    boolean startIt = false;
    Component[] components = sourcePopup.getComponents();
    for (int i=0; i < components.length ; i++) {
      if (!startIt) {
        if (components[i] instanceof JSeparator) {
          startIt=true;
        }
      }
      else {
        // Swing's add takes a component out of its previous container, so each copied item is
        // moved out of the source popup.
        destinationPopup.add(components[i]);
      }
    }

    // When no separator is found or nothing follows it, a disabled localized placeholder item
    // keeps the popup from being empty.
    if (destinationPopup.getComponents().length<1) {
      JMenuItem noneMi = new JMenuItem();
      noneMi.setLabel(LocaleManager.getTextMessage("CV_None_1106"));
      noneMi.setEnabled(false);
      destinationPopup.add(noneMi);
    }

    return destinationPopup;
  }

  public JPopupMenu getToolBarNewPopup() {
    BaseMenu sourceMenu = (BaseMenu) getToolBarDomain().getContextData();
    sourceMenu.setHandler(this);
    Container sourcePopup = sourceMenu.getPopupMenu();

    JPopupMenu destinationPopup = new JPopupMenu();

    // The first component of the source popup is assumed to be the New submenu, and its items
    // become this popup.
    JMenu newMenu = (JMenu) sourcePopup.getComponent(0);
    newMenu.getItemCount();
    Component[] components = newMenu.getMenuComponents();

    for (int i=0; i < components.length ; i++) {
      destinationPopup.add(components[i]);
    }

    return destinationPopup;
  }

  public void toolBarHome() {
    getVisualDatabasePanel().showHome();
  }

  public void toolBarDelete() {
  }

  public StatusBar getStatusBar() {
    return tabbedOkCancelPanel.getStatusBar();
  }

  public boolean enableNew() {
    return true;
  }

  public boolean enableDelete() {
    // With a domain bound, delete follows its saved state. With no domain, instanceof is false for
    // null, so the result is false.
    if (getDomain() != null)
      return getDomain().isSaved();
    return (getDomain() instanceof ConstraintGroup);
  }

  public void enableDelete(boolean value) {
    tabbedOkCancelPanel.enableDelete(value);
  }

  public void showTab(int index) {
    tabbedOkCancelPanel.showTab(index);
  }

  public JTabbedPane getTabbedPane() {
    return tabbedOkCancelPanel.getTabbedPane();
  }

  public void cancel() {
    // With no domain, cancel does nothing. Otherwise edits are turned off, and the domain is
    // restored only in the initial state or when isRemoved is true.
    if (domain != null)
    {
      setEdits(false);
      if (domain.isInitialState() || domain.isRemoved()) {
        getVisualDatabasePanel().restoreDomain(domain);
      }
    }
  }

  /**
   * The frame must be a MainWindow; help opens at the selected tab's context.
   */
  public void help() {
    ((MainWindow) getFrame()).showHelp(getHelpContextValue());
  }

  public EditPanel getSelectedEditPanel() {
    return tabbedOkCancelPanel.getSelectedEditPanel();
  }

  public String getHelpContextValue() {
      return  getSelectedEditPanel().getHelpContextValue();
  }

  public EditPanel getDefaultHelpPanel(){
      // Index 0 is the first tab added, so every subclass must add an EditPanel first for this
      // cast to succeed.
      return (EditPanel )tabbedOkCancelPanel.getTabbedPane().getComponentAt(0);
  }
  public static TabbedEditPanel getPreviousVisible() {
      return previousVisible;
  }

  public static void setPreviousVisible(TabbedEditPanel p) {
      previousVisible = p;
  }
  public Domain getDomain() {
      return this.domain;
  }
}
