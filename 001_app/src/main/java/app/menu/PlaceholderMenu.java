/*
 * Popup whose first entry is a disabled item with no listener, followed by a separator and the
 * select and deselect items moved in from AbstractMenuView. Within this menu, only the selection
 * items trigger any action.
 */
package app.menu;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class PlaceholderMenu extends AbstractMenuView {
    JPopupMenu popupMenu3 = new JPopupMenu();
    JMenuItem implItem = new JMenuItem();
    public void initMenu() throws Exception {
        implItem.setLabel(LocaleManager.getTextMessage("CV_Impl"));
        implItem.setEnabled(false);
        popupMenu3.add(implItem);
        addSelectionItems(popupMenu3);
    }
    public JPopupMenu getPopupMenu(){
        return popupMenu3;
    }
    public PlaceholderMenu(Domain db){
        super(db);
        try {
            initMenu();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
