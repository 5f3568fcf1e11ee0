package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onNewStatement; target must be non-null.
 */
class NewStatementListener implements ActionListener {
	StatementPopupMenu target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onNewStatement(e);
	}
	
	NewStatementListener(StatementPopupMenu target) {
	    this.target = target;
	}
}
