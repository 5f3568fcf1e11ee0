package app.explorer;

import java.io.File;
import java.util.Vector;

/**
 * Utility class for runtime decisions about plugins.
 *
 */
public class PluginRegistry {
    static Vector pluginNames;

    /**
     * Get a vector of the plugin names, if any.
     * <p>This method may always return zero items if no plugins
     * are present, or if there is a problem with accessing the
     * plugin directory.</p>
     * @return a valid vector (possibly empty) of plugin name strings
     */
    public static Vector getPluginNames() {
        // The list is computed once; later calls return the same vector, even when the first
        // attempt failed and left it empty.
        if(pluginNames != null) return pluginNames;

        pluginNames = new Vector();
        try {
            Class c = Class.forName("jbmsPlugins.Plugins");


            String pluginsPath;
            String urlString = c.getResource("Plugins.class").toString();
            // Take the directory from the resource URL of the Plugins class
            int plus = urlString.indexOf("+");
            int end = plus > 0 ? plus-1 : urlString.lastIndexOf("/jbmsPlugins");
            pluginsPath = urlString.substring(urlString.lastIndexOf(":")+1,end);
            pluginsPath = pluginsPath+"/jbmsPlugins";
            File file = new File(pluginsPath);
            String list[] = file.list();
            // list() can return null; the exception that follows is caught, and the list keeps
            // what was added so far.
            for(int i = 0; i < list.length; i++)
                pluginNames.addElement(list[i]);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return pluginNames;
    }

    /**
     * Return true if plugins are a possible feature of this configuration.
     * @return true if resources are present for plugins to load
     */
    public static boolean isPluginsAvailable() {
        return AppSupport.hasPluginSupport();
    }

    /**
     * Return true if the specified plugin resources are available.
     * @return true if the specified plugin resources are available; the
     *  test does not guarantee that errors will not occur.
     */
    public static boolean isClassAvailable(String name) {
        // Only ClassNotFoundException gives false; other exceptions are printed, and the result is
        // still true.
        try {
            Class c = Class.forName(name);
        }
        catch(ClassNotFoundException cnfe) {
            return false;
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return true;
    }
}
