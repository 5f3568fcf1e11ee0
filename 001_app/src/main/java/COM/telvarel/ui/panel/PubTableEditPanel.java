package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.Domain;
import app.catalog.Key;
import app.catalog.SchemaRefNode;
import app.catalog.Table;
import app.catalog.TableEditor;
import app.ui.widgets.ActionTextArea;
import app.ui.widgets.AutoTextButton;
import app.ui.widgets.CheckedObjectTable;
import app.ui.widgets.DomainComboBox;
import app.rowset.IconRegistry;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 * The table editor panel.
 * 
 * @see EditPanel
 */
public class PubTableEditPanel extends EditPanel 
{
    TableEditor pubTable = null;
    IconRegistry imageAccess = new IconRegistry(null);
    /**
     * Fetched at field initialization so it exists before jbInit puts it on the auto text button.
     */
    ImageIcon autoTextIcon = IconRegistry.getAutoTextIcon(this);
    
    JLabel jLabel_name = new JLabel();
    DomainComboBox domainsComboBox = new DomainComboBox();
    JLabel jLabel_where = new JLabel();
    JLabel jLabel_columns = new JLabel();
    AutoTextButton autoTextButton = new AutoTextButton();
    JScrollPane jSP_where = new JScrollPane();
    ActionTextArea whereTextArea = new ActionTextArea();
    JScrollPane jSP_columns = new JScrollPane();
    CheckedObjectTable columnsIncludedTable = new CheckedObjectTable();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     * Component initialization.
     *
     * @exception java.lang.Exception Exception thrown in initialization.
     */
    public void jbInit() throws Exception
    {
        setLayout(gridBagLayout1);
        setPreferredSize(new Dimension(520, 360));
        jLabel_name.setText(LocaleManager.getTextMessage("CV_Name_643"));
        jLabel_name.setPreferredSize(new Dimension(100, 15));
        jLabel_where.setText(LocaleManager.getTextMessage("CV_Wher"));
        jLabel_where.setPreferredSize(new Dimension(100, 15));
        autoTextButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                autoTextButton_actionPerformed(event);
            }
        });
        autoTextButton.setFocusPainted(false);
        jSP_columns.setPreferredSize(new Dimension(75, 75));
        // Every key release copies the text into the table editor through setWhere, so the model
        // follows typing without a separate save step.
        whereTextArea.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(KeyEvent event)
            {
                whereTextArea_keyReleased(event);
            }
        } );
        autoTextButton.setToolTipText(LocaleManager.getTextMessage("CV_AutoText_646"));
        // No border and a fixed 24x24 size keep the button icon-sized; showAutoTextPopup opens its
        // menu 24 px down, just below the button.
        autoTextButton.setBorder(null);
        autoTextButton.setMaximumSize(new Dimension(24, 24));
        autoTextButton.setPreferredSize(new Dimension(24, 24));
        autoTextButton.setIcon(autoTextIcon);
        jLabel_columns.setText(LocaleManager.getTextMessage("CV_Colu_647"));
        jLabel_columns.setPreferredSize(new Dimension(100, 15));
        domainsComboBox.addItemListener( new java.awt.event.ItemListener()
        {
            public void itemStateChanged(ItemEvent event)
            {
                domainsComboBox_itemStateChanged(event);
            }
        } );
        // Column 0 holds labels and column 1 the controls. Rows: 0 name, 1 columns, 2 where label
        // plus auto text button, 3 where text. Only the two scroll panes have weighty 1.0, so they
        // share extra height; the combo box stretches horizontally only.
        add(jLabel_name, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 3), 0, 0));
        add(domainsComboBox, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));
        add(jLabel_where, new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 3), 0, 0));
        add(jLabel_columns, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 3), 0, 0));
        add(autoTextButton, new GridBagConstraints2(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 6), 0, 0));
        add(jSP_where, new GridBagConstraints2(1, 3, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 0, 6, 6), 0, 0));
        jSP_where.getViewport().add(whereTextArea, null);
        add(jSP_columns, new GridBagConstraints2(1, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 0, 0, 6), 0, 0));
        jSP_columns.getViewport().add(columnsIncludedTable, null);
        jSP_where.getViewport();
        jSP_where.getViewport();
        jSP_where.getViewport();
        jSP_columns.getViewport();
    }
    
    /**
     * Called after object creation.
     */
    public void postInit()
    {
    }
    
    /**
     * Returns the table.
     * 
     * @return The table being edited by this panel.
     * @see    TableEditor
     */
    public TableEditor getPubTable()
    {
        return pubTable;
    }
    
     /**
     * Sets the domain.
     * 
     * @param   domain  The domain.
     */
    public void setDomain(Domain domain)
    {
        setPubTable((TableEditor)domain);
    }

    /**
     * Sets the database table.
     *
     * @param table Database table.
     */
    public void setPubTable(TableEditor table)
    {
        pubTable = table;
        this.domain = table;
        // A table editor without a row is treated like no table: the list is cleared and the
        // editing controls are disabled. The combo box's enabled state is not changed here.
        if ( (pubTable == null) || (pubTable.getRow() == null) )
        {
            domainsComboBox.setRecords(null);
            enableAll(false);
        }
        else
        {
            domainsComboBox.setRecords(pubTable.getTableList());
            setSelectedTable(pubTable.getRow());
            setEnabled();
        }
    }

    /**
     * Saves columns that will be published.
     * 
     * @see SchemaRefNode
     * @see Vector
     * @see Boolean
     */
    public void saveColumnsForTable()
    {
        // Row n's column 1 value is applied to the nth node, so the table rows must stay in the
        // same order as getData(). Column 1 must hold Boolean values for the cast.
        Enumeration enumeration = columnsIncludedTable.getObjects().elements();
        SchemaRefNode node = null;
        int i = 0;
        int row = 0;
        Vector columnsVector = new Vector();
        while (enumeration.hasMoreElements())
        {
            node = (SchemaRefNode)enumeration.nextElement();
            node.setSelected((Boolean)columnsIncludedTable.getValueAt(row++, 1));
            columnsVector.addElement(node);
        }
        getPubTable().cacheItems(getPubTable().getOwner(), columnsVector);
        // Blank or whitespace-only text leaves the editor's previous where clause in place.
        // Non-blank text is stored untrimmed.
        if (whereTextArea.getText().trim().length() > 0)
            getPubTable().setWhereClause(whereTextArea.getText());
    }

    /**
     * Enables components.
     * 
     * @param c Enables components if true.
     */
    public void enableAll(boolean c)
    {
        autoTextButton.setEnabled(c);
        whereTextArea.setEnabled(c);
        columnsIncludedTable.setEnabled(c);
    }

    /**
     * Indirectly enables components.
     */
    public void setEnabled()
    {
        // All four controls are enabled together only while the table editor is in its initial
        // state.
        domainsComboBox.setEnabled(pubTable.isInitialState());
        columnsIncludedTable.setEnabled(pubTable.isInitialState());
        whereTextArea.setEnabled(pubTable.isInitialState());
        autoTextButton.setEnabled(pubTable.isInitialState());
    }

    /**
     * Sets the currently used table.
     *
     * @param   table Database table.
     */
    public void setSelectedTable(Table table)
    {
        Vector columns;
        // The table is set first so that getWhereClause and getItems read from the newly
        // selected table.
        pubTable.setTable(table);
        whereTextArea.setText(pubTable.getWhereClause());
        // Moving the caret to 0 shows the start of a long clause.
        whereTextArea.setCaretPosition(0);
        columns = pubTable.getItems();
        columnsIncludedTable.setObjects(columns);
        Vector keyVector = table.getKeyList();
        Key key = null;
        int ids[] = null;
        // Only the first primary key is used. Key ids are 1-based and are stored 0-based: ids {1,
        // 3} become nonEditableRows {0, 2}. Without a primary key, nonEditableRows keeps its previous value.
        for (int i = 0; i < keyVector.size(); i++)
        {
            key = (Key) keyVector.elementAt(i);
            if (key.isPrimary())
            {
                ids = key.getIds();
                columnsIncludedTable.nonEditableRows = new int[ids.length];
                for (int j = 0; j < ids.length; j++)
                    columnsIncludedTable.nonEditableRows[j] = ids[j]-1;
                break;
            }
        }
        getVisualDatabasePanel().repaint();
    }

    /**
     * Sets the where component text.
     */
    public void setWhere()
    {
        pubTable.setWhereClause(whereTextArea.getText());
    }

    /**
     * Shows popup menu when auto text button pressed.
     * 
     * @see ActionListener
     * @see ActionEvent
     * @see JPopupMenu
     */
    public void showAutoTextPopup()
    {
        // Without a table editor there is no menu to show.
        if (pubTable == null) return;
        ActionListener command = new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
               autoText_actionPerformed(event);
            }
        };
        // setContextData must return a JPopupMenu or this cast fails. Picking a menu item runs
        // command, which inserts the item's action command.
        JPopupMenu menu = (JPopupMenu)pubTable.setContextData(command);
        autoTextButton.attachPopup(menu);
        try
        {
            menu.show(autoTextButton, 0, 24);
        } 
        catch (RuntimeException e) 
        {
            return;
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

    /**
     * Replaces AutoText part whith string.
     *
     * @param   str New string.
     */
    public void replaceAutoText(String str)
    {
        // With no selection, start equals end and the text is inserted at the caret. The caret
        // lands after the inserted text: inserting "ID " at offset 10 leaves it at 13.
        int offset1 = whereTextArea.getSelectionStart();
        int offset2 = whereTextArea.getSelectionEnd();
        whereTextArea.replaceRange(str, offset1, offset2);
        whereTextArea.setCaretPosition(offset1 + str.length());
        whereTextArea.requestFocus();
    }

    /**
     * Event is triggered on Auto Text button click.
     * 
     * @param event The event emitted by this button.
     * @see JButton
     * @see ActionListener
     * @see ActionEvent
     */
    void autoText_actionPerformed(ActionEvent event)
    {
        // The trailing space separates this word from the next one inserted.
        replaceAutoText(event.getActionCommand() + " ");
        setWhere();
    }

    /**
     * Event is triggered on Auto Text button click.
     * 
     * @param event The event emitted by this button.
     * @see JButton
     * @see ActionListener
     * @see ActionEvent
     */
    void autoTextButton_actionPerformed(ActionEvent event)
    {
        showAutoTextPopup();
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
        if (event.getStateChange() == ItemEvent.SELECTED)
        {
            // Stores the text area's clause on the outgoing table before setSelectedTable loads
            // the newly chosen one into the text area.
            setWhere();
            setSelectedTable((Table)domainsComboBox.getSelectedRecord());
        }
    }
    
    /**
     * Event is triggered when text changes in text area.
     * 
     * @param event The event emitted by this control.
     * @see JTextArea
     * @see KeyListener
     * @see KeyEvent
     */
    void whereTextArea_keyReleased(KeyEvent event)
    {
        setWhere();
    }
    
    /**
     * Constructs a new edit panel for table.
     */
    public PubTableEditPanel()
    {
        try
        {
            jbInit();
            postInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
