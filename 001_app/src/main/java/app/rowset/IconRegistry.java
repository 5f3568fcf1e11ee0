/*
 * Loads the application's GIF images, either from the class-path folder image/ or, when an applet
 * is set, from a URL under an image base. Two caches sit side by side. Static ImageIcon fields are
 * each filled on the first call of their static getter through loadIcon and are shared by every
 * instance. A per-instance Hashtable of plain Images is filled by loadCachedImage. The two caches
 * never share entries, so database.gif, folder.gif, folderOpen.gif and jarFile.gif can each be
 * loaded once as an icon and again as an image. centerComponent is a separate screen-placement
 * helper.
 */
package app.rowset;

import com.borland.jbcl.util.ImageLoader;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;

public class IconRegistry {
	/**
	 * When non-null, loadCachedImage loads through loadImageFromUrl; when null, it loads through
	 * loadImageFromResource. The static icon getters ignore this field.
	 */
	Applet applet;
    /**
     * Filled by getImageBase on first use and never reset, so a later change to the system
     * property or the applet is not seen.
     */
    String imageBase = null;
    /**
     * Maps a resource name such as table.gif to its loaded Image. Each instance keeps its own map,
     * and entries are never removed.
     */
    Hashtable imageCache = new Hashtable();

    /**
     * Affects only images not yet in imageCache; cached images and an imageBase that is already
     * resolved stay as they are.
     */
    public void setApplet(Applet applet) { this.applet = applet; }

    /**
     * Static, so one icon of each kind serves all instances; each stays null until its getter
     * first runs.
     */
    static ImageIcon databaseIcon;
    static ImageIcon plusIcon;
    static ImageIcon minusIcon;
    static ImageIcon stopIcon;
    static ImageIcon inspectIcon;
    static ImageIcon scriptIcon;
    static ImageIcon loadIcon;
    static ImageIcon loadIntervalIcon;
    static ImageIcon saveDataIcon;
    static ImageIcon executeIcon;
    static ImageIcon autoTextIcon;
    static ImageIcon newWithMenuIcon;
    static ImageIcon deleteIcon;
    static ImageIcon jarFileIcon;
    
    static ImageIcon tableWithMenuIcon;
    static ImageIcon databaseWithMenuIcon;
    static ImageIcon indexWithMenuIcon;
    static ImageIcon keyWithMenuIcon;
    static ImageIcon checkWithMenuIcon;
    static ImageIcon viewWithMenuIcon;
    static ImageIcon storedStatementWithMenuIcon;
    static ImageIcon triggerWithMenuIcon;
    static ImageIcon jarFileWithMenuIcon;
    static ImageIcon aliasWithMenuIcon;
    static ImageIcon publicationWithMenuIcon;
    static ImageIcon folderIcon;
    static ImageIcon folderOpenIcon;

    /**
     * The first call loads the icon with the given component and stores it; every later call
     * returns that same object and ignores its argument. The other static icon getters follow the
     * same pattern.
     */
    public static ImageIcon getFolderIcon(Component component) {
        if (folderIcon == null) {
            folderIcon = loadIcon("folder.gif", component);
        }
        return folderIcon;
    }

    public static ImageIcon getFolderOpenIcon(Component component) {
        if (folderOpenIcon == null) {
            folderOpenIcon = loadIcon("folderOpen.gif", component);
        }
        return folderOpenIcon;
    }

	/**
	 * Shares the key database.gif with getDatabaseImageAlt, so both return one cached Image per
	 * instance, separate from the icon that getDatabaseIcon loads.
	 */
	public Image getDatabaseImage(Component client) {
		return loadCachedImage("database.gif", client);
	}

    public static ImageIcon getNewWithMenuIcon(Component client) {
        if (newWithMenuIcon == null) {
            newWithMenuIcon = loadIcon("newWithMenu.gif", client);
        }
        return newWithMenuIcon;
    }

    public static ImageIcon getTableWithMenuIcon(Component client) {
        if (tableWithMenuIcon == null) {
            tableWithMenuIcon = loadIcon("tableWithMenu.gif", client);
        }
        return tableWithMenuIcon;
    }

    public static ImageIcon getKeyWithMenuIcon(Component client) {
        if (keyWithMenuIcon == null) {
            keyWithMenuIcon = loadIcon("keyWithMenu.gif", client);
        }
        return keyWithMenuIcon;
    }

    public static ImageIcon getCheckWithMenuIcon(Component client) {
        if (checkWithMenuIcon == null) {
            checkWithMenuIcon = loadIcon("checkWithMenu.gif", client);
        }
        return checkWithMenuIcon;
    }

    public static ImageIcon getDatabaseWithMenuIcon(Component client) {
        if (databaseWithMenuIcon == null) {
            databaseWithMenuIcon = loadIcon("databaseWithMenu.gif", client);
        }
        return databaseWithMenuIcon;
    }

    public static ImageIcon getIndexWithMenuIcon(Component client) {

        if (indexWithMenuIcon == null) {
            indexWithMenuIcon = loadIcon("indexWithMenu.gif", client);
        }
        return indexWithMenuIcon;

    }

    public static ImageIcon getPublicationWithMenuIcon(Component client) {

        if (publicationWithMenuIcon == null) {
            publicationWithMenuIcon = loadIcon("publicationWithMenu.gif", client);
        }
        return publicationWithMenuIcon;

    }

    public static ImageIcon getJarFileWithMenuIcon(Component client) {
        if (jarFileWithMenuIcon == null) {
            jarFileWithMenuIcon = loadIcon("jarFileWithMenu.gif", client);
        }
        return jarFileWithMenuIcon;
    }

    public Image getJarFileImage(Component client) {
        return loadCachedImage("jarFile.gif", client);
    }

    public static ImageIcon getJarFileIcon(Component client) {
        if (jarFileIcon == null) {
            jarFileIcon = loadIcon("jarFile.gif", client);
        }
        return jarFileIcon;
    }

    public static ImageIcon getAliasWithMenuIcon(Component client) {
        if (aliasWithMenuIcon == null) {
            aliasWithMenuIcon = loadIcon("aliasWithMenu.gif", client);
        }
        return aliasWithMenuIcon;
    }

    public static ImageIcon getTriggerWithMenuIcon(Component client) {
        if (triggerWithMenuIcon == null) {
            triggerWithMenuIcon = loadIcon("triggerWithMenu.gif", client);
        }
        return triggerWithMenuIcon;
    }

    public static ImageIcon getStoredStatementWithMenuIcon(Component client) {
        if (storedStatementWithMenuIcon == null) {
            storedStatementWithMenuIcon = loadIcon("storedStatementWithMenu.gif", client);
        }
        return storedStatementWithMenuIcon;
    }

    public static ImageIcon getViewWithMenuIcon(Component client) {
        if (viewWithMenuIcon == null) {
            viewWithMenuIcon = loadIcon("viewWithMenu.gif", client);
        }
        return viewWithMenuIcon;
    }

	public static ImageIcon getDeleteIcon(Component client) {
		if (deleteIcon == null) {
			deleteIcon = loadIcon("delete.gif", client);
		}
        return deleteIcon;
	}

	public static ImageIcon getLoadIcon(Component client) {
		if (loadIcon == null) {
			loadIcon = loadIcon("load.gif", client);
		}
        return loadIcon;
	}

	public static ImageIcon getLoadIntervalIcon(Component client) {
		if (loadIntervalIcon == null) {
			loadIntervalIcon = loadIcon("loadInterval.gif", client);
		}
        return loadIntervalIcon;
	}

	public static ImageIcon getSaveDataIcon(Component client) {
		if (saveDataIcon == null) {
			saveDataIcon = loadIcon("saveData.gif", client);
		}
        return saveDataIcon;
	}

	public static ImageIcon getPlusIcon(Component client) {
		if (plusIcon == null) {
			plusIcon = loadIcon("plus.gif", client);
		}
        return plusIcon;
	}

	public static ImageIcon getDatabaseIcon(Component client) {
		if (databaseIcon == null) {
			databaseIcon = loadIcon("database.gif", client);
		}
        return databaseIcon;
	}

	public static ImageIcon getMinusIcon(Component client) {
		if (minusIcon == null) {
			minusIcon = loadIcon("minus.gif", client);
		}
        return minusIcon;
	}

	public static ImageIcon getStopIcon(Component client) {
		if (stopIcon == null) {
			stopIcon = loadIcon("stop.gif", client);
		}
        return stopIcon;
	}

	public static ImageIcon getInspectIcon(Component client) {
		if (inspectIcon == null) {
			inspectIcon = loadIcon("inspect.gif", client);
		}
        return inspectIcon;
	}

	public static ImageIcon getScriptIcon(Component client) {
		if (scriptIcon == null) {
			scriptIcon = loadIcon("script.gif", client);
		}
        return scriptIcon;
	}

	/**
	 * Looks up a fixed class by name to anchor resource lookups. If that fails, the stack trace is
	 * printed and null is returned, and every loader here passes that null on to ImageLoader.
	 */
	public static Class getResourceClass() {
		Class resClass = null;
		try {
			resClass = Class.forName("c8e.l.r");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return resClass;
	}

	/**
	 * Always reads from the class path under image/, whatever applet is set, and keeps no cache
	 * itself. A direct call loads a fresh icon each time; only the static getters hold on to the
	 * result.
	 */
	public static ImageIcon loadIcon(String resource, Component client) {
		Image image = ImageLoader.loadFromResource("image/" + resource, 
												   client, 
												   getResourceClass());
		ImageLoader.waitForImage(client, image);
		return new ImageIcon(image);
	}

	public Image getCheckImage(Component c) {
		return loadCachedImage("check.gif", c);
	}

	public Image getClearImage(Component c) {
		return loadCachedImage("clear.gif", c);
	}

	public Image getComputerImage(Component c) {
		return loadCachedImage("computer.gif", c);
	}

	public Image getPublicationImage(Component c) {
		return loadCachedImage("publication.gif", c);
	}
    
	public Image getTableImage(Component c) {
		return loadCachedImage("table.gif", c);
	}

	public Image getViewImage(Component c) {
		return loadCachedImage("view.gif", c);
	}

	public Image getStoredStatementImage(Component c) {
		return loadCachedImage("storedStatement.gif", c);
	}

	public Image getSchemaImage(Component c) {
		return loadCachedImage("schema.gif", c);
	}

	public Image getTriggerImage(Component c) {
		return loadCachedImage("trigger.gif", c);
	}

	public Image getSaveImage(Component c) {
		return loadCachedImage("save.gif", c);
	}

	public Image getMenuDatabaseImage(Component c) {
		return loadCachedImage("menuDatabase.gif", c);
	}

	public Image getIndexImage(Component c) {
		return loadCachedImage("index.gif", c);
	}

	public Image getKeyImage(Component c) {
		return loadCachedImage("key.gif", c);
	}

	public Image getIndexImageAlt(Component c) {
		return loadCachedImage("index.gif", c);
	}

	public Image getPrimaryKeyImage(Component c) {
		return loadCachedImage("primaryKey.gif", c);
	}

	public Image getUniqueKeyImage(Component c) {
		return loadCachedImage("uniqueKey.gif", c);
	}

	public Image getForeignKeyImage(Component c) {
		return loadCachedImage("foreignKey.gif", c);
	}

	/**
	 * Delegates to getIndexImage, as getIndexDefaultImage does, and getIndexImageAlt uses the same
	 * key, so all four index getters yield one Image per instance.
	 */
	public Image getIndexFallbackImage(Component c) {
        return getIndexImage(c);
	}

	public Image getIndexDefaultImage(Component c) {
        return getIndexImage(c);
	}

	public Image getBackImage(Component c) {
		return loadCachedImage("back.gif", c);
	}

	public static ImageIcon getAutoTextIcon(Component client) {
		if (autoTextIcon == null) {
			autoTextIcon = loadIcon("autoText.gif", client);
		}
        return autoTextIcon;
	}

	public Image getForwardImage(Component c) {
		return loadCachedImage("forward.gif", c);
	}

	public Image getFolderImage(Component c) {
		return loadCachedImage("folder.gif", c);
	}

	public Image getFolderOpenImage(Component c) {
		return loadCachedImage("folderOpen.gif", c);
	}

	/**
	 * Uses the same key as getComputerImage, so it returns the identical cached Image, not a copy.
	 */
	public Image getComputerImageCopy(Component c) {
		return loadCachedImage("computer.gif", c);
	}

	public static ImageIcon getExecuteIcon(Component client) {
		if (executeIcon == null) {
			executeIcon = loadIcon("execute.gif", client);
		}
        return executeIcon;
	}

	public Image getSplashScreenImage(Component c) {
		return loadCachedImage("splashScreen.gif", c);
	}

	public Image getAliasImage(Component c) {
		return loadCachedImage("alias.gif", c);
	}

	public Image getDatabaseImageAlt(Component c) {
		return loadCachedImage("database.gif", c);
	}

    /**
     * Returns the cached Image if present. Otherwise it loads the image by the path that applet
     * selects, waits for it to finish loading, and caches it under resourceName. For example,
     * getTableImage on an instance with no applet loads image/table.gif from the class path once,
     * and every later call returns the stored Image.
     */
    public Image loadCachedImage(String resourceName, Component client) {
        Image image = (Image)imageCache.get(resourceName);
        if (image != null) {
            return image;
        }
        if (applet != null) {
			image = loadImageFromUrl(resourceName, client);
        }
        else {
			image = loadImageFromResource(resourceName, client);
        }
        ImageLoader.waitForImage(client, image);
        // Hashtable rejects null values: a null image reaching put throws NullPointerException, so
        // only loaded images ever enter the cache.
        imageCache.put(resourceName, image);
        return image;
    }

	public Image loadImageFromResource(String resourceName, Component client) {
		return ImageLoader.loadFromResource("image/" + resourceName, client, getResourceClass());
	}

    /**
     * First asks the class path for the bare name, without the image/ prefix that
     * loadImageFromResource adds. Only when that yields null does it build a URL from
     * getImageBase, image/ and the name.
     */
    public Image loadImageFromUrl(String name, Component client) {
        Image image = null;
		try {
			image = ImageLoader.loadFromResource(name, client, getResourceClass());
			if (image == null) {
				// The base is joined without a separator, so it has to end in a slash: a code base
				// ending in /classes/ and the name table.gif give /classes/image/table.gif.
				URL url = new URL(getImageBase() + "image/" + name);
				image = ImageLoader.load(url, client);
			}

		}
		catch (Exception e)  {
			// Any failure, such as a malformed URL, is printed, and the method returns whatever
			// image it holds, possibly null.
			e.printStackTrace();
		}
        return image;
    }

    /**
     * Resolves the base once: the system property SolbeTix.imageBase wins, otherwise the applet's
     * code base is used. On the path through loadCachedImage, applet is non-null whenever this
     * runs.
     */
    public String getImageBase() {
        if (imageBase == null) {
            imageBase = System.getProperty("SolbeTix.imageBase");
            if (imageBase == null) {
                imageBase = getCodeBaseUrl(applet);
            }
        }
        return imageBase;
    }

	/**
	 * Returns the code base in external URL form; applet must not be null, since its getCodeBase
	 * is called directly.
	 */
	public static String getCodeBaseUrl(Applet applet) {
		return applet.getCodeBase().toExternalForm();
	}

    /**
     * Places the component's top-left corner so the component sits mid-screen, using integer
     * division: a 400 by 300 component on a 1024 by 768 screen goes to (312, 234). A component
     * larger than the screen gets negative coordinates. It reads the current size, so it has to
     * run after the size is set.
     */
    public static void centerComponent(Component component) {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension compSize = component.getSize();

        component.setLocation((screenSize.width -
                               compSize.width) / 2,
                              (screenSize.height -
                               compSize.height) / 2);
    }


	/**
	 * With an applet, images not found on the class path are fetched from the image base URL.
	 */
	public IconRegistry(Applet applet) {
		this.applet = applet;
	}

	/**
	 * Without an applet, loadCachedImage reads every image from the class path under image/ until
	 * setApplet is called.
	 */
	public IconRegistry() {
	}

} // IconRegistry
