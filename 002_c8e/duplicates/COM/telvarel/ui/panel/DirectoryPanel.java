/*
 * Lets the user pick a directory or database from a lazily loaded tree, with the chosen node's
 * full name shown above it. Each DirectoryNode is shown as a Pair of icon and node, and imagePairs
 * maps the node to its Pair so find can locate it in the tree. postInit sets up the root, loads
 * its children and expands each node on the way to the starting path before selecting the last
 * one. Folders carry a null placeholder child until expand replaces it with real entries. ok
 * stores the result and closes the enclosing JDialog, after which getDirectory returns it.
 */
package COM.telvarel.ui.panel;

import c8e.ce.PathHistory;
import c8e.ce.DirectoryNode;
import c8e.ci.DirectoryImages;
import c8e.e.MessageText;

import com.borland.jbcl.control.TreeControl;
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
 * DirectoryPanel presents a directory selection panel and shows the
 * full name of the selected directory.
 *
 */

public class DirectoryPanel extends CloudscapePanel
{
    Hashtable imagePairs = new Hashtable(); // Maps each directory node to its icon/node Pair
    DirectoryImages imageAccess = new DirectoryImages(null);// Object for getting icons
    String path;                            // Initial path to expand and select

    // These variable keep track of the information
    // about the current selected directory
    DirectoryNode selectedDirectory;
    /**
     * Pair of the current selection; its first field is the icon that selectDirectory swaps
     * between the open and closed folder images.
     */
    Pair selectedPair;

    /**
     * Result of the dialog: null until ok runs, and also null when ok is used on a node that has
     * drives.
     */
    String directory;
    XYLayout xYLayout1 = new XYLayout();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    TreeControl treeControl1 = new TreeControl();
    JLabel locationLabel = new JLabel();
    JLabel directoryLabel = new JLabel();

    //Construct the panel
    public DirectoryPanel(String Path)
    {
        path = Path;
        try
        {
            jbInit();
            postInit();
        }
        catch(Exception e)
        {
			e.printStackTrace();
        }

    }
    //Component initialization
    void jbInit() throws Exception
    {
        // Absolute XY positions inside a fixed 331 by 324 area; the tree occupies the middle with
        // the buttons below it.
        xYLayout1.setWidth(331);
        xYLayout1.setHeight(324);
        okButton.setMargin(new Insets(2, 0, 2, 0));
        okButton.setLabel( MessageText.getTextMessage("CV_Ok") );
        okButton.addKeyListener(new COM.telvarel.ui.panel.DirectoryPanel_okButton_keyAdapter(this));
        okButton.addActionListener(new COM.telvarel.ui.panel.DirectoryPanel_okButton_actionAdapter(this));
        cancelButton.setMargin(new Insets(2, 0, 2, 0));
        cancelButton.setLabel( MessageText.getTextMessage("CV_Canc"));
        cancelButton.addKeyListener(new COM.telvarel.ui.panel.DirectoryPanel_cancelButton_keyAdapter(this));
        cancelButton.addActionListener(new COM.telvarel.ui.panel.DirectoryPanel_cancelButton_actionAdapter(this));
        // Turning off edit in place stops tree entries from being renamed.
        treeControl1.setEditInPlace(false);
        treeControl1.addKeyListener(new COM.telvarel.ui.panel.DirectoryPanel_treeControl1_keyAdapter(this));
        locationLabel.setText( MessageText.getTextMessage("CV_Loca"));
        treeControl1.addMouseListener(new COM.telvarel.ui.panel.DirectoryPanel_treeControl1_mouseAdapter(this));
        treeControl1.addSelectionListener(new COM.telvarel.ui.panel.DirectoryPanel_treeControl1_selectionAdapter(this));
        directoryLabel.setText( MessageText.getTextMessage("CV_Temp"));
        treeControl1.addTreeListener(new COM.telvarel.ui.panel.DirectoryPanel_treeControl1_treeAdapter(this));
        this.setLayout(xYLayout1);
        this.add(okButton, new XYConstraints(160, 289, 80, -1));
        this.add(cancelButton, new XYConstraints(245, 289, 80, -1));
        this.add(treeControl1, new XYConstraints(12, 75, 312, 200));
        this.add(locationLabel, new XYConstraints(12, 15, -1, -1));
        this.add(directoryLabel, new XYConstraints(12, 40, 315, -1));
    }
    //Initialize component
    public void postInit()
    {
        treeControl1Init();
        DirectoryNode rootNode = DirectoryNode.getRoot();
        Pair rootPair;

        // Use the computer icon for the root when it has drives
        if ( rootNode.hasDrives() )
            rootPair = new Pair( imageAccess.getComputer(this), rootNode );
        else
            rootPair = new Pair( imageAccess.getFolder(this), rootNode );

        // The root is registered like every other node so that find can return its location.
        imagePairs.put( rootNode, rootPair );

        // Expand the rootNode
        GraphLocation rootLocation = treeControl1.setRoot( rootPair );
        // The root's children have to be added first, because find relies on each node on the path
        // already being in imagePairs.
        addSubDirectories( rootLocation, rootNode );
        Enumeration nodes =  rootNode.getSubDirectoriesTo(path).elements();

        treeControl1.expand(rootLocation);

        // Expand the nodes from rootNode down to "path"
        GraphLocation tempLocation = rootLocation;
        // For each node on the path, find locates the entry added by the previous step, expand
        // loads its children, and the tree expands it; if the path yields no nodes, the root
        // itself ends up selected.
        while( nodes.hasMoreElements() )
        {
            DirectoryNode node = (DirectoryNode)nodes.nextElement();
            tempLocation = find(node);
            expand(tempLocation);
            treeControl1.expand(tempLocation);
        }

        // Select the last directory in the path (which is the directory to be selected)
        selectInit(tempLocation);
    }

    public GraphLocation find ( DirectoryNode node )
    {
        // Only nodes already added to the tree are in the map, so nodes that have not been loaded
        // yet cannot be found.
        Pair pair = (Pair)imagePairs.get( node );
        return treeControl1.find(pair);
    }

    public void treeControl1Init()
    {
        try
        {
            // A combined painter draws an image part and a selectable text part for each entry; if
            // setup throws, the error is printed and the tree keeps its previous view manager.
            CompositeItemPainter painter =
                new CompositeItemPainter( new ImageItemPainter(treeControl1,1),
                new SelectableTextItemPainter() );
            BasicViewManager myViewer =  new BasicViewManager( painter, null );

            treeControl1.setViewManager( myViewer );
        }
        catch( Exception e)
        {
			e.printStackTrace();
        }
    }

    public void selectInit( GraphLocation location )
    {
        // Updates the icon, label and fields before adding the location to the tree's own
        // selection.
        selectDirectory( location );
        treeControl1.getSelection().add( location );
    }

    public void addSubDirectories( GraphLocation location, DirectoryNode node )
    {
        Enumeration nodes = node.getSubDirectories().elements();
        while( nodes.hasMoreElements() )
        {
            DirectoryNode nextNode = (DirectoryNode)nodes.nextElement();
            // Databases are leaves with the database icon; folders get the folder icon and a
            // placeholder child, so they show as expandable without reading their contents yet.
            if( nextNode.isDatabase() )
            {
                Pair nextDirByName = new Pair( imageAccess.getDatabase(this), nextNode );
                imagePairs.put( nextNode, nextDirByName );
                treeControl1.addChild( location, nextDirByName);
            }
            else
            {
                 Pair nextDirByName = new Pair( imageAccess.getFolder(this), nextNode );
                 imagePairs.put( nextNode, nextDirByName );
                 GraphLocation newLocation = treeControl1.addChild( location, nextDirByName );
                 // Placeholder child so the folder can be expanded; filled in on expand
                 treeControl1.addChild( newLocation, null );
            }
        }
    }

    public void expand( GraphLocation localLocation )
    {
        DirectoryNode node = (DirectoryNode)((Pair)treeControl1.get( localLocation )).second;
        LinkedTreeNode firstChild = ((LinkedTreeNode)localLocation).getFirstChild();
        // A null first child marks the placeholder: it is cleared and the real children are
        // loaded. An already-loaded folder is left alone, so expanding it again adds no duplicate
        // entries.
        if (treeControl1.get(firstChild) == null)
        {
            treeControl1.removeChildren(localLocation);
            addSubDirectories( localLocation, node );
        }
    }

    public void selectDirectory( GraphLocation location )
    {
        // The previously selected standard directory gets its closed folder icon back before the
        // new one is marked open; other nodes keep their own icons.
        if( selectedDirectory != null )
        {
            if( selectedDirectory.isStandardDirectory() )
                selectedPair.first = imageAccess.getFolder(this);
        }

        selectedPair = (Pair)treeControl1.get( location );
        selectedDirectory = (DirectoryNode)selectedPair.second;
        if( selectedDirectory.isStandardDirectory() )
            selectedPair.first = imageAccess.getFolderOpen(this);
        directoryLabel.setText( selectedDirectory.getFullName() );
    }

    public String getDirectory()
    {
        return( directory );
    }

    public void ok()
    {
        // A node with drives gives a null result and leaves the path history unchanged; otherwise
        // its full name becomes the result and its directory path is recorded as the last path.
        // Either way the dialog then closes.
        if( selectedDirectory.hasDrives() )
            directory = null;
        else
        {
            directory = selectedDirectory.getFullName();
            PathHistory.setLastPath(selectedDirectory.getDirectoryPath());
        }

        dispose();
    }

    public void dispose()
    {
        ((JDialog)this.getTopLevelAncestor()).dispose();
    }

    public void scrollSubfocus()
    {
        treeControl1.requestFocus();
        // Needs at least one selected location.
        GraphLocation location =  treeControl1.getSelection().getAll()[0];
        Point p = treeControl1.getNodeRect(location).getLocation();
        // Scrolls to 15 pixels above the entry's top, so an entry at y=200 gives a scroll position
        // of 185 and appears just below the top edge.
        p.translate(0, -15);
        treeControl1.setScrollPosition(p);
        treeControl1.setSubfocus(location);
    }

    void treeControl1_nodeExpanded(TreeEvent e)
    {
        // Expanding an entry from the tree itself loads the real children in place of the
        // placeholder.
        expand(e.getLocation());
    }

    void treeControl1_selectionChanged(GraphSelectionEvent e)
    {
        GraphLocation[] selection = e.getSelection().getAll();
        // An empty selection is ignored, so the last selected directory stays current.
        if (selection.length == 0)
            return;
        selectDirectory(selection[0]);
    }

    void treeControl1_mousePressed(MouseEvent e)
    {
        // Only double clicks act here: a database is accepted at once, a folder toggles its
        // expansion and has its children loaded, and clicks that miss every entry are ignored.
        if (e.getClickCount() > 1)
        {

            GraphLocation hitLocation = treeControl1.hitTest(e.getX(), e.getY());
            if (hitLocation == null)
                return;
            DirectoryNode node = (DirectoryNode)((Pair)treeControl1.get(hitLocation)).second;
            if( node.isDatabase() )
            {
                ok();
            }
            else
            {
      	        treeControl1.toggleExpanded(hitLocation);
	            expand(hitLocation);
            }
        }
    }

    void okButton_actionPerformed(ActionEvent e)
    {
        ok();
    }

    void cancelButton_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    void okButton_keyPressed(KeyEvent e)
    {
        if( e.getKeyCode() == KeyEvent.VK_ENTER)
            ok();
    }

    void cancelButton_keyPressed(KeyEvent e)
    {
        // Enter on Cancel closes the dialog without calling ok, so no new directory is stored.
        if( e.getKeyCode() == KeyEvent.VK_ENTER)
            dispose();
    }

    void treeControl1_keyPressed(KeyEvent e)
    {
        // Enter anywhere in the tree accepts the current selection, just like the OK button.
        if( e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            ok();
        }
    }

}
