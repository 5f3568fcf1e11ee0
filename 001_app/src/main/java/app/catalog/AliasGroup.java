/*
 * Groups four child categories under the container this node wraps, creating them in init and
 * exposing them through typed getters, while section and alias lookups pass through to the wrapped
 * parent.
 */
package app.catalog;

import java.util.Vector;

public class AliasGroup extends ConstraintGroup
{
	ClassAlias			tableChild;
	MethodAliasEditor	columnChild;
	WorkUnitAliasFolder	sequenceChild;
	AggregateAliasNode2	procChild;

	public Domain getTreeGroup2() { return wrapped; }

	protected DomainContext 	createContext ()	{ return DomainContext.createWithViewIconProvider( this ); }

	/**
	 * Until this runs, each of the four child getters returns null.
	 */
	public void init()
	{
		super.init();
		tableChild = new ClassAlias( this );
		columnChild = new MethodAliasEditor( this );
		sequenceChild = new WorkUnitAliasFolder( this );
		procChild = new AggregateAliasNode2( this );
		// The vector holds four slots, in the order table, column, proc, sequence, which differs
		// from the field order.
		children = new Vector( 4, 1 );
		children.addElement( tableChild );
		children.addElement( columnChild );
		children.addElement( procChild );
		children.addElement( sequenceChild );
	}
	/**
	 * Throws ClassCastException unless the wrapped parent is a DbContainer.
	 */
	public DbContainer	getSection() { return (DbContainer) wrapped; }
	public ConstraintGroup	getTableChild() { return tableChild; }
	public ConstraintGroup	getColumnChild() { return columnChild; }
	public ConstraintGroup	getSequenceChild() { return sequenceChild; }
	public ConstraintGroup	getProcChild() { return procChild; }	
	public Vector getTables()
	{
		return getSection().getAliases();
	}

	public AliasGroup( Domain parent )
	{
		super( parent, c8e.e.LocaleManager.getTextMessage("CV_Alias") ); 
    	}

}
