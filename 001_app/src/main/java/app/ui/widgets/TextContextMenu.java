/*
 * Owns one popup menu that the constructor builds through buildMenu. maybeShowPopup opens it when
 * the mouse event has meta down, and each item routes to a handler acting on the text component.
 * The handlers share the static lastEvent across all instances, so a given ActionEvent object is
 * acted on at most once. enterEditing and exitEditing forward focus changes to the MainWindow, and
 * the public locked flag can hold back the exit notice.
 */
package app.ui.widgets;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

import app.explorer.MainWindow;
import c8e.e.LocaleManager;

/**
 * Popup menu with cut, copy, paste, delete and select all for one text component; it also reports
 * focus entry and exit to the enclosing MainWindow.
 */
public class TextContextMenu
{
   JTextComponent textComponent;
   JPopupMenu popupMenu = new JPopupMenu();
   JMenuItem cutItem = new JMenuItem();
   JMenuItem copyItem = new JMenuItem();
   JMenuItem pasteItem = new JMenuItem();
   JMenuItem selectAllItem = new JMenuItem();
   JMenuItem deleteItem = new JMenuItem();
   public boolean locked = false;

   /**
    * Shared by every instance: each handler compares by identity and skips an event that is the
    * same object as the last one handled by any menu, then records it.
    */
   protected static AWTEvent lastEvent;

   public void buildMenu() throws Exception
   {
      cutItem.setLabel( LocaleManager.getTextMessage("CV_Cut_83"));
      cutItem.addActionListener
      (
         new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               cutText(e);
            }
         }
      );

      copyItem.setLabel( LocaleManager.getTextMessage("CV_Copy_85"));
      copyItem.addActionListener
      (
         new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               copyText(e);
            }
         }
      );

      pasteItem.setLabel( LocaleManager.getTextMessage("CV_Past_86"));
      pasteItem.addActionListener
      (
         new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               pasteText(e);
            }
         }
      );

      selectAllItem.setLabel( LocaleManager.getTextMessage("CV_SeleAll_87"));
      selectAllItem.addActionListener
      (
         new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               selectAllText(e);
            }
         }
      );

      deleteItem.setLabel( LocaleManager.getTextMessage("CV_Dele_88"));
      deleteItem.addActionListener
      (
         new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               deleteText(e);
            }
         }
      );

      // Items appear as cut, copy, paste and delete, then a separator, then select all.
      popupMenu.add(cutItem);
      popupMenu.add(copyItem);
      popupMenu.add(pasteItem);
      popupMenu.add(deleteItem);
      popupMenu.addSeparator();
      popupMenu.add(selectAllItem);


   }



   public void maybeShowPopup(MouseEvent e)
   {
      // Only a meta-down event opens the menu; any other returns at once.
      if (!e.isMetaDown()) return;

      {
         // Cut, paste and delete follow the component's enabled state, while copy and select all
         // stay enabled.
         cutItem.setEnabled(textComponent.isEnabled());
         pasteItem.setEnabled(textComponent.isEnabled());
         deleteItem.setEnabled(textComponent.isEnabled());

         try
         {
            popupMenu.show(textComponent, e.getX(), e.getY());
         }
         catch (java.lang.RuntimeException re)
         {
            // A runtime failure while showing the menu is dropped without output, whereas other
            // exceptions are printed.
            return;
         }
         catch (Exception ex)
         {
            ex.printStackTrace();
         }
      }
   }

   /**
    * Does nothing unless the top-level ancestor is a MainWindow, which includes the case where the
    * component has no ancestor yet.
    */
   public void enterEditing()
   {
      Container container = textComponent.getTopLevelAncestor();
      if (container instanceof MainWindow)
      {
         ((MainWindow)container).onTextFocus(textComponent);
      }
   }

   public void exitEditing()
   {
      // While locked is true the MainWindow is not told that editing ended.
      if (!locked)
      {
         Container container = textComponent.getTopLevelAncestor();
         if (container instanceof MainWindow)
         {
            ((MainWindow)container).onTextBlur();
         }
      }
   }

   void cutText(ActionEvent e)
   {
      if (e != lastEvent)
         textComponent.cut();
      lastEvent = e;
   }

   void copyText(ActionEvent e)
   {
      if (e != lastEvent)                        
         textComponent.copy();

      lastEvent = e;
   }

   void pasteText(ActionEvent e)
   {
      if (e != lastEvent)
         textComponent.paste();

      lastEvent = e;
   }

   void deleteText(ActionEvent e)
   {
      // Replacing the selection with nothing removes the text without touching the clipboard,
      // unlike cut.
      if (e != lastEvent)
         textComponent.replaceSelection("");                

      lastEvent = e;
   }

   void selectAllText(ActionEvent e)
   {
      if (e != lastEvent)
         textComponent.selectAll();

      lastEvent = e;
   }

   public TextContextMenu(JTextComponent se)
   {
      textComponent = se;

      // A failure while building the menu is printed, and the object is still constructed with a
      // possibly partial menu.
      try
      {
         buildMenu();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

}
