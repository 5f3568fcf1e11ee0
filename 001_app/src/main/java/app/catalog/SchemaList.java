/*
 * Node that holds schema containers as children, adding and removing them directly on the children
 * vector, and starts out named and saved.
 */
package app.catalog;

public class SchemaList extends Domain
{
	public void     removeSchema( DbContainer schema) { children.removeElement( schema ); }
	public void     addSchema( DbContainer schema) { children.addElement( schema ); }


	protected DomainContext 	createContext ()	{ return DomainContext.createWithObjectIconProvider( this ); }
	
	
	public Domain getTreeGroup2() { return null; }
	public SchemaList()	
	{
		super(); 
		setName( c8e.e.LocaleManager.getTextMessage("CV_Syst_819") ); 
		markSaved();
	}
}
