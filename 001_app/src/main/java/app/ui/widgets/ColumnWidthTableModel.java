/*
 * Lists columns with two cells each, name and width, where only the width can be edited.
 */
package app.ui.widgets;

import c8e.e.LocaleManager;
import app.catalog.Domain;
import app.catalog.Column;

import java.util.Vector;

public class ColumnWidthTableModel extends RecordTableModel
	{

	public void setRows4( Vector newRows )
		{
		setRows( newRows );
		}

	/**
	 * After the base class fills the row, cell 1 is replaced by the column's size text. The row
	 * object must be a Column, or the cast throws ClassCastException.
	 */
	public void setRowObject( Domain domain, int row )
		{
		super.setRowObject( domain, row );
		Column column = (Column) domain;
		cells[row][1] = column.getSizeText();
		}

	///=======================================
	/// Only the width column is editable, and only when the model is editable.
	public boolean isCellEditable( int row, int col )
		{
		if ( !editable )
			return false;
		if ( col < 1 )
			return false;
		return true;
		}

	///{{<;> void public ColumnWidthTableModel ( Vector )
	public ColumnWidthTableModel( Vector newRows )
		{
		columnNames =
			new String[] {LocaleManager.getTextMessage("CV_Colu_1097"), LocaleManager.getTextMessage("CV_Widt")};
		setRows( newRows );
		}
	///}}<;>


	}
