/*
 * Edit panel for an AliasItem that lets the user pick its alias from a combo box of kind names.
 * setPubAlias fills the combo, re-applies the current alias and sets the enabled state. Choosing a
 * combo entry stores the chosen Alias on the item and repaints the visual database panel.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.Alias;
import app.catalog.Domain;
import app.catalog.AliasItem;
import app.ui.widgets.DomainComboBox;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PubAliasEditPanel
	extends EditPanel {
	AliasItem							pubAlias;
	VerticalFlowLayout					verticalFlowLayout1	= new VerticalFlowLayout();
	JPanel								jPanel2		= new JPanel();
	JLabel								jLabel1		= new JLabel();
	BorderLayout						borderLayout2	= new BorderLayout();
	DomainComboBox						domainsComboBox		= new DomainComboBox();

	public PubAliasEditPanel() {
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
		domainsComboBox.addItemListener(
			new ItemListener() {
				public void itemStateChanged(ItemEvent evt) {
					domainsComboBox_itemStateChanged(evt);
				}
			});
		this.add(jPanel2, null);
		jPanel2.add(jLabel1, BorderLayout.WEST);
		jPanel2.add(domainsComboBox, BorderLayout.CENTER);
	}
	/**
	 * Throws ClassCastException if the domain is not an AliasItem.
	 */
	public void setDomain(Domain domain) {
		setPubAlias((AliasItem) domain);
	}
	/**
	 * A null alias empties the combo and returns before setEnabled, which would dereference
	 * pubAlias.
	 */
	public void setPubAlias(AliasItem alias) {
		pubAlias	= alias;
		this.domain	= pubAlias;
		if (pubAlias == null) {
			domainsComboBox.setRecords(null);
			return;
		} else {
			domainsComboBox.setRecords(pubAlias.getKindNames());
		}
		// Passing the item's own alias back in stores it unchanged and repaints the visual
		// database panel.
		Alias menuAlias = pubAlias.getAliasObject();
		setSelectedAlias(menuAlias);
		setEnabled();
	}
	/**
	 * The combo is enabled only while the item is unsaved. In that case the label shows the
	 * alias's tree group display name instead of the Name text.
	 */
	public void setEnabled() {
		domainsComboBox.setEnabled(!pubAlias.isSaved());
		if (!pubAlias.isSaved()) {
			jLabel1.setText(pubAlias.getAliasObject().getTreeGroup2().getDisplayName());
		} else {
			jLabel1.setText(LocaleManager.getTextMessage("CV_Name"));
		}
	}
	public void setSelectedAlias(Alias alias) {
		pubAlias.setAliasObject(alias);
		getVisualDatabasePanel().repaint();
	}
	public void setSelectedAlias() {
		setSelectedAlias((Alias) domainsComboBox.getSelectedRecord());
	}
	/**
	 * A selection change fires DESELECTED for the old entry and SELECTED for the new one. Acting
	 * only on SELECTED updates the alias once.
	 */
	void domainsComboBox_itemStateChanged(ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			setSelectedAlias();
		}
	}
	public AliasItem getPubAlias() {
		return pubAlias;
	}
}
