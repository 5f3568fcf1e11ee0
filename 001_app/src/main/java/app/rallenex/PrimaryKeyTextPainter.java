/*
 * Paints a Domain node by its name. A localized marker is appended when the node is a Table
 * without an active key. Sizing and painting both call describeRecord, so the measured text
 * matches the drawn text.
 */
package app.rallenex;

import app.catalog.Domain;
import app.catalog.Table;
import c8e.e.LocaleManager;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.view.SelectableTextItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class PrimaryKeyTextPainter extends SelectableTextItemPainter {

	public PrimaryKeyTextPainter() {
	}

	public Dimension getPreferredSize(Object o, Graphics g, int state, ItemPaintSite site) {
		Domain node = (Domain) o;

		String display = describeRecord(node);
		return super.getPreferredSize(display, g, state, site);
	}

	public void paint(Object o, Graphics g, Rectangle rect, int state, ItemPaintSite site) {
		Domain node = (Domain) o;
		int modState = state;

		String description = describeRecord(node);

		// Nodes without content are painted with state 1 in place of the caller's state.
		if (!node.hasContent()) {

			modState = 1;
		}
		super.paint(description, g, rect, modState, site);
	}

	public String describeRecord(Domain node) {
		String description = node.getName();
		// tables without a primary key get a marker appended
		if (node instanceof Table && !((Table) node).hasActiveKey())
			description = description + LocaleManager.getTextMessage("CV_NoPrimKey");
		return description;
	}
}
