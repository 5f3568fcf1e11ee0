/*
 * Builds two table popups: popupMenu with a "New" submenu (table, column, index, primary key,
 * check), delete, import and export, and tablePopupMenu with only new-table and delete-table
 * items. Enabled states follow database.isSaved(): onActivate sets them, each getter runs
 * onActivate before returning its popup, and import and export check again whenever their item is
 * shown. Clicks go to listener objects built with this or to inline listeners; the on* methods
 * cast the inherited handler to TableItemActions and forward the call.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class TableMenu3 extends BaseMenu {
  JPopupMenu popupMenu = new JPopupMenu();
  JMenuItem exportItem = new JMenuItem();
  JMenuItem importItem = new JMenuItem();
  JMenu tableMenu = new JMenu();
  JMenuItem columnItem = new JMenuItem();
  JMenuItem indexItem = new JMenuItem();
  JMenuItem checkItem = new JMenuItem();

  /**
   * Second popup filled by the same build call; getTablePopupMenu returns it after the same state
   * refresh as the main popup.
   */
  JPopupMenu tablePopupMenu = new JPopupMenu();
  JMenuItem newTableItem = new JMenuItem();
  JMenuItem deleteTableItem = new JMenuItem();
  JMenuItem tableItem = new JMenuItem();
  JMenuItem primaryKeyItem = new JMenuItem();

  public void build() throws Exception {
    popupMenu.setLabel(LocaleManager.getTextMessage("CV_Tabl_258"));
    newTableItem.setLabel(LocaleManager.getTextMessage("CV_New_260"));
    importItem.setLabel(LocaleManager.getTextMessage("CV_Import"));
    // Re-syncs import's enabled state with isSaved each time the item is shown.
    importItem.addComponentListener(
        new ComponentAdapter() {
          public void componentShown(ComponentEvent event) {
            onImportShown(event);
          }
        });
    exportItem.setLabel(LocaleManager.getTextMessage("CV_Export"));
    exportItem.addComponentListener(
        new ComponentAdapter() {
          public void componentShown(ComponentEvent event) {
            onExportShown(event);
          }
        });
    deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleTabl_263"));
    newTableItem.addActionListener(new ObjectListener(this));
    deleteTableItem.setLabel(LocaleManager.getTextMessage("CV_Dele_264"));
    tableItem.setLabel(LocaleManager.getTextMessage("CV_Tabl_258"));
    primaryKeyItem.setLabel(LocaleManager.getTextMessage("CV_Key_265"));
    primaryKeyItem.addActionListener(new TablePrimaryKeyListener(this));
    tableItem.addActionListener(new TableNewTableListener(this));
    importItem.addActionListener(new TableImportListener(this));
    deleteTableItem.addActionListener(new TableDeleteItemListener(this));
    deleteItem.addActionListener(new ObjectDeleteListener(this));
    exportItem.addActionListener(new TableExportListener(this));
    tableMenu.setLabel(LocaleManager.getTextMessage("CV_New_260"));
    columnItem.setLabel(LocaleManager.getTextMessage("CV_Colum"));
    indexItem.setLabel(LocaleManager.getTextMessage("CV_Inde_267"));
    indexItem.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onNewIndex(e);
          }
        });
    checkItem.setLabel(LocaleManager.getTextMessage("CV_Chec_268"));
    checkItem.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onNewCheck(e);
          }
        });
    columnItem.addActionListener(new TableColumnListener(this));
    popupMenu.add(tableMenu);
    popupMenu.add(deleteItem);
    popupMenu.addSeparator();
    popupMenu.add(importItem);
    popupMenu.add(exportItem);
    tableMenu.add(tableItem);
    tableMenu.addSeparator();
    tableMenu.add(columnItem);
    tableMenu.add(indexItem);
    tableMenu.add(primaryKeyItem);
    tableMenu.add(checkItem);
    tablePopupMenu.add(newTableItem);
    tablePopupMenu.add(deleteTableItem);
  }

  /**
   * With database null nothing changes. When saved, column is enabled and new-table and
   * delete-table are disabled; when unsaved those three are left as they were, so once disabled
   * they stay disabled. Import and export always mirror isSaved, e.g. unsaved gives both disabled.
   */
  public void onActivate() {
    if (database != null) {
      if (database.isSaved()) {
        columnItem.setEnabled(true);
        newTableItem.setEnabled(false);
        deleteTableItem.setEnabled(false);
      }
      importItem.setEnabled(database.isSaved());
      exportItem.setEnabled(database.isSaved());
    }
  }

  /**
   * Refreshes enabled states on every fetch, so a table saved after construction shows import and
   * export enabled.
   */
  public JPopupMenu getPopupMenu() {
    onActivate();
    return popupMenu;
  }

  public JPopupMenu getTablePopupMenu() {
    onActivate();
    return tablePopupMenu;
  }

  /**
   * Makes the same handler call, newColumn, as onNewColumn.
   */
  void onNewColumnFromMenu(ActionEvent ea) {
    ((TableItemActions) handler).newColumn();
  }

  void onDeleteTable(ActionEvent ea) {
    ((TableItemActions) handler).deleteTable();
  }

  void onExportColumns(ActionEvent ea) {
    ((TableItemActions) handler).exportColumnHolder();
  }

  void onNewColumn(ActionEvent ea) {
    ((TableItemActions) handler).newColumn();
  }

  void onDeleteColumn(ActionEvent ea) {
    ((TableItemActions) handler).deleteColumn();
  }

  void onImportColumns(ActionEvent ea) {
    ((TableItemActions) handler).importColumnHolder();
  }

  void onNewIndex(ActionEvent ea) {
    ((TableItemActions) handler).newIndex();
  }

  void onNewCheck(ActionEvent ea) {
    ((TableItemActions) handler).newCheck();
  }

  void onNewTable(ActionEvent ea) {
    ((TableItemActions) handler).newTable();
  }

  void onNewPrimaryKey(ActionEvent ea) {
    ((TableItemActions) handler).newPrimaryKey();
  }

  /**
   * Only calls setEnabled when the state differs from isSaved.
   */
  void onImportShown(ComponentEvent e) {
    // Needs a non-null database: isSaved is called on it directly.
    if (database.isSaved()) {
      if (!importItem.isEnabled()) {
        importItem.setEnabled(true);
      }
    } else {
      if (importItem.isEnabled()) {
        importItem.setEnabled(false);
      }
    }
  }

  /**
   * Same rule as onImportShown, applied to the export item.
   */
  void onExportShown(ComponentEvent e) {
    if (database.isSaved()) {
      if (!exportItem.isEnabled()) {
        exportItem.setEnabled(true);
      }
    } else {
      if (exportItem.isEnabled()) {
        exportItem.setEnabled(false);
      }
    }
  }

  /**
   * onActivate runs here after build and again from each getter, so the first popup fetch already
   * reflects the current saved state.
   */
  public TableMenu3(Domain d) {
    super(d);
    try{
 build();
   onActivate();
 } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
