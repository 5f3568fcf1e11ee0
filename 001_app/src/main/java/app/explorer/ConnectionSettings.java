package app.explorer;

import c8e.e.LocaleManager;

/**
 * Encapsulate all the various parameters that can facilitate
 * connections supported. In particular, knowledge about
 * the different types of standard JDBC connections is remembered.
 *
 */
public class ConnectionSettings {


    /**
     * Standard driver class types that the tool will support.
     */
    public final static String DRIVER_CLASSES[] = {
        "COM.telvarel.core.JDBCDriver",
            "COM.telvarel.core.WebLogicDriver",
              "weblogic.jdbc.t3.Driver" };

    /**
     * URL prefixes, one for each driver class.
     */
    public final static String URL_PREFIXES[] = {
        "jdbc:cloudscape:",
                "jdbc:cloudscape:weblogic://",
                  "jdbc:weblogic:t3?weblogic.t3.serverURL=t3://"
    };

    /**
     * URL suffixes, one for each driver class; for the WebLogic drivers
     * they follow the host and port in the URL.
     */
    public final static String URL_SUFFIXES[] = {
        null,
                      "/",
                      "&weblogic.t3.driverClassName=COM.telvarel.core.JDBCDriver&weblogic.t3.driverURL=jdbc:cloudscape:"
                        };

    /**
     * Character that ends the port in a URL, one for each driver class.
     */
    public final static char URL_SEPARATORS[] = {
        ' ',
        '/',
        '&'
    };

    /**
     * The four arrays above are parallel: entry i in each belongs to DRIVER_CLASSES[i]. Index 0 is
     * the only non-WebLogic driver.
     */
    public final static int DEFAULT_INDEX = 0;
    public final static String DEFAULT_HOST = "localhost";
    public final static String DEFAULT_PORT = "7001";

    /**
     * The class name of the driver the client expects to use.
     */
    public String driverClass;
    public String host, port;

    /**
     * URL prefix; when set, qualifyUrl prepends it as-is.
     */
    public String urlPrefix;

    public String database;

    ConnectionSettings driverOverride;

    /**
     * Return a copy of the current settings. The url argument is not used.
     */
    public ConnectionSettings copySettings(String url) {
        return new ConnectionSettings(this.getUrlPrefix(),
                                      this.getLocalUrlPrefix(),
                                      this.getHost(), this.getPort());
    }

    /**
     * Return the client's current URL prefix.
     */
    public String getUrlPrefix() {
        // Each call overwrites urlPrefix with the AppSupport default, so a value from setUrlPrefix
        // lasts only until the next get; getHost and getPort behave the same way.
        this.urlPrefix = AppSupport.getUrlPrefix();
        return urlPrefix;
    }

    /**
     * Set all the settings in one call
     */
    public void setAll(String url, String host, String port,
                       String database, String driver) {

        setUrlPrefix(url);
        setHost(host);
        setPort(port);
        setDatabase(database);
        setDriverClass(driver);
    }

    public void setUrlPrefix(String url) {
        urlPrefix = url;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public void setDriverClass(String driver) {
        this.driverClass = driver;
    }

    public String qualifyUrl(String u) {
        // urlPrefix can be absent; then it is derived from the url or the driver
        String prefix = "";
        if(urlPrefix != null)
            prefix = urlPrefix;
        else {
            if(u.startsWith("jdbc:")) ;
            else if(u.startsWith("weblogic://"))
                prefix = "jdbc:cloudscape:";
            else if(u.startsWith("//"))
                prefix = "jdbc:cloudscape:weblogic:";
            else {
                String base = buildUrlBase();
                if(base != null)
                    prefix = base;
            }
        }

        return  prefix + u;
}

    /**
     * Prefix the given string with the current URL prefix, print the
     * result and return it.
     */
    public String logUrl(String s) {
        String qs = getUrlPrefix()+s;
        LocaleManager.out.println(qs);
        return qs;
    }

    /**
     * Return the end of url following the protocol and driver configuration-mandated data.
     * For the WebLogic drivers, the url is returned unchanged unless the
     * current host and port follow the prefix.
     */
    public String stripUrlPrefix(String url) {
        for(int i = 0; i < DRIVER_CLASSES.length; i++) {
            // Only the entry for the stored driverClass is tried, so driverClass must be non-null.
            if(!driverClass.equals(DRIVER_CLASSES[i]))
                continue;

            if(url.startsWith(URL_PREFIXES[i])) {
                String rc = url.substring(URL_PREFIXES[i].length(),
                                          url.length());
                if(isWeblogicDriver()) {
                    if(!rc.startsWith(getHost())) return url;
                    rc = rc.substring(getHost().length(), rc.length());
                    if(!rc.startsWith(":")) return url;
                    rc = rc.substring(":".length(), rc.length());
                    if(!rc.startsWith(getPort())) return url;
                    rc = rc.substring(getPort().length(), rc.length());
                    if(!rc.startsWith("/")) return url;
                    rc = rc.substring("/".length(), rc.length());
                }

            return rc;
            }
            // The driver matched but its prefix did not, so the url is returned unchanged.
            break;
        }
        return url;
    }

    /**
     * Return a copy of the client settings, but with a consistent URLPrefix.
     * (Consistent with the driver class)
     * @see ConnectionSettings#copySettings
     */
    public ConnectionSettings copyWithCurrentDriver() {
        return new ConnectionSettings(getUrlPrefix(), getDriverClass(),
                                      getHost(), getPort());
    }

    public boolean isWeblogicDriver() {
        if(getDriverClass().equals(DRIVER_CLASSES[1]) || getDriverClass().equals(DRIVER_CLASSES[2]))
            return true;
        else
            return false;
    }

    public static boolean isWeblogicDriverName(String name) {
        if(name.equals(DRIVER_CLASSES[1]) || name.equals(DRIVER_CLASSES[2]))
            return true;
        else
            return false;
    }

    public String getDriverClass() {
        // An override takes precedence over the stored driverClass.
        if(driverOverride != null)
            return driverOverride.getDriverClass();
        return driverClass;
    }

    /**
     * Driver class for the saved connection (the local embedded driver by default).
     */
    public String getLocalUrlPrefix() {
        return AppSupport.getDriverClassName();
    }

    public String getHost() {
        this.host = AppSupport.getHost();
        return host;
    }

    public String getPort() {
        this.port = AppSupport.getPort();
        return port;
    }

    /**
     * @return database name if explicitly set
     */
    public String getDatabase() {
        return database;
    }

    public void setDriverOverride(ConnectionSettings dp) {
        driverOverride = dp;
    }

    /**
     * Build the URL base for the current driver class; for the WebLogic
     * drivers it includes host, port and suffix.
     */
    public String buildUrlBase() {
        for(int i = 0; i < DRIVER_CLASSES.length; i++) {
            if(DRIVER_CLASSES[i].equals(getDriverClass())) {
                if(isWeblogicDriver())
                return URL_PREFIXES[i] +
                       getHost()+":"+getPort()+
                       URL_SUFFIXES[i];
                return URL_PREFIXES[i];
            }
        }
        // An unknown driver falls back to urlPrefix, which may be null.
        return urlPrefix;
    }

    /**
     * Retrieve the part of the qualified url that follows the url base,
     * up to the first ';' or '&amp;'.
     */
    public String getUrlAttribute(String url) {
        String qurl = qualifyUrl(url);
        String base = buildUrlBase();
        if(base == null)
            base = "";
        int baseLen = base.length();
        int qurlLen = qurl.length();

        if(baseLen == -1 || qurlLen == -1)
            return "";

        // A qualified url no longer than the base is scanned whole; otherwise its first
        // base-length characters are dropped. For example, with the embedded driver and no
        // urlPrefix, "db;create=true" gives "db".
        String rest = (baseLen >= qurlLen) ? qurl : (qurl.substring(base
                .length(), qurl.length()));
        int end = rest.indexOf(';');

        if(end == -1) {
            end = rest.indexOf('&');
            if(end == -1)
                end = rest.length();
        }
        // An empty rest, or one that starts with the delimiter, gives "".
        if(end <= 0)
            return "";
        return rest.substring(0, end);
    }
    //
    // Constructors
    //

    /**
     * Construct ConnectionSettings from the startup SolbeTix properties.
     * <p>
     *   Nothing is set if invoked with a false arg. For one of the WebLogic
     * drivers, host and port are read too, with defaults.
     * </p>
     */
    public ConnectionSettings(boolean forceReconfiguration) {
        // With false, every field stays null.
        if(!forceReconfiguration)
            return;

        this.driverClass = System.getProperty("SolbeTix.driver");

        // Without SolbeTix.driver, the embedded driver at index 0 is used.
        if (this.driverClass == null)
            driverClass = DRIVER_CLASSES[0];

        if(driverClass.equals(DRIVER_CLASSES[1]) ||
           driverClass.equals(DRIVER_CLASSES[2])) {
            host = System.getProperty("SolbeTix.host");
            if(host == null)
                host = DEFAULT_HOST;

            port = System.getProperty("SolbeTix.port");
            if(port == null)
                port = DEFAULT_PORT;
        }
        else {
            // Non-WebLogic drivers get empty strings rather than null for host and port.
            host = "";
            port = "";
        }
    }

    /**
     * Construct the parameters for a connection from user preset data.
     * @param urlPrefix the protocol's prefix
     * @param driverClass the class name of the driver
     */
    public ConnectionSettings(String urlPrefix, String driverClass, String host, String port) {
        this.urlPrefix = urlPrefix;
        this.driverClass = driverClass;
        this.host = host;
        this.port = port;
    }


    /**
     * Construct empty settings
     */
     public ConnectionSettings() {
    // No action
     }

    /**
     * Construct the settings from the given URL: driver class, and
     * for the WebLogic drivers host and port.
     */
    public ConnectionSettings(String url) {
        for(int i = 0; i < URL_PREFIXES.length; i++) {
            if(url.startsWith(URL_PREFIXES[i])) {
                driverClass = DRIVER_CLASSES[i];

                if(isWeblogicDriver()) {
                    // Need to find host, port
                    String s = url.substring(URL_PREFIXES[i].length(),
                                             url.length());

                    // The host is the text before the first ':'; the port runs to the driver's
                    // separator or to the end. For example, "db1:7001/x" gives "db1" and "7001".
                    // Text without a ':' throws StringIndexOutOfBoundsException.
                    host = s.substring(0, s.indexOf(':'));
                    int k = s.indexOf(URL_SEPARATORS[i]);

                    if(k == -1)
                    k = s.length();
                    port = s.substring(host.length()+1, k);
                }
            }
        }
    }

};
