/*
 * Represents a change to a publication as a pair of ALTER PUBLICATION texts, one adding and one
 * dropping. Section and column lookups are delegated to the owning Publication, which setOwner
 * supplies.
 */
package app.catalog;

import java.util.Vector;

public class Publication2 extends Domain
{
	Publication  	owner;
	
	public Publication getTable() { return owner; }

	public void setOwner( Publication owner) { this.owner = owner; }
	
	/**
	 * owner must be set first, or this throws NullPointerException.
	 */
	public DbContainer getSection() { return ( owner.getSection() ); }
	
	public Vector getColumns() {return getTable().loadParameters(); }
	

    /**
     * Gives the add text, a blank line, then the drop text. With the empty clauses here, both
     * texts are just ALTER PUBLICATION and the base name.
     */
    public String toDisplayString()
	{
		return  new StringBuffer()
						.append( getPrefixText() )
						.append( "\n" )
						.append( "\n" )
						.append( getSuffixText() )
						.toString();
    }

	public String getSuffixText()
	{
		return
			new StringBuffer( "ALTER PUBLICATION " )
				.append( getTable().getBaseName() )
				.append( getDropClause() )
				.toString();
	}
	public String getPrefixText()
	{
		return
			new StringBuffer( "ALTER PUBLICATION " )
				.append( getTable().getBaseName() )
				.append( getAddClause() )
				.toString();
	}
	public String   getDropClause() { return( "" ); }
	public String   getAddClause() { return( "" ); }

	
	
	public void resumeState()
	{
		setState( 2 );
	}
	
	/**
	 * Hands this object back to its owner's sortIntoList.
	 */
	public void detach()
	{
		owner.sortIntoList( this );
	}

}
