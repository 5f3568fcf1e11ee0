/*
 * Shows the database's objects in a tree so the user can choose which go into a publication, and
 * writes those choices back into it. setPublication rebuilds the tree: addTree makes the
 * publication's section the root, and _addDomains walks its children, adding each under its tree
 * group and recursing into constraint groups. Each tree node holds a Pair of icon and domain, and
 * imagePairs maps each domain to its Pair so locationFor can find a parent's node. A domain's
 * modified flag stands for "published": it is set for objects the publication already contains,
 * and saveAvailableSelections reads it to add or remove each object. postInit must run before a
 * publication is set, so the tree has its view manager and model.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.Alias;
import app.catalog.ConstraintGroup;
import app.catalog.DbContainer;
import app.catalog.Domain;
import app.catalog.JarFileScript;
import app.catalog.Publication;
import app.catalog.PublicationFolder;
import app.catalog.Statement2;
import app.catalog.Table;
import app.catalog.Trigger;
import app.catalog.View2;
import app.rallenex.PairBooleanEditor;
import app.rallenex.BooleanCheckboxPainter;
import app.rallenex.NodePainter;
import app.ui.widgets.GraphTreeView;
import app.rowset.IconRegistry;

import com.borland.jbcl.model.BasicTreeContainer;
import com.borland.jbcl.model.BasicViewManager;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphModelAdapter;
import com.borland.jbcl.model.GraphModelEvent;
import com.borland.jbcl.model.LinkedTreeNode;
import com.borland.jbcl.view.CompositeItemEditor;
import com.borland.jbcl.view.CompositeItemPainter;
import com.borland.jbcl.view.ImageItemPainter;
import com.objectspace.jgl.Pair;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

public class PubItemsEditPanel extends EditPanel
{
    Publication pub;
    /**
     * Model behind the tree view; its items are the Pairs stored in imagePairs.
     */
    BasicTreeContainer treeContainer = new BasicTreeContainer();
    /**
     * Fetched from the visual database panel's appContext the first time a publication is set and
     * reused afterwards.
     */
    IconRegistry imageAccess;
	/* 
	 * Maps each domain shown in the tree to its (image, domain) pair.
	 */
	Hashtable imagePairs = new Hashtable();

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	GraphTreeView treeControl1 = new GraphTreeView();

	void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);
		treeControl1.setExpandByDefault(true);
		treeControl1.addModelListener(
		    new GraphModelAdapter() {
		    
		        /* (non-Javadoc)
		         * @see com.borland.jbcl.model.GraphModelAdapter#modelContentChanged(com.borland.jbcl.model.GraphModelEvent)
		         */
		        public void modelContentChanged(GraphModelEvent arg0)
		        {
		            treeControl1_modelContentChanged(arg0);
		        }});
		jPanel2.setLayout(borderLayout2);
		this.add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(treeControl1, BorderLayout.CENTER);
	}

	public void postInit()
	{
		treeControl1Init();
	}

	public void treeControl1Init()
	{
		try
		{
			CompositeItemPainter p2 = new CompositeItemPainter(new BooleanCheckboxPainter(), new NodePainter());
			// Builds a view manager from nested composite painters and an editor that uses
			// PairBooleanEditor, and installs it before the model so items are drawn and edited
			// through it.
			CompositeItemPainter p3 = new CompositeItemPainter(new ImageItemPainter(treeControl1, 1), p2);
			CompositeItemEditor e3 = new CompositeItemEditor(p3, null, new PairBooleanEditor(), 2);
			BasicViewManager vm = new BasicViewManager(p3, e3);
			treeControl1.setViewManager(vm);
			treeControl1.setModel(treeContainer);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void setDomain (Domain item)
	{
		setPublication ((Publication)item);
	}

	private void setPublication (Publication pub)
	{
		this.pub = pub;
		domain = pub;
		//Get the image access only on the first time.
		if (imageAccess == null) imageAccess = getVisualDatabasePanel().appContext;
        // The old tree and map are discarded before the null check, so a null publication leaves
        // an empty tree.
        treeControl1.removeAllItems();	    
		imagePairs = new Hashtable();
		if (this.pub == null) return;
	    addTree();
	    treeControl1.setEditInPlace (true);
	}
	
	public void setEdits(Boolean enable)
	{
	
	}

    /**
     * Prepare the entire tree for the database.
     */
    public void addTree()
    {
        // The tree's root is always the publication's own section, not the whole catalog.
        DbContainer root = pub.getSection();
        addToTree(root);
        // For a new publication the database root is also marked modified.
        if (pub.isInitialState()) root.setModified(true);
    }
    
	/**
	 * Add the children of the domain to the tree.
	 */
	public void _addDomains (Domain domain)
	{
	    try
	    {
            // A domain without children adds nothing.
            Vector array = domain.getChildren();
            if (array == null) return;
            Domain currentItem;
            Enumeration e = array.elements();
            while (e.hasMoreElements())
            {
                currentItem = (Domain)e.nextElement();
                // PublicationFolder children are skipped, and only ConstraintGroup children are
                // descended into, so the children of other containers are not shown.
                if ((currentItem instanceof PublicationFolder)) continue;
                _addToTree(currentItem);
                // The group is added before its children so that they can find its node through
                // locationFor.
                if (currentItem instanceof ConstraintGroup) _addDomains(currentItem);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace(System.out);
        }
	}
	
	/** 
	 * Add domain to the proper group in the tree.
	 */
	public GraphLocation _addToTree (Domain child)
	{
		// Returns null when the child has no tree group or anything fails; the exception is
		// printed rather than passed on, so the walk goes on with the next child.
		GraphLocation loc = null;
		try
		{
	    // pair the node's icon with the domain.
    		Object icon = child.getContext().getImage(getVisualDatabasePanel());
    		Pair image = new Pair (icon, child);
    	
	    	Domain parent = child.getTreeGroup2();
    		
	    	if (parent == null)
	    	{
	    	    throw new Exception("Unknown parent tree group.");
	    	}
	    	loc = _addToTree (child, image, parent);
			
	    }
		catch(Exception ex)
		{
	   		ex.printStackTrace(System.out);
		}
		return loc;
	}


	/**
	 * Add a database icon (root) to the tree, followed by its children.
	 */
	public GraphLocation addToTree(DbContainer database)
	{
	    Pair parentID;
	    GraphLocation loc = null;
	
    	// The root Pair uses the database image and is registered in imagePairs like every other
    	// node, so children can locate it as their parent.
    	parentID = new Pair(imageAccess.getDatabaseImage(this), database);   
		imagePairs.put(database, parentID);
		//Set the root.
		loc = treeContainer.setRoot(parentID);
		_addDomains (database);
		return loc;
	}
	
	public GraphLocation _addToTree (Domain child, Pair image, Domain parent)
	{
		Domain childData;
		GraphLocation loc = null;
		// Registered before insertion so that later children of this domain can find it.
		imagePairs.put(child, image);
		
		//Begin by determining if the item is published.
		childData = (Domain)image.second;
		// Flags are cleared on every rebuild, and modified is set again only for objects the
		// publication contains, so an unsaved earlier check mark does not survive a rebuild.
		childData.clearFlags ();
		if (pub.containsObject (childData))
        {
            childData.setModified (true);
        }
		// A parent that was never added has no Pair, so find is called with null.
		loc = locationFor (parent);
		return treeContainer.addChild(loc, image);
	}

	public GraphLocation locationFor (Domain domain)
	{
		Object obj = imagePairs.get (domain);
		return treeContainer.find(obj);
	}

	/**
	 * Prints each listed domain's name and modified flag to LocaleManager.out.
	 */
	public void statusOfItems()
	{
		Enumeration e;
		Domain item;
		e = imagePairs.keys();
		LocaleManager.out.println("*******************************");
		while (e.hasMoreElements())
		{
			item = (Domain)e.nextElement();
			LocaleManager.out.println(item.getName());
			LocaleManager.out.println("isPublished " + item.isModified());
			LocaleManager.out.println();
		}
	}
	
	void treeControl1_modelContentChanged(GraphModelEvent e)
	{
		LinkedTreeNode wrapper;

		//Maintain the current tree view.
	    treeControl1.repaint();
	    
		// Check changes count as publication edits only for a saved publication.
		if (pub.isInitialState()) return;

		// Only events with change code 17 count, and only for domains that have content.
		if (e.getChange() != 17) return;
		wrapper = (LinkedTreeNode)e.getLocation();
		Pair image = (Pair)treeControl1.get(wrapper);
		Domain current = (Domain)image.second;
		if (!current.hasContent()) return;
		// Marks the publication panel as edited so it can offer to save.
		this.getVisualDatabasePanel().getPublicationPanel().setEdits(true);
	}

	public void saveAvailableSelections ()
	{
		Domain item;
		Enumeration e = imagePairs.keys();
		while (e.hasMoreElements())
		{
			item = (Domain)e.nextElement();

			// Groups and the database root only structure the tree and are never written to the
			// publication.
			if ((item instanceof ConstraintGroup) || (item instanceof DbContainer)) continue;
			if (item instanceof Table)
			{
                if (item.isModified())
                {
					// A checked table is added and selectAll is called on what addTable returns;
					// an unchecked one is removed, as are the other object kinds below.
					pub.addTable((Table)item).selectAll();
                }
				else
					pub.removeTableFor((Table)item);
			}
			else if (item instanceof View2)
            {
                if (item.isModified())
                {
                    pub.addView ((View2)item);
                }
				else
					pub.removeViewFor((View2)item);
			}
			else if (item instanceof Alias)
			{
				if (item.isModified())
				{
					pub.addMethod ((Alias)item);
				}
				else
				{
					pub.removeMethodFor((Alias)item);
				}
			}
			else if (item instanceof JarFileScript)
			{
				if (item.isModified())
				{
					pub.addJarFile ((JarFileScript)item);
				}
				else
				{
					pub.removeJarFileFor((JarFileScript)item);
				}
			}
			else if (item instanceof Statement2)
			{
				if (item.isModified())
				{
					pub.addStorage ((Statement2)item);
				}
				else
				{
					pub.removeStorageFor((Statement2)item);
				}
			}
			else if (item instanceof Trigger)
			{
				if (item.isModified())
				{
					pub.addTrigger ((Trigger)item);
				}
				else
				{
					pub.removeTriggerFor((Trigger)item);
				}
			}
		}
	}

    public PubItemsEditPanel()
    {
        try 
        {
            // jbInit builds the layout and postInit then installs the view manager and model; a
            // failure in either is only printed.
            jbInit();
            postInit();
        } catch (Exception e) 
    	    {
    	    	e.printStackTrace();
    	    }
    }

}
