package COM.telvarel.ui.panel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Shows zip entries as a folder tree built from their "/"-separated names, filtered by the
 * registered extensions.
 */
public class ZipTreeViewPanel extends JPanel implements ZipView {
   
   ZipFile zipFile;  
   String zipFileName;       
   boolean displayFileName;
   
   //icons to associate with the folders  
   ImageIcon folderIcon;
   ImageIcon folderOpenIcon;
   Hashtable showExt = new Hashtable();
   BorderLayout borderLayout = new BorderLayout();
   JScrollPane jScrollPane = new JScrollPane();
   JTree jTree = new JTree();
   JLabel jLabelFile = new JLabel();

   // -------------------------------------------------------------------------
   // Constructor
   // -------------------------------------------------------------------------
   public ZipTreeViewPanel() {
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
      this.jScrollPane.getViewport().add(jTree, null);
      this.add(jLabelFile, BorderLayout.NORTH);
      // show .class files by default
      addExtentionToShow(".class",new ImageIcon()); 
      // The renderer reads this panel's folder icons and fileExtension directly.
      jTree.setCellRenderer(new ZipTreeViewPanel$ZipViewCellRenderer(this));    
      ((ZipTreeViewPanel$ZipViewCellRenderer)jTree.getCellRenderer()).setExtensionIcons(showExt);      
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
         // The file is reused and reopened on the same rule as the list view.
         if (zipFile != null) {
            try {
               zipFile.close();
            }
            catch (Exception e) {
            }
            zipFile = null;
         }
         try {
            zipFile = new ZipFile(zipFileName);
         }
         catch (Exception e) {
            // A null model empties the tree, and buildTree then creates a new model on the next
            // successful call.
            jTree.setModel(null);
            jLabelFile.setText("");
            repaint();
            return false;
         }
      }
      // now do build tree
      ((ZipTreeViewPanel$ZipViewCellRenderer)jTree.getCellRenderer()).setExtensionIcons(showExt);      
      
      // set the cursor
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));    
      
      // Run the build
      buildTree(zipFile);
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));     
      
      // The root holds the zip file name and is hidden, so its children show as top-level rows.
      jTree.setRootVisible(false);     
      if (displayFileName) jLabelFile.setText(zipFile.getName());
      
      repaint();
      return true;
   }
   
   /**
    * Adds the entry to the tree under the nodes of its path.
    */ 
   private void addFile( ZipEntry ze, DefaultTreeModel model) {
      fileName( (String)ze.getName() );
      addByFilePath( (String)ze.getName() , model, ze.isDirectory());
   }
   
   /**
    * Splits the path at "/" and adds its parts below the root of the model.
    */ 
   private void addByFilePath( String path, DefaultTreeModel model, boolean isDirectory) {
      // "a/b/C.class" gives the tokens "a", "b" and "C.class". Leading, trailing and repeated
      // slashes give no empty tokens.
      addNode( new StringTokenizer(path,"/"), (DefaultMutableTreeNode)model.getRoot(), isDirectory);
   }
   
   /**
    * Adds the next path token below the parent, reusing an existing folder
    * node of the same name and descending into it for the remaining tokens.
    */ 
   private void addNode( Enumeration tokens, DefaultMutableTreeNode parent, boolean isDirectory) {
      
      // get enumeration of parents nodes
      Enumeration kids = parent.children();
      
      // current token
      String curtok = (String)tokens.nextElement();
      
      boolean found = false;
      // a token followed by more tokens is a folder
      boolean isDir = isDirectory;
      // Every token before the last is a folder even without a directory entry of its own. The
      // last token is a leaf unless the entry is a directory.
      if (!isDir) isDir = tokens.hasMoreElements();
      // loop through all children
      DefaultMutableTreeNode child;
      while (kids.hasMoreElements()) {
                     
         child = (DefaultMutableTreeNode)kids.nextElement();         
         // does this child match the current token name
         if (curtok != null) { 
            // Only folder nodes are matched, by their stored name with the trailing "/". Leaves
            // are never reused, so a repeated file name adds a second leaf.
            if ((isDir) && (curtok + "/").equals(child.getUserObject())) {         
               // The recursion takes the remaining tokens. isDirectory is passed on unchanged, so
               // only the final token of a file entry becomes a leaf.
               addNode(tokens, child,isDirectory);
               found = true;
               break;
            }
         }
      } 
      if (!found) {
         if (isDir) {
            // Folder nodes are stored with a trailing "/" and may have children; file leaves may
            // not.
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(curtok + "/", true);
            parent.add(node);
            if (tokens.hasMoreElements()) addNode(tokens, node, isDirectory);
         }
         else {
            parent.add(new DefaultMutableTreeNode(curtok, false));
         }
      }
   }

   /**
    * Adds the entry to the tree if its name has a shown extension.
    */ 
   protected void addZipEntryToTree( ZipEntry ze, DefaultTreeModel model) {
      if (isShowingFile(ze.getName())) addFile(ze, model);
   }

   // -------------------------------------------------------------------------
   // Walk through the zip entries and build the tree
   // -------------------------------------------------------------------------   
   protected void buildTree( ZipFile zf) {
       
      // Get the entries
      Enumeration zee = zf.entries();
      
      // Create a new root for the tree      
      DefaultTreeModel model = (DefaultTreeModel)jTree.getModel();           
      if (model != null) {
         // A new root for each build drops the previous tree. The root's label is zipFileName.
         model.setRoot(new DefaultMutableTreeNode(zipFileName, true));
      }
      else {
         // Covers a model set to null after a failed open.
         model = new DefaultTreeModel(new DefaultMutableTreeNode(zipFileName, true));
         jTree.setModel(model);
      }

      // For each zip element
      while (zee.hasMoreElements()) {
         addZipEntryToTree( (ZipEntry)zee.nextElement(), model);
      }
      DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)model.getRoot();
      // Expands the hidden root so that top-level entries are visible.
      jTree.expandPath(new TreePath(dmtn.getPath()));         
   }
   
   /**
    * Returns whether or not the given file extension is one that will be shown in the TreeView.
    */    
   public boolean isShowingExtension(final String extension) {
      // Needs an exact key, as in the list view.
      if (showExt != null) return (showExt.containsKey(extension));
      return false;
   }   
   
   /**
    * Returns whether or not the file name ends with one of the shown extensions.
    */  
   public boolean isShowingFile(String fileName) {
      // A suffix test, as in the list view; an empty table shows nothing.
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
      // pos > 0 counts a leading dot as no extension, so ".profile" gives "".
      int pos = fileName.lastIndexOf('.');
      if (pos > 0) {
         return fileName.substring(pos);
      }
      return "";
   }    
   
   /**
    * Returns the last part of the path; for a directory path ending in "/"
    * the name of that directory.
    */    
   public String fileName(String fileName)
   {
      // "a/b/C.class" gives "C.class", "a/b/" gives "b", "C.class" stays as it is, and "/" gives
      // "".
      int pos = fileName.lastIndexOf('/');
      
      if (pos < 0)
         return fileName;
      else
         if (pos == fileName.length() - 1) // is a directory
         {
            String shortFile = fileName.substring(0, fileName.length() - 1);
            if ((shortFile == null) || (shortFile.length() == 0))
               return "";
            // Now, check if the last part of this is a directory
            return fileName(shortFile);
         }
         else // Get the filename
            return fileName.substring(pos + 1);         
   }    
   
   /**
    * Add this extension to the list of extensions to be shown.
    *
    * @param icon         Icon to be used when showing file of this type.
    */    
   public void addExtentionToShow(final String extension, final ImageIcon icon) {
      // Adding an extension again replaces its icon. Null keys or icons throw
      // NullPointerException.
      showExt.put(extension,icon);
   }
   
   /**
    * Remove this extension from the list of extensions to be shown.
    */     
   public void removeExtentionToShow( final String extension) {
      showExt.remove(extension);
   }
   
   /**
    * The renderer reads this field directly. A null icon or one without an image leaves folders
    * without an icon.
    */
   public void setFolderIcon( final ImageIcon icon) {
      folderIcon = icon;
   }
   
   public void setFolderOpenIcon( final ImageIcon icon) {
      folderOpenIcon = icon;
   }
   
   public ImageIcon getFolderIcon() {
      return folderIcon;
   }
   
   public ImageIcon getFolderOpenIcon() {
      return folderOpenIcon;
   }
   
}
