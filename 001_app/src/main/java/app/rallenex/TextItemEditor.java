/*
 * Text editor that keeps the object passed to startEdit in the public value field and returns it
 * from getValue instead of the edited text.
 */
package app.rallenex;

import com.borland.jbcl.model.ItemEditSite;

import java.awt.Rectangle;

public class TextItemEditor extends com.borland.jbcl.view.TextItemEditor {
	public Object value;

	 public int state=0;
	public Object getValue() {
		return value;
	}

	public void startEdit(Object value, Rectangle rectangle, ItemEditSite site) {
		this.value = value;
		super.startEdit(value, rectangle, site);
	}
	
	public void resetState(){
		state=0;
	}

}
