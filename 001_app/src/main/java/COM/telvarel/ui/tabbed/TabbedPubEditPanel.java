/*
 * Base for the publication tab panels: it keeps their secondary tabbed panel, clears that panel
 * along with the domain, and supplies a TabbedPubOkCancelPanel.
 */
package COM.telvarel.ui.tabbed;

import app.catalog.Domain;

public class TabbedPubEditPanel extends TabbedEditPanel {

    /**
     * Null until a subclass's postInit creates it.
     */
    TabbedEditPanel tabbedEditPanel; 

	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
        if ((newDomain == null) & (tabbedEditPanel != null))
            tabbedEditPanel.setDomain(null);
    }
	public TabbedOkCancelPanel getNewOkCancelPanel() {
		return new TabbedPubOkCancelPanel(this);
	}
	public TabbedPubOkCancelPanel getOkCancelPanel() {
		return (TabbedPubOkCancelPanel)tabbedOkCancelPanel;
	}
}
