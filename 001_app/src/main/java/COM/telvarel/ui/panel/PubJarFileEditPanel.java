/*
 * Shows a combo box of jar files for a publication jar file node and writes the chosen jar file
 * back into that node. setPubJarFile fills the list from the node's available jar files, writes
 * the node's current jar file back through setSelectedJarFile, and then enables the box only while
 * the node is in its initial state. Choosing an item in the box stores it in the node and repaints
 * the visual database panel. The constructor runs jbInit to build the label-and-combo row.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.Domain;
import app.catalog.JarFileNode2;
import app.catalog.JarFileScript;
import app.ui.widgets.DomainComboBox;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PubJarFileEditPanel extends EditPanel
{
    JarFileNode2 pubJarFile;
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
        // Every item event is forwarded; only SELECTED ones change the node.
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
    	setPubJarFile ((JarFileNode2)item);
    }
    
    public void setPubJarFile (JarFileNode2 pubJarFile)
    {
	    this.pubJarFile = pubJarFile;
	    // Both fields refer to the same node, so getPubJarFile and the base class agree.
	    domain = pubJarFile;
        // A null node empties the list and skips the calls below, which dereference pubJarFile.
        if (this.pubJarFile == null)
        {
            domainsComboBox.setRecords (null);
            return;
        }
        domainsComboBox.setRecords (this.pubJarFile.getJarFiles());
        // Writing the node's own jar file back also repaints, so getVisualDatabasePanel must
        // already return a panel when the node is set.
        setSelectedJarFile (this.pubJarFile.getJarFile());
        setEnabled();
    }
    
    public void setEnabled()
    {
		// Unlike the other panels, which check isSaved, the choice is enabled only while the node
		// is in its initial state.
		domainsComboBox.setEnabled (pubJarFile.isInitialState());    
    }
    
    /**
     * Stores the given jar file in the node, which may be null, and repaints the visual database
     * panel.
     */
    public void setSelectedJarFile (JarFileScript jarFile)
    {
        pubJarFile.setJarFile (jarFile);
        getVisualDatabasePanel().repaint();
    }
    
    public void setSelectedJarFile()
    {
        // The selected record is cast to JarFileScript, so the list must hold those objects; with
        // no selection null is stored.
        setSelectedJarFile ((JarFileScript)domainsComboBox.getSelectedRecord());
    }

    void domainsComboBox_itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            setSelectedJarFile();
        }
    }


    public JarFileNode2 getPubJarFile()
    {
	    return pubJarFile;
    }

    public PubJarFileEditPanel()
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
