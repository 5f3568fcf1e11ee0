/*
 * Paints a Domain record as text. paint and getPreferredSize first store the object in record.
 * getDisplayText then picks the id in mode one or the name in mode two, which is the default.
 * Subclasses override getDisplayText and reuse the record and mode fields.
 */
package app.rallenex;

import app.catalog.Domain;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.view.SelectableTextItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class FieldTextPainter extends SelectableTextItemPainter {

	public Domain record;

	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;

	public int mode = MODE_TWO;
	public FieldTextPainter() {
	}

	public String getDisplayText() {

		String s = "";
		// A null record, or a mode other than one or two, gives an empty string.
		if (record == null)
			return s;
		switch (mode) {
		case MODE_ONE:
			s = record.getId();
			break;
		case MODE_TWO:

			s = record.getName();

			break;
		default:
			break;
		}
		return s;
	}

	public Dimension getPreferredSize(Object object, Graphics g, int state, ItemPaintSite site) {
		Domain node = (Domain) object;
		// Casting null returns null, so a null cell paints empty text instead of failing.
		this.record = Domain.class.cast(node);
		return super.getPreferredSize(getDisplayText(), g, state, site);
	}

	public void paint(Object object, Graphics g, Rectangle rect, int state, ItemPaintSite site) {
		Domain node = (Domain) object;
		this.record = Domain.class.cast(node);

		if (record == null)
		{
			// result is not used
			toString();
		}
		super.paint(getDisplayText(), g, rect, state, site);

	}

	public void setModeOne() {
		mode = MODE_ONE;
	}

	public void setModeTwo() {
		mode = MODE_TWO;
	}
}
