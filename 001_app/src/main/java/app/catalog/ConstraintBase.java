/*
 * Holds the state shared by key-like constraints owned by a Table: the owner, a comment, cached
 * index properties and a referenced key. The key is kept either as an object or by name. getKey
 * resolves the name lazily by searching the key list of the referenced table. That table is found
 * by label on the section, or else taken from the key's own table. loadProperties caches index
 * properties from the engine, and propertiesToString renders them as name=value pairs.
 */
package app.catalog;

import app.rowset.Row;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class ConstraintBase extends ItemSelectionNode
{
  public static final String NON_UNIQUE_TYPE = "Non-unique";
  public static final String UNIQUE_TYPE     = "Unique";
  public static final String PRIMARY_KEY_TYPE = "Primary Key";
  public static final String UNIQUE_KEY_TYPE  = "Unique Key";
  public static final String FOREIGN_KEY_TYPE = "Foreign Key";

  /**
   * Set through setOwner, which also makes the table's section the parent.
   */
  public  Table table;  // owner

  Properties  properties = null;
  String      comment;
  Key key;
  /**
   * Name of the referenced key; stays null until setKey with a non-null key, or setKeyName with a
   * non-empty name, gives it a value.
   */
  String keyName = null;
  Table referencedTable;
  String referencedTableName;
  
public Table getRow()
	{
		return table;
	}

  private void setTable( Table table )
    {
      this.table = table;
      parent = table.getSection();
    }

  private Table getKeyTable()
    {
      if ( key != null ) { return key.getRow(); }
      else { return null; }
    }

  public Table getReferencedTable()
    {
      if ( referencedTable == null ) {
      // With no referenced table name, the key's own table is returned and nothing is cached; the
      // result is null when there is no key.
      if ( referencedTableName == null )
          { return getKeyTable(); }
         else {
        // The lookup result is cached, but a null result means the lookup runs again on the next
        // call.
        referencedTable = getSection().findTableByLabel( referencedTableName );
         }
      }
      return referencedTable;
    }  


  /**
   * May still return null when resolveKey cannot find the key.
   */
  public Key    getKey()  { if ( key == null) { resolveKey(); } return key; }
  public String getKeyName() { return keyName; }

  public void setKey( Key key )
    {
     this.key = key;
     if ( key != null )
        {
         keyName = key.getName();
        }
    }

  private void resolveKey()
    {
     // Resolution needs both the key name and the referenced table name; without them key stays
     // null.
     if ( ( keyName == null ) || ( referencedTableName == null ) ) { return; }
     String keyName = this.keyName;
     Table t = getReferencedTable();
     Vector v = t.getKeyList();
     for ( int i = 0; i < v.size(); i++ )
        {
         Key k = (Key)v.elementAt( i );
         // The first key whose name is equal wins.
         if ( keyName.equals( k.getName() ) )
            {
             key = k;
             return;
            }
        }
     try {
     // With no match an error trace is printed and key stays null, so the next getKey searches
     // again.
     throw new Exception("ERROR: Foreign Key " + getName() + " references the Key " +
                          keyName + " but " + keyName + " does not exist.");
     } catch ( Exception e ) { e.printStackTrace(); return; }
    }

  public void setKeyName( String keyName )
    {
     // Null or empty names are ignored, and the earlier name is kept.
     if ( (keyName != null) && (keyName.length() >= 1) )
        {
         this.keyName = keyName;
        }
    }

  /**
   * The owner must be a Table, because it is cast for setTable.
   */
  public void setOwner(Domain owner) { super.setOwner(owner); setTable((Table)owner); }

  public String[] getHeaderNames() { String[] result = {UNIQUE_TYPE, NON_UNIQUE_TYPE}; 
return result; }

  public String getComment() { return comment; }
  public void setComment( String comment ) { if ( comment.equals( this.comment ) ) { return;
 } this.comment = comment; }

	/**
	 * In the initial state an empty Properties is made and kept, so the values the user sets
	 * reach the CREATE statement. Otherwise the query runs until a result is cached. If several
	 * rows come back, the first value of the last row wins. If none come back, the query runs
	 * again next time.
	 */
	public Properties loadProperties( String s )
	{
		if (isInitialState())
			return properties == null ? (properties = new Properties()) : properties;
		if (properties == null)
		{
			for(  java.util.Enumeration e = parent.getEngine().getIndexProperties(getScope(), s).enumerateRows(); e.hasMoreElements(); )
			{
				Row row = (Row)e.nextElement();
				// The first value of each row is taken as the Properties.
				Properties local = (Properties)row.getValues()[0];
				properties = local;
			}

		}
		return properties;
	}

  public String propertiesToString( String propertyCall )
    {
     StringBuffer  buffer = new StringBuffer("");
     Properties translated;
     try
     {
     translated = loadProperties( propertyCall );
       Enumeration propertyNames = translated.propertyNames();
       String name;
       // The first pair has no separator and each later pair is preceded by ",\n      ", giving
       // "a=1,\n      b=2". If loadProperties returns null, the exception is caught and "" comes
       // back.
       if ( propertyNames.hasMoreElements() )
          {
           name = (String)propertyNames.nextElement();
           buffer.append( name + "=" + properties.getProperty( name ) );
          } 
       while( propertyNames.hasMoreElements() )
          {
           name = (String)propertyNames.nextElement();
           buffer.append(",\n      "+name+"="+properties.getProperty( name ));
          } 
    } catch ( Exception e ) {		e.printStackTrace();	}
     return buffer.toString(); 
    }

}
