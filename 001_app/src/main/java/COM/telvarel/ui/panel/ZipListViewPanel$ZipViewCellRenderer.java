package COM.telvarel.ui.panel;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class ZipListViewPanel$ZipViewCellRenderer extends JLabel implements ListCellRenderer {
   public Hashtable extIcons;              //icons to display by extension type
   
   private final ZipListViewPanel panel;

   // Shows the entry name with the icon registered for its extension.
   public Component getListCellRendererComponent( JList list,
               Object value, // value to display
               int index,     // cell index
               boolean isSelected,   // is cell selected
               boolean cellHasFocus) // the list and the cell have the focus
   {
      
      // One label is reused for every cell, and each call sets its text again.
      String item = value.toString();
      setText(item);
      setIcon(null);
      // With no table set, cells show text only.
      if ((extIcons != null)) {
         ImageIcon icon = (ImageIcon)extIcons.get(panel.fileExtension(item));
         // An icon without an image, such as the new ImageIcon() registered for ".class", is not
         // set.
         if ((icon != null) && (icon.getImage() != null))
            setIcon(icon);
      }   
      return this;
   }
   
   public void setExtensionIcons(Hashtable icons) {
      extIcons = icons;
   }   
   
   ZipListViewPanel$ZipViewCellRenderer(ZipListViewPanel panel) {
      super();
      this.panel = panel;
      extIcons = null;
   }
}
