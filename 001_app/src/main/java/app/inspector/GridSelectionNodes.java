/*
 * Builds a tree node whose children are the cells currently selected in a GridControl, each child
 * named by its column caption. getChildren reads every selected location and turns each
 * ColumnVariant cell into a plain value: the stored object, a hex literal or byte array for stream
 * data, or the variant's string form. It then hands that value to NodeFactory.createNode. The
 * node's own name and display text come from a localized message, and its value text is empty.
 */
package app.inspector;

import com.borland.dx.dataset.ColumnVariant;
import com.borland.dx.dataset.Variant;
import com.borland.jb.io.InputStreamToByteArray;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.MatrixLocation;

import c8e.e.LocaleManager;
import app.rallenex.BitItemPainter;

import java.util.Vector;

public class GridSelectionNodes extends BaseNode implements Node{
    GridControl grid;

    public String getName() {
        return LocaleManager.getTextMessage("CV_SeleObje");
    }

    public String getDisplayText() {
        return getName();
    }

    public String getValueText() {
        return "";
    }

    public Vector getChildren() {
        children = new Vector();
        // The vector is rebuilt on each call, so the children match the grid selection at the
        // moment getChildren runs.
        MatrixLocation[] locations = grid.getSelection().getAll();
        int size = locations.length, rowNum, columnNum;
        for(int i=0; i<size;i++) {
            rowNum = locations[i].row;
            columnNum = locations[i].column;
            Object child = grid.get(rowNum, columnNum);
            
            if (child instanceof ColumnVariant)
            {
                Variant variantValue = (Variant) child;
                
                // object column
                if (variantValue.getType() == 17)
                {
                    child = ((ColumnVariant) child).getObject();
                }
                // stream column: small values are formatted, larger ones kept as bytes
                else if (variantValue.getType() == 12)
                {
                    try
                    {
                        byte[] bytes  = InputStreamToByteArray.getBytes(((ColumnVariant) child).getInputStream());
                        // Up to 256 bytes become a hex literal string. A 257-byte value is passed
                        // on as the byte array itself.
                        if (bytes.length <= 256)
                            child = BitItemPainter.toHexLiteral(bytes);
                        else
                	        child = bytes;

                    }
                    catch (Exception e)
                    {
                        // If reading the stream fails, the trace is printed and child stays the
                        // ColumnVariant, so a node is still created for the cell.
                        e.printStackTrace();
                    }
                }
                else
                {
                    // Every other variant type is shown by its string form.
                    child = variantValue.toString();
                }
            }
            Node node = NodeFactory.createNode(child);
            node.setName(grid.getColumnView(columnNum).getCaption());
            children.addElement(node);
        }
        return children;
    }

    public GridSelectionNodes(Object value) {
        grid = (GridControl)value;
    }
}
