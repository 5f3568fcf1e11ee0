package app.catalog;

import java.util.Vector;

/**
 * A foreign key added to a publication table. It refers to one ForeignKey of the table, held as
 * the table reference of PublicationTableNode.
 */
public class ForeignKey2 extends PublicationTableNode
{
    public ForeignKey2( TableEditor _parent ) { super( _parent ); }

    public  ForeignKey  getReferencedKey() { return (ForeignKey) getTableRef(); }
    public  void        setReferencedKey( ForeignKey key ) { setTableRef( key ); }

    /**
     * The foreign keys of the table that the publication table does not hold yet, or null.
     */
    public  Vector  getKeyList()
    {
        TableEditor editor = (TableEditor) getDefaultParent();
        return ( editor.getNewForeignKeys() == null ) ? null : editor.getForeignKeysOnly();
    }

    public  ObjectNode  getParentTable() { return getTableRef(); }

    public void removeFromParent2() { ((TableEditor) getDefaultParent()).removeKey( this ); }

    public  String  getDropClause() { return "\n   DROP FOREIGN KEY " + getQualifiedName(); }

    public  String  getAddClause( ) { return "\n   ADD FOREIGN KEY " + getQualifiedName(); }

    protected   DomainContext   createContext() { return DomainContext.createWithTableNode2(  this  ); }
}
