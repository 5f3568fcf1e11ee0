package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.Domain;
import app.catalog.View;
import app.catalog.View2;
import app.ui.widgets.CheckedObjectTable;
import app.ui.widgets.DomainComboBox;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Edit panel for a publication view. The combo box picks a View2, and a table shows the view's
 * columns.
 */
public class PubViewEditPanel extends EditPanel {
    View pubView;

    /**
     * Default layout is vertical flow.
     */
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel columnsIncludedPanel = new JPanel();
    JLabel jLabel1 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    CheckedObjectTable columnsIncludedTable = new CheckedObjectTable();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
    DomainComboBox domainsComboBox = new DomainComboBox();

    /**
     * Component initialization.
     *
     * @exception java.lang.Exception Exception thrown in initialization.
     */
    public void jbInit() throws Exception
    {
        setLayout(verticalFlowLayout1);
        columnsIncludedPanel.setLayout(gridBagLayout1);
        jLabel1.setText(LocaleManager.getTextMessage("CV_Colu_648"));
        jLabel1.setPreferredSize(new Dimension(100, 15));
        jScrollPane1.setPreferredSize(new Dimension(200, 200));
        jLabel2.setText(LocaleManager.getTextMessage("CV_Name_650"));
        jLabel2.setPreferredSize(new Dimension(100, 15));
        domainsComboBox.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(ItemEvent event)
            {
                domainsComboBox_itemStateChanged(event);
            }
        });
        jPanel1.setLayout(borderLayout1);
        // The vertical flow stacks the name row above this 390x200 panel. Inside it the label
        // stays at its size, and the scroll pane, the only part with weight 1.0, takes the extra
        // space.
        columnsIncludedPanel.setPreferredSize(new Dimension(390, 200));
        add(jPanel1, null);
        jPanel1.add(jLabel2, BorderLayout.WEST);
        jPanel1.add(domainsComboBox, BorderLayout.CENTER);
        add(columnsIncludedPanel, null);
        columnsIncludedPanel.add(jLabel1, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        columnsIncludedPanel.add(jScrollPane1, new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jScrollPane1.getViewport().add(columnsIncludedTable, null);
    }

    /**
     * Sets the domain.
     * 
     * @param domain The domain.
     */
    public void setDomain(Domain domain)
    {
       // Expects a View; any other Domain subtype fails this cast with ClassCastException.
       setPubView((View)domain);
    }

    /**
     * Sets the view.
     *
     * @param pubView Publication view object.
     * @see   View
     */
    public void setPubView(View pubView)
    {
        this.pubView  = pubView;
        this.domain = pubView;
        if (this.pubView == null)
        {
            domainsComboBox.setRecords(null);
            // Both the choice list and the columns table are emptied when there is no view.
            columnsIncludedTable.setObjects(null);
        }
        else
        {
            // The combo box is fed from getColumns2 while the table uses getItems.
            domainsComboBox.setRecords(this.pubView.getColumns2());
            columnsIncludedTable.setObjects(pubView.getItems());
            // setSelectedView sets the view and then reloads the columns table, so the table ends
            // up showing the columns after the view is applied.
            setSelectedView(this.pubView.getParagraph());
            setEnabled();
        }
    }

    /**
     * Returns the view.
     *
     * @return View object.
     * @see    View
     */
    public View getPubView()
    {
        return pubView;
    }

    /**
     * Indirectly enables the combo box for views.
     */
    public void setEnabled()
    {
        // Both controls are editable only while the view is in its initial state.
        domainsComboBox.setEnabled(pubView.isInitialState());
        columnsIncludedTable.setEnabled(pubView.isInitialState());
    }

    /**
     * Sets currently used view.
     *
     * @see   View2
     * @param view View object.
     */
    public void setSelectedView(View2 view)
    {
        pubView.setView(view);
        columnsIncludedTable.setObjects(pubView.getItems());
        // The columns panel is shown only when the view is not in its initial state, the opposite
        // of the rule in setEnabled.
        columnsIncludedPanel.setVisible(!pubView.isInitialState());
        getVisualDatabasePanel().repaint();
    }

    /**
     * Sets currently used view.
     */
    public void setSelectedView()
    {
        setSelectedView((View2)domainsComboBox.getSelectedRecord());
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
        // Only SELECTED events apply a view; the deselect half of a change is ignored.
        if (event.getStateChange() == ItemEvent.SELECTED) setSelectedView();
    }
    
    /**
     * Constructs a new edit panel for publication view editing.
     *
     * @see EditPanel
     */
    public PubViewEditPanel()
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
