/*
 * Swing panel that shows and edits one trigger's options: its table, the UPDATE columns, the
 * REFERENCING alias, kind and name, the FOR EACH granularity and whether it is enabled. setTrigger
 * (or setDomain) copies the Trigger into the controls, becameVisible reloads the table and columns
 * when needed, and becameInvisible writes every control back through setFields. The trigger's
 * isClean flag decides which controls are editable: when it is true the options are editable and
 * the enabled box is not, otherwise the reverse. Combo and mouse events are routed through
 * itemStateChanged and mousePressed to per-control handlers, and those handlers expect setTrigger
 * to have been called with a trigger first.
 */
package COM.telvarel.ui.panel;

import app.catalog.Domain;
import app.catalog.Trigger;
import c8e.e.LocaleManager;
import app.ui.widgets.DomainTable;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class TriggerOptionsEditPanel extends EditPanel implements ItemListener, MouseListener
{
    /**
     * Trigger being edited, also stored in the inherited domain field; most methods dereference it
     * without a null check, so setTrigger must supply one before other calls.
     */
    Trigger trigger;
    /**
     * Table name loaded by the last setTableAndColumns; becameVisible compares it with the
     * trigger's current table name to decide whether to reload.
     */
    String tableName;

    JLabel columnsLabel = new JLabel();
    JLabel jLabel1 = new JLabel();
    JLabel tableNameLabel = new JLabel();
    JLabel referencingLabel = new JLabel();
    /**
     * Any selection other than OLD or NEW, including "[none]", makes the handler call
     * endReferencing.
     */
    JComboBox referencingCombo = new JComboBox(
        new String[] {"[none]",  "OLD", "NEW"});
    JLabel refTypeLabel = new JLabel();
    JLabel refAsLabel = new JLabel();
    /**
     * Choosing ROW here forces FOR EACH to ROW, and choosing TABLE forces it to STATEMENT.
     */
    JComboBox refTypeCombo = new JComboBox(new String[] {"TABLE", "ROW"});
    JTextField refAsField = new JTextField();
    JLabel forEachLabel = new JLabel();
    JComboBox forEachCombo = new JComboBox(
        new String[] {"[default]", "ROW", "STATEMENT"});
    JScrollPane jScrollPane1 = new JScrollPane();
    DomainTable columnsTable = new DomainTable();
    JCheckBox enabledCheckBox = new JCheckBox();
    JLabel jLabel2 = new JLabel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    public void jbInit() throws Exception
    {
        // Labels sit in column 0 and editors in column 2; rows run from 0 (table name) through 1
        // (columns table, the only row with vertical weight) to 6 (enabled box).
        setLayout(gridBagLayout1);
        columnsLabel.setText(LocaleManager.getTextMessage("CV_Colum_1124"));
        jLabel1.setText(LocaleManager.getTextMessage("CV_Table_1126"));
        // Placeholder text; setTableAndColumns replaces it with the trigger's table name.
        tableNameLabel.setText("tableName");
        referencingLabel.setText(LocaleManager.getTextMessage("CV_Refer"));
        refTypeLabel.setText(LocaleManager.getTextMessage("CV_ReferType"));
        refAsLabel.setText(LocaleManager.getTextMessage("CV_ReferAs"));
        forEachLabel.setText(LocaleManager.getTextMessage("CV_ForEach"));
        // Both combos report to this panel, and itemStateChanged dispatches by event source.
        referencingCombo.addItemListener(this);
        refTypeCombo.addItemListener(this);

        enabledCheckBox.setHorizontalTextPosition(SwingConstants.LEFT);
        // The box starts checked and disabled; enableFields enables it only when the trigger is
        // not clean.
        enabledCheckBox.setSelected(true);
        enabledCheckBox.setEnabled(false);
        // A mouse listener rather than an item listener, so the suspend step in
        // enabledCheckBox_mousePressed runs on the press itself.
        enabledCheckBox.addMouseListener(this);
        jLabel2.setText(LocaleManager.getTextMessage("CV_Enabl"));
        add(jScrollPane1,  new GridBagConstraints2(1, 1, 2, 1, 1.0d, 1.0d
         ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
        2, 2, 2, 2), 0, 0));
        add(tableNameLabel,  new GridBagConstraints2(1, 0, 2, 1, 1.0d, 0.0d
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
         new Insets(0, 0, 0, 0), 0, 0));
        add(referencingLabel,  new GridBagConstraints2(0, 2, 2, 1, 0.0d, 0.0d
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
        2, 5, 2, 5), 0, 0));
        add(columnsLabel,  new GridBagConstraints2(0, 1, 1, 1, 0.0d, 0.0d
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
        2, 5, 2, 5), 0, 0));
        add(jLabel1,  new GridBagConstraints2(0, 0, 1, 1, 0.0d, 0.0d
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
        2, 5, 2, 5), 0, 0));
        add(referencingCombo,  new GridBagConstraints2(2, 2, 1, 1, 1.0d, 0.0d
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
        2, 2, 2, 2), 0, 0));
        add(refTypeLabel,  new GridBagConstraints2(0, 3, 2, 1, 0.0d, 0.0d
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
        2, 5, 2, 5), 0, 0));
        add(refTypeCombo,  new GridBagConstraints2(2, 3, 1, 1, 1.0d, 0.0d
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
        2, 2, 2, 2), 0, 0));
        add(refAsLabel,  new GridBagConstraints2(0, 4, 2, 1, 0.0d, 0.0d
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
        2, 5, 2, 5), -1000, 0));
        add(refAsField,  new GridBagConstraints2(2, 4, 1, 1, 1.0d, 0.0d
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
        2, 2, 2, 2), 0, 0));
        add(forEachLabel,  new GridBagConstraints2(0, 5, 2, 1, 0.0d, 0.0d
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
        2, 5, 2, 5), 0, 0));
        add(forEachCombo,  new GridBagConstraints2(2, 5, 1, 1, 1.0d, 0.0d
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
        2, 2, 2, 2), 0, 0));
        add(jLabel2,  new GridBagConstraints2(0, 6, 2, 1, 0.0d, 0.0d
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
        2, 5, 2, 5), 0, 0));
        add(enabledCheckBox,  new GridBagConstraints2(2, 6, 1, 1
         ,1.0d, 0.0d,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
         new Insets(2, 2, 2, 2), 0, 0));
        jScrollPane1.getViewport().add(columnsTable, null);
    }

    public void postInit()
    {
        // Clears whatever rows the columns table holds before any trigger is set.
        columnsTable.resetData();
    }

    //------------------------------------------------------
    public void setDomain(Domain z)
    {
        // The Domain must be a Trigger or the cast throws ClassCastException.
        setTrigger((Trigger) z);
    }

    //------------------------------------------------------
    public void setTrigger(Trigger trigger)
    {
        // A null trigger only empties the columns table; the other controls keep what they showed
        // before.
        this.trigger = trigger;
        domain = trigger;
        if(trigger == null)
        {
            columnsTable.setObjects(null);
            return;
        }

        // Order matters: enableFields enables the option controls for a clean trigger, then
        // setReferencing resets and refills them; selecting the referencing kind there fires
        // refTypeCombo's handler, which can replace the FOR EACH choice made just before.
        setTableAndColumns();

        // Set the FOR EACH state
        forEachCombo.setSelectedItem(trigger.getGranularity());

        // Set the enabled box, the trigger may have been suspended
        enabledCheckBox.setSelected(trigger.isEnabled());
        enableFields();
        setReferencing();
    }

    //------------------------------------------------------
    public void setReferencing()
    {
        // endReferencing clears kind and name first; selecting OLD or NEW then fires
        // startReferencing, which fills defaults that the next two lines overwrite with the
        // trigger's stored kind and name.
        endReferencing();
        referencingCombo.setSelectedItem(trigger.getReferencingAlias());
        refTypeCombo.setSelectedItem(trigger.getReferencingKind());
        refAsField.setText(trigger.getReferencingName());
    }

    //------------------------------------------------------
    public void setTableAndColumns()
    {
        // build the table and column information
        // No columns for insert, delete, or DDL
        tableName = trigger.getTableName();
        // The table is first given an empty vector, so INSERT, DELETE or other events leave it
        // with no rows.
        tableNameLabel.setText(tableName);
        columnsTable.setObjects(new Vector());

        // Set the columns table
        if(trigger.getEvent().equals("UPDATE") && trigger.getRow() != null)
        {
            Vector columns = trigger.getRow().loadColumns();
            columnsTable.setObjects(columns);

            // Positions are 1-based: a stored position of 3 selects table row 2, and each
            // addSelectionInterval adds to the selection rather than replacing it.
            if (!trigger.isClean() && trigger.getColumnPositions() != null)
            {
                int[] positions = trigger.getColumnPositions();
                for (int i = 0; i < positions.length; i++)
                {
                    int index = positions[i] - 1;
                    columnsTable.getSelectionModel().addSelectionInterval(index, index);
                }
            }
            else
                columnsTable.clearSelection();
        }
    }

    //------------------------------------------------------
    public void becameVisible()
    {
        // set the table and columns if the trigger has become dirty or the
        // table changes
        if(trigger == null || (trigger.isClean() && tableName.equals(trigger.getTableName()))) return;
        // Reached only when the trigger is not clean or its table name differs from the one last
        // loaded.
        setTableAndColumns();
    }

    //------------------------------------------------------
    public void becameInvisible()
    {
        // Writes all controls back to the trigger, so a trigger must be set before the panel is
        // hidden.
        setFields();
    }

    //------------------------------------------------------
    public void setFields()
    {
        // set the FOR EACH state
        trigger.setGranularity((String) forEachCombo.getSelectedItem());
        // Combo strings go through as shown, so "[default]" or "[none]" are passed unchanged, and
        // the referencing kind can be null after endReferencing.
        trigger.setColumnsFromVector(columnsTable.getSelectedObjectList());

        trigger.setReferencing((String) referencingCombo.getSelectedItem());
        trigger.setReferencingKind((String) refTypeCombo.getSelectedItem());
        trigger.setReferencingName(refAsField.getText());


        trigger.setEnabled(enabledCheckBox.isSelected());
    }

    //------------------------------------------------------
    public void enableFields()
    {
        // Clean trigger: options and column selection editable, enabled box locked; otherwise only
        // the enabled box can change.
        boolean isClean = trigger.isClean();
        referencingCombo.setEnabled(isClean);
        refTypeCombo.setEnabled(isClean);
        refAsField.setEnabled(isClean);
        forEachCombo.setEnabled(isClean);
        enabledCheckBox.setEnabled(!isClean);
        columnsTable.setEnabled(isClean);
        columnsTable.setRowSelectable(isClean);
    }

    //------------------------------------------------------
    void referencingCombo_itemStateChanged(ItemEvent e)
    {
        // Swing fires a deselect and a select event for one change, so this can run twice; it
        // reads the current selection, so both runs end the same way.
        String referencing = (String) referencingCombo.getSelectedItem();
        if(referencing == null)
            endReferencing();
        else if(referencing.equals("OLD") || referencing.equals("NEW"))
            startReferencing();
        else
            endReferencing();
    }

    public void startReferencing()
    {
        if(!trigger.isClean()) return;
        refTypeCombo.setEnabled(true);
        // Selecting TABLE fires refTypeCombo's handler, which sets FOR EACH to STATEMENT; the name
        // field gets a localized default.
        refTypeCombo.setSelectedItem("TABLE");
        refAsField.setEnabled(true);
        refAsField.setText(LocaleManager.getTextMessage("CV_Arefe"));
    }

    public void endReferencing()
    {
        if(!trigger.isClean()) return;
        // A null selection makes refTypeCombo's handler return early, so FOR EACH keeps its value.
        refTypeCombo.setSelectedItem(null);
        refTypeCombo.setEnabled(false);
        refAsField.setText("");
        refAsField.setEnabled(false);
    }

    //------------------------------------------------------
    void refTypeCombo_itemStateChanged(ItemEvent e)
    {
        // Any non-null kind other than ROW, such as TABLE, selects STATEMENT.
        String refType = (String) refTypeCombo.getSelectedItem();
        if(refType == null) return;
        if(refType.equals("ROW"))
            forEachCombo.setSelectedItem("ROW");
        else
            forEachCombo.setSelectedItem("STATEMENT");
    }

    //------------------------------------------------------
    void enabledCheckBox_mousePressed(MouseEvent e)
    {
        // Check for dirt and if found suspend the trigger
        if(trigger.isSaved())
        {
            // Only a saved trigger is suspended; the parent edit panel, if there is one, is then
            // flagged as having edits.
            trigger.suspendState();
            EditPanel p = getParentEditPanel();
            if(p == null) return;
            p.setEdits(true);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Event Handling Methods

    //ItemListener Interface
    public void itemStateChanged(ItemEvent e)
    {
        // Events from any other source are ignored.
        if(e.getSource() == refTypeCombo)
            refTypeCombo_itemStateChanged(e);
        else if(e.getSource() == referencingCombo)
            referencingCombo_itemStateChanged(e);
    }

    //MouseListener Interface
    public void mouseClicked(MouseEvent e)
    {
    }

    /**
     * Only presses on the enabled box are handled; the other mouse callbacks do nothing.
     */
    public void mousePressed(MouseEvent e)
    {
        if(e.getSource() == enabledCheckBox)
            enabledCheckBox_mousePressed(e);
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    ///////////////////////////////////////////////////////////////////////////

    // Construction Code follows
    public TriggerOptionsEditPanel()
    {
        // jbInit builds the controls before postInit clears the table; an exception is only
        // printed, which can leave the panel partly built.
        try {
            jbInit();
            postInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
