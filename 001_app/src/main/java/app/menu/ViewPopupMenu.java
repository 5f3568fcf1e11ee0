/*
 * View popup with a New submenu for creating a view, a delete item and, after a separator, an
 * export item. Each item forwards to a handler cast to ViewActions when clicked. The export item's
 * enabled state is read from database.isSaved() once, inside initMenu, so it reflects the state at
 * construction, and nothing here updates it later.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class ViewPopupMenu extends BaseMenu {
    JPopupMenu popupMenu = new JPopupMenu();
    JMenuItem exportItem = new JMenuItem();
    JMenu newMenu = new JMenu();
    JMenuItem viewItem = new JMenuItem();
    public void initMenu() throws Exception {
        popupMenu.setLabel(LocaleManager.getTextMessage("CV_View_283"));
        exportItem.setLabel(LocaleManager.getTextMessage("CV_Expo_285"));
        // If database is null this call throws, and the constructor's catch prints the exception,
        // leaving the items below without listeners or labels.
        exportItem.setEnabled(database.isSaved());
        viewItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                onNewView(e);
            }
        });
        // The listeners are attached before the labels are set; neither step depends on the other.
        deleteItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                onDeleteView(e);
            }
        });
        exportItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                onExportView(e);
            }
        });
        deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleView_286"));
        newMenu.setLabel(LocaleManager.getTextMessage("CV_New_287"));
        viewItem.setLabel(LocaleManager.getTextMessage("CV_View_283"));
        popupMenu.add(newMenu);
        popupMenu.add(deleteItem);
        popupMenu.addSeparator();
        popupMenu.add(exportItem);
        newMenu.add(viewItem);
    }
    public JPopupMenu getPopupMenu(){
        return popupMenu;
    }
    /** @param e ActionEvent */
    void onNewView(ActionEvent e) {
        // Throws ClassCastException on click unless the handler implements ViewActions; delete and
        // export have the same requirement.
        ViewActions views = (ViewActions)handler;
        views.newView();
    }
    /** @param e ActionEvent */
    void onDeleteView(ActionEvent e){
        ViewActions views = (ViewActions)handler;
        views.deleteView();
    }
    /** @param e ActionEvent */
    void onExportView(ActionEvent e){
        ViewActions views = (ViewActions)handler;
        views.exportView();
    }
    public ViewPopupMenu(Domain db){
        super(db);
        try {
            initMenu();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
