/*
 * Shows a read-only list of a publication table node's new foreign keys. setPubKey fills the list
 * from the node and then disables it; it keeps the node only in pubKey and leaves the inherited
 * domain field unchanged. No item listener is registered, so setSelectedKey runs only when called
 * directly; it replaces pubKey with the selected record and repaints.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.Domain;
import app.catalog.PublicationTableNode;
import app.ui.widgets.DomainComboBox;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PubKeyEditPanel extends EditPanel
{
    PublicationTableNode pubKey;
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
        this.add(jPanel2, null);
        jPanel2.add(jLabel1, BorderLayout.WEST);
        jPanel2.add(domainsComboBox, BorderLayout.CENTER);
    }
    
    public void setDomain (Domain item)
    {
    	setPubKey ((PublicationTableNode)item);
    }
    
    public void setPubKey (PublicationTableNode pubKey)
    {
	    this.pubKey = pubKey;
        // A null node empties the list and skips setEnabled.
        if (this.pubKey == null)
        {
            domainsComboBox.setRecords (null);
            return;
        }
        // The list shows the node's new foreign keys, and setEnabled then disables it whatever the
        // node's state.
        domainsComboBox.setRecords (this.pubKey.getNewForeignKeys());
        setEnabled();
    }

    public PublicationTableNode getPubKey()
    {
	    return pubKey;
    }
    
    public void setEnabled()
    {
	    // The key list is shown read-only.
		domainsComboBox.setEnabled (false);    
    }
    
    public void setSelectedKey()
    {
        // The held node is replaced by the selected record, not updated, so getPubKey afterwards
        // returns that record; the cast needs the record to be a PublicationTableNode.
        pubKey = (PublicationTableNode)domainsComboBox.getSelectedRecord();
        getVisualDatabasePanel().repaint();
    }

    public PubKeyEditPanel()
    {
        try 
        {
            // Only jbInit runs here; the list stays empty until a node is set.
            jbInit();
        } catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
}
