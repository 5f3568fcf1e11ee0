/*
 * A text caret that ignores mouse presses and drags made with the meta modifier down. AWT also
 * sets that modifier for right-button clicks, so such a click leaves the caret and selection where
 * they were.
 */
package app.ui.widgets;

import java.awt.event.MouseEvent;

import javax.swing.text.DefaultCaret;

public class MetaIgnoringCaret extends DefaultCaret
{
   public void mousePressed(MouseEvent e)
   {
       if (e.isMetaDown())
          return;
       super.mousePressed(e);
   }
   public void mouseDragged(MouseEvent e)
   {
       if (e.isMetaDown())
          return;
       super.mouseDragged(e);
   }
}
