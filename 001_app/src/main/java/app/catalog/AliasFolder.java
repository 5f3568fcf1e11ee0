/*
 * Catalog tree node that groups four alias sub-folders under the localized "CV_Alias" label. init
 * creates each sub-folder with this node as its parent and lists them as children. The section is
 * reached through the parent domain.
 */
package app.catalog;

import c8e.e.LocaleManager;

import java.util.Vector;

public class AliasFolder extends NamedNode
{
	
	public void init()
	{
		super.init();
		mainFolder = new ClassAliasFolder(this);
		typesFolder = new MethodAliasNode(this);
		hierarchyFolder = new WorkUnitAliasNode(this);
		rolesFolder = new AggregateAliasNode(this);
		// Child order is main, types, roles, hierarchy, which is not the order of creation; a
		// capacity of 4 holds all four without growth.
		children = new Vector(4,1);
		children.addElement( mainFolder);
		children.addElement( typesFolder);
		children.addElement( rolesFolder);
		children.addElement( hierarchyFolder);
	}
	
	 public DbContainer getSection()
    {
        // Assumes the parent domain is a Publication; any other parent makes this cast throw
        // ClassCastException.
        return ((Publication)domain).getSection();
    }

	 public Domain getTreeGroup2()
    {
        return domain;
    }
	/*
	 * ** Get the GUI Context for this node
	 */

	protected DomainContext createContext() { return DomainContext.createWithAltImagePanel( this ); }

	public ConstraintGroup getMainFolder()
	{
		return mainFolder;
	}

	public ConstraintGroup getTypesFolder()
	{
		return typesFolder;
	}

	public ConstraintGroup getHierarchyFolder()
	{
		return hierarchyFolder;
	}

	public ConstraintGroup getRolesFolder()
	{
		return rolesFolder;
	}

	ClassAliasFolder mainFolder;
	MethodAliasNode typesFolder;
	WorkUnitAliasNode hierarchyFolder;
	AggregateAliasNode rolesFolder;
	
    public AliasFolder(Domain parent)
    {
        super( parent, LocaleManager.getTextMessage( "CV_Alias"));
	}
}
