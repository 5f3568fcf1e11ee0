/*
 * Runs the schema browser: a tree of open databases and their objects on the left, loaded one
 * level at a time, and a card area on the right that shows the edit panel for the selected node.
 * Every tree node's data is a Pair of icon and domain object, and locationMap maps each domain to
 * that same Pair so locationOf can find its node; insertNode, detachNode, refreshNode and
 * removeDatabaseNode keep the map and the tree in step. Selection changes go through
 * updateSelection, which sets currentNode and currentConnection, shows the node's edit panel and
 * rebuilds the menus, while confirmPendingEdits can refuse any move that would drop unsaved edits.
 * Menu command methods act on currentNode: they create or delete catalog objects, then add or
 * remove tree nodes and reselect. The constructor must run initialize, buildLayout and initTree in
 * that order.
 */
package app.explorer;

import COM.telvarel.types.UUID;
import COM.telvarel.ui.panel.CloudscapePanel;
import COM.telvarel.ui.panel.EditPanel;
import COM.telvarel.ui.panel.ReceiverPanel;
import COM.telvarel.ui.panel.SystemEditPanel;
import COM.telvarel.ui.tabbed.TabbedAliasPanel;
import COM.telvarel.ui.tabbed.TabbedAliasesPanel;
import COM.telvarel.ui.tabbed.TabbedCheckPanel;
import COM.telvarel.ui.tabbed.TabbedChecksPanel;
import COM.telvarel.ui.tabbed.TabbedDatabasePanel;
import COM.telvarel.ui.tabbed.TabbedDomainsPanel;
import COM.telvarel.ui.tabbed.TabbedEditPanel;
import COM.telvarel.ui.tabbed.TabbedIndexPanel;
import COM.telvarel.ui.tabbed.TabbedIndexesPanel;
import COM.telvarel.ui.tabbed.TabbedJarFilePanel;
import COM.telvarel.ui.tabbed.TabbedJarFilesPanel;
import COM.telvarel.ui.tabbed.TabbedKeyPanel;
import COM.telvarel.ui.tabbed.TabbedKeysPanel;
import COM.telvarel.ui.tabbed.TabbedPubAliasPanel;
import COM.telvarel.ui.tabbed.TabbedPubAliasesPanel;
import COM.telvarel.ui.tabbed.TabbedPubCheckPanel;
import COM.telvarel.ui.tabbed.TabbedPubChecksPanel;
import COM.telvarel.ui.tabbed.TabbedPubForeignKeyPanel;
import COM.telvarel.ui.tabbed.TabbedPubIndexPanel;
import COM.telvarel.ui.tabbed.TabbedPubIndexesPanel;
import COM.telvarel.ui.tabbed.TabbedPubJarFilePanel;
import COM.telvarel.ui.tabbed.TabbedPubJarFilesPanel;
import COM.telvarel.ui.tabbed.TabbedPubKeyPanel;
import COM.telvarel.ui.tabbed.TabbedPubKeysPanel;
import COM.telvarel.ui.tabbed.TabbedPubStoredStatementPanel;
import COM.telvarel.ui.tabbed.TabbedPubStoredStatementsPanel;
import COM.telvarel.ui.tabbed.TabbedPubTablePanel;
import COM.telvarel.ui.tabbed.TabbedPubTablesPanel;
import COM.telvarel.ui.tabbed.TabbedPubTriggerPanel;
import COM.telvarel.ui.tabbed.TabbedPubTriggersPanel;
import COM.telvarel.ui.tabbed.TabbedPubViewPanel;
import COM.telvarel.ui.tabbed.TabbedPubViewsPanel;
import COM.telvarel.ui.tabbed.TabbedPublicationPanel;
import COM.telvarel.ui.tabbed.TabbedPubsPanel;
import COM.telvarel.ui.tabbed.TabbedStoredStatementPanel;
import COM.telvarel.ui.tabbed.TabbedStoredStatementsPanel;
import COM.telvarel.ui.tabbed.TabbedTablePanel;
import COM.telvarel.ui.tabbed.TabbedTablesPanel;
import COM.telvarel.ui.tabbed.TabbedTriggerPanel;
import COM.telvarel.ui.tabbed.TabbedTriggersPanel;
import COM.telvarel.ui.tabbed.TabbedViewPanel;
import COM.telvarel.ui.tabbed.TabbedViewsPanel;

import app.menu.AliasCommands;
import app.menu.BaseMenu;
import app.menu.CheckActions;
import app.menu.IndexListActions;
import app.menu.TableItemActions;
import app.menu.DatabaseCommands;
import app.menu.PubJarTarget;
import app.menu.PubTriggerItemActions;
import app.menu.KeyListActions;
import app.menu.JarFileActions;
import app.menu.JarFileCommands;
import app.menu.AliasListActions;
import app.menu.PubAliasActions;
import app.menu.PubForeignKeyCommands;
import app.menu.PubIndexActions;
import app.menu.PubJarCommands;
import app.menu.PubTableActions;
import app.menu.PubTableActions2;
import app.menu.PubTriggerActions;
import app.menu.PubViewActions;
import app.menu.PubViewCommands;
import app.menu.PublicationActions;
import app.menu.PublicationMenuActions;
import app.menu.PubForeignKeyActions;
import app.menu.PubAliasListActions;
import app.menu.IndexActions;
import app.menu.SelectionEditor;
import app.menu.StoredStatementActions;
import app.menu.StoredStatementCommands;
import app.menu.TableActions;
import app.menu.PubStoredStatementListActions;
import app.menu.PubIndexTarget;
import app.menu.CheckListActions;
import app.menu.KeyActions;
import app.menu.PubStoredStatementActions;
import app.menu.TriggerActions;
import app.menu.TriggerCommands;
import app.menu.ViewActions;
import app.menu.ViewActions2;

import app.catalog.AggregateAliasNode;
import app.catalog.AggregateAliasNode2;
import app.catalog.Alias;
import app.catalog.AliasFolder;
import app.catalog.AliasGroup;
import app.catalog.AliasItem;
import app.catalog.CheckConstraint2;
import app.catalog.ClassAlias;
import app.catalog.ClassAliasFolder;
import app.catalog.ConstraintBase;
import app.catalog.ConstraintGroup;
import app.catalog.DbContainer;
import app.catalog.Domain;
import app.catalog.ForeignKey2;
import app.catalog.IndexDescriptor2;
import app.catalog.IndexNode3;
import app.catalog.JarFileNode2;
import app.catalog.JarFileScript;
import app.catalog.JarFolderNode;
import app.catalog.Key;
import app.catalog.MethodAliasEditor;
import app.catalog.MethodAliasNode;
import app.catalog.Publication;
import app.catalog.Publication2;
import app.catalog.SchemaList;
import app.catalog.Statement2;
import app.catalog.StatementNode;
import app.catalog.Table;
import app.catalog.TableEditor;
import app.catalog.Trigger;
import app.catalog.TriggerNode3;
import app.catalog.TriggerNode4;
import app.catalog.View;
import app.catalog.View2;
import app.catalog.WorkUnitAliasFolder;
import app.catalog.WorkUnitAliasNode;

import app.rowset.CatalogConnection;
import app.rowset.IconRegistry;

import app.dialogs.CloudscapeFrame;
import app.dialogs.ExceptionDialog;
import app.dialogs.ExportDialog;
import app.dialogs.MessageDialogs;
import app.dialogs.NewDatabaseDialog;
import app.dialogs.PasswordDialog;
import app.dialogs.PublicationCopyDialog;
import app.dialogs.SaveChangesDialog;
import app.dialogs.UpgradeDialog;

import c8e.e.LocaleManager;
import app.ui.widgets.GraphTreeView;
import app.rallenex.NodeEditor;
import app.rallenex.NodePainter;

import com.borland.jb.util.VetoException;
import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.SplitPanel;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.model.BasicTreeContainer;
import com.borland.jbcl.model.BasicViewManager;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphModelEvent;
import com.borland.jbcl.model.GraphSelectionEvent;
import com.borland.jbcl.model.GraphSubfocusEvent;
import com.borland.jbcl.model.LinkedTreeNode;
import com.borland.jbcl.model.SingleGraphSelection;
import com.borland.jbcl.view.CompositeItemEditor;
import com.borland.jbcl.view.CompositeItemPainter;
import com.borland.jbcl.view.ImageItemPainter;
import com.borland.jbcl.view.TreeAdapter;
import com.borland.jbcl.view.TreeEvent;
import com.objectspace.jgl.Pair;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class BrowsePanel
  extends CloudscapePanel
  implements ReceiverPanel,
              DatabaseCommands,
              IndexActions,
              TableItemActions,
              ViewActions,
              PublicationMenuActions,
              PubTableActions,
              PubViewActions,
              PubIndexActions,
              PubForeignKeyActions,
              PubJarCommands,
              PubStoredStatementActions,
              PubTriggerItemActions,
              PubTableActions2,
              PubViewCommands,
              PubJarTarget,
              PubStoredStatementListActions,
              PubTriggerActions,
              PubIndexTarget,
              PubForeignKeyCommands,
              PublicationActions,
              TableActions,
              CheckActions,
              ViewActions2,
              AliasListActions,
              PubAliasActions,
              PubAliasListActions,
              AliasCommands,
              IndexListActions,
              CheckListActions,
              JarFileActions,
              JarFileCommands,
              StoredStatementActions,
              StoredStatementCommands,
              KeyActions,
              KeyListActions,
              SelectionEditor,
              TriggerActions,TriggerCommands
{
  /**
   * Shared by every instance; showNormalCursor puts it on the frame as well as on the top-level
   * ancestor.
   */
  public static Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
  /**
   * Settings used to build each DbContainer in openDatabase. They are replaced in loadSettings,
   * and loadJdbcDriver may switch their driver class.
   */
  public ConnectionSettings settings;
  public String        activeLabel;
  /**
   * Open databases in the order they were added. reopenDatabase moves an entry to the end, and
   * initTree gives this vector to the system root as its children.
   */
  public Vector        openDatabases = new Vector();
  public SchemaList    systemNode;
  /**
   * Domain of the selected tree node, read by almost every command. newClassAlias, the trigger
   * enable/disable loops and closeCurrentDatabase set it for a while to steer the calls that
   * follow.
   */
  public Domain        currentNode;
  /**
   * Tree model. A node whose first child has null data has children that are not loaded yet;
   * onNodeExpanded replaces that placeholder with real nodes.
   */
  public BasicTreeContainer         treeContainer = new BasicTreeContainer();
  /**
   * Domain to the Pair that is that domain's node data. locationOf finds nodes by this Pair, so a
   * node is reachable only while its domain has an entry here.
   */
  public Hashtable     locationMap = new Hashtable();
  /**
   * Connection of the selected node's database, cached by updateSelection and refreshConnection
   * and nulled when a database is closed. getConnection works it out afresh from currentNode
   * instead.
   */
  public CatalogConnection currentConnection;
  /**
   * Display flags copied into each database on open and reopen: showInternal goes to
   * setSystemVisible, readOnlyMode to setShowAll and convertMode to setLocalized.
   */
  boolean                  showInternal = false;
  boolean                  readOnlyMode = false;
  boolean                  convertMode  = false;
  /**
   * Null in the standalone constructors; updateMenus returns early when it is set.
   */
  public Applet              applet;
  /**
   * appContext and iconRegistry refer to the same registry, which initialize creates.
   */
  public IconRegistry        appContext;
  public IconRegistry        iconRegistry;
  /**
   * Created by setSystemRoot during initTree. loadJdbcDriver's fallback path and
   * confirmSaveChanges use it without a null check, so they need initTree to have run.
   */
  public SystemEditPanel     systemEditPanel;
   /**
    * Each panel field below is filled the first time its getter runs and is added to editCards
    * under the panel's getName(). A null field means the panel was never created, and
    * resetPanelDomain skips it.
    */
   public TabbedDatabasePanel databasePanel;
   public TabbedAliasPanel    aliasPanel;
   public TabbedTablePanel      tablePanel;
   public TabbedViewPanel       viewPanel;
   public TabbedPublicationPanel  publicationPanel;
   public TabbedPubTablesPanel    pubTablesPanel;
   public TabbedPubIndexesPanel   pubIndexesPanel;
   public TabbedIndexPanel        indexPanel;
   public TabbedPubKeysPanel      pubKeysPanel;
   public TabbedPubChecksPanel    pubChecksPanel;
   public TabbedKeyPanel          keyPanel;
   public TabbedCheckPanel        checkPanel;
   public TabbedJarFilePanel      jarFilePanel;
   public TabbedJarFilesPanel     jarFilesPanel;
   public TabbedStoredStatementPanel  storedStatementPanel;
   public TabbedStoredStatementsPanel storedStatementsPanel;
   public TabbedPubTablePanel       pubTablePanel;
   public TabbedPubIndexPanel       pubIndexPanel;
   public TabbedPubForeignKeyPanel  pubForeignKeyPanel;
   public TabbedPubKeyPanel         pubKeyPanel;
   public TabbedPubCheckPanel       pubCheckPanel;
   public TabbedPubViewPanel        pubViewPanel;
   public TabbedPubViewsPanel       pubViewsPanel;
   public TabbedPubAliasPanel       pubAliasPanel;
   public TabbedPubAliasesPanel     pubAliasesPanel;
   public TabbedPubJarFilePanel         pubJarFilePanel;
   public TabbedPubJarFilesPanel        pubJarFilesPanel;
   public TabbedPubStoredStatementPanel pubStoredStatementPanel;
   public TabbedPubStoredStatementsPanel pubStoredStatementsPanel;
   public TabbedPubTriggerPanel         pubTriggerPanel;
   public TabbedPubTriggersPanel        pubTriggersPanel;
   public TabbedPubsPanel               pubsPanel;
   public TabbedTablesPanel             tablesPanel;
    public TabbedTriggerPanel            triggerPanel;
    public TabbedTriggersPanel           triggersPanel;
    public TabbedIndexesPanel            indexesPanel;
    public TabbedKeysPanel               keysPanel;
    public TabbedChecksPanel             checksPanel;
    public TabbedViewsPanel              viewsPanel;
    public TabbedAliasesPanel            aliasesPanel;
    public TabbedDomainsPanel            domainsPanel;
  /**
   * Kept so confirmSaveChanges can place its dialog at the last pointer position over the tree.
   */
  public MouseEvent lastMouseEvent;
  public GraphTreeView treeView  = new GraphTreeView();
  public SplitPanel splitPanel        = new SplitPanel();
  public BorderLayout mainLayout      = new BorderLayout();
  /**
   * Card container with one edit panel per kind of node; updateSelection switches cards by panel
   * name.
   */
  public BevelPanel editCards         = new BevelPanel();
  public CardLayout editCardLayout    = new CardLayout();
  public BevelPanel treePanel         = new BevelPanel();
  public StatusBar statusBar          = new StatusBar();
  public BevelPanel editAreaPanel     = new BevelPanel();
  BorderLayout editAreaLayout         = new BorderLayout();
  BorderLayout treeLayout             = new BorderLayout();

  /**
   * Shows the wait cursor that initTree later clears. loadSettings replaces settings with the
   * defaults from AppSupport.
   */
  public void initialize() throws Exception
  {
    showWaitCursor();
    // The registry is built from the applet field, which is null when the panel is constructed
    // without one.
    appContext = iconRegistry = new IconRegistry(applet);
    loadSettings();
  }

  public void showHome()
  {
    // Moves the subfocus to the database that holds currentNode, whatever node inside it is
    // selected, then rebuilds the File menu.
    GraphLocation focus = locationOf(currentNode.getSection());
    treeView.setSubfocus(focus);
    refreshFrame();
  }
  public void loadSettings()
  {
    settings = new ConnectionSettings();
    settings.setUrlPrefix (AppSupport.getUrlPrefix());
    settings.setHost      (AppSupport.getHost());
    settings.setPort      (AppSupport.getPort());
    settings.setDatabase  (AppSupport.getAttributes());
    settings.setDriverClass(AppSupport.getDriverClassName());
  }

  /**
   * Builds the split layout: the tree with the status bar under it as the root pane, and the edit
   * card area as a pane to its right with a 0.65 proportion. It then connects the tree view's
   * listeners to this panel.
   */
  public void buildLayout() throws Exception
  {
    this.setLayout(mainLayout);
    editCards.setLayout(editCardLayout);
    treePanel.setLayout(treeLayout);
    editAreaPanel.setLayout(editAreaLayout);
    treeLayout.setVgap(3);
    add(splitPanel, BorderLayout.CENTER);
    treePanel.add(treeView, BorderLayout.CENTER);
    treePanel.add(statusBar, BorderLayout.SOUTH);
    editAreaPanel.add(editCards, BorderLayout.CENTER);
    splitPanel.add(treePanel, new PaneConstraints("treePanel", "treePanel", "Root", 1.0f));
    splitPanel.add(editAreaPanel, new PaneConstraints("editAreaPanel", "treePanel", "Right", 0.65f));
    treeContainer.addModelListener(new ModelListener(this));
    // Nodes cannot be edited in place in the tree; all edits go through the edit panels.
    treeView.setEditInPlace(false);
    // Expansion events go to onNodeExpanded, which loads a node's children the first time it is
    // opened.
    treeView.addTreeListener(
      new TreeAdapter()
      {
        public void nodeExpanded(TreeEvent e)
        {
          onNodeExpanded(e);
        }
      }
    );
    treeView.addMouseMotionListener(new MouseMoveListener(this));
    treeView.addSubfocusListener(new SubfocusForwarder(this));
    treeView.addMouseListener(new PressReleaseListener(this));
    treeView.addSelectionListener(new GraphSelectionForwarder(this));
    editCards.setBevelInner(0);
    treePanel.setBevelInner(0);
    statusBar.setBevelInner(0);
    statusBar.setBevelOuter(2);
    statusBar.setMargins(new Insets(0, 0, 0, 0));
    editAreaPanel.setBevelInner(0);
  }

  /**
   * Puts a new, empty card container in the edit area. The panel fields still point at panels that
   * sit in the old container, so their getters keep returning those until clearPanelCache nulls
   * the fields.
   */
  public void resetEditCards()
  {
    editCards = new BevelPanel();
    editCardLayout = new CardLayout();
    editCards.setLayout(editCardLayout);
    editCards.setBevelInner(0);
    editAreaPanel.add(editCards, BorderLayout.CENTER);
  }

  public void initTree()
  {
    // initPreferences needs appContext, so initialize must have run before this.
    initPreferences();
    initViewManager();
    SchemaList sysNode  = new SchemaList();
    // setSystemRoot stores the root and creates the system edit panel through its getter, which
    // adds it to editCards.
    setSystemRoot(sysNode);
    // The root is given openDatabases as its children, and addSystemRoot registers it so
    // locationOf(systemNode) works.
    systemNode.setChildren(openDatabases);
    addSystemRoot(systemNode);
    currentNode = systemNode;
    GraphLocation rootLocation = treeView.getRoot();
    // The root is expanded and selected, and updateSelection then handles this selection as it
    // would a user's. showNormalCursor clears the wait cursor that initialize set.
    SingleGraphSelection hs = new SingleGraphSelection(rootLocation);
    treeView.expand(rootLocation);
    treeView.setSelection(hs);
    updateSelection();
    showNormalCursor();
  }

  /**
   * Loads the configured driver class. Only when that class is "COM.telvarel.core.JDBCDriver"
   * and cannot be found is the alternate class tried and stored in settings. Other failures are
   * only printed.
   */
  public void loadJdbcDriver()
  {
    String driver = settings.getDriverClass();
    try
    {
      Class.forName(driver);
    }
    catch(ClassNotFoundException cnfe)
    {
        if(driver.equals("COM.telvarel.core.JDBCDriver"))
        {
          try
          {
            // Fallback path. It writes systemEditPanel without a null check, so it needs initTree
            // to have run. Only an exact, case-sensitive match of the driver name reaches it.
            Class.forName(AppSupport.useWebLogicDriver());
            settings.setDriverClass(AppSupport.getDriverClassName());
            systemEditPanel.setDriver(AppSupport.getUrlPrefix());
          }
          catch(Exception e)
          {
            e.printStackTrace();
          }
        }
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
  }

  public void showSettingsDialog()
  {
    NewDatabaseDialog ncd = new NewDatabaseDialog(getFrame(), false, this, settings);
  }

  public void disconnectCurrent()
  {
    // Acts on the database that holds currentNode, whichever node inside it is selected.
    DbContainer database = currentNode.getSection();
    database.resetTables();
  }

  /**
   * Adds the database node under its tree group and then only its direct children; deeper levels
   * load when they are expanded. Finally the tree root is expanded.
   */
  public void addDatabaseNodes(DbContainer database)
  {
    addNode(database);
    addChildNodes(database);
    expandRoot(database);
  }

  /**
   * Expands the tree root so a newly added database shows; any exception is printed and ignored.
   */
  public void expandRoot(DbContainer database)
  {
    try
    {
      GraphLocation rootLocation = treeView.getRoot();
      treeView.expand(rootLocation);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Adds one node for each direct child of parent. A null children vector adds nothing, and an
   * exception ends the loop early and is printed.
   */
  public void addChildNodes(Domain parent)
  {
    try
    {
      Vector children = parent.getChildren();
      if(children!=null)
      {
	  // Each child that isAttached gets a placeholder in addNode, so its own children are loaded
	  // only when it is expanded.
	  for(Enumeration ee = children.elements(); ee.hasMoreElements(); )
	  {
	      Domain child = (Domain)ee.nextElement();
	      addNode(child);
	  }
      }
    }
    catch(Exception e)
    {
	e.printStackTrace(System.out);
    }
  }

  /**
   * Returns null when the element has no tree group or any step throws; the error is printed and
   * nothing is added.
   */
  public GraphLocation addNode(Domain newElement)
  {
    GraphLocation location = null;

    try
    {
      // The icon comes from the element's context, so each kind of node supplies its own image.
      Image i = newElement.getContext().getImage(this);
      Pair entry = new Pair(i, newElement);
      // getTreeGroup2 names the parent, and that parent must already be in locationMap, otherwise
      // insertNode cannot find its node.
      Domain parent = newElement.getTreeGroup2();
      if(parent==null)
        throw new Exception("Unknown parent tree group.");
      location = insertNode(newElement, entry, parent);
      // placeholder child so the node can be expanded lazily
      if(newElement.isAttached())
        treeContainer.addChild(location, null);
    }
    catch(Exception e)
    {
      e.printStackTrace(System.out);
    }
    return(location);
  }

  /**
   * The same Pair object is both the locationMap value and the tree node's data. locationOf finds
   * nodes through it, and updateDomain changes the icon through it.
   */
  private GraphLocation insertNode(Domain newElement, Pair entry, Domain parent)
  {
    // The Pair is registered before addChild, so locationOf works for the new node as soon as it
    // exists.
    locationMap.put(newElement, entry);
    GraphLocation parentLocation = locationOf(parent);
    GraphLocation newLocation = treeContainer.addChild(parentLocation, entry);
    return(newLocation);
  }

  public GraphLocation locationOf(Domain elem)
  {
    // Two lookups: the domain gives its Pair, and the tree finds the node whose data is that Pair.
    Object obj = locationMap.get(elem);
    GraphLocation l = treeContainer.find(obj);
    return(l);
  }

  public void stopEngine()
  {
    // Static call; it leaves this panel's tree and its open list unchanged.
    CatalogConnection.shutdownEngine();
  }

  /**
   * Records each tree node in the container's enumeration order, paired with whether the view
   * shows it expanded. restoreExpansionState replays the list in the same order.
   */
  public Vector saveExpansionState()
  {
      Enumeration nodes = treeContainer.elements();
      Vector state = new Vector();
      GraphLocation node = null;
      Pair pair = null;
      Boolean isExpanded = null;
      while(nodes.hasMoreElements())
      {
        node = (GraphLocation)nodes.nextElement();
        isExpanded = new Boolean(treeView.isExpanded(node));
        pair = new Pair(node, isExpanded);
        state.addElement(pair);
      }
      return(state);
  }

  public void restoreExpansionState(Vector state)
  {
    GraphLocation node = null;
    Boolean isExpanded = null;
    Pair pair = null;
    // Each entry is expanded if it was saved as true and collapsed if it was saved as false, in
    // saved order.
    for(int i = 0; i < state.size(); i++)
    {
        pair = (Pair)state.elementAt(i);
        node = (GraphLocation)pair.first;
        isExpanded = (Boolean)pair.second;
        if(isExpanded.booleanValue())
          treeView.expand(node);
        else
          treeView.collapse(node);
    }
  }

  /**
   * Walks the getDefaultParent links upward and stops with false at the top. Example: if C's
   * default parent is B and B's is A, isNested(A, C) checks B, then A, and returns true; a node is
   * not counted as nested in itself.
   */
  public boolean isNested(Domain parent, Domain child)
  {
    Domain nextParent = child.getDefaultParent();
    if(nextParent==null)
      return(false);
    else if(nextParent==parent)
      return(true);
    else
      return(isNested(parent, nextParent));
  }

  /**
   * The same walk as isNested, but along getTreeGroup2, the link addNode uses to place nodes, so
   * it follows the tree's own shape.
   */
  public boolean isDescendantOf(Domain parent, Domain child)
  {
    Domain nextParent = child.getTreeGroup2();
    if(nextParent==null)
      return(false);
    else if(nextParent==parent)
      return(true);
    else
      return(isDescendantOf(parent, nextParent));
  }

  /**
   * Rebuilds one node and its subtree from the domain objects and keeps the node's subfocus and
   * expansion as they were.
   */
  public void refreshNode(Domain changed)
  {
    GraphLocation changedNode     = locationOf(changed);
    boolean       wasExpanded     = treeView.isExpanded(changedNode);
    boolean       wasSubfocused   = treeView.getSubfocus()==changedNode;
    Domain        key             = null;
    // The map entries of the node and of every domain whose tree-group chain reaches it are
    // dropped first, so no key points at a Pair whose node is about to be removed.
    for(Enumeration nodes = locationMap.keys(); nodes.hasMoreElements(); )
    {
        key = (Domain)nodes.nextElement();
        if(key==changed)
          locationMap.remove(changed);
        else if(isDescendantOf(changed, key))
          locationMap.remove(key);
    }
    // The view collapses the node, removes its children and then the node itself. addNode and
    // addChildNodes then put it back with one level of children, and deeper levels load again on
    // expansion.
    treeView.collapse(changedNode);
    treeView.removeChildren(changedNode);
    treeView.remove(changedNode);
    addNode(changed);
    addChildNodes(changed);
    // The location is looked up again because the old one belonged to the removed node.
    changedNode = locationOf(changed);
    if(wasSubfocused)
      treeView.setSubfocus(changedNode);
    if(wasExpanded)
      treeView.expand(changedNode);
  }


  public void initPreferences()
  {
    appContext.setApplet(applet);
  }

  public void addDatabase(DbContainer database)
  {
    addOpenDatabase(database, true);
  }

  /**
   * When selectNode is true, the database node and its children are both built. When it is false,
   * the database node must still be in the tree, as removeDatabaseNode(database, false) leaves it,
   * and only its children are added.
   */
  public void addOpenDatabase(DbContainer database, boolean selectNode)
  {
    openDatabases.addElement(database);
    database.setSystemVisible(showInternal);
    if(!selectNode)
    {
      addChildNodes(database);
      expandRoot(database);
    }
    else
      addDatabaseNodes(database);
    // In both cases the database is then subfocused and expanded, its name is recorded through
    // AppSupport.pushStartName, and the File menu is rebuilt.
    GraphLocation databaseLocation = locationOf(database);
    treeView.setSubfocus(databaseLocation);
    treeView.expand(databaseLocation);
    AppSupport.pushStartName(database.getName());
    refreshFrame();
  }

  public void refreshFrame()
  {
    // Returns quietly when the panel has no frame; otherwise the File menu is rebuilt.
    MainWindow frame = (MainWindow)getFrame();
    if(frame==null)
      return;
    else
      frame.rebuildFileMenu();
  }

  public boolean alreadyOpen(String dbName)
  {
    DbContainer database;
    for(Enumeration e = openDatabases.elements(); e.hasMoreElements(); )
    {
      database = (DbContainer)e.nextElement();
      // Case-insensitive: the name is upper-cased and compared with getUpperName, so "sample"
      // matches an open database named "SAMPLE".
      if(dbName.toUpperCase().equals(database.getUpperName()))
        return(true);
    }
    return(false);
  }

  /**
   * Finds an open database that is the same store under another name, by comparing UUID hex
   * strings. It returns null for a null argument, when nothing is open or when the argument has no
   * UUID, and it skips open databases that have no UUID.
   */
  public DbContainer findOpenByUuid(DbContainer newDb)
  {
    if(newDb == null)
      return(null);
    Enumeration e = openDatabases.elements();
    UUID newUuid = null;
    if(e == null || !e.hasMoreElements())
      return(null);
    else if( (newUuid = newDb.getUuid()) == null)
      return(null);
    while(e.hasMoreElements())
    {
        DbContainer newDb2 = (DbContainer)e.nextElement();
        UUID uu2 = newDb2.getUuid();
        if(uu2 != null && uu2.toHexString().equals(newUuid.toHexString()))
            return(newDb2);
    }
    return(null);
  }

  public Image iconFor(ConstraintBase key)
  {
    Image i = null;
    String type = key.getLabel();
    // When isInitialState is false, the label chooses among five images, and a label matching none
    // of them leaves the result null. When it is true, the two index labels get the alternate
    // index image and every other label gets the key image.
    if(!key.isInitialState())
    {
        if(type=="Primary Key")
          i = appContext.getPrimaryKeyImage(this);
        else if(type=="Unique Key")
          i = appContext.getUniqueKeyImage(this);
        else if(type=="Foreign Key")
          i = appContext.getForeignKeyImage(this);
        else if(type=="Unique")
          i = appContext.getIndexDefaultImage(this);
        else if(type=="Non-unique")
          i = appContext.getIndexFallbackImage(this);
    }
    else
    {
        if(type=="Unique" || type=="Non-unique")
          i = appContext.getIndexImageAlt(this);
        else
          i = appContext.getKeyImage(this);
    }
    return(i);
  }

  /**
   * Overloads are chosen by the argument's compile-time type: this one is taken for a
   * ConstraintBase argument. Setting the Pair's first changes the icon the tree draws for that
   * node.
   */
  public void updateDomain(ConstraintBase key)
  {
     ((Pair)locationMap.get(key)).first = iconFor(key);
  }

  private void addSystemRoot(SchemaList root)
  {
    // The root Pair is registered in locationMap like any other node, but it becomes the model's
    // root instead of a child.
    Image i = appContext.getComputerImage(this);
    Pair entry = new Pair(i, root);
    locationMap.put(root, entry);
    treeContainer.setRoot(entry);
  }

  public void selectDatabase(String name)
  {
    DbContainer sd = null;
    DbContainer found = null;
    for(Enumeration e = getOpenDatabases().elements(); e.hasMoreElements();)
    {
      sd = (DbContainer)e.nextElement();
      // Matches case-insensitively like alreadyOpen, and when several names match the last one in
      // openDatabases is selected. Callers pass a name that is already open.
      if(name.toUpperCase().equals(sd.getUpperName()))
        found = sd;
    }
    GraphLocation targetSelection = locationOf(found);
    treeView.setSubfocus(targetSelection);
  }

  public void openDatabase(String theName, String options)
  {
    // A name that is already open is only selected. This path returns before the tree is disabled
    // or the wait cursor is shown.
    if(alreadyOpen(theName))
    {
      selectDatabase(theName);
      return;
    }
    // The tree stays disabled while connecting. The duplicate path below enables it again itself,
    // and every other path reaches the lines at the end of the method.
    treeView.setEnabled(false);
    showWaitCursor();
    DbContainer database = new DbContainer(theName, settings, systemNode);
    try
    {
        // The container is marked saved and given the panel's three display flags before it
        // connects.
        database.markSaved();
        database.setSystemVisible(showInternal);
        database.setShowAll(readOnlyMode);
        database.setLocalized(convertMode);
        // A non-empty options string replaces qualifiedName. The password retry and
        // convertToSource pass full connection strings this way.
        if(options.length()>0)
           database.qualifiedName = options;
        database.connectEngine();
        DbContainer dupDb = null;
        // Once connected, the UUID is known, so the same database opened under another name is
        // caught here. The new connection is closed and the database that is already open is
        // selected.
        if((dupDb = findOpenByUuid(database))!=null)
        {
          database.closeEngine();
          treeView.setEnabled(true);
          showNormalCursor();
          selectDatabase(dupDb.getName());
          return;
        }
        else
        {
          addDatabase(database);
        }
    }
    catch(Exception e)
    {
        // A failed open removes the name from the recorded start names and rebuilds the File menu.
        AppSupport.removeStartName(theName);
        refreshFrame();
        if(e instanceof SQLException)
        {
            // The SQL state is read from the chained exception, not the outer one. XJ050 opens the
            // upgrade dialog and XBM06 asks for a password; other states and exceptions that are
            // not SQL go to ExceptionDialog.
            SQLException se= ((SQLException)e).getNextException();
            if(se!=null && "XJ050".equals(se.getSQLState()))
            {
                UpgradeDialog ud = new UpgradeDialog(getFrame());
                IconRegistry.centerComponent(ud);
                ud.setUpgrader(this);
                ud.setDataPath(theName);
                ud.show();
            }
            else if(se!=null && "XBM06".equals(se.getSQLState()))
            {
                PasswordDialog pd = new PasswordDialog(this.getFrame(), LocaleManager.getTextMessage("CV_PassRqrd"), true);
                IconRegistry.centerComponent(pd);
                pd.pack();
                pd.show();
                int result = pd.getResult();
                // Only a result of 1 retries. The retry appends ";bootPassword=" and the password
                // to qualifiedName, e.g. options q and password p become q;bootPassword=p, and
                // calls openDatabase again, which can prompt once more.
                if(1==result)
                {
                    String pass = pd.getPassword();
                    openDatabase(theName, database.qualifiedName+";bootPassword="+pass);
                    // The password goes to the container the retry opened (the innermost retry wins).
                    for(Enumeration en = openDatabases.elements(); en.hasMoreElements(); )
                    {
                      DbContainer opened = (DbContainer)en.nextElement();
                      if(theName.toUpperCase().equals(opened.getUpperName()) && !opened.isRefreshing())
                      {
                        opened.setConnectionId(pass);
                        opened.setRefreshing(true);
                      }
                    }
                }
            }
            else
            {
                new ExceptionDialog(getFrame(), e);
            }
        }
        else
        {
            new ExceptionDialog(getFrame(), e);
         }
    }
    treeView.setEnabled(true);
    // Focus goes to the database panel, which is created here if needed, whether or not the open
    // succeeded.
    getDatabasePanel().requestFocus();
    showNormalCursor();
  }

  /**
   * Opens a database chosen in the open-database dialog.
   */
  public void open(String theName, String options)
  {
    openDatabase(theName, options);
  }

  /**
   * Shows the wait cursor while CloudscapeFrame.openDatabase runs, and clears it after that call
   * returns.
   */
  public void createNewDatabase()
  {
    showWaitCursor();
    CloudscapeFrame cf = new CloudscapeFrame(getFrame(), this);
    cf.openDatabase();
    showNormalCursor();
  }

  public void showConnectDialog()
  {
    CloudscapeFrame cf = new CloudscapeFrame(this.getFrame(), this);
    cf.show();
  }

  public void onAfterLoad()
  {
  }

  public void onBeforeSave()
  {
  }

  public void expandWithAncestors(GraphLocation aLocation)
  {
    // Recurses to the top before expanding, so nodes are expanded from the root down to aLocation
    // itself. Example: for root > db > Tables, root is expanded first, then db, then Tables.
    GraphLocation parent = aLocation.getParent();
    if(parent!=null)
      expandWithAncestors(parent);
    treeView.expand(aLocation);
  }

  /**
   * Like expandWithAncestors, but it stops at the parent, so aLocation itself keeps its expansion
   * state.
   */
  public void expandParents(GraphLocation aLocation)
  {
    GraphLocation parent = aLocation.getParent();
    if(parent!=null)
    {
      expandWithAncestors(parent);
    }
  }

  public String getOpenDatabaseNames()
  {
    Enumeration e = openDatabases.elements();
    String domainNames = "";
    String nextDomain = null;
    // Each name is followed by ';', so open databases A and B give "A;B;" with a trailing
    // separator.
    while(e.hasMoreElements())
    {
      nextDomain = ((DbContainer)e.nextElement()).getName();
      domainNames = domainNames+nextDomain+";";
    }
    return(domainNames);
  }

  public boolean isSystemSelected()
  {
    Domain currentSelection = this.currentNode;
    boolean b = currentSelection instanceof SchemaList;
    return(b);
  }

  public Vector getOpenDatabases()
  {
    return(openDatabases);
  }

  /**
   * Names come in openDatabases order, with one slot for each open database.
   */
  public String[] getOpenDatabaseNameArray()
  {
    String s[] = new String[openDatabases.size()];
    for(int i = 0; i < openDatabases.size(); i++)
    {
      DbContainer database = (DbContainer)openDatabases.elementAt(i);
      s[i] = database.getName();
    }
    return(s);
  }

  public ConnectionSettings getSettings()
  {
    return(settings);
  }

  /**
   * Opens every ancestor of location and moves the subfocus to it; location itself is not
   * expanded.
   */
  private void expandAndSelect(GraphLocation location)
  {
    expandParents(location);
    treeView.setSubfocus(location);
  }

  /**
   * Unlike expandAndSelect, this expands the node itself as well and leaves the subfocus where it
   * is.
   */
  public void expandToNode(Domain domain)
  {
    expandWithAncestors(locationOf(domain));
  }

  /**
   * The pattern shared by the new-item commands: handle pending edits, focus and expand the folder
   * so its existing children are loaded, create the item in the database, show tab 0 of its panel,
   * then add its node and select it.
   */
  public void newTable()
  {
    if(!confirmPendingEdits())
      return;
    // Expanding the folder first replaces its placeholder with real children, so the new node is
    // added next to loaded siblings.
    GraphLocation tablesFolder = locationOf(currentNode.getSection().getTablesFolder());
    treeView.setSubfocus(tablesFolder);
    expandSubfocus();
    DbContainer currentDb = currentNode.getSection();
    Table n = currentDb.createTable();
    TabbedTablePanel tables = getTablePanel();
    tables.showTab(0);
    GraphLocation location = addNode(n);
    expandAndSelect(location);
  }

  public void newTrigger()
  {
    if(!confirmPendingEdits())
      return;

    DbContainer currentDb = currentNode.getSection();
    // A trigger needs a table, so with none the command stops with a message before touching the
    // tree.
    if (!currentDb.hasTables())
    {
      MessageDialogs.showMessage(getFrame(), LocaleManager.getTextMessage("CV_NoTables"), LocaleManager.getTextMessage("CV_Erro_24"));
      return;
    }
    GraphLocation triggersFolder = locationOf(currentNode.getSection().getTriggersFolder());
    treeView.setSubfocus(triggersFolder);
    expandSubfocus();
    Trigger n = currentDb.createTrigger();
    TabbedTriggerPanel triggers = getTriggerPanel();
    triggers.showTab(0);
    GraphLocation location = addNode(n);
    expandAndSelect(location);
  }

 public void newView()
  {
    if(!confirmPendingEdits())
      return;
    GraphLocation viewsFolder = locationOf(currentNode.getSection().getViewsFolder());
    treeView.setSubfocus(viewsFolder);
    expandSubfocus();
    DbContainer currentDb = currentNode.getSection();
    View2 n = currentDb.createView();
    TabbedViewPanel views = getViewPanel();
    views.showTab(0);
    // The field is used directly because getViewPanel has just created it if needed; the panel is
    // put in its edit state before the node is selected.
    viewPanel.setEdits(true);
    GraphLocation location = addNode(n);
    expandAndSelect(location);
  }


  public void newPublication()
  {
    if(!confirmPendingEdits())
      return;
    // Publications can be created only when isSource is true for the current database; otherwise a
    // message is shown.
    if(!currentNode.getSection().isSource())
    {
      MessageDialogs.showMessage(getFrame(), LocaleManager.getTextMessage("CV_ThisDataCann"), LocaleManager.getTextMessage("CV_Mess_35"));
      return;
    }
    // Publications go under the database's getExtraFolder. The new one comes from
    // createPublicSynonym and is set on the panel before its node is added.
    GraphLocation publicationsFolder = locationOf (currentNode.getSection().getExtraFolder());
    treeView.setSubfocus(publicationsFolder);
    expandSubfocus();
    Publication p = currentNode.getSection().createPublicSynonym();
    getPublicationPanel().setDomain(p);
    getPublicationPanel().showTab(0);
    GraphLocation loc = addNode(p);
    expandAndSelect(loc);
  }

public void newAlias()
  {
    if(!confirmPendingEdits())
      return;
          int type = 0;
          try
          {
          // The alias type follows currentNode, or for an Alias its target's class: ClassAlias
          // gives 2, MethodAliasEditor 0, AggregateAliasNode2 3, WorkUnitAliasFolder 1, and
          // anything else 2. The checks run in that order, so the first match wins.
          if(currentNode instanceof ClassAlias ||
              (currentNode instanceof Alias && ((Alias)currentNode).getTarget() instanceof ClassAlias))
              type = 2;
          else if(currentNode instanceof MethodAliasEditor ||
                  (currentNode instanceof Alias && ((Alias)currentNode).getTarget() instanceof MethodAliasEditor))
              type = 0;
          else if(currentNode instanceof AggregateAliasNode2 ||
                  (currentNode instanceof Alias && ((Alias)currentNode).getTarget() instanceof AggregateAliasNode2))
              type = 3;
          else if(currentNode instanceof WorkUnitAliasFolder ||
                  (currentNode instanceof Alias && ((Alias)currentNode).getTarget() instanceof WorkUnitAliasFolder))
              type = 1;
          else
              type = 2;
          }
          catch(Exception e){e.printStackTrace();}
          // The wait cursor set here is cleared at the end of this method.
          showWaitCursor();
          GraphLocation n2;
          // If the aliases folder still holds only its placeholder, its children are added now, so
          // the type groups have nodes that locationOf can find.
          n2 = locationOf(currentNode.getSection().getAliasesFolder());
          LinkedTreeNode n4 = (LinkedTreeNode)n2;
          LinkedTreeNode n5 = n4.getFirstChild();
          if(treeContainer.get(n5)==null)
             addChildren(n4, treeContainer.get(n4));
          treeView.setSubfocus(n4);
          expandSubfocus();
          ConstraintGroup group;
          // The type chooses the group: 0 the column child, 1 the sequence child, 3 the proc
          // child, and anything else the table child.
          if(type==0)
          {
              group = ((AliasGroup)currentNode.getSection().getAliasesFolder()).getColumnChild();
              n2 = locationOf(group);
          }
          else if(type==1)
          {
              group = ((AliasGroup)currentNode.getSection().getAliasesFolder()).getSequenceChild();
              n2 = locationOf(group);
          }
          else if(type==3)
          {
              group = ((AliasGroup)currentNode.getSection().getAliasesFolder()).getProcChild();
              n2 = locationOf(group);
          }
          else
          {
              group = ((AliasGroup)currentNode.getSection().getAliasesFolder()).getTableChild();
              n2 = locationOf(group);
          }
          LinkedTreeNode n7 = (LinkedTreeNode)n2;
          n5 = n7.getFirstChild();
          // A group that still holds its placeholder is emptied and refilled, the same way
          // onNodeExpanded loads children, so the new alias joins real siblings.
          if(treeContainer.get(n5)==null)
          {
              Object o2 = treeContainer.get(n7);
              treeContainer.removeChildren(n7);
              addChildren(n7, o2);
          }
          // The alias is created in the chosen group and given its type before its node is added.
          Alias alias = currentNode.getSection().createAlias(group);
          alias.setAliasType(type);
          treeView.setSubfocus(n2);
          // The group is expanded only when hasChildren() returns 1.
          if(((LinkedTreeNode)n2).hasChildren()==1) expandSubfocus();
          n2 = addNode(alias);
          aliasPanel = getAliasPanel();
          aliasPanel.showTab(0);
          aliasPanel.setEdits(true);
          expandAndSelect(n2);
          showNormalCursor();
   }

   public void newClassAlias()
   {
       // Points currentNode at this kind's group under the aliases folder. newAlias then works out
       // the type from currentNode's class.
       currentNode=((AliasGroup)currentNode.getSection().getAliasesFolder()).getTableChild();
       newAlias();
   }
   public void newMethodAlias()
   {
       currentNode=((AliasGroup)currentNode.getSection().getAliasesFolder()).getColumnChild();
       newAlias();

   }
   public void newAggregate()
   {
       currentNode=((AliasGroup)currentNode.getSection().getAliasesFolder()).getProcChild();
       newAlias();
   }

   public void newWorkUnit()
   {
       currentNode=((AliasGroup)currentNode.getSection().getAliasesFolder()).getSequenceChild();
       newAlias();
   }



  /**
   * The same steps as newTable under the jars folder; the jar panel is put in its edit state
   * before the node is added.
   */
  public void newJarFile()
  {
    if(!confirmPendingEdits())
      return;
    GraphLocation jarsFolder = locationOf(currentNode.getSection().getJarsFolder());
    treeView.setSubfocus(jarsFolder);
    expandSubfocus();
    DbContainer currentDb = currentNode.getSection();
    JarFileScript n = currentDb.createJar();
    TabbedJarFilePanel jarFiles = getJarFilePanel();
    jarFiles.showTab(0);
    jarFilePanel.setEdits(true);
    GraphLocation location = addNode(n);
    expandAndSelect(location);
  }

  public void newStoredStatement()
  {
    if(!confirmPendingEdits())
      return;
    GraphLocation storageFolder = locationOf(currentNode.getSection().getStorageFolder());
    treeView.setSubfocus(storageFolder);
    expandSubfocus();
    DbContainer currentDb= currentNode.getSection();
    Statement2 n = currentDb.createStorage();
    getStoredStatementPanel().showTab(0);
    storedStatementPanel.setEdits(true);
    GraphLocation location = addNode(n);
    expandAndSelect(location);
  }

  public void newIndex()
  {
    if(!confirmPendingEdits())
      return;
    // Expects a table-level node to be current: the index comes from currentNode.getRow(), and
    // expanding the subfocus first loads that node's existing children.
    expandSubfocus();
    IndexDescriptor2 index = currentNode.getRow().newIndex();
    TabbedIndexPanel indexes = getIndexPanel();
    indexes.showTab(0);
    indexPanel.setEdits(true);
    GraphLocation location = addNode(index);
    expandAndSelect(location);
  }

  /**
   * The same steps as newIndex, with a key created from the current row.
   */
  public void newKey()
  {
    if(!confirmPendingEdits())
      return;
    expandSubfocus();
    Key key = currentNode.getRow().newKey();
    TabbedKeyPanel keyEditor = getKeyPanel();
    keyEditor.showTab(0);
    keyPanel.setEdits(true);
    GraphLocation location = addNode(key);
    expandAndSelect(location);
  }

  public void newPrimaryKey()
  {
    newKey();
    // The key panel is the one newKey just showed, so newPrimaryKey acts on that same panel.
    TabbedKeyPanel panel = getKeyPanel();
    panel.newPrimaryKey();
  }

  /**
   * The same steps as newIndex, with a check constraint created from the current row.
   */
  public void newCheck()
  {
    if(!confirmPendingEdits())
      return;
    expandSubfocus();
    CheckConstraint2 check = currentNode.getRow().newCheck();
    TabbedCheckPanel checks = getCheckPanel();
    checks.showTab(0);
    checkPanel.setEdits(true);
    GraphLocation location = addNode(check);
    expandAndSelect(location);
  }

  public void newPubTable()
  {
    if(!confirmPendingEdits())
      return;
    // createTable returns null when no table is left to add to this publication; a message then
    // explains this and nothing changes.
    Publication2 publicationTable = currentNode.getTable().createTable();
    if(publicationTable==null)
    {
      MessageDialogs.showMessage(
        getFrame(), LocaleManager.getTextMessage("CV_TherAreNoMoreTablAva"),
        LocaleManager.getTextMessage("CV_Cloud"), 4);
      return;
    }
    // resumeState is called on the new item before the publication's table folder is opened and
    // its node is added and selected.
    publicationTable.resumeState();
    expandToNode(currentNode.getTable().getTableSupport());
    TabbedPubTablePanel publicationTables = getPubTablePanel();
    publicationTables.showTab(0);
    pubTablePanel.setEdits(true);
    GraphLocation location = addNode(publicationTable);
    expandAndSelect(location);
  }

  public void newPubIndex()
  {
    if(!confirmPendingEdits())
      return;
    // The candidate comes from getBody().getFirstNewIndex(), and null means none is left.
    IndexNode3 publicationIndex = currentNode.getBody().getFirstNewIndex();
    if(publicationIndex==null)
    {
      MessageDialogs.showMessage(
        getFrame(), LocaleManager.getTextMessage("CV_TherAreNoMoreIndeAva"),
        LocaleManager.getTextMessage("CV_Clou"), 4);
      return;
    }
    publicationIndex.resumeState();
    expandToNode(publicationIndex.getTreeGroup2());
    TabbedPubIndexPanel publicationIndexes = getPubIndexPanel();
    publicationIndexes.showTab(0);
    pubIndexPanel.setEdits(true);
    GraphLocation location = addNode(publicationIndex);
    expandAndSelect(location);
  }

  public void newPubForeignKey()
  {
    if(!confirmPendingEdits())
      return;
    ForeignKey2 publicationForeignKey = currentNode.getBody().getFirstNewForeignKey();
    if(publicationForeignKey==null)
    {
      MessageDialogs.showMessage(
        getFrame(), LocaleManager.getTextMessage("CV_TherAreNoMoreForeKey"),
        LocaleManager.getTextMessage("CV_Clou"), 4);
      return;
    }
    publicationForeignKey.resumeState();
    expandToNode(publicationForeignKey.getTreeGroup2());
    TabbedPubForeignKeyPanel publicationForeignKeys = getPubForeignKeyPanel();
    publicationForeignKeys.showTab(0);
    pubForeignKeyPanel.setEdits(true);
    GraphLocation location = addNode(publicationForeignKey);
    expandAndSelect(location);
  }

  /**
   * Like newPubTable. Both the publication's view folder and the view's own tree group are
   * expanded before the node is added.
   */
  public void newPubView()
  {
    if(!confirmPendingEdits())
      return;
    View publicationView = currentNode.getTable().createView();
    if(publicationView==null)
    {
      MessageDialogs.showMessage(
        getFrame(), LocaleManager.getTextMessage("CV_TherAreNoMoreViewAva"),
        LocaleManager.getTextMessage("CV_Clou"), 4);
      return;
    }
    publicationView.resumeState();
    expandToNode(currentNode.getTable().getViewSupport());
    expandToNode(publicationView.getTreeGroup2());
    TabbedPubViewPanel publicationViews = getPubViewPanel();
    publicationViews.showTab(0);
    pubViewPanel.setEdits(true);
    GraphLocation location = addNode(publicationView);
    expandAndSelect(location);
  }

  public void newPubAlias()
  {
    if(!confirmPendingEdits())
      return;
    GraphLocation location = null;
    int type = 0;
    try
    {
        // The type comes from the selected folder or, for an AliasItem, from its tree group:
        // ClassAliasFolder/ClassAlias give 2, MethodAliasNode/MethodAliasEditor 0,
        // AggregateAliasNode/AggregateAliasNode2 3, WorkUnitAliasNode/WorkUnitAliasFolder 1, and
        // anything else 2.
        if(currentNode instanceof ClassAliasFolder ||
              (currentNode instanceof AliasItem && currentNode.getTreeGroup2() instanceof ClassAlias))
          type = 2;
        else if(currentNode instanceof MethodAliasNode ||
                  (currentNode instanceof AliasItem && currentNode.getTreeGroup2() instanceof MethodAliasEditor))
          type = 0;
        else if(currentNode instanceof AggregateAliasNode ||
                  (currentNode instanceof AliasItem && currentNode.getTreeGroup2() instanceof AggregateAliasNode2))
          type = 3;
        else if(currentNode instanceof WorkUnitAliasNode ||
                  (currentNode instanceof AliasItem && currentNode.getTreeGroup2() instanceof WorkUnitAliasFolder))
          type = 1;
        else
          type = 2;
    }
    catch(Exception e){e.printStackTrace();}
    showWaitCursor();
    GraphLocation n2;
    // The publication is expanded and its method folder loaded, so the per-kind subfolders exist
    // in the tree before one is looked up.
    expandToNode(currentNode.getTable());
    n2 = locationOf(currentNode.getTable().getMethodSupport());
    LinkedTreeNode n4 = (LinkedTreeNode)n2;
    LinkedTreeNode n5 = n4.getFirstChild();
    if(treeContainer.get(n5)==null)
         addChildren(n4, treeContainer.get(n4));
    treeView.setSubfocus(n4);
    expandSubfocus();
    Publication2 publicationAlias = null;
    try
    {
    // Each type asks the publication for its next available item of that kind and finds the
    // matching subfolder: 2 the main folder, 0 types, 3 roles, 1 hierarchy.
    if(type==2)
    {
        publicationAlias = currentNode.getTable().findMethodKind2();
        location = locationOf(((AliasFolder)currentNode.getTable().getMethodSupport()).getMainFolder());
    }
    else if(type==0)
    {
        publicationAlias = currentNode.getTable().findMethodKind0();
        location = locationOf(((AliasFolder)currentNode.getTable().getMethodSupport()).getTypesFolder());
    }
    else if(type==3)
    {
        publicationAlias = currentNode.getTable().findMethodKind3();
        location = locationOf(((AliasFolder)currentNode.getTable().getMethodSupport()).getRolesFolder());
    }
    else if(type==1)
    {
        publicationAlias = currentNode.getTable().findMethodKind1();
        location = locationOf(((AliasFolder)currentNode.getTable().getMethodSupport()).getHierarchyFolder());
    }
    else //default to ClassAlias
      publicationAlias = currentNode.getTable().findMethodKind2();
    }
    catch(Exception e){e.printStackTrace();}
    // Null means no alias of this kind is left; a message explains this and no node is added.
    if(publicationAlias==null)
    {
      MessageDialogs.showMessage(
        getFrame(), LocaleManager.getTextMessage("CV_TherAreNoMoreAliaAva"),
        LocaleManager.getTextMessage("CV_Clou"), 4);
      return;
    }
    // The chosen subfolder is loaded if it still holds its placeholder, so the new node joins its
    // real siblings.
    n4 = (LinkedTreeNode)location;
    n5 = n4.getFirstChild();
    if(treeContainer.get(n5)==null)
        {
            Object o1 = treeContainer.get(n4);
            treeContainer.removeChildren(n4);
            addChildren(n4, o1);
        }
    publicationAlias.resumeState();
    TabbedPubAliasPanel publicationAliases = getPubAliasPanel();
    publicationAliases.showTab(0);
    pubAliasPanel.setEdits(true);
    GraphLocation loc = addNode(publicationAlias);
    expandAndSelect((LinkedTreeNode)loc);
  }

  /**
   * Points currentNode at the publication's subfolder for this kind, so newPubAlias chooses the
   * matching type.
   */
  public void newPubClassAlias()
  {
    currentNode=((AliasFolder)currentNode.getTable().getMethodSupport()).getMainFolder();
    newPubAlias();
  }

  public void newPubMethodAlias()
  {
    currentNode=((AliasFolder)currentNode.getTable().getMethodSupport()).getTypesFolder();
    newPubAlias();
  }

  public void newPubWorkUnit()
  {
    currentNode=((AliasFolder)currentNode.getTable().getMethodSupport()).getHierarchyFolder();
    newPubAlias();
  }

  public void newPubAggregate()
  {
    currentNode=((AliasFolder)currentNode.getTable().getMethodSupport()).getRolesFolder();
    newPubAlias();
  }

  public void newPubJarFile()
  {
    if(!confirmPendingEdits())
      return;
    // createJarFile returns null when no jar file is left to add; otherwise the same steps as
    // newPubTable follow.
    JarFileNode2 publicationJarFile = currentNode.getTable().createJarFile();
    if(publicationJarFile==null)
    {
      MessageDialogs.showMessage(
        getFrame(), LocaleManager.getTextMessage("CV_TherAreNoMoreJarFile"),
        LocaleManager.getTextMessage("CV_Clou"), 4);
      return;
    }
    publicationJarFile.resumeState();
    expandToNode(publicationJarFile.getTreeGroup2());
    TabbedPubJarFilePanel publicationJarFiles = getPubJarFilePanel();
    publicationJarFiles.showTab(0);
    pubJarFilePanel.setEdits(true);
    GraphLocation location = addNode(publicationJarFile);
    expandAndSelect(location);
  }

  /**
   * The same steps as newPubJarFile, for a stored statement from createStorage.
   */
  public void newPubStoredStatement()
  {
    if(!confirmPendingEdits())
      return;
    StatementNode publicationStoredStatement = currentNode.getTable().createStorage();
    if(publicationStoredStatement==null)
    {
      MessageDialogs.showMessage(
        getFrame(), LocaleManager.getTextMessage("CV_TherAreNoMoreStorSta"),
        LocaleManager.getTextMessage("CV_Clou"), 4);
      return;
    }
    publicationStoredStatement.resumeState();
    expandToNode(publicationStoredStatement.getTreeGroup2());
    TabbedPubStoredStatementPanel publicationStoredStatements = getPubStoredStatementPanel();
    publicationStoredStatements.showTab(0);
    pubStoredStatementPanel.setEdits(true);
    GraphLocation location = addNode(publicationStoredStatement);
    expandAndSelect(location);
  }

  /**
   * The same steps as newPubJarFile, for a trigger from createTrigger.
   */
  public void newPubTrigger()
  {
    if(!confirmPendingEdits())
      return;
    TriggerNode4 trigger = currentNode.getTable().createTrigger();
    if(trigger==null)
    {
      MessageDialogs.showMessage(getFrame(), LocaleManager.getTextMessage("CV_TherAreNoMoreTrigger"),
        LocaleManager.getTextMessage("CV_Clou"), 4);
      return;
    }
    trigger.resumeState();
    expandToNode(trigger.getTreeGroup2());
    TabbedPubTriggerPanel publicationTriggers = getPubTriggerPanel();
    publicationTriggers.showTab(0);
    pubTriggerPanel.setEdits(true);
    GraphLocation location = addNode(trigger);
    expandAndSelect(location);
  }

  /**
   * Expands the current subfocus, then the node's tree group, then moves the subfocus onto the
   * node itself.
   */
  public void expandAndFocus(Domain n)
  {
    expandSubfocus();
    GraphLocation location = locationOf(n.getTreeGroup2());
    treeView.expand(location);
    location = locationOf(n);
    treeView.setSubfocus(location);
  }

  public void expandSubfocus()
  {
    treeView.expand(treeView.getSubfocus());
  }

  public void onHidden() {}

  public void removeStaleNode(ConstraintGroup group, Domain staleNode)
  {
    GraphLocation location = locationOf(group);
    LinkedTreeNode n4 = (LinkedTreeNode)location;
    LinkedTreeNode n5 = n4.getFirstChild();
    // If the group's children were never loaded, the tree has no node for staleNode, so there is
    // nothing to detach.
    if(treeContainer.get(n5)==null)
      return;
    detachNode(staleNode, n4);
  }

  /**
   * Each group-level delete command casts currentNode to ConstraintGroup and deletes whatever is
   * selected in that group's list panel.
   */
  public void deleteChecks()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  /**
   * Refuses with a message when the node's isSaved() is false. Otherwise the user is asked to
   * confirm, and only a result of 2 counts as yes.
   */
  public boolean confirmDelete(Domain node)
  {
    if(!node.isSaved())
    {
      MessageDialogs.showMessage(getFrame(), LocaleManager.getTextMessage("CV_MustSave"),
                                    LocaleManager.getTextMessage("CV_Clou_699"), 1);
      return(false);
    }
    int n = MessageDialogs.showMessage(
      getFrame(),
      LocaleManager.getTextMessage("CV_AreYouSureYouWantToD"),
      LocaleManager.getTextMessage("CV_ConfDele"),
      5,
      6
    );
    return(n==2);
  }

  /**
   * Each single-item delete command asks through confirmDelete and then drops currentNode with
   * deleteNode.
   */
  public void deleteCheck()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  public void deleteIndexes()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void deleteIndex()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  public void deleteKeys()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void deleteKey()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  public void deleteJarFiles()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void deleteJarFile()
  {
    if(confirmDelete(currentNode))
    {
      try
      {
        // The jar leaves the class path before it is dropped. If removeFromClassPath throws, the
        // drop is not attempted and the error is shown.
        JarFileScript jarFile = (JarFileScript)currentNode;
        jarFile.removeFromClassPath();
        deleteNode(currentNode);
      }
      catch(Exception e)
      {
        new ExceptionDialog(getFrame(), e);
      }
    }
  }

  public void deleteStoredStatements()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void deleteStoredStatement()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  public void deleteTable()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  public void deleteTrigger()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  public void enableTriggers()
  {
    // currentNode must be the triggers folder, and triggersPanel must already exist, because its
    // selection is read directly.
    TriggerNode3 selectedFolder = (TriggerNode3)currentNode;
    Enumeration nodes = triggersPanel.getSelectedDomains().elements();
    Trigger trig = null;
    while(nodes.hasMoreElements())
    {
      trig = (Trigger)nodes.nextElement();
      // currentNode is set to each trigger in turn because getConnection resolves the connection
      // from currentNode's database.
      currentNode = trig;
      trig.setTriggerState("E");
      getConnection().executeDdl(trig);
    }
    // The list panel is reloaded from the folder and the subfocus put back on it; currentNode
    // keeps the last trigger until the selection is updated.
    triggersPanel.setDomain(selectedFolder);
    GraphLocation location = locationOf(selectedFolder);
    treeView.setSubfocus(location);
  }

  public void disableTriggers()
  {
    TriggerNode3 selectedFolder = (TriggerNode3)currentNode;
    Enumeration nodes = triggersPanel.getSelectedDomains().elements();
    Trigger trig = null;
    while(nodes.hasMoreElements())
    {
      trig = (Trigger)nodes.nextElement();
      currentNode = trig;
      // The same loop as enableTriggers, with trigger state "D" instead of "E".
      trig.setTriggerState("D");
      getConnection().executeDdl(trig);
    }
    triggersPanel.setDomain(selectedFolder);
    GraphLocation location = locationOf(selectedFolder);
    treeView.setSubfocus(location);
  }

  public void deleteTriggers()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void deleteTables()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void deleteView()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  public void deleteViews()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void deleteAlias()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  public void deleteAliases()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void deletePubTable()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  public void deletePubTables()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void deletePubIndex()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  public void deleteSelectedItems()
  {
      deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void deletePubForeignKey()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  public void deletePubForeignKeys()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void deletePubView()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  public void deleteSelectedDomains(ConstraintGroup tg)
  {
      // The selection is read from the group's list panel, which the group's context creates if
      // needed.
      Vector whatsSelected = tg.getContext().getOrCreatePanel(this).getSelectedDomains();
      if(whatsSelected.size()==0)
        return;
      // One confirmation covers the whole selection, and it checks isSaved on currentNode, the
      // group, not on each item. An empty selection returns before any prompt.
      if(!confirmDelete(currentNode))
        return;
      Domain selection = null;
      Enumeration selections = whatsSelected.elements();
      // Jar files leave the class path before each drop, as in deleteJarFile.
      if(tg instanceof JarFolderNode)
      {
        while(selections.hasMoreElements())
        {
          JarFileScript jarFile = (JarFileScript)selections.nextElement();
          jarFile.removeFromClassPath();
          deleteNode(jarFile);
        }
      }
      else
      {
        // deleteNode shows each failure itself, so the loop goes on with the next item.
        while(selections.hasMoreElements())
        {
          selection = (Domain)selections.nextElement();
          deleteNode(selection);
        }
      }
      // The list panel is refilled from the group and the subfocus returned to it, so deleted
      // items disappear from the list.
      ConstraintGroup holder = tg;
      tg.getContext().getOrCreatePanel(this).setDomain(holder);
      GraphLocation location = locationOf(tg);
      treeView.setSubfocus(location);
  }

  public void deletePubViews()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void deletePubAlias()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  public void deletePubAliases()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void deletePubJarFile()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  public void deletePubJarFiles()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void deletePubStoredStatement()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  public void deletePubTrigger()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  public void deletePubStoredStatements()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void deletePubTriggers()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void deletePubs()
  {
    deleteSelectedDomains((ConstraintGroup)currentNode);
  }

  public void createCopyFile()
  {
    PublicationCopyDialog dialog = new PublicationCopyDialog(getFrame(), currentNode.getTable());
  }

  public void detachNode(Domain child, LinkedTreeNode location)
  {
    LinkedTreeNode n1 = (LinkedTreeNode)locationOf(child);
    LinkedTreeNode newNode = n1.getNextSibling();
    // The subfocus moves to the next sibling, or to location (the group's node) when the node is
    // the last child.
    if(newNode!=null)
       location = newNode;
    // The map value and the node data are the same Pair, so clearing it through either clears
    // both; both removals still run, to drop the map key and the tree node.
    Pair p2 = (Pair)locationMap.get(child);
    locationMap.remove(child);
    p2.second = null;
    p2.first = null;
    p2 = (Pair)treeContainer.get(n1);
    treeContainer.remove(n1);
    p2.second = null;
    p2.first = null;
    treeView.setSubfocus(location);
  }

  public void deletePublication()
  {
    if(confirmDelete(currentNode))
      deleteNode(currentNode);
  }

  /**
   * The node's state is saved before markRemoved so it can be put back if the drop fails.
   * afterDelete runs only after saveDomain succeeds, so after a failed delete the tree still shows
   * the node.
   */
  public void deleteNode(Domain deleteMe)
  {
    int eventType = deleteMe.getState();
    try
    {
      deleteMe.markRemoved();
      currentConnection.saveDomain(deleteMe);
      afterDelete(deleteMe);
    }
    catch(Exception e)
    {
      deleteMe.setState(eventType);
      new ExceptionDialog(getFrame(), e);
    }
  }

  public void afterDelete(Domain deleteMe)
  {
    // Removes the domain from its parent object first, then its node from the tree. The tree group
    // must be a ConstraintGroup for the cast.
    deleteMe.removeFromParent2();
    removeStaleNode((ConstraintGroup)deleteMe.getTreeGroup2(), deleteMe);
  }

  /**
   * The names the edit panels use when a new, unsaved item is cancelled: it leaves the tree as a
   * deleted one does.
   */
  public void removeDomain(Domain d)  { afterDelete(d); }
  public void restoreDomain(Domain d) { afterDelete(d); }
  /**
   * This overload is taken for an argument declared as Domain; an argument declared as
   * ConstraintBase goes to the icon version instead.
   */
  public void updateDomain(Domain d)  { afterDelete(d); }
  public void selectView(View2 v)     { afterDelete(v); }

  /**
   * A saved or cancelled publication item: the publication holding it is rebuilt in the tree.
   */
  public void refreshDomain(Domain d) { refreshNode(d.getTable()); }
  public void refreshTable(Domain d)  { refreshNode(d.getTable()); }
  public void reselect(Domain d)      { refreshNode(d.getTable()); }

  /**
   * Opens an item chosen in a list panel.
   */
  public void editDomain(Domain d)    { expandAndFocus(d); }

  /**
   * Uses the tablePanel field directly, so the table panel must already exist.
   */
  public void newColumn()
  {
    tablePanel.newColumn();
  }

  public void initViewManager()
  {

    try
    {
      ImageItemPainter   ip = new ImageItemPainter(treeView, 1);
      NodePainter        itemPainter   = new NodePainter();
      CompositeItemPainter cp  = new CompositeItemPainter(ip, itemPainter);
      CompositeItemEditor          correspondingItemEditor = new CompositeItemEditor(cp, null, new NodeEditor(), 2);
      BasicViewManager manager = new BasicViewManager(cp, correspondingItemEditor);
      // The combined painter and editor draw each node's data; the model is attached only after
      // the view manager is in place.
      treeView.setViewManager(manager);
      treeView.setModel(treeContainer);
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }
  }

  /**
   * Like showSettingsDialog, but the dialog's parent is the top-level ancestor, which must be a
   * Frame for the cast.
   */
  public void newDatabase()
  {
    Frame f = (Frame)getTopLevelAncestor();
    NewDatabaseDialog ncd = new NewDatabaseDialog(f, false, this, settings);
  }

  public void setStatusText(String statusText)
  {
    statusBar.setText(statusText);
    // Paints at once instead of waiting for a repaint, so the text shows during long work on the
    // event thread.
    statusBar.paintImmediately(0, 0, statusBar.getSize().width, statusBar.getSize().height);
  }

  public void recompileStatement()
  {
    getStoredStatementPanel().recompileStatement();
  }

  public void refreshDatabase()
  {
    showWaitCursor();
    try
    {
      DbContainer t = currentNode.getSection();
      t.getTables();
      // Only a database whose isReadOnly is true is refreshed; any other gets a message, and the
      // method returns with the normal cursor.
      if(!t.isReadOnly())
      {
        MessageDialogs.showMessage(getFrame(), LocaleManager.getTextMessage("CV_ThisDataIsNotATargAn"),
                                      LocaleManager.getTextMessage("CV_Mess_35"));
        showNormalCursor();
        return;
      }
      else
      {
        setStatusText(LocaleManager.getTextMessage("CV_RefrTarg"));
      }
      // After REFRESH the database is reopened, so its subtree is rebuilt from the refreshed
      // catalog.
      currentConnection.runQuery("REFRESH");
      reopenDatabase(t); // do a soft-reset on the GraphModel
    }
    catch(Exception e)
    {
      new ExceptionDialog(getFrame(), e);
    }
    // Runs on success and after an error dialog alike.
    setStatusText(LocaleManager.getTextMessage("CV_RefrComp"));
    showNormalCursor();
  }

  public static void showFatalError()
  {
     String errmsg = AppSupport.getProductName();
     Frame initFrame = new Frame();
     initFrame.setIconImage(new IconRegistry().getDatabaseImage(initFrame));
     MessageDialogs.showMessage(initFrame, LocaleManager.getTextMessage("CV_ADataErroHasOccuPlea",errmsg), LocaleManager.getTextMessage("CV_ConnErro"));
     // The dialog uses a new Frame of its own as parent, and the process exits with status 0 once
     // showMessage returns.
     System.exit(0);
  }

  public void closeDatabase()
  {
     closeCurrentDatabase(false);
  }

  public void closeCurrentDatabase(boolean shouldShutdown)
  {
    DbContainer currentDb = currentNode.getSection();
    // The subfocus moves to the system root before closing, so no node of the closing database
    // stays selected.
    currentNode = (Domain)systemNode;
    GraphLocation selectSystem = locationOf(systemNode);
    treeView.setSubfocus(selectSystem);
    currentDb.closeEngine();
    // currentConnection still belongs to the closing database here, so the shutdown reaches that
    // database.
    if(shouldShutdown)
       currentConnection.shutdownDatabase();
    removeDatabaseNode(currentDb, true);
    // currentNode is set back to the closing database because resetPanelDomain clears only panels
    // whose domain is in currentNode's database.
    currentNode = currentDb;
    resetAllPanelDomains();
    currentDb.dispose();
    // currentNode and currentConnection are nulled before the gc request.
    currentNode = null;
    currentConnection = null;
    System.gc();
    // The first remaining database becomes current and its connection is cached; with none left,
    // the system root is selected.
    currentNode = (Domain)getFirstOpenDatabase();
    refreshConnection();
    if(currentNode==null)
    {
      currentNode = (Domain)systemNode;
      selectSystem = locationOf(systemNode);
      treeView.setSubfocus(selectSystem);
    }
    else
    {
      GraphLocation sameLocation = locationOf(currentNode);
      treeView.setSubfocus(sameLocation);
    }
    this.refreshFrame();
  }

  public DbContainer getFirstOpenDatabase()
  {
    DbContainer next = null;
    if(openDatabases.size()>0)
      next = (DbContainer)openDatabases.elementAt(0);
    return(next);
  }

  public void convertToSource()
  {
    DbContainer currentDb = currentNode.getSection();
    // Conversion stops without a message when pending edits are not saved or isSource is true.
    if(!confirmPendingEdits())
      return;
    if(currentDb.isSource())
      return;
    treeView.setEnabled(false);
    showWaitCursor();
    // The reopen gets a full connection string: the URL base, the name and
    // ";convertToSource=true". When isRefreshing is set, as openDatabase's password retry sets it,
    // ";bootPassword=" and the stored connection id are added as well.
    String options = currentDb.nameMapper.buildUrlBase()+currentDb.getName()+";convertToSource=true";
    if(currentDb.isRefreshing())
    {
       options = options+";bootPassword="+currentDb.getConnectionId();
    }
    // The database is closed with shutdown before it is reopened with these options, which
    // openDatabase puts into qualifiedName.
    closeCurrentDatabase(true);
    System.gc();
    openDatabase(currentDb.getName(), options);

    treeView.setEnabled(true);
    showNormalCursor();
  }

  public void shutdownDB()
  {
    // Acts only when isInitialized is false; otherwise the command does nothing. A dialog result
    // of 2 confirms.
    if(!currentNode.getSection().isInitialized())
    {
      int n = MessageDialogs.showMessage(
        getFrame(),
        LocaleManager.getTextMessage("CV_IsSureShutdown"),
        LocaleManager.getTextMessage("CV_Confirm"),
        5,
        6
      );
      if(2 != n)
        return;
      treeView.setEnabled(false);
      showWaitCursor();
      closeCurrentDatabase(true);
      treeView.setEnabled(true);
      showNormalCursor();
    }
  }

  public void removeDatabaseNode(DbContainer database, boolean completelyRemove)
  {
      Enumeration elements = locationMap.keys();
      Pair pp = null;
      Domain key = null;
      while(elements.hasMoreElements())
      {
         // Drops map entries for every domain in this database except the database itself, and
         // clears their Pairs.
         if((key = (Domain)elements.nextElement()).getSection()==database)
           if(key!=database)
           {
             pp = (Pair)locationMap.get(key);
             locationMap.remove(key);
             pp.second = null;
             pp.first  = null;
           }
      }
      GraphLocation l  = locationOf((Domain)database);
      // true also removes the database node and its map entry. false keeps that node and removes
      // only its children, the state that addOpenDatabase(database, false) expects.
      if(completelyRemove)
      {
        Pair p2 = (Pair)treeContainer.get(l);
        treeContainer.remove(l);
        p2.second = null;
        p2.first  = null;
        p2 = (Pair)locationMap.get((Domain)database);
        locationMap.remove((Domain)database);
        p2.second = null;
        p2.first  = null;
      }
      else
          treeView.removeChildren(l);
      // In both cases the database leaves openDatabases; reopenDatabase adds it back.
      openDatabases.removeElement(database);
  }

  /**
   * Rebuilds one database's subtree with the current display flags: children removed, flags
   * applied, onReset called, children added again. The database moves to the end of openDatabases.
   */
  public void reopenDatabase(DbContainer database)
  {
      removeDatabaseNode(database, false);
      database.setSystemVisible(showInternal);
      database.setShowAll(readOnlyMode);
      database.setLocalized(convertMode);
      database.onReset();
      addOpenDatabase(database, false);
  }

  /**
   * Saves the current row's table through the cached connection when currentNode has a row;
   * failures are only printed.
   */
  public void refreshTableInfo()
  {
    if(currentNode.getRow() != null)
    {
      try
      {
         currentConnection.saveTable(currentNode.getRow());
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
    }
  }

  public void showWaitCursor()
  {
    Container topAncestor = this.getTopLevelAncestor();
    if(topAncestor!=null)
      topAncestor.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  }

  /**
   * Sets the default cursor on both the top-level ancestor and the frame, each only when present.
   */
  public void showNormalCursor()
  {
    Container topAncestor = this.getTopLevelAncestor();
    if(topAncestor!=null)
      topAncestor.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    Window frame = getFrame();
    if(frame !=null)
      frame.setCursor(defaultCursor);
  }


  /**
   * synchronized, so two selection updates cannot interleave on this panel.
   */
  public synchronized void updateSelection()
  {
    setStatusText("");
    Domain oldNode = currentNode;
    GraphLocation[] currentSelection = treeView.getSelection().getAll();
    // An empty selection leaves everything as it was.
    if(currentSelection.length == 0) return;
    GraphLocation node = currentSelection[0];
    // The node data is the Pair from insertNode, and its second is the domain.
    Pair selection = (Pair)treeView.get(node);
    currentNode = (Domain)selection.second;
    // Reselecting the same node does not reload its panel while that node is still in its initial
    // state.
    if(oldNode==currentNode && currentNode.isInitialState())
      return;
    // If the user keeps unsaved edits, currentNode and the subfocus go back to the old node.
    if(!confirmPendingEdits())
    {
      currentNode = oldNode;
      GraphLocation l = locationOf(currentNode);
      treeView.setSubfocus(l);
      // The table panel is created here if it does not exist yet.
      getTablePanel();
      return;
    }
    showWaitCursor();

    // Leaving a database node stops its running query; leaving the system root rebuilds the File
    // menu.
    if(oldNode instanceof DbContainer)
    {
      if (databasePanel != null)
      {
        databasePanel.stopCurrentlyExecutingQuery();
      }
    }
    else if(oldNode instanceof SchemaList)
    {
      MainWindow frame = ((MainWindow)getFrame());
      if(frame!=null)
        frame.rebuildFileMenu();
    }
    // The system root has no database connection to take, so currentConnection keeps its value
    // when the root is selected.
    if(!(currentNode instanceof SchemaList))
    {
        currentConnection = currentNode.getSection().getEngine();
    }
    // The node's context creates or finds its edit panel and loads the domain into it. The card is
    // then shown by the panel's name, the same name the getters used in editCards.add.
    EditPanel visible = currentNode.getContext().getOrCreatePanel(this);
    currentNode.getContext().setPanelDomain(currentNode, this);
    try
    {
      editCardLayout.show(editCards, visible.getName());
    }
    catch(Exception e)
    {
      e.printStackTrace(System.out);
    }
    // notifyEditPanelVisible looks up the card that is now visible, so it must follow the card
    // switch.
    notifyEditPanelVisible();
    updateMenus();
    showNormalCursor();
  }

  public void notifyEditPanelVisible()
  {
    // Throws if no edit panel is visible, since getEditPanel then returns null.
    EditPanel visible = getEditPanel();
    visible.becameVisible();
  }

  /**
   * CardLayout shows one card at a time, so the first visible component that is an EditPanel is
   * the current one. The result is null when no visible card is an EditPanel.
   */
  public EditPanel getEditPanel()
  {
    Component cc[] = editCards.getComponents();
    Component visiblePanel = null;
    for(int i = 0; i < cc.length; i++)
    {
      visiblePanel = cc[i];
      if(visiblePanel.isVisible())
      {
        if(visiblePanel instanceof EditPanel)
          return((EditPanel)visiblePanel);
        else
          continue;
      }
    }
    return(null);
  }

  /**
   * Unlike addOpenDatabase, this applies no display flags, moves no subfocus and does not rebuild
   * the File menu.
   */
  public void addDatabases(Vector databases)
  {
      Enumeration domains = databases.elements();
      while(domains.hasMoreElements())
      {
          DbContainer database = (DbContainer)domains.nextElement();
          openDatabases.addElement(database);
          addDatabaseNodes(database);
      }
  }

  /**
   * Derived from currentNode on each call, unlike the cached currentConnection; null when
   * currentNode has no database.
   */
  public CatalogConnection getConnection()
  {
      if(currentNode.getSection()==null)
          return(null);
      else
          return(currentNode.getSection().getEngine());
  }

  /**
   * Brings the cached currentConnection in line with currentNode: null when there is no current
   * node or it has no database.
   */
  public void refreshConnection()
  {
      if(currentNode==null)
      {
          currentConnection = null;
          return;
      }
      DbContainer currentDb = currentNode.getSection();
      if(currentDb != null)
          currentConnection = currentDb.getEngine();
      else
          currentConnection = null;
  }

  // below are the accessors/getters for the various TabbedEditPanels
  public TabbedPubTablesPanel getPubTablesPanel()
  {
      // Each getter builds its panel on first use, adds it to editCards under the panel's
      // getName(), and returns that same panel afterwards.
      if(pubTablesPanel ==null)
      {
          pubTablesPanel = new TabbedPubTablesPanel();
          editCards.add(pubTablesPanel, pubTablesPanel.getName());
      }
      return(pubTablesPanel);
  }
  public TabbedPubIndexesPanel getPubIndexesPanel()
  {
    if(pubIndexesPanel==null)
    {
      pubIndexesPanel = new TabbedPubIndexesPanel();
      editCards.add(pubIndexesPanel, pubIndexesPanel.getName());
    }
    return(pubIndexesPanel);
  }
  public TabbedPubKeysPanel getPubKeysPanel()
  {
    if(pubKeysPanel==null)
    {
      pubKeysPanel = new TabbedPubKeysPanel();
      editCards.add(pubKeysPanel, pubKeysPanel.getName());
    }
    return(pubKeysPanel);
  }
  public TabbedPubChecksPanel getPubChecksPanel()
  {
    if(pubChecksPanel==null)
    {
      pubChecksPanel = new TabbedPubChecksPanel();
      editCards.add(pubChecksPanel, pubChecksPanel.getName());
    }
    return(pubChecksPanel);
  }
  public TabbedIndexPanel getIndexPanel()
  {
    if(indexPanel==null)
    {
      indexPanel = new TabbedIndexPanel();
      editCards.add(indexPanel, indexPanel.getName());
    }
    return(indexPanel);
  }
  public TabbedKeyPanel getKeyPanel()
  {
    if(keyPanel==null)
    {
      keyPanel = new TabbedKeyPanel();
      editCards.add(keyPanel, keyPanel.getName());
    }
    return(keyPanel);
  }
  public TabbedCheckPanel getCheckPanel()
  {
    if(checkPanel==null)
    {
      checkPanel = new TabbedCheckPanel();
      editCards.add(checkPanel, checkPanel.getName());
    }
    return(checkPanel);
  }
  public TabbedJarFilePanel getJarFilePanel()
  {
    if(jarFilePanel==null)
    {
      jarFilePanel = new TabbedJarFilePanel();
      editCards.add(jarFilePanel, jarFilePanel.getName());
    }
    return(jarFilePanel);
  }
  public TabbedJarFilesPanel getJarFilesPanel()
  {
    if(jarFilesPanel==null)
    {
      jarFilesPanel = new TabbedJarFilesPanel();
      editCards.add(jarFilesPanel, jarFilesPanel.getName());
    }
    return(jarFilesPanel);
  }

  public TabbedStoredStatementPanel getStoredStatementPanel()
  {
    if(storedStatementPanel==null)
    {
      storedStatementPanel = new TabbedStoredStatementPanel();
      editCards.add(storedStatementPanel, storedStatementPanel.getName());
    }
    return(storedStatementPanel);
  }

  public TabbedStoredStatementsPanel getStoredStatementsPanel()
  {
    if(storedStatementsPanel==null)
    {
        storedStatementsPanel = new TabbedStoredStatementsPanel();
        editCards.add(storedStatementsPanel, storedStatementsPanel.getName());
    }
    return(storedStatementsPanel);
  }

  public TabbedPubTablePanel getPubTablePanel()
  {
    if(pubTablePanel==null)
    {
      pubTablePanel = new TabbedPubTablePanel();
      editCards.add(pubTablePanel, pubTablePanel.getName());
    }
    return(pubTablePanel);
  }
  public TabbedPubIndexPanel getPubIndexPanel()
  {
    if(pubIndexPanel==null)
    {
      pubIndexPanel = new TabbedPubIndexPanel();
      editCards.add(pubIndexPanel, pubIndexPanel.getName());
    }
    return(pubIndexPanel);
  }
  public TabbedPubForeignKeyPanel getPubForeignKeyPanel()
  {
    if(pubForeignKeyPanel==null)
    {
      pubForeignKeyPanel = new TabbedPubForeignKeyPanel();
      editCards.add(pubForeignKeyPanel, pubForeignKeyPanel.getName());
    }
    return(pubForeignKeyPanel);
  }
  public TabbedPubKeyPanel getPubKeyPanel()
  {
    if(pubKeyPanel==null)
    {
      pubKeyPanel = new TabbedPubKeyPanel();
      editCards.add(pubKeyPanel, pubKeyPanel.getName());
    }
    return(pubKeyPanel);
  }
  public TabbedPubCheckPanel getPubCheckPanel()
  {
    if(pubCheckPanel==null)
    {
      pubCheckPanel = new TabbedPubCheckPanel();
      editCards.add(pubCheckPanel, pubCheckPanel.getName());
    }
    return(pubCheckPanel);
  }
  public TabbedPubViewPanel getPubViewPanel()
  {
    if(pubViewPanel==null)
    {
      pubViewPanel = new TabbedPubViewPanel();
      editCards.add(pubViewPanel, pubViewPanel.getName());
    }
    return(pubViewPanel);
  }

  public TabbedPubAliasPanel getPubAliasPanel()
  {
    if(pubAliasPanel==null)
    {
      pubAliasPanel = new TabbedPubAliasPanel();
      editCards.add(pubAliasPanel, pubAliasPanel.getName());
    }
    return(pubAliasPanel);
  }

  public TabbedPubAliasesPanel getPubAliasesPanel()
  {
    if(pubAliasesPanel==null)
    {
      pubAliasesPanel = new TabbedPubAliasesPanel();
      editCards.add(pubAliasesPanel, pubAliasesPanel.getName());
    }
    return(pubAliasesPanel);
  }


  public TabbedPubJarFilePanel getPubJarFilePanel()
  {
    if(pubJarFilePanel==null)
    {
      pubJarFilePanel = new TabbedPubJarFilePanel();
      editCards.add(pubJarFilePanel, pubJarFilePanel.getName());
    }
    return(pubJarFilePanel);
  }
  public TabbedPubJarFilesPanel getPubJarFilesPanel()
  {
    if(pubJarFilesPanel==null)
    {
      pubJarFilesPanel = new TabbedPubJarFilesPanel();
      editCards.add(pubJarFilesPanel, pubJarFilesPanel.getName());
    }
    return(pubJarFilesPanel);
  }

  public TabbedPubStoredStatementPanel getPubStoredStatementPanel()
  {
    if(pubStoredStatementPanel==null)
    {
      pubStoredStatementPanel = new TabbedPubStoredStatementPanel();
      editCards.add(pubStoredStatementPanel, pubStoredStatementPanel.getName());
    }
    return(pubStoredStatementPanel);
  }
  public TabbedPubTriggerPanel getPubTriggerPanel()
  {
    if(pubTriggerPanel==null)
    {
      pubTriggerPanel = new TabbedPubTriggerPanel();
      editCards.add(pubTriggerPanel, pubTriggerPanel.getName());
    }
    return(pubTriggerPanel);
  }

  public TabbedPubStoredStatementsPanel getPubStoredStatementsPanel()
  {
    if(pubStoredStatementsPanel==null)
    {
      pubStoredStatementsPanel = new TabbedPubStoredStatementsPanel();
      editCards.add(pubStoredStatementsPanel, pubStoredStatementsPanel.getName());
    }
    return(pubStoredStatementsPanel);
  }

  public TabbedPubTriggersPanel getPubTriggersPanel()
  {
    if(pubTriggersPanel==null)
    {
      pubTriggersPanel = new TabbedPubTriggersPanel();
      editCards.add(pubTriggersPanel, pubTriggersPanel.getName());
    }
    return(pubTriggersPanel);
  }

  public TabbedPubViewsPanel getPubViewsPanel()
  {
    if(pubViewsPanel==null)
    {
      pubViewsPanel = new TabbedPubViewsPanel();
      editCards.add(pubViewsPanel, pubViewsPanel.getName());
    }
    return(pubViewsPanel);
  }

  public TabbedPubsPanel getPubsPanel()
  {
    if(pubsPanel ==null)
    {
      pubsPanel = new TabbedPubsPanel();
      editCards.add(pubsPanel, pubsPanel.getName());
    }
    return(pubsPanel);
  }
  public TabbedTablesPanel getTablesPanel()
  {
    if(tablesPanel ==null)
    {
      tablesPanel = new TabbedTablesPanel();
      editCards.add(tablesPanel, tablesPanel.getName());
    }
    return(tablesPanel);
  }
   public TabbedTriggerPanel getTriggerPanel()
  {
    if(triggerPanel ==null)
    {
      triggerPanel = new TabbedTriggerPanel();
      editCards.add(triggerPanel, triggerPanel.getName());
    }
    return(triggerPanel);
  }

  public TabbedTriggersPanel getTriggersPanel()
  {
    if(triggersPanel ==null)
    {
      triggersPanel = new TabbedTriggersPanel();
      editCards.add(triggersPanel, triggersPanel.getName());
    }
    return(triggersPanel);
  }


  public TabbedIndexesPanel getIndexesPanel()
  {
    if(indexesPanel ==null)
    {
      indexesPanel = new TabbedIndexesPanel();
      editCards.add(indexesPanel, indexesPanel.getName());
    }
    return(indexesPanel);
  }
  public TabbedKeysPanel getKeysPanel()
  {
    if(keysPanel ==null)
    {
      keysPanel = new TabbedKeysPanel();
      editCards.add(keysPanel, keysPanel.getName());
    }
    return(keysPanel);
  }
  public TabbedChecksPanel getChecksPanel()
  {
    if(checksPanel ==null)
    {
      checksPanel = new TabbedChecksPanel();
      editCards.add(checksPanel, checksPanel.getName());
    }
    return(checksPanel);
  }

  public TabbedViewsPanel getViewsPanel()
  {
    if(viewsPanel ==null)
    {
      viewsPanel = new TabbedViewsPanel();
      editCards.add(viewsPanel, viewsPanel.getName());
    }
    return(viewsPanel);
  }

  public TabbedDomainsPanel getDomainsPanel()
  {
    if(domainsPanel ==null)
    {
      domainsPanel = new TabbedDomainsPanel();
      editCards.add(domainsPanel, domainsPanel.getName());
    }
    return(domainsPanel);
  }

  public TabbedTablePanel getTablePanel()
  {
    if(tablePanel ==null)
    {
      tablePanel = new TabbedTablePanel();
      editCards.add(tablePanel, tablePanel.getName());
    }
    return(tablePanel);
  }

  public TabbedViewPanel getViewPanel()
  {
    if(viewPanel ==null)
    {
      viewPanel = new TabbedViewPanel();
      editCards.add(viewPanel, viewPanel.getName());
    }
    return(viewPanel);
  }

  public TabbedDatabasePanel getDatabasePanel()
  {
    if(databasePanel==null)
    {
      databasePanel = new TabbedDatabasePanel();
      editCards.add(databasePanel, databasePanel.getName());
    }
    return(databasePanel);
  }

  public TabbedPublicationPanel getPublicationPanel()
  {
    if(publicationPanel==null)
    {
      // This panel and systemEditPanel are built with this BrowsePanel passed in; the others are
      // built without arguments.
      publicationPanel = new TabbedPublicationPanel(this);
      editCards.add(publicationPanel, publicationPanel.getName());
    }
    return(publicationPanel);
  }

  public TabbedAliasPanel getAliasPanel()
  {
    if(aliasPanel==null)
    {
      aliasPanel = new TabbedAliasPanel();
      editCards.add(aliasPanel, aliasPanel.getName());
    }
    return(aliasPanel);
  }

  public TabbedAliasesPanel getAliasesPanel()
  {
    if(aliasesPanel==null)
    {
      aliasesPanel = new TabbedAliasesPanel();
      editCards.add(aliasesPanel, aliasesPanel.getName());
    }
    return(aliasesPanel);
  }


  public SystemEditPanel getSystemEditPanel()
  {
    if(systemEditPanel==null)
    {
      systemEditPanel = new SystemEditPanel(this);
      editCards.add(systemEditPanel, systemEditPanel.getName());
    }
    return(systemEditPanel);
  }

  public void resetPanelDomain(TabbedEditPanel panel)
  {
    try
    {
    // With no database left open, every created panel is cleared. Otherwise only a panel whose
    // domain belongs to currentNode's database is cleared. Panels never created are skipped, and
    // errors are printed.
    if(panel != null)
      if(openDatabases.size()==0)
        panel.setDomain(null);
      else if(panel.getDomain()!=null && panel.getDomain().getSection()==this.currentNode.getSection())
          panel.setDomain(null);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

    /**
     * systemEditPanel is not in this list, so it keeps its domain.
     */
    public void resetAllPanelDomains()
    {
        resetPanelDomain(databasePanel);
        resetPanelDomain(aliasPanel  );
        resetPanelDomain( tablePanel   );
        resetPanelDomain( viewPanel   );
        resetPanelDomain( publicationPanel  );
        resetPanelDomain( pubTablesPanel   );
        resetPanelDomain( pubIndexesPanel   );
        resetPanelDomain( indexPanel        );
        resetPanelDomain( pubKeysPanel      );
        resetPanelDomain( pubChecksPanel    );
        resetPanelDomain( keyPanel          );
        resetPanelDomain( checkPanel        );
        resetPanelDomain( jarFilePanel      );
        resetPanelDomain( jarFilesPanel     );
        resetPanelDomain( storedStatementPanel  );
        resetPanelDomain( storedStatementsPanel );
        resetPanelDomain( pubTablePanel         );
        resetPanelDomain( pubIndexPanel         );
        resetPanelDomain( pubForeignKeyPanel    );
        resetPanelDomain( pubKeyPanel           );
        resetPanelDomain( pubCheckPanel         );
        resetPanelDomain( pubViewPanel          );
        resetPanelDomain( pubViewsPanel         );
        resetPanelDomain( pubAliasPanel         );
        resetPanelDomain( pubAliasesPanel       );
        resetPanelDomain( pubJarFilePanel       );
        resetPanelDomain(databasePanel);
        resetPanelDomain( pubJarFilesPanel      );
        resetPanelDomain( pubStoredStatementPanel  );
        resetPanelDomain( pubStoredStatementsPanel );
        resetPanelDomain( pubTriggerPanel          );
        resetPanelDomain( pubTriggersPanel         );
        resetPanelDomain(pubsPanel     );
        resetPanelDomain(tablesPanel   );
        resetPanelDomain(triggerPanel  );
        resetPanelDomain(triggersPanel );
        resetPanelDomain(indexesPanel  );
        resetPanelDomain(keysPanel     );
        resetPanelDomain(checksPanel   );
        resetPanelDomain(viewsPanel    );
        resetPanelDomain(aliasesPanel  );
        resetPanelDomain(domainsPanel   );
    }

    /**
     * The getters create a panel only when its field is null, so after this each getter builds a
     * new panel and adds it to the current editCards.
     */
    public void clearPanelCache()
    {
        databasePanel =null;
        aliasPanel  =null;
        tablePanel  =null;
        viewPanel   =null;
        publicationPanel =null;
        pubTablesPanel  =null;
        pubIndexesPanel=null;
        indexPanel     =null;
        pubKeysPanel   =null;
        pubChecksPanel =null;
        keyPanel       =null;
        checkPanel     =null;
        jarFilePanel   =null;
        jarFilesPanel  =null;
        storedStatementPanel =null;
        storedStatementsPanel=null;
        pubTablePanel=null;
        pubIndexPanel=null;
        pubForeignKeyPanel=null;
        pubKeyPanel=null;
        pubCheckPanel=null;
        pubViewPanel=null;
        pubViewsPanel=null;
        pubAliasPanel=null;
        pubAliasesPanel=null;
        pubJarFilePanel=null;
        databasePanel=null;
        pubJarFilesPanel=null;
        pubStoredStatementPanel=null;
        pubStoredStatementsPanel=null;
        pubTriggerPanel=null;
        pubTriggersPanel=null;
        pubsPanel=null;
        tablesPanel=null;
        triggerPanel=null;
        triggersPanel=null;
        indexesPanel=null;
        keysPanel=null;
        checksPanel=null;
        viewsPanel=null;
        aliasesPanel=null;
        domainsPanel=null;
    }

    public void setSystemRoot(SchemaList databases)
    {
        systemNode = databases;
        SystemEditPanel sep = getSystemEditPanel();
        sep.setSelectedSystem(systemNode);
    }

    /**
     * Each of the three flag setters reopens every open database, so the change shows at once.
     */
    public void setShowInternal(boolean showInternal)
    {
        this.showInternal = showInternal;
        refreshAllDatabases();
    }

    public void setReadOnlyMode(boolean readOnlyMode)
    {
        this.readOnlyMode = readOnlyMode;
        refreshAllDatabases();
    }

    public void setConvertMode(boolean convertMode)
    {
        this.convertMode = convertMode;
        refreshAllDatabases();
    }

    public void refreshAllDatabases()
    {
      DbContainer currentDb = currentNode.getSection();
      // The loop runs over a copy because reopenDatabase removes each database and appends it
      // again. The order survives: [A,B,C] becomes [B,C,A], then [C,A,B], then [A,B,C].
      Enumeration nodes = ((Vector)openDatabases.clone()).elements();
      while(nodes.hasMoreElements())
      {
        reopenDatabase((DbContainer)nodes.nextElement());
      }
      // The database that was current is selected again, at its rebuilt location.
      if(currentDb!=null)
        expandAndSelect(locationOf(currentDb));
    }

    public void showContextMenu(MouseEvent e)
    {
        // Only a meta-down event opens the menu, which AWT reports for the right mouse button.
        if(e.isMetaDown())
        {
            // The point is shifted by minus the scroll bar values before the popup is placed on
            // treeView. E.g. a press at y = 300 with vertical scroll 200 is shown at y = 100.
            int horizontalOffset = treeView.getHorizontalScrollBar().getValue();
            int verticalOffset   = treeView.getVerticalScrollBar().getValue();
            horizontalOffset = -1*horizontalOffset;
            verticalOffset   = -1*verticalOffset;
            e.translatePoint(horizontalOffset, verticalOffset);
            JPopupMenu popup = getContextMenu();
            if(popup==null)
                return;
            // Any running query is stopped before the menu appears, and a RuntimeException from
            // show just returns.
            stopQuery();
            try
            {
                 popup.show(treeView, e.getX(), e.getY());
            }
            catch(RuntimeException re)
            {
                 return;
            }
            catch(Exception ex)
            {
                 ex.printStackTrace();
            }
        }
    }

    public Domain getCurrentDomain()
    {
        return(currentNode);
    }

    public Domain getSelectedDomain()
    {
        return(currentNode);
    }

    public TabbedEditPanel getTabbedEditPanel()
    {
        return((TabbedEditPanel)getEditPanel());
    }

    void onSelectionChanged(GraphSelectionEvent e)
    {
        updateSelection();
    }

    public boolean confirmSaveChanges()
    {
        boolean result = true;
        // With auto-save on, no dialog is shown and the answer is yes.
        if(!systemEditPanel.getAutoSave())
        {
            SaveChangesDialog d = new SaveChangesDialog(getFrame(), LocaleManager.getTextMessage("CV_Conf"), true);
            d.positionAt(lastMouseEvent, treeView);
            d.show();
            result = d.isConfirmed();
        }
        return(result);
    }

    public void stopQuery()
    {
        if(databasePanel!=null)
            databasePanel.stopCurrentlyExecutingQuery();
    }

    public void closeConnection()
    {
        if(currentConnection!=null)
          currentConnection.flushStatements();
    }

    public boolean confirmPendingEdits()
    {
        // When the system panel is visible, it is the only panel checked: its edits are saved with
        // ok() once the user agrees.
        if(systemEditPanel!=null && systemEditPanel.isVisible())
        {
            if(systemEditPanel.hasEdits())
            {
                if(!confirmSaveChanges())
                    return(false);
                systemEditPanel.ok();
                return(true);
            }
            else
            { return(true); }
        }
        // Otherwise the visible tabbed panel is checked. The result of its ok() is returned, so a
        // failed save also keeps the user on the current node.
        final TabbedEditPanel t = (TabbedEditPanel)getEditPanel();
        if(t!=null && t.hasEdits())
        {
            if(!confirmSaveChanges())
                return(false);
            boolean result = t.tabbedOkCancelPanel.okCancelPanel.ok();
            return(result);
        }
        else
        {
            return(true);
        }
    }

    public void refreshTree(Vector expansionState, Vector currentSelection)
    {
        treeView.refresh();
        updateMenus();
    }

    public void repaintTree()
    {
        this.treeView.repaint();
    }

    /**
     * Toggles the expansion of the first selected node; with nothing selected nothing changes.
     */
    public void toggleSelectedNode()
    {
        GraphLocation[] currentSelection = treeView.getSelection().getAll();
        if(currentSelection.length == 0) return;
        GraphLocation node = currentSelection[0];
        treeView.toggleExpanded(node);
    }

    public void deleteColumn() {}

    /**
     * Needs a row under currentNode and a cached connection. The status text is set while the
     * dialog is built and cleared afterwards.
     */
    public void exportColumnHolder()
    {
        if(currentNode.getRow() != null && currentConnection != null)
        {
            statusBar.setText(LocaleManager.getTextMessage("CV_ExpoFrom0", this.currentNode.getRow().getName()));
            new ExportDialog(getFrame(), false, this.currentNode.getRow(), currentConnection.getActiveConnection());
            statusBar.setText("");
        }
    }

    /**
     * The same as exportColumnHolder, but for the node's getParagraph() object.
     */
    public void exportView()
    {
        if(currentNode.getParagraph() != null && currentConnection != null)
        {
            statusBar.setText(LocaleManager.getTextMessage("CV_ExpoFrom0", this.currentNode.getParagraph().getName()));
            new ExportDialog(getFrame(), LocaleManager.getTextMessage("CV_ImpoExpo"), false, false, this.currentNode.getParagraph(), currentConnection.getActiveConnection());
            statusBar.setText("");
        }
    }

    public void importColumnHolder()
    {
        if(currentNode.getRow() != null && currentConnection != null)
        {
            statusBar.setText(LocaleManager.getTextMessage("CV_ImpoInto0", this.currentNode.getRow().getName()));
            new ExportDialog(getFrame(), LocaleManager.getTextMessage("CV_ImpoExpo"), true, true, this.currentNode.getRow(), currentConnection.getActiveConnection());
            // The dialog is modal, so the table's data panels are refreshed after the import.
            tablePanel.refreshDataPanels();
            statusBar.setText("");
        }
    }

    /**
     * showTreePanel puts the tree back as the root pane, with the constraints buildLayout used.
     */
    public void hideTreePanel()
    {
      splitPanel.remove(treePanel);
      splitPanel.validate();
    }

    public void showTreePanel()
    {
      splitPanel.add(treePanel, new PaneConstraints("treePanel", "treePanel", "Root", 1.0f));
      validate();
    }

    public void updateMenus()
    {

        // In applet mode there is no MainWindow menu to rebuild.
        if(this.applet!=null)
            return;
        MainWindow frame = (MainWindow)this.getFrame();
        if(frame==null || currentNode==null)
        {
          return;// not a standalone application
        }
        else
        {
            // The menus are reset first, so items from the previous node do not stay in the Edit
            // menu.
            frame.restoreMenus();
            frame.resetEditMenu();
            // The node's context data must be a BaseMenu or null; null leaves the reset menus as
            // they are.
            BaseMenu menu = (BaseMenu)this.currentNode.getContextData();
            if(menu==null)
                return;
            menu.setHandler(this);
            JMenu editMenu = frame.getEditMenu();
            Container newMenuItems = menu.getPopupMenu();
            editMenu.addSeparator();
            // Adding a component to another container removes it from its old parent. Taking index
            // 0 until the popup is empty therefore moves every item into the Edit menu in order,
            // and leaves the popup empty.
            while(newMenuItems.getComponentCount()>0)
            {
                Component c = newMenuItems.getComponent(0);
                editMenu.add(c);
            }
            return;
        }
    }

    public static String escapePathSeparators(String absPath)
    {
        String newPath = "";
        int index = 0;
        while((index = absPath.indexOf("\\u"))!= -1 )
        {
            newPath = newPath + absPath.substring(0, index)+ File.separator+File.separator+"\\u";
            absPath     = absPath.substring(index+2);
        }
        // One separator is always appended, so a path with no match, such as dir, becomes dir/ on
        // such a system.
        newPath = newPath + absPath+File.separator;
        return(newPath);
    }

    /**
     * The handler is set to this panel, so the popup's actions call back here. Null context data
     * means the node has no menu.
     */
    public JPopupMenu getContextMenu()
    {
        BaseMenu node = (BaseMenu)this.currentNode.getContextData();
        if(node==null)
            return(null);
        node.setHandler(this);
        return(node.getPopupMenu());
    }

    /**
     * The visible edit panel must implement SelectionEditor for these casts; deselectAll has the
     * same need.
     */
    public void selectAll()
    {
        SelectionEditor tep = (SelectionEditor)getEditPanel();
        tep.selectAll();
    }

    public void deselectAll()
    {
        SelectionEditor tep = (SelectionEditor)getEditPanel();
        tep.deselectAll();
    }

    void onModelChanged(GraphModelEvent ev)
    {
        refreshTableInfo();
    }

    void handleTreeMouse(MouseEvent ev)
    {
        showContextMenu(ev);
    }

    /**
     * Throwing VetoException keeps the subfocus where it is when the user declines to leave
     * unsaved edits.
     */
    void onSubfocusChanging(GraphSubfocusEvent ev) throws VetoException
    {
         if(!confirmPendingEdits())
         {
            throw new VetoException();
         }
    }

    void setLastMouseEvent(MouseEvent ev)
    {
        lastMouseEvent = ev;
    }

    /**
     * Only a click count of exactly 2 toggles the node, so a third quick click does nothing.
     */
    void onDoubleClick(MouseEvent ev)
    {
        if(ev.getClickCount()==2)
          toggleSelectedNode();
    }

    void onNodeExpanded(TreeEvent ev)
    {
      showWaitCursor();
      LinkedTreeNode n = (LinkedTreeNode)ev.getLocation();
      LinkedTreeNode n2= n.getFirstChild();
      // an empty first child marks children that have not been loaded yet
      if(treeContainer.get(n2)==null)
      {
        // The placeholder is removed and real children are added from the node's domain, which
        // sits in the Pair's second.
        Object o = treeContainer.get(n);
        treeContainer.removeChildren(n);
        addChildren(n, o);
        Domain d = (Domain)((Pair)o).second;
        // For tables and table editors that have children, the whole subtree is expanded at once.
        if((d instanceof Table || d instanceof TableEditor) && d.getChildren()!=null)
          treeView.expandAll(n);
      }
      showNormalCursor();
    }

    /**
     * The children are placed by addNode under each child's tree group, found through locationMap,
     * rather than by the location argument.
     */
    public void addChildren(GraphLocation location, Object o)
    {
      Pair p = (Pair)o;
      addChildNodes((Domain)((Pair)o).second);
    }

   /**
    * Constructs the panel for the given applet and connection settings.
    */
   public BrowsePanel(Applet applet, ConnectionSettings settings)
   {
       this.applet = applet;
       this.settings = settings;
      // initTree uses the icon registry from initialize and the tree view set up in buildLayout,
      // so the order matters. An exception stops the sequence and is only printed.
      try
      {
          initialize();
          buildLayout();
          initTree();
      }
      catch (Exception ex)
      {
          ex.printStackTrace();
      }

    }
    /**
     * Standalone use with no applet, so updateMenus rebuilds the frame's menus.
     */
    public BrowsePanel(ConnectionSettings settings)
    {
        this(null, settings);
    }
    /**
     * Settings built with ConnectionSettings(true); initialize then replaces them with the values
     * from loadSettings.
     */
    public BrowsePanel()
    {
        this(null, new ConnectionSettings(true));
    }

}
