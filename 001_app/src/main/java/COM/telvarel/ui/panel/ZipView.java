package COM.telvarel.ui.panel;

import javax.swing.ImageIcon;

/**
 * Shared by the list and tree views of a zip file. Set the file name and extensions first, then
 * call showFileContents, which returns false if the file cannot be opened. The list view ignores
 * the folder icons.
 */
public interface ZipView 
{
   /** Set the name of the zipped file we are going to browse */
   public void setZipFileName(String zipFileName);

   /** Get the name of the zip file being viewed. */
   public String getZipFileName();

   /**
    * Set a flag that indicates whether or not the name of the file being viewed 
    * is to be displayed above the other content. 
    */
   public void setDisplayFileName(boolean displayFileName);

   /**
    * Get the flag the specifies whether or not the file name is to be displayed 
    * above the other contents.
    */
   public boolean getDisplayFileName();

   /** Use the values and states to display the ZIP file. */
   public boolean showFileContents();

   /** Returns whether or not the given file extension is one that will be shown. */
   public boolean isShowingExtension(String fileExtension);

   /** Returns whether or not the given file name is one that will be shown. */
   public boolean isShowingFile(String fileName);

   /** Add the extension to the list of file types to be shown. */
   public void addExtentionToShow( String fileExtension, ImageIcon icon);

   /** Remove the extension from the list of file types to be shown. */
   public void removeExtentionToShow( String fileExtension);

   /** Set the icon for displaying folders */
   public void setFolderIcon( ImageIcon icon);

   /** Set the icon for displaying open folders */
   public void setFolderOpenIcon( ImageIcon icon);

   /** Get the icon for displaying folders */
   public ImageIcon getFolderIcon();

   /** Get the icon for displaying open folders */
   public ImageIcon getFolderOpenIcon();
}
