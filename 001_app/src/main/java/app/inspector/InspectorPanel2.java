/*
 * Panel that shows one object as an expandable tree of inspector nodes and opens an inspector on
 * the selected node. setObject turns the input into a root node, refreshTree puts it in the model
 * with a null placeholder child, and each expansion replaces a node's children with freshly built
 * ones, so the tree loads lazily. The constructor sets the object first, then builds the widgets,
 * then afterInit attaches the painter and model and refreshes again. The selection listener keeps
 * selectedObject current for the inspect button and the popup menu.
 */
package app.inspector;

import COM.telvarel.ui.panel.CloudscapePanel;

import c8e.e.LocaleManager;
import app.ui.widgets.AutoTextButton;
import app.ui.widgets.GraphTreeView;
import app.rowset.IconRegistry;
import app.dialogs.TextDisplayDialog;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.BasicTreeContainer;
import com.borland.jbcl.model.BasicViewManager;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphSelectionAdapter;
import com.borland.jbcl.model.GraphSelectionEvent;
import com.borland.jbcl.model.LinkedTreeNode;
import com.borland.jbcl.model.SingleGraphSelection;
import com.borland.jbcl.view.TreeEvent;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class InspectorPanel2 extends CloudscapePanel {

	/**
	 * Holds the nodes plus null placeholders; the tree view shows it once resetTree attaches it.
	 */
	BasicTreeContainer model = new BasicTreeContainer();
	Node rootNode;
	/**
	 * Node data of the last selection; left unchanged when the selection becomes empty.
	 */
	Object selectedObject;

	ImageIcon icon = IconRegistry.getInspectIcon(this);

	GraphTreeView tree = new GraphTreeView();
	JPopupMenu popupMenu = new JPopupMenu();
	JMenuItem inspectMenuItem = new JMenuItem();

	JPanel treePanel = new JPanel();
	AutoTextButton inspectButton = new AutoTextButton();
	GridBagLayout layout = new GridBagLayout();
	XYLayout treePanelLayout = new XYLayout();

	public void initUi() throws Exception {

		tree.setEditInPlace(false);
		tree.addSelectionListener(new GraphSelectionAdapter() {
			public void selectionChanged(GraphSelectionEvent event) {
				InspectorPanel2.this.onSelectionChanged(event);
			}
		});

		inspectMenuItem.setLabel(LocaleManager.getTextMessage("CV_Insp"));
		inspectMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				InspectorPanel2.this.onEditClicked(e);
			}
		});

		tree.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				InspectorPanel2.this.onMouseReleased(e);
			}
		});

		tree.addTreeListener(new TreeExpansionHandler(this));

		this.setLayout(layout);

		inspectButton.setPreferredSize(new Dimension(73, 25));
		inspectButton.setIcon(icon);
		inspectButton.setText(LocaleManager.getTextMessage("CV_Insp_215"));
		inspectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				InspectorPanel2.this.onInspectClicked(e);
			}
		});

		treePanel.setLayout(treePanelLayout);

		// Row 0 holds the button panel at its preferred size; row 1 holds the tree, whose weights
		// of 1.0 give it all spare space.
		this.add(treePanel, new GridBagConstraints2(0, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
		this.add(tree, new GridBagConstraints2(0, 1, 1, 1, 1.0d, 1.0d, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		treePanel.add(inspectButton, new XYConstraints(0, 0, -1, -1));

		popupMenu.add(inspectMenuItem);

	}

	public void afterInit() {
		resetTree();
	}

	public void onLoad() {

	}

	public void resetTree() {
		// The view manager with NodePainter makes each cell show its node's display text.
		BasicViewManager vm = new BasicViewManager(new NodePainter());
		tree.setViewManager(vm);
		tree.setModel(model);
		refreshTree();
	}

	public void expandAll() {
		GraphLocation loc = tree.getRoot();
		tree.expandAll(loc);
	}

	public void updateSelection() {

		// Only the first selected location counts; with none selected the previous selectedObject
		// is kept.
		GraphLocation locs[] = tree.getSelection().getAll();

		if (locs.length == 0) {
			return;
		}
		GraphLocation loc = locs[0];
		selectedObject = tree.get(loc);

	}

	public void showText(String text) {
		TextDisplayDialog td = new TextDisplayDialog(this.getJFrame(), LocaleManager.getTextMessage("CV_StatText"), true);
		td.setText(text);
		td.setSize(640, 280);
		IconRegistry.centerComponent(td);
		td.show();
	}

	public void showPopup(MouseEvent event) {
		// In AWT isMetaDown is true for the right mouse button, so only right-button releases open
		// the menu.
		if (event.isMetaDown()) {

			int hOffset = tree.getHorizontalScrollBar().getValue();
			int vOffset = tree.getVerticalScrollBar().getValue();
			// Subtracts the scroll offsets from the event point before the menu is placed;
			// scrolled 30 pixels down, a click at y 100 becomes y 70.
			event.translatePoint(hOffset * -1, vOffset * -1);

			tree.add(popupMenu);
			popupMenu.show(tree, event.getX(), event.getY());

		}
	}

	public void openEditor() {

		// Both the popup item and the button end here, inspecting the node data last recorded by
		// updateSelection.
		new ObjectInspectorLauncher(selectedObject, true, true, this.getFrame());

	}

	public void showRootText() {
		String s = getRootText();
		showText(s);
	}

	public String getRootText() {
		GraphLocation loc = tree.getRoot();
		// Casts the root to BaseNode for toTreeString, so a root set through setRootNode must
		// extend it.
		BaseNode node = (BaseNode) tree.get(loc);
		String s = node.toTreeString();
		return s;
	}

	public void setRootNode(Node node) {
		rootNode = node;
		refreshTree();
	}

	public void setObject(Object object) {
		setObject(object, true);
	}

	/**
	 * An InspectableNode is unwrapped and re-dispatched with inspectableEnabled false, so its
	 * object goes through the factory's other branches, normally becoming a field-by-field
	 * ObjectNode instead of its inspectable view.
	 */
	public void setObject(Object object, boolean inspectableEnabled) {
		if (object instanceof InspectableNode) {
			setObject(((InspectableNode) object).getInspectable(), false);
		} else if (object instanceof Node) {
			setRootNode((Node) object);
		} else {
			rootNode = NodeFactory.createNode(object, inspectableEnabled);
			refreshTree();
		}
	}

	public void refreshTree() {

		// With nothing set, as with the no-argument constructor, a NullNode displaying "this =
		// null" becomes the root.
		if (rootNode == null) {
			rootNode = new NullNode();
		}

		GraphLocation loc = model.setRoot(rootNode);

		// hasChildren builds the child list; when it is non-empty a null child is added only to
		// give the root an expand handle, and onTreeExpand swaps it for the real children.
		if (rootNode.hasChildren()) {
			model.addChild(loc, null);
		}

		SingleGraphSelection selection = new SingleGraphSelection(loc);
		tree.setSelection(selection);
		tree.expand(loc);

	}

	/**
	 * Add children to the tree specified node.
	 */
	public void addChildren(GraphLocation loc, Object obj) {

		// obj is the data at an expanded location; only Node data ever gets a placeholder child,
		// so only Nodes can be expanded and the cast holds.
		Node node = (Node) obj;
		Enumeration e = node.getChildren().elements();
		while (e.hasMoreElements()) {
			Node child = (Node) e.nextElement();

			// Create the child leaf node.
			GraphLocation newLoc = model.addChild(loc, child);

			// If this child node has children, add a placeholder child.
			if (child.hasChildren()) {
				model.addChild(newLoc, null);
			}

		}
	}

	/**
	 * Handle a tree node expansion.
	 */
	public void onTreeExpand(TreeEvent event) {

		// Find the event location.
		LinkedTreeNode loc = (LinkedTreeNode) event.getLocation();

		// The children are built again on every expansion, so values changed since the last
		// one are shown. Grab the node data for the parent.
		Object obj = model.get(loc);

		// Remove all children.
		model.removeChildren(loc);

		// Add the real children.
		addChildren(loc, obj);

	}
	public GraphLocation getSelectedLocation() {
		// Returns null with no selection; collapseSelected and getSelectedObject pass that null
		// straight on to the tree.
		if (tree.getSelection().getCount() == 0) {
			return null;
		} else {
			return tree.getSelection().getAll()[0];
		}
	}
	public void collapseSelected() {
		GraphLocation loc = getSelectedLocation();
		tree.collapse(loc);
	}
	public Object getSelectedObject() {
		GraphLocation loc = getSelectedLocation();
		return tree.get(loc);
	}
	void onTreeEvent(TreeEvent event) {
		onTreeExpand(event);
	}
	void onMouseReleased(MouseEvent e) {
		showPopup(e);
	}
	void onEditClicked(ActionEvent e) {
		openEditor();
	}
	void onSelectionChanged(GraphSelectionEvent event) {
		updateSelection();
	}
	void onInspectClicked(ActionEvent e) {
		openEditor();
	}
	public InspectorPanel2() {

		this(null);
	}
	/**
	 * Any exception during setup is printed and the panel is still constructed, possibly without
	 * all widgets wired.
	 */
	public InspectorPanel2(Object rootObject) {
		try {
			setObject(rootObject);
			initUi();
			afterInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
