/*
 * Exposes a row's check list as the children of a named group, and takes its section from the
 * parent it wraps.
 */
package app.catalog;

import java.util.Vector;

public class CheckConstraint extends ConstraintGroup
{
	public DbContainer	getSection() {  return getDefaultParent().getSection(); }
	
	public Domain getTreeGroup2() { return wrapped; }

	protected DomainContext 	createContext ()	{ return DomainContext.createWithPackageIconAdapter( this ); }

	/**
	 * Nothing is stored here; each call fetches the list again through getRow().
	 */
	public Vector getChildren()
	{
		return getRow().getCheckList();
	}

	public CheckConstraint( Domain parent )
	{
		super( parent, c8e.e.LocaleManager.getTextMessage("CV_Chec") ); 
	}
}
