/*
 * Supplies a fixed list of SQL operator and predicate keywords as leaf nodes under a named group.
 */
package app.catalog;

import java.util.Vector;

public class KeywordList extends ConstraintGroup
{
	/**
	 * Builds twenty new Domain nodes on every call, in the order shown: logical operators,
	 * comparisons, null tests, pattern and range tests, set tests, IS, quantifiers and INSTANCEOF.
	 * Nothing is cached, so lists from two calls share no elements.
	 */
	public Vector getChildrenOrEmpty()
	{
		Vector	children = new Vector();
		
		children.addElement( new Domain( "AND" ) );
		children.addElement( new Domain( "OR" ) );
		children.addElement( new Domain( "NOT" ) );
		
		children.addElement( new Domain( "<" ) );
		children.addElement( new Domain( "=" ) );
		children.addElement( new Domain( ">" ) );
		children.addElement( new Domain( "<=" ) );
		children.addElement( new Domain( ">=" ) );
		children.addElement( new Domain( "<>" ) );

		children.addElement( new Domain( "IS NULL" ) );
		children.addElement( new Domain( "IS NOT NULL" ) );

		children.addElement( new Domain( "LIKE" ) );
		children.addElement( new Domain( "BETWEEN" ) );

		children.addElement( new Domain( "IN" ) );
		children.addElement( new Domain( "EXISTS" ) );

		children.addElement( new Domain( "IS" ) );

		children.addElement( new Domain( "ALL" ) );
		children.addElement( new Domain( "ANY" ) );
		children.addElement( new Domain( "SOME" ) );

		children.addElement( new Domain( "INSTANCEOF" ) );

		return children;
	}

	public KeywordList( Domain parent )
	{
		super( parent, c8e.e.LocaleManager.getTextMessage("CV_KeyWord") ); 
	}
}
