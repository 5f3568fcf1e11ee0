/*
 * Shows a combo box of candidate indexes for a publication index node and writes the chosen one
 * back into that node. setDomain stores the node both in pubIndex and in the inherited domain
 * field, fills the list from the node's new indexes, and enables the box only while the node is
 * unsaved. Selecting an item sets it as the node's index and repaints the visual database panel.
 * The constructor runs jbInit to build the label-and-combo row.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.Domain;
import app.catalog.IndexDescriptor2;
import app.catalog.IndexNode3;
import app.ui.widgets.DomainComboBox;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PubIndexEditPanel extends EditPanel
{
    IndexNode3 pubIndex;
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
        // Every item event is forwarded; only SELECTED ones are acted on, so each change of
        // selection is applied once.
        domainsComboBox.addItemListener (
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
    	setPubIndex ((IndexNode3)item);
    }

    public void setPubIndex (IndexNode3 pubIndex)
    {
	    this.pubIndex = pubIndex;
	    // Both fields point at the same node, so getPubIndex and code using the base class see the
	    // same object.
	    domain = pubIndex;
        // A null node empties the list and skips setEnabled, which dereferences pubIndex.
        if (this.pubIndex == null)
        {
            domainsComboBox.setRecords (null);
            return;
        }
        domainsComboBox.setRecords (this.pubIndex.getNewIndexes());
        setEnabled();
    }
    
    public IndexNode3 getPubIndex()
    {
	    return pubIndex;
    }
    
    public void setEnabled()
    {
		// Requires pubIndex to be set; a saved index is shown but can no longer be changed.
		domainsComboBox.setEnabled (!pubIndex.isSaved());    
    }
    
    public void setSelectedIndex()
    {
        // The selected record is cast to IndexDescriptor2, so the list must hold those objects.
        pubIndex.setIndex ((IndexDescriptor2)domainsComboBox.getSelectedRecord());
        getVisualDatabasePanel().repaint();
    }

    void domainsComboBox_itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            setSelectedIndex();
        }
    }

    public PubIndexEditPanel()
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
