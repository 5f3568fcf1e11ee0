/*
 * Wraps a parent Domain as a named group and pushes modification state down to its children;
 * isChanged asks whether all children are modified, and isChangedCheck asks whether any is.
 */
package app.catalog;

import java.util.Enumeration;
import java.util.Vector;

public class ConstraintGroup extends Domain implements DomainGroup
{
	public Domain	wrapped;
	
	public Domain	getDefaultParent() { return wrapped; }

	/**
	 * Every child must be a Domain, or the cast throws ClassCastException partway through, after
	 * the earlier children were already updated.
	 */
	public void setModified( boolean set )
	{
		super.setModified( set );
			
		Vector	children = getChildren();
    	Enumeration enumer = children.elements();

		while( enumer.hasMoreElements() )
		{
			Object object = enumer.nextElement();
			((Domain) object).setModified(set);
		}


	}

	/**
	 * Returns true only if every child is modified; a ConstraintGroup child is checked both as a
	 * Domain and recursively. An empty group counts as unchanged.
	 */
	public boolean isChanged()
	{

		Vector	children = getChildren();
		Object	obj = null;


		if ( children.size() > 0 )
		{
			for ( int ix=0; ix<children.size(); ix++ )
			{
				obj = children.elementAt(ix);
				if ( obj instanceof Domain)
           		{
              			if (!( (Domain) obj).isModified()) return false;
           		}
           		if ( obj instanceof ConstraintGroup )
           		{
              			if (!((ConstraintGroup) obj).isChanged()) return false;
           		}
			}
		}
		else return false; // need to know if it's not modified

		return true;  // passed all the tests so it is modified
	}

	/**
	 * Stops at the first modified child or changed subgroup, and returns false for an empty group.
	 */
	public boolean isChangedCheck()
	{
		Vector	children = getChildren();
		Object	obj = null;

		for ( int ix=0; ix<children.size(); ix++ )
		{
			obj = children.elementAt(ix);
      		if ( obj instanceof Domain )
      		{
            	if ( ((Domain) obj).isModified() ) return true;
			}
			if ( obj instanceof ConstraintGroup )
			{
            	if (( ((ConstraintGroup) obj).isChangedCheck()) ||( ((ConstraintGroup) obj).isChanged())) return true;
			}
		}

		return false;
	}

	public ConstraintGroup( Domain parent, String name ) { markSaved(); this.name = name; wrapped = parent; }
}
