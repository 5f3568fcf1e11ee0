/*
 * Builds popupMenu4 after AbstractMenuView's constructor has built the base popup, then appends
 * the shared selection items. The result runs in this order: New submenu, delete, separator,
 * select all, deselect all. The inherited deleteItem gets this class's label and listener, and
 * AbstractMenuView.updateEnabled decides whether it is enabled.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

/**
 * Stored-statement popup with new and delete entries, followed by the selection items. The handler
 * must implement PubStoredStatementListActions.
 */
public class StatementMenu extends AbstractMenuView {
    JPopupMenu popupMenu4 = new JPopupMenu();
    JMenu newMenu = new JMenu();
    JMenuItem statementItem = new JMenuItem();
    public void initMenu() throws Exception {
        newMenu.setLabel(LocaleManager.getTextMessage("CV_New_202"));
        statementItem.setLabel(LocaleManager.getTextMessage("CV_StorStat_204"));
        // deleteItem comes from the base class; addActionListener adds to any listeners already
        // registered on it rather than replacing them.
        deleteItem.setLabel(LocaleManager.getTextMessage("CV_Dele_205"));
        deleteItem.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                onDeleteStatement(e);
            }
        });
        statementItem.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                onNewStatement(e);
            }
        });
        popupMenu4.add(newMenu);
        popupMenu4.add(deleteItem);
        newMenu.add(statementItem);
        // Called last so the separator and the selection items follow the statement entries.
        addSelectionItems(popupMenu4);
    }
    /**
     * Returns popupMenu4 rather than the base popupMenu, because only popupMenu4 holds the moved
     * selection items.
     */
    public JPopupMenu getPopupMenu(){
        return popupMenu4;
    }
    /** @param e ActionEvent */
    void onNewStatement(ActionEvent e) {
        // Both actions throw on click if the handler does not implement PubStoredStatementListActions.
        PubStoredStatementListActions sa = (PubStoredStatementListActions)handler;
        sa.newPubStoredStatement();
    }
    /** @param e ActionEvent */
    void onDeleteStatement(ActionEvent e) {
        PubStoredStatementListActions sa = (PubStoredStatementListActions)handler;
        sa.deletePubStoredStatements();
    }
    public StatementMenu(Domain db){
        super(db);
        try {
            initMenu();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
