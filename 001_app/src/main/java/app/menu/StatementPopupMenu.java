/*
 * Stored-statement popup offering new, delete and recompile entries, each wired to a separate
 * listener object that receives this menu. Each on* method casts the handler to
 * StoredStatementActions when it runs, so a handler of another type throws ClassCastException at
 * that point. It extends BaseMenu directly and adds no selection items.
 */
package app.menu;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class StatementPopupMenu extends BaseMenu {
  JPopupMenu popupMenu = new JPopupMenu();
  JMenu newMenu = new JMenu();
  JMenuItem newItem = new JMenuItem();
  JMenuItem recompileItem = new JMenuItem();
  public void initMenu() throws Exception {
    popupMenu.setLabel(LocaleManager.getTextMessage("CV_StorStat_239"));
    deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleStorStat_241"));
    newMenu.setLabel(LocaleManager.getTextMessage("CV_New_242"));
    newItem.setLabel(LocaleManager.getTextMessage("CV_StorStat_243"));
    // setText and the setLabel used for the other items both set the displayed text; setLabel is
    // the deprecated form.
    recompileItem.setText(LocaleManager.getTextMessage("CV_Reco"));
    recompileItem.addActionListener(new RecompileStatementListener(this));
    newItem.addActionListener(new NewStatementListener(this));
    deleteItem.addActionListener(new ArchiveDeleteListener(this));
    popupMenu.add(newMenu);
    popupMenu.add(deleteItem);
    // The separator sets recompile apart from the create and delete entries.
    popupMenu.addSeparator();
    popupMenu.add(recompileItem);
    newMenu.add(newItem);
  }
  public JPopupMenu getPopupMenu(){
    return popupMenu;
  }
  /** @param e - ActionEvent */
  void onDeleteStatement(ActionEvent e) {
    // Throws ClassCastException unless the handler implements StoredStatementActions; the new and
    // recompile methods have the same requirement.
    StoredStatementActions ssa = (StoredStatementActions)handler;
    ssa.deleteStoredStatement();
  }
  /** @param e ActionEvent */
  void onNewStatement(ActionEvent e) {
    StoredStatementActions ssa = (StoredStatementActions)handler;
    ssa.newStoredStatement();
  }
  /** @param e ActionEvent */
  void onRecompileStatement(ActionEvent e) {
    StoredStatementActions ssa = (StoredStatementActions)handler;
    ssa.recompileStatement();
  }
  public StatementPopupMenu(Domain db){
    super(db);
    try {
      initMenu();
    }
    catch (Exception ex){
      ex.printStackTrace();
    }
  }
}
