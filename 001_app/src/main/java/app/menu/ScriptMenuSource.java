/*
 * Builds the context menu for a database node: a "New" submenu (table, view, stored statement,
 * trigger, jar file, an alias submenu, publication) followed by shutdown, convert and close items.
 * build wires the items and disables convert from the database section's flags; onActivate then
 * removes publication or adds refresh depending on read-only and source state. Clicks reach on*
 * methods through listener objects built with this, such as PublicationListener, or through inline
 * listeners for the alias kinds. Each on* method casts the inherited handler to DatabaseCommands
 * and uses the inherited lastEvent so a command runs once per event object.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.DbContainer;
import app.catalog.Domain;
import c8e.e.LocaleManager;

public class ScriptMenuSource extends BaseMenu {
  JPopupMenu popupMenu = new JPopupMenu();
  JMenu dataMenu = new JMenu();
  JMenu aliasMenu = new JMenu();
  JMenuItem tableItem = new JMenuItem();
  JMenuItem closeItem = new JMenuItem();
  JMenuItem refreshItem = new JMenuItem();
  JMenuItem viewItem = new JMenuItem();
  JMenuItem publicationItem = new JMenuItem();
  JMenuItem jarFileItem = new JMenuItem();
  JMenuItem storedStatementItem = new JMenuItem();
  JMenuItem triggerItem = new JMenuItem();
  JMenuItem workUnitItem = new JMenuItem();
  JMenuItem classAliasItem = new JMenuItem();
  JMenuItem aggregateItem = new JMenuItem();
  JMenuItem methodAliasItem = new JMenuItem();

  JMenuItem convertItem = new JMenuItem();
  JMenuItem shutdownItem = new JMenuItem();

  public void build() throws Exception {
    popupMenu.setLabel(LocaleManager.getTextMessage("CV_Data_110"));
    jarFileItem.setLabel(LocaleManager.getTextMessage("CV_JarFile_0"));
    jarFileItem.addActionListener(new DatabaseJarFileListener(this));
    storedStatementItem.setLabel(LocaleManager.getTextMessage("CV_StorStatement"));
    storedStatementItem.addActionListener(new DatabaseStoredStatementListener(this));
    dataMenu.setLabel(LocaleManager.getTextMessage("CV_New_115"));
    refreshItem.setLabel(LocaleManager.getTextMessage("CV_RefrTarg_116"));
    refreshItem.addActionListener(new DatabaseRefreshListener(this));
    tableItem.setLabel(LocaleManager.getTextMessage("CV_Table"));
    tableItem.addActionListener(new DatabaseTableListener(this));
    closeItem.setLabel(LocaleManager.getTextMessage("CV_Clos_118"));
    closeItem.addActionListener(new DatabaseCloseListener(this));
    viewItem.setLabel(LocaleManager.getTextMessage("CV_View_119"));
    viewItem.addActionListener(new DatabaseViewListener(this));
    publicationItem.setLabel(LocaleManager.getTextMessage("CV_Public"));
    publicationItem.addActionListener(new PublicationListener(this));
    triggerItem.setText(LocaleManager.getTextMessage("CV_Trigg"));
    triggerItem.addActionListener(new NewTriggerListener(this));
    aliasMenu.setLabel(LocaleManager.getTextMessage("CV_Alia_94"));
    classAliasItem.setLabel(LocaleManager.getTextMessage("CV_NewClassAlias"));
    classAliasItem.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onNewClassAlias(e);
          }
        });
    methodAliasItem.setLabel(LocaleManager.getTextMessage("CV_NewMethodAlias"));
    methodAliasItem.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onNewMethodAlias(e);
          }
        });
    aggregateItem.setLabel(LocaleManager.getTextMessage("CV_NewAggregate"));
    aggregateItem.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onNewAggregate(e);
          }
        });
    workUnitItem.setLabel(LocaleManager.getTextMessage("CV_NewWorkUnit"));
    workUnitItem.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onNewWorkUnit(e);
          }
        });
    convertItem.setLabel(LocaleManager.getTextMessage("CV_ConvertToSource"));
    convertItem.addActionListener(new DatabaseConvertListener(this));
    shutdownItem.setLabel(LocaleManager.getTextMessage("CV_ShutdownDB"));
    shutdownItem.addActionListener(new ProcedureListener(this));
    shutdownItem.addActionListener(new ProcedureListener(this));
    popupMenu.add(dataMenu);
    popupMenu.addSeparator();
    popupMenu.add(shutdownItem);
    popupMenu.add(convertItem);
    popupMenu.add(closeItem);
    dataMenu.add(tableItem);
    dataMenu.add(viewItem);
    dataMenu.add(storedStatementItem);
    dataMenu.add(triggerItem);
    dataMenu.add(jarFileItem);
    dataMenu.add(aliasMenu);
    aliasMenu.add(classAliasItem);
    aliasMenu.add(methodAliasItem);
    aliasMenu.add(aggregateItem);
    aliasMenu.add(workUnitItem);
    dataMenu.add(publicationItem);

    // When a flag has not been checked yet, isSource or isReadOnly is called and its result
    // dropped; the fields isSource and isTarget are then read directly, so their values are
    // whatever the section holds after those calls.
    DbContainer sect = database.getSection();
    if (!sect.sourceChecked) {
      sect.isSource();
    }
    if (!sect.targetChecked) {
      sect.isReadOnly();
    }
    // Convert stays enabled only when the database is neither source nor target and isAdmin
    // returns true; for example isSource true, or isAdmin false, greys it out.
    if (sect.isSource || sect.isTarget || !sect.isAdmin()) {
      convertItem.setEnabled(false);
    }
  }

  public JPopupMenu getPopupMenu() {
    return popupMenu;
  }

  /**
   * Outcome by state: read-only removes publication and appends a separator plus refresh; writable
   * but not a source only removes publication; a writable source keeps publication and gets no
   * refresh. The constructor calls this once, right after build, so it acts on a fully wired menu.
   */
  public void onActivate() {
    // Casts database itself, whereas build used database.getSection(); a database that is not a
    // DbContainer throws here and the constructor prints it.
    DbContainer e = (DbContainer) database;
    if (e.isReadOnly()) {
      dataMenu.remove(publicationItem);
      popupMenu.addSeparator();
      popupMenu.add(refreshItem);
    } else if (!e.isSource()) {
      dataMenu.remove(publicationItem);
    }
  }

  /**
   * Each call creates a new FileMenu for the same database and hands it this menu's handler;
   * nothing is cached here between calls.
   */
  public JPopupMenu createContextMenu() {
    FileMenu m = new FileMenu(database);
    m.setHandler(handler);
    return m.getPopupMenu();
  }

  /**
   * Guard against repeated delivery: with event A arriving twice, the first pass runs newTable and
   * stores A, the second sees A == lastEvent and skips; a new event B runs again. lastEvent is
   * updated on both paths, and every on* method below follows the same rule.
   */
  void onNewTable(ActionEvent eh) {
    if (eh != lastEvent) {
      ((DatabaseCommands) handler).newTable();
    }
    lastEvent = eh;
  }

  void onRefreshDatabase(ActionEvent eh) {
    if (eh != lastEvent) {
      ((DatabaseCommands) handler).refreshDatabase();
    }
    lastEvent = eh;
  }

  void onCloseDatabase(ActionEvent eh) {
    if (eh != lastEvent) {
      ((DatabaseCommands) handler).closeDatabase();
    }
    lastEvent = eh;
  }

  void onNewAlias(ActionEvent eh) {
    if (eh != lastEvent) {
      ((DatabaseCommands) handler).newAlias();
    }
    lastEvent = eh;
  }

  void onNewPublication(ActionEvent eh) {
    if (eh != lastEvent) {
      ((DatabaseCommands) handler).newPublication();
    }
    lastEvent = eh;
  }

  void onNewView(ActionEvent eh) {
    if (eh != lastEvent) {
      ((DatabaseCommands) handler).newView();
    }
    lastEvent = eh;
  }

  void onNewJarFile(ActionEvent eh) {
   if (eh != lastEvent) {
    ((DatabaseCommands) handler).newJarFile();
   }
   lastEvent = eh;
  }

  void onNewStoredStatement(ActionEvent eh) {
   if (eh != lastEvent) {
    ((DatabaseCommands) handler).newStoredStatement();
   }
   lastEvent = eh;
  }

  void onNewTrigger(ActionEvent eh) {
   if (eh != lastEvent) {
    ((DatabaseCommands) handler).newTrigger();
   }
   lastEvent = eh;
  }

  void onNewClassAlias(ActionEvent eh) {
   if (eh != lastEvent) {
    ((DatabaseCommands) handler).newClassAlias();
   }
   lastEvent = eh;
  }

  void onNewMethodAlias(ActionEvent eh) {
   if (eh != lastEvent) {
    ((DatabaseCommands) handler).newMethodAlias();
   }
   lastEvent = eh;
  }

  void onNewAggregate(ActionEvent eh) {
   if (eh != lastEvent) {
    ((DatabaseCommands) handler).newAggregate();
   }
   lastEvent = eh;
  }

  void onNewWorkUnit(ActionEvent eh) {
   if (eh != lastEvent) {
    ((DatabaseCommands) handler).newWorkUnit();
   }
   lastEvent = eh;
  }

  void onConvertToSource(ActionEvent eh) {
   if (eh != lastEvent) {
    ((DatabaseCommands) handler).convertToSource();
   }
   lastEvent = eh;
  }

  void onShutdownDatabase(ActionEvent ea) {
    if (ea != lastEvent) {
      ((DatabaseCommands) handler).shutdownDB();
    }
    lastEvent = ea;
  }

  /**
   * onActivate runs only if build finished; an exception from either is printed, leaving the menu
   * as far as it was built.
   */
  public ScriptMenuSource(Domain d) {
    super(d);
    try {
      build();
      onActivate();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
