/*
 * Toggles a Domain record's modified flag. startEdit unwraps the record from the Pair's second
 * element and edits its current flag. getValue stores the edited Boolean back into the record and
 * returns the same Pair.
 */
package app.rallenex;

import app.catalog.Domain;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.view.BooleanToggleItemEditor;
import com.objectspace.jgl.Pair;

import java.awt.Rectangle;

public class PairBooleanEditor extends BooleanToggleItemEditor {
	Pair pair;
	Domain record;

	public PairBooleanEditor() {

	}

	public Object getValue() {
		Boolean b = (Boolean) super.getValue();
		record.setModified(b);
		return pair;
	}

	public void startEdit(Object value, Rectangle rectangle, ItemEditSite site) {
		pair = (Pair) value;

		record = (Domain) pair.second;
		super.startEdit(new Boolean(record.isModified()), rectangle, site);
	}
}
