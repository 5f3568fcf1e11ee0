/*
 * Combo-box panel for choosing a key or index type for an ItemSelectionNode, shown with localized
 * names while the node keeps fixed English names. localizedTypesMapping pairs each localized
 * string with its English name, and fromLocalizedType and toLocalizedType translate between them.
 * setColumnUser fills the combo from the node's header names and selects its label; getType
 * returns the English name of the selection. Once a KeyEditPanel is attached, each selection
 * change writes the English name to the node's label while the node is in its initial state, and
 * shows the foreign key panel only for "Foreign Key".
 */
package COM.telvarel.ui.panel;

import app.catalog.ItemSelectionNode;
import c8e.e.LocaleManager;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TypePanel extends JPanel
{
    /**
     * These localized strings fill the even slots of localizedTypesMapping, each followed by the
     * English name it maps to.
     */
    public static final String LOC_USER_DEFINED = LocaleManager.getTextMessage("CV_NonUniq");
    public static final String LOC_USER_DEFINED_UNIQUE = LocaleManager.getTextMessage("CV_Uniq_1137");
    public static final String LOC_PRIMARY_KEY = LocaleManager.getTextMessage("CV_PrimKey");
    public static final String LOC_UNIQUE_KEY = LocaleManager.getTextMessage("CV_UniqKey");
    public static final String LOC_FOREIGN_KEY = LocaleManager.getTextMessage("CV_ForeKey_1140");

    // Mapping for localized type strings
    public static final String[] localizedTypesMapping = new String[]{
        LOC_USER_DEFINED, "Non-unique",
        LOC_USER_DEFINED_UNIQUE, "Unique",
        LOC_PRIMARY_KEY,"Primary Key",
        LOC_UNIQUE_KEY,"Unique Key",
        LOC_FOREIGN_KEY,"Foreign Key"
    };

    // Can be set from the constructor or dynamically with setColumnUser
    ItemSelectionNode columnUser;
    /**
     * Null until setKeyEditPanel; until then selection changes neither relabel the node nor toggle
     * the foreign key panel.
     */
    KeyEditPanel keyEditPanel = null;

    // Generated Code layout follows
    JLabel jLabel1 = new JLabel();
    /**
     * Placeholder item, removed when setColumnUser fills the combo.
     */
    JComboBox typesComboBox = new JComboBox( new String[] {"type1"});
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    public void jbInit() throws Exception
    {
        jLabel1.setText(LocaleManager.getTextMessage("CV_Type_686"));
        jLabel1.setPreferredSize(new Dimension(100, 15));
        typesComboBox.addItemListener(new ItemListener()
{
    public void itemStateChanged(ItemEvent e)
    {
        typesComboBox_itemStateChanged(e);
    }
}
);
        setLayout(gridBagLayout1);
        add(jLabel1,  new GridBagConstraints2(0, 0, 1, 1, 0.0d, 0.0d
         ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0,
        0, 0), 0, 0));
        add(typesComboBox,  new GridBagConstraints2(1, 0, 1, 1, 1.0d
        , 1.0d,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
         new Insets(0, 0, 0, 0), 0, 0));
    }

    public void postInit()
    {
        // A node passed to the constructor is loaded only after jbInit has built the combo.
        if(columnUser != null)
            setColumnUser(columnUser);
    }

    public String getType()
    {
        // A null selection maps to null, since no mapping entry equals null.
        String selectedType = (String) typesComboBox.getSelectedItem();
        return fromLocalizedType(selectedType);
    }

    public void setSelectedItem(Object type)
    {
        // The argument must be non-null because toString is called on it.
        typesComboBox.setSelectedItem(toLocalizedType(type.toString()));
    }

    public void setColumnUser(ItemSelectionNode cu)
    {
        columnUser = cu;

        // The combo is emptied and locked first, so a null node leaves it empty and disabled.
        if(typesComboBox.getItemCount() > 0)
            typesComboBox.removeAllItems();
        typesComboBox.setEnabled(false);

        if(columnUser == null) return;

        // The label is read before the combo is filled: adding the first item selects it, and
        // with a key panel attached that selection is written to the node's label.
        String itemDef = columnUser.getLabel();
        // Each English header name is shown translated; "Primary Key", for example, appears as
        // LOC_PRIMARY_KEY.
        String[] selItems = columnUser.getHeaderNames();
        for (int j = 0; j < selItems.length; j++)
        {
            typesComboBox.addItem(toLocalizedType(selItems[j]));
        }
        typesComboBox.setSelectedItem(toLocalizedType(itemDef));

        // Only a node in its initial state lets the user change its type.
        if(columnUser.isInitialState())
            typesComboBox.setEnabled(true);
    }

    public void setKeyEditPanel(KeyEditPanel keyEditPanel)
    {
        this.keyEditPanel = keyEditPanel;
        // Runs the handler at once so the foreign key panel matches the current selection.
        typesComboBox_itemStateChanged(null);
    }

    void typesComboBox_itemStateChanged(ItemEvent e)
    {
        if(keyEditPanel == null) return;
        if (columnUser != null && columnUser.isInitialState())
        {
            // Unmapped display strings pass through fromLocalizedType unchanged, so they also
            // become the label.
            String newLabel = fromLocalizedType((String) typesComboBox.getSelectedItem());
            if( newLabel != null )
                columnUser.setLabel(newLabel);
        }

        // A null selection or any type but "Foreign Key" hides the foreign key panel.
        if(typesComboBox.getSelectedItem() == null ||
          !fromLocalizedType((String)typesComboBox.getSelectedItem()).equals("Foreign Key"))
            keyEditPanel.showForeignKeyPanel(false); // remove it
        else
            keyEditPanel.showForeignKeyPanel(true);
    }

    public String fromLocalizedType(String type)
    {
        String result = type;
        // Linear search over the pairs: LOC_UNIQUE_KEY at index 6 returns index 7, "Unique Key"; a
        // string with no match is returned as given.
        int size = localizedTypesMapping.length / 2;
        for(int i = 0; i < size; i++)
        {
            if(localizedTypesMapping[i*2].equals(type))
            {
                result = localizedTypesMapping[i*2+1];
                break;
            }
        }
        return result;
    }

    /**
     * Reverse of fromLocalizedType, matching odd slots and returning the even slot before them.
     */
    public String toLocalizedType(String type)
    {
        String result = type;
        int size = localizedTypesMapping.length / 2;
        for(int i = 0; i < size; i++)
        {
            if(localizedTypesMapping[i*2+1].equals(type))
            {
                result = localizedTypesMapping[i*2];
                break;
            }
        }
        return result;
    }

    // Construction Code follows
    public TypePanel()
    {
        this(null);
    }

    public TypePanel(ItemSelectionNode columnUser)
    {
        // Stored before jbInit so postInit can load it into the combo.
        this.columnUser = columnUser;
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
