/*
 * Renames a tree node in place. startEdit takes a Pair whose second element is the Domain record
 * and edits that record's name. getValue writes the typed text back into the record and returns
 * the same Pair, so startEdit must run first.
 */
package app.rallenex;

import app.catalog.Domain;
import app.catalog.Publication;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.view.ExpandingTextItemEditor;
import com.objectspace.jgl.Pair;

import java.awt.Rectangle;

public class NodeEditor extends ExpandingTextItemEditor {

	Pair pair;
	Domain record;

	public NodeEditor() {
	}

	public Object getValue() {

		record.setName((String) super.getValue());

		return pair;
	}

	public void startEdit(Object value, Rectangle rectangle, ItemEditSite site) {
		pair = (Pair) value;
		record = (Domain) pair.second;
		if (record instanceof Publication) {
			// result is not used
			toString();
		}
		super.startEdit(record.getName(), rectangle, site);
	}
}
