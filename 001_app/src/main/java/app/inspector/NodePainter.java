/*
 * Sizes and paints tree items by their Node display text, so a cell's measured size matches its
 * painted text; node holds whichever item was handled last.
 */
package app.inspector;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.view.SelectableTextItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class NodePainter extends SelectableTextItemPainter {

	Node node;

	public Dimension getPreferredSize(
		Object obj, Graphics g, int index, ItemPaintSite site) {
		node = (Node) obj;
		return super.getPreferredSize(node.getDisplayText(), g, index, site);
	}

	public void paint(
		Object obj, Graphics g, Rectangle r, int index, ItemPaintSite site) {
		node = (Node) obj;
		super.paint(node.getDisplayText(), g, r, index, site);
	}
}
