package app.catalog;

import java.util.Vector;

public class CheckConstraint extends ConstraintGroup
{
	/**
	 * The section comes from the wrapped parent, not from this group.
	 */
	public DbContainer	getSection() {  return getDefaultParent().getSection(); }
	
	public Domain getTreeGroup2() { return wrapped; }

	protected PanelHolder 	createContext ()	{ return PanelHolder.createForCheckConstraint( this ); }

	/**
	 * Nothing is stored here; the children are the check list of getRow().
	 */
	public Vector getChildren()
	{
		return getRow().getCheckList();
	}

	public CheckConstraint( Domain parent )
	{
		super( parent, app.util.Messages.getTextMessage("CV_Chec") ); 
	}
}
