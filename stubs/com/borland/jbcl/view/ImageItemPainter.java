// Stand-in for the JBCL ImageItemPainter: draws an item that is an Image, or image data as bytes or a stream.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.InputStream;
import javax.swing.ImageIcon;

public class ImageItemPainter implements ItemPainter {
  private final Component observer;

  public ImageItemPainter() {
    this(null, 1);
  }

  /** alignment: the project always passes 1, images drawn at the left edge. */
  public ImageItemPainter(Component observer, int alignment) {
    this.observer = observer;
  }

  /** The image value stands for, or null when it holds no readable image. */
  public Image getImage(Object value, int index) {
    if (value instanceof Image)
      return (Image) value;
    byte[] bytes = null;
    try {
      if (value instanceof byte[])
        bytes = (byte[]) value;
      else if (value instanceof InputStream) {
        InputStream in = (InputStream) value;
        if (in.markSupported())
          in.mark(Integer.MAX_VALUE);
        bytes = in.readAllBytes();
        if (in.markSupported())
          in.reset();
      }
    } catch (java.io.IOException e) {
      return null;
    }
    if (bytes == null || bytes.length == 0)
      return null;
    Image image = new ImageIcon(bytes).getImage();
    return image.getWidth(null) > 0 ? image : null;
  }

  public Dimension getPreferredSize(Object value, Graphics g, int state, ItemPaintSite site) {
    Image image = getImage(value, state);
    return image == null ? new Dimension() : new Dimension(image.getWidth(null) + 2, image.getHeight(null));
  }

  public void paint(Object value, Graphics g, Rectangle r, int state, ItemPaintSite site) {
    Image image = getImage(value, state);
    if (image != null)
      g.drawImage(image, r.x + 1, r.y + (r.height - image.getHeight(null)) / 2,
          observer != null ? observer : site == null ? null : site.getSiteComponent());
  }
}
