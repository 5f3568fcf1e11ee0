/*
 * Opens a resource through StatementCache's class, so a relative name resolves inside the
 * app/rowset package and a name starting with / resolves from the class-path root. Returns null
 * when that class cannot be found or the resource is absent.
 */
package app.rowset;

import java.io.InputStream;

public class ResourceLoader {
    private static final String CLASS_NAME = "app.rowset.StatementCache";
    
    public static InputStream getResourceStream(String resourceName) {
        Class resClass = null;
        try {
            resClass = Class.forName(CLASS_NAME);
        }
        catch (ClassNotFoundException e) {
            return null;
        }
        return resClass.getResourceAsStream(resourceName);
    }
}
