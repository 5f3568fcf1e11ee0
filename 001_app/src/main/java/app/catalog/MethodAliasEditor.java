/*
 * Tree group over the aliases of the wrapped AliasGroup's section that keeps only aliases whose
 * alias type is 0. It has a localized label and a view-icon context.
 */
package app.catalog;

import java.util.Enumeration;
import java.util.Vector;

public class MethodAliasEditor extends ConstraintGroup
{

	public DbContainer	getSection() {
		return ((AliasGroup) wrapped) .getSection(); }
			
	/**
	 * Builds a new Vector on each call, and an empty section yields an empty Vector.
	 */
	public Vector getChildren() {
		Vector children = new Vector(); 
		Enumeration e = getSection().getAliases().elements();
		while (e.hasMoreElements()) {
			Alias a = (Alias) e.nextElement();
			if (a.getAliasType() == 0) {
				children.addElement(a);
			}
		}
		
		return children;
	}

	public Domain getTreeGroup2() {
		return wrapped;
	}

	protected DomainContext	createContext()
	{
		return DomainContext.createWithViewIconProvider(this);
	}
					
	public MethodAliasEditor(Domain domain) { 
		super(domain, c8e.e.LocaleManager.getTextMessage("CV_MethodAlias")); 
	}


}
