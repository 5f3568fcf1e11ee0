/*
 * Models one database in the catalog tree and owns the CatalogConnection (engine) that every lazy
 * getter draws on. Catalog lists stay null until first requested, are then loaded from the engine
 * and cached, and onReset sets them back to null so the next request reloads them. init builds the
 * fixed folder nodes shown as its tree children. The class also keeps a browser-style history of
 * NodeInfo items in backStack, currentItem and forwardStack. New objects get default names by
 * appending an increasing counter to a localized base name until no existing sibling uses it.
 */
package app.catalog;

import COM.telvarel.types.UUID;

import app.explorer.AppSupport;
import app.explorer.ConnectionSettings;
import app.explorer.PluginRegistry;
import c8e.e.LocaleManager;
import app.rowset.CatalogConnection;
import app.rowset.NodeInfo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class DbContainer extends Domain
	implements Exportable {

  /**
   * Returns the Domain given to the three-argument constructor; removeFromParent2 expects it to be
   * a SchemaList or a SchemaNode2.
   */
  public Domain getTreeGroup2() {
    return parentNode;
  }

  protected DomainContext createContext() {
    return DomainContext.createWithJarIconAdapter(this);
  }

  /**
   * Set to URL prefix + name + attributes by the constructor, and rebuilt by updateNamer from the
   * name mapper's prefix, the name and the database.
   */
  public String qualifiedName;
  String description = "";
  /**
   * Cleared by pushAndSetCurrent and otherwise read and written only through isEnabled2 and
   * setEnabled2.
   */
  boolean enabled3 = true;
  /**
   * Each of these caches is null until its getter loads it from the engine. The add and remove
   * methods mostly touch the fields directly, so the matching getter must have run first.
   */
  public Vector triggers;
  public Vector views;
  public Vector schemaObjects;
  public Vector aliases;
  public Vector publicSynonyms;
  public Vector jarFiles;
  public Vector tables;
  public Hashtable properties;
  public Vector storageStatistics;
  // shadows the inherited child list; only cleared on reset
  public Vector children;
  /**
   * Taken from AppSupport.getQueryHistoryLimit in both constructors; navigateTo compares
   * backStack's size against it.
   */
  int maxHistory;

  public void init() {
    super.init();
    // All seven folders are created, but only six are always added as children; extraFolder is
    // added only when plugins are available.
    tablesFolder = new TableNode(this);
    viewsFolder = new ViewNode(this);
    aliasesFolder = new AliasGroup(this);
    jarsFolder = new JarFolderNode(this);
    storageFolder = new StorageStatNode(this);
    triggersFolder = new TriggerNode3(this);
    extraFolder = new PublicationFolder(this);

    // Capacity 7 fits the largest possible set of folders, and the order of the addElement calls
    // fixes the child order.
    super.children = new Vector(7, 1);
    super.children.addElement(tablesFolder);
    super.children.addElement(viewsFolder);
    super.children.addElement(aliasesFolder);
    super.children.addElement(storageFolder);
    super.children.addElement(jarsFolder);
    super.children.addElement(triggersFolder);
    if (PluginRegistry.isPluginsAvailable()) {
      super.children.addElement(extraFolder);
    }
  }

  public void removeFromParent2() {
    // A SchemaList parent removes this schema directly. Any other parent is cast to SchemaNode2
    // and its default parent to SchemaList, so any other arrangement throws ClassCastException.
    if (parentNode instanceof SchemaList) {
      ((SchemaList)parentNode).removeSchema(this);
    } else {
      ((SchemaList) ((SchemaNode2)parentNode).getDefaultParent()).removeSchema(this);
    }
  }

  public void dispose() {
    // The null checks skip lists that were never loaded. For properties, the Hashtable's values
    // are what get disposed.
    super.dispose();
    if (properties != null) disposeChildren(this.properties.elements());
    if (tables != null) disposeChildren(this.tables.elements());
    if (publicSynonyms != null) disposeChildren(this.publicSynonyms.elements());
    if (views != null) disposeChildren(this.views.elements());
    if (triggers != null) disposeChildren(this.triggers.elements());
    if (jarFiles != null) disposeChildren(this.jarFiles.elements());
    if (storageStatistics != null) disposeChildren(this.storageStatistics.elements());
    if (schemaObjects != null) disposeChildren(this.schemaObjects.elements());
  }

  /**
   * backStack holds older items with the most recent on top. forwardStack holds items left by
   * goBackward. currentItem sits between the two.
   */
  public Stack backStack = new Stack();
  public Stack forwardStack = new Stack();
  public NodeInfo currentItem;
  public ConnectionSettings nameMapper;

  /**
   * Pushes currentItem, even when it is null, and leaves it unchanged.
   */
  public void pushCurrent() {
    this.backStack.addElement(this.currentItem);
  }

  public void navigateTo(NodeInfo nodeInfo) {
    // On the very first navigation there is nothing to save, so the item only becomes current.
    if (this.currentItem == null) {
      this.currentItem = nodeInfo;
      return;
    }
    if (this.currentItem != null) {
      this.backStack.addElement(this.currentItem);
    }
    // Forward entries are moved from the top of the stack down, so no visited item is lost.
    // Example: back [A,B], current C; two goBackward calls give back [], current A, forward [C,B];
    // navigateTo(X) then yields back [A,B,C], current X, forward [].
    for (int i = this.forwardStack.size() - 1; i > -1; i--) {
      this.backStack.addElement(this.forwardStack.elementAt(i));
    }
    // At most one entry is dropped, and only when the size equals maxHistory exactly. With
    // maxHistory 3, back [A,B,C] becomes [B,C].
    if (this.backStack.size() == maxHistory) {
      this.backStack.removeElementAt(0);
    }
    this.currentItem = nodeInfo;
    forwardStack.removeAllElements();
  }

  public void pushAndSetCurrent(NodeInfo nodeInfo) {
    // Always clears enabled3. When currentItem is null, nodeInfo is ignored and nothing is pushed.
    this.enabled3 = false;
    if (this.currentItem != null) {
      this.backStack.addElement(this.currentItem);
      this.currentItem = nodeInfo;
    }
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public boolean isEnabled2() {
    return this.enabled3;
  }

  public void setEnabled2(boolean enabled) {
    this.enabled3 = enabled;
  }

  public NodeInfo getCurrentItem() {
    return this.currentItem;
  }

  public NodeInfo goBack() {
    // Pops into currentItem without saving the old current to forwardStack, so goForward cannot
    // return to it afterwards.
    if (this.backStack.size() != 0) {
      this.currentItem = (NodeInfo) this.backStack.pop();
      return currentItem;
    }
    return null;
  }

  /**
   * Saves the current item on forwardStack before popping, which lets goForward undo this step.
   * Returns null and changes nothing when there is no history.
   */
  public NodeInfo goBackward() {
    if (backStack.size() == 0) {
      return null;
    }
    if (currentItem != null) forwardStack.addElement(currentItem);
    NodeInfo back = (NodeInfo) backStack.pop();
    currentItem = back;
    return back;
  }

  /**
   * Mirror of goBackward: the current item goes to backStack and the top of forwardStack becomes
   * current.
   */
  public NodeInfo goForward() {
    if (forwardStack.size() == 0) {
      return null;
    }
    if (currentItem != null) backStack.addElement(currentItem);
    NodeInfo temp = (NodeInfo) forwardStack.pop();
    currentItem = temp;
    return temp;
  }

  public boolean hasBack() {
    return this.backStack.size() > 0;
  }

  public boolean hasForward() {
    return this.forwardStack.size() > 0;
  }

  /**
   * Returns the tables field as it stands, so the result is null until getTables has loaded it.
   */
  public Vector getChildList() {
    return this.tables;
  }

  public CatalogConnection engine;
  public ConstraintGroup tablesFolder;
  public ConstraintGroup viewsFolder;
  public ConstraintGroup triggersFolder;
  public ConstraintGroup jarsFolder;
  public ConstraintGroup aliasesFolder;
  public ConstraintGroup storageFolder;
  public ConstraintGroup extraFolder;
  public Domain parentNode;
  public boolean systemVisible = false;
  public boolean showAll = false;
  public boolean localized = false;

  public boolean isSystemVisible() {
    return systemVisible;
  }

  public void setSystemVisible(boolean systemVisible) {
    this.systemVisible = systemVisible;
  }

  public boolean isLocalized() {
    return localized;
  }

  public void setLocalized(boolean localized) {
    this.localized = localized;
    LocaleManager.enableLocalization(localized);
  }

  public boolean isShowAll() {
    return showAll;
  }

  public void setShowAll(boolean showAll) {
    this.showAll = showAll;
  }

  public Table findTableByName(String name) {
    // getTables loads the list if needed. The match is exact and case-sensitive on getName, and
    // the first match wins.
    Enumeration tabs = this.getTables().elements();
    Table tab;
    while (tabs.hasMoreElements()) {
      tab = (Table) tabs.nextElement();
      if (tab.getName().equals(name)) {
        return tab;
      }
    }
    return null;
  }

  public Publication findPublicSynonym(String synName) {
    Enumeration syns = this.getPublicSynonyms().elements();
    Publication syn;
    while (syns.hasMoreElements()) {
      syn = (Publication) syns.nextElement();
      if (syn.getName().equals(synName)) {
        return syn;
      }
    }
    return null;
  }

  public Table findTableByLabel(String tabId) {
    // The *ByLabel finders compare getId rather than getName, each scanning its list lazily loaded
    // through the matching getter.
    Enumeration tabs = this.getTables().elements();
    Table tab;
    while (tabs.hasMoreElements()) {
      tab = (Table) tabs.nextElement();
      if (tab.getId().equals(tabId))
        return tab;
    }
    return null;
  }

  public View2 findViewByLabel(String vieId) {
    Enumeration views = this.getViews().elements();
    View2 view;
    while (views.hasMoreElements()) {
      view = (View2) views.nextElement();
      if (view.getId().equals(vieId))
        return view;
    }
    return null;
  }

  public JarFileScript findJarByLabel(String jarId) {
    Enumeration jars = this.getJarFiles().elements();
    JarFileScript jar;
    while (jars.hasMoreElements()) {
      jar = (JarFileScript) jars.nextElement();
      if (jar.getId().equals(jarId))
        return jar;
    }
    return null;
  }

  public Statement2 findStorageByLabel(String storId) {
    Enumeration stats = this.getStorageStats().elements();
    Statement2 stat;
    while (stats.hasMoreElements()) {
      stat = (Statement2) stats.nextElement();
      if (stat.getId().equals(storId))
        return stat;
    }
    return null;
  }

  public Trigger findTriggerByLabel(String triId) {
    Enumeration tris = this.getTriggerList().elements();
    Trigger tri;
    while (tris.hasMoreElements()) {
      tri = (Trigger) tris.nextElement();
      if (tri.getId().equals(triId))
        return tri;
    }
    return null;
  }

  public String getViewDefinition(View2 view) {
  return getEngine().getViewDefinition(view);
  }

  public Alias findAliasByLabel(String alias) {
    Enumeration aliases = this.getAliases().elements();
    Alias ali;
    while (aliases.hasMoreElements()) {
      ali  = (Alias) aliases.nextElement();
      if (ali.getId().equals(alias))
        return ali;
    }
    return null;
  }

  public void onReset() {
    // Only the caches are dropped; the folder nodes, the history and the isSource and isReadOnly
    // flags stay as they are.
    properties = null;
    tables = null;
    views = null;
    publicSynonyms = null;
    aliases = null;
    children = null;
    jarFiles = null;
    storageStatistics = null;
    schemaObjects = null;
    triggers = null;
  }

  public Vector getTables() {
    if (tables == null) {
      // A single engine call supplies both lists, index 0 for tables and index 1 for views, so
      // loading tables also fills views.
      Vector[] tabViews = engine.getTablesAndViews();
      tables = tabViews[0];
      views = tabViews[1];

      // Column type names are a static list on Column, fetched only while it is still empty, so
      // the first database to load its tables fills it for all.
      if (Column.knownTypeNames.size() == 0) {
        Vector types = engine.getColumnTypes();
        Column.setKnownTypeNames(types);
      }
    }
    return tables;
  }

  /**
   * Returns null when isSource() is false and no list was set, so callers must handle null.
   */
  public Vector getPublicSynonyms() {
    if (tables == null) {
      getTables(); // make sure tables are already retrieved
    }
    // isSource may run one property query on first use. When it is false and no list was set, null
    // is returned.
    if (isSource() && publicSynonyms == null) {
      publicSynonyms = new Vector();
      engine.getPublications();
    }
    return publicSynonyms;
  }

  public Hashtable getProperties() {
    // Filled from engine.getSchemas2 on first use. setProperties can replace the table, and
    // onReset clears it.
    if (this.properties == null) {
      properties = engine.getSchemas2();
    }
    return properties;
  }

  public void setProperties(Hashtable properties) {
    this.properties = properties;
  }

  public Vector getDependencies(ColumnList constraint) {
    return engine.getColumns4(constraint);
  }

  public int getTableCount() {
    // Reads the field directly, so getTables must have run first.
    return tables.size();
  }

  public static String newTableName() {
    // Each new*Name picks between two localized base names according to
    // AppSupport.isCaseInsensitiveDDL; callers then append a counter.
    return (AppSupport.isCaseInsensitiveDDL() ? LocaleManager.getTextMessage("CV_NewTabl") : LocaleManager.getTextMessage("CV_NewTabl1"));
  }

  public static String newViewName() {
    return (AppSupport.isCaseInsensitiveDDL() ? LocaleManager.getTextMessage("CV_NewView") : LocaleManager.getTextMessage("CV_NewView1"));
  }

  public static String newTriggerName() {
    return (AppSupport.isCaseInsensitiveDDL() ? LocaleManager.getTextMessage("CV_NewTrigg") : LocaleManager.getTextMessage("CV_NewTrigg_1121"));
  }

  public static String newJarName() {
    return (AppSupport.isCaseInsensitiveDDL() ? LocaleManager.getTextMessage("CV_JarFile") : LocaleManager.getTextMessage("CV_JarFile1"));
  }

  public static String newStorageName() {
    return (AppSupport.isCaseInsensitiveDDL() ? LocaleManager.getTextMessage("CV_StorStat") : LocaleManager.getTextMessage("CV_StorStat1"));
  }

  public static String newPublicSynonymName() {
    return (AppSupport.isCaseInsensitiveDDL() ? LocaleManager.getTextMessage("CV_NewPubl") : LocaleManager.getTextMessage("CV_NewPubl1"));
  }

  public static String newAliasName() {
    return (AppSupport.isCaseInsensitiveDDL() ? LocaleManager.getTextMessage("CV_NewAlia1") : LocaleManager.getTextMessage("CV_NewAlia"));
  }

  /**
   * what selects the per-table list to search: 1 indexes, 2 keys, 3 checks. Any other value leaves
   * consts null, and the inner loop throws NullPointerException. A candidate counts as taken if
   * any table holds it, so with IDX1 in one table the result is IDX2.
   */
  public String uniqueName(String baseName, int what) {
    String name = "";
    int counter = 0;
    boolean used = false;
    Domain tab;
    Domain con;
    while (used == false) {
      counter++;
      name = baseName + counter;

      // used is true while the candidate is still free. A clash sets it false, which ends both
      // inner loops and makes the outer loop try the next counter.
      used = true;
      for (Enumeration tabs = this.getTables().elements(); tabs.hasMoreElements() &&
          used; ) {
        tab = (Table) tabs.nextElement();
        Enumeration consts = null;
        if (what == 1)
          consts = ( (Table) tab).getIndexes().elements();
        else if (what == 2)
          consts = ( (Table) tab).getKeyList().elements();
        else if (what == 3)
          consts = ( (Table) tab).getCheckList().elements();

        while (consts.hasMoreElements() && used) {
          con = (Domain) consts.nextElement();
          if (con.getName().equals(name)) {
            used = false;
          }
        }
      }
    }
    return name;
  }

  public void executeStatement(String sql) {
    // Any failure is only printed and not rethrown, unlike executeScript, which propagates
    // exceptions.
    try {
      engine.runQuery(sql);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public Object queryScalar(String sql) {
	 return engine.queryScalar(sql);
  }

  public Table createTable() {
    // uniqueChildName loads the tables first, so addTable has a list to add to. The new table
    // starts with one column.
    String name = uniqueChildName(DbContainer.newTableName(), 1);
    Table t = new Table(name);
    t.addColumn(t.newColumn());

    addTable(t);
    return t;
  }

  public Trigger createTrigger() {
    String name = uniqueChildName(DbContainer.newTriggerName(), 6);
    Trigger t = new Trigger(name);
    // addTrigger does not set the parent, so it is set here before adding; createView does the
    // same.
    t.setParent(this);
    addTrigger(t);

    return t;
  }

  public View2 createView() {
    String name = uniqueChildName(DbContainer.newViewName(), 5);
    View2 t = new View2(name);
    t.setParent(this);
    addView(t);

    return t;
  }

  public JarFileScript createJar() {
    String name = uniqueChildName(DbContainer.newJarName(), 3);
    JarFileScript t = new JarFileScript(name, ".", "APP");
    t.setParent(this);
    addJar(t);

    return t;
  }

  public Statement2 createStorage() {
    String name = uniqueChildName(DbContainer.newStorageName(), 4);
    Statement2 t = new Statement2(name);
    t.setParent(this);
    addStorage(t);

    return t;
  }

  public Publication createPublicSynonym() {
    // Type 2 reads getPublicSynonyms, which can return null when isSource is false; the elements
    // call in uniqueChildName then throws NullPointerException.
    String name = uniqueChildName(DbContainer.newPublicSynonymName(),
                                  2);
    Publication t = new Publication(name);
    addPublicSynonym(t);
    return t;
  }

  /**
   * type selects the list searched for clashes: 1 tables, 2 public synonyms, 3 jars, 4 stored
   * statements, 5 views, 6 triggers. Any other value leaves tabs null and throws. The counter
   * starts at 1, so if base1 and base2 exist the result is base3.
   */
  public String uniqueChildName(String baseName, int type) {
    String name = "";
    int counter = 0;
    boolean used = false;
    while (used == false) {
      counter++;
      name = baseName + counter;
      Domain tab;
      Enumeration tabs = null;
      if (type == 1) {
        tabs = this.getTables().elements();
      } else if (type == 2) {
        tabs = this.getPublicSynonyms().elements();
      } else if (type == 3) {
        tabs = this.getJarFiles().elements();
      } else if (type == 4) {
        tabs = this.getStorageStats().elements();
      } else if (type == 5) {
        tabs = this.getViews().elements();
      } else if (type == 6) {
        tabs = this.getTriggerList().elements();
      }
      used = true;
      while (tabs.hasMoreElements() && used) {
        tab = (Domain) tabs.nextElement();
        if (tab.getName().equals(name)) {
          used = false;
        }
      }
    }
    return name;
  }

  /**
   * Uses the same counter scheme as uniqueChildName, against getAliases, then points the new alias
   * at target and adds it with this as its parent.
   */
  public Alias createAlias(ConstraintGroup target) {
    String name = "";
    int counter = 0;
    boolean used = false;
    while (used == false) {
      counter++;
      name = DbContainer.newAliasName() + counter;
      Enumeration aliases = this.getAliases().elements();
      Domain tab;
      used = true;
      while (aliases.hasMoreElements() && used) {
        tab = (Domain) aliases.nextElement();
        if (tab.getName().equals(name)) {
          used = false;
        }
      }
    }
    Alias a = new Alias(name);
    a.setTarget(target);
    addAlias(a);
    return a;
  }

  /**
   * The add methods require their list to be loaded. addTable, addAlias, addJar, addStorage and
   * addPublicSynonym also set this as parent, while addView and addTrigger do not.
   */
  public void addTable(Table table) {
    this.tables.addElement(table);
    table.setParent(this);
  }

  public void addView(View2 table) {
    this.views.addElement(table);
  }

  public void addTrigger(Trigger table) {
    this.triggers.addElement(table);
  }

  public void addAlias(Alias alias) {
    this.aliases.addElement(alias);
    alias.setParent(this);
  }

  public void addJar(JarFileScript jar) {
    this.jarFiles.addElement(jar);
    jar.setParent(this);
  }

  public void addStorage(Statement2 s) {
    this.storageStatistics.addElement(s);
    s.setParent(this);
  }

  public void appendTable(Table table) {
    this.tables.addElement(table);
    table.setParent(this);
  }

  public void addPublicSynonym(Publication syn) {
    this.publicSynonyms.addElement(syn);
    syn.setParent(this);
  }

  public void removeTable(Table table) {
    this.tables.removeElement(table);
  }

  public void removeTrigger(Trigger t) {
    this.triggers.removeElement(t);
  }

  public void removeView(View2 t) {
    this.views.removeElement(t);
  }

  public void removeJar(JarFileScript t) {
    // Unlike the other remove methods, this one goes through the getter, so it works even before
    // jar files were loaded.
    getJarFiles().removeElement(t);
  }

  public void removeStorage(Statement2 t) {
    this.storageStatistics.removeElement(t);
  }

  public void removeAlias(Alias table) {
    this.aliases.removeElement(table);
  }

  public void removePublicSynonym(Publication syn) {
    this.publicSynonyms.removeElement(syn);
  }

  public void resetTables() {
    // Leaves views untouched. Because tables is no longer null, getTables will not reload it from
    // the engine.
    this.tables = new Vector();
  }

  public void clearChildren() {
    Vector freshTable = new Vector();
    collectChildren(freshTable);
  }

  public boolean validate() throws Exception {
    // Commits the objects built by getErrors through the engine and returns the engine's result.
    return this.engine.commitObjects(getErrors());
  }

  public ConstraintGroup getTablesFolder() {
    return this.tablesFolder;
  }

  public ConstraintGroup getStorageFolder() {
    return this.storageFolder;
  }

  public Vector getViews() {
    // Views arrive together with tables, so a missing views list is loaded through getTables.
    if (views == null) {
      getTables();
    }

    return views;
  }
  public Vector getViewDependencies( View2 view) {
    return engine.getTableColumns(view);
  }

  public Vector getAliases() {
    if (aliases == null) {
      aliases = engine.getMethodAliases();
    }
    return aliases;
  }

  public Vector getSynonymReferences(Publication syn) {
    return engine.getPublicationTables(syn);
  }

  public Vector getSynonymUsers(Publication syn) {
    return engine.getPublicationViews(syn);
  }

  public Vector getSynonymTargets(Publication syn) {
    return engine.getPublicationAliases(syn);
  }

  public Vector getCatalogEntries(ItemCollectionNode syn) {
    return engine.getPublicationColumns(syn);
  }

  public Vector getSynonymDetails(Publication syn) {
    return engine.getPublicationParams(syn);
  }

  public Vector getChildrenOrEmpty() {
    // Builds a new Vector holding only the tables and views folders; NodeMenuBuilder builds its
    // popup menu and submenu items from this list.
    Vector childNodes = new Vector();
    childNodes.addElement(tablesFolder);
    childNodes.addElement(this.viewsFolder);
    return childNodes;
  }

  public ConstraintGroup getExtraFolder() {
    return this.extraFolder;
  }

  public ConstraintGroup getViewsFolder() {
    return this.viewsFolder;
  }

  public ConstraintGroup getTriggersFolder() {
    return this.triggersFolder;
  }

  public ConstraintGroup getJarsFolder() {
    return this.jarsFolder;
  }

  public ConstraintGroup getAliasesFolder() {
    return this.aliasesFolder;
  }

  public void connectEngine() throws Exception {
	 // Does nothing when an engine is already set, whether it was connected here or given through
	 // setEnabled2's sibling setEngine.
	 if (engine != null) 
      return;
	 engine = new CatalogConnection();
    try {
      engine.connect(this);
    } catch (Exception e) {
      throw e;
    }
  }

  public void closeEngine() {
    engine.closeConnection();
  }

  public boolean sourceChecked = false;
  public boolean isSource;
  public boolean targetChecked = false;
  public boolean isTarget;

  public boolean isSource() {
    // The property is queried only once. A null result or anything other than exactly "true"
    // counts as false, and the answer is cached in isSource.
    if (!sourceChecked) {
      String value = (String) engine.queryScalar("values (class COM.telvarel.database.PropertyInfo).getDatabaseProperty('cloudscape.database.source')");
      if (value == null) {
        isSource = false;
      } else {
        isSource = value.equals("true");
      }
      sourceChecked = true;
    }

    return isSource;
  }

  /**
   * Same one-time caching as isSource, for the target property.
   */
  public boolean isReadOnly() {
    if (!targetChecked) {
      String value = (String) engine.queryScalar("values (class COM.telvarel.database.PropertyInfo).getDatabaseProperty('cloudscape.database.target')");
      if (value == null) {
        isTarget = false;
      } else {
        isTarget = value.equals("true");
      }
      targetChecked = true;
    }
    return isTarget;
  }

  public void updateNamer() {
    // Copies the mapper under the current name while carrying its database over, then rebuilds
    // qualifiedName from the new mapper rather than from AppSupport as the constructor does.
    ConnectionSettings newNamer = nameMapper.copySettings(this.name);
    newNamer.setDatabase(nameMapper.getDatabase());
    nameMapper = newNamer;
    qualifiedName = nameMapper.getUrlPrefix() + this.name +
        nameMapper.getDatabase();
  }

  public CatalogConnection getEngine() {
    return engine;
  }

  public DbContainer getSection() {
    return this;
  }

  public String getQualifiedName() {
    return this.qualifiedName;
  }

  public Vector getStorageStats() {
    // showAll is consulted only when loading: it chooses all stored statements or only non-system
    // ones, and later changes take effect after onReset.
    if (storageStatistics == null) {
      if (showAll) {
        storageStatistics = engine.getStoredStatements();
      } else {
        storageStatistics = engine.getNonSystemStoredStatements();
      }
    }
    return storageStatistics;
  }

  public Vector getJarFiles() {
    if (jarFiles == null) {
      jarFiles = engine.getJarFiles();
    }
    return jarFiles;
  }

  public Vector getTriggerList() {

    if (triggers == null) {
      triggers = engine.getTriggers();
    }
    return triggers;
  }

  public Vector getErrors() {
    // Built once by PropertyInfo.createProperties; invalidateObjects, reset and onReset all clear
    // it so the next call rebuilds it.
    if (schemaObjects == null) {
      schemaObjects = PropertyInfo.createProperties(this);
    }
    return schemaObjects;
  }

  public void invalidateObjects() { schemaObjects = null; }

  public void reset() {
    schemaObjects = null;
  }

  public String getNameForLabel(String label) {
    // Returns the id of the first property node whose name equals the argument, or null.
    // getLabelForName does the reverse lookup, from id to name.
    Enumeration rules = this.getProperties().elements();
    Domain node = null;
    while (rules.hasMoreElements()) {
      node = (SchemaNode2) rules.nextElement();
      if (node.getName().equals(label)) {
        return node.getId();
      }
    }
    return null;
  }

  public String getLabelForName(String label) {
    Enumeration rules = this.getProperties().elements();
    Domain node = null;
    while (rules.hasMoreElements()) {
      node = (SchemaNode2) rules.nextElement();
      if (node.getId().equals(label)) {
        return node.getName();
      }
    }
    return null;
  }

  public SchemaNode2 findPropertyByLabel(String label) {
    // findPropertyByLabel matches on getId and findPropertyByName on getName. Both cast every
    // property value to SchemaNode2.
    Enumeration schs = this.getProperties().elements();
    SchemaNode2 sch = null;
    while (schs.hasMoreElements()) {
      sch = (SchemaNode2) schs.nextElement();
      if (sch.getId().equals(label)) {
        return sch;
      }
    }
    return null;
  }
  public SchemaNode2 findPropertyByName(String label) {
    Enumeration schs = this.getProperties().elements();
    SchemaNode2 sch = null;
    while (schs.hasMoreElements()) {
      sch = (SchemaNode2) schs.nextElement();
      if (sch.getName().equals(label)) {
        return sch;
      }
    }
    return null;
  }

  public Vector getSynonymColumns(Publication syn) {
    return engine.getPubJarFiles(syn);

  }

  public Vector getSynonymKeys(Publication syn) {
    return engine.getPubStoredStatements(syn);
  }

  public Vector getSynonymIndexes(Publication syn) {
    return engine.getPubTriggers(syn);
  }

  public void setModified(boolean isModified) {
    // Propagates the flag to six folders; extraFolder is not updated.
    super.setModified(isModified);
    tablesFolder.setModified(isModified);
    this.viewsFolder.setModified(isModified);
    this.aliasesFolder.setModified(isModified);
    this.storageFolder.setModified(isModified);
    this.jarsFolder.setModified(isModified);
    triggersFolder.setModified(isModified);
  }

  public boolean isChanged() {
    // True only when all five listed folders report a change; storageFolder and extraFolder are
    // not consulted. isChangedCheck, by contrast, is true when any one of the five does.
    if (tablesFolder.isChanged() && viewsFolder.isChanged()
        && aliasesFolder.isChanged() && jarsFolder.isChanged() &&
        triggersFolder.isChanged()) {
      return true;
    }
    return false;
  }

  public boolean isChangedCheck() {
    if (tablesFolder.isChangedCheck() || viewsFolder.isChangedCheck()
        || aliasesFolder.isChangedCheck() ||
        jarsFolder.isChangedCheck() || triggersFolder.isChangedCheck()
        ) {
      return true;
    }
    return false;
  }

  public void executeScript(String script) throws Exception {
    engine.runQuery(script);
  }

  public String getSchemaText(PropertyInfo node2) {
	  return engine.getPropertyValue(node2);
  }

  public String escapeName(String name) {
    return engine.getDatabaseProperty(name);
  }

  public boolean hasTables() {
    return getTables().size() > 0;
  }

  public byte lockLevelOf(Table table) throws Exception {
    // A granularity of 'R' maps to 1 and 'T' maps to 0. Any other character throws, with that
    // character in the message.
    char granularity =  getEngine().getLockGranularity(table.getId());
    if (granularity == 'R') {
      return 1;
    }
    if (granularity == 'T') {
      return 0;
    }
    throw new Exception("Unknown Table Lock Level " + granularity);
  }

  public boolean isAdmin() {
    return AppSupport.hasPluginSupport();
  }

  private String connectionId = "";
  public boolean initialized = false;
  private boolean refreshing = false;

  /**
   * Only maxHistory is set here; parentNode, nameMapper and name stay null until assigned.
   */
  public DbContainer() {
    maxHistory = new Integer(AppSupport.getQueryHistoryLimit()).intValue();
  }

  public DbContainer(String name, ConnectionSettings settings,
                     Domain dbNode2) {
    this.parentNode = dbNode2;
    // The settings are copied under this database's name, and qualifiedName is built from
    // AppSupport's URL prefix, the name and its attributes.
    this.nameMapper = settings.copySettings(name);
    qualifiedName = AppSupport.getUrlPrefix() + name +
        AppSupport.getAttributes();
    this.setName(name);

    maxHistory = new Integer(AppSupport.getQueryHistoryLimit()).intValue();
  }

  public boolean isInitialized() {
    return this.initialized;
  }

  public boolean isRefreshing(){
    return this.refreshing;
  }
  public void setRefreshing(boolean newValue){
    this.refreshing = newValue;
  }

  public void setConnectionId(String id){
    this.connectionId = id;
  }

  public String getConnectionId(){
    return this.connectionId;
  }

  public void setEngine(CatalogConnection engine){
    this.engine = engine;
  }

  public UUID getUuid(){
    return this.getEngine().getDatabaseId();
  }

  /**
   * Returns the trigger definition SQL.
   * @param triggerId The trigger ID.
   * @return The trigger definition SQL.
   */
  public String getTriggerBody(String triggerId){
  // The first query finds the trigger's table id. The second reads the statement text stored under
  // a name built from both ids, so trigger T on table B looks up TRIGGERACTN_T_B. If either step
  // finds nothing, the result is "".
  String tableId = (String) engine.queryScalar( "select SYSTRIGGERS.TABLEID from SYS.SYSTRIGGERS where SYSTRIGGERS.TRIGGERID='" + triggerId + "'" );
  Object trigDef = null;
  if ( tableId != null )
    trigDef = engine.queryScalar( "select SYSSTATEMENTS.TEXT from SYS.SYSSTATEMENTS where SYSSTATEMENTS.STMTNAME = 'TRIGGERACTN_" + triggerId + "_" + tableId + "'");
  return trigDef != null ? trigDef.toString() : "";
  }
}
