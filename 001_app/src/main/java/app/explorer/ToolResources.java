/*
 * Supplies the SQL property streams through ResourceLoader and the help-context table, which is
 * read once relative to class c8e.l.k and then kept in a static Properties shared by every lookup.
 */
package app.explorer;

import java.io.InputStream;
import java.util.Properties;

import app.rowset.ResourceLoader;

public class ToolResources {

    static Properties helpProperties;
    private static final String className = "c8e.l.k";

    public static InputStream getSqlProperties() {
        return ResourceLoader.getResourceStream("sql.properties");
    }

    public static InputStream getReplSqlProperties() {
        return ResourceLoader.getResourceStream("repsql.properties");
    }

    public static InputStream openHelpContextStream() {
        Class cls = null;

        try {
            cls = Class.forName(className);
        }
        catch(ClassNotFoundException cnfe) {
            // Without the anchor class there is nothing to resolve the resource against, so the
            // caller gets a null stream.
            return null;
        }
        return cls.getResourceAsStream("helpContext.properties");
    }

    public static Properties getHelpProperties() {
        // A failed load, including a null stream, is only printed; the empty or partial table
        // stays cached, so later calls never retry.
        if(helpProperties == null) {
            helpProperties = new Properties();
            InputStream input = openHelpContextStream();

            try {
                try { helpProperties.load(input); } finally { input.close(); }
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        return helpProperties;
    }

    public static String getHelpProperty(String id) {
        Properties properties = getHelpProperties();

        return properties.getProperty(id);
    }

}
