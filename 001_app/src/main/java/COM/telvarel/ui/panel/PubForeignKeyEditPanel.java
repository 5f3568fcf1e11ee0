/*
 * Shows a combo box of candidate keys for a publication foreign key node and writes the user's
 * choice back into that node. setDomain fills the list from the node's key list and enables the
 * box only while the node is not yet saved. Choosing an item sets it as the node's referenced key
 * and repaints the visual database panel. The constructor runs jbInit to build the single
 * label-and-combo row.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.Domain;
import app.catalog.ForeignKey;
import app.catalog.ForeignKey2;
import app.ui.widgets.DomainComboBox;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PubForeignKeyEditPanel extends EditPanel
{
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel();
    BorderLayout borderLayout2 = new BorderLayout();
    DomainComboBox domainsComboBox = new DomainComboBox();
    
    public void jbInit() throws Exception
    {
        setLayout(verticalFlowLayout1);
        jPanel2.setLayout(borderLayout2);
        jLabel1.setText(LocaleManager.getTextMessage ("CV_Name"));
        jLabel1.setPreferredSize(new Dimension(100, 15));
        // The listener forwards every item event; the handler below acts only on SELECTED ones, so
        // a change of selection is applied once and not again for the DESELECTED old item.
        domainsComboBox.addItemListener(
                new ItemListener() {
					/* (non-Javadoc)
					 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
					 */
					public void itemStateChanged(ItemEvent arg0)
					{
						domainsComboBox_itemStateChanged(arg0);
					}});

        this.add(jPanel2, null);
        jPanel2.add(jLabel1, BorderLayout.WEST);
        jPanel2.add(domainsComboBox, BorderLayout.CENTER);
    }
    
    public void setDomain (Domain item)
    {
    	setPubForeignKey ((ForeignKey2)item);
    }

    private void setPubForeignKey (ForeignKey2 domain)
    {
		this.domain = domain;
        // A null domain empties the list and skips setEnabled, which reads domain without a null
        // check.
        if (this.domain == null)
        {
            domainsComboBox.setRecords (null);
            return;
        }
        domainsComboBox.setRecords (domain.getKeyList());
        setEnabled();
    }
    
    public ForeignKey2 getPubForeignKey()
    {
	    return (ForeignKey2)domain;
    }
    
    public void setEnabled()
    {
		// Requires a non-null domain; a saved key can no longer be changed from here.
		domainsComboBox.setEnabled (!domain.isSaved());    
    }
    
    /**
     * Casts the selected record to ForeignKey, so the list must hold ForeignKey objects; the
     * repaint needs getVisualDatabasePanel to return a panel.
     */
    public void setSelectedForeignKey()
    {
        ((ForeignKey2)domain).setReferencedKey ((ForeignKey)domainsComboBox.getSelectedRecord());
        getVisualDatabasePanel().repaint();
    }

    void domainsComboBox_itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            setSelectedForeignKey();
        }
    }

    public PubForeignKeyEditPanel()
    {
        try 
        {
            jbInit();
        } catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
}
