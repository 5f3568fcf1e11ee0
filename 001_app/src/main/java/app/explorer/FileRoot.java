package app.explorer;

import c8e.e.LocaleManager;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessCollator;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An entry in the Browse tree that represents local data.
 *
 */
public class FileRoot
{

    /**
     * The label for the windows drives root.
     */
    public static String drivesLabel;

    static {
        // Resolved once, when the class is initialized.
        drivesLabel = LocaleManager.getTextMessage("CV_Drives");
    }

    /**
     * The wrapped file for this root. It is null for the drives root.
     */
    File file;

    /**
     * If true, then the drives root node is represented
     */
    boolean drivesRoot = false;


    /**
     * When children are needed, they are inserted into this vector for caching.
     */
    Vector children = null;

    /**
     * Factory method for retrieving the system root.
     */
    public static FileRoot systemRoot() {
        System.getProperty("user.dir");

        //
        // Handle the Windows case differently: return a drive root
        
        String osName = System.getProperty("os.name").toUpperCase();
        // os.name is matched in upper case anywhere in the string, so any name containing WIN gets
        // the drives root, which has no file.
        if(osName.indexOf("WIN") != -1) return new FileRoot();

        // On NetWare the tree starts at the SYS: volume.
        if(osName.indexOf("NETWARE") != -1)
            return new FileRoot(new File("SYS:"));
        // Other systems start at the file separator itself, for example "/".
        return new FileRoot(new File(System.getProperty("file.separator")));
    }

    /**
     * Get the roots for the current path. For Windows, this cares about
     * mapping the current path onto a particular drive root; for other
     * platforms, this does not really make sense.
     */
    public Vector getCurrentPathRoots()
    {
        return getPathRoots(System.getProperty("user.dir"));
    }

    /**
     * Get the roots for the given path. For Windows, this cares about
     * mapping the current path onto a particular drive root; for other
     * platforms, this does not really make sense.
     * This method parses the given path string to find a collection
     * of included directories.
     */
    public Vector getPathRoots(String path)
    {
        // Matches are added from the outermost directory inward; a null path gives an empty
        // vector.
        Vector rc = new Vector();
        if(path == null) return rc;

        //
        // Parse this path and add filter roots for it
        // Canonicalize the path separator.

        char forward = "/".charAt(0);
        char galaxy = System.getProperty("file.separator").charAt(0);
        // Forward slashes become the platform separator, and a trailing separator is appended so
        // the last segment also ends with one. For example, on Windows "C:/db/x" becomes
        // "C:\db\x\".
        path = path.replace(forward, galaxy);
        path += System.getProperty("file.separator");
        int i = path.indexOf(System.getProperty("file.separator"));

        //
        // We don't need to consider the single-slash prefix under Windows

        if(!isDrivesRoot()) {
            // Outside the drives root the path begins with the separator, so the hit at index 0 is
            // skipped and the first prefix tested is "/db" rather than "".
            i = path.indexOf(System.getProperty("file.separator"), i + 1);
        }

        FileRoot root = this;
        // Each prefix that ends at a separator is compared, ignoring case, with the children of
        // the current root. For example, "/db/x/" tests "/db" and then "/db/x".
        while(i != -1) {
            String test = path.substring(0, i);
            Enumeration enumeration = root.getChildren().elements();
            while(enumeration.hasMoreElements())
            {
                FileRoot child = (FileRoot)enumeration.nextElement();
                // The next segment is searched under the last child examined
                root = child;
                test = test.toUpperCase();
                String compare = "";
                // A drive root is compared by its two-character name, such as "C:", because its
                // path "C:\" ends with a separator.
                if(child.isDriveLetter()) compare=((FileRoot)child).getDisplayName().toUpperCase();
                else compare = child.getPath().toUpperCase();

                if(test.equals(compare))
                {
                    rc.addElement(child);
                    break;
                }
            }

            i = path.indexOf(System.getProperty("file.separator"), i + 1);
        }

        return rc;
    }

    /**
     * Retrieve the path for this root.
     *
     * <p>If this instance represents the drives root,
     * a <i>pseudo-path</i> is returned.</p>
     *
     * @return the path; never null.
     */
    public String getPath()
    {
        // The drives root has no file, so it returns a fixed pseudo-path.
        if(drivesRoot) return LocaleManager.getTextMessage("CV_Driv");
        else if(isDriveLetter()) return file.toString();
        else return file.toString();
    }

    /**
     * Retrieve the parent path for this root.
     *
     * <p>If this instance represents the drives root, <code>null</code> is
     * returned.</p>
     *
     * <p>If the root has service properties, the parent directory
     * is returned; otherwise the path of this root.</p>
     *
     * <p>See getPath() for other particular cases.</p>
     *
     * @return the path, or null if none (e.g., this is a drives
     * root)
     */
     public String getParentPath()
    {
        if(drivesRoot) return null;
        else if(hasServiceProperties()) return file.getParent();
        else return getPath();
    }

    /**
     * Retrieve the display name for this instance.
     *
     * <p>The default implementation returns the last path name segment.
     * Drive letter roots return the drive name instead.</p>
     *
     * @return a non-null String
     */
    public String getDisplayName()
    {
        // A drive root's file looks like "C:\", so its first two characters give "C:".
        if(isDriveLetter())
            return file.toString().substring(0,2);

        String path = getPath();
        // For example, "/usr/db" gives "db". A path without a separator is returned whole, and the
        // root "/" gives an empty string.
        int i = path.lastIndexOf(System.getProperty("file.separator"));
        if(i != -1) path = path.substring(i + 1, path.length());

        return path;
    }

    /**
     * Retrieve a Vector of the children for this instance.
     *
     * <p>The children are cached, so that later calls
     * return the same vector; a root with service properties
     * returns a new empty vector each time.</p>
     *
     * @return the children, possibly empty
     */
     public Vector getChildren()
    {
        // The list is filled once; later calls return the cached vector even if the directory has
        // changed since.
        if(children == null) {
            if(drivesRoot) children = listWindowsDrives();
            else
            {
                // This check comes before anything is cached, so every call re-checks and returns
                // a fresh empty vector.
                if (hasServiceProperties())    return new Vector();
                children = new Vector();

                String list[] = file.list();
                // list() gives null when the directory cannot be read; the root then keeps an
                // empty child list.
                if(list != null)
                    for(int i = 0; i < list.length; i++)
                    {
                        String pre = "";
                        // For "/" the prefix stays empty, so children become "/name" rather than
                        // "//name".
                        if(!file.toString().equals("/")) pre = file.toString();
                        File f;
                        // A drive root such as "C:\" already ends with a separator, so none is
                        // added.
                        if (!isDriveLetter())
                            f = new File(pre + System.getProperty("file.separator") + list[i]);
                        else f = new File(pre + list[i]);
                        // Only subdirectories become children; plain files are dropped.
                        if(f.isDirectory())
                            children.addElement(new FileRoot(f));
                    }
                Sorting.sort(new VectorArray(children),
                             new LessCollator());
            }
        }
        return children;
    }

    /**
     * Return true if this root has children. The drives root always
     * has children; a root with service properties never has.
     *
     * @return true if this root has one or more children
     */
    public boolean hasChildren()
    {
        // This is answered without probing, so the drives do not have to be checked for existence.
        if(drivesRoot) return true;
        else if (hasServiceProperties()) return false;
        else return getChildren().size() > 0;
    }

    /**
     * List the Windows disk drives, as a set of file roots.
     *
     * <p>Each drive letter supplied by AppSupport, or c: to z: if none
     * are supplied, is checked, and if present is represented by a root.</p>
     */
    public Vector listWindowsDrives()
    {
        Vector rc = new Vector();
        // Only the drives root lists drives; any other root gets an empty vector.
        if(!drivesRoot) return rc;

        String letters = AppSupport.getDrives();
        // Without supplied letters, C to Z are probed; A and B are not.
        if (letters == null)
            letters = "cdefghijklmnopqrstuvwxyz";
        letters = letters.toUpperCase();

        for(int i = 0; i < letters.length(); i++)
        {
            // Builds a path such as "D:\"; only drives that exist are kept.
            File f = new File("" + letters.charAt(i) + ":" + "\\");
            if(f.exists())
                rc.addElement(new FileRoot(f));
        }

        return rc;
    }

    /**
     * Calculate the parent of this root, if any.
     */
    public FileRoot getParent()
    {
        String path = getPath();
        int i = path.lastIndexOf(System.getProperty("file.separator"));
        // A drive root's parent is a new drives root, and the drives root has none. Otherwise the
        // parent is the text before the last separator, for example "/db/x" gives "/db".
        if (isDriveLetter()) return new FileRoot();
        else if(drivesRoot) return null;
        else path = path.substring(0, i);
        return new FileRoot(new File(path));
    }

    /**
     * Return true if this root is the root of a drive letter.
     *
     * @return true if the root is a Windows drive
     */
    public boolean isDriveLetter()
    {
        if (file == null) return false;
        // Only a three-character path that contains a colon, such as "C:\", counts as a drive
        // root.
        return file.toString().indexOf(":") != -1 &&
               file.toString().length() == 3;
    }

    /**
     * Return true if this root is a directory with service properties.
     *
     * <p>If this returns true, then getChildren() returns an empty list.</p>
     *
     * @return true if this root has service properties
     */
    public boolean hasServiceProperties()
    {
        if (file == null) return false;
        // A directory that holds a service.properties file is shown as a leaf with no children.
        return (new File(file, "service.properties")).exists();
    }

    /**
     * Return true if this root is the root of drives.
     *
     * @return true if this root represents "Drives"
     */
    public boolean isDrivesRoot()
    {
        return drivesRoot;
    }

    /**
     * Return true if the root is an ordinary directory
     */
    public boolean isPlainDirectory() {
        return (!isDrivesRoot() && !hasServiceProperties());
    }

    public String toString()
    {
        // The tree shows this text, and the child sort uses it as each child's string form.
        return getDisplayName();
    }

    ////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////

    /**
     * Construct a file root.
     *
     * @param file the directory this root represents
     */
    public FileRoot(File file)
    {
        this.file = file;
    }

    /**
     * Construct a "Drives" root
     */
    public FileRoot()
    {
        // file stays null for this root, so methods test drivesRoot or file before using it.
        drivesRoot = true;
    }


};
