/*
 * Focus listener bound to one DomainNamePanel, handing each focus loss to nameField_focusLost.
 */
package COM.telvarel.ui.panel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DomainNamePanel$2 extends FocusAdapter {
	private final DomainNamePanel this$0;

	public void focusLost(FocusEvent e) {
		this$0.nameField_focusLost(e);
	}
	
	DomainNamePanel$2(DomainNamePanel _this) {
		this$0 = _this;
	}
}
