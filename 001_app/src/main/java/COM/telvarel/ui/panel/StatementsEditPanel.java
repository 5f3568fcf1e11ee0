/*
 * Shows a read-only, always-scrollable text view of the current domain's toDisplayString.
 * setDomain stores the domain and refreshes at once, and becameVisible repeats the refresh
 * whenever the tab is shown again.
 */
package COM.telvarel.ui.panel;

import app.catalog.Domain;
import app.ui.widgets.ActionTextArea;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class StatementsEditPanel extends EditPanel {
	JScrollPane jScrollPane = new JScrollPane();
	ActionTextArea textArea1 = new ActionTextArea();
	BorderLayout borderLayout1 = new BorderLayout();

	public StatementsEditPanel() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		// This placeholder stays only until a domain is shown, because becameVisible replaces the
		// whole text.
		textArea1
				.setText("Must have a long string of text to force scrolling to work properly the very first time that the textArea is displayed within a JScrollPane for this and all other textArea type components.\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

		this.add(jScrollPane, BorderLayout.CENTER);
		jScrollPane.getViewport().add(textArea1, null);
		jScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		jScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		textArea1.setEditable(false);
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
		becameVisible();
	}

	public void becameVisible() {
		if (domain != null) {
			this.textArea1.requestFocus();
			// A domain still in its initial state and disabled shows an empty area instead of its
			// display string.
			if (domain.isInitialState() && !domain.isEnabled()) {
				this.textArea1.setText("");
			} else {
				textArea1.setText(domain.toDisplayString());
			}
			// Moving the caret to 0 scrolls the view back to the top of the new text.
			textArea1.setCaretPosition(0);
			textArea1.validate();
			jScrollPane.validate();
		}
	}
}
