/*
 * Base popup for list-style views that adds a select-all item and a deselect-all item, both
 * forwarding to a handler cast to SelectionEditor. The constructor builds these two items into its
 * own popupMenu. Subclasses then build their own popup in their own initMenu and call
 * addSelectionItems to append the shared items. updateEnabled sets the inherited delete item's
 * state from the database and, when a domains tab is selected, from that tab's selection.
 */
package app.menu;

import COM.telvarel.ui.panel.DomainsEditPanel;
import COM.telvarel.ui.panel.EditPanel;
import COM.telvarel.ui.tabbed.TabbedEditPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class AbstractMenuView extends BaseMenu {
    JPopupMenu popupMenu = new JPopupMenu();
    JMenuItem selectAllItem = new JMenuItem();
    JMenuItem deselectAllItem = new JMenuItem();
    /**
     * Private, so the public initMenu methods in subclasses do not override it; the constructor
     * always runs this one before any subclass runs its own.
     */
    private void initMenu() throws Exception {
        selectAllItem.setLabel(LocaleManager.getTextMessage("CV_SeleAll_1094"));
        selectAllItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                onSelectAll(e);
            }
        });
        deselectAllItem.setLabel(LocaleManager.getTextMessage("CV_DeseAll"));
        deselectAllItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                onDeselectAll(e);
            }
        });
        popupMenu.add(selectAllItem);
        popupMenu.add(deselectAllItem);
    }
    public JPopupMenu getPopupMenu(){
        return popupMenu;
    }
    /**
     * Swing gives a component one parent, so adding the shared items here takes them out of
     * popupMenu. The separator goes first so they sit below the caller's own entries.
     */
    public void addSelectionItems(JPopupMenu menu){
        menu.addSeparator();
        menu.add(selectAllItem);
        menu.add(deselectAllItem);
    }
    /**
     * Throws ClassCastException on click when the handler is not a SelectionEditor; onDeselectAll
     * has the same requirement.
     */
    void onSelectAll(ActionEvent e){
        SelectionEditor se = (SelectionEditor)handler;
        se.selectAll();
    }
    void onDeselectAll(ActionEvent e) {
        SelectionEditor se = (SelectionEditor)handler;
        se.deselectAll();
    }
    /**
     * Leaves deleteItem unchanged when database is null. Otherwise delete is enabled only outside
     * the initial state and, when the selected tab is a domains panel, only while that panel has
     * at least one selected domain.
     */
    public void updateEnabled(){
        if (database != null){
            deleteItem.setEnabled(!database.isInitialState());
            TabbedEditPanel tep = (TabbedEditPanel)database.getContext().getOrCreatePanel(null);
            if (tep != null){
                EditPanel ep = tep.getSelectedTab();
                if (ep instanceof DomainsEditPanel){
                    DomainsEditPanel dep = (DomainsEditPanel)ep;
                    Vector sel = dep.getSelectedDomains();
                    // A null selection or a size of 0 disables delete even when the first check
                    // enabled it.
                    if (sel == null || sel.size() == 0){
                        deleteItem.setEnabled(false);
                    }
                }
            }
        }
    }
    /**
     * Exceptions from building the items are printed, not rethrown, so construction still succeeds
     * with a partly built menu.
     */
    public AbstractMenuView(Domain db){
        super(db);
        try {
            initMenu();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Skips initMenu, so an instance made this way has items with no labels and no listeners.
     */
    private AbstractMenuView(){
        super(null);
    }
}
