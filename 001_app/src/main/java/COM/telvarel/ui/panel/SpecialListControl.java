/*
 * A ListControl that ignores every setOpaque call.
 */
package COM.telvarel.ui.panel;

import com.borland.jbcl.control.ListControl;

class SpecialListControl extends ListControl {
	public SpecialListControl() {
	}

	public void setOpaque(boolean value) {
	}

}
