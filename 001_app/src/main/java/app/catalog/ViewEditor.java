/*
 * Tree group over a wrapped Publication whose children are the views returned by getTable(), with
 * a localized view label and a sequence icon context.
 */
package app.catalog;

import java.util.Vector;

public class ViewEditor extends NamedNode
{
  public DbContainer getSection()
  {
    return ( (Publication) wrapped).getSection();
  }

  public Domain getTreeGroup2()
  {
    return wrapped;
  }

  protected DomainContext createContext()
  {
    return DomainContext.createWithSequenceIconAdapter(this);
  }

  public Vector getChildren()
  {
    return getTable().getViews();
  }

  public ViewEditor(Domain domain)
  {
    super(domain, c8e.e.LocaleManager.getTextMessage("CV_View"));
  }
}
