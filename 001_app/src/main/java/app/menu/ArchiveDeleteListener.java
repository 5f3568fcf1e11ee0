package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onDeleteStatement; target must be non-null.
 */
class ArchiveDeleteListener implements ActionListener {
	StatementPopupMenu target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onDeleteStatement(e);
	}
	
	ArchiveDeleteListener(StatementPopupMenu target) {
	    this.target = target;
	}
}
