/*
 * Key listener bound to one DomainNamePanel, handing every key press to its nameField_keyPressed.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DomainNamePanel$1 extends KeyAdapter {
	private final DomainNamePanel this$0;

	public void keyPressed(KeyEvent e) {
		this$0.nameField_keyPressed(e);
	}
	
	DomainNamePanel$1( DomainNamePanel _this) {
		this$0 = _this;
	}
}
