package COM.telvarel.ui.panel;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * One label is reused for every node, and each call sets its text again.
 */
class ZipTreeViewPanel$ZipViewCellRenderer extends JLabel implements TreeCellRenderer {
   public Hashtable extIcons;              //icons to display by extension type
   
   /**
    * Gives access to the panel's folderIcon, folderOpenIcon and fileExtension.
    */
   private final ZipTreeViewPanel panel ;

   // Folders get the panel's folder icons, files the icon registered for their extension.
   public Component getTreeCellRendererComponent( JTree tree,
               Object value, // value to display
               boolean isSelected,   // is cell selected
               boolean isExpanded,
               boolean isLeaf, // cell is a leaf
               int row,      // cell index
               boolean cellHasFocus) // the tree and the cell have the focus
   {
      String item = value.toString();
      setText(item);
      setIcon(null);
      // A node with children is a folder: expanded ones get folderOpenIcon, collapsed ones
      // folderIcon.
      if (!isLeaf) {
         if (isExpanded) {
            if ((panel.folderOpenIcon != null) && (panel.folderOpenIcon.getImage() != null)) {
               setIcon(panel.folderOpenIcon);
            }
         }
         else {
            if ((panel.folderIcon != null) && (panel.folderIcon.getImage() != null)) {
               setIcon(panel.folderIcon);
            }
         }
      }
      else if (value.toString().endsWith("/")) {
         if ((panel.folderIcon != null) && (panel.folderIcon.getImage() != null)) {
            setIcon(panel.folderIcon);
         }
      }
      else if ((extIcons != null)) {
         // The lookup key includes the dot, like the keys given to addExtentionToShow, e.g.
         // ".class".
         ImageIcon icon = (ImageIcon)extIcons.get(panel.fileExtension(item));
         if ((icon != null) && (icon.getImage() != null))
            setIcon(icon);
      }
      return this;
   }
      
   public void setExtensionIcons(final Hashtable icons) {
      extIcons = icons;
   }   
   
   ZipTreeViewPanel$ZipViewCellRenderer(ZipTreeViewPanel panel) {
      super();
      this.panel = panel;
      extIcons = null;
   }
}
