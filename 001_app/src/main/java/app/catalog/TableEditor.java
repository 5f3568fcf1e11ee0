/*
 * Tree node over a Table that manages the indexes, keys and check constraints chosen for it and
 * renders them as ADD and DROP script text. init builds three fixed folder children. The indexes,
 * keys and checks lists load from the section engine's rows on first access and stay cached, and
 * only resetKeys can drop one of them. The getNew methods compare the table's own descriptors
 * against these cached nodes. generateScript turns the differences into selected, saved nodes
 * before building the ADD clause, so calling it grows the cached lists.
 */
package app.catalog;

import app.rowset.Row;

import java.util.Enumeration;
import java.util.Vector;

public class TableEditor extends ItemCollectionNode
{
	/**
	 * Stored trimmed by setWhereClause, and an empty value makes getAddClause emit no WHERE line.
	 */
	String whereClause="";
	Vector indexes = null;
	IndexFolder columns;
	Vector keys = null;
	KeysFolder constraints;
	Vector checks = null;
				  
	CheckConstraintNode options;
	
	/**
	 * Only keys can be invalidated, and the next getKeys call reloads them from the engine, while
	 * indexes and checks stay cached.
	 */
	public  void	resetKeys() {keys = null;}
	public	void	init() {
		super.init();
		columns = new IndexFolder(this);
		constraints = new KeysFolder(this);
		options = new CheckConstraintNode(this);
		// Initial capacity 3 matches the three folders added below, and the vector grows one slot
		// at a time after that.
		children = new Vector( 3, 1 );
		
		children.addElement(columns);
		children.addElement(constraints);
		children.addElement(options);

	}

	
	/**
	 * The owner is cast to Table, so a node owned by any other type throws ClassCastException
	 * here.
	 */
	public Table	getRow() {return (Table) super.owner;}
	
	public	void	setTable( Table table ) { setOwner( table );}

    public ConstraintGroup createColumnNode() { return new ColumnsFolder(this );}
    public ConstraintGroup createKeyNode() { return new ParametersNode(this );}

    /**
     * Creates three new group nodes on every call instead of returning the folders made in init.
     */
    public Vector getChildrenOrEmpty() {
			Vector v = new Vector();
			v.addElement(createColumnNode());
			v.addElement(createKeyNode());
			v.addElement(createGroup());
			return v;
		}

public String	getWhereClause() { return whereClause;	}
public void	setWhereClause( String val ) { whereClause = val.trim();	}

/**
 * A saved node lists only its own Table, and an unsaved one takes the list from getTable().
 */
public Vector	getTableList() { 
	if (isSaved()) {
		Vector tables = new Vector();
		tables.addElement( getRow());
		return tables;
	}
					  
	return getTable().getTableNames();
}
	
	public Vector createEmptyList() {
		return new Vector(); 
	}

	 /**
	  * compare selections against columns 'dcRef'
	  */
	public void	validateSelection(NamedObject colNode, Vector columns) {
		Vector selectedColumns = getSelectedItems();

		 // Clears colNode's selection as soon as one column has no selected SchemaRefNode pointing
		 // at that same object. It never sets the selection back to true, and an empty columns
		 // vector leaves it untouched.
		 for (Enumeration e = columns.elements(); e.hasMoreElements();) {
			 Column dc = (Column) e.nextElement();
			 // test this one against all selected
			 boolean result = false;
			 for (Enumeration e2 = selectedColumns.elements();
						e2.hasMoreElements();) {
				 SchemaRefNode selRef = (SchemaRefNode) e2.nextElement();
				 // Identity comparison, so an equal but distinct Column object does not count as
				 // selected.
				 if (dc == selRef.getDcRef()) {
					 result = true;
				 }
			 }
			 if (result == false) {
				colNode.setSelected(false);
				return;
			}
		}
	}
	
	 public Domain getTreeGroup2() { return getTable().getTableSupport();}
	 protected DomainContext	createContext()	{ return DomainContext.createWithTriggerNode2(this);  };

	public void	removeFromParent2() { getTable().removeTable(this); }
	public	String	dropClause() {
		return new StringBuffer("\n   DROP TABLE ").append(getQualifiedName()).toString();
	}
	
	/**
	 * Produces the same text as getDropClause: the DROP TABLE line, then drop clauses for selected
	 * indexes, then for selected foreign-key nodes.
	 */
	public String getDropScript() {
		StringBuffer b = new StringBuffer();
		// drop table, indexes and foreign keys
		b.append(dropClause());
		b.append(dropIndexes());
		b.append(dropKeys());
		return b.toString();
	}
	
	public	String	dropIndexes() {
		StringBuffer b = new StringBuffer();
		
		// The first call loads the indexes, so building drop text can query the engine.
		for (Enumeration e = getIndexes().elements(); e.hasMoreElements();) {
			IndexNode3 node = (IndexNode3) e.nextElement();
			if (node.isSelected()) b.append(node.getDropClause());
		}
		return b.toString();
	}
	public	String	dropKeys() {
		StringBuffer b = new StringBuffer();
					  		
		// Only ForeignKey2 nodes are dropped, so plain PublicationTableNode entries from the
		// regular-key query are skipped even when selected.
		for (Enumeration e = getKeys().elements(); e.hasMoreElements();) {
			PublicationTableNode node = (PublicationTableNode) e.nextElement();
			// here we check for referral only
			if	(node instanceof ForeignKey2 &&
				node.isSelected()) {
				b.append(node.getDropClause());
			}
		}
		return b.toString();
	}
	
	public	String	getDropClause() {
		StringBuffer b = new StringBuffer(dropClause());
		b.append(dropIndexes());
		b.append(dropKeys());
		return b.toString();
	}
	
	/**
	 * addIndex marks each new node enabled, selected and saved, so these nodes appear in later ADD
	 * and DROP text.
	 */
	public	void	addNewIndexes() {
		Vector vec = getNewIndexes();
		 IndexNode3 node = null;
		 if (vec != null) {
			 for (int idx = 0; idx < vec.size(); idx++) {
			 	node = new IndexNode3(this);
			 	node.setIndex((IndexDescriptor2) vec.elementAt(idx));
			 	addIndex(node);
			 }
		 }
	}
	
	public	void	addNewKeys() {
		// only foreign keys get a node here
		Vector vec = getNewForeignKeys();
		 ForeignKey2 node = null;
		 Key nkey = null;
		 if (vec != null) {
			 for (int idx = 0; idx < vec.size(); idx++) {
				 nkey = (Key) vec.elementAt(idx);
			 	// getNewForeignKeys returns a clone of the whole key list when no keys are cached,
			 	// so this check filters out non-foreign keys in that case.
			 	if (nkey instanceof ForeignKey) {
				 	node = new ForeignKey2(this);
				 	node.setReferencedKey((ForeignKey) nkey);
				 	addKey(node);
			 	}
			 }
		 }		
	}
	
	/**
	 * The new nodes must be added first, because getAddClause only walks the cached lists and
	 * would otherwise leave the new descriptors out of the script.
	 */
	public String generateScript() {
		addNewIndexes();
		addNewKeys();
		return getAddClause();
	}

	public	String	addTableClause() {
		return new StringBuffer("\n   ADD TABLE ").append(getQualifiedName()).toString();
	}
	
	public String getAddClause() {
		StringBuffer b = new StringBuffer("");
		b.append(addTableClause());
		b.append(getSelectionText());
		// Example: setWhereClause("  a > 1 ") stores "a > 1", which produces the line WHERE (a >
		// 1) after the selection text.
		if (!getWhereClause().equals("")) b.append(new StringBuffer().append("\n      WHERE (").append(getWhereClause()).append(")").toString());
		
		for (Enumeration e = getIndexes().elements(); e.hasMoreElements();) {
			IndexNode3 node = (IndexNode3) e.nextElement();
			if (node.isSelected()) b.append(node.getAddClause());
		}
		for (Enumeration e = getKeys().elements(); e.hasMoreElements();) {
			PublicationTableNode node = (PublicationTableNode) e.nextElement();
			// here we check for referral only
			if	(node instanceof ForeignKey2 &&
				node.isSelected()) {
					b.append(node.getAddClause());
			}
		}
		return b.toString();
	}
	/**
	 * Returns a new node for the first missing descriptor, or null, and unlike addNewIndexes it
	 * does not add that node to the indexes list.
	 */
	public IndexNode3 getFirstNewIndex() {
		Vector vec = getNewIndexes();
		 IndexNode3 node = null;
		 if (vec != null && vec.size() > 0) {
			node = new IndexNode3(this);
			node.setIndex((IndexDescriptor2) vec.elementAt(0));
		 }
		 return node;
			
	}

	/**
	 * Wraps the first new foreign key in a plain PublicationTableNode without adding it to keys,
	 * and returns null when nothing is new.
	 */
	public PublicationTableNode	getFirstNewConstraint() {
		Vector vec = getNewForeignKeys();
		PublicationTableNode pKeyNode = null;
		 if (vec != null && vec.size()>0) {
			 	pKeyNode = new PublicationTableNode(this);
			 	pKeyNode.setTableRef( (Key) vec.elementAt(0));
		 }
		 return pKeyNode;
	}
	
	public ForeignKey2	getFirstNewForeignKey() {
		ForeignKey2 f = null;
		PublicationTableNode key1 = getFirstNewConstraint();
		if (key1 != null) {
			Key nkey = key1.getTableRef();
			// A ForeignKey2 is built only when the key is a ForeignKey, and otherwise null is
			// returned.
			if (nkey instanceof ForeignKey) {
				f = new ForeignKey2((TableEditor) key1.getDefaultParent());
				f.setReferencedKey((ForeignKey) nkey);
			}
		}
		return f;
	}
	/**
	 * Added nodes count as enabled, selected and saved, like the nodes loaded from the engine.
	 */
	public	void	addIndex(IndexNode3 node) {
		node.setEnabled(true);
		node.setSelected(true);
		node.markSaved();
		getIndexes().addElement(node);
	}
	public	void	removeIndex(IndexNode3 node) {
		getIndexes().removeElement(node);
	}
	public	void	addKey(ForeignKey2 node) {
		node.setEnabled(true);
		node.setSelected(true);
		node.markSaved();
		getKeys().addElement(node);
	}
	public	void	removeKey(ForeignKey2 node) {
		getKeys().removeElement(node);
	}

	
	
	public IndexFolder	getColumns3() {	return columns; }
	public KeysFolder   getConstraints() { return constraints; }
	public CheckConstraintNode   getOptions() { return options; }
	
	public Vector	getIndexes() {
		if (indexes==null) {
			return 	loadIndexes();
		} else return indexes;
	}

	public Vector	loadIndexes() {
		indexes = new Vector();
		// Rows are fetched by getTable()'s id and the owning Table's id, and each indexName is
		// resolved against that Table's own descriptors.
		Enumeration rowEnum = getRow().getSection().getEngine().getPubIndexes(getTable().getId(),getRow().getId()).enumerateRows();
		getRow().getIndexes();
		for (; rowEnum.hasMoreElements();) {
			
			Row indexRow = (Row) rowEnum.nextElement();
			IndexNode3 zNode = new IndexNode3(this);
			// Enabled follows the row's explicit column, and the cast expects that value to be a
			// Boolean.
			zNode.setEnabled((Boolean) indexRow.getValue("explicit"));
			zNode.setSelected(true);
			zNode.markSaved();
			
			// look up the index descriptor by its name
			zNode.setIndex(getRow().findIndex((String) indexRow.getValue("indexName")));
			
			indexes.addElement(zNode);
		}
		return indexes;

	}
	// index descriptors of the table that have no node here yet, or null
	public	Vector	getNewIndexes() {
		// Returns null when the table has no descriptors, a clone of all descriptors when no nodes
		// are cached, and null when the counts match, without comparing entries. Example:
		// descriptors A, B and C with nodes for A and B give [C].
		Vector vec = getRow().getIndexes();
		Vector avec = getIndexes();
		if (vec==null || vec.size()==0) return null;
		if (avec==null || avec.size()==0) return (Vector) vec.clone();
		if (vec.size() == avec.size()) return null;
		Vector indexes = new Vector(vec.size());
		IndexDescriptor2 id = null;
		boolean isFound = false;
		IndexNode3 inode = null;
		for ( int i = 0; i < vec.size(); i ++) {
			id = (IndexDescriptor2) vec.elementAt(i);
			isFound = false;
			for (int j = 0; j < avec.size(); j++) {
				inode = (IndexNode3) avec.elementAt(j);
				// Identity comparison between the descriptor and the node's index.
				if (id == inode.getIndex()) {
					isFound = true;
				}
			}
			if (!isFound) {
				indexes.addElement(id);
			}
		}
		
		return indexes;
	}

	public Vector	getKeys() {
		if (keys==null) {
			return 	loadKeys();
		} else return keys;
	}
	
	/**
	 * Regular keys load first as PublicationTableNode and foreign keys follow as ForeignKey2, so
	 * keys holds both kinds and callers filter with instanceof.
	 */
	public	Vector	loadKeys() {
		keys = new Vector();
		Enumeration rowEnum = getRow().getSection().getEngine().getPubKeys(getTable().getId(),getRow().getId()).enumerateRows();
		// first regular keys
		for (;rowEnum.hasMoreElements();) {
			Row keyRow = (Row) rowEnum.nextElement();
			PublicationTableNode pNode = new PublicationTableNode(this);
			pNode.setSelected(true);
			pNode.markSaved();
			pNode.setTableRef( getRow().findKey(
												(String) keyRow.getValue("keyName") ) );
			keys.addElement(pNode);
		}
		// now foreign keys:
		rowEnum = getRow().getSection().getEngine().getPubForeignKeys(getTable().getId(),getRow().getId()).enumerateRows();
		for (;rowEnum.hasMoreElements();) {
			Row keyRow = (Row) rowEnum.nextElement();
			ForeignKey2 pNode = new ForeignKey2(this);
			pNode.setSelected(true);
			pNode.markSaved();
			pNode.setTableRef( getRow().findKey(
												(String) keyRow.getValue("keyName") ) );
			keys.addElement(pNode);
		}
		return keys;
	}

	// foreign keys of the table that have no node here yet, or null
	public	Vector	getNewForeignKeys() {
		Vector vec = getRow().getKeyList();
		Vector avec = getKeys();
		if (vec==null || vec.size()==0) return null;
		if (avec==null || avec.size()==0) return (Vector) vec.clone();
		// Counts compare all keys against all nodes, regular ones included, before the loop keeps
		// only ForeignKey entries.
		if (vec.size() == avec.size()) return null;
		Vector keys = new Vector(vec.size());
		Key id = null;
		boolean isFound = false;
		PublicationTableNode inode = null;
		
		for ( int i = 0; i < vec.size(); i ++) {
			if (vec.elementAt(i) instanceof ForeignKey) {
			id = (Key) vec.elementAt(i);
			isFound = false;
			for (int j = 0; j < avec.size(); j++) {
				if (avec.elementAt(j) instanceof ForeignKey2) {
						inode = (PublicationTableNode)  avec.elementAt(j);
						if (id == inode.getTableRef()) isFound = true;
				}
			}
			if (!isFound) keys.addElement(id);
			}
		}		
		return keys;
	}

	public	Vector	getForeignKeysOnly() {
		Vector keys = getNewForeignKeys();
		// Decrementing i after a removal re-examines the element that shifted into slot i, and a
		// null result from getNewForeignKeys throws NullPointerException here.
		for (int i = 0; i < keys.size(); i ++) if (!(keys.elementAt(i) instanceof ForeignKey)) { keys.removeElementAt(i--);}
		return keys;
	}

	
	public	Vector	getChecks() {
		if (checks==null) {
			return 	loadChecks();
		} else return checks;
	}

	/**
	 * Each row's checkName is resolved through the owning Table and stored on a selected, saved
	 * PublicationKeyNode.
	 */
	public	Vector	loadChecks() {
		checks = new Vector();
		Enumeration rowEnum = getRow().getSection().getEngine().getPubChecks(getTable().getId(),getRow().getId()).enumerateRows();
		for (;rowEnum.hasMoreElements();) {
			Row checkRow = (Row) rowEnum.nextElement();
			PublicationKeyNode pNode = new PublicationKeyNode(this);
			pNode.setSelected( true );
			pNode.markSaved();
			pNode.setPublicationTable( getRow().findCheck(
											 (	(String) checkRow.getValue("checkName"))) );
			checks.addElement(pNode);
		}
		return checks;
	}
	
	public	void	removeCheck(PublicationKeyNode node) {
		getChecks().removeElement(node);
	}
	
	
	public ObjectNode	getParentTable() { return getRow();	}

	/**
	 * Passes the owning Table to the superclass as the source of the cached items.
	 */
	public void cacheItems(Vector keys) {
		super.cacheItems(getRow(), keys);
	}
	
	
	
}
