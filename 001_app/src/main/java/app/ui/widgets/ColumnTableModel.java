/*
 * Edits a list of catalog columns in one of two layouts chosen at construction. One is a two-cell
 * name and value view, where only the value, stored as the column's remarks, can change. The other
 * is a seven-cell definition view. getValueAt, setValueAt and isCellEditable all switch on the
 * column indices that the constructor's header and class arrays define, so all of them must change
 * together.
 */
package app.ui.widgets;

import c8e.e.LocaleManager;
import app.catalog.Column;

import java.util.Vector;

public class ColumnTableModel extends AbstractObjectTableModel
{
 
    /**
     * Set by the constructor. It switches column 1 from type name to remarks and limits the table
     * to two columns.
     */
    private boolean nameValueMode = false;
	///================================================
	///    METHOD isCellEditable (R:boolean) <;>{{
	/// Who can be modified?
	public boolean isCellEditable( int row, int column )
		{
		Column col = getRow( row );
		if ( nameValueMode )
			{
			switch ( column )
				{
				case 0:
					return false;
				case 1:
					return true;
				}
			return false;
			}
		// In the definition view, a column that is already saved is read-only in every cell. For
		// an unsaved column, name, type and default are always editable.
		if ( col.isSaved() )
			return false;
		switch ( column )
			{
			case 0:
				return true;
			case 1:
				return true;
			case 2:
				return true;
			case 3:
				// Length is editable only for character types. A refusal shows this column's
				// header as a status message, and the precision, scale and class cells below do
				// the same.
				if ( !col.isCharType() )
					{
					showStatusMessage( columnNames[column] );
					return false;
					}
				return true;
			case 4:
				if ( !col.isFloatType() )
					{
					showStatusMessage( columnNames[column] );
					return false;
					}
				return true;
			case 5:
				if ( !col.isDecimalType() )
					{
					showStatusMessage( columnNames[column] );
					return false;
					}
				return true;
			case 6:
				if ( !col.isSerializeType() )
					{
					showStatusMessage( columnNames[column] );
					return false;
					}
				return true;
			}
		return false;
		}
	///}}<;>

	///================================================
	///    METHOD setValueAt (V:void) <;>{{
	/// Store the edited cell value in the column.
	public void setValueAt( Object value, int row, int column )
		{
		// Edits to rows past the end of the list are dropped.
		if ( row >= getRows().size() )
			return;
		Column col = getRow( row );
		// Columns 0, 1, 2 and 6 expect a String, and 3 to 5 expect an Integer. A value of another
		// type throws ClassCastException. Column 4 sets the scale and column 5 the secondary
		// scale.
		switch ( column )
			{
			case 0:
				col.setName( (String) value );
				break;
			case 1:
				if ( nameValueMode )
					{
					col.setRemarks( (String) value );
					break;
					}
				col.setTypeName( (String) value );
				break;
			case 2:
				col.setDefaultValue( (String) value );
				break;
			case 3:
				col.setLength( ((Integer) value).intValue() );
				break;
			case 4:
				col.setScale( ((Integer) value).intValue() );
				break;
			case 5:
				col.setSecondaryScale( ((Integer) value).intValue() );
				break;
			case 6:
				col.setSerializeClass( (String) value );
				break;
			}
		// Fired after every call, even for an unknown column index, so views redraw the whole
		// table.
		fireTableDataChanged();
		}
	///}}<;>

	///================================================
	///    METHOD getValueAt (R:Object) <;>{{
	/// Get the display value of a cell.
	public Object getValueAt( int row, int column )
		{
		Column col = getRow( row );
		if ( null == col )
			return null;
		if ( column == 0 )	//strings
			return col.getName();
		else if ( column == 1 )
			{
			if ( nameValueMode )
				return col.getRemarks();
			// A new ChoiceList is built on every call, with the current value selected in it.
			Vector choicesC = Column.getKnownTypeNames().get();
			ChoiceList result = new ChoiceList( choicesC );
			result.select( col.getTypeName() );
			return result;
			}
		else if ( column == 2 )
			{
			// The default cell lists the column's own default choices with the current default
			// selected. As with the type cell, a new list is built on each call.
			Vector choicesC = col.getDefaultChoices();
			ChoiceList result = new ChoiceList( choicesC );
			result.select( col.getDefaultValue() );
			return result;
			}
		else if ( column == 3 )	//ints
			return new Integer( col.getLength() );
		else if ( column == 4 )
			return new Integer( col.getScale() );
		else if ( column == 5 )
			return new Integer( col.getSecondaryScale() );
		else if ( column == 6 )	///serialize class
			return col.getSerializeClass();
		return null;
		}
	///}}<;>

	static Class classForName( String className )
		{
		///note: abnormal return
		try
			{
			// Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
			// the call can sit inside the constructor's array initializers.
			return Class.forName( className );
			}
		catch ( ClassNotFoundException e )
			{	throw new NoClassDefFoundError( e.getMessage() );  }
		}
	/**
	 * Shared by all instances. Each array entry loads its class only while the cached field is
	 * still null.
	 */
	private static Class stringClass3, valueListClass, integerClass;

	///{{<;> void public ColumnTableModel ( )
	/// True if the text of the table is Name,Value.
	/// False if it is a normal column table model.
	public ColumnTableModel( boolean nameValueMode )
		{//ColumnTableModel
		// Entry i of both arrays describes column i, matching the case labels in the methods
		// above.
		this.nameValueMode = nameValueMode;
		if ( nameValueMode )
			{
			columnNames		= new String[]	{	LocaleManager.getTextMessage("CV_Name_823")
										, LocaleManager.getTextMessage("CV_Valu")
										};
			columnClasses	= new Class[]	{	(stringClass3 != null ? stringClass3 : (stringClass3 = classForName("java.lang.String")))
										, (stringClass3 != null ? stringClass3 : (stringClass3 = classForName("java.lang.String")))
										};
			}
		else
			{
			columnNames		= new String[]	{	LocaleManager.getTextMessage("CV_Name_823")
										, LocaleManager.getTextMessage("CV_Type_825")
										, LocaleManager.getTextMessage("CV_Defa")
										, LocaleManager.getTextMessage("CV_Leng")
										, LocaleManager.getTextMessage("CV_Prec")
										, LocaleManager.getTextMessage("CV_Scal")
										, LocaleManager.getTextMessage("CV_Clas_831")
										};
			columnClasses	= new Class[]	{	(stringClass3 != null ? stringClass3 : (stringClass3 = classForName("java.lang.String")))
										, (valueListClass != null ? valueListClass : (valueListClass = classForName("app.ui.widgets.ChoiceList")))
										, (valueListClass != null ? valueListClass : (valueListClass = classForName("app.ui.widgets.ChoiceList")))
										, (integerClass != null ? integerClass : (integerClass = classForName("java.lang.Integer")))
										, (integerClass != null ? integerClass : (integerClass = classForName("java.lang.Integer")))
										, (integerClass != null ? integerClass : (integerClass = classForName("java.lang.Integer")))
										, (stringClass3 != null ? stringClass3 : (stringClass3 = classForName("java.lang.String")))
										};
			}
		}//ColumnTableModel
	///}}<;>

	}
