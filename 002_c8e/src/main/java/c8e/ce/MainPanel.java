/*
 * Builds a split-pane browser with a tree of database objects on the left and, on the right, a
 * card stack that holds one edit panel per kind of object. Each tree node carries a Pair of
 * (image, domain object), and imagePairs maps each domain object added to the tree back to that
 * same Pair so that locationFor can find its node. Group nodes get an empty placeholder child, and
 * treeControl1_nodeExpanded swaps it for the real children through addChildrenToTree when the
 * group is first expanded. selectionChanged turns the chosen node into the selected* fields, fills
 * the matching edit panel and shows its card, while finishEdits guards selection and subfocus
 * changes. The new*, delete* and refresh* methods change the domain objects, save them through
 * domainConnection, and then patch the tree and imagePairs to match.
 */
package c8e.ce;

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

import c8e.ca._l;
import c8e.ca._x;
import c8e.ca.ad;
import c8e.ca.ai;
import c8e.ca.ap;
import c8e.ca.as;
import c8e.ca.bf;
import c8e.ca.bg;
import c8e.ca.bu;
import c8e.ca.bv;
import c8e.ca.by;
import c8e.ca.ce;
import c8e.ca.cj;
import c8e.ca.cp;
import c8e.ca.ct;
import c8e.ca.dj;
import c8e.ca.dk;
import c8e.ca.dm;
import c8e.ca.dq;
import c8e.ca.dr;
import c8e.ca.dt;
import c8e.ca.ec;
import c8e.ca.ek;
import c8e.ca.m_;
import c8e.ca.n_;
import c8e.ca.o_;
import c8e.ca.s_;
import c8e.ca.t_;
import c8e.ca.v;
import c8e.ca.v_;
import c8e.ca.y;
import c8e.cc._a;
import c8e.cc._b;
import c8e.cc._c;
import c8e.cc._f;
import c8e.cc._h;
import c8e.cc._i;
import c8e.cc._j;
import c8e.cc.l_;
import c8e.cc.p_;
import c8e.cc.q_;
import c8e.cc.r;
import c8e.cc.r_;
import c8e.cc.u_;
import c8e.cc.x;
import c8e.cc.x_;
import c8e.cc.y_;
import c8e.cc.z_;

import com.borland.jb.util.VetoException;
import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.Message;
import com.borland.jbcl.control.SplitPanel;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.control.TreeControl;
import com.borland.jbcl.layout.GridBagConstraints2;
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
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

/**
 * Menus and dialogs call back into this panel: updateMenuBar and treeControl1PopupMenu pass it to
 * each menu with setMenuReceiver(this), and dialogs such as c8e.ch.u, c8e.ch.a and c8e.ch.q
 * receive it directly.
 */
public class MainPanel extends CloudscapePanel implements ReceiverPanel,
    c8e.ca.f, c8e.ca.j, cj, by, v, m_, s_, n_, _x, dq, c8e.ca.q, dj, ec,
    cp, ai, dr, dm, ek, dt, bf, y, t_, v_, ct, c8e.ca.g, c8e.ca.b_,
    ad, dk, ce, _l, bg, o_, ap, bu, c8e.ca.e, bv, c8e.ca.a, as {

    /**
     * Handed to new databases and to the open dialogs. connectionSourceInit, run from preInit,
     * assigns a new m here set up from f_, so the object given to the constructor is replaced
     * during construction.
     */
    public m connSource;
    public String openDirectory;
    /**
     * Open databases in the order they were added. removeFromTree(j_, boolean) removes an entry
     * and addDatabaseOptionallyAddingToTree appends one, so a database that has been refreshed
     * moves to the end of this list.
     */
    public java.util.Vector databases = new Vector();
    /**
     * The selected* fields hold the current choice for each kind of object. selectionChanged and
     * the setSelected* methods assign them, and the new*, delete*, import and export methods act
     * on them, so they have to point at the object the visible panel shows before those methods
     * run.
     */
    public c8e.cc.e_ selectedSystem;
    /**
     * Assigned only inside setSelectedDatabase, which also resets domainConnection from it, so the
     * two fields change together.
     */
    public c8e.cc.j_ selectedDatabase;
    public c8e.cc.t_ selectedTable;
    public _b selectedColumn;
    public c8e.cc.s_ selectedIndex;
    public c8e.cc.o_ selectedKey;
    public q_ selectedCheck;
    public r_ selectedView;
    public p_ selectedAlias;
    public c8e.cc.c selectedJarFile;
    public c8e.cc.a selectedStoredStatement;

	public c8e.cc.b selectedTrigger;

    /**
     * The object of the node last handled by selectionChanged. For a group node it is usually the
     * group itself, but in the fallback domain-group branch it ends as the group's parent object.
     * The plural delete methods cast it to the group type they expect, and home, updateMenuBar and
     * refreshAllDatabases read its database or menu.
     */
    public _a selectedDomain;
    public c8e.cc.s selectedPublication;
    public c8e.cc.l selectedPublicationTable;
    public c8e.cc.e selectedPublicationIndex;
    public _c selectedPublicationForeignKey;
    public c8e.cc.d selectedPublicationKey;
    public c8e.cc.j selectedPublicationCheck;
    public c8e.cc.g_ selectedPublicationView;
    public c8e.cc.f selectedPublicationAlias;
    public c8e.cc.k selectedPublicationJarFile;
    public y_ selectedPublicationStoredStatement;
	public _j selectedPublicationTrigger;

    /**
     * Model behind treeControl1. A node's data is either a Pair(image, domain) or null, and a null
     * first child marks a group or table whose children have not been loaded yet.
     */
    public BasicTreeContainer treeContainer = new BasicTreeContainer();
    /**
     * Maps each domain object in the tree to the exact Pair stored in its node. locationFor finds
     * a node by that Pair instance, so a node's Pair must stay the same object (updateIndexImage
     * changes it in place), and an entry must be removed when its node is removed.
     */
    public Hashtable imagePairs = new Hashtable();
    /**
     * Connection of selectedDatabase, reset by setSelectedDatabase. The *Confirmed delete methods
     * save through it, so it is null while no database is selected.
     */
    public c8e.ci.b domainConnection;
    /**
     * Display options copied onto a database when openDatabase opens it and when refreshDatabase
     * rebuilds it. Changing any of them through the setShow* methods rebuilds every open database.
     */
    boolean showSystemTables = false;
    boolean showSystemStoredStatements=false;
	boolean showLocalizedDataRepresentation = false;
    /**
     * Null when the panel is built without an applet. updateMenuBar rebuilds the frame menus only
     * while this is null.
     */
    public Applet applet;
    /**
     * Supplies every icon used in tree nodes; created in preInit and given the applet again in
     * imageAccessInit.
     */
    public c8e.ci.a imageAccess;

    /**
     * These panels are created on demand by the getTabbed*Panel methods, setSelectedSystem and
     * setSelectedAlias. Each one is added to editPanels under a card name that selectionChanged
     * later passes to cardLayout1.show, so the two strings must match exactly.
     */
    public SystemEditPanel systemEditPanel1;
    public TabbedDatabasePanel tabbedDatabasePanel;
    public TabbedAliasPanel tabbedAliasPanel1;
    public TabbedTablePanel tabbedTablePanel;
    public TabbedViewPanel tabbedViewPanel;
    public TabbedPublicationPanel tabbedPublicationPanel;
    public TabbedPubTablesPanel tabbedPubTablesPanel;
    public TabbedPubIndexesPanel tabbedPubIndexesPanel;
    public TabbedIndexPanel tabbedIndexPanel;
    public TabbedPubKeysPanel tabbedPubKeysPanel;
    public TabbedPubChecksPanel tabbedPubChecksPanel;
    public TabbedKeyPanel tabbedKeyPanel;
    public TabbedCheckPanel tabbedCheckPanel;
    public TabbedJarFilePanel tabbedJarFilePanel;
    public TabbedJarFilesPanel tabbedJarFilesPanel;
    public TabbedStoredStatementPanel tabbedStoredStatementPanel;
    public TabbedStoredStatementsPanel tabbedStoredStatementsPanel;
    public TabbedPubTablePanel tabbedPubTablePanel;
    public TabbedPubIndexPanel tabbedPubIndexPanel;
    public TabbedPubForeignKeyPanel tabbedPubForeignKeyPanel;
    public TabbedPubKeyPanel tabbedPubKeyPanel;
    public TabbedPubCheckPanel tabbedPubCheckPanel;
    public TabbedPubViewPanel tabbedPubViewPanel;
    public TabbedPubViewsPanel tabbedPubViewsPanel;
    public TabbedPubAliasPanel tabbedPubAliasPanel;
    public TabbedPubAliasesPanel tabbedPubAliasesPanel;
    public TabbedPubJarFilePanel tabbedPubJarFilePanel;
    public TabbedPubJarFilesPanel tabbedPubJarFilesPanel;
    public TabbedPubStoredStatementPanel tabbedPubStoredStatementPanel;
    public TabbedPubStoredStatementsPanel tabbedPubStoredStatementsPanel;
    public TabbedPubTriggerPanel tabbedPubTriggerPanel;
    public TabbedPubTriggersPanel tabbedPubTriggersPanel;
    public TabbedPubsPanel tabbedPubsPanel;
	public TabbedTablesPanel tabbedTablesPanel;
	public TabbedTriggerPanel tabbedTriggerPanel;
	public TabbedTriggersPanel tabbedTriggersPanel;
	public TabbedIndexesPanel tabbedIndexesPanel;
	public TabbedKeysPanel tabbedKeysPanel;
	public TabbedChecksPanel tabbedChecksPanel;
	public TabbedViewsPanel tabbedViewsPanel;
	public TabbedAliasesPanel tabbedAliasesPanel;
	public TabbedDomainsPanel tabbedDomainsPanel;

    /**
     * Last mouse-move event over the tree. saveEdits uses it to place its confirmation dialog near
     * the pointer.
     */
    public MouseEvent mouseMoveEvent;

    /**
     * Displays treeContainer. Its selection, subfocus, expansion and mouse events drive most of
     * this class.
     */
    public TreeControl treeControl1 = new TreeControl();
    public SplitPanel splitPanel1 = new SplitPanel();
    public BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Card stack laid out by cardLayout1. Only the card shown last is visible, and getVisible
     * relies on that.
     */
    public BevelPanel editPanels = new BevelPanel();
    public CardLayout cardLayout1 = new CardLayout();
    public BevelPanel treePanel = new BevelPanel();
    public StatusBar statusBar1 = new StatusBar();
    public BevelPanel editAreaPanel = new BevelPanel();
    public GridBagLayout gridBagLayout1 = new GridBagLayout();
    public GridBagLayout gridBagLayout2 = new GridBagLayout();

    /**
     * Runs preInit, jbInit and postInit in that order: postInit needs imageAccess from preInit and
     * the tree set up in jbInit. An exception from any step is printed and the constructor still
     * returns, which can leave the panel only partly built.
     */
    public MainPanel(Applet applet, m connSource) {
        this.applet = applet;
        this.connSource = connSource;
        try {
            preInit();
            jbInit();
            postInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For use outside an applet. applet stays null, which lets updateMenuBar rebuild the frame
     * menus.
     */
    public MainPanel(m connSource) {
        this(null, connSource);
    }

    /**
     * Starts from a new m(true); preInit then replaces connSource through connectionSourceInit.
     */
    public MainPanel() {
        this(null, new m(true));
    }

    /**
     * imageAccess has to exist before postInit adds nodes that carry its images. The wait cursor
     * set here is cleared at the end of postInit; waitCursor does nothing while the panel has no
     * top-level ancestor.
     */
    public void preInit() throws Exception {
        waitCursor();
        imageAccess = new c8e.ci.a(applet);
        connectionSourceInit();
    }

    /**
     * Moves the subfocus to the database that owns selectedDomain, then refreshes the file menu.
     * selectedDomain must be set and must belong to a database that is in the tree.
     */
    public void home() {
        GraphLocation location = locationFor(selectedDomain.getDatabase());
        treeControl1.setSubfocus(location);
        updateFileMenu();
    }

    /**
     * Copies the URL prefix, host, port, attributes and driver class from f_ into a fresh m.
     * startDriver later loads the driver class stored here.
     */
    public void connectionSourceInit() {
        connSource = new m();
        connSource.setURLPrefix(f_.getURLPrefix());
        connSource.setHost(f_.getHost());
        connSource.setPort(f_.getPort());
        connSource.setAttributes(f_.getAttributes());
        connSource.setDriver(f_.getDriverClass());
    }

    /**
     * Lays out the split pane and attaches listeners. The tree gets its model and painters later,
     * in treeControl1Init, which postInit calls.
     */
    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        editPanels.setLayout(cardLayout1);
        treePanel.setLayout(gridBagLayout1);
        editAreaPanel.setLayout(gridBagLayout2);
        add(splitPanel1, BorderLayout.CENTER);
        // The tree fills the top cell and takes all spare space. The status bar sits below it,
        // stretches only horizontally and has a 3-pixel gap above.
        treePanel.add(treeControl1,
                      new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(0, 0, 0, 0), 95, 357));
        treePanel.add(statusBar1,
                      new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, new Insets(3, 0, 0, 0), 0, 0));
        // editPanels fills the right-hand area. The card panels are added to it later, the first
        // time each is needed.
        editAreaPanel.add(editPanels,
                          new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(0, 0, 0, 0), 172, 311));
        // The tree pane is the root of the split, and the edit area sits to its right with 0.65 of
        // the width. viewAll adds the tree back with these same root constraints.
        splitPanel1.add(treePanel, new PaneConstraints("treePanel", "treePanel", "Root", 1.0F));
        splitPanel1.add(editAreaPanel, new PaneConstraints("editAreaPanel", "treePanel", "Right", 0.65F));

        // The listener objects s, e, h_, n and b_ each receive this panel. The TreeAdapter below
        // sends expansions to treeControl1_nodeExpanded, which loads children on demand.
        treeContainer.addModelListener(new s(this));
        // Node labels cannot be edited directly in the tree.
        treeControl1.setEditInPlace(false);
        treeControl1.addTreeListener(new TreeAdapter() {
            public void nodeExpanded(TreeEvent event) {
                treeControl1_nodeExpanded(event);
            }
        });
        treeControl1.addMouseMotionListener(new e(this));
        treeControl1.addSubfocusListener(new h_(this));
        treeControl1.addMouseListener(new n(this));
        treeControl1.addSelectionListener(new b_(this));
        // Flat bevels on the inner panels and the status bar, with no margins around the status
        // text.
        editPanels.setBevelInner(0);
        treePanel.setBevelInner(0);
        statusBar1.setBevelInner(0);
        statusBar1.setBevelOuter(2);
        statusBar1.setMargins(new Insets(0, 0, 0, 0));
        editAreaPanel.setBevelInner(0);
    }

    /**
     * Relies on imageAccess and the listeners set up by the two earlier steps. Builds the tree,
     * adds the root node, expands and selects it, then calls selectionChanged so the system card
     * is created and shown before anything else happens.
     */
    public void postInit() {
        imageAccessInit();
        treeControl1Init();

        // Root object of the tree. addNode(c8e.cc.e_) makes its Pair the tree root, and
        // addNode(c8e.cc.j_) places each database directly under it.
        selectedSystem = new c8e.cc.e_();
        addNode(selectedSystem);
        GraphLocation location = treeControl1.getRoot();
        SingleGraphSelection selection = new SingleGraphSelection(location);
        treeControl1.expand(location);
        treeControl1.setSelection(selection);
        // Called directly so the system card appears at start-up. setSelectedSystem creates
        // systemEditPanel1 during this call, and saveEdits reads that panel later.
        selectionChanged();
        defaultCursor();
    }

    /**
     * Loads the configured driver class. Only when that class is COM.telvarel.core.JDBCDriver
     * and cannot be found is the alternate driver class tried. If that loads, it replaces the
     * driver in connSource, and systemEditPanel1 is updated. Other failures are printed only.
     */
    public void startDriver() {
        String driver = connSource.getDriver();
        try {
            Class.forName(driver);
        }
        catch (ClassNotFoundException exception) {
            if (driver.equals("COM.telvarel.core.JDBCDriver")) {
                try {
                    Class.forName(f_.getAlternateDriverClass());
                    connSource.setDriver(f_.getAlternateDriverClass());
                    systemEditPanel1.setDriver(f_.getURLPrefix());
                }
                catch (Exception exception2) {
                    exception2.printStackTrace();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the c8e.ch.u dialog with this panel and connSource. Only the constructor call matters;
     * the reference is not kept.
     */
    public void openDatabase() {
        c8e.ch.u openDialog = new c8e.ch.u(getFrame(), true,
            this, connSource);
    }

    /**
     * Clears the tables held by selectedDatabase, which must already be set.
     */
    public void preConnect() {
        selectedDatabase.removeAllTables();
    }

    /**
     * Adds the database node and its group nodes under the root, then expands the root so the new
     * node shows.
     */
    public void connect(c8e.cc.j_ domain) {
        addNode(domain);

        connectWithoutAddingToTree(domain);
    }

    /**
     * Expands the root node so the databases under it are visible. Any error is printed, not
     * thrown.
     */
    public void connectWithoutAddingToTree(c8e.cc.j_ domain) {
        try {
            GraphLocation l2 = treeControl1.getRoot();
            treeControl1.expand(l2);
        }
        catch (Exception exception1) {
            exception1.printStackTrace();
        }
    }

    /**
     * Adds one node per table under the database's tables group. addChildrenToTree calls this when
     * that group is first expanded, and the group must already be registered in imagePairs.
     */
    public void addTables(c8e.cc.j_ database) {
        Enumeration tableElements = database.getTables().elements();
        while (tableElements.hasMoreElements()) {
            addNode( (c8e.cc.t_) tableElements.nextElement());
        }
    }

    /**
     * Calls the static shutdown on c8e.ci.b. It uses neither domainConnection nor the list of open
     * databases.
     */
    public void shutdownOnExit() {
        c8e.ci.b.shutdown();
    }

    /**
     * Takes a snapshot of the expansion state as Pair(location, Boolean) entries, one for each
     * location that treeContainer.elements() yields. The entries hold the GraphLocation objects
     * themselves, not paths to them.
     */
    public Vector getTreeExpansionState() {
        Enumeration elements = treeContainer.elements();
        Vector v = new Vector();
        GraphLocation location = null;
        Boolean isExpanded = null;
        Pair pair = null;
        while (elements.hasMoreElements()) {
            location = (GraphLocation) elements.nextElement();
            isExpanded = new Boolean(treeControl1.isExpanded(location));
            pair = new Pair(location, isExpanded);
            v.addElement(pair);
        }
        return v;
    }

    /**
     * Replays a snapshot from getTreeExpansionState in list order, expanding or collapsing each
     * stored location.
     */
    public void setTreeExpansionState(Vector v) {
        GraphLocation location = null;
        Boolean isExpanded = null;
        Pair pair = null;
        for (int i = 0; i < v.size(); ++i) {
            pair = (Pair) v.elementAt(i);
            location = (GraphLocation) pair.first;
            isExpanded = (Boolean) pair.second;
            if (isExpanded.booleanValue()) {
                treeControl1.expand(location);
            }
            else {
                treeControl1.collapse(location);
            }
        }
    }

    /**
     * Rebuilds one publication's subtree after its contents change, keeping the node's expansion
     * and subfocus. It records that state, drops the imagePairs entries of objects whose
     * getPublication() is this publication, clears the node's children, adds fresh group nodes
     * with placeholders, and then restores the state.
     */
    public void refreshPublication(c8e.cc.s domain) {
        GraphLocation pubLocation = locationFor(domain);
        boolean isExpanded = treeControl1.isExpanded(pubLocation);
        // Compares location objects by identity, not by position.
        boolean isSubfocus = treeControl1.getSubfocus() == pubLocation;
        // The stale entries are dropped first, so locationFor cannot return the nodes that
        // removeChildren is about to discard.
        for (Enumeration e = imagePairs.keys(); e.hasMoreElements(); ) {
            _a domain2 = (_a) e.nextElement();
            if (domain2.getPublication() == domain) {
                imagePairs.remove(domain2);
            }
        }
        treeControl1.collapse(pubLocation);
        treeControl1.removeChildren(pubLocation);
        // Adds the six publication groups again, each with a placeholder, so the next expansion of
        // a group reloads its objects.
        addGroupsFor(domain);
        if (isSubfocus) {
            treeControl1.setSubfocus(pubLocation);
        }
        if (isExpanded) {
            treeControl1.expand(pubLocation);
        }
    }

    /**
     * Adds one node per publication of the database. Unlike the other add* loops, it accepts a
     * null list and then adds nothing.
     */
    public void addPublications(c8e.cc.j_ database) {
        Vector publications = database.getPublications();
        if (publications == null) {
            return;
        }
        Enumeration elements = publications.elements();
        while (elements.hasMoreElements()) {
            addNode( (c8e.cc.s) elements.nextElement());
        }
    }

    /**
     * Each add* loop casts every element to the type its addNode overload expects. An element of
     * another type throws ClassCastException and leaves the nodes added before it in place.
     */
    public void addViews(c8e.cc.j_ database) {
        Enumeration elements = database.getViews().elements();
        while (elements.hasMoreElements()) {
            addNode( (r_) elements.nextElement());
        }
    }

    /**
     * Runs when a table's indexes group is first expanded. Each index goes under
     * table.getIndexesGroup() with an icon from getIndexImage.
     */
    public void addIndexes(c8e.cc.t_ table) {
        Enumeration elements = table.getIndexes().elements();
        while (elements.hasMoreElements()) {
            addNode( (c8e.cc.s_) elements.nextElement());
        }
    }

    /**
     * Keys also get their icons from getIndexImage, so a key's icon follows its type instead of
     * being one fixed image.
     */
    public void addKeys(c8e.cc.t_ table) {
        Enumeration elements = table.getKeys().elements();
        while (elements.hasMoreElements()) {
            addNode( (c8e.cc.o_) elements.nextElement());
        }
    }

    /**
     * Fills a table's checks group. Every check uses the same check icon.
     */
    public void addChecks(c8e.cc.t_ table) {
        Enumeration elements = table.getChecks().elements();
        while (elements.hasMoreElements()) {
            addNode( (q_) elements.nextElement());
        }
    }

    /**
     * Fills a publication's tables group. Each pub table node gets its own placeholder through
     * addNode(c8e.cc.l).
     */
    public void addPubTables(c8e.cc.s domain) {
        Enumeration elements = domain.getTables().elements();
        while (elements.hasMoreElements()) {
            addNode( (c8e.cc.l) elements.nextElement());
        }
    }

    /**
     * Fills one pub table's indexes group; each node is placed under
     * domain.getParent().getIndexesGroup().
     */
    public void addPubIndexes(c8e.cc.l domain) {
        Enumeration elements = domain.getIndexes().elements();
        while (elements.hasMoreElements()) {
            addNode( (c8e.cc.e) elements.nextElement());
        }
    }

    /**
     * Overloads are chosen from the static type, so the instanceof test is what sends a key that
     * is also a _c to addNode(_c) rather than addNode(c8e.cc.d). Both overloads place the node
     * under the parent pub table's keys group.
     */
    public void addPubKeys(c8e.cc.l domain) {
        Enumeration elements = domain.getKeys().elements();
        c8e.cc.d key = null;
        while (elements.hasMoreElements()) {
            key = (c8e.cc.d) elements.nextElement();
            if (key instanceof _c) {
                addNode( (_c) key);
            }
            else {
                addNode(key);
            }
        }
    }

    /**
     * Fills one pub table's checks group with the check icon.
     */
    public void addPubChecks(c8e.cc.l domain) {
        Enumeration elements = domain.getChecks().elements();
        while (elements.hasMoreElements()) {
            addNode( (c8e.cc.j) elements.nextElement());
        }
    }

    /**
     * Fills a publication's views group from domain.getViews().
     */
    public void addPubViews(c8e.cc.s domain) {
        Enumeration elements = domain.getViews().elements();
        while (elements.hasMoreElements()) {
            addNode( (c8e.cc.g_) elements.nextElement());
        }
    }

    /**
     * Fills a publication's aliases group from domain.getAliases().
     */
    public void addPubAliases(c8e.cc.s domain) {
        Enumeration elements = domain.getAliases().elements();
        while (elements.hasMoreElements()) {
            addNode( (c8e.cc.f) elements.nextElement());
        }
    }

    /**
     * Fills a database's aliases group; each alias finds its group through its own getDatabase().
     */
    public void addAliases(c8e.cc.j_ database) {
        Enumeration elements = database.getAliases().elements();
        while (elements.hasMoreElements()) {
            addNode( (p_) elements.nextElement());
        }
    }

    /**
     * Fills a database's jar files group when that group is first expanded.
     */
    public void addJarFiles(c8e.cc.j_ database) {
        Enumeration elements = database.getJarFiles().elements();
        while (elements.hasMoreElements()) {
            addNode( (c8e.cc.c) elements.nextElement());
        }
    }

    /**
     * Fills a database's stored statements group when that group is first expanded.
     */
    public void addStoredStatements(c8e.cc.j_ database) {
        Enumeration elements = database.getStoredStatements().elements();
        while (elements.hasMoreElements()) {
            addNode( (c8e.cc.a) elements.nextElement());
        }
    }

	/**
	 * Fills a database's triggers group when that group is first expanded.
	 */
	public void addTriggers(c8e.cc.j_ database) {
    	Enumeration elements = database.getTriggers().elements(); 
    	while(elements.hasMoreElements()){
    		addNode((c8e.cc.b) elements.nextElement());
    	}
    }

    /**
     * Fills a publication's jar files group; each node finds its group through getPublication().
     */
    public void addPubJarFiles(c8e.cc.s domain) {
        Enumeration elements = domain.getJarFiles().elements();
        while (elements.hasMoreElements()) {
            addNode( (c8e.cc.k) elements.nextElement());
        }
    }

    /**
     * Fills a publication's stored statements group.
     */
    public void addPubStoredStatements(c8e.cc.s domain) {
        Enumeration elements = domain.getStoredStatements().elements();
        while (elements.hasMoreElements()) {
            addNode( (y_) elements.nextElement());
        }
    }

    /**
     * Fills a publication's triggers group.
     */
    public void addPubTriggers(c8e.cc.s domain) {
        Enumeration elements = domain.getTriggers().elements();
        while (elements.hasMoreElements()) {
            addNode( (_j) elements.nextElement());
        }
    }
    /**
     * Passes the applet to imageAccess again; preInit already built imageAccess with the same
     * applet.
     */
    public void imageAccessInit() {
        imageAccess.setApplet(applet);
    }

    /**
     * Path for a newly opened database: adds the node itself, then focuses and expands it.
     */
    public void addDatabase(c8e.cc.j_ database) {
        addDatabaseOptionallyAddingToTree(database, true);
    }

    /**
     * The false path is used for a refresh, where the database node is still in the tree with its
     * children removed, so only the group nodes are added under it again. The true path adds the
     * node itself through connect. Both paths append the database to databases, focus and expand
     * it, and save its name with f_.saveOpenName.
     */
    public void addDatabaseOptionallyAddingToTree(c8e.cc.j_ database,
        boolean addToTree) {
        databases.addElement(database);
        // Without this branch, a refresh would add a second node for the same database.
        if (addToTree == false) {
            addGroupsFor(database);
            connectWithoutAddingToTree(database);
        }
        else {
            connect(database);
        }
        // Expanding here shows the groups. Each group still holds only its placeholder until it is
        // expanded itself.
        GraphLocation location = locationFor(database);
        treeControl1.setSubfocus(location);
        treeControl1.expand(location);
        f_.saveOpenName(database.getName());
        updateFileMenu();
    }

    /**
     * Does nothing when getFrame returns null; otherwise the frame, cast to u, rebuilds its file
     * menu.
     */
    public void updateFileMenu() {
        u frame = (u) getFrame();
        if (frame == null) {
            return;
        }
        frame.updateFileMenu();
    }

    /**
     * Matches case-insensitively by upper-casing fullName and comparing it with each database's
     * getUpperCaseName(), so "mydb" matches an open "MYDB". fullName must not be null.
     */
    public boolean alreadyOpen(String fullName) {
        Enumeration elements = databases.elements();
        while (elements.hasMoreElements()) {
            c8e.cc.j_ domain = (c8e.cc.j_) elements.nextElement();
            if (fullName.toUpperCase().equals(domain.getUpperCaseName()))
                return true;
        }
        return false;
    }

    /**
     * Adds the tables, views, stored statements, triggers, jar files and aliases groups under the
     * database node, plus a publications group only when j.hasReplicationCode() is true. Each
     * group goes under locationFor(group.getParent()), so the database must already be registered
     * in imagePairs.
     */
    public void addGroupsFor(c8e.cc.j_ database) {
        c8e.cc.h_ tablesGroup = database.getTablesGroup();
        GraphLocation tablesGroupLocation = addNode(tablesGroup,
            new Pair(imageAccess.getTable(this), tablesGroup));
        // This null Pair is the placeholder child. treeControl1_nodeExpanded and
        // deleteObjectFromUI both test a group's first child for null data to tell whether the
        // group has been loaded.
        Pair pair = null;
        treeContainer.addChild(tablesGroupLocation, pair);

        c8e.cc.h_ viewsGroup = database.getViewsGroup();
        GraphLocation viewsGroupLocation = addNode(viewsGroup,
            new Pair(imageAccess.getView(this), viewsGroup));
        treeContainer.addChild(viewsGroupLocation, pair);

        c8e.cc.h_ storedStatementsGroup = database.getStoredStatementsGroup();
        GraphLocation storedStatementsGroupLocation = addNode(
            storedStatementsGroup, new Pair(imageAccess.getStoredStatement(this),
                                            storedStatementsGroup));
        treeContainer.addChild(storedStatementsGroupLocation, pair);

		c8e.cc.h_ triggersGroup = database.getTriggersGroup();
    	GraphLocation triggersGroupLocation = addNode(triggersGroup, new Pair(imageAccess.getTrigger(this), triggersGroup));
    	treeContainer.addChild(triggersGroupLocation,pair);

        c8e.cc.h_ jarFilesGroup = database.getJarFilesGroup();
        GraphLocation jarFilesGroupLocation = addNode(jarFilesGroup,
            new Pair(imageAccess.getJarFile(this), jarFilesGroup));
        treeContainer.addChild(jarFilesGroupLocation, pair);

        c8e.cc.h_ aliasesGroup = database.getAliasesGroup();
        GraphLocation aliasesGroupLocation = addNode(aliasesGroup,
            new Pair(imageAccess.getAlias(this), aliasesGroup));
        treeContainer.addChild(aliasesGroupLocation, pair);

        // A database added while this is false has no publications group, so addNode(c8e.cc.s) and
        // newPublication would find no location for it.
        if (j.hasReplicationCode()) {
            c8e.cc.h_ publicationsGroup = database.getPublicationsGroup();
            GraphLocation publicationsGroupLocation = addNode(publicationsGroup,
                new Pair(imageAccess.getPublication(this), publicationsGroup));
            treeContainer.addChild(publicationsGroupLocation, pair);
        }
    }

    /**
     * Same groups as for a database, but with no publications group. It runs when a publication
     * node is added and when refreshPublication rebuilds one.
     */
    public void addGroupsFor(c8e.cc.s domain) {
        c8e.cc.h_ tablesGroup = domain.getTablesGroup();
        GraphLocation tablesGroupLocation = addNode(tablesGroup,
            new Pair(imageAccess.getTable(this), tablesGroup));
        Pair pair = null;
        treeContainer.addChild(tablesGroupLocation, pair);

        c8e.cc.h_ viewsGroup = domain.getViewsGroup();
        GraphLocation viewsGroupLocation = addNode(viewsGroup,
            new Pair(imageAccess.getView(this), viewsGroup));
        treeContainer.addChild(viewsGroupLocation, pair);

        c8e.cc.h_ storedStatementsGroup = domain.getStoredStatementsGroup();
        GraphLocation storedStatementsGroupLocation = addNode(
            storedStatementsGroup, new Pair(imageAccess.getStoredStatement(this),
                                            storedStatementsGroup));
        treeContainer.addChild(storedStatementsGroupLocation, pair);

		c8e.cc.h_ triggersGroup = domain.getTriggersGroup();
    	GraphLocation triggersGroupLocation = addNode(triggersGroup, new Pair(imageAccess.getTrigger(this), triggersGroup));
    	treeContainer.addChild(triggersGroupLocation,pair);

        c8e.cc.h_ jarFilesGroup = domain.getJarFilesGroup();
        GraphLocation jarFilesGroupLocation = addNode(jarFilesGroup,
            new Pair(imageAccess.getJarFile(this), jarFilesGroup));
        treeContainer.addChild(jarFilesGroupLocation, pair);

        c8e.cc.h_ aliasesGroup = domain.getAliasesGroup();
        GraphLocation aliasesGroupLocation = addNode(aliasesGroup,
            new Pair(imageAccess.getAlias(this), aliasesGroup));
        treeContainer.addChild(aliasesGroupLocation, pair);
    }

    /**
     * Adds the indexes, keys and checks groups, each with a placeholder, under a table node.
     * addChildrenToTree calls this when the table's own placeholder is replaced.
     */
    public void addGroupsFor(c8e.cc.t_ table) {
        c8e.cc.h_ indexesGroup = table.getIndexesGroup();
        GraphLocation indexesGroupLocation = addNode(indexesGroup,
            new Pair(imageAccess.getIndex(this), indexesGroup));
        Pair pair = null;
        treeContainer.addChild(indexesGroupLocation, pair);

        c8e.cc.h_ keysGroup = table.getKeysGroup();
        GraphLocation keysGroupLocation = addNode(keysGroup,
            new Pair(imageAccess.getKey(this), keysGroup));
        treeContainer.addChild(keysGroupLocation, pair);

        c8e.cc.h_ checksGroup = table.getChecksGroup();
        GraphLocation checksGroupLocation = addNode(checksGroup,
            new Pair(imageAccess.getCheck(this), checksGroup));
        treeContainer.addChild(checksGroupLocation, pair);
    }
    /**
     * Pub table version of the method above. The group objects come from the pub table, and the
     * icons are the same as for a table.
     */
    public void addGroupsFor(c8e.cc.l domain) {
        u_ indexesGroup = domain.getIndexesGroup();
        GraphLocation indexesGroupLocation = addNode(indexesGroup,
            new Pair(imageAccess.getIndex(this), indexesGroup));
        Pair pair = null;
        treeContainer.addChild(indexesGroupLocation, pair);

        c8e.cc.g keysGroup = domain.getKeysGroup();
        GraphLocation keysGroupLocation = addNode(keysGroup,
            new Pair(imageAccess.getKey(this), keysGroup));
        treeContainer.addChild(keysGroupLocation, pair);

        z_ checksGroup = domain.getChecksGroup();
        GraphLocation checksGroupLocation = addNode(checksGroup,
            new Pair(imageAccess.getCheck(this), checksGroup));
        treeContainer.addChild(checksGroupLocation, pair);
    }

    /**
     * Each single-object addNode picks the icon for its kind and the group node to hang under,
     * then passes both to addNode(_a, Pair, _a). The group is found through the object's database,
     * table or publication, so that group must already be in the tree.
     */
    private GraphLocation addNode(r_ domain) {
        return addNode(domain, new Pair(imageAccess.getView(this), domain),
                       domain.getDatabase().getViewsGroup());
    }

    private GraphLocation addNode(p_ domain) {
        return addNode(domain, new Pair(imageAccess.getAlias(this), domain),
                       domain.getDatabase().getAliasesGroup());
    }

    private GraphLocation addNode(c8e.cc.c domain) {
        return addNode(domain, new Pair(imageAccess.getJarFile(this), domain),
                       domain.getDatabase().getJarFilesGroup());
    }

    private GraphLocation addNode(c8e.cc.a domain) {
        return addNode(domain, new Pair(imageAccess.getStoredStatement(this),
                                        domain),
                       domain.getDatabase().getStoredStatementsGroup());
    }

	private GraphLocation addNode(c8e.cc.b domain) {
    	return addNode(domain, new Pair(imageAccess.getTrigger(this),domain),
    				   domain.getDatabase().getTriggersGroup());
    }

    /**
     * The icon comes from getIndexImage, so it depends on the key's type and on whether the key is
     * newly added.
     */
    private GraphLocation addNode(c8e.cc.o_ domain) {
        return addNode(domain, new Pair(getIndexImage(domain), domain),
                       domain.getTable().getKeysGroup());
    }

    private GraphLocation addNode(q_ domain) {
        return addNode(domain, new Pair(imageAccess.getCheck(this), domain),
                       domain.getTable().getChecksGroup());
    }

    /**
     * Places the database directly under selectedSystem, which is the root, and then adds its
     * group nodes.
     */
    private GraphLocation addNode(c8e.cc.j_ database) {
        GraphLocation databaseLocation = addNode(database,
            new Pair(imageAccess.getDatabase(this), database), selectedSystem);
        addGroupsFor(database);
        return databaseLocation;
    }

    /**
     * A group node goes under group.getParent(), which must already be registered in imagePairs.
     */
    private GraphLocation addNode(c8e.cc.h_ domain, Pair imagePair) {
        return addNode(domain, imagePair, domain.getParent());
    }

    private GraphLocation addNode(c8e.cc.s_ domain) {
        return addNode(domain, new Pair(getIndexImage(domain), domain),
                       domain.getTable().getIndexesGroup());
    }

    /**
     * Chooses an icon from isAdded() and getType(). A newly added object gets the new-index image
     * when its type is "Unique" or "Non-unique", and the key image otherwise. A saved object gets
     * the image for "Primary Key", "Unique Key", "Foreign Key", "Unique" or "Non-unique", and null
     * for any other type. So a saved "Foreign Key" gets getForeignKey, while the same key still
     * being added gets getKey.
     */
    public Image getIndexImage(l_ domain) {
        Image image = null;
        String type = domain.getType();

        if (domain.isAdded()) {
            if (type == "Unique" ||
                type == "Non-unique") {
                image = imageAccess.getNewIndex(this);
            } else {
                image = imageAccess.getKey(this);
            }
        }
        else {
            if (type == "Primary Key") {
                image = imageAccess.getPrimaryKey(this);
            }
            else if (type == "Unique Key") {
                image = imageAccess.getUniqueKey(this);
            }
            else if (type == "Foreign Key") {
                image = imageAccess.getForeignKey(this);
            }
            else if (type == "Unique") {
                image = imageAccess.getUserDefinedUniqueIndex(this);
            }
            else if (type == "Non-unique") {
                image = imageAccess.getUserDefinedIndex(this);
            }
        }
        return image;
    }

    /**
     * Changes the image inside the existing Pair instead of making a new one, so the node and its
     * imagePairs entry still share one object and locationFor keeps finding it. The object must
     * already be in imagePairs.
     */
    public void updateIndexImage(l_ domain) {
        Pair pair = (Pair) imagePairs.get(domain);
        pair.first = getIndexImage(domain);
    }

    /**
     * Places the publication under its database's publications group and then adds its six group
     * nodes. The database must have that group, which addGroupsFor(j_) creates only when
     * j.hasReplicationCode() is true.
     */
    private GraphLocation addNode(c8e.cc.s domain) {
        GraphLocation pubLocation = addNode(domain,
            new Pair(imageAccess.getPublication(this), domain),
            domain.getDatabase().getPublicationsGroup());
        addGroupsFor(domain);
        return pubLocation;
    }

    /**
     * Pub aliases, pub jar files, pub stored statements and pub triggers find their group through
     * getPublication() and reuse the icons of the plain objects.
     */
    private GraphLocation addNode(c8e.cc.f domain) {
        return addNode(domain, new Pair(imageAccess.getAlias(this), domain),
                       domain.getPublication().getAliasesGroup());
    }

    private GraphLocation addNode(c8e.cc.k domain) {
        return addNode(domain, new Pair(imageAccess.getJarFile(this), domain),
                       domain.getPublication().getJarFilesGroup());
    }

    private GraphLocation addNode(y_ domain) {
        return addNode(domain, new Pair(imageAccess.getStoredStatement(this),
                                        domain),
                       domain.getPublication().getStoredStatementsGroup());
    }

	private GraphLocation addNode(_j domain) {
        return addNode(domain, new Pair(imageAccess.getTrigger(this),domain),
                       domain.getPublication().getTriggersGroup());
    }
    /**
     * Like the table overload, this adds a null child, so the pub table's indexes, keys and checks
     * groups are built only on its first expansion.
     */
    private GraphLocation addNode(c8e.cc.l domain) {
        GraphLocation domainLocation = addNode(domain,
                                               new Pair(imageAccess.getTable(this),
            domain), domain.getPublication().getTablesGroup());
        Object pair = null;
        treeContainer.addChild(domainLocation, pair);
        return domainLocation;
    }

    private GraphLocation addNode(c8e.cc.e domain) {
        return addNode(domain, new Pair(imageAccess.getIndex(this), domain),
                       domain.getParent().getIndexesGroup());
    }

    /**
     * Both pub key overloads take the icon from getIndexImage(domain.getKey()), the key they wrap,
     * and go under the parent pub table's keys group.
     */
    private GraphLocation addNode(_c domain) {
        return addNode(domain,
                       new Pair(getIndexImage(domain.getKey()), domain),
                       domain.getParent().getKeysGroup());
    }

    private GraphLocation addNode(c8e.cc.d domain) {
        return addNode(domain,
                       new Pair(getIndexImage(domain.getKey()), domain),
                       domain.getParent().getKeysGroup());
    }

    /**
     * Pub checks go under their parent pub table's checks group.
     */
    private GraphLocation addNode(c8e.cc.j domain) {
        return addNode(domain, new Pair(imageAccess.getCheck(this), domain),
                       domain.getParent().getChecksGroup());
    }

    private GraphLocation addNode(c8e.cc.g_ domain) {
        return addNode(domain, new Pair(imageAccess.getView(this), domain),
                       domain.getPublication().getViewsGroup());
    }

    /**
     * Root node: registers the Pair and makes it the tree root. Unlike the other overloads, it
     * returns no location.
     */
    private void addNode(c8e.cc.e_ domain) {
        Pair systemPair = new Pair(imageAccess.getSystem(this), domain);
        imagePairs.put(domain, systemPair);
        treeContainer.setRoot(systemPair);
    }

    /**
     * Adds the table under its database's tables group with a null child, so its indexes, keys and
     * checks groups are created only when the table is expanded.
     */
    private GraphLocation addNode(c8e.cc.t_ domain) {
        GraphLocation domainLocation = addNode(domain,
                                               new Pair(imageAccess.getTable(this),
            domain), domain.getDatabase().getTablesGroup());
        Object pair = null;
        treeContainer.addChild(domainLocation, pair);
        return domainLocation;
    }

    /**
     * Shared final step for every node below the root. The Pair is registered before the node is
     * attached, so locationFor finds the new node as soon as this returns. parentDomain must
     * already be registered.
     */
    private GraphLocation addNode(_a domain, Pair imagePair,
                                  _a parentDomain) {
        imagePairs.put(domain, imagePair);
        GraphLocation location = locationFor(parentDomain);
        return treeContainer.addChild(location, imagePair);
    }

    /**
     * Looks up the object's Pair and asks the model for the node holding that same Pair. It
     * depends on imagePairs holding the very instance stored in the node.
     */
    public GraphLocation locationFor(_a domain) {
        Object pair = imagePairs.get(domain);
        return (GraphLocation) treeContainer.find(pair);
    }

    /**
     * openDatabase calls this only after alreadyOpen found a match, so a database is found. When
     * several open databases match, the last one in databases wins.
     */
    public void selectOpenDatabase(String fullName) {
        Vector databases = getDatabases();
        Enumeration elements = databases.elements();
        c8e.cc.j_ database = null;
        while (elements.hasMoreElements()) {
            _a domain = (c8e.cc.j_) elements.
                nextElement();
            if (fullName.toUpperCase().equals(domain.getUpperCaseName()))
                database = (c8e.cc.j_) domain;
        }
        GraphLocation location = locationFor(database);
        treeControl1.setSubfocus(location);
    }

    /**
     * Opens a database by name, or just focuses it when it is already open. The tree is disabled
     * and the wait cursor shown while connecting. The display options are copied onto the new
     * database before connect(), so its first load already uses them.
     */
    public void openDatabase(String fullName) {
        if (alreadyOpen(fullName)) {
            selectOpenDatabase(fullName);
            return;
        }
        treeControl1.setEnabled(false);
        waitCursor();
        c8e.cc.j_ database = new c8e.cc.j_(fullName, connSource);
        try {
            database.setStatusSaved();
            database.setShowSystemTables(showSystemTables);
            database.setShowSystemStoredStatements(showSystemStoredStatements);
            database.setShowLocalizedDataRepresentation(showLocalizedDataRepresentation);
            database.connect();
            addDatabase(database);
        }
        catch (Exception e) {
            // On failure the name is removed from f_'s open names and the file menu is rebuilt, so
            // the name that failed is not listed there.
            f_.removeOpenName(fullName);
            updateFileMenu();

            // When the next exception in the chain has SQLState "XJ050", the c8e.ch.q dialog is
            // shown with this panel and the database name. Any other failure shows the general
            // c8e.ch.l dialog. Only the chained exception's state is tested, not the first
            // exception's.
            if (e instanceof SQLException) {
                SQLException sqlException = ((SQLException) e).getNextException();
                if ( (sqlException != null) &&
                    ("XJ050".equals(sqlException.getSQLState()))) {
                    c8e.ch.q nonEmptyDatabaseDialog = new c8e.ch.q(getFrame());
                    c8e.ci.a.centerOnScreen(nonEmptyDatabaseDialog);
                    nonEmptyDatabaseDialog.setVisualDatabasePanel(this);
                    nonEmptyDatabaseDialog.setDatabaseName(fullName);
                    nonEmptyDatabaseDialog.show();
                }
                else {
                    c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);
                }
            }
            else {
                c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);

            }
        }
        // Reached after both success and a caught exception, so the tree is enabled again and the
        // cursor restored either way.
        treeControl1.setEnabled(true);
        getTabbedDatabasePanel().requestFocus();
        defaultCursor();
    }

    /**
     * The wait cursor stays on while c8e.ch.a opens a database from a directory.
     */
    public void openFromDirectory() {
        waitCursor();
        new c8e.ch.a(getFrame(), this)
            .openDatabaseFromDirectory();
        defaultCursor();
    }

    /**
     * Same dialog class as openFromDirectory, shown to the user without the wait cursor.
     */
    public void openFromURL() {
        c8e.ch.a urlDialog = new c8e.ch.a(getFrame(),
            this);
        urlDialog.show();
    }

    public void openDatabases() {
    }

    public void insertDatabase() {
    }

    /**
     * Walks from the parent up to the root and expands each ancestor; the given location itself is
     * not expanded.
     */
    public void expandAllParents(GraphLocation l) {
        for (GraphLocation location = l.getParent(); location != null;
               location = location.getParent()) {
            treeControl1.expand(location);
        }
    }

    /**
     * Adds a ";" after each name, so databases A and B give "A;B;". With no databases the result
     * is an empty string.
     */
    public String getNames() {

        String names = "";
        Vector databases = getDatabases();
        Enumeration elements = databases.elements();
        c8e.cc.j_ database;
        String currentName;
        while (elements.hasMoreElements()) {
            database = (c8e.cc.j_) elements.
                nextElement();
            currentName = database.getName();
            names = names + currentName + ";";

        }
        return names;
    }

    /**
     * True only when the selected object is the root.
     */
    public boolean isSystemSelected() {
        return selectedDomain instanceof c8e.cc.e_;
    }

    public Vector getDatabases() {
        return databases;
    }

    /**
     * Names come in the same order as databases.
     */
    public String[] getDatabaseNames() {
        String[] names = new String[databases.size()];
        for (int i = 0; i != databases.size(); ++i) {
            names[i] = ( (c8e.cc.j_) databases.elementAt(i)).
                getName();
        }
        return names;
    }

    public m getConnectionSource() {
        return connSource;
    }

    /**
     * Expands each ancestor first so the node is visible, then gives it subfocus.
     */
    private void revealLocation(GraphLocation location) {
        expandAllParents(location);
        treeControl1.setSubfocus(location);
    }

    /**
     * finishEdits runs first, so pending edits are saved or the action is dropped. Subfocus then
     * moves to the tables group and the group is expanded, so its placeholder is replaced before
     * the new table's node is appended; otherwise the placeholder would stay first and the next
     * expansion would rebuild the group from the database's list. The table panel opens at tab 0
     * and the new node is revealed.
     */
    public void newTable() {
        if (!finishEdits())
            return;
        GraphLocation location = locationFor(selectedDomain.getDatabase().
                                                getTablesGroup());
        treeControl1.setSubfocus(location);
        expandCurrent();
        c8e.cc.t_ domain = selectedDatabase.createNewTable();
        TabbedTablePanel tabbedTablePanel1 = getTabbedTablePanel();
        tabbedTablePanel1.showTab(0);
        revealLocation(addNode(domain));
    }

	public void newTrigger() {
        if (!finishEdits())
            return;
        // When selectedDatabase has no tables, an error message is shown and no trigger is
        // created.
        if (!selectedDatabase.hasTables()){
        	Message error = new Message(getFrame(), c8e.e.p_.getTextMessage("CV_Erro_24"),
                		c8e.e.p_.getTextMessage("CV_NoTables"));
        	error.show();
        	return;
        }
        GraphLocation location = locationFor(selectedDomain.getDatabase().
                                                getTriggersGroup());
        treeControl1.setSubfocus(location);
        expandCurrent();
        c8e.cc.b domain = selectedDatabase.createNewTrigger();
        TabbedTriggerPanel tabbedTriggerPanel = getTabbedTriggerPanel();
        tabbedTriggerPanel.showTab(0);
        revealLocation(addNode(domain));
    }

    /**
     * Same order as newTable; the view panel is also put into edit mode with setEdits(true).
     */
    public void newView() {
        if (!finishEdits())
            return;
        GraphLocation location = locationFor(selectedDomain.getDatabase().
                                                getViewsGroup());
        treeControl1.setSubfocus(location);
        expandCurrent();
        r_ domain = selectedDatabase.createNewView();
        TabbedViewPanel tabbedViewPanel = getTabbedViewPanel();
        tabbedViewPanel.showTab(0);
        tabbedViewPanel.setEdits(true);
        revealLocation(addNode(domain));
    }

    public void newPublication() {
        if (!finishEdits())
            return;
        selectedDatabase.getTables();
        // A publication can be created only when isSourceDatabase() is true for the selected
        // database; otherwise a message is shown and nothing else happens.
        if (!selectedDatabase.isSourceDatabase()) {
            Message error = new Message(getFrame(),
                                        c8e.e.p_.getTextMessage("CV_Mess_35"),
                                        c8e.e.p_.getTextMessage("CV_ThisDataCann"));
            error.show();
            return;
        }

        GraphLocation location = locationFor(selectedDomain.getDatabase().
                                                getPublicationsGroup());
        treeControl1.setSubfocus(location);
        expandCurrent();
        // The publication panel gets the new object directly, before tab 0 is shown.
        c8e.cc.s domain = selectedDatabase.createNewPublication();
        TabbedPublicationPanel tabbedPublicationPanel = getTabbedPublicationPanel();
        tabbedPublicationPanel.setPublication(domain);
        tabbedPublicationPanel.showTab(0);
        revealLocation(addNode(domain));
    }

    /**
     * Same steps for an alias: focus and expand its group, create the alias, open its panel in
     * edit mode, and reveal the new node.
     */
    public void newAlias() {
        if (!finishEdits())
            return;
        GraphLocation location = locationFor(selectedDomain.getDatabase().
                                                getAliasesGroup());
        treeControl1.setSubfocus(location);
        expandCurrent();
        p_ domain = selectedDatabase.createNewAlias();
        TabbedAliasPanel tabbedAliasPanel = getTabbedAliasPanel();
        tabbedAliasPanel.showTab(0);
        tabbedAliasPanel.setEdits(true);
        revealLocation(addNode(domain));
    }

    /**
     * Same steps as newAlias, using the jar files group and panel.
     */
    public void newJarFile() {
        if (!finishEdits())
            return;
        GraphLocation location = locationFor(selectedDomain.getDatabase().
                                                getJarFilesGroup());
        treeControl1.setSubfocus(location);
        expandCurrent();
        c8e.cc.c domain = selectedDatabase.createNewJarFile();
        TabbedJarFilePanel tabbedJarFilePanel = getTabbedJarFilePanel();
        tabbedJarFilePanel.showTab(0);
        tabbedJarFilePanel.setEdits(true);
        revealLocation(addNode(domain));
    }

    /**
     * Same steps as newAlias, using the stored statements group and panel.
     */
    public void newStoredStatement() {
        if (!finishEdits())
            return;
        GraphLocation location = locationFor(selectedDomain.getDatabase().
                                                getStoredStatementsGroup());
        treeControl1.setSubfocus(location);
        expandCurrent();
        c8e.cc.a domain = selectedDatabase.createNewStoredStatement();
        TabbedStoredStatementPanel tabbedStoredStatementPanel = getTabbedStoredStatementPanel();
        tabbedStoredStatementPanel.showTab(0);
        tabbedStoredStatementPanel.setEdits(true);
        revealLocation(addNode(domain));
    }

    /**
     * Unlike newTable, the subfocus is not moved; expandCurrent expands whichever node has it.
     * selectedTable must be set.
     */
    public void newIndex() {
        if (!finishEdits())
            return;
        expandCurrent();
        c8e.cc.s_ domain = selectedTable.createNewIndex();
        TabbedIndexPanel tabbedIndexPanel = getTabbedIndexPanel();
        tabbedIndexPanel.showTab(0);
        tabbedIndexPanel.setEdits(true);
        revealLocation(addNode(domain));
    }

    /**
     * Same steps as newIndex, using selectedTable.createNewKey() and the key panel.
     */
    public void newKey() {
        if (!finishEdits())
            return;
        expandCurrent();
        c8e.cc.o_ domain = selectedTable.createNewKey();
        TabbedKeyPanel tabbedKeyPanel = getTabbedKeyPanel();
        tabbedKeyPanel.showTab(0);
        tabbedKeyPanel.setEdits(true);
        revealLocation(addNode(domain));
    }

    /**
     * Creates a key through newKey, then switches the key panel to primary-key mode.
     */
    public void newPrimaryKey() {
        newKey();
        getTabbedKeyPanel().newPrimaryKey();
    }

    /**
     * Same steps as newIndex for a check, without calling setEdits on the check panel.
     */
    public void newCheck() {
        if (!finishEdits())
            return;
        expandCurrent();
        q_ domain = selectedTable.createNewCheck();
        TabbedCheckPanel checkPanel = getTabbedCheckPanel();
        checkPanel.showTab(0);
        revealLocation(addNode(domain));
    }

    /**
     * createNewPubTable returns null when no table is left to add; an error message is then shown
     * and nothing more happens. Otherwise the pub table is marked as added, the publication and
     * its tables group are expanded, and the panel opens in edit mode before the node is revealed.
     */
    public void newPubTable() {
        if (!finishEdits())
            return;
        c8e.cc.l domain = selectedPublication.createNewPubTable();
        if (domain == null) {
            JOptionPane.showMessageDialog(this,
                                          c8e.e.p_.getTextMessage("CV_TherAreNoMoreTablAva"),
                                          c8e.e.p_.getTextMessage("CV_Cloud"),
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        domain.setStatusAdded();
        expandPubAndGroup(selectedPublication, selectedPublication.getTablesGroup());
        TabbedPubTablePanel tabbedPubTablePanel1 = getTabbedPubTablePanel();
        tabbedPubTablePanel1.showTab(0);
        tabbedPubTablePanel1.setEdits(true);
        revealLocation(addNode(domain));
    }

    /**
     * Works on selectedPublicationTable and expands the current subfocus rather than a named
     * group. A null result means no more indexes can be added.
     */
    public void newPubIndex() {
        if (!finishEdits())
            return;
        c8e.cc.e domain = selectedPublicationTable.createNewPubIndex();
        if (domain == null) {
            JOptionPane.showMessageDialog(this,
                                          c8e.e.p_.getTextMessage("CV_TherAreNoMoreIndeAva"),
                                          c8e.e.p_.getTextMessage("CV_Clou"),
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        domain.setStatusAdded();
        expandCurrent();
        TabbedPubIndexPanel tabbedPubIndexPanel1 = getTabbedPubIndexPanel();
        tabbedPubIndexPanel1.showTab(0);
        tabbedPubIndexPanel1.setEdits(true);
        revealLocation(addNode(domain));
    }

    /**
     * Same steps as newPubIndex for a foreign key of the selected pub table.
     */
    public void newPubForeignKey() {
        if (!finishEdits())
            return;
        _c domain = selectedPublicationTable.createNewPubForeignKey();
        if (domain == null) {
            JOptionPane.showMessageDialog(this,
                                          c8e.e.p_.getTextMessage("CV_TherAreNoMoreForeKey"),
                                          c8e.e.p_.getTextMessage("CV_Clou"),
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        domain.setStatusAdded();
        expandCurrent();
        TabbedPubForeignKeyPanel tabbedPubForeignKeyPanel1 = getTabbedPubForeignKeyPanel();
        tabbedPubForeignKeyPanel1.showTab(0);
        tabbedPubForeignKeyPanel1.setEdits(true);
        revealLocation(addNode(domain));
    }

    /**
     * Expands the publication so the group is visible, then expands the group itself, so its
     * placeholder is swapped for the loaded objects before a new node is added.
     */
    public void expandPubAndGroup(c8e.cc.s domain, c8e.cc.h_ group) {
        GraphLocation pubLocation = locationFor(domain);
        treeControl1.setSubfocus(pubLocation);
        expandCurrent();

        GraphLocation tablesLocation = locationFor(group);
        treeControl1.setSubfocus(tablesLocation);
        expandCurrent();
    }

    /**
     * The pub view, alias, jar file, stored statement and trigger creators follow newPubTable: a
     * null result shows an error, otherwise the object is marked added, its group expanded and its
     * panel opened in edit mode.
     */
    public void newPubView() {
        if (!finishEdits())
            return;
        c8e.cc.g_ domain = selectedPublication.createNewPubView();
        if (domain == null) {
            JOptionPane.showMessageDialog(this,
                                          c8e.e.p_.getTextMessage("CV_TherAreNoMoreViewAva"),
                                          c8e.e.p_.getTextMessage("CV_Clou"),
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        domain.setStatusAdded();
        expandPubAndGroup(selectedPublication, selectedPublication.getViewsGroup());
        TabbedPubViewPanel tabbedPubViewPanel1 = getTabbedPubViewPanel();
        tabbedPubViewPanel1.showTab(0);
        tabbedPubViewPanel1.setEdits(true);
        revealLocation(addNode(domain));
    }

    public void newPubAlias() {
        if (!finishEdits())
            return;
        c8e.cc.f domain = selectedPublication.createNewPubAlias();
        if (domain == null) {
            JOptionPane.showMessageDialog(this,
                                          c8e.e.p_.getTextMessage("CV_TherAreNoMoreAliaAva"),
                                          c8e.e.p_.getTextMessage("CV_Clou"),
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        domain.setStatusAdded();
        expandPubAndGroup(selectedPublication, selectedPublication.getAliasesGroup());
        TabbedPubAliasPanel tabbedPubAliasPanel1 = getTabbedPubAliasPanel();
        tabbedPubAliasPanel1.showTab(0);
        tabbedPubAliasPanel1.setEdits(true);
        revealLocation(addNode(domain));
    }

    public void newPubJarFile() {
        if (!finishEdits())
            return;
        c8e.cc.k domain = selectedPublication.createNewPubJarFile();
        if (domain == null) {
            JOptionPane.showMessageDialog(this,
                                          c8e.e.p_.getTextMessage("CV_TherAreNoMoreJarFile"),
                                          c8e.e.p_.getTextMessage("CV_Clou"),
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        domain.setStatusAdded();
        expandPubAndGroup(selectedPublication, selectedPublication.getJarFilesGroup());
        TabbedPubJarFilePanel tabbedPubJarFilePanel1 = getTabbedPubJarFilePanel();
        tabbedPubJarFilePanel1.showTab(0);
        tabbedPubJarFilePanel1.setEdits(true);
        revealLocation(addNode(domain));
    }

    public void newPubStoredStatement() {
        if (!finishEdits())
            return;
        y_ domain = selectedPublication.createNewPubStoredStatement();
        if (domain == null) {
            JOptionPane.showMessageDialog(this,
                                          c8e.e.p_.getTextMessage("CV_TherAreNoMoreStorSta"),
                                          c8e.e.p_.getTextMessage("CV_Clou"),
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        domain.setStatusAdded();
        expandPubAndGroup(selectedPublication, selectedPublication.getStoredStatementsGroup());
        TabbedPubStoredStatementPanel tabbedPubStoredStatementPanel1 = getTabbedPubStoredStatementPanel();
        tabbedPubStoredStatementPanel1.showTab(0);
        tabbedPubStoredStatementPanel1.setEdits(true);
        revealLocation(addNode(domain));
    }

	public void newPubTrigger() {
        if (!finishEdits())
            return;
        _j domain = selectedPublication.createNewPubTrigger();
        if (domain == null) {
            JOptionPane.showMessageDialog(this,
                                          c8e.e.p_.getTextMessage("CV_TherAreNoMoreTrigger"),
                                          c8e.e.p_.getTextMessage("CV_Clou"),
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        domain.setStatusAdded();
        expandPubAndGroup(selectedPublication, selectedPublication.getTriggersGroup());
        TabbedPubTriggerPanel tabbedPubTriggerPanel1 = getTabbedPubTriggerPanel();
        tabbedPubTriggerPanel1.showTab(0);
        tabbedPubTriggerPanel1.setEdits(true);
        revealLocation(addNode(domain));
    }
    /**
     * Expands the current node, then the item's tree group, and moves the subfocus to the item.
     * item.getTreeGroup() and the item must both be registered in imagePairs.
     */
    public void editItem(_a item) {
        expandCurrent();
        GraphLocation location = locationFor(item.getTreeGroup());
        treeControl1.expand(location);
        location = locationFor(item);
        treeControl1.setSubfocus(location);
    }

    /**
     * Expands whichever node has subfocus; when it still holds a placeholder,
     * treeControl1_nodeExpanded replaces it with the loaded children.
     */
    public void expandCurrent() {
        treeControl1.expand(treeControl1.getSubfocus());
    }

    public void inspectObjects() {
    }

    /**
     * Removes the table from the database's list, then from the tree. The list changes even when
     * deleteObjectFromUI finds the group still unloaded and leaves the tree as it is.
     */
    public void deleteTableFromUI() {
        selectedDatabase.removeTable(selectedTable);
        deleteObjectFromUI(selectedDatabase.getTablesGroup(), selectedTable);
    }

    public void deleteTriggerFromUI() {
        selectedDatabase.removeTrigger(selectedTrigger);
        deleteObjectFromUI(selectedDatabase.getTriggersGroup(), selectedTrigger);
    }

    public void deleteViewFromUI() {
        selectedDatabase.removeView(selectedView);
        deleteObjectFromUI(selectedDatabase.getViewsGroup(), selectedView);
    }

    public void deleteAliasFromUI() {
        selectedDatabase.removeAlias(selectedAlias);
        deleteObjectFromUI(selectedDatabase.getAliasesGroup(), selectedAlias);
    }

    /**
     * setSelectedIndex sets selectedTable from the index's own table, so after a selection both
     * expressions refer to the same table.
     */
    public void deleteIndexFromUI() {
        selectedTable.removeIndex(selectedIndex);
        deleteObjectFromUI(selectedIndex.getTable().
                           getIndexesGroup(), selectedIndex);
    }

    public void deleteKeyFromUI() {
        selectedTable.removeKey(selectedKey);
        deleteObjectFromUI(selectedKey.getTable().
                           getKeysGroup(), selectedKey);
    }

    public void deleteJarFileFromUI() {
        selectedDatabase.removeJarFile(selectedJarFile);
        deleteObjectFromUI(selectedDatabase.getJarFilesGroup(),
                           selectedJarFile);
    }

    public void deleteStoredStatementFromUI() {
        selectedDatabase.removeStoredStatement(selectedStoredStatement);
        deleteObjectFromUI(selectedDatabase.getStoredStatementsGroup(),
                           selectedStoredStatement);
    }

    public void deletePublicationFromUI() {
        selectedDatabase.removePublication(selectedPublication);
        deleteObjectFromUI(selectedDatabase.getPublicationsGroup(),
                           selectedPublication);
    }
    public void deleteCheckFromUI() {
        selectedTable.removeCheck(selectedCheck);
        deleteObjectFromUI(selectedCheck.getTable().
                           getChecksGroup(), selectedCheck);
    }

    /**
     * Removes an object's node from a group. If the group's first child is still the null
     * placeholder, the group was never loaded and has no node to remove, so nothing happens; the
     * next expansion reloads from the lists, which the callers have already updated.
     */
    public void deleteObjectFromUI(c8e.cc.h_ group, _a object) {
        LinkedTreeNode groupLocation = (LinkedTreeNode) locationFor(group);
        LinkedTreeNode subfocusNode = groupLocation.getFirstChild();
        if (treeContainer.get(subfocusNode) == null) {
            return;
        }
        removeFromTree(object, groupLocation);
    }

    /**
     * Deletes the checks chosen in the checks list panel after a single confirmation;
     * selectedDomain must be the checks group. Each check becomes selectedCheck in turn because
     * deleteCheckConfirmed and deleteCheckFromUI read that field. Afterwards the panel is reloaded
     * and the subfocus returns to the group, since each removal moved it to a sibling.
     */
    public void deleteChecks() {
        c8e.cc.d_ domain;
        domain = (c8e.cc.d_) selectedDomain;
        Vector v = tabbedChecksPanel.getSelectedDomains();

        // An empty selection returns before any dialog is shown.
        if (v.size() == 0)
            return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);

        if (!conf.shouldDelete())
            return;

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            selectedCheck = (q_) e.nextElement();
            deleteCheckConfirmed();
        }

        tabbedChecksPanel.setCheckGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }

    /**
     * Single delete: asks for confirmation, then deletes selectedCheck.
     */
    public void deleteCheck() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        deleteCheckConfirmed();
    }

    /**
     * Marks the check deleted and saves it. The list and tree change only when the save did not
     * throw; otherwise an error dialog shows the exception, and the check remains in the tree with
     * its deleted status already set.
     */
    public void deleteCheckConfirmed() {
        try {
            selectedCheck.setStatusDeleted();
            domainConnection.saveDomain(selectedCheck);
            deleteCheckFromUI();
        }

        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);

        }
    }

    /**
     * Same flow as deleteChecks, using the indexes group, the selection in tabbedIndexesPanel and
     * selectedIndex.
     */
    public void deleteIndexes() {
        c8e.cc.__ domain;
        domain = ( (c8e.cc.__) selectedDomain);
        Vector v = tabbedIndexesPanel.getSelectedDomains();

        if (v.size() == 0)
            return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;
        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            selectedIndex = (c8e.cc.s_) e.nextElement();
            deleteIndexConfirmed();
        }

        tabbedIndexesPanel.setIndexGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }

    public void deleteIndex() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        deleteIndexConfirmed();
    }

    /**
     * Indexes are saved with saveIndex rather than the general saveDomain.
     */
    public void deleteIndexConfirmed() {
        try {
            selectedIndex.setStatusDeleted();
            domainConnection.saveIndex(selectedIndex);
            deleteIndexFromUI();
        }

        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);

        }
    }

    /**
     * Same flow as deleteChecks, using the keys group and selectedKey.
     */
    public void deleteKeys() {
        c8e.cc.v_ domain;
        domain = (c8e.cc.v_) selectedDomain;
        Vector v = tabbedKeysPanel.getSelectedDomains();

        if (v.size() == 0)
            return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            selectedKey = (c8e.cc.o_) e.nextElement();
            deleteKeyConfirmed();
        }

        tabbedKeysPanel.setKeyGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }

    public void deleteKey() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        deleteKeyConfirmed();
    }

    /**
     * Keys are saved with saveKey; a failure shows an error and leaves the tree unchanged.
     */
    public void deleteKeyConfirmed() {
        try {
            selectedKey.setStatusDeleted();
            domainConnection.saveKey(selectedKey);
            deleteKeyFromUI();
        }

        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);

        }
    }

    /**
     * Same flow as deleteChecks, using the jar files group and selectedJarFile.
     */
    public void deleteJarFiles() {
        x domain;
        domain = (x) selectedDomain;
        Vector v = tabbedJarFilesPanel.getSelectedDomains();

        if (v.size() == 0)
            return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            selectedJarFile = (c8e.cc.c) e.nextElement();
            deleteJarFileConfirmed();
        }

        tabbedJarFilesPanel.setJarFileGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }

    public void deleteJarFile() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        deleteJarFileConfirmed();
    }

    /**
     * Besides marking it deleted, the jar file is taken off the classpath before
     * domainConnection.deleteJarFile. An exception at any of these steps skips the tree update.
     */
    public void deleteJarFileConfirmed() {
        try {
            selectedJarFile.setStatusDeleted();
            selectedJarFile.removeFromClasspath();
            domainConnection.deleteJarFile(selectedJarFile);
            deleteJarFileFromUI();
        }

        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);

        }
    }

    /**
     * Same flow as deleteChecks, using the stored statements group and selectedStoredStatement.
     */
    public void deleteStoredStatements() {
        c8e.cc.q domain;
        domain = (c8e.cc.q) selectedDomain;
        Vector v = tabbedStoredStatementsPanel.getSelectedDomains();

        if (v.size() == 0)
            return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            selectedStoredStatement = (c8e.cc.a) e.nextElement();
            deleteStoredStatementConfirmed();
        }

        tabbedStoredStatementsPanel.setStoredStatementGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }

    public void deleteStoredStatement() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        deleteStoredStatementConfirmed();
    }

    public void deleteStoredStatementConfirmed() {
        try {
            selectedStoredStatement.setStatusDeleted();
            domainConnection.saveStoredStatement(selectedStoredStatement);
            deleteStoredStatementFromUI();
        }

        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);

        }
    }

    /**
     * Asks for confirmation, then deletes selectedTable.
     */
    public void deleteTable() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(), c8e.e.p_.getTextMessage("CV_ConfDele"), true);
        if (!conf.shouldDelete())
            return;
        deleteTableConfirmed();
    }

	public void deleteTrigger() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(), c8e.e.p_.getTextMessage("CV_ConfDele"), true);
        if (!conf.shouldDelete())
            return;
        deleteTriggerConfirmed();
    }

	/**
	 * Sets state "E" on each trigger chosen in the triggers panel and saves it with
	 * saveTriggerUpdate; there is no confirmation and the tree is not changed. It uses
	 * getDomainConnection(), which reads selectedDatabase, rather than the domainConnection field.
	 * Afterwards the panel is reloaded and the subfocus returned to the group.
	 */
	public void enableTriggers() {
        _h domain = (_h)selectedDomain;
        Vector v = tabbedTriggersPanel.getSelectedDomains();
        c8e.cc.b trigger;
        Enumeration enum_ = v.elements();
        while (enum_.hasMoreElements()) {
            trigger = (c8e.cc.b)enum_.nextElement();
            selectedTrigger = trigger;
            trigger.setState("E");
            getDomainConnection().saveTriggerUpdate(trigger);
        }
		tabbedTriggersPanel.setTriggerGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }
    /**
     * Same as enableTriggers, but sets state "D".
     */
    public void disableTriggers() {
    			_h domain = (_h)selectedDomain;
				Vector v = tabbedTriggersPanel.getSelectedDomains();
                c8e.cc.b trigger;
                Enumeration triggerEnum = v.elements();
				while (triggerEnum.hasMoreElements()) {
					trigger = (c8e.cc.b)triggerEnum.nextElement();
					selectedTrigger = trigger;
					trigger.setState("D");
                    getDomainConnection().saveTriggerUpdate(trigger);
				}
				tabbedTriggersPanel.setTriggerGroup(domain);
			    GraphLocation location = locationFor(domain);
			    treeControl1.setSubfocus(location);
    }

	/**
	 * Same flow as deleteChecks, using the triggers group and selectedTrigger.
	 */
	public void deleteTriggers() {
        _h domain = (_h)selectedDomain;
        Vector v = tabbedTriggersPanel.getSelectedDomains();
        if(v.size() == 0)
        	return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if(!conf.shouldDelete())
        	return;
       	Enumeration enum_ = v.elements();
        while(enum_.hasMoreElements()) {
        	selectedTrigger = (c8e.cc.b)enum_.nextElement();
        	deleteTriggerConfirmed();
        }
        tabbedTriggersPanel.setTriggerGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }

    /**
     * saveTable stores the deleted status; deleteTableFromUI then removes the table from
     * selectedDatabase and from its tables group.
     */
    public void deleteTableConfirmed() {
        try {
            selectedTable.setStatusDeleted();
            domainConnection.saveTable(selectedTable);
            deleteTableFromUI();
        }

        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);
        }
    }

	public void deleteTriggerConfirmed() {
    	try {
        	selectedTrigger.setStatusDeleted();
        	domainConnection.saveTrigger(selectedTrigger);
        	deleteTriggerFromUI();
        } catch(Exception e) {
        	c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);
        }
    }

    /**
     * Same flow as deleteChecks; selectedDomain must be the tables group, and each chosen table
     * becomes selectedTable before deleteTableConfirmed runs.
     */
    public void deleteTables() {
        c8e.cc.t domain;
        domain = (c8e.cc.t) selectedDomain;
        Vector v = tabbedTablesPanel.getSelectedDomains();

        if (v.size() == 0)
            return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            selectedTable = (c8e.cc.t_) e.nextElement();
            deleteTableConfirmed();
        }

        tabbedTablesPanel.setTableGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }

    public void deleteView() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        deleteViewConfirmed();
    }

    /**
     * saveView stores the deleted status before the view leaves the list and the tree.
     */
    public void deleteViewConfirmed() {
        try {
            selectedView.setStatusDeleted();
            domainConnection.saveView(selectedView);
            deleteViewFromUI();
        }

        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);
        }
    }

    /**
     * Same flow as deleteChecks, using the views group and selectedView.
     */
    public void deleteViews() {
        c8e.cc.n domain;
        domain = (c8e.cc.n) selectedDomain;
        Vector v = tabbedViewsPanel.getSelectedDomains();

        if (v.size() == 0)
            return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            selectedView = (r_) e.nextElement();
            deleteViewConfirmed();
        }

        tabbedViewsPanel.setViewGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }

    public void deleteAlias() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        deleteAliasConfirmed();
    }

    /**
     * Aliases, like checks and the publication objects, are saved through the general saveDomain.
     */
    public void deleteAliasConfirmed() {
        try {
            selectedAlias.setStatusDeleted();
            domainConnection.saveDomain(selectedAlias);
            deleteAliasFromUI();
        }

        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);
        }
    }

    /**
     * Same flow as deleteChecks, using the aliases group and selectedAlias.
     */
    public void deleteAliases() {
        c8e.cc.i_ domain;
        domain = (c8e.cc.i_) selectedDomain;
        Vector v = tabbedAliasesPanel.getSelectedDomains();

        if (v.size() == 0)
            return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            selectedAlias = (p_) e.nextElement();
            deleteAliasConfirmed();
        }

        tabbedAliasesPanel.setAliasGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }

    /**
     * Uses its own confirmation text key, unlike the other single deletes.
     */
    public void deletePubTable() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDeleTabl"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        deletePubTableConfirmed();
    }

    /**
     * Marks and saves the pub table, removes the table it wraps from the publication, and then
     * drops the pub table from the publication's list and tree in deletePubTableFromUI. On failure
     * the stack trace is printed as well as shown.
     */
    public void deletePubTableConfirmed() {
        try {
            selectedPublicationTable.setStatusDeleted();
            domainConnection.saveDomain(selectedPublicationTable);
            selectedPublicationTable.getPublication().
                removeTable(selectedPublicationTable.getTable());
            deletePubTableFromUI();
        }

        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);
            e.printStackTrace();
        }
    }

    /**
     * Uses selectedPublication, which selectionChanged sets from the pub table's publication, to
     * find both the list and the group.
     */
    public void deletePubTableFromUI() {
        selectedPublication.removePubTable(selectedPublicationTable);
        deleteObjectFromUI(selectedPublication.getTablesGroup(), selectedPublicationTable);
    }

    public void deletePubTables() {
        _f domain;
        domain = (_f) selectedDomain;
        Vector v = tabbedPubTablesPanel.getSelectedDomains();

        if (v.size() == 0)
            return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            selectedPublicationTable = (c8e.cc.l) e.nextElement();
            deletePubTableConfirmed();
        }

        tabbedPubTablesPanel.setPubTableGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }

    public void deletePubIndex() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        deletePubIndexConfirmed();
    }

    public void deletePubIndexConfirmed() {
        try {
            selectedPublicationIndex.setStatusDeleted();
            domainConnection.saveDomain(selectedPublicationIndex);
            deletePubIndexFromUI();
        }

        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);
        }
    }

    /**
     * Removes the pub index from its parent pub table's list and from that table's indexes group.
     */
    public void deletePubIndexFromUI() {
        selectedPublicationIndex.getParent().removeIndex(
            selectedPublicationIndex);
        deleteObjectFromUI(selectedPublicationIndex.getParent().
                           getIndexesGroup(), selectedPublicationIndex);
    }

    public void deletePubIndexes() {
        u_ domain;
        domain = (u_) selectedDomain;
        Vector v = tabbedPubIndexesPanel.getSelectedDomains();

        if (v.size() == 0)
            return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);

        if (!conf.shouldDelete())
            return;

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            selectedPublicationIndex = (c8e.cc.e) e.nextElement();
            deletePubIndexConfirmed();
        }

        tabbedPubIndexesPanel.setPubIndexGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }

    public void deletePubForeignKey() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        deletePubForeignKeyConfirmed();
    }

    public void deletePubForeignKeyConfirmed() {
        try {
            selectedPublicationForeignKey.setStatusDeleted();
            domainConnection.saveDomain(selectedPublicationForeignKey);
            deletePubForeignKeyFromUI();
        }

        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);
        }
    }

    /**
     * Removes the foreign key from its parent pub table's key list and from that table's keys
     * group.
     */
    public void deletePubForeignKeyFromUI() {
        selectedPublicationForeignKey.getParent().removeKey(
            selectedPublicationForeignKey);
        deleteObjectFromUI(selectedPublicationForeignKey.getParent().
                           getKeysGroup(), selectedPublicationForeignKey);
    }

    /**
     * Uses the selection in tabbedPubKeysPanel and deletes each entry as a _c through
     * deletePubForeignKeyConfirmed.
     */
    public void deletePubForeignKeys() {
        c8e.cc.g domain;
        domain = (c8e.cc.g) selectedDomain;
        Vector v = tabbedPubKeysPanel.getSelectedDomains();

        if (v.size() == 0)
            return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);

        if (!conf.shouldDelete())
            return;

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            selectedPublicationForeignKey = (_c) e.nextElement();
            deletePubForeignKeyConfirmed();
        }

        tabbedPubKeysPanel.setPubKeyGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }

    public void deletePubView() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        deletePubViewConfirmed();
    }

    /**
     * Same order as deletePubTableConfirmed: save, remove the wrapped view from the publication,
     * then update the list and tree.
     */
    public void deletePubViewConfirmed() {
        try {
            selectedPublicationView.setStatusDeleted();
            domainConnection.saveDomain(selectedPublicationView);
            selectedPublicationView.getPublication().
                removeView(selectedPublicationView.getView());
            deletePubViewFromUI();
        }

        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);
        }
    }

    public void deletePubViewFromUI() {
        selectedPublication.removePubView(selectedPublicationView);
        deleteObjectFromUI(selectedPublication.getViewsGroup(), selectedPublicationView);
    }

    public void deletePubViews() {
        c8e.cc.m domain;
        domain = (c8e.cc.m) selectedDomain;
        Vector v = tabbedPubViewsPanel.getSelectedDomains();

        if (v.size() == 0)
            return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            selectedPublicationView = (c8e.cc.g_) e.nextElement();
            deletePubViewConfirmed();
        }

        tabbedPubViewsPanel.setPubViewGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }

    public void deletePubAlias() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        deletePubAliasConfirmed();
    }

    /**
     * Same order as deletePubTableConfirmed, for the wrapped alias.
     */
    public void deletePubAliasConfirmed() {
        try {
            selectedPublicationAlias.setStatusDeleted();
            domainConnection.saveDomain(selectedPublicationAlias);
            selectedPublicationAlias.getPublication().
                removeAlias(selectedPublicationAlias.getAlias());
            deletePubAliasFromUI();
        }

        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);
        }
    }

    public void deletePubAliasFromUI() {
        selectedPublication.removePubAlias(selectedPublicationAlias);
        deleteObjectFromUI(selectedPublication.getAliasesGroup(), selectedPublicationAlias);
    }

    public void deletePubAliases() {
        x_ domain;
        domain = (x_) selectedDomain;
        Vector v = tabbedPubAliasesPanel.getSelectedDomains();

        if (v.size() == 0)
            return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            selectedPublicationAlias = (c8e.cc.f) e.nextElement();
            deletePubAliasConfirmed();
        }

        tabbedPubAliasesPanel.setPubAliasGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }

    public void deletePubJarFile() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        deletePubJarFileConfirmed();
    }

    /**
     * Same order as deletePubTableConfirmed, for the wrapped jar file.
     */
    public void deletePubJarFileConfirmed() {
        try {
            selectedPublicationJarFile.setStatusDeleted();
            domainConnection.saveDomain(selectedPublicationJarFile);
            selectedPublicationJarFile.getPublication().
                removeJarFile(selectedPublicationJarFile.getJarFile());
            deletePubJarFileFromUI();
        }

        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);
        }
    }

    public void deletePubJarFileFromUI() {
        selectedPublication.removePubJarFile(selectedPublicationJarFile);
        deleteObjectFromUI(selectedPublication.getJarFilesGroup(),
                           selectedPublicationJarFile);
    }

    public void deletePubJarFiles() {
        r domain;
        domain = (r) selectedDomain;
        Vector v = tabbedPubJarFilesPanel.getSelectedDomains();

        if (v.size() == 0)
            return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            selectedPublicationJarFile = (c8e.cc.k) e.nextElement();
            deletePubJarFileConfirmed();
        }

        tabbedPubJarFilesPanel.setPubJarFileGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }

    public void deletePubStoredStatement() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        deletePubStoredStatementConfirmed();
    }

    public void deletePubTrigger() {
    	c8e.ch.k conf = new c8e.ch.k(getFrame(), c8e.e.p_.getTextMessage("CV_ConfDele"),true);
        if (!conf.shouldDelete())
        	return;

        deletePubTriggerConfirmed();
    }

    /**
     * Same order as deletePubTableConfirmed, for the wrapped stored statement.
     */
    public void deletePubStoredStatementConfirmed() {
        try {
            selectedPublicationStoredStatement.setStatusDeleted();
            domainConnection.saveDomain(selectedPublicationStoredStatement);
            selectedPublicationStoredStatement.getPublication().
                removeStoredStatement(selectedPublicationStoredStatement.
                                      getStoredStatement());
            deletePubStoredStatementFromUI();
        }

        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);
        }
    }

    /**
     * Same order as deletePubTableConfirmed, for the wrapped trigger.
     */
    public void deletePubTriggerConfirmed() {
    	try {
        	selectedPublicationTrigger.setStatusDeleted();
        	domainConnection.saveDomain(selectedPublicationTrigger);
        	selectedPublicationTrigger.getPublication().
        				removeTrigger(selectedPublicationTrigger.getTrigger());
        	deletePubTriggerFromUI();
        }
        catch(Exception e) {
        	c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);
        }
    }

    public void deletePubStoredStatementFromUI() {
        selectedPublication.removePubStoredStatement(
            selectedPublicationStoredStatement);
        deleteObjectFromUI(selectedPublication.getStoredStatementsGroup(), selectedPublicationStoredStatement);
    }
    public void deletePubTriggerFromUI() {
    	selectedPublication.removePubTrigger(selectedPublicationTrigger);
        deleteObjectFromUI(selectedPublication.getTriggersGroup(),selectedPublicationTrigger);
    }

    public void deletePubStoredStatements() {
        c8e.cc.v domain;
        domain = (c8e.cc.v) selectedDomain;
        Vector v = tabbedPubStoredStatementsPanel.getSelectedDomains();

        if (v.size() == 0)
            return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            selectedPublicationStoredStatement = (y_) e.nextElement();
            deletePubStoredStatementConfirmed();
        }

        tabbedPubStoredStatementsPanel.setPubStoredStatementGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }
    public void deletePubTriggers() {
    	_i domain = (_i)selectedDomain;
        Vector v = tabbedPubTriggersPanel.getSelectedDomains();
        if(v.size() == 0)
        	return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if(!conf.shouldDelete())
        	return;
       	Enumeration enum_ = v.elements();
        while(enum_.hasMoreElements()) {
        	selectedPublicationTrigger = (_j)enum_.nextElement();
        	deletePubTriggerConfirmed();
        }
        tabbedPubTriggersPanel.setPubTriggerGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
	}

    /**
     * Deletes the chosen publications; selectedDomain must be the publications group, and each
     * publication becomes selectedPublication before deletePublicationConfirmed runs.
     */
    public void deletePubs() {
        c8e.cc.h domain;
        domain = (c8e.cc.h) selectedDomain;
        Vector v = tabbedPubsPanel.getSelectedDomains();

        if (v.size() == 0)
            return;
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            selectedPublication = (c8e.cc.s) e.nextElement();
            deletePublicationConfirmed();
        }

        tabbedPubsPanel.setPubGroup(domain);
        GraphLocation location = locationFor(domain);
        treeControl1.setSubfocus(location);
    }

    /**
     * Opens c8e.ch.v for selectedPublication; the reference is not kept.
     */
    public void createCopyFile() {
        c8e.ch.v copyRUD = new c8e.ch.v(getFrame(), selectedPublication);
    }

    /**
     * Removes one node and moves subfocus to its next sibling, or to defaultNode when it was the
     * last child. With children A, B and C, removing B focuses C, and removing C focuses
     * defaultNode. The sibling is read before the node leaves the model, and the imagePairs entry
     * is dropped so locationFor no longer finds the object.
     */
    public void removeFromTree(_a objectToDelete, LinkedTreeNode defaultNode) {
        LinkedTreeNode lnode = (LinkedTreeNode) locationFor(objectToDelete);
        LinkedTreeNode siblingNode = lnode.getNextSibling();
        if (siblingNode != null)
            defaultNode = siblingNode;
        imagePairs.remove(objectToDelete);
        treeContainer.remove(lnode);
        treeControl1.setSubfocus(defaultNode);
    }

    public void deletePublication() {
        c8e.ch.k conf = new c8e.ch.k(getFrame(),
                                                   c8e.e.p_.getTextMessage("CV_ConfDele"),
                                                                           true);
        if (!conf.shouldDelete())
            return;

        deletePublicationConfirmed();
    }

    /**
     * Saves the deleted publication through saveDomain, then removes it from the database's list
     * and its group.
     */
    public void deletePublicationConfirmed() {
        try {
            selectedPublication.setStatusDeleted();
            domainConnection.saveDomain(selectedPublication);
            deletePublicationFromUI();
        }

        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);
        }
    }

    /**
     * Delegates to tabbedTablePanel, which must already exist.
     */
    public void newColumn() {
        tabbedTablePanel.newColumn();
    }

    /**
     * Gives the tree an image-plus-text painter, a matching editor and treeContainer as its model,
     * so each addNode change appears in treeControl1. Errors are printed.
     */
    public void treeControl1Init() {
        try {
            CompositeItemPainter itemPainter =
                new CompositeItemPainter(new ImageItemPainter(treeControl1, 1),
                                         new c8e.cb.l());
            CompositeItemEditor itemEditor = new
                CompositeItemEditor(itemPainter, null, new c8e.cb.a(),
                                    2);
            BasicViewManager viewManager = new BasicViewManager(itemPainter,
                itemEditor);
            treeControl1.setViewManager(viewManager);
            treeControl1.setModel(treeContainer);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same dialog as openDatabase(), but owned by the top-level ancestor cast to Frame.
     */
    public void newDatabase() {
        Frame frame = (Frame) getTopLevelAncestor();
        c8e.ch.u dialog = new c8e.ch.u(frame,
            true, this, connSource);
    }

    /**
     * paintImmediately redraws the bar at once, so the text shows even while the caller keeps the
     * event thread busy, as refreshDatabase does.
     */
    public void setStatusText(String text) {
        statusBar1.setText(text);
        statusBar1.paintImmediately(0, 0, statusBar1.getSize().width,
                                    statusBar1.getSize().height);
    }

    public void recompileStatement() {
        TabbedStoredStatementPanel storedStatementPanel =
            getTabbedStoredStatementPanel();
        storedStatementPanel.recompileStatement();
    }

    /**
     * Refreshes selectedDatabase only when isTargetDatabase() is true; otherwise a message is
     * shown and the method returns early, restoring the cursor itself. Status texts surround the
     * work, and the completion text is set even after an exception was shown.
     */
    public void refreshDatabase() {
        waitCursor();
        try {
            selectedDatabase.getTables();
            if (!selectedDatabase.isTargetDatabase()) {
                Message error = new Message(getFrame(),
                    c8e.e.p_.getTextMessage("CV_Mess_35"),
                                            c8e.e.p_.getTextMessage("CV_ThisDataIsNotATargAn"));
                error.show();
                defaultCursor();
                return;
            }
            this.setStatusText(c8e.e.p_.getTextMessage("CV_RefrTarg"));
            // Calls domainConnection.getContainer with "REFRESH" before the lists and tree are
            // rebuilt.
            domainConnection.getContainer("REFRESH");
            refreshDatabase(selectedDatabase);
        }
        catch (Exception e) {
            c8e.ch.l errorDialog = new c8e.ch.l(getFrame(), e);
        }
        this.setStatusText(c8e.e.p_.getTextMessage("CV_RefrComp"));
        defaultCursor();
    }

    /**
     * Shows the connection error over a new Frame, with the name from f_ inserted into the message
     * text, then ends the JVM with status 0.
     */
    public static void exitOnConnectionError() {
        String productName = f_.getSolbeTixProductName();
        Message error = new Message(new Frame(),
                                    c8e.e.p_.getTextMessage("CV_ConnErro"),
                                    c8e.e.p_.getTextMessage("CV_ADataErroHasOccuPlea",
                                            productName));
        error.show();
        System.exit(0);
        return;
    }

    /**
     * Closes the database of selectedDomain, removes selectedDatabase and all its objects from the
     * tree and from databases, clears the selected database and its connection, then focuses the
     * root.
     */
    public void closeDatabase() {
        selectedDomain.getDatabase().close();
        removeFromTree(selectedDatabase, true);
        setSelectedDatabase(null);
        GraphLocation location = locationFor(selectedSystem);
        treeControl1.setSubfocus(location);
    }

    /**
     * Forgets the objects of a database: each imagePairs entry whose getDatabase() is this
     * database is removed, except the database's own. With removeDatabaseItself the node and its
     * entry go too; otherwise only the children are cleared so the node can be refilled in place.
     * In both cases the database leaves databases.
     */
    public void removeFromTree(c8e.cc.j_ database, boolean removeDatabaseItself) {
        for (Enumeration e = imagePairs.keys(); e.hasMoreElements(); ) {
            _a domain = (_a) e.
                nextElement();
            // The database's own entry is kept here because locationFor(database) below still
            // needs it.
            if (domain.getDatabase() == database &&
                domain != database) {
                imagePairs.remove(domain);
            }
        }
        GraphLocation loc = locationFor(database);
        if (removeDatabaseItself) {
            treeContainer.remove(loc);
            imagePairs.remove(database);
        }
        else {
            treeControl1.removeChildren(loc);
        }
        databases.removeElement(database);
    }

    /**
     * Rebuilds one database in place: clears its children and entries, copies the current display
     * options, calls initialize(), and then adds the groups again without a second database node.
     * The database is appended to databases again in that final step.
     */
    public void refreshDatabase(c8e.cc.j_ database) {
        removeFromTree(database, false);
        database.setShowSystemTables(showSystemTables);
        database.setShowSystemStoredStatements(showSystemStoredStatements);
        database.setShowLocalizedDataRepresentation(showLocalizedDataRepresentation);
        database.initialize();
        addDatabaseOptionallyAddingToTree(database, false);
    }

    /**
     * Saves selectedTable and selects it again; does nothing when no table is selected, and prints
     * any error.
     */
    public void nameChanged() {
        if (selectedTable != null) {
            try {
                domainConnection.saveTable(selectedTable);
                setSelectedTable(selectedTable);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing until the panel has a top-level ancestor; defaultCursor below follows the same
     * rule.
     */
    public void waitCursor() {
        Component parentComponent = getTopLevelAncestor();
        if (parentComponent == null) {
            return;
        }
        parentComponent.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.
            Cursor.WAIT_CURSOR));
    }

    public void defaultCursor() {
        Component parentComponent = getTopLevelAncestor();
        if (parentComponent == null) {
            return;
        }
        parentComponent.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.
            Cursor.DEFAULT_CURSOR));
    }

    /**
     * Main handler for a new tree selection. It reads the object from the first selected node,
     * keeps the previous object for comparison, lets finishEdits save pending edits, and then
     * handles either a group node or an object node, setting the selected* fields, filling the
     * matching panel and showing its card. It ends by notifying the visible panel and rebuilding
     * menus.
     */
    public void selectionChanged() {
        setStatusText("");

        _a lastSelectedDomain = selectedDomain;
        GraphLocation[] locations = treeControl1.getSelection().getAll();
        if (locations.length == 0) {
            return;
        }
        GraphLocation currentSelection = null;
        currentSelection = locations[0];
        // The domain object is the second element of the node's Pair; the first element is the
        // icon.
        selectedDomain = (_a) ( (Pair) treeControl1.get(currentSelection)).second;

        // Selecting the same object again skips all work only while that object is newly added, so
        // its panel keeps the unsaved state; a saved object goes through the full refresh.
        if (lastSelectedDomain == selectedDomain && selectedDomain.isAdded()) {
            return;
        }

        // When edits are not finished, the subfocus is moved to selectedTable's node and the
        // selection is not processed further.
        if (finishEdits() == false) { // cancelled
            GraphLocation location = locationFor(selectedTable);
            treeControl1.setSubfocus(location);
            TabbedTablePanel tabbedTable = getTabbedTablePanel();
            return;
        }

        // Leaving a database node stops any query still running in tabbedDatabasePanel.
        if (lastSelectedDomain instanceof c8e.cc.j_) {
            tabbedDatabasePanel.stopCurrentlyExecutingQuery();
        }

        waitCursor();

        // For a group node, selectedDomain first becomes the parent node's object. Each matching
        // branch below sets it back to the group, selects the group's owners and shows the list
        // card; only the final else keeps the parent object selected. The tests run in order, so
        // the first type that matches decides.
        if (selectedDomain instanceof c8e.cc.h_) {
            c8e.cc.h_ groupDomain = (c8e.cc.h_) selectedDomain;
            GraphLocation parentLocation =
                locationFor(selectedDomain).getParent();
            selectedDomain = (_a)
                ( (Pair) treeContainer.get(parentLocation)).second;

            if (groupDomain instanceof _f) {
                selectedDomain = groupDomain;
                setSelectedPublication( (c8e.cc.s)
                    ( (_f) selectedDomain).getParent());
                TabbedPubTablesPanel tabbedPubTables = getTabbedPubTablesPanel();
                tabbedPubTables.setPubTableGroup( (_f) selectedDomain);
                cardLayout1.show(editPanels, "tabbedPubTablesPanel");
            }
            else if (groupDomain instanceof u_) {
                selectedDomain = groupDomain;
                u_ indexDomain = (u_) selectedDomain;
                setSelectedPublication(indexDomain.getPublication());
                setSelectedPubTable(indexDomain.getParentTable());
                TabbedPubIndexesPanel tabbedPubIndexes = getTabbedPubIndexesPanel();
                tabbedPubIndexes.setPubIndexGroup(indexDomain);
                cardLayout1.show(editPanels, "tabbedPubIndexesPanel");
            }
            else if (groupDomain instanceof c8e.cc.g) {
                selectedDomain = groupDomain;
                c8e.cc.g keyDomain = (c8e.cc.g)
                    selectedDomain;
                setSelectedPublication(keyDomain.getPublication());
                setSelectedPubTable(keyDomain.getParentTable());
                TabbedPubKeysPanel tabbedPubKeys = getTabbedPubKeysPanel();
                tabbedPubKeys.setPubKeyGroup(keyDomain);
                cardLayout1.show(editPanels, "tabbedPubKeysPanel");
            }
            else if (groupDomain instanceof z_) {
                selectedDomain = groupDomain;
                z_ checkDomain = (z_) selectedDomain;
                setSelectedPublication(checkDomain.getPublication());
                setSelectedPubTable(checkDomain.getParentTable());
                TabbedPubChecksPanel tabbedPubChecks = getTabbedPubChecksPanel();
                tabbedPubChecks.setPubCheckGroup(checkDomain);
                cardLayout1.show(editPanels, "tabbedPubChecksPanel");
            }
            else if (groupDomain instanceof c8e.cc.t) {
                selectedDomain = groupDomain;
                setSelectedDatabase( (c8e.cc.j_) groupDomain.getParent());
                TabbedTablesPanel tabbedTables = getTabbedTablesPanel();
                tabbedTables.setTableGroup( (c8e.cc.t) groupDomain);
                cardLayout1.show(editPanels, "tabbedTablesPanel");
            }
			else if (groupDomain instanceof _h) {
				selectedDomain = groupDomain;
				setSelectedDatabase( (c8e.cc.j_) groupDomain.getParent());
				TabbedTriggersPanel tabbedTriggers = getTabbedTriggersPanel();
				tabbedTriggers.setTriggerGroup((_h) groupDomain);
				cardLayout1.show(editPanels, "tabbedTriggersPanel");
			}
            else if (groupDomain instanceof c8e.cc.__) {
                // The indexes, keys and checks groups select both the database and the table;
                // setSelectedTable also resets domainConnection through setSelectedDatabase.
                selectedDomain = groupDomain;
                setSelectedDatabase(groupDomain.getDatabase());
                setSelectedTable( (c8e.cc.t_)
                                 ( (c8e.cc.__) selectedDomain).getParent());
                TabbedIndexesPanel tabbedIndexes = getTabbedIndexesPanel();
                tabbedIndexes.setIndexGroup( (c8e.cc.__) groupDomain);
                cardLayout1.show(editPanels, "tabbedIndexesPanel");
            }
            else if (groupDomain instanceof c8e.cc.v_) {
                selectedDomain = groupDomain;
                setSelectedDatabase(groupDomain.getDatabase());
                setSelectedTable( (c8e.cc.t_)
                                 ( (c8e.cc.v_) selectedDomain).getParent());
                TabbedKeysPanel tabbedKeys = getTabbedKeysPanel();
                tabbedKeys.setKeyGroup( (c8e.cc.v_) groupDomain);
                cardLayout1.show(editPanels, "tabbedKeysPanel");
            }
            else if (groupDomain instanceof c8e.cc.d_) {
                selectedDomain = groupDomain;
                setSelectedDatabase(groupDomain.getDatabase());
                setSelectedTable( (c8e.cc.t_)
                                 ( (c8e.cc.d_) selectedDomain).getParent());
                TabbedChecksPanel tabbedChecks = getTabbedChecksPanel();
                tabbedChecks.setCheckGroup( (c8e.cc.d_) groupDomain);
                cardLayout1.show(editPanels, "tabbedChecksPanel");
            }
            else if (groupDomain instanceof c8e.cc.n) {
                selectedDomain = groupDomain;
                setSelectedDatabase( (c8e.cc.j_) groupDomain.getParent());
                TabbedViewsPanel tabbedViews = getTabbedViewsPanel();
                tabbedViews.setViewGroup( (c8e.cc.n) groupDomain);
                cardLayout1.show(editPanels, "tabbedViewsPanel");
            }
            else if (groupDomain instanceof c8e.cc.h) {
                selectedDomain = groupDomain;
                setSelectedDatabase( (c8e.cc.j_) groupDomain.getParent());
                TabbedPubsPanel tabbedPubs = getTabbedPubsPanel();
                tabbedPubs.setPubGroup( (c8e.cc.h) groupDomain);
                cardLayout1.show(editPanels, "tabbedPubsPanel");
            }
            else if (groupDomain instanceof c8e.cc.i_) {
                selectedDomain = groupDomain;
                setSelectedDatabase( (c8e.cc.j_) groupDomain.getParent());
                TabbedAliasesPanel tabbedAliases = getTabbedAliasesPanel();
                tabbedAliases.setAliasGroup( (c8e.cc.i_) groupDomain);
                cardLayout1.show(editPanels, "tabbedAliasesPanel");
            }
            else if (groupDomain instanceof x) {
                selectedDomain = groupDomain;
                setSelectedDatabase(groupDomain.getDatabase());
                TabbedJarFilesPanel tabbedJarFiles = getTabbedJarFilesPanel();
                tabbedJarFiles.setJarFileGroup( (x) groupDomain);
                cardLayout1.show(editPanels, "tabbedJarFilesPanel");
            }
            else if (groupDomain instanceof c8e.cc.q) {
                selectedDomain = groupDomain;
                setSelectedDatabase(groupDomain.getDatabase());
                TabbedStoredStatementsPanel tabbedStoredStatements = getTabbedStoredStatementsPanel();
                tabbedStoredStatements.setStoredStatementGroup( (c8e.cc.q)
                    groupDomain);
                cardLayout1.show(editPanels, "tabbedStoredStatementsPanel");
            }
            else if (groupDomain instanceof c8e.cc.m) {
                selectedDomain = groupDomain;
                setSelectedPublication( (c8e.cc.s) groupDomain.getParent());
                TabbedPubViewsPanel tabbedPubViews = getTabbedPubViewsPanel();
                tabbedPubViews.setPubViewGroup( (c8e.cc.m) groupDomain);
                cardLayout1.show(editPanels, "tabbedPubViewsPanel");
            }
            else if (groupDomain instanceof x_) {
                selectedDomain = groupDomain;
                setSelectedPublication( (c8e.cc.s) groupDomain.getParent());
                TabbedPubAliasesPanel tabbedPubAliases = getTabbedPubAliasesPanel();
                tabbedPubAliases.setPubAliasGroup( (x_) groupDomain);
                cardLayout1.show(editPanels, "tabbedPubAliasesPanel");
            }
            else if (groupDomain instanceof r) {
                selectedDomain = groupDomain;
                setSelectedPublication( (c8e.cc.s) groupDomain.getParent());
                TabbedPubJarFilesPanel tabbedPubJarFiles = getTabbedPubJarFilesPanel();
                tabbedPubJarFiles.setPubJarFileGroup( (r) groupDomain);
                cardLayout1.show(editPanels, "tabbedPubJarFilesPanel");
            }
            else if (groupDomain instanceof c8e.cc.v) {
                selectedDomain = groupDomain;
                setSelectedPublication( (c8e.cc.s) groupDomain.getParent());
                TabbedPubStoredStatementsPanel tabbedPubStoredStatements = getTabbedPubStoredStatementsPanel();
                tabbedPubStoredStatements.setPubStoredStatementGroup( (c8e.cc.v)
                    groupDomain);
                cardLayout1.show(editPanels, "tabbedPubStoredStatementsPanel");
            }
			else if (groupDomain instanceof _i) {
				selectedDomain = groupDomain;
				setSelectedPublication((c8e.cc.s)groupDomain.getParent());
				TabbedPubTriggersPanel tabbedPubTriggers = getTabbedPubTriggersPanel();
				tabbedPubTriggers.setPubTriggerGroup((_i) groupDomain);
				cardLayout1.show(editPanels,"tabbedPubTriggersPanel");
			}
            else {
                // it is a domain group
                getTabbedDomainsPanel().setDomains(groupDomain.getDomains());
                cardLayout1.show(editPanels,
                                 "tabbedDomainsPanel");
            }
            // The group path returns here and does not call updateFileMenu, which the object path
            // does.
            notifyVisible();

            updateMenuBar();
            defaultCursor();
            return;
        }
        // The menus are rebuilt before the panels change, from selectedDomain.getMenu().
        updateMenuBar();

        // The object tests below are separate ifs, so an object matching several types runs
        // several branches and the last cardLayout1.show wins. Only the _c and c8e.cc.d pair uses
        // else, so an object matching _c shows only the foreign-key card.
        if (selectedDomain instanceof c8e.cc.e_) {
            setSelectedSystem( (c8e.cc.e_) selectedDomain);
            cardLayout1.show(editPanels, "systemEditPanel1");
        }

        if (selectedDomain instanceof c8e.cc.j_) {
            c8e.cc.j_ database2 = (c8e.cc.j_) selectedDomain;
            setSelectedDatabase(database2);
            // getTabbedDatabasePanel makes sure the panel exists; the field it fills is then used
            // directly.
            TabbedDatabasePanel tabbedDatabase = getTabbedDatabasePanel();
            tabbedDatabasePanel.setDatabase(database2);
            cardLayout1.show(editPanels, "tabbedDatabasePanel");
        }

        if (selectedDomain instanceof c8e.cc.t_) {
            c8e.cc.t_ table2 = (c8e.cc.t_) selectedDomain;
            setSelectedTable(table2);
            TabbedTablePanel tabbedTable = getTabbedTablePanel();
            tabbedTablePanel.setTable(table2);
            cardLayout1.show(editPanels, "tabbedTablePanel");
        }

        if (selectedDomain instanceof c8e.cc.s_) {
            setSelectedIndex( (c8e.cc.s_) selectedDomain);
            cardLayout1.show(editPanels, "tabbedIndexPanel");
        }

        if (selectedDomain instanceof c8e.cc.o_) {
            setSelectedKey( (c8e.cc.o_) selectedDomain);
            cardLayout1.show(editPanels, "tabbedKeyPanel");
        }

        if (selectedDomain instanceof q_) {
            setSelectedCheck( (q_) selectedDomain);
            cardLayout1.show(editPanels, "tabbedCheckPanel");
        }

        if (selectedDomain instanceof r_) {
            r_ view2 = (r_) selectedDomain;
            setSelectedView(view2);
            TabbedViewPanel tabbedView = getTabbedViewPanel();
            tabbedViewPanel.setView(view2);
            cardLayout1.show(editPanels, "tabbedViewPanel");
        }

        if (selectedDomain instanceof p_) {
            setSelectedAlias( (p_) selectedDomain);
            cardLayout1.show(editPanels, "tabbedAliasPanel1");
        }

        if (selectedDomain instanceof c8e.cc.c) {
            setSelectedJarFile( (c8e.cc.c) selectedDomain);
            cardLayout1.show(editPanels, "tabbedJarFilePanel");
        }

        if (selectedDomain instanceof c8e.cc.a) {
            setSelectedStoredStatement( (c8e.cc.a) selectedDomain);
            cardLayout1.show(editPanels, "tabbedStoredStatementPanel");
        }

		if (selectedDomain instanceof c8e.cc.b) {
            setSelectedTrigger( (c8e.cc.b) selectedDomain);
            cardLayout1.show(editPanels, "tabbedTriggerPanel");
        }

        if (selectedDomain instanceof c8e.cc.s) {
            c8e.cc.s publication2 = (c8e.cc.s) selectedDomain;
            setSelectedPublication(publication2);
            TabbedPublicationPanel tabbedPublication = getTabbedPublicationPanel();
            tabbedPublicationPanel.setPublication(publication2);
            cardLayout1.show(editPanels, "tabbedPublicationPanel");
        }

        if (selectedDomain instanceof c8e.cc.l) {
            c8e.cc.l pubTable2 = (c8e.cc.l) selectedDomain;
            setSelectedPublication(pubTable2.getPublication());
            setSelectedPubTable(pubTable2);
            cardLayout1.show(editPanels, "tabbedPubTablePanel");
        }
        if (selectedDomain instanceof c8e.cc.e) {
            c8e.cc.e pubIndex2 = (c8e.cc.e) selectedDomain;
            setSelectedPublication(pubIndex2.getPublication());
            setSelectedPubIndex(pubIndex2);
            cardLayout1.show(editPanels, "tabbedPubIndexPanel");
        }
        if (selectedDomain instanceof _c) {
            _c pubForeignKey2 = (_c) selectedDomain;
            setSelectedPublication(pubForeignKey2.getPublication());
            setSelectedPubForeignKey(pubForeignKey2);
            cardLayout1.show(editPanels, "tabbedPubForeignKeyPanel");
        }
        else if (selectedDomain instanceof c8e.cc.d) {
            c8e.cc.d pubKey2 = (c8e.cc.d) selectedDomain;
            setSelectedPublication(pubKey2.getPublication());
            setSelectedPubKey(pubKey2);
            cardLayout1.show(editPanels, "tabbedPubKeyPanel");
        }
        if (selectedDomain instanceof c8e.cc.j) {
            c8e.cc.j pubCheck2 = (c8e.cc.j) selectedDomain;
            setSelectedPublication(pubCheck2.getPublication());
            setSelectedPubCheck(pubCheck2);
            cardLayout1.show(editPanels, "tabbedPubCheckPanel");
        }
        if (selectedDomain instanceof c8e.cc.g_) {
            c8e.cc.g_ pubView2 = (c8e.cc.g_) selectedDomain;
            setSelectedPublication(pubView2.getPublication());
            setSelectedPubView(pubView2);
            cardLayout1.show(editPanels, "tabbedPubViewPanel");
        }
        if (selectedDomain instanceof c8e.cc.f) {
            c8e.cc.f pubAlias2 = (c8e.cc.f) selectedDomain;
            setSelectedPublication(pubAlias2.getPublication());
            setSelectedPubAlias(pubAlias2);
            cardLayout1.show(editPanels, "tabbedPubAliasPanel");
        }
        if (selectedDomain instanceof c8e.cc.k) {
            c8e.cc.k pubJarFile2 = (c8e.cc.k) selectedDomain;
            setSelectedPublication(pubJarFile2.getPublication());
            setSelectedPubJarFile(pubJarFile2);
            cardLayout1.show(editPanels, "tabbedPubJarFilePanel");
        }
        if (selectedDomain instanceof y_) {
            y_ pubStoredStatement2 = (y_)
                selectedDomain;
            setSelectedPublication(pubStoredStatement2.getPublication());
            setSelectedPubStoredStatement(pubStoredStatement2);
            cardLayout1.show(editPanels, "tabbedPubStoredStatementPanel");
        }
		if (selectedDomain instanceof _j) {
            _j pubTrigger2 = (_j)
                selectedDomain;
			setSelectedPublication(pubTrigger2.getPublication());
			setSelectedPubTrigger(pubTrigger2);
			cardLayout1.show(editPanels,"tabbedPubTriggerPanel");
		}
        // The card now showing is told it became visible; a card must be visible at this point.
        notifyVisible();
        updateFileMenu();
        defaultCursor();
    }

    /**
     * Depends on getVisible finding a panel, which returns null when no EditPanel card is visible.
     */
    public void notifyVisible() {
        EditPanel panel = getVisible();
        panel.becameVisible();
    }

    /**
     * Returns the first visible EditPanel child. CardLayout hides every card except the current
     * one, so this is the card shown last; before any card is added it returns null.
     */
    public EditPanel getVisible() {
        Component[] components = editPanels.getComponents();
        for (int i = 0; i != components.length; ++i) {
            Component component = components[i];
            if (component.isVisible() == true &&
                component instanceof EditPanel) {
                return (EditPanel) component;
            }
        }
        return null;
    }

    /**
     * Registers each database and adds it to the tree like addDatabase, but does not focus or
     * expand the database node or save its name.
     */
    public void setDatabases(Vector databases2) {
        Enumeration elements = databases2.elements();
        c8e.cc.j_ database;
        while (elements.hasMoreElements()) {
            database = (c8e.cc.j_)
                elements.nextElement();
            databases.addElement(database);
            connect(database);
        }
    }

    /**
     * Reads the connection from selectedDatabase on each call, and returns null when no database
     * is selected.
     */
    public c8e.ci.b getDomainConnection() {
        if (selectedDatabase == null) {
            return null;
        }
        return selectedDatabase.getDomainConnection();
    }

    /**
     * Keeps domainConnection paired with the database; passing null clears both fields.
     */
    public void setSelectedDatabase(c8e.cc.j_ domain) {
        selectedDatabase = domain;
        if (domain != null) {
            domainConnection = domain.getDomainConnection();
        }
        else {
            domainConnection = null;
        }

        return;
    }

    /**
     * Selecting a table also selects its database. Passing null clears only the table and leaves
     * the database as it was.
     */
    public void setSelectedTable(c8e.cc.t_ domain) {
        if (domain != null) {
            setSelectedDatabase(domain.getDatabase());
        }
        selectedTable = domain;
    }

    /**
     * Each getTabbed*Panel creates its panel on the first call, adds it to editPanels under the
     * card name that selectionChanged shows, and returns that same instance afterwards.
     */
    public TabbedPubTablesPanel getTabbedPubTablesPanel() {
        if (tabbedPubTablesPanel == null) {
            tabbedPubTablesPanel = new TabbedPubTablesPanel();
            editPanels.add(tabbedPubTablesPanel, "tabbedPubTablesPanel");
        }
        return tabbedPubTablesPanel;
    }

    public TabbedPubIndexesPanel getTabbedPubIndexesPanel() {
        if (tabbedPubIndexesPanel == null) {
            tabbedPubIndexesPanel = new TabbedPubIndexesPanel();
            editPanels.add(tabbedPubIndexesPanel, "tabbedPubIndexesPanel");
        }
        return tabbedPubIndexesPanel;
    }

    public TabbedPubKeysPanel getTabbedPubKeysPanel() {
        if (tabbedPubKeysPanel == null) {
            tabbedPubKeysPanel = new TabbedPubKeysPanel();
            editPanels.add(tabbedPubKeysPanel, "tabbedPubKeysPanel");
        }
        return tabbedPubKeysPanel;
    }

    public TabbedPubChecksPanel getTabbedPubChecksPanel() {
        if (tabbedPubChecksPanel == null) {
            tabbedPubChecksPanel = new TabbedPubChecksPanel();
            editPanels.add(tabbedPubChecksPanel, "tabbedPubChecksPanel");
        }
        return tabbedPubChecksPanel;
    }

    public TabbedIndexPanel getTabbedIndexPanel() {
        if (tabbedIndexPanel == null) {
            tabbedIndexPanel = new TabbedIndexPanel();
            editPanels.add(tabbedIndexPanel, "tabbedIndexPanel");
        }
        return tabbedIndexPanel;
    }

    public TabbedKeyPanel getTabbedKeyPanel() {
        if (tabbedKeyPanel == null) {
            tabbedKeyPanel = new TabbedKeyPanel();
            editPanels.add(tabbedKeyPanel, "tabbedKeyPanel");
        }
        return tabbedKeyPanel;
    }

    public TabbedCheckPanel getTabbedCheckPanel() {
        if (tabbedCheckPanel == null) {
            tabbedCheckPanel = new TabbedCheckPanel();
            editPanels.add(tabbedCheckPanel, "tabbedCheckPanel");
        }
        return tabbedCheckPanel;
    }

    public TabbedJarFilePanel getTabbedJarFilePanel() {
        if (tabbedJarFilePanel == null) {
            tabbedJarFilePanel = new TabbedJarFilePanel();
            editPanels.add(tabbedJarFilePanel, "tabbedJarFilePanel");
        }
        return tabbedJarFilePanel;
    }

    public TabbedJarFilesPanel getTabbedJarFilesPanel() {
        if (tabbedJarFilesPanel == null) {
            tabbedJarFilesPanel = new TabbedJarFilesPanel();
            editPanels.add(tabbedJarFilesPanel, "tabbedJarFilesPanel");
        }
        return tabbedJarFilesPanel;
    }

    public TabbedStoredStatementPanel getTabbedStoredStatementPanel() {
        if (tabbedStoredStatementPanel == null) {
            tabbedStoredStatementPanel = new TabbedStoredStatementPanel();
            editPanels.add(tabbedStoredStatementPanel,
                           "tabbedStoredStatementPanel");
        }
        return tabbedStoredStatementPanel;
    }

    public TabbedStoredStatementsPanel getTabbedStoredStatementsPanel() {
        if (tabbedStoredStatementsPanel == null) {
            tabbedStoredStatementsPanel = new TabbedStoredStatementsPanel();
            editPanels.add(tabbedStoredStatementsPanel,
                           "tabbedStoredStatementsPanel");
        }
        return tabbedStoredStatementsPanel;
    }

    public TabbedPubTablePanel getTabbedPubTablePanel() {
        if (tabbedPubTablePanel == null) {
            tabbedPubTablePanel = new TabbedPubTablePanel();
            editPanels.add(tabbedPubTablePanel, "tabbedPubTablePanel");
        }
        return tabbedPubTablePanel;
    }

    public TabbedPubIndexPanel getTabbedPubIndexPanel() {
        if (tabbedPubIndexPanel == null) {
            tabbedPubIndexPanel = new TabbedPubIndexPanel();
            editPanels.add(tabbedPubIndexPanel, "tabbedPubIndexPanel");
        }
        return tabbedPubIndexPanel;
    }

    public TabbedPubForeignKeyPanel getTabbedPubForeignKeyPanel() {
        if (tabbedPubForeignKeyPanel == null) {
            tabbedPubForeignKeyPanel = new TabbedPubForeignKeyPanel();
            editPanels.add(tabbedPubForeignKeyPanel, "tabbedPubForeignKeyPanel");
        }
        return tabbedPubForeignKeyPanel;
    }

    public TabbedPubKeyPanel getTabbedPubKeyPanel() {
        if (tabbedPubKeyPanel == null) {
            tabbedPubKeyPanel = new TabbedPubKeyPanel();
            editPanels.add(tabbedPubKeyPanel, "tabbedPubKeyPanel");
        }
        return tabbedPubKeyPanel;
    }

    public TabbedPubCheckPanel getTabbedPubCheckPanel() {
        if (tabbedPubCheckPanel == null) {
            tabbedPubCheckPanel = new TabbedPubCheckPanel();
            editPanels.add(tabbedPubCheckPanel, "tabbedPubCheckPanel");
        }
        return tabbedPubCheckPanel;
    }

    public TabbedPubViewPanel getTabbedPubViewPanel() {
        if (tabbedPubViewPanel == null) {
            tabbedPubViewPanel = new TabbedPubViewPanel();
            editPanels.add(tabbedPubViewPanel, "tabbedPubViewPanel");
        }
        return tabbedPubViewPanel;
    }

    public TabbedPubAliasPanel getTabbedPubAliasPanel() {
        if (tabbedPubAliasPanel == null) {
            tabbedPubAliasPanel = new TabbedPubAliasPanel();
            editPanels.add(tabbedPubAliasPanel, "tabbedPubAliasPanel");
        }
        return tabbedPubAliasPanel;
    }

    public TabbedPubAliasesPanel getTabbedPubAliasesPanel() {
        if (tabbedPubAliasesPanel == null) {
            tabbedPubAliasesPanel = new TabbedPubAliasesPanel();
            editPanels.add(tabbedPubAliasesPanel, "tabbedPubAliasesPanel");
        }
        return tabbedPubAliasesPanel;
    }

    public TabbedPubJarFilePanel getTabbedPubJarFilePanel() {
        if (tabbedPubJarFilePanel == null) {
            tabbedPubJarFilePanel = new TabbedPubJarFilePanel();
            editPanels.add(tabbedPubJarFilePanel, "tabbedPubJarFilePanel");
        }
        return tabbedPubJarFilePanel;
    }

    public TabbedPubJarFilesPanel getTabbedPubJarFilesPanel() {
        if (tabbedPubJarFilesPanel == null) {
            tabbedPubJarFilesPanel = new TabbedPubJarFilesPanel();
            editPanels.add(tabbedPubJarFilesPanel, "tabbedPubJarFilesPanel");
        }
        return tabbedPubJarFilesPanel;
    }

    public TabbedPubStoredStatementPanel getTabbedPubStoredStatementPanel() {
        if (tabbedPubStoredStatementPanel == null) {
            tabbedPubStoredStatementPanel = new TabbedPubStoredStatementPanel();
            editPanels.add(tabbedPubStoredStatementPanel,
                           "tabbedPubStoredStatementPanel");
        }
        return tabbedPubStoredStatementPanel;
    }
	public TabbedPubTriggerPanel getTabbedPubTriggerPanel() {
        if (tabbedPubTriggerPanel == null) {
            tabbedPubTriggerPanel = new TabbedPubTriggerPanel();
            editPanels.add(tabbedPubTriggerPanel,
                           "tabbedPubTriggerPanel");
        }
        return tabbedPubTriggerPanel;
    }
    public TabbedPubStoredStatementsPanel getTabbedPubStoredStatementsPanel() {
        if (tabbedPubStoredStatementsPanel == null) {
            tabbedPubStoredStatementsPanel = new TabbedPubStoredStatementsPanel();
            editPanels.add(tabbedPubStoredStatementsPanel,
                           "tabbedPubStoredStatementsPanel");
        }
        return tabbedPubStoredStatementsPanel;
    }
	public TabbedPubTriggersPanel getTabbedPubTriggersPanel() {
        if (tabbedPubTriggersPanel == null) {
            tabbedPubTriggersPanel = new TabbedPubTriggersPanel();
            editPanels.add(tabbedPubTriggersPanel,
                           "tabbedPubTriggersPanel");
        }
        return tabbedPubTriggersPanel;
    }

    public TabbedPubViewsPanel getTabbedPubViewsPanel() {
        if (tabbedPubViewsPanel == null) {
            tabbedPubViewsPanel = new TabbedPubViewsPanel();
            editPanels.add(tabbedPubViewsPanel, "tabbedPubViewsPanel");
        }
        return tabbedPubViewsPanel;
    }

    public TabbedPubsPanel getTabbedPubsPanel() {
        if (tabbedPubsPanel == null) {
            tabbedPubsPanel = new TabbedPubsPanel();
            editPanels.add(tabbedPubsPanel, "tabbedPubsPanel");
        }
        return tabbedPubsPanel;
    }

    public TabbedTablesPanel getTabbedTablesPanel() {
        if (tabbedTablesPanel == null) {
            tabbedTablesPanel = new TabbedTablesPanel();
            editPanels.add(tabbedTablesPanel, "tabbedTablesPanel");
        }
        return tabbedTablesPanel;
    }
	public TabbedTriggerPanel getTabbedTriggerPanel() {
		if (tabbedTriggerPanel == null) {
			tabbedTriggerPanel = new TabbedTriggerPanel();
			editPanels.add(tabbedTriggerPanel,
						   "tabbedTriggerPanel");
		}
		return tabbedTriggerPanel;
	}
	public TabbedTriggersPanel getTabbedTriggersPanel() {
		if (tabbedTriggersPanel == null) {
			tabbedTriggersPanel = new TabbedTriggersPanel();
			editPanels.add(tabbedTriggersPanel,
						   "tabbedTriggersPanel");
		}
		return tabbedTriggersPanel;
	}
    public TabbedIndexesPanel getTabbedIndexesPanel() {
        if (tabbedIndexesPanel == null) {
            tabbedIndexesPanel = new TabbedIndexesPanel();
            editPanels.add(tabbedIndexesPanel, "tabbedIndexesPanel");
        }
        return tabbedIndexesPanel;
    }

    public TabbedKeysPanel getTabbedKeysPanel() {
        if (tabbedKeysPanel == null) {
            tabbedKeysPanel = new TabbedKeysPanel();
            editPanels.add(tabbedKeysPanel, "tabbedKeysPanel");
        }
        return tabbedKeysPanel;
    }

    public TabbedChecksPanel getTabbedChecksPanel() {
        if (tabbedChecksPanel == null) {
            tabbedChecksPanel = new TabbedChecksPanel();
            editPanels.add(tabbedChecksPanel, "tabbedChecksPanel");
        }
        return tabbedChecksPanel;
    }

    public TabbedViewsPanel getTabbedViewsPanel() {
        if (tabbedViewsPanel == null) {
            tabbedViewsPanel = new TabbedViewsPanel();
            editPanels.add(tabbedViewsPanel, "tabbedViewsPanel");
        }
        return tabbedViewsPanel;
    }

    public TabbedDomainsPanel getTabbedDomainsPanel() {
        if (tabbedDomainsPanel == null) {
            tabbedDomainsPanel = new TabbedDomainsPanel();
            editPanels.add(tabbedDomainsPanel, "tabbedDomainsPanel");
        }
        return tabbedDomainsPanel;
    }

    /**
     * The table panel is also used by newColumn and importColumnHolder through the field, so one
     * of these getters must have run first.
     */
    public TabbedTablePanel getTabbedTablePanel() {
        if (tabbedTablePanel == null) {
            tabbedTablePanel = new TabbedTablePanel();
            editPanels.add(tabbedTablePanel, "tabbedTablePanel");
        }
        return tabbedTablePanel;
    }

    public TabbedViewPanel getTabbedViewPanel() {
        if (tabbedViewPanel == null) {
            tabbedViewPanel = new TabbedViewPanel();
            editPanels.add(tabbedViewPanel, "tabbedViewPanel");
        }
        return tabbedViewPanel;
    }

    public TabbedDatabasePanel getTabbedDatabasePanel() {
        if (tabbedDatabasePanel == null) {
            tabbedDatabasePanel = new TabbedDatabasePanel();
            editPanels.add(tabbedDatabasePanel, "tabbedDatabasePanel");
        }
        return tabbedDatabasePanel;
    }

    /**
     * The publication and alias panels are built with this panel and imageAccess, unlike the other
     * list and object panels.
     */
    public TabbedPublicationPanel getTabbedPublicationPanel() {
        if (tabbedPublicationPanel == null) {
            tabbedPublicationPanel = new TabbedPublicationPanel(this,
                imageAccess);
            editPanels.add(tabbedPublicationPanel, "tabbedPublicationPanel");
        }
        return tabbedPublicationPanel;
    }

    /**
     * Shares the field and the card name "tabbedAliasPanel1" with setSelectedAlias, which creates
     * the panel the same way when needed.
     */
    public TabbedAliasPanel getTabbedAliasPanel() {
        if (tabbedAliasPanel1 == null) {
            tabbedAliasPanel1 = new TabbedAliasPanel(this, imageAccess);
            editPanels.add(tabbedAliasPanel1, "tabbedAliasPanel1");
        }
        return tabbedAliasPanel1;
    }

    public TabbedAliasesPanel getTabbedAliasesPanel() {
        if (tabbedAliasesPanel == null) {
            tabbedAliasesPanel = new TabbedAliasesPanel();
            editPanels.add(tabbedAliasesPanel, "tabbedAliasesPanel");
        }
        return tabbedAliasesPanel;
    }

    /**
     * Creates systemEditPanel1 on first use. finishEdits and saveEdits read that field, and
     * saveEdits needs it to exist.
     */
    public void setSelectedSystem(c8e.cc.e_ domain) {
        selectedSystem = domain;
        if (systemEditPanel1 == null) {
            systemEditPanel1 = new SystemEditPanel(this, imageAccess);
            editPanels.add(systemEditPanel1, "systemEditPanel1");
        }
        systemEditPanel1.setSelectedSystem(selectedSystem);
    }

    public void setSelectedPublication(c8e.cc.s domain) {
        selectedPublication = domain;
    }

    public void setSelectedView(r_ domain) {
        selectedView = domain;
    }

    /**
     * Loads the alias into its panel, creating the panel on first use with the same card name as
     * getTabbedAliasPanel.
     */
    public void setSelectedAlias(p_ domain) {
        selectedAlias = domain;
        if (tabbedAliasPanel1 == null) {
            tabbedAliasPanel1 = new TabbedAliasPanel(this, imageAccess);
            editPanels.add(tabbedAliasPanel1, "tabbedAliasPanel1");
        }
        tabbedAliasPanel1.setAlias(selectedAlias);
    }

	 /**
	  * Each display-option setter stores the flag and rebuilds every open database so the tree
	  * reflects it at once.
	  */
	 public void setShowSystemTables(boolean truth) {
        showSystemTables = truth;
        refreshAllDatabases();
    }

    public void setShowSystemStoredStatements(boolean truth) {
        showSystemStoredStatements = truth;
        refreshAllDatabases();
    }

    public void setShowLocalizedDataRepresentation(boolean truth) {
        showLocalizedDataRepresentation = truth;
        refreshAllDatabases();
    }

  /**
   * Refreshes each open database, then reveals the one holding the selection. It walks a clone
   * because refreshDatabase removes each database from databases and appends it again; walking the
   * live Vector while it changes could skip or repeat entries. The local selectedDatabase is read
   * from selectedDomain before any rebuild.
   */
  public void refreshAllDatabases() {
      c8e.cc.j_ selectedDatabase = selectedDomain.getDatabase();
      Vector db2 = (Vector) databases.
          clone();
      Enumeration elements = db2.elements();
      c8e.cc.j_ database;
      while (elements.hasMoreElements()) {
          database = (c8e.cc.j_) elements.
              nextElement();
          refreshDatabase(database);
      }
      // With no database behind selectedDomain, nothing is revealed.
      if (selectedDatabase != null) {
          revealLocation(locationFor(selectedDatabase));
      }
  }

// Menu system

  public void showPopup(MouseEvent m) {
	  // Shows the selected object's popup menu at the mouse point, but only for meta-down events,
	  // which AWT reports for the right mouse button.
	  JPopupMenu popup = null;
	  if (m.isMetaDown()) {
				// Shifts the point by minus the scroll-bar values. For example, a click at y=500
				// with the vertical bar at 300 places the menu at y=200.
				m.translatePoint(
					treeControl1.getHorizontalScrollBar().getValue() * -1,
					treeControl1.getVerticalScrollBar().getValue() * -1);
				popup = treeControl1PopupMenu();
				if (popup == null) {
				  return;
				}
				// Any running query is stopped before the menu opens.
				stopCurrentlyExecutingQuery();
				try {
				  popup.show(treeControl1, m.getX(), m.getY());
				} catch (RuntimeException e) {
				  return;
				} catch (Exception e) {
				  e.printStackTrace();
				}
	  }
  }

  /**
   * Selecting an index also selects its table and database, then loads it into the index panel
   * with editing turned on only when isAdded() is true.
   */
  public void setSelectedIndex(c8e.cc.s_ domain) {
      selectedIndex = domain;
      setSelectedTable(domain.getTable());

      if (tabbedIndexPanel == null) {
          getTabbedIndexPanel();
      }
      tabbedIndexPanel.setIndex(domain);
      tabbedIndexPanel.setEdits(domain.isAdded());
  }

  /**
   * Same pattern as setSelectedIndex, for a key and the key panel.
   */
  public void setSelectedKey(c8e.cc.o_ domain) {
      selectedKey = domain;
      setSelectedTable(domain.getTable());

      if (tabbedKeyPanel == null) {
          getTabbedKeyPanel();
      }
      tabbedKeyPanel.setKey(domain);
      tabbedKeyPanel.setEdits(domain.isAdded());
  }

  /**
   * Jar files, stored statements and triggers select their database rather than a table.
   */
  public void setSelectedJarFile(c8e.cc.c domain) {
      selectedJarFile = domain;
      setSelectedDatabase(selectedJarFile.getDatabase());

      if (tabbedJarFilePanel == null) {
          getTabbedJarFilePanel();
      }
      tabbedJarFilePanel.setJarFile(selectedJarFile);
  }

  public void setSelectedStoredStatement(c8e.cc.a domain) {
      selectedStoredStatement = domain;
      setSelectedDatabase(selectedStoredStatement.getDatabase());

      if (tabbedStoredStatementPanel == null) {
          getTabbedStoredStatementPanel();
      }
      tabbedStoredStatementPanel.setStoredStatement(selectedStoredStatement);
  }

    public void setSelectedTrigger(c8e.cc.b domain) {
        selectedTrigger = domain;
        setSelectedDatabase(selectedTrigger.getDatabase());

        if (tabbedTriggerPanel == null) {
            getTabbedTriggerPanel();
        }
        tabbedTriggerPanel.setTrigger(selectedTrigger);
    }

  /**
   * Same pattern as setSelectedIndex, for a check and the check panel.
   */
  public void setSelectedCheck(q_ domain) {
      selectedCheck = domain;
      setSelectedTable(domain.getTable());

      if (tabbedCheckPanel == null) {
          getTabbedCheckPanel();
      }
      tabbedCheckPanel.setCheck(domain);
      tabbedCheckPanel.setEdits(domain.isAdded());
  }

  /**
   * The publication setters assign only their own field and, for pub indexes and foreign keys, the
   * parent pub table; they leave selectedDatabase and domainConnection unchanged.
   */
  public void setSelectedPubTable(c8e.cc.l domain) {
      selectedPublicationTable = domain;

      if (tabbedPubTablePanel == null) {
          getTabbedPubTablePanel();
      }
      tabbedPubTablePanel.setPubTable(domain);
  }

  public void setSelectedPubIndex(c8e.cc.e domain) {
      selectedPublicationIndex = domain;
      setSelectedPubTable(domain.getParent());

      if (tabbedPubIndexPanel == null) {
          getTabbedPubIndexPanel();
      }
      tabbedPubIndexPanel.setPubIndex(domain);
  }

  public void setSelectedPubForeignKey(_c domain) {
      selectedPublicationForeignKey = domain;
      setSelectedPubTable(domain.getParent());

      if (tabbedPubForeignKeyPanel == null) {
          getTabbedPubForeignKeyPanel();
      }
      tabbedPubForeignKeyPanel.setPubForeignKey(domain);
  }

  public void setSelectedPubKey(c8e.cc.d domain) {
      selectedPublicationKey = domain;
      if (tabbedPubKeyPanel == null) {
          getTabbedPubKeyPanel();
      }
      tabbedPubKeyPanel.setPubKey(domain);
  }

  public void setSelectedPubCheck(c8e.cc.j domain) {
      selectedPublicationCheck = domain;
      if (tabbedPubCheckPanel == null) {
          getTabbedPubCheckPanel();
      }
      tabbedPubCheckPanel.setPubCheck(domain);
  }

  public void setSelectedPubView(c8e.cc.g_ domain) {
      selectedPublicationView = domain;
      if (tabbedPubViewPanel == null) {
          getTabbedPubViewPanel();
      }
      tabbedPubViewPanel.setPubView(domain);
  }

  public void setSelectedPubAlias(c8e.cc.f domain) {
      selectedPublicationAlias = domain;
      if (tabbedPubAliasPanel == null) {
          getTabbedPubAliasPanel();
      }
      tabbedPubAliasPanel.setPubAlias(domain);
  }

  public void setSelectedPubJarFile(c8e.cc.k domain) {
      selectedPublicationJarFile = domain;
      if (tabbedPubJarFilePanel == null) {
          getTabbedPubJarFilePanel();
      }
      tabbedPubJarFilePanel.setPubJarFile(domain);
  }

  public void setSelectedPubStoredStatement(y_ domain) {
      selectedPublicationStoredStatement = domain;
      if (tabbedPubStoredStatementPanel == null) {
          getTabbedPubStoredStatementPanel();
      }
      tabbedPubStoredStatementPanel.setPubStoredStatement(domain);
  }

    public void setSelectedPubTrigger(_j domain) {
        selectedPublicationTrigger = domain;
        if (tabbedPubTriggerPanel == null) {
            getTabbedPubTriggerPanel();
        }
        tabbedPubTriggerPanel.setPubTrigger(domain);
    }

//{Listeners

  void treeControl1_selectionChanged(GraphSelectionEvent graphSelectionEvent) {
    // Hands a tree selection event to selectionChanged.
    selectionChanged();
  }

  /**
   * Returns true without asking when systemEditPanel1 has auto-save on. Otherwise it shows the
   * c8e.ch.t confirmation near the last mouse position and returns the user's answer.
   * systemEditPanel1 must exist.
   */
  public boolean saveEdits() {
    boolean doSave = true;
      if (systemEditPanel1.getAutoSave() == false) {
        c8e.ch.t confirmEditPanel1 =
          new c8e.ch.t(getFrame(),
                                                  c8e.e.p_.getTextMessage("CV_Conf"),
                                                                          true);
        confirmEditPanel1.moveToMouse(mouseMoveEvent, treeControl1);
        confirmEditPanel1.show();
        doSave = confirmEditPanel1.saveEdits();
      }
      return doSave;
    }

    /**
     * Does nothing until the database panel has been created.
     */
    public void stopCurrentlyExecutingQuery() {
        if (tabbedDatabasePanel != null) {
            tabbedDatabasePanel.stopCurrentlyExecutingQuery();
        }
    }

  /**
   * Waits through domainConnection only when a database is selected.
   */
  public void waitForPreparesToFinish() {
    if (domainConnection != null) {
      domainConnection.waitForPreparesToFinish();
    }
  }

  /**
   * Decides whether the user may leave the current panel. When the system panel is showing, its
   * edits are applied with ok() if saveEdits agrees, and a refusal returns false. Otherwise the
   * visible card is asked: if it has edits and saveEdits agrees, the result of its ok() is
   * returned. With no visible card or no edits the result is true.
   */
  public boolean finishEdits() {
    if ((systemEditPanel1 != null) &&
      (systemEditPanel1.isVisible()))
    {
      if (systemEditPanel1.hasEdits()) {
        if (saveEdits()) {
          systemEditPanel1.ok();
        }
        else {
          return false;
        }
      }
      return true;
    }
    // The cast treats each visible card other than systemEditPanel1 as a TabbedEditPanel.
    TabbedEditPanel currentTabbedPanel = (TabbedEditPanel) getVisible();
    if (currentTabbedPanel != null) {
      if (currentTabbedPanel.hasEdits()) {
        if (saveEdits()) {
          return currentTabbedPanel.tabbedOkCancelPanel.
          okCancelPanel.ok();
        }
        else {
          return false;
        }
      }
    }
    return true;
  }

    /**
     * Redraws the tree's data and rebuilds the menus.
     */
    public void updateTreeView(Vector openObjects, Vector closeObjects) {
        treeControl1.refresh();
        updateMenuBar();
    }

  public void repaintTree() {
    treeControl1.repaint();
  }

    /**
     * Toggles the first selected node between expanded and collapsed; nothing happens when the
     * selection is empty.
     */
    public void toggleTreeLocation() {
    GraphLocation treeLocation;
    GraphLocation[] locations;

    locations = treeControl1.getSelection().getAll();
    if (locations.length == 0) {
      return;
    }

    treeLocation = locations[0];
    treeControl1.toggleExpanded(treeLocation);
  }

    public void deleteColumn() {
    }

    /**
     * Needs both a selected table and a connection. The status text names the table while c8e.ch.c
     * is built with false and the physical connection, and is cleared afterwards.
     */
    public void exportColumnHolder() {
        if ( (selectedTable != null) && (domainConnection != null)) {
            statusBar1.setText(c8e.e.p_.getTextMessage("CV_ExpoFrom0",
                selectedTable.getName()));
            c8e.ch.c dialog = new c8e.ch.c(
                getFrame(),
                false, selectedTable, domainConnection.getPhysicalConnection());
            statusBar1.setText("");
        }
    }

    /**
     * Same as exportColumnHolder, for selectedView.
     */
    public void exportView() {
        if ( (selectedView != null) && (domainConnection != null)) {
            statusBar1.setText(c8e.e.p_.getTextMessage("CV_ExpoFrom0",
                selectedView.getName()));
            c8e.ch.c dialog
                = new c8e.ch.c(
                getFrame(),
                false, selectedView, domainConnection.getPhysicalConnection());
            statusBar1.setText("");
        }
    }

    /**
     * Like exportColumnHolder but passes true, and refreshes the table panel's data views
     * afterwards.
     */
    public void importColumnHolder() {
    if ( (selectedTable != null) && (domainConnection != null)) {
        statusBar1.setText(c8e.e.p_.getTextMessage("CV_ImpoInto0",
            selectedTable.getName()));
        c8e.ch.c dialog = new c8e.ch.c(
            getFrame(),
            true, selectedTable, domainConnection.getPhysicalConnection());
        tabbedTablePanel.refreshDataPanels();
        statusBar1.setText("");
    }
   }

    public void viewDetails() {
        // hide the tree
        splitPanel1.remove(treePanel);
        // validate lays the split panel out again with only the edit area.
        splitPanel1.validate();
    }

    public void viewAll() {
        // show the tree again
        splitPanel1.add(treePanel,
                        new PaneConstraints("treePanel", "treePanel", "Root", 1.0F));
        // Uses the same root constraints as jbInit.
        validate();
    }

    /**
     * Rebuilds the frame menus for selectedDomain: resets the menus, recreates the default Edit
     * menu and moves the object's popup items into it after a separator. Skipped inside an applet,
     * without a frame or selection, or when the object has no menu.
     */
    public void updateMenuBar() {
        if (applet != null) {
            return;
        }
        u frame = (u)getFrame();
        if ( (frame == null) || (selectedDomain == null)) {
            return;
        }
        frame.addAllMenuItems();
        frame.createDefaultEditMenu();
        c8e.ca.p_ menu = selectedDomain.getMenu();
        if (menu == null) {
            return;
        }
        // The menu is told to send its commands to this panel before its items move.
        menu.setMenuReceiver(this);
        JMenu editMenu = frame.getEditMenu();
        Container popupMenu = menu.getPopupMenu();
        editMenu.addSeparator();
        // Adding a component to another container takes it out of its old one, so each add shrinks
        // popupMenu. Taking index 0 until the count reaches 0 moves all items in order: for A, B
        // and C the loop adds A, then B, then C.
        while (popupMenu.getComponentCount() > 0) {
            editMenu.add(popupMenu.getComponent(0));
        }
    }

    /**
     * Puts two File.separator characters in front of each backslash-u pair and appends one
     * separator at the end. With "/" as separator, x followed by backslash, u and four digits
     * becomes x, then //, then the same backslash, u and digits, then a final /.
     */
    public static String escapeUnicodeSequence(String unescapedString) {
        String initialString = unescapedString;
        String escapedString = "";
        int beginPos = initialString.indexOf("\\u");
        while (beginPos != -1) {
            // initialString is cut after each match, so its text before the match starts at 0
            escapedString = escapedString + initialString.substring(0,
                beginPos) + File.separator + File.separator + "\\u";
            // Skips past the two matched characters, so the next search starts after this match.
            initialString = initialString.substring(beginPos + 2);
            beginPos = initialString.indexOf("\\u");
        }
        return escapedString + initialString + File.separator;
    }

  /**
   * Returns the popup of selectedDomain's menu with this panel as its receiver, or null when the
   * object has no menu, in which case showPopup does nothing.
   */
  public JPopupMenu treeControl1PopupMenu() {
    c8e.ca.p_ menu = selectedDomain.getMenu();
    if (menu == null) {
      return null;
    }
    menu.setMenuReceiver(this);
    return menu.getPopupMenu();
  }

  /**
   * selectAll and deselectAll treat the visible card as a bv.
   */
  public void selectAll() {
    bv tableSelector = (bv)getVisible();
    tableSelector.selectAll();
  }
  public void deselectAll() {
    bv tableSelector = (bv)getVisible();
    tableSelector.deselectAll();
  }

  void treeContainer_modelContentChanged(GraphModelEvent
      graphModelEvent) {
    // Saves and reselects the selected table through nameChanged.
    nameChanged();
  }

  void treeControl1_mouseReleased(MouseEvent mouseEvent) {
    // A mouse release may open the popup menu.
    showPopup(mouseEvent);
  }

  /**
   * Throwing VetoException refuses the subfocus change when finishEdits returns false, so the tree
   * keeps its current node and the unsaved edits stay on screen.
   */
  void treeControl1_subfocusChanging(GraphSubfocusEvent graphSubfocusEvent) throws VetoException{
    if (! finishEdits()) {
      throw new VetoException();
    }
  }

  void treeControl1_mouseMoved(MouseEvent m) {
    // Kept so saveEdits can open its dialog near this point.
    mouseMoveEvent = m;
  }

  void treeControl1_mousePressed(MouseEvent mouseEvent) {
    // A double press toggles the expansion of the selected node.
    if (mouseEvent.getClickCount() == 2) {
      toggleTreeLocation();
    }
  }

    /**
     * When a node still holds its placeholder, the placeholder is removed and addChildrenToTree
     * loads the real children from the node's own object. Nodes already loaded are left alone, so
     * each group loads once until it is cleared again.
     */
    void treeControl1_nodeExpanded(TreeEvent event) {
        waitCursor();
        LinkedTreeNode location = (LinkedTreeNode)event.getLocation();
        LinkedTreeNode subfocusNode = (LinkedTreeNode)location.getFirstChild();
        // a child without data is a placeholder; load the real children now
        if (treeContainer.get(subfocusNode) == null) {
            Object pair = treeContainer.get(location);
            // Removing first keeps the placeholder from staying ahead of the new children, where
            // deleteObjectFromUI would still treat the group as unloaded.
            treeContainer.removeChildren(location);
            addChildrenToTree(location, pair);
        }
        defaultCursor();
    }

    /**
     * Chooses by the expanded node's object: list groups fill themselves from their database,
     * table, pub table or publication, and table and pub table nodes get their indexes, keys and
     * checks groups and are then fully expanded. The ifs are separate, so an object that matches
     * several types adds children for each.
     */
    public void addChildrenToTree(GraphLocation domainLocation, Object pair) {
        _a childDomain = (_a) ( (Pair)
                          pair).
            second;
        if (childDomain instanceof c8e.cc.t) {
            c8e.cc.t tableDomain = (c8e.cc.t) childDomain;
            c8e.cc.j_ database2 = tableDomain.getDatabase();
            addTables(database2);
        }
        if (childDomain instanceof c8e.cc.t_) {
            c8e.cc.t_ tableDomain = (c8e.cc.t_) childDomain;
            addGroupsFor(tableDomain);
            // expandAll opens the three new groups at once, so their placeholders are replaced as
            // they expand.
            treeControl1.expandAll(domainLocation);
        }
        if (childDomain instanceof c8e.cc.l) {
            c8e.cc.l pubTableDomain = (c8e.cc.l) childDomain;
            addGroupsFor(pubTableDomain);
            treeControl1.expandAll(domainLocation);
        }
        // Table-level groups reach their table through getParent(), cast to c8e.cc.t_.
        if (childDomain instanceof c8e.cc.__) {
            c8e.cc.__ indexDomain = (c8e.cc.__) childDomain;
            c8e.cc.t_ tableDomain = (c8e.cc.t_) indexDomain.getParent();
            addIndexes(tableDomain);
        }
        if (childDomain instanceof c8e.cc.v_) {
            c8e.cc.v_ keyDomain = (c8e.cc.v_) childDomain;
            c8e.cc.t_ tableDomain = (c8e.cc.t_) keyDomain.getParent();
            addKeys(tableDomain);
        }
        if (childDomain instanceof c8e.cc.d_) {
            c8e.cc.d_ checkDomain = (c8e.cc.d_) childDomain;
            c8e.cc.t_ tableDomain = (c8e.cc.t_) checkDomain.getParent();
            addChecks(tableDomain);
        }
        if (childDomain instanceof c8e.cc.n) {
            c8e.cc.n viewDomain = (c8e.cc.n) childDomain;
            c8e.cc.j_ database2 = viewDomain.getDatabase();
            addViews(database2);
        }
        if (childDomain instanceof c8e.cc.i_) {
            c8e.cc.i_ aliasDomain = (c8e.cc.i_) childDomain;
            c8e.cc.j_ database2 = aliasDomain.getDatabase();
            addAliases(database2);
        }
        // The publications group reloads from the database's publications, and each publication
        // node arrives with its six groups already added.
        if (childDomain instanceof c8e.cc.h) {
            c8e.cc.h pubDomain = (c8e.cc.h) childDomain;
            c8e.cc.j_ database2 = pubDomain.getDatabase();
            addPublications(database2);
        }
        if (childDomain instanceof _f) {
            _f pubTableDomain = (_f) childDomain;
            c8e.cc.s domain = (c8e.cc.s) pubTableDomain.getParent();
            addPubTables(domain);
        }
        if (childDomain instanceof u_) {
            u_ indexDomain = (u_) childDomain;
            c8e.cc.l pubTableDomain = indexDomain.getParentTable();
            addPubIndexes(pubTableDomain);
        }
        if (childDomain instanceof c8e.cc.g) {
            c8e.cc.g keyDomain = (c8e.cc.g)
                childDomain;
            c8e.cc.l pubTableDomain = keyDomain.getParentTable();
            addPubKeys(pubTableDomain);
        }
        if (childDomain instanceof z_) {
            z_ checkDomain = (z_) childDomain;
            c8e.cc.l pubTableDomain = checkDomain.getParentTable();
            addPubChecks(pubTableDomain);
        }
        if (childDomain instanceof c8e.cc.m) {
            c8e.cc.m viewDomain = (c8e.cc.m) childDomain;
            c8e.cc.s domain = (c8e.cc.s) viewDomain.getParent();
            addPubViews(domain);
        }
        if (childDomain instanceof x_) {
            x_ aliasDomain = (x_) childDomain;
            c8e.cc.s domain = (c8e.cc.s) aliasDomain.getParent();
            addPubAliases(domain);
        }
        if (childDomain instanceof x) {
            x jarFilesDomain = (x) childDomain;
            c8e.cc.j_ database2 = jarFilesDomain.getDatabase();
            addJarFiles(database2);
        }
        if (childDomain instanceof c8e.cc.q) {
            c8e.cc.q storedStatementsDomain = (c8e.cc.q)
                childDomain;
            c8e.cc.j_ database2 = storedStatementsDomain.getDatabase();
            addStoredStatements(database2);
        }
        if (childDomain instanceof _h) {
            _h triggerDomain = (_h) childDomain;
            c8e.cc.j_ database2 = triggerDomain.getDatabase();
            addTriggers(database2);
        }
        if (childDomain instanceof r) {
            r pubJarFilesDomain = (r) childDomain;
            c8e.cc.s domain = (c8e.cc.s) pubJarFilesDomain.getParent();
            addPubJarFiles(domain);
        }
        if (childDomain instanceof c8e.cc.v) {
            c8e.cc.v pubStoredStatementsDomain = (c8e.cc.v) childDomain;
            c8e.cc.s domain = (c8e.cc.s) pubStoredStatementsDomain.getParent();
            addPubStoredStatements(domain);
        }
        if (childDomain instanceof _i) {
            _i pubTriggerDomain = (_i) childDomain;
            c8e.cc.s domain = (c8e.cc.s) pubTriggerDomain.getParent();
            addPubTriggers(domain);
        }
    }

}
