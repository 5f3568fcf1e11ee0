// Stand-in for the JBCL ImageLoader: loads images from class resources or URLs and waits until they are complete.
package com.borland.jbcl.util;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

public class ImageLoader {
  private static final Component TRACKER_HOST = new Component() {};

  /** The image at the URL, or null for a null URL. */
  public static Image load(URL url, Component observer) {
    if (url == null)
      return null;
    Toolkit tk = observer != null ? observer.getToolkit() : Toolkit.getDefaultToolkit();
    return tk.createImage(url);
  }

  /** The image resource found relative to resourceBase (or on the class path), or null if there is none. */
  public static Image loadFromResource(String resourceName, Component observer, Class resourceBase) {
    URL url = resourceBase != null ? resourceBase.getResource(resourceName)
                                   : ImageLoader.class.getClassLoader().getResource(resourceName);
    return load(url, observer);
  }

  public static void waitForImage(Component observer, Image image) {
    if (image == null)
      return;
    MediaTracker tracker = new MediaTracker(observer != null ? observer : TRACKER_HOST);
    tracker.addImage(image, 0);
    try {
      tracker.waitForID(0);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
