package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

/**
 * Popup with a New submenu holding a run item, plus the inherited delete item. The handler must
 * implement PubStoredStatementActions.
 */
public class StatementRunMenu extends BaseMenu {
    JPopupMenu popupMenu = new JPopupMenu();
    JMenu newMenu = new JMenu();
    JMenuItem runItem = new JMenuItem();
    public void initMenu() throws Exception {
        newMenu.setLabel(LocaleManager.getTextMessage("CV_New_198"));
        runItem.setLabel(LocaleManager.getTextMessage("CV_StorStat_200"));
        // deleteItem is inherited, so the label and listener set here apply to the shared delete
        // entry.
        deleteItem.setLabel(LocaleManager.getTextMessage("CV_Dele_201"));
        deleteItem.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                onDeleteAction(e);
            }
        });
        runItem.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                onRunAction(e);
            }
        });
        popupMenu.add(newMenu);
        popupMenu.add(deleteItem);
        newMenu.add(runItem);
    }
    public JPopupMenu getPopupMenu(){
        return popupMenu;
    }
    /** @param e ActionEvent */
    void onRunAction(ActionEvent e) {
        // The run item creates a published statement, and the delete item deletes this one.
        PubStoredStatementActions ra = (PubStoredStatementActions)handler;
        ra.newPubStoredStatement();
    }
    /** @param e ActionEvent */
    void onDeleteAction(ActionEvent e) {
        PubStoredStatementActions ra = (PubStoredStatementActions)handler;
        ra.deletePubStoredStatement();
    }
    /**
     * An exception in initMenu is only printed, so the constructor never throws and can leave the
     * menu partly built.
     */
    public StatementRunMenu(Domain db){
        super(db);
        try {
            initMenu();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
