/*
 * Tree node listing a table's indexes. Its parent domain is cast to TableEditor, and the children,
 * table and section are all read from that editor on each call rather than stored here.
 */
package app.catalog;

import c8e.e.LocaleManager;

import java.util.Vector;

public class IndexFolder extends NamedNode
{

	public TableEditor getTable2()
	{
		return (TableEditor) domain;
	}

	public Vector getChildren()
	{
		return getTable2().getIndexes();
	}

	public Publication getTable()
	{
		return getTable2().getTable();
	}

	public DbContainer getSection()
	{
		return getTable2().getSection();
	}

	public Domain getTreeGroup2()
	{
		return domain;
	}

	/*
	 * ** Get the GUI Context for this node
	 */

	protected DomainContext createContext()
	{
		return DomainContext.createWithObjectEditorFactory( this );
	}

	public IndexFolder( Domain parent)
	{
		super( parent, LocaleManager.getTextMessage( "CV_Inde"));
	}
}
