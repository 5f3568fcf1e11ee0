package COM.telvarel.ui.panel;

import com.borland.jbcl.control.StatusBar;

/**
 * An edit panel that holds a ColumnsPanel. The table model posts its hints to the parent's status
 * bar, and the parent adds and deletes rows through the panel.
 */
public interface ColumnsPanelParent {
	public StatusBar getStatusBar();
	public void newColumn();
	public void deleteColumn();
}
