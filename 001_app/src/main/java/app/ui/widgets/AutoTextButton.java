/*
 * Gives a flat button whose border switches between an empty inset and a raised bevel. The mouse
 * listener added by initialize drives hoverEnter and hoverExit, so hovering over an enabled button
 * raises it and leaving flattens it. A popup passed to attachPopup is held in activePopup with its
 * own listener, and it keeps the bevel up until that popup is about to hide.
 */
package app.ui.widgets;

import java.awt.Container;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import app.explorer.MainWindow;

public class AutoTextButton extends JButton
{
   /**
    * Both borders have 2-pixel insets on every side, so swapping them does not change the button's
    * size or shift its text.
    */
   Border emptyBorder = new EmptyBorder(2, 2, 2, 2);
   Border bevelBorder = new BevelBorder(BevelBorder.RAISED,
            SystemColor.control, null, SystemColor.control, null);

   JPopupMenu activePopup;
   PopupMenuListener popupListener;

   public void initialize()
   {
      setBorder(emptyBorder);
      setFocusPainted(false);

      addMouseListener(new MouseAdapter()
         {
            public void mouseEntered(MouseEvent e)
            {
               hoverEnter(e);
            }
            public void mouseExited(MouseEvent e)
            {
               hoverExit(e);
            }
         });
   }

   /**
    * Drops any hover bevel before the enabled state changes, so a button disabled while the mouse
    * is over it does not stay raised.
    */
   public void setEnabled(boolean value)
   {
      setBorder(emptyBorder);
      repaint();
      super.setEnabled(value);
   }

   public void resetBorder()
   {
      setBorder(emptyBorder);
      repaint();
   }


   public void attachPopup(JPopupMenu popup)
   {
      // Only one popup is tracked: the listener comes off the previous popup before the new one
      // replaces it.
      if (activePopup != null)
         activePopup.removePopupMenuListener(popupListener);
      activePopup = popup;
      popupListener = new PopupMenuListener()
         {
            public void popupMenuCanceled(PopupMenuEvent e) {}
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
            { onPopupHidden(e); }
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}
         };
      activePopup.addPopupMenuListener(popupListener);

      // The bevel shows at once, and hoverExit leaves it in place while activePopup is non-null.
      setBorder(bevelBorder);
   }

   /**
    * No bevel is shown on a disabled button or while the MainWindow reports an open popup menu.
    * Outside a MainWindow, only the enabled check applies.
    */
   void hoverEnter(MouseEvent e)
   {
      MainWindow mf = null;
      Container toplevel = getTopLevelAncestor();
      if (toplevel instanceof MainWindow)
      {
         mf = (MainWindow)toplevel;
      }

      if (isEnabled())
         if (mf == null || !mf.isPopupMenuShowing())
            setBorder(bevelBorder);
   }

   void hoverExit(MouseEvent e)
   {
      // While a popup is attached the bevel stays; onPopupHidden clears it instead.
      if (activePopup == null)
         setBorder(emptyBorder);
   }

   /**
    * Runs just before the attached popup hides. It detaches the listener and clears activePopup so
    * that later hover exits can flatten the button again.
    */
   void onPopupHidden(PopupMenuEvent e)
   {
      if (activePopup != null)
         activePopup.removePopupMenuListener(popupListener);
      activePopup = null;

      setBorder(emptyBorder);
   }

   public AutoTextButton()
   {
      super();

      // A failure in initialize is printed and the button is still built, possibly without its
      // border and hover listener.
      try
      {
         initialize();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }

   }
}
