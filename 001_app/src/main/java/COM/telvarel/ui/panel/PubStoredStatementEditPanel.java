package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.Statement2;
import app.catalog.Domain;
import app.catalog.StatementNode;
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
 * Edit panel where a stored statement node picks one item from a combo box. The combo box is
 * enabled only while the node reports its initial state.
 */
public class PubStoredStatementEditPanel extends EditPanel 
{
	StatementNode pubStoredStatement;
	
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
        // Only SELECTED events are acted on (see domainsComboBox_itemStateChanged), so the
        // deselect half of a change does not apply a second selection.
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
       // Expects a StatementNode; any other Domain subtype fails this cast with
       // ClassCastException.
       setPubStoredStatement((StatementNode)domain);
    }

    /**
     * Sets the stored statement.
     *
     * @param   pubStoredStatement The stored statement.
     *
     * @see     StatementNode
     */
    public void setPubStoredStatement(StatementNode pubStoredStatement)
    {
        this.pubStoredStatement = pubStoredStatement;
        // Keeps the inherited domain field pointing at the same node as the typed field.
        this.domain = pubStoredStatement;
        if (this.pubStoredStatement == null)
        {
            // On null only the combo box is cleared; its enabled state is left as it was.
            domainsComboBox.setRecords(null);
        }
        else
        {
            domainsComboBox.setRecords(this.pubStoredStatement.getItemVector());
            // The combo box is filled first, then the node's own item is written back through
            // setSelectedStoredStatement, which also repaints the visual database panel.
            setSelectedStoredStatement(this.pubStoredStatement.getItem());
            setEnabled();
        }
    }

    /**
     * Returns the stored statement.
     *
     * @return Stored statement object.
     * @see    StatementNode
     */
    public StatementNode getPubStoredStatement()
    {
        return pubStoredStatement;
    }

    /**
     * Enables combo box.
     */
    public void setEnabled()
    {
        // Needs pubStoredStatement to be set; setPubStoredStatement calls this only on its
        // non-null branch.
        domainsComboBox.setEnabled(pubStoredStatement.isInitialState());
    }

    /**
     * Sets the selected statement.
     *
     * @param   statement The statement object.
     * @see     Statement2
     */
    public void setSelectedStoredStatement(Statement2 statement)
    {
        pubStoredStatement.setItem(statement);
        getVisualDatabasePanel().repaint();
    }

    /**
     * Sets the selected statement.
     */
    public void setSelectedStoredStatement()
    {
        setSelectedStoredStatement((Statement2)domainsComboBox.getSelectedRecord());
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
        if (event.getStateChange() == ItemEvent.SELECTED) setSelectedStoredStatement();
    }
    
    /**
     * Constructs a new stored statement edit panel.
     * 
     * @see EditPanel
     */
    public PubStoredStatementEditPanel() 
    {
        // Exceptions from jbInit are printed and swallowed, so construction still returns a panel,
        // possibly only partly built.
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
