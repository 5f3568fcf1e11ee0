/*
 * Extends MenuTarget with callParentNewColumn and callParentDeleteColumn.
 */
package app.menu;

public interface ColumnCommands extends MenuTarget {	
	public void callParentNewColumn();
	public void callParentDeleteColumn();
}
