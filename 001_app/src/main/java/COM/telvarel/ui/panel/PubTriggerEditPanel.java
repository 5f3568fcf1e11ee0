package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.Domain;
import app.catalog.Trigger;
import app.catalog.TriggerNode4;
import app.ui.widgets.DomainComboBox;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Edit panel where a trigger node picks one trigger from a combo box. The combo box is enabled
 * only while the node is in its initial state.
 */
public class PubTriggerEditPanel extends EditPanel
{
    TriggerNode4 pubTrigger;
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel();
    BorderLayout borderLayout2 = new BorderLayout();
    DomainComboBox domainsComboBox = new DomainComboBox();

    /**
     * Component initialization.
     *
     * @exception java.lang.Exception Exception thrown in initialization.
     */
    public void jbInit() throws Exception
    {
        setLayout(verticalFlowLayout1);
        jPanel2.setLayout(borderLayout2);
        jLabel1.setText(LocaleManager.getTextMessage("CV_Name"));
        jLabel1.setPreferredSize(new Dimension(100, 15));
        domainsComboBox.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(ItemEvent event)
            {
                domainsComboBox_itemStateChanged(event);
            }
        });
        add(jPanel2, null);
        jPanel2.add(jLabel1, BorderLayout.WEST);
        jPanel2.add(domainsComboBox, BorderLayout.CENTER);
    }
    
    /**
     * Sets the domain.
     * 
     * @param   domain The domain.
     */
    public void setDomain(Domain domain)
    {
       // Expects a TriggerNode4; any other Domain subtype fails this cast with ClassCastException.
       setPubTrigger((TriggerNode4)domain);
    }

    /**
     * Sets the trigger.
     *
     * @param   pubTrigger Trigger object.
     * @see     TriggerNode4
     */
    private void setPubTrigger(TriggerNode4 pubTrigger)
    {
        // setPubTrigger is private, so setDomain is the only way in from outside. Both fields are
        // kept pointing at the same node.
        this.pubTrigger = pubTrigger;
        this.domain = pubTrigger;        
        if (this.pubTrigger == null)
       {
            domainsComboBox.setRecords(null);
        }
        else
        {
            domainsComboBox.setRecords(this.pubTrigger.getTriggers());
            // Writes the node's current trigger back through setSelectedTrigger, which also
            // repaints the visual database panel.
            setSelectedTrigger(this.pubTrigger.getTrigger());
            setEnabled();
      }
    }
    
    /**
     * Returns the trigger.
     *
     * @return Trigger object.
     * @see   TriggerNode4
     */
    public TriggerNode4 getPubTrigger()
    {
        return pubTrigger;
    }

    /**
     * Enables combo box.
     */
    public void setEnabled()
    {
        // Needs pubTrigger to be set; setPubTrigger calls this only on its non-null branch.
        domainsComboBox.setEnabled(pubTrigger.isInitialState());
    }
    
    /**
     * Sets the selected trigger.
     *
     * @param   trigger Trigger object.
     * @see     Trigger
     */
    public void setSelectedTrigger(Trigger trigger)
    {
        pubTrigger.setTrigger(trigger);
        getVisualDatabasePanel().repaint();
    }
    
    /**
     * Sets the selected trigger.
     */
    public void setSelectedTrigger()
    {
        setSelectedTrigger((Trigger)domainsComboBox.getSelectedRecord());
    }
    
    /**
     * Event is triggered when a combo box's user selection changes.
     * 
     * @param event The event emitted by this combo box.
     * @see JComboBox
     * @see ItemListener
     * @see ItemEvent
     */
    void domainsComboBox_itemStateChanged(ItemEvent event)
    {
        // Deselect events are ignored, so each change applies only the newly selected trigger.
        if (event.getStateChange() == ItemEvent.SELECTED) setSelectedTrigger();
    }
    
    /**
     * Constructs a new Trigger edit panel.
     * 
     * @see EditPanel
     */
    public PubTriggerEditPanel() 
    {
        // Exceptions from jbInit are printed and swallowed, so construction still returns a panel.
        try 
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
