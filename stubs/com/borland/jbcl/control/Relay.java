// Part of the JBCL control stand-ins: hands the mouse and key events of a control's inner Swing view to the listeners added to the control.
package com.borland.jbcl.control;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

class Relay extends MouseAdapter implements KeyListener {
  private final JComponent control;
  private final boolean viewPoints;

  /** viewPoints: mouse points stay in the inner view's coordinates (else they are the control's). */
  Relay(Component view, JComponent control, boolean viewPoints) {
    this.control = control;
    this.viewPoints = viewPoints;
    view.addMouseListener(this);
    view.addMouseMotionListener(this);
    view.addKeyListener(this);
  }

  private MouseEvent convert(MouseEvent e) {
    MouseEvent m = SwingUtilities.convertMouseEvent(e.getComponent(), e, viewPoints ? e.getComponent() : control);
    m.setSource(control);
    return m;
  }

  public void mousePressed(MouseEvent e) {
    MouseEvent m = convert(e);
    for (MouseListener l : control.getMouseListeners())
      l.mousePressed(m);
  }

  public void mouseReleased(MouseEvent e) {
    MouseEvent m = convert(e);
    for (MouseListener l : control.getMouseListeners())
      l.mouseReleased(m);
  }

  public void mouseClicked(MouseEvent e) {
    MouseEvent m = convert(e);
    for (MouseListener l : control.getMouseListeners())
      l.mouseClicked(m);
  }

  public void mouseMoved(MouseEvent e) {
    MouseEvent m = convert(e);
    for (MouseMotionListener l : control.getMouseMotionListeners())
      l.mouseMoved(m);
  }

  public void mouseDragged(MouseEvent e) {
    MouseEvent m = convert(e);
    for (MouseMotionListener l : control.getMouseMotionListeners())
      l.mouseDragged(m);
  }

  private KeyEvent convert(KeyEvent e) {
    return new KeyEvent(control, e.getID(), e.getWhen(), e.getModifiersEx(), e.getKeyCode(), e.getKeyChar(), e.getKeyLocation());
  }

  public void keyPressed(KeyEvent e) {
    KeyEvent k = convert(e);
    for (KeyListener l : control.getKeyListeners())
      l.keyPressed(k);
  }

  public void keyReleased(KeyEvent e) {
    KeyEvent k = convert(e);
    for (KeyListener l : control.getKeyListeners())
      l.keyReleased(k);
  }

  public void keyTyped(KeyEvent e) {
    KeyEvent k = convert(e);
    for (KeyListener l : control.getKeyListeners())
      l.keyTyped(k);
  }
}
