/*
 * Models a node in a catalog tree. Each node holds a name, a generated id, an optional child
 * vector, a lifecycle state, a context built on first use and an attribute table keyed by integer
 * field codes, also built on first use. Ancestor lookups such as getSection climb through
 * getTreeGroup2, which here prints a trace and returns getDefaultParent (null), so without an
 * override the climb stops after this object. collectInto gathers output text depth-first through
 * getChildList, adding prefix or suffix text according to state. quoteIdentifier decides whether
 * an SQL identifier can stay bare, using a static reserved-word table whose first slot comes from
 * the first connection that reaches the check.
 */
package app.catalog;

import app.rowset.CatalogConnection;
import c8e.e.LocaleManager;
import java.io.Serializable;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Domain implements Serializable  {

	protected String name;
	/**
	 * Set from labelCounter when the instance is created, so each object gets the next decimal
	 * string ("1", "2", ...), independent of idCounter.
	 */
	protected String id = nextIdString();

	protected Vector children;
	protected static int idCounter = 0;
	protected static int labelCounter = 0;

	// state meanings
	public static final int STATE_SAVED = 1;
	public static final int STATE_NEW = 2;
	public static final int STATE_SUSPENDED = 3;
	public static final int STATE_REMOVED = 4;
	public static final int STATE_DISCARDED = 5;

	/**
	 * Synchronized on the class, so concurrent callers never receive the same number.
	 */
	protected static final synchronized int nextId() {
		return ++idCounter;
	}

	protected static final synchronized String nextIdString() {
		return Integer.toString(++labelCounter);
	}

	/**
	 * Static initializers run in textual order after idCounter is set to 0, so firstId is 1 and
	 * secondId is 2.
	 */
	public static final int firstId = nextId();

	public static final int secondId = nextId();

	protected void init() {
	}

	/**
	 * init is an overridable hook called from the constructor, so an override runs before the
	 * subclass's own field initializers.
	 */
	public Domain() {
		init();
	}

	public Domain(String name) {
		// Chaining to this() runs init before the name is assigned.
		this();
		this.name =name;

	}

	public void setChildren(Vector newChildren) {
		children = newChildren;
	}

	public Vector getChildren() {
		return children;
	}

	public Domain getTreeGroup2() {
		// The exception is thrown and caught here only to print a stack trace to System.out; the
		// caller still gets getDefaultParent().
		try {
			throw new Exception("Abstract function getTreeGroup() in Domain.java");
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
		return getDefaultParent();
	}

	public Domain getDefaultParent() {
		return null;
	}

	protected DomainContext context;

	public DomainContext getContext() {
		// The context is created on the first request and cached; dispose clears it, so the next
		// call builds a new one.
		if (context == null) {
			context = createContext();
		}
		return context;
	}

	protected DomainContext createContext() {
		return DomainContext.createWithDomainIconAdapter2(this);
	}

	public boolean isAttached() {
		// A DomainGroup always counts as attached; any other object counts as attached only once a
		// child vector has been set.
		if (children == null && !(this instanceof DomainGroup)) {
			return false;
		} else {
			return true;
		}
	}

	public void removeFromParent2() {
		try {
			throw new Exception("Abstract function removeFromParent() in Domain.java");
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	public void dispose() {
		if (context != null) {
			try {
				// A failure while disposing the context is logged with the name, and the context
				// is still cleared afterwards.
				context.dispose();
			} catch (Exception e) {
				System.out.println("Error in domain object " + getName());
				e.printStackTrace();
			}
			context = null;
		}
		if (children != null) {
			// Recurses over the stored children vector rather than getChildList.
			disposeChildren(children.elements());
		}
	}

	protected void disposeChildren(Enumeration e) {
		while (e.hasMoreElements()) {
			Object childElement = (Object) e.nextElement();
			// Elements that are not Domain objects are skipped rather than cast.
			if (childElement instanceof Domain) {
				Domain child = (Domain) childElement;
				child.dispose();
			}
		}
	}

	public DbContainer getSection() {
		Domain tg = this;
		// Climbs until an instance of the wanted type is found or the parent is null; casting null
		// returns null, so a missing ancestor yields null.
		while (!(tg instanceof DbContainer) && tg != null) {
			tg = tg.getTreeGroup2();
		}
		return (DbContainer) tg;
	}

	public View2 getParagraph() {
		Domain tg = this;
		while (!(tg instanceof View2) && tg != null) {
			tg = tg.getTreeGroup2();
		}
		return (View2) tg;
	}

	public Publication getTable() {
		Domain tg = this;
		while (!(tg instanceof Publication) && tg != null) {
			tg = tg.getTreeGroup2();
		}
		return (Publication) tg;
	}

	public Table getRow() {
		Domain tg = this;
		while (!(tg instanceof Table) && tg != null) {
			tg = tg.getTreeGroup2();
		}
		return (Table) tg;
	}

	public TableEditor getBody() {
		Domain tg = this;
		while (!(tg instanceof TableEditor) && tg != null) {
			tg = tg.getTreeGroup2();
		}
		return (TableEditor) tg;
	}

	public void onPrepare() {
	}



	////////////////////////////////////////////////////////////////////////////
	// Output methods
	//

	public DomainGroup createGroup() {
		return new DomainGroupImpl(this);
	}

	// Collects the text of the children and then of this object into out.
	//
	public void collectInto(Vector out) {
		// Children are emitted before this object's own text. SAVED and DISCARDED objects add no text
		// of their own.
		collectChildren(out);
		// onPrepare runs after the children have been collected and before this object's own text
		// is read, so an override can prepare what getPrefixText or getSuffixText return.
		onPrepare();

		switch (state) {
			case STATE_SUSPENDED:
			case STATE_NEW:
				addPrefixText(out);
				break;
			case STATE_REMOVED:
				addSuffixText(out);
				break;
		}
	}

	protected void addPrefixText(Vector out) {
		// A null prefix adds nothing, so the base class, which returns null, never adds text.
		if (getPrefixText() != null) {
			out.addElement(getPrefixText());
		}
	}

	protected void addSuffixText(Vector out) {
		if (getSuffixText() != null) {
			out.addElement(getSuffixText());
		}
	}

	public String getSuffixText() {
		return null;
	}

	public String getPrefixText() {
		return null;
	}

	public Object getContextData() {
		// getContext creates the context when missing, so the null branch is taken only when
		// createContext returns null.
		DomainContext context = getContext();
		if (context == null) {
			return null;
		} else {
			return context.createDescriptor();
		}
	}

	public Object setContextData(Object d) {
		DomainContext context = getContext();
		if (context == null) {
			return null;
		} else {
			return context.addActionListener(d);
		}
	}

	public Object removeContextData(Object d) {
		DomainContext context = getContext();
		if (context == null) {
			return null;
		} else {
			return context.removeActionListener(d);
		}
	}

	public Vector getChildrenOrEmpty() {
		Vector domains = getChildren();
		if (domains == null) {
			// The empty vector is new on each call and is not stored, so adding to it does not
			// give this object children.
			domains = new Vector(1, 1);
		}
		return domains;
	}

	public String getDisplayName() {
		return getName();

	}

	public String toDisplayString() {
		// String concatenation turns null into "null", so the base class returns "null\n\nnull".
		return getPrefixText() + "\n" + "\n" + getSuffixText();
	}

	/**
	 * Every object starts as NEW; setState below decides how later values combine with it.
	 */
	public int state = STATE_NEW;

	
	public final boolean isNotNew() {
		return state != STATE_NEW;
	}
	
	public final boolean isClean() {
		return isInitialState();
	}

	public final boolean isInitialState() {
		return state == STATE_NEW;
	}

	public final boolean isSaved() {
		return state == STATE_SAVED;
	}

	public boolean isRemoved() {
		return state == STATE_REMOVED;
	}

	public final boolean isDiscarded() {
		return state == STATE_DISCARDED;
	}
	public void onReset() {
	}

	public Vector items = new Vector();
	public Vector extras = new Vector();

	public void collectChildren(Vector out) {
		Vector v = getChildList();
		Enumeration e = v.elements();
		while (e.hasMoreElements()) {
			// Each child-list element is cast to Domain, so a non-Domain element throws
			// ClassCastException; the base getChildList is empty, so nothing recurses without an
			// override.
			Domain d = (Domain) e.nextElement();
			d.collectInto(out);
		}
	}

	public Vector getChildList() {
		return new Vector();
	}

	public String getName() {
		return name;
	}
        
        
        public String getUpperName() {
            // Throws NullPointerException when no name has been set.
            return getName().toUpperCase();
            
        }

	public String quoteName(CatalogConnection conn) {
		return quoteIdentifier(name, conn);
	}

	/**
	 * Each entry starts and ends with a comma so that a search for ",NAME," matches whole words
	 * only; for example ",AT," does not match inside ",AUTHORIZATION,". Slot 0 stays null until
	 * quoteIdentifier fills it.
	 */
	static public String[] reservedWords = {
		null
		, ",ABSOLUTE,ACTION,ADD,ALL,ALLOCATE,ALTER,AND,ANY,ARE,AS,ASC,"
		, ",ASSERTION,AT,AUTHORIZATION,AVG,"
		, ",BEGIN,BETWEEN,BIT,BIT_LENGTH,BOTH,BY,"
		, ",CASCADE,CASCADED,CASE,CAST,CATALOG,CHAR,CHARACTER,CHAR_LENGTH,"
		, ",CHARACTER_LENGTH,CHECK,CLOSE,COALESCE,COLLATE,COLLATION,"
		, ",COLUMN,COMMIT,CONNECT,CONNECTION,CONSTRAINT,CONSTRAINTS,CONTINUE,"
		, ",CONVERT,CORRESPONDING,COUNT,CREATE,CROSS,CURRENT,"
		, ",CURRENT_DATE,CURRENT_TIME,CURRENT_TIMESTAMP,CURRENT_USER,CURSOR,"
		, ",DATE,DAY,DEALLOCATE,DEC,DECIMAL,DECLARE,DEFAULT,DEFERRABLE,"
		, ",DEFERRED,DELETE,DESC,DESCRIBE,DESCRIPTOR,DIAGNOSTICS,"
		, ",DISCONNECT,DISTINCT,DOMAIN,DOUBLE,DROP,"
		, ",ELSE,END,END-EXEC,ESCAPE,EXCEPT,EXCEPTION,"
		, ",EXEC,EXECUTE,EXISTS,"
		, ",EXTERNAL,EXTRACT,"
		, ",FALSE,FETCH,FIRST,FLOAT,FOR,FOREIGN,FOUND,FROM,FULL,"
		, ",GET,GLOBAL,GO,GOTO,GRANT,GROUP,"
		, ",HAVING,HOUR,"
		, ",IDENTITY,IMMEDIATE,IN,INDICATOR,INITIALLY,INNER,INPUT,"
		, ",INSENSITIVE,INSERT,INT,INTEGER,INTERSECT,INTERVAL,INTO,IS,"
		, ",ISOLATION,JOIN,KEY,"
		, ",LANGUAGE,LAST,LEADING,LEFT,LEVEL,LIKE,LOCAL,LOWER,"
		, ",MATCH,MAX,MIN,MINUTE,MODULE,MONTH,"
		, ",NAMES,NATIONAL,NATURAL,NCHAR,NEXT,NO,NOT,NULL,"
		, ",NULLIF,NUMERIC,"
		, ",OCTET_LENGTH,OF,ON,ONLY,OPEN,OPTION,OR,"
		, ",ORDER,OUTER,OUTPUT,OVERLAPS,"
		, ",PAD,PARTIAL,POSITION,PRECISION,PREPARE,PRESERVE,PRIMARY,"
		, ",PRIOR,PRIVILEGES,PROCEDURE,PUBLIC,"
		, ",READ,REAL,REFERENCES,RELATIVE,RESTRICT,REVOKE,RIGHT,ROLLBACK,ROWS,"
		, ",SCHEMA,SCROLL,SECOND,SECTION,SELECT,SESSION,SESSION_USER,SET,"
		, ",SIZE,SMALLINT,SOME,SPACE,SQL,SQLCODE,SQLERROR,SQLSTATE,"
		, ",SUBSTRING,SUM,SYSTEM_USER,"
		, ",TABLE,TEMPORARY,THEN,TIME,TIMESTAMP,TIMEZONE_HOUR,TIMEZONE_MINUTE,"
		, ",TO,TRAILING,TRANSACTION,TRANSLATE,TRANSLATION,TRIM,TRUE,"
		, ",UNION,UNIQUE,UNKNOWN,UPDATE,UPPER,USAGE,USER,USING,"
		, ",VALUE,VALUES,VARCHAR,VARYING,VIEW,"
		, ",WHEN,WHENEVER,WHERE,WITH,WORK,WRITE,"
		, ",YEAR,ZONE,"
	};

	// Returns the name unchanged when it is an upper-case identifier that is not
	// a reserved word; otherwise returns it quoted for the connection.
	public static String quoteIdentifier(String name, CatalogConnection conn) {
		char[] cs = name.toCharArray();

		// Only names equal to their upper-case form can be returned bare; a name such as "Order"
		// always goes to quoting.
		if (name.toUpperCase().equals(name)) {
			boolean okay = true;
			for (int i = 0; i < cs.length; i++) {
				char c = cs[i];
				if (c >= 'A' && c <= 'Z') {
					continue;
				}
				// Letters are allowed anywhere, but digits and underscores only after the first
				// character: "ORDER_2" passes, "2X" and "_X" do not.
				if (i > 0 && (c == '_' || (c >= '0' && c <= '9'))) {
					continue;
				}
				okay = false;
				break;
			}

			if (okay) {
				// The first slot is filled only once, from whichever connection is passed on the
				// first call, and later calls reuse it. Leading and trailing commas are added so
				// the driver's list can take part in the comma-delimited search.
				if (reservedWords[0] == null) {
					reservedWords[0] = "," + conn.getSqlKeywords() + ",";
				}
				for (int i = 0; i < reservedWords.length; i++) {
					// For example "ORDER" is found as ",ORDER," and gets quoted, while "ORDERS" is
					// returned bare unless the driver's list contains it.
					if (reservedWords[i].indexOf("," + name.toUpperCase() + ",") >= 0) {
						okay = false;
						break;
					}
				}
			}
			if (okay) {
				return name;
			}
		}

		StringBuffer out = new StringBuffer();
		String start = conn.getIdentifierQuote(true);
		String end = conn.getIdentifierQuote(true);
		// When the opening and closing quotes match, each embedded quote character is doubled, so
		// a"b becomes "a""b".
		if (start.equals(end)) {
			String quote = start;
			if (quote.equals("\"")) {
				out.append('"');
				for (int i = 0; i < cs.length; i++) {
					char c = cs[i];
					out.append(c);
					if (c == '"') {
						out.append('"');
					}
				}
				out.append('"');
			} else if (quote.length() == 1) {
				char quoteChar = quote.charAt(0);
				out.append(quoteChar);
				for (int i = 0; i < cs.length; i++) {
					char c = cs[i];
					out.append(c);
					if (c == quoteChar) {
						out.append(quoteChar);
					}
				}
				out.append(quoteChar);
			} else {
				int index = name.indexOf(quote);
				out.append(quote);
				out.append(name.substring(0, index));
				out.append(quote);
				out.append(name.substring(index));
			}
		} else {
			// Distinct opening and closing quotes wrap the name without any escaping.
			out.append(start);
			out.append(name);
			out.append(end);
		}

		return out.toString();
	}

	public void setName(String newName) {
		// An equal name returns early; a null newName throws NullPointerException.
		if (newName.equals(name)) {
			return;
		}
		name = newName;
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		// Compares references, so an equal but distinct string is still assigned; either way id
		// ends up equal to newId.
		if (newId == id) {
			return;
		}
		id = newId;
	}

	public Object[][] toTable() {
		Vector v = getChildList();
		int vsize = 2;
		int size = v.size();
		// Each row has two cells, and both hold the same child element; the base getChildList is
		// empty, so the base class returns zero rows.
		Object[][] data = new Object[size][vsize];
		for (int i = 0; i < size; i++) {
			for (int j = 0; j < vsize; j++) {
				data[i][j] = v.elementAt(i);
			}
		}
		return data;
	}

	public int getState() {
		return state;
	}

	// Removing a new object discards it, removing a saved one marks it removed;
	// otherwise the state only moves to a higher value.
	public void setState(int newState) {

		// SAVED always wins: it is set here and the max below keeps it, since 1 > 1 is false.
		// REMOVED from NEW gives DISCARDED (5, and max(4,5) stays 5); REMOVED from SAVED gives
		// REMOVED (4).
		if (newState == Domain.STATE_SAVED) {
			// SAVED is forced here, so markSaved takes effect from any state, even DISCARDED.
			state = STATE_SAVED;
		}
		if (newState == Domain.STATE_REMOVED) {
			if (state == Domain.STATE_NEW) {
				state = STATE_DISCARDED;
			} else if (state == Domain.STATE_SAVED) {
				state = STATE_REMOVED;
			}
		}
		// For any other request the higher number wins: SUSPENDED (3) to REMOVED gives 4, but NEW
		// (2) requested while SUSPENDED (3) leaves 3.
		state = (newState > this.state) ? newState : this.state;
	}

	public void markSaved() {
		setState(STATE_SAVED);
	}

	public void markRemoved() {
		setState(STATE_REMOVED);
	}

	boolean enabled = true;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

    public String toString() {
        return getName();
    }

    public boolean isDisplayable() { return false; }

	public String getCaption() {
		return "";
	}

	boolean modified = false;
    public boolean isModified() {
        return modified;
    }
    public void setModified(boolean modified) {
        this.modified =  modified;
    }

    boolean selected = false;
    boolean dirtyFlag = false;
    /**
     * Besides modified, this is the only place in the class that touches selected and dirtyFlag.
     */
    public void clearFlags() {
        this.modified = false;
        this.selected = false;
        this.dirtyFlag = false;
    }

    public boolean isChanged() {
        return isModified();
    }

    public boolean isChangedCheck() {
        return isModified();
    }

    public boolean hasContent() {
		Vector domains = getChildren();
		// A leaf that is not a group counts as having content. A group with no children does not.
		// Otherwise the result is true when at least one child has content, and every child is
		// still asked.
		if (!(this instanceof DomainGroup) && (domains == null || domains.size() == 0)) {
			return true;
		}
		if (domains != null && domains.size() > 0) {
			boolean ret = false;
			for (int i=0; i<domains.size(); i++) {
				if (((Domain)domains.elementAt(i)).hasContent()) {
					ret = true;
				}
			}
			return ret;
		}
		return false;
    }


	/**
	 * Holds the state recorded by suspendState or resumeState for restoreState to reapply.
	 */
	private int savedState = Domain.STATE_NEW;
	public void suspendState() {
		// The state is saved only when it is neither SUSPENDED nor NEW, so a repeated suspend does
		// not overwrite the saved value with SUSPENDED.
		if ((getState() != STATE_SUSPENDED) && (getState() != STATE_NEW)) {
			savedState = getState();
			// From SAVED this yields SUSPENDED. From REMOVED (4) or DISCARDED (5) the state is
			// recorded, but the max in setState keeps the higher value, so isSuspended stays
			// false.
			setState(Domain.STATE_SUSPENDED);
		}
	}
	public void resumeState() {
		if (getState() != STATE_NEW) {
			// savedState is overwritten here as well. Requesting NEW lowers SAVED (1) to NEW, but
			// leaves SUSPENDED, REMOVED and DISCARDED unchanged because setState keeps the higher
			// value.
			savedState = getState();
			setState(Domain.STATE_NEW);
	
		}
	}
	public void restoreState() {
                
		if (isSuspended()) {
			// A saved SAVED is forced back. A saved REMOVED or DISCARDED exceeds SUSPENDED (3), so
			// it also wins.
			setState(savedState);
		}
	}
	public boolean isSuspended() {
		return getState() == STATE_SUSPENDED;
	}

    protected void removeNonDirty() {
        Vector domains = getChildList();
        if (domains == null || domains.size() == 0) {
            return;
        }
        Domain domain = null;
        for (int i=0; i<domains.size(); i++) {
            domain = (Domain) domains.elementAt(i);
            if (!domain.isSaved()) {
                domains.removeElementAt(i);
                // Stepping the index back keeps the element that shifted into the freed slot. For
                // [NEW, SAVED], the NEW entry is removed at 0, the index returns to 0 and the
                // SAVED entry is kept.
                i--;
            }
        }
    }

	private Hashtable fieldValues = null;
	public final Hashtable getAttributes() {
		// The table is created on first access, so callers never see null; keys are Integer field
		// codes.
		if (fieldValues == null) {
			fieldValues = new Hashtable();
		}
		return fieldValues;
	}

	protected boolean locked = false;
	public void setLocked(boolean lock) {
		locked = lock;
	}



	public void clearAttributes() {
		Hashtable hash = getAttributes();
		hash.clear();

	}
	public boolean hasAttribute(int fieldCode) {
		Hashtable hash = getAttributes();
		return hash.containsKey(new Integer(fieldCode));
	}
	public Object getAttribute(int fieldCode) {
		Hashtable hash = getAttributes();
		return hash.get(new Integer(fieldCode));
	}
	public boolean hasOtherAttribute(int fieldCode) {
		Hashtable hash = getAttributes();
		// With two or more entries the answer is true without checking keys. With exactly one it
		// is true only when that key differs: {7} asked with 7 gives false, asked with 3 gives
		// true.
		if (hash.size() > 1) {
			return true;
		}
		if (hash.size() == 0) {
			return false;
		}
		Enumeration e = hash.keys();
		while (e.hasMoreElements()) {
			Object key = e.nextElement();
			if (!key.equals(new Integer(fieldCode))) {
				return true;
			}
		}
		return false;
	}
    public void notifyAttributes() {
        Hashtable h = getAttributes();
        Enumeration e = h.keys();
        while (e.hasMoreElements()) {
            Object nextElement = e.nextElement();
            // Every key is cast to Integer, and handlers are called in the Hashtable's enumeration
            // order, which is unspecified.
            Integer key = (Integer) nextElement;
            Object value = h.get(nextElement);
            onFieldUpdate(key.intValue(), value);
        }
    }

	public void removeAttribute(int fieldCode) {
		if (hasAttribute(fieldCode)) {
			// The handler is called with the old value before the entry is removed, so it still
			// sees the attribute in the table.
			onFieldUpdate(fieldCode, getAttribute(fieldCode));
			Hashtable hash = getAttributes();
			hash.remove(new Integer(fieldCode));
		}
    }

	public void onFieldUpdate(int fieldCode, Object value) {
		try {
			// The base handler only prints a stack trace to System.out; the field code and value
			// are not used.
			throw new Exception("Abstract function call & Unknown field code in getFieldByFieldCode in Domain.java");
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	public Object getFieldByCode(int fieldCode) {
		try {
			throw new Exception("Abstract function call & Unknown field code in getFieldByFieldCode in Domain.java");
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
		return null;
	}

	public Object getColumnValue(ResultSet rs, String colName, int pos) {
		Object value = null;
		try {
			// Lookup by column name comes first; if it throws, the error is printed and the column
			// position is tried instead. The result is null if both lookups fail.
			value = rs.getObject(colName);
		} catch (Exception e) {
			e.printStackTrace();
			LocaleManager.out.println("Error getting ResultSet Column Object by Name: " + colName + " in Domain: " + getName());
			try {
				value = rs.getObject(pos);
			} catch (Exception f) {
				f.printStackTrace();
				LocaleManager.out.println("Error getting ResultSet Column Object by Column Index: " + Integer.toString(pos) + " in Domain: " + getName());
			}
		}
		return value;
	}

	public Object getColumnValue(app.rowset.Row row, String colName) {
		Object value = null;
		try {
			// Unlike the ResultSet version there is no fallback by position; a failure is logged
			// and null is returned.
			value = row.getValue(colName);
		} catch (Exception f) {
			f.printStackTrace();
			LocaleManager.out.println("Error getting ResultSet Column Object by Name: "  + colName + " in Domain: " + getName());
		}
		return value;
	}


}
