package app.catalog;

/**
 * The group node a Domain adds to its menu children (createGroup). It carries the owner's name and
 * has no children of its own.
 */
public class DomainGroupImpl extends ConstraintGroup implements DomainGroup
{
	public DomainGroupImpl( Domain owner ) { super( owner, owner.getName() ); }

	public Domain getTreeGroup2() { return wrapped; }
}
