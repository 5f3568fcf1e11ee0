/*
 * Edits binary values as text, showing bytes read from a Variant's stream or taken as a byte array
 * as an X'..' hex literal.
 */
package app.rallenex;

import com.borland.dx.dataset.Variant;
import com.borland.jb.io.InputStreamToByteArray;
import com.borland.jbcl.model.ItemEditSite;

import java.awt.Rectangle;
import java.io.InputStream;

public class BitItemEditor extends TextItemEditor {

	public void startEdit(Object value, Rectangle rectangle, ItemEditSite site) {
		byte all[] = null;
		if (value instanceof Variant) {
			Variant var = (Variant) value;
			InputStream iss = var.getInputStream();

			try {
				all = InputStreamToByteArray.getBytes(iss);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			all = (byte[]) value;

		}

		// edit the bytes as a hex literal, but keep the original value
		super.startEdit(BitItemPainter.toHexLiteral(all), rectangle, site);
		// super.startEdit stores the hex string in value, so this resets it and getValue returns
		// the object passed in, not the text.
		this.value = value;
	}

}
