/*
 * Draws list entries as text on a single JLabel, which is returned for every cell. A Key is shown
 * as its toString followed by its columns in parentheses, each written as the name, a space, then
 * the type name and type suffix. Any other value shows only its toString. Selected rows use the
 * system highlight colours; other rows use a white background and the system text colour.
 */
package COM.telvarel.ui.panel;

import app.catalog.Key;
import app.catalog.Column;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class KeyWithTypesCellRenderer extends JLabel implements ListCellRenderer {

    public KeyWithTypesCellRenderer() {
        // A JLabel is transparent by default, so without this the background set for each cell
        // would not be painted.
        setOpaque(true);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        String displayLabel = value.toString();

        // Keys are shown with their columns' names and types appended

        if (value instanceof Key) {
            Key key = (Key)value;
            displayLabel += " (";
            
            Vector vec = key.getItems();
            Column col = null;
            for (int i = 0; i < vec.size(); i++) {
                col = (Column) vec.elementAt(i);
                displayLabel += col.getName() + " ";
                displayLabel += col.getTypeName();
                displayLabel += col.getTypeSuffix();
                // The comma goes only between entries, so a key with no columns shows as its name
                // followed by " ()".
                if (i + 1 < vec.size())
                    displayLabel += ", ";
            }
            displayLabel += ")";
        }
        
        setText(displayLabel);
        setBackground(isSelected ? SystemColor.textHighlight : Color.white);
        setForeground(isSelected ? SystemColor.textHighlightText : SystemColor.textText);
        return this;
    }

}
