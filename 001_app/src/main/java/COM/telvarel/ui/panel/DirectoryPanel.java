/*
 * Shows the file system as a lazily built tree and lets the user choose one directory. Each tree
 * node holds a Pair of icon and FileRoot, and imagePairs maps each FileRoot to its Pair so that a
 * FileRoot can be located in the tree. postInit builds the root and its children, then opens the
 * tree along the starting path and selects the last step. Folders gain children only when
 * expanded, through a null placeholder child. OK, Enter, or a double click on a database node
 * stores the chosen path in directory and closes the enclosing dialog; Cancel closes it with
 * directory still null.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.ui.widgets.GraphTreeView;
import app.explorer.AppSupport;
import app.explorer.FileRoot;
import app.rowset.IconRegistry;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.BasicViewManager;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphSelectionEvent;
import com.borland.jbcl.model.LinkedTreeNode;
import com.borland.jbcl.view.CompositeItemPainter;
import com.borland.jbcl.view.ImageItemPainter;
import com.borland.jbcl.view.SelectableTextItemPainter;
import com.borland.jbcl.view.TreeEvent;
import com.objectspace.jgl.Pair;

import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/** 
    Panel that lets the user pick a directory from a tree.
*/
public class DirectoryPanel extends CloudscapePanel {
    /**
     * Keyed by FileRoot. find depends on each node added to the tree also being put here, as
     * postInit and addSubDirectories do.
     */
    Hashtable imagePairs = new Hashtable();
    IconRegistry imageAccess	= new IconRegistry(null);
    /**
     * The selected node's file and Pair. selectDirectory keeps them in step and swaps the Pair's
     * icon.
     */
    FileRoot selectedDirectory;
    Pair selectedPair;
    String path;
    // value that caller uses to check for actual selection
    String directory;

    XYLayout xYLayout1 = new XYLayout();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    GraphTreeView treeControl1 = new GraphTreeView();
    JLabel locationLabel = new JLabel();
    JLabel directoryLabel = new JLabel();

    /**
     * Uses a fixed XY layout of 331 by 324, with the location and directory labels at the top, the
     * tree in the middle, and OK and Cancel at the bottom right. Key, mouse, selection and tree
     * events reach this panel through the adapter classes.
     */
    void jbInit() throws Exception {
	xYLayout1.setWidth(331);
	xYLayout1.setHeight(324);
	okButton.setMargin(new Insets(2, 0, 2, 0));
	okButton.setLabel(LocaleManager.getTextMessage("CV_Ok"));
	okButton.addKeyListener(new DirectoryPanel_okButton_keyAdapter(this));
	okButton.addActionListener(new DirectoryPanel_okButton_actionAdapter(this));
	cancelButton.setMargin(new Insets(2, 0, 2, 0));
	cancelButton.setLabel(LocaleManager.getTextMessage("CV_Canc"));
	cancelButton.addKeyListener(new DirectoryPanel_cancelButton_keyAdapter(this));
	cancelButton.addActionListener(new DirectoryPanel_cancelButton_actionAdapter(this));
	treeControl1.setEditInPlace(false);
	treeControl1.addKeyListener(new DirectoryPanel_treeControl1_keyAdapter(this));
	locationLabel.setText(LocaleManager.getTextMessage("CV_Loca"));
	treeControl1.addMouseListener(new DirectoryPanel_treeControl1_mouseAdapter(this));
	treeControl1.addSelectionListener(new DirectoryPanel_treeControl1_selectionAdapter(this));
	directoryLabel.setText( LocaleManager.getTextMessage("CV_Temp") );
	treeControl1.addTreeListener(new DirectoryPanel_treeControl1_treeAdapter(this));
	setLayout(xYLayout1);
	add(okButton, new XYConstraints(160, 289, 80, -1));
	add(cancelButton, new XYConstraints(245, 289, 80, -1));
	add(treeControl1, new XYConstraints(12, 75, 312, 200));
	add(locationLabel, new XYConstraints(12, 15, -1, -1));
	add(directoryLabel, new XYConstraints(12, 40, 315, -1));
    }
    public void postInit() {
	// Installs the image-plus-text painter before any node is added.
	treeControl1Init();
	// Find the node that represents
	// the first location- assuming the root here
	FileRoot root = FileRoot.systemRoot();
	Pair pair;
	// The drives root gets the computer icon; any other root gets a folder icon.
	if (root.isDrivesRoot()) {
	    pair = new Pair(imageAccess.getComputerImageCopy(this),root);
	}
	else {
	    pair = new Pair(imageAccess.getFolderImage(this),root);
	}
	imagePairs.put(root, pair);
	// find the path root 
	// and each node beneath it
	GraphLocation rootLocation = treeControl1.setRoot(pair);
	addSubDirectories(rootLocation,root);
	// Each entry of getPathRoots(path) is found in the tree, has its placeholder replaced and is
	// opened. The last one reached becomes the selection; with no entries the root itself is
	// selected.
	Enumeration pathEnum= root.getPathRoots(path).elements();
	treeControl1.expand(rootLocation);
	GraphLocation startLocation = rootLocation;
	while (pathEnum.hasMoreElements()) {
	    startLocation = find((FileRoot)pathEnum.nextElement());
	    expand(startLocation);
	    treeControl1.expand(startLocation);
	}	
	selectInit(startLocation);
    }
    /**
     * Looks up the file's Pair in imagePairs and asks the tree where that Pair sits.
     */
    public GraphLocation find(FileRoot file) {
	Pair pair = (Pair)imagePairs.get(file);
	return treeControl1.find(pair);
    }
    public void treeControl1Init() {
	try {
	    CompositeItemPainter cp = new CompositeItemPainter(
		new ImageItemPainter(treeControl1, 1),
		new SelectableTextItemPainter());
	    BasicViewManager vm = new BasicViewManager(cp, null);
	    treeControl1.setViewManager(vm);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
    /**
     * Updates icons and the label first, then adds the location to the tree's selection.
     */
    public void selectInit(GraphLocation startLocation) {
	selectDirectory(startLocation);
	treeControl1.getSelection().add(startLocation);
    }
    // Adds the subdirectories beneath parentFile
    public void addSubDirectories(GraphLocation parent,FileRoot parentFile) {
	Enumeration children = parentFile.getChildren().elements();
	while (children.hasMoreElements()) {	
	    FileRoot child = (FileRoot) children.nextElement();
	    if ( child.hasServiceProperties() ) {
		Pair pair = new Pair(imageAccess.getDatabaseImage(this),child);
		imagePairs.put(child,pair);
		treeControl1.addChild(parent, pair);
	    }
	    else {
		Pair pair = new Pair(imageAccess.getFolderImage(this),child);
		imagePairs.put(child,pair);
		// Need to add dummy so that expand appears in treeview
		GraphLocation newLocation = treeControl1.addChild(parent, pair);
		treeControl1.addChild(newLocation,null);
	    }
	} 
    }
    /**
     * Populates a folder the first time it is opened. A null first-child value marks the
     * placeholder, so all children are removed and the real subdirectories added. Nodes already
     * populated are left alone, so repeated calls are harmless.
     */
    public void expand(GraphLocation location) {
	Pair parentPair = (Pair)treeControl1.get(location);
	FileRoot parentFile = (FileRoot)parentPair.second;
	LinkedTreeNode child = 
		((LinkedTreeNode)location).getFirstChild();
	Object value = treeControl1.get(child);
	// A null first child is the dummy; replace it with the real subdirectories
	if (value == null) {
	    treeControl1.removeChildren(location);
	    addSubDirectories(location,parentFile);
	}
    }
    /**
     * Sets the closed icon back on the previous plain directory and the open icon on the new one
     * by changing each Pair's first field in place, then shows the new path.
     */
    public void selectDirectory(GraphLocation location) {
	// notify of change in selected node
	if (selectedDirectory != null && selectedDirectory.isPlainDirectory()) {
	    // show closed folder
	    selectedPair.first = imageAccess.getFolderImage(this);
	}
	// change to new node	
	selectedPair = (Pair)treeControl1.get(location);
	selectedDirectory = (FileRoot)selectedPair.second;
	if (selectedDirectory.isPlainDirectory()) {
	    // show open folder
	    selectedPair.first = imageAccess.getFolderOpenImage(this);
	}
	directoryLabel.setText(selectedDirectory.getPath());
    }

    // access
    public String getDirectory() {
	return directory;
    }
    // actions
    public void ok() {
	if (selectedDirectory.isDrivesRoot()) {
	    directory = null;
	}
	else {
	    directory = selectedDirectory.getPath();
	    AppSupport.rememberDirectory(selectedDirectory.getParentPath());
	}
	dispose();
    }
    /**
     * Closes the enclosing window, which must be a JDialog for the cast to succeed.
     */
    public void dispose() {
	((JDialog)getTopLevelAncestor()).dispose();
    }

    /**
     * Focuses the tree and scrolls so the first selected node sits 15 pixels below the top. For
     * example, a node at y 300 scrolls the view to 285. At least one node must be selected.
     */
    public void scrollSubfocus() {
	treeControl1.requestFocus();
	
	// Ensure the subfocus row is well below the top
	GraphLocation location = treeControl1.getSelection().getAll()[0];		
	Point location2 = treeControl1.getNodeRect(location).getLocation();
	location2.translate(0,-15);
	treeControl1.setScrollPosition(location2);

	treeControl1.setSubfocus(location);
    }

    // listeners
    void treeControl1_nodeExpanded(TreeEvent e) {		
	expand(e.getLocation());
    }
    /**
     * An empty selection is ignored; otherwise only the first location is used.
     */
    void treeControl1_selectionChanged(GraphSelectionEvent e) {
	// only multi value in a special format so take location
	GraphLocation[] locations = e.getSelection().getAll();
	if (locations.length == 0) {
	    return;
	}
	selectDirectory(locations[0]);
    }
    /**
     * Only double clicks act. On a database node they confirm the choice; on a folder they toggle
     * it and populate it if needed; on empty space they do nothing.
     */
    void treeControl1_mousePressed(MouseEvent e) {
	if (e.getClickCount() > 1) {
	    // find item at click location
	    GraphLocation location =  treeControl1.hitTest(e.getX(),e.getY());
	    if (location == null) {
		return;
	    }
	    // click on database folder than select the folder
	    if ( ((FileRoot)((Pair)treeControl1.get(location)).second).hasServiceProperties()) {
		okButton_actionPerformed(null);
	    }
	    // expand or contract it as necessary
	    else {
		treeControl1.toggleExpanded(location);
		expand(location);
	    }	
	}
    }
    void okButton_actionPerformed(ActionEvent e) {
	ok();
    }
    void cancelButton_actionPerformed(ActionEvent e) {
	dispose();
    }

    /**
     * Enter on OK confirms and Enter on Cancel closes, just as a button press would.
     */
    void okButton_keyPressed(KeyEvent e) {
	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	    okButton_actionPerformed(null);
	}
    }
    void cancelButton_keyPressed(KeyEvent e) {
	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	    cancelButton_actionPerformed(null);
	}
    }
    /**
     * Enter while the tree has focus confirms the currently selected directory.
     */
    void treeControl1_keyPressed(KeyEvent e) {
	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	    okButton_actionPerformed(null);
	}
    }

    /**
     * path must be stored before postInit runs, because postInit opens the tree along it.
     */
    public DirectoryPanel(String path) {
	this.path = path;
	try {	      
	    jbInit();
	    postInit();
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }
}
