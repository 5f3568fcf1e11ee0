/*
 * A tree folder, labeled with localized text, that lists the items of the wrapped TableEditor as
 * its children and uses the wrapped domain as its tree group.
 */
package app.catalog;

import c8e.e.LocaleManager;

import java.util.Vector;

public class ColumnsFolder extends ConstraintGroup
{
  public ColumnsFolder( Domain wrapped )
	{
		super(wrapped, LocaleManager.getTextMessage("CV_Colu"));
	}
  
  public Vector getChildrenOrEmpty() { return ((TableEditor)wrapped).getItems(); }
  public Domain getTreeGroup2() { return wrapped; }

}
