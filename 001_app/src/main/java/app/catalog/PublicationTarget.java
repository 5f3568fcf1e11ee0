/*
 * Describes one target database property of a publication and renders the ALTER PUBLICATION text
 * that adds or drops it. createTargetProperties builds a fixed set of four such properties for a
 * section and publication, each with the value "false", and returns them sorted. getAddSql returns
 * a full statement, getAddClause returns only the clause for use inside a larger statement, and
 * getSuffixText returns the DROP form. Both add forms return "" while the value is null.
 */
package app.catalog;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.util.Vector;

public class PublicationTarget extends PropertyInfo
{
  Publication publication;

  public static Vector createTargetProperties( DbContainer section, Publication pub )
    {
      Vector result = new Vector();
      result.addElement( new PublicationTarget( section, pub,
               "cloudscape.database.readAccessTarget", "readAccessTarget",
               "target", "false",
               new String[]{ "true", "false" } )
      );
      // sourceUser passes null allowed values; the other three allow only "true" or "false".
      result.addElement( new PublicationTarget( section, pub,
               "cloudscape.database.sourceUser", "sourceUser",
               "target", "false",
               null )
      );
      result.addElement( new PublicationTarget( section, pub,
               "cloudscape.DataCom.url", "url", "target",
               "false",
               new String[]{ "true", "false" } )
      );
      result.addElement( new PublicationTarget( section, pub,
               "cloudscape.synchronization.workUnitOnly", "workUnitOnly",
               "target", "false",
               new String[]{ "true", "false" } )
      );

      // JGL sorts the vector in place through the adapter with the LessString predicate, and get
      // returns the backing vector.
      VectorArray array = new VectorArray( result );
    Sorting.sort( array, new LessString() );
    return array.get();
    }

  public Publication getTable()          { return publication; }
  /**
   * Same text as getAddSql.
   */
  public String      buildSetStatement() { return getAddSql(); }

  public String getAddSql()
    { if ( value == null ) { return ""; }
      StringBuffer buffer = new StringBuffer();
      buffer.append(  "ALTER PUBLICATION " +
                      publication.getName() + "\n" );
      buffer.append( "ADD TARGET DATABASE PROPERTY"+"\n" );
      // For publication P this gives "ALTER PUBLICATION P\nADD TARGET DATABASE PROPERTY\n
      // name=value\n", with the value quoted by getQuotedValue.
      buffer.append( "   "+getName()+"="+getQuotedValue()+"\n" );
      return buffer.toString();
    }

  public String getAddClause()
    { if ( value == null ) { return ""; }
      StringBuffer buffer = new StringBuffer();
      buffer.append( "\n   ADD TARGET DATABASE PROPERTY " + "\n" );
      buffer.append( "      " +getName()+"="+getQuotedValue()+"\n" );
      return buffer.toString(); 
    }

  public String getSuffixText()                   { return "ALTER PUBLICATION " + publication.getName() +"\n" + "DROP TARGET DATABASE PROPERTY" + "\n" + "   "+ getName() ; }
  /**
   * A property counts as multi-valued when the database returns schema text for it.
   */
  public boolean isMultiValued()                  { return database.getSchemaText( this ) != null; }

  public PublicationTarget() {}

  public PublicationTarget
    ( DbContainer section, Publication pub,
      String theName, String theLabel, String theCategory,
      String theValue, String[] theAllowedValues )
    { super( section, theName, theLabel, theCategory,
             theValue, theAllowedValues );
      publication = pub;
    }
}
