package app.catalog;

import app.rowset.CatalogConnection;

public  class   SchemaRefNode    extends    NamedObject
{
    /**
     * dcRef must be set before getName or quoteName is called. Both delegate to it directly.
     */
    Column dcRef;
    
    public  Column  getDcRef() { return dcRef; }
    public  void    setDcRef( Column dr ) { dcRef = dr; }

    /**
     * Return the name of the referenced object.
     */
    public  String  getName()
    {
        return dcRef.getName();
    }	
 
    /** Maybe quote the name of this object */
    public  String  quoteName( CatalogConnection conn ) { return dcRef.quoteName( conn ); }

}
