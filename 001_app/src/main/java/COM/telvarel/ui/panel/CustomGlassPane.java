/*
 * Provides a see-through panel that registers mouse, mouse-motion and key listeners on itself,
 * each forwarding to a handler method of this class. The handlers hold no code, so any event that
 * reaches the pane is received and goes no further.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Transparent glass pane that receives KeyEvent and MouseEvent
 * and routes them to empty handler methods.
 */
public class CustomGlassPane extends JPanel
{
    /**
     * A failure in jbInit is printed and the panel is still constructed, possibly without its
     * listeners.
     */
    public CustomGlassPane()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        // Not opaque, so the pane paints no background and the components beneath it stay visible.
        this.setOpaque(false);
        // Because the pane has mouse listeners, Swing delivers mouse events over it to the pane
        // instead of to the components below.
        this.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
          public void mouseDragged(MouseEvent e) {
            this_mouseDragged(e);
          }
          public void mouseMoved(MouseEvent e) {
            this_mouseMoved(e);
          }
        });
        this.addMouseListener(new java.awt.event.MouseAdapter() {
          public void mouseClicked(MouseEvent e) {
            this_mouseClicked(e);
          }
          public void mouseEntered(MouseEvent e) {
            this_mouseEntered(e);
          }
          public void mouseExited(MouseEvent e) {
            this_mouseExited(e);
          }
          public void mousePressed(MouseEvent e) {
            this_mousePressed(e);
          }
          public void mouseReleased(MouseEvent e) {
            this_mouseReleased(e);
          }
        });
        // Key events arrive only while the pane holds keyboard focus.
        this.addKeyListener(new java.awt.event.KeyAdapter() {
          public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
          }
          public void keyReleased(KeyEvent e) {
            this_keyReleased(e);
          }
          public void keyTyped(KeyEvent e) {
            this_keyTyped(e);
          }
        });
    }

    /**
     * Empty handlers; code added to any of them runs for the matching event on the pane.
     */
    void this_keyPressed(KeyEvent e)
    {
    }

    void this_keyReleased(KeyEvent e)
    {
    }

    void this_keyTyped(KeyEvent e)
    {
    }

    void this_mouseClicked(MouseEvent e)
    {
    }

    void this_mouseDragged(MouseEvent e)
    {
    }

    void this_mouseEntered(MouseEvent e)
    {
    }

    void this_mouseExited(MouseEvent e)
    {
    }

    void this_mouseMoved(MouseEvent e)
    {
    }

    void this_mousePressed(MouseEvent e)
    {
    }

    void this_mouseReleased(MouseEvent e)
    {
    }
}
