/*
 * Paints binary cell values as text. In hex mode, the bytes are read from a Variant's stream or
 * used directly as a byte array and shown as an X'..' literal. Outside hex mode, the cell text is
 * empty. setLength turns hex mode on for lengths up to 256. paint stores the value in a field
 * before getDisplayText reads it.
 */
package app.rallenex;

import com.borland.dx.dataset.Variant;
import com.borland.jb.io.InputStreamToByteArray;
import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.view.SelectableTextItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.InputStream;

public class BitItemPainter extends SelectableTextItemPainter {

      Object value;
      int length;
      boolean hexMode = false;
      Graphics graphics;
      int index;
      ItemPaintSite site;

      public BitItemPainter() {
      }

      /**
       * Reads the value field that paint or getPreferredSize set last. In hex mode a null value
       * gives "X''", and outside hex mode every value gives "".
       */
      public String getDisplayText() {
            String s = "";
            if (hexMode)
                  s = "X''";
            if (value == null)
                  return s;
            if (hexMode) {
                  byte all[] = null;
                  if (value instanceof Variant) {
                        Variant var = (Variant) value;
                        InputStream iss = var.getInputStream();

                        try {
                              // If reading fails, all stays null and toHexLiteral yields "X''".
                              all = InputStreamToByteArray.getBytes(iss);
                        } catch (Exception ex) {
                              ex.printStackTrace();
                        }
                  } else {
                        all = (byte[]) value;

                  }

                  return toHexLiteral(all);
            }
            return s;
      }

      /** Lower-case hex digits of the bytes, cut to 255 characters plus "..." when longer than 256. */
      public static String toHexString(byte[] b) {
    	  if (b==null)
    		  return "";

    	  String result = "";

          // Each byte becomes two characters, high nibble first; for example, 0x3F gives "3f".
          char[] out = new char[b.length*2];
          for (int i=0, j=0; i<b.length; i++) {
              int c1 = b[i] & 0xff;
              out[j++] = "0123456789abcdef".toCharArray()[c1 >>> 4];
              out[j++] = "0123456789abcdef".toCharArray()[c1 & 0x0f];
          }
          String s = new String(out);
          // Example: 200 bytes give 400 characters, which are cut to the first 255 plus "...", 258
          // characters in all.
          if (s.length()>256)
        	  s = s.substring(0,255)+"...";
          return s;
      }

      public static String toHexLiteral(byte[] inputData) {
          return "X'" + toHexString(inputData) + "'";


      }
      
      /**
       * Records the arguments but reports a zero-sized Dimension instead of measuring the text.
       */
      public Dimension getPreferredSize(Object value, Graphics g, int state, ItemPaintSite site) {
            this.value = value;
            graphics = g;
            index = state;
            this.site = site;
            return new Dimension();
         }

      public void paint(Object object, Graphics g, Rectangle rect, int state, ItemPaintSite site) {
            value = object;
            this.site=site;
            super.paint(getDisplayText(), g, rect, state, this.site);
      }

      public void setHexMode(boolean b) {
            hexMode = b;
      }

      public void setLength(int i) {
            length = i;
            // Example: a length of 256 turns hex mode on, while 257 turns it off, so such values
            // paint as empty text.
            setHexMode(length <= 256);
      }

      public boolean isHexMode() {
            return hexMode;
      }
}
