/*
 * Tree folder whose children are only the section's aliases of type 1, rebuilt on every
 * getChildren call. The section comes from the wrapped node, which must be an AliasGroup.
 */
package app.catalog;

import c8e.e.LocaleManager;

import java.util.Enumeration;
import java.util.Vector;

public class WorkUnitAliasFolder extends ConstraintGroup
{
	
	public DbContainer getSection()
	{
		return ((AliasGroup)wrapped).getSection();
	}

	protected DomainContext createContext() { return DomainContext.createWithViewIconProvider( this ); }

	// aliases of type 1 only
	public Vector getChildren()
	{
		Enumeration eg = getSection().getAliases().elements();
		// Because the vector is new on each call, adding to or removing from it leaves the
		// section's alias list unchanged.
		Vector _v = new Vector();
		while (eg.hasMoreElements())
		{
			Alias parseObj = (Alias) eg.nextElement();
			int x = parseObj.getAliasType();
			if (x == 1)
				_v.addElement(parseObj);
		}
		return _v;
	}

	public Domain getTreeGroup2()
	{
		return wrapped;
	}

	public WorkUnitAliasFolder(Domain parent)
	{
		super(parent, LocaleManager.getTextMessage("CV_WorkUnitAlias"));
	}
}
