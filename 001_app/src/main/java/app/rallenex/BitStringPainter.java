/*
 * Paints binary values as images. A non-null value that is not already a ByteArrayInputStream is
 * cast to byte[] and wrapped in a stream before the image painter decodes it.
 */
package app.rallenex;

import com.borland.jb.io.InputStreamToByteArray;
import com.borland.jbcl.view.ImageItemPainter;

import java.awt.Image;
import java.io.ByteArrayInputStream;

public class BitStringPainter extends ImageItemPainter {

	public BitStringPainter() {
	}

	public Image getImage(Object value, int index) {
		if (value==null)
			return null;
		if (!(value instanceof ByteArrayInputStream)){
			ByteArrayInputStream is = new InputStreamToByteArray((byte[])value);
			return super.getImage(is, index);
		}
		return super.getImage(value, index);

	}
}
