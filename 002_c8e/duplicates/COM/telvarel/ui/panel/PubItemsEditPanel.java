/*
 * Builds a tree of one database's contents and lets the user mark which items are published.
 * setPublication stores the given object, empties the tree and its lookup table, and calls
 * addTree. addTree makes the database the root, adds six group nodes under it, then adds each
 * table, view, stored statement, trigger, jar file and alias under its matching group. Every node
 * is a Pair of an icon from imageAccess and the item, and imagePairs maps each item to its Pair so
 * locationFor can find a parent's node before a child is added. saveAvailableSelections later
 * walks imagePairs and adds each item to, or removes it from, pub according to its published flag.
 */
package COM.telvarel.ui.panel;

import c8e.cb.f;
import c8e.cb.h;
import c8e.cb.i;
import c8e.cc._a;
import c8e.cc.b;
import c8e.cc.c;
import c8e.cc.h_;
import c8e.cc.j_;
import c8e.cc.p_;
import c8e.cc.r_;
import c8e.cc.s;
import c8e.cc.t_;
import c8e.ci.a;

import com.borland.jbcl.control.TreeControl;
import com.borland.jbcl.model.BasicTreeContainer;
import com.borland.jbcl.model.BasicViewManager;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphModelAdapter;
import com.borland.jbcl.model.GraphModelEvent;
import com.borland.jbcl.view.CompositeItemEditor;
import com.borland.jbcl.view.CompositeItemPainter;
import com.borland.jbcl.view.ImageItemPainter;
import com.objectspace.jgl.Pair;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.JPanel;

public class PubItemsEditPanel extends EditPanel {

	/**
	 * Set only by setPublication, and only with a non-null value; addTree and the methods after it
	 * dereference it, so setPublication must run first.
	 */
	s pub;
	BasicTreeContainer treeContainer = new BasicTreeContainer();
	/**
	 * Fetched from the visual database panel on the first setPublication call and kept after that;
	 * it supplies the icon that is the first element of every Pair.
	 */
	a imageAccess;
	/**
	 * Keys are the items and values the Pairs stored in the tree; it serves both as the parent
	 * lookup for locationFor and as the item list that saveAvailableSelections walks.
	 */
	SimplerHashtable imagePairs = new SimplerHashtable();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	TreeControl treeControl1 = new TreeControl();

	/**
	 * Exceptions are printed, not thrown, so a failure here leaves a partly built panel.
	 */
	public PubItemsEditPanel() {
		try {
			jbInit();
			postInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		treeControl1.setExpandByDefault(true);
		treeControl1.addModelListener(new GraphModelAdapter() {

			// Every model change repaints the tree; some changes also flag the publication as
			// edited.
			public void modelContentChanged(GraphModelEvent e) {
				treeControl1_modelContentChanged(e);
			}
		});
		jPanel2.setLayout(borderLayout2);
		this.add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(treeControl1, BorderLayout.CENTER);
	}

	public void postInit() {
		treeControl1Init();
	}

	/**
	 * The view manager paints each node with the image painter combined with a composite painter,
	 * and the editor reuses that painter. Setting treeContainer as the model is what makes the
	 * nodes added later appear in the control.
	 */
	public void treeControl1Init() {
		try {
			Object expBox = new i();
			Object leaf = new f();
			CompositeItemPainter comp = new CompositeItemPainter((i) expBox,
					(f) leaf);
			ImageItemPainter image = new ImageItemPainter(treeControl1, 1);
			CompositeItemPainter textAndImagePainter = new CompositeItemPainter(
					image, comp);
			CompositeItemEditor editor = new CompositeItemEditor(
					textAndImagePainter, null, new h(), 2);
			BasicViewManager m = new BasicViewManager(textAndImagePainter,
					editor);
			treeControl1.setViewManager(m);
			treeControl1.setModel(treeContainer);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null argument is ignored and keeps the previous tree. The tree and imagePairs are cleared
	 * together so they stay in step; a leftover key would point locationFor at a Pair from an
	 * earlier tree.
	 */
	public void setPublication(s p) {
		if(p == null)
			return;
		pub = p;
		if(imageAccess == null)
			imageAccess = getVisualDatabasePanel().imageAccess;
		treeControl1.removeAllItems();
		imagePairs = new SimplerHashtable();
		addTree();
		treeControl1.setEditInPlace(true);
	}

	public void setEdits(Boolean b) {
	}

	/**
	 * The order matters: addToTree(db) creates the root and every group node first, because each
	 * item finds its group's node through locationFor.
	 */
	public void addTree() {
		j_ db = pub.getDatabase();
		addToTree(db);
		addTables(db);
		addViews(db);
		addStoredStatements(db);
		addTriggers(db);
		addJarFiles(db);
		addAliases(db);
		if(pub.isAdded())
			db.setPublishState(true);
	}

	public GraphLocation addToTree(j_ db) {
		Pair p = new Pair(imageAccess.getDatabase(this), db);
		imagePairs.put(db, p);
		GraphLocation root = treeContainer.setRoot(p);
		addGroupsFor(db);
		return root;
	}

	public GraphLocation addToTree(h_ g, Pair groupPair) {
		return addToTree(g, groupPair, g.getParent());
	}

	/**
	 * In every caller the Pair's second element is the item itself. Its published state is reset,
	 * then set again only if pub lists it, so the checkbox state always reflects the publication
	 * currently loaded.
	 */
	public GraphLocation addToTree(_a item, Pair p, _a parent) {
		imagePairs.put(item, p);
		_a sItem = (_a) p.second;
		sItem.resetPublished();
		if(pub.isItemPublished(sItem))
			sItem.setPublishState(true);
		GraphLocation parentLoc = locationFor(parent);
		return treeContainer.addChild(parentLoc, p);
	}

	/**
	 * Works only for items already put in imagePairs; their parent group or root must therefore be
	 * added before them.
	 */
	public GraphLocation locationFor(_a item) {
		Object key = imagePairs.get(item);
		return treeContainer.find(key);
	}

	public void addTables(j_ db) {
		for(Enumeration e = db.getTables().elements(); e.hasMoreElements();)
			addToTree((t_) e.nextElement());
	}

	public GraphLocation addToTree(t_ item) {
		// The group comes from the item's own getDatabase(), not from the db passed to addTables.
		h_ g = item.getDatabase().getTablesGroup();
		Pair p = new Pair(imageAccess.getTable(this), item);
		return addToTree(item, p, g);
	}

	/**
	 * Each group node uses the same icon as its members; for example, the views group and every
	 * view both use getView.
	 */
	public void addGroupsFor(j_ db) {
		h_ g = db.getTablesGroup();
		Pair p = new Pair(imageAccess.getTable(this), g);
		addToTree(g, p);
		g = db.getViewsGroup();
		p = new Pair(imageAccess.getView(this), g);
		addToTree(g, p);
		g = db.getStoredStatementsGroup();
		p = new Pair(imageAccess.getStoredStatement(this), g);
		addToTree(g, p);
		g = db.getTriggersGroup();
		p = new Pair(imageAccess.getTrigger(this), g);
		addToTree(g, p);
		g = db.getJarFilesGroup();
		p = new Pair(imageAccess.getJarFile(this), g);
		addToTree(g, p);
		g = db.getAliasesGroup();
		p = new Pair(imageAccess.getAlias(this), g);
		addToTree(g, p);
	}

	public void addViews(j_ db) {
		for(Enumeration e = db.getViews().elements(); e.hasMoreElements();)
			addToTree((r_) e.nextElement());
	}

	public GraphLocation addToTree(r_ item) {
		h_ g = item.getDatabase().getViewsGroup();
		Pair p = new Pair(imageAccess.getView(this), item);
		return addToTree(item, p, g);
	}

	public GraphLocation addToTree(c8e.cc.a item) {
		h_ g = item.getDatabase().getStoredStatementsGroup();
		Pair p = new Pair(imageAccess.getStoredStatement(this), item);
		return addToTree(item, p, g);
	}

	public GraphLocation addToTree(b item) {
		h_ g = item.getDatabase().getTriggersGroup();
		Pair p = new Pair(imageAccess.getTrigger(this), item);
		return addToTree(item, p, g);
	}

	public void addStoredStatements(j_ db) {
		for(Enumeration e = db.getStoredStatements().elements(); e.hasMoreElements();)
			addToTree((c8e.cc.a) e.nextElement());
	}

	public void addTriggers(j_ db) {
		for(Enumeration e = db.getTriggers().elements(); e.hasMoreElements();)
			addToTree((b) e.nextElement());
	}

	public void addJarFiles(j_ db) {
		for(Enumeration e = db.getJarFiles().elements(); e.hasMoreElements();)
			addToTree((c) e.nextElement());
	}

	public GraphLocation addToTree(c item) {
		h_ g = item.getDatabase().getJarFilesGroup();
		Pair p = new Pair(imageAccess.getJarFile(this), item);
		return addToTree(item, p, g);
	}

	public GraphLocation addToTree(p_ item) {
		h_ g = item.getDatabase().getAliasesGroup();
		Pair p = new Pair(imageAccess.getAlias(this), item);
		return addToTree(item, p, g);
	}

	public void addAliases(j_ db) {
		for(Enumeration e = db.getAliases().elements(); e.hasMoreElements();)
			addToTree((p_) e.nextElement());
	}

	/**
	 * Prints the name and published flag of each recorded item, in the key order of imagePairs,
	 * including groups and the database.
	 */
	public void statusOfItems() {
		Enumeration keys = imagePairs.keys();
		c8e.e.p_.out.println("*******************************");
		while(keys.hasMoreElements()) {
			_a f = (_a) keys.nextElement();
			c8e.e.p_.out.println(f.getName());
			c8e.e.p_.out.println("isPublished " + f.isPublished());
			c8e.e.p_.out.println();
		}
	}

	void treeControl1_modelContentChanged(GraphModelEvent e) {
		treeControl1.repaint();
		// Only when pub reports isSaved and the event's change code equals 17 is the tabbed
		// publication panel flagged as edited; any other change only repaints.
		if(pub.isSaved()
				&& (e.getChange() == 17))
			getVisualDatabasePanel().getTabbedPublicationPanel().setEdits(true);
	}

	public void saveAvailableSelections() {
		Enumeration keys = imagePairs.keys();
		while(keys.hasMoreElements()) {
			_a item = (_a) keys.nextElement();
			// Group nodes and the database root are skipped; each other item is added to pub or
			// removed from it according to isPublished, and an added table also gets all its
			// columns included.
			if((item instanceof h_) || (item instanceof j_))
				continue;
			if(item instanceof t_) {
				if(item.isPublished())
					pub.addTable((t_) item).setAllColumnsIncluded();
				else
					pub.removeTable((t_) item);
			} else if(item instanceof r_) {
				if(item.isPublished())
					pub.addView((r_) item);
				else
					pub.removeView((r_) item);
			} else if(item instanceof p_) {
				if(item.isPublished())
					pub.addAlias((p_) item);
				else
					pub.removeAlias((p_) item);
			} else if(item instanceof c) {
				if(item.isPublished())
					pub.addJarFile((c) item);
				else
					pub.removeJarFile((c) item);
			} else if(item instanceof c8e.cc.a) {
				if(item.isPublished())
					pub.addStoredStatement((c8e.cc.a) item);
				else
					pub.removeStoredStatement((c8e.cc.a) item);
			} else if((item instanceof b)) {
				if(item.isPublished())
					pub.addTrigger((b) item);
				else
					pub.removeTrigger((b) item);
			}
		}
	}
}
