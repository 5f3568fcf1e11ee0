package app.catalog;

import java.util.Enumeration;
import java.util.Vector;

import c8e.e.LocaleManager;

/**
 * Lists only the aliases of type 2 (class aliases) in the wrapped group's section.
 */
public class ClassAlias extends ConstraintGroup
{

	public DbContainer	getSection() {
		return ((AliasGroup) wrapped) .getSection(); }
			
	/**
	 * Builds a fresh vector on each call, so callers may change it freely.
	 */
	public Vector getChildren() {
		Vector children = new Vector(); 
		Enumeration e = getSection().getAliases().elements();
		while (e.hasMoreElements()) {
			Alias a = (Alias) e.nextElement();
			if (a.getAliasType() == 2) {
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
					
	/**
	 * The label comes from message key "CV_ClassAlias".
	 */
	public ClassAlias(Domain domain) { 
		super(domain, LocaleManager.getTextMessage("CV_ClassAlias")); 
	}


}
