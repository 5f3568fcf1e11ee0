/*
 * Represents a table key constraint and builds the ALTER TABLE text that adds or drops it. The
 * first letter of the label (U, P or F) selects the wording. The ids hold column positions, which
 * loadItems turns into the key's column items. The three loading constructors each attach the key
 * to its table before loading items. attachToTable registers the key in the table's key list and
 * sets the owner, which also sets the parent section.
 */
package app.catalog;

import COM.telvarel.types.IndexDescriptor;

import app.rowset.ResultTable;
import app.rowset.Row;
import c8e.e.LocaleManager;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A key constraint: primary, unique or foreign.
 */
public class Key extends ConstraintBase
{

	       protected DomainContext createContext()
      {
    return DomainContext.createWithResourceImagePanel(this);	
	   } 
	/**
	 * For n = 3 the name is "Key 3".
	 */
	public static Key createNumbered(int n)
	{
		Key key = new Key();
		key.setName((new StringBuffer("Key ")).append(n).toString());
		return key;
	}




	/**
	 * Copies the table's id into the key's id, then adds the key to the table before setOwner.
	 */
	public void attachToTable(Table table)
	{
		this.table = table;
		id = table.getId();
		this.table.addKey(this);
		setOwner(table);
	}




		public String getLabel() {
			String result;
				// The label must be non-empty, or charAt throws. A label of "Primary Key" starts
				// with 'P' and so maps to PRIMARY_KEY_TYPE.
				switch ( label.charAt( 0 ) ) {
				case 'U' : result = UNIQUE_KEY_TYPE; break;
				case 'P' : result = PRIMARY_KEY_TYPE; break;
  				case 'F' : result = FOREIGN_KEY_TYPE; break;
				 default : result = label; break;
		 		}
			return result;
		}



public String getDisplayType() {
			String result;
					 switch ( label.charAt( 0 ) ) {
			 // Differs from getLabel only for 'U', giving "Unique" instead of "Unique Key".
			 case 'U' : result = UNIQUE_TYPE; break;
				case 'P' : result = PRIMARY_KEY_TYPE; break;
				case 'F' : result = FOREIGN_KEY_TYPE; break;
				 default : result = label; break;
				 }
			return result;
		}


	public String[] getHeaderNames() {
		String[] result = {PRIMARY_KEY_TYPE,UNIQUE_KEY_TYPE, FOREIGN_KEY_TYPE};
		return result; }







  public String getSuffixText()
    {
      // A blank name yields no statement.
      if ( getName() == null || getName().trim().length() == 0 )
         { return ""; }
      StringBuffer buffer = new StringBuffer("ALTER TABLE ");
	  buffer.append( getRow().getDisplayPath() );
	  buffer.append( "\n   DROP CONSTRAINT " );
      buffer.append( getDisplayPath() );
      return buffer.toString(); 
	 }

public String getPrefixText()
    {
   if ( getName() == null || getName().trim().length() == 0 ) 
	     { return ""; } 
       StringBuffer buffer = new StringBuffer("ALTER TABLE "); 
      buffer.append( getRow().getDisplayPath() );
      buffer.append( "\n   ADD CONSTRAINT " + getDisplayPath() );
      // The result looks like "ALTER TABLE T\n   ADD CONSTRAINT K Primary Key (\n      A,\n
      // B)", with each column quoted by the section's engine.
      buffer.append( " " + getDisplayType() +" (\n" );
      java.util.Enumeration e = ( loadItems() ).elements();
      if ( e.hasMoreElements() )
	      {
	       buffer.append("      " + ((Column)e.nextElement()).quoteName( getSection().getEngine() ) );
	      }
      while ( e.hasMoreElements() )
          {
	       buffer.append(",\n      "+((Column)e.nextElement()).quoteName( getSection().getEngine() ) );
          }
      buffer.append( ")" );

      // The == test works because getLabel returns the FOREIGN_KEY_TYPE constant itself for any
      // label that starts with 'F'.
      if ( getLabel() == FOREIGN_KEY_TYPE ) {
      buffer.append( "\n   REFERENCES " + getReferencedTable() + " (\n" );
		 String cols = getKey().getNamesString();
	      buffer.append( "      " +  wrapColumns( cols, ',' ) + ")" );
		}
      return buffer.toString(); 
	 }

	/**
	 * Breaks the list onto a new line after each comma found at least three
	 * characters past the previous one, dropping the character that follows the comma.
	 */
	public String wrapColumns(String cols, char comma) {

		int commaIndex = 0;
		String row = null; 				
		String tag = null;
		
		// The search starts three characters past the last comma found, and the first search
		// starts at 3. For "A, B, C" it finds the comma at 4 and gives "A, B,\n      C"; the comma
		// at 1 stays inline.
		while ( (commaIndex = cols.indexOf(comma, commaIndex+3) ) >= 0 )  
		{
			row = cols.substring( 0, commaIndex+1 );
			tag = cols.substring( commaIndex+2 );
			cols = row+"\n      "+tag;
		}
		return cols;
	}



  public boolean isPrimary() 	{
    if ( label.charAt( 0 ) == 'P' )
    { return true; }
	else { return false; }
  }

  public Domain getTreeGroup2() { return getRow().getKeyFolder(); }

  public void removeFromParent2()       { getRow().removeKey( this ); }


  public Key() { super();
					id = "0";
					name = LocaleManager.getTextMessage("CV_NewKey");
					// By default the key is unique (label "U") on column position 1, with an empty
					// comment.
					setLabel("U");
					setIds(new int[]{1});
					comment = "";
	}

  public Key( String name ) { this(); this.name = name; }

  public Key( Row row, Table table )
  {
    setId( (String)row.getValue( "keyId" ) );
    setComment( (String)row.getValue( "conglomerateName" ) );
    setName( (String)row.getValue( "keyName" ) );
	setLabel((String)row.getValue("keyType"));
 	// The ids are the base column positions from the row's index descriptor.
 	setIds(((IndexDescriptor)row.getValue("descriptor")).baseColumnPositions());
    // With a null table the key stays detached: no items are loaded and no parent is set.
    if ( table != null )
    {
      attachToTable( table );
   	  loadItems();

      setParent( table.getSection() );
  	 }
   // The schema id goes into name2 and the schema name into the scope.
   setName2((String)row.getValue("schemaid"));
   setScope((String)row.getValue("schemaName"));
  }

  public Key( ResultTable rs, Table table )
  {
	try {
  	    // Any exception in this body is caught and printed, which can leave a partly built key.
  	    setName((String)rs.getRow(0).getValue("PK_NAME"));
		setLabel("Primary Key");
		attachToTable(table);
		setParent( table.getSection() );
		setScope(table.getScope());
		setName2(getSection().getNameForLabel(getScope()));
		int j=0;
		int[] ids = new int[ rs.getRowCount() ];
		for (Enumeration e = rs.enumerateRows(); e.hasMoreElements() ; )
		{
			String row = (String)((Row)e.nextElement()).getValue("COLUMN_NAME");
			// Tries the exact column name first, then its upper-case form; -1 is stored if neither
			// is found.
			int colNumber = table.getColumnPosition(row);
			if ( colNumber == -1 )
			{
				colNumber = table.getColumnPosition( row.toUpperCase() );
			}
			ids[j++] = colNumber;
			System.out.println(row);
			System.out.print("Column# = ");
			System.out.println( ids[j-1] );
		}
		// j equals the row count here, so the copy holds every position.
		int[] metat = new int[j];
		System.arraycopy(ids,0,metat,0,j);
		setIds(metat);
		loadItems();
	} catch (Exception e) { e.printStackTrace(); }
  }

  public Key( Vector rs, Table table )
  {
	  try {
  	    // Same steps as the ResultTable constructor, but the name comes from INDEX_NAME of the
  	    // first row.
  	    setName((String)((Row)rs.elementAt(0)).getValue("INDEX_NAME"));
		setLabel("Primary Key");
		if ( table.getName().equals("CONTACT") ) {
			System.out.println("CONTACT Table is being processed"); 
		}
		attachToTable(table);
		setParent( table.getSection() );
		setScope(table.getScope());
		setName2(getSection().getNameForLabel(getScope()));
		int j=0;
		int[] ids = new int[ rs.size() ];
		for (Enumeration e = rs.elements(); e.hasMoreElements() ; )
		{
			String row = (String)((Row)e.nextElement()).getValue("COLUMN_NAME");
			// Same lookup as above: exact name, then upper case, otherwise -1.
			int colNumber = table.getColumnPosition(row);
			if ( colNumber == -1 )
			{
				colNumber = table.getColumnPosition( row.toUpperCase() );
			}
			ids[j++] = colNumber;
			System.out.println(row);
			System.out.print("Column# = ");
			System.out.println( ids[j-1] );
		}
		int[] metat = new int[j];
		System.arraycopy(ids,0,metat,0,j);
		setIds(metat);
		loadItems();
	} catch (Exception e) { e.printStackTrace(); }
  }
}
