/*
 * Forwards each key press on the new-parameter button to PublicationEditPanel, which treats Enter
 * as a click.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NewParameterKeyAdapter extends KeyAdapter {

	private final PublicationEditPanel editPanel;

	public void keyPressed(KeyEvent e) {
		editPanel.buttonNewParameter_keyPressed(e);
	}

	NewParameterKeyAdapter(PublicationEditPanel editPanel) {
		this.editPanel = editPanel;
		initListener(editPanel);

	}

	private final void initListener(PublicationEditPanel editPanel2) {
	}

}
