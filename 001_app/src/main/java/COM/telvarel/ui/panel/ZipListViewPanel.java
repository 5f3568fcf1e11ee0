package COM.telvarel.ui.panel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows the entries of a zip file as a flat list of full entry names, filtered by the registered
 * extensions.
 */
public class ZipListViewPanel extends JPanel implements ZipView {
   
   ZipFile zipFile = null;  
   String zipFileName;       
   boolean displayFileName;
   // icons to associate with extensions
   Hashtable showExt = new Hashtable();
   BorderLayout borderLayout = new BorderLayout();
   JScrollPane jScrollPane = new JScrollPane();
   JLabel jLabelFile = new JLabel();

   /**
    * The model must stay a DefaultListModel, because showFileContents and buildList cast to it.
    */
   JList jList = new JList(new DefaultListModel()); 

   // -------------------------------------------------------------------------
   // Constructor
   // -------------------------------------------------------------------------
   public ZipListViewPanel() {
      try {
         jbInit();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }

   // -------------------------------------------------------------------------
   // Initialize the GUI
   // -------------------------------------------------------------------------
   private void jbInit() throws Exception {
      this.setLayout(borderLayout);
      this.add(jScrollPane, BorderLayout.CENTER);
      this.jScrollPane.getViewport().add(jList, null);
      this.add(jLabelFile, BorderLayout.NORTH);
      // show .class files by default
      addExtentionToShow(".class",new ImageIcon());
      // The renderer holds this same showExt table, so extensions added or removed later change
      // the icons it finds.
      jList.setCellRenderer(new ZipListViewPanel$ZipViewCellRenderer(this));
      ((ZipListViewPanel$ZipViewCellRenderer)jList.getCellRenderer()).setExtensionIcons(showExt);      
   }
   
   /**
    * Set the name of the zipped file we are going to browse
    */
   public void setZipFileName( final String zipFileName) {
      this.zipFileName = zipFileName;
   }

   /**
    * Get the name of the zip file being viewed.
    */ 
   public String getZipFileName() {
      return this.zipFileName;
   }

   /**
    * Set a flag that indicates whether or not the name of the file being viewed 
    * is to be displayed above the other content.
    */ 
   public void setDisplayFileName( final boolean displayFileName) {
      this.displayFileName = displayFileName;
   }

   /**
    * Get the flag the specifies whether or not the file name is to be displayed above the other contents.
    */ 
   public boolean getDisplayFileName() {
      return this.displayFileName;
   }   
   
   // -------------------------------------------------------------------------
   // Make the component show its content
   // -------------------------------------------------------------------------
   public boolean showFileContents() {
     // check if already got a file and for change of name.
      if ((zipFile == null) ||
            (!zipFile.getName().equals(zipFileName))) {
         // The open file is reused while the name is unchanged; the first call or a new name
         // reopens it. If opening fails, the list and label are cleared and zipFile keeps its
         // previous value.
         try {
            ZipFile openedZipFile = new ZipFile(zipFileName);
            if (zipFile != null) {
               try {
                  zipFile.close();
               }
               catch (Exception closeException) {
                  closeException.printStackTrace();
               }
            }
            zipFile = openedZipFile;
         }
         catch (Exception e) {
            ((DefaultListModel)jList.getModel()).clear();
            jLabelFile.setText("");
            repaint();
            // False only when the file cannot be opened, e.g. a null or missing name.
            return false;
         }
      }
      // now do build list
      ((ZipListViewPanel$ZipViewCellRenderer)jList.getCellRenderer()).setExtensionIcons(showExt);      
      
      // set the cursor
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));    
      
      // Run the build
      buildList(zipFile);
      // The cursor goes back to default only if buildList returns normally.
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));     
      
      // Without displayFileName the label keeps whatever text it had.
      if (displayFileName) jLabelFile.setText(zipFile.getName());
      
      repaint();
      return true;
   }
   
   /**
    * Adds the entry's name to the list model.
    *
    * @param list    List model we are adding the ZipEntry to
    */ 
   protected void addFile( ZipEntry ze, DefaultListModel list) {
      // The full entry name is stored as a string, and the renderer takes the icon from this
      // string's extension.
      list.addElement( (String)ze.getName()  );
   }
   
   /**
    * Adds the entry to the list model if its name has a shown extension.
    *
    * @param list    List model we are adding the ZipEntry to
    */ 
   protected void addZipEntryToList( ZipEntry ze, DefaultListModel list) {
      // Entries whose names end with none of the registered extensions are left out.
      if (isShowingFile(ze.getName())) addFile(ze,list);
   }

   // -------------------------------------------------------------------------
   // Walk through the zip entries and build the list
   // -------------------------------------------------------------------------   
   protected void buildList( ZipFile zf) {
       
      // Get the entries
      Enumeration zee = zf.entries();
      
      // Clear the list model
      DefaultListModel list = ((DefaultListModel)jList.getModel());
      // Clearing first makes each call replace the old contents. Entries appear in the order the
      // zip file gives them.
      list.clear();
      
      // For each zip element
      while (zee.hasMoreElements()) {
         addZipEntryToList( (ZipEntry)zee.nextElement(), list);
      }
   }
   
   /**
    * Returns whether or not the given file extension is one that will be shown in the ListView.
    */    
   public boolean isShowingExtension(final String extension) {
      // Needs an exact key, e.g. ".class" matches but "class" does not.
      if (showExt != null) return (showExt.containsKey(extension));
      return false;
   }
   
   /**
    * Returns whether or not the file name ends with one of the shown extensions.
    */  
   public boolean isShowingFile(String fileName) {
      // A suffix test: with ".class" registered, "a/B.class" is shown and "a/B.classes" is not. An
      // empty table shows nothing.
      Enumeration exts = showExt.keys();
      String name = null;
      while (exts.hasMoreElements()) {
         name = (String)exts.nextElement();
         if (fileName.endsWith(name)) {
            return true;
         }
      }
      return false;
   }
   
   /**
    * Returns the extension of the file name including the dot, or "" if it has none.
    */    
   public String fileExtension(String fileName) {
      // pos > 0 counts a leading dot as no extension, so ".profile" gives "" and "a.b.c" gives
      // ".c".
      int pos = fileName.lastIndexOf('.');
      if (pos > 0) {
         return fileName.substring(pos);
      }
      return "";
   }    
   
   /**
    * Add this extension to the list of extensions to be shown.
    *
    * @param icon         Icon to be used when showing file of this type.
    */    
   public void addExtentionToShow(final String extension, final ImageIcon icon) {
      // Adding an extension again replaces its icon. Hashtable rejects a null extension or icon
      // with NullPointerException.
      showExt.put(extension,icon);
   }
   
   /**
    * Remove this extension from the list of extensions to be shown.
    */     
   public void removeExtentionToShow( final String extension) {
      showExt.remove(extension);
   }
   
   /**
    * Not used for list view.
    */     
   public void setFolderIcon(final ImageIcon icon) {
   }
   
   /**
    * Not used for list view.
    */     
   public void setFolderOpenIcon( final ImageIcon icon) {
   }
   
   /**
    * Not used for list view.
    */     
   public ImageIcon getFolderIcon() {
      return null;
   }
   
   /**
    * Not used for list view.
    */     
   public ImageIcon getFolderOpenIcon() {
      return null;
   }
}
