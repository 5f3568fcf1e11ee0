/*
 * Shows a PublicationKeyNode's checks in a combo box that stays disabled, so the list is read-only
 * here.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.Domain;
import app.catalog.PublicationKeyNode;
import app.ui.widgets.DomainComboBox;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PubCheckEditPanel
	extends EditPanel {
	PublicationKeyNode					pubCheck;
	VerticalFlowLayout					verticalFlowLayout1	= new VerticalFlowLayout();
	JPanel								jPanel2		= new JPanel();
	JLabel								jLabel1		= new JLabel();
	BorderLayout						borderLayout2	= new BorderLayout();
	DomainComboBox						domainsComboBox		= new DomainComboBox();

	public PubCheckEditPanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Component initialization
	 *
	 * @throws java.lang.Exception
	 */
	public void jbInit() throws Exception {
		this.setLayout(verticalFlowLayout1);
		jPanel2.setLayout(borderLayout2);
		jLabel1.setText(LocaleManager.getTextMessage("CV_Name"));
		jLabel1.setPreferredSize(new Dimension(100, 15));
		this.add(jPanel2, null);
		jPanel2.add(jLabel1, BorderLayout.WEST);
		jPanel2.add(domainsComboBox, BorderLayout.CENTER);
	}
	/**
	 * Throws ClassCastException if the domain is not a PublicationKeyNode.
	 */
	public void setDomain(Domain domain) {
		setPubCheck((PublicationKeyNode) domain);
	}
	/**
	 * Null empties the combo and returns before setEnabled. Otherwise the node's checks fill the
	 * combo.
	 */
	public void setPubCheck(PublicationKeyNode p) {
		pubCheck	= p;
		domain		= p;
		if (p == null) {
			domainsComboBox.setRecords(null);
			return;
		} else {
			domainsComboBox.setRecords(pubCheck.getChecks());
		}
		setEnabled();
	}
	public PublicationKeyNode getPubCheck() {
		return pubCheck;
	}
	public void setEnabled() {
		domainsComboBox.setEnabled(false);
	}
	/**
	 * Replaces pubCheck with the selected record, which must be a PublicationKeyNode for the cast,
	 * then repaints the visual database panel.
	 */
	public void setSelectedCheck() {
		pubCheck	= (PublicationKeyNode)domainsComboBox.getSelectedRecord(); 
		getVisualDatabasePanel().repaint();
	}
}
