package app.menu;

/**
 * Column create and delete requests that the implementer passes to its parent.
 */
public interface ColumnCommands extends ActionSource {	
	public void callParentNewColumn();
	public void callParentDeleteColumn();
}
