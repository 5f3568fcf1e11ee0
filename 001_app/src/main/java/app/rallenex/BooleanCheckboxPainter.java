/*
 * Draws a check box for a Domain node from the node's content and change flags.
 */
package app.rallenex;

import app.catalog.Domain;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.view.CheckboxItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class BooleanCheckboxPainter extends CheckboxItemPainter {

	public BooleanCheckboxPainter() {

	}

	/**
	 * The preferred size is measured with the node's modified flag as the box value.
	 */
	public Dimension getPreferredSize(Object o, Graphics g, int state, ItemPaintSite site) {
		Domain node = (Domain) o;
		return super.getPreferredSize(new Boolean(node.isModified()), g, state, site);

	}

	public void paint(Object o, Graphics g, Rectangle rect, int state, ItemPaintSite site) {
		Domain node = (Domain) o;
		// A changed node paints checked in the caller's state. Nodes flagged by isChangedCheck,
		// and nodes without content, paint with state 1 instead of the caller's state. All other
		// nodes paint unchecked.
		if (node.hasContent()) {
			if (node.isChanged()) {

				super.paint(new Boolean(true), g, rect, state, site);
			} else if (node.isChangedCheck()) {
				super.paint(new Boolean(true), g, rect, 1, site);
			} else if (!node.isModified()) {
				super.paint(new Boolean(false), g, rect, state, site);
			} else {
				super.paint(new Boolean(false), g, rect, state, site);
			}
		} else {
			super.paint(new Boolean(false), g, rect, 1, site);
		}
	}
}
