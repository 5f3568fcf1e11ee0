/*
 * Represents a view as an item node owned by a View2. Its columns, tree group and removal go
 * through the owning table, and its SQL comes as add and drop clauses on the qualified name.
 */
package app.catalog;

import java.util.Vector;

public class View extends ItemCollectionNode
{
	public View2		getParagraph()				{ return (View2) owner; }
	public void			setView( View2 view )	{ super.setOwner( view ); }
	
	/**
	 * When selected, the only column is the owning View2, in a new vector on each call; otherwise
	 * the table's view names are returned.
	 */
	public Vector		getColumns2()				
	{ 

		if ( isSelected() )
		{
			Vector	columns = new Vector();
			columns.addElement( getParagraph() );
		
			return columns;
		}
		else
		{
			return getTable().getViewNames(); 
		}
	}
	public Domain		getTreeGroup2()				{ return getTable().getViewSupport(); }

	protected DomainContext 	createContext ()	{ return DomainContext.createWithConstraintIconAdapter( this ); }

	public void  removeFromParent2()	{ getTable().removeView( this ); }
	
	public String toDisplayString()
	{
		return  new StringBuffer()
						.append( getPrefixText() )
						.append( "\n" )
						.append( "\n" )
						.append( getSuffixText() )
						.toString();
    }

	/**	Get the DROP clause for this object. */
    public  String  getDropClause()
	{
		// Example: the qualified name S.V gives a newline, three spaces, then DROP VIEW S.V.
		return  new StringBuffer( "\n   DROP VIEW " ).append( getQualifiedName() ).toString();
	}	

	/**	Get the ADD clause for this object. */
    public  String  getAddClause()
	{
		return  new StringBuffer( "\n   ADD VIEW " ).append( getQualifiedName() ).toString();
	}

	public ObjectNode getParentTable() { return getParagraph(); }
}
