/*
 * Builds foreign-key descriptions from catalog data in three ways: from one system row carrying an
 * index descriptor, from driver metadata rows grouped by FK_NAME, or from index rows grouped by
 * INDEX_NAME, where the referenced table is inferred from the name. The two vector constructors
 * remove the rows they use from the caller's vector, and the index form also removes rows it
 * rejects. Column names are resolved to positions in the owning table, retried upper-cased, and
 * stored with setIds before loadItems runs.
 */
package app.catalog;

import COM.telvarel.types.IndexDescriptor;
import app.rowset.Row;

import java.util.Enumeration;
import java.util.Vector;

public class ForeignKey extends Key
{
	public String	schema;
	public String	keyName2;		// name of referenced Primary Key
	public String	keySchema;		// schema of referenced Primary Key

	protected DomainContext	createContext ()	{ return DomainContext.createWithResourceImagePanel( this ); }

	/**
	 * Returns a fresh empty vector on each call, so anything added to it is not kept.
	 */
	public Vector	getChildList()				{ return new Vector(); }
	public Table	getRow()					{ return table; }


	public String	getSchema()					{ return schema; }
	public void		setSchema(String s)			{  schema = s; }
	
	public String	getKeyName2()				{ return keyName2; }
	/**
	 * Also sets the inherited key name, so the two names stay equal.
	 */
	public void		setKeyName2(String s)		{  keyName2 = s; setKeyName( keyName2 ); }
	
	public String	getKeySchema()				{ return keySchema; }
	public void		setKeySchema(String s)		{  keySchema = s; }
	
	public void     setPrimaryKeyTable( String s )    { referencedTableName = s; }

	/**
	 * For ix 3 the name becomes "ForeignKey 3", replacing the localized default.
	 */
	public static ForeignKey createNamed( int ix )
	{
		ForeignKey  fk = new ForeignKey();
		fk.setName( new StringBuffer( "ForeignKey " ).append( ix ).toString() );

		return( fk );
	}

	/**
	 * Defaults are id "0" and "APP" for both schemas; the two name fields take localized defaults.
	 */
	public ForeignKey()
	{
		super();
		id = "0";
		name = c8e.e.LocaleManager.getTextMessage("CV_NewFore");
		schema = "APP";
		keyName2 = c8e.e.LocaleManager.getTextMessage("CV_AKey");
		keySchema = "APP";
	}
	
	public ForeignKey( String s ) { this(); name = s;}
	
	/**
	 * Does not run the no-argument constructor, so its defaults are not applied here. A null table
	 * skips attaching, setting the parent and loading items.
	 */
	public ForeignKey( Row row, Table table )
	{
		this.setId((String) row.getValue("tableid"));
		this.setName((String) row.getValue("constraintName"));
		this.setComment((String) row.getValue("conglomerateName"));
		this.setLabel("Foreign Key");
		// Column positions come straight from the row's index descriptor rather than from column
		// names.
		this.setIds( ((IndexDescriptor) row.getValue("descriptor")).baseColumnPositions() );
		if ( table != null ) 
		{
			this.setParent( table.getSection() );
			this.attachToTable( table );
			this.loadItems();
		}
		this.setName2((String) row.getValue("schemaid"));
		this.setScope((String) row.getValue("schemaName"));
		this.setKeyName2((String) row.getValue("keyName"));
		this.setKeySchema((String) row.getValue("keySchema"));
		this.setPrimaryKeyTable((String) row.getValue("pktableid"));
	}

	/**
	 * Builds a foreign key from metadata rows.
	 *
	 * @param	rows					a vector of Rows with the columns
	 *											"FK_NAME",
	 *											"PK_NAME",
	 *											"PKTABLE_SCHEM",
	 *											"PKCOLUMN_NAME";
	 *									the rows of this key are removed from it
	 * @param	table					the parent table that this foreign key column is in
	 */																	
	public ForeignKey( Vector rows, Table table )
	{
		Row row = null;
		Row	tmp = null;
		Object	 	obj;	
		// Any exception, such as an empty vector or a null table, is printed and leaves the key
		// partly built.
		try
		{
			//.. determine fkeyName
			String fkeyName=null;
			row = (Row) rows.elementAt(0);


         try {
		    obj = row.getValue("FK_NAME");
		    // A null FK_NAME keeps the existing name, and the matching below compares against that
		    // name.
		    if ( obj != null ) { fkeyName = obj.toString(); setName(fkeyName); }
         }
         catch(Exception ee) { ee.printStackTrace() ; }

			this.setLabel("Foreign Key");
			this.attachToTable( table );
			this.setParent( table.getSection() );
			this.setScope(table.getScope());
			this.setName2(this.getSection().getNameForLabel(this.getScope()));
     
			try
			{
		    		obj = row.getValue("PK_NAME");
		    		if ( obj != null ) 
					{ setKeyName2( obj.toString() );}
			}
         		catch (Exception ee) { ee.printStackTrace(); }

			try
			{
		    		obj = row.getValue("PKTABLE_SCHEM");
		    		if ( obj != null ) 
					{ setKeySchema( obj.toString() );}
			}
         		catch (Exception ee) { ee.printStackTrace(); }

			Vector	matchingRows = new Vector();
			int		ix = 0;
			// Moves each row whose FK_NAME equals this key's name out of rows. The index advances
			// only when nothing was removed, because a removal shifts the later rows down.
			// Example: [A,B,A] with name A matches two rows and leaves [B].
			while ( ix < rows.size() )
			{
				tmp = (Row) rows.elementAt( ix );
   		    	obj = tmp.getValue("FK_NAME");
		    	if ( obj != null && obj.equals(this.getName()) )
				{
					matchingRows.addElement( tmp );
					rows.removeElementAt( ix );
				}
				else
				{
					ix++;
				} 
			}
			
			int [] array = new int [ matchingRows.size() ];

			Enumeration	enumer = matchingRows.elements();
			ix = 0;			
			while ( enumer.hasMoreElements() )
			{
				row = (Row) enumer.nextElement();
	
			    obj = row.getValue("PKCOLUMN_NAME");

			    // Rows with a null PKCOLUMN_NAME are skipped, so ix can end below
			    // matchingRows.size().
			    if ( obj != null ) 
				{
   			        int position = table.getColumnPosition( obj.toString() );

                    // A name found in neither form still gives -1, and that value is stored.
                    if ( position == -1 ) {position = table.getColumnPosition( obj.toString().toUpperCase() );}
		    		array[ ix ] = position; 
					ix++;
				}
			}
			
			// Trims the array to the ix entries that were filled.
			int []		outArray = new int [ ix ];
			System.arraycopy( array, 0, outArray, 0, ix );
			setIds( outArray );
			this.loadItems();
		}
		catch (Exception e ) { e.printStackTrace(); }
	

	}



	/**
	 * Builds a foreign key from index metadata rows.
	 *
	 * @param	rows					a vector of Rows with the columns
	 *											"INDEX_NAME",
	 *											"COLUMN_NAME";
	 *									the rows of this key are removed from it
	 * @param	table					the parent table that this foreign key column is in
	 * @param	dummy					not used
	 */																	

	public ForeignKey( Vector rows, Table table, String dummy )
	{
		Row	row = null;
		Row	tmp = null;

		String	fkeyName=null;
		try
		{
			//.. determine fkeyName and its referenced key here
			int		ix = 0;
			boolean isForignKey;
			// Takes rows from the front until one's INDEX_NAME ends with the table name, as
			// written or upper-cased. Each rejected row is removed and ix is stepped back, so the
			// accepted row always sits at index 0. A null INDEX_NAME ends the loop with fkeyName
			// null, so the substring call below throws and the catch ends construction.
			do
			{
				row = (Row) rows.elementAt( ix++ );
				this.setName((String) row.getValue("INDEX_NAME"));
				if (( fkeyName = this.getName()) != null && !fkeyName.endsWith(table.getName())) {
			      	// If only the upper-cased name ends with the table name, fkeyName keeps that
			      	// upper-cased form, and the prefix below is cut from it.
			      	if (!(fkeyName = this.getName().toUpperCase()).endsWith(table.getName())) {
						System.out.println("ERROR: THIS RESULT SET ROW DOES NOT REPRESENT A FOREIGN KEY COLUMN!!");
						rows.removeElementAt(--ix);
						isForignKey = true;
					}
					else isForignKey = false;
				}
				else isForignKey = false;
			}
			while ( isForignKey );
							
			this.setLabel("Foreign Key");
			this.attachToTable( table );
			this.setParent( table.getSection() );
			this.setScope(table.getScope());
			this.setName2(this.getSection().getNameForLabel(this.getScope()));

			// Cuts the name before the first occurrence of the table name: with table EMP, DEPTEMP
			// gives the prefix DEPT, which is then looked up as the referenced table.
			String	prefix = fkeyName.substring(0, fkeyName.indexOf(table.getName()));
			Table	refTable = this.getSection().findTableByName(prefix);
			if (refTable == null) 
			{
				System.out.println ("Reference table for the FOREIGN KEY " + this.getName() + " is NULL");
			}
			else
			{
				// use the first key of the reference table as the referenced key
				Key refKey = refTable.getFirstKey();
				if (refKey != null) 
				{
					setKeyName2(refKey.getName());
					this.setKey(refKey);
				}
				setKeySchema(refTable.getScope());
			}					

			if (this.key == null)
				System.out.println("ERROR: Foreign Key " + this.getName() + "'s referenced Primary Key is NULL.");

			Vector	matchingRows = new Vector();
				
			// add the first row to finish it off
			matchingRows.addElement( row );
			// Removes the accepted row at index 0, so ix is back at 0 and the scan below covers
			// every remaining row.
			rows.removeElementAt( --ix );

			while ( ix < rows.size() )
			{
				tmp = (Row) rows.elementAt( ix );
				Object  obj = tmp.getValue("INDEX_NAME"); 
				if ( obj != null && obj.equals(this.getName()) )
				{
					matchingRows.addElement( tmp );
					rows.removeElementAt( ix );
				}
				else
				{
					ix++;
				} 
			}
			
			int [] array = new int [ matchingRows.size() ];

			Object  obj;
			Enumeration	enumer = matchingRows.elements();
			ix = 0;
			while ( enumer.hasMoreElements() )
			{
				row = (Row) enumer.nextElement();
				// Rows with a null COLUMN_NAME are skipped; a name found in neither form stores
				// -1.
				if ( (obj = row.getValue("COLUMN_NAME")) != null ) 
				{
					int position = table.getColumnPosition(obj.toString());
		    		if (position == -1) { position = table.getColumnPosition(obj.toString().toUpperCase()); }
			    	array[ ix++ ] = position;
				}
			}
			
			int [] outArray = new int [ ix ];
			System.arraycopy( array, 0, outArray, 0, ix );
			setIds(outArray);	// we want the foreign key column ids from the int array	

			this.loadItems();

		}
		catch (Exception e ) { e.printStackTrace(); }
	


	}

}
