package app.catalog;

/**
 * Marks a group node: it counts as attached even without children, and has content only through
 * its children.
 */
public interface DomainGroup
{
}
