package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onRecompileStatement; target must be non-null.
 */
class RecompileStatementListener implements ActionListener {
	StatementPopupMenu target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onRecompileStatement(e);
	}
	
	RecompileStatementListener(StatementPopupMenu target) {
	    this.target = target;
	}
}
