package app.catalog;

/**
 * A folder in a publication's tree. Its subclasses name the parent node node, owner, domain or
 * parent; all of them hold the same node as ConstraintGroup.wrapped.
 */
public class NamedNode extends ConstraintGroup
{
	protected Domain	node;
	protected Domain	owner;
	protected Domain	domain;
	protected Domain	parent;

	public NamedNode( Domain parent, String name )
	{
		super( parent, name );
		node = owner = domain = this.parent = parent;
	}
}
