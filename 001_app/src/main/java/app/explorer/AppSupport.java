/*
 * Keeps the tool's settings and environment lookups in static state: a lazily loaded Properties
 * table, credentials held in memory, the last directory chosen, and cached product versions.
 * Getters read the table through getProperties, and several of them save a default the first time
 * a key is missing, so even a read can rewrite the file. The connection URL, driver class, host
 * and port all derive from the stored URL prefix. Help URLs are built from a configured help
 * location or from directories found in the class path.
 */
package app.explorer;

import c8e.e.LocaleManager;

import COM.telvarel.info.ProductGenusNames;
import COM.telvarel.info.ProductVersionHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

/**
 * Static access to the tool's settings. They are loaded once from SolbeTix.properties, a name
 * relative to the working directory, and every setter rewrites the whole file at once.
 */
public class AppSupport {
    final static String	PROPERTIES_FILE_NAME	= "SolbeTix.properties";

    final static String	LOG_FILE_NAME		= "SolbeTix.LOG";
    final static String	START_NAMES_KEY		= "SolbeTix.startNames";
    final static String	URL_PREFIX_KEY		= "SolbeTix.urlPrefix";
    final static String	HOST_KEY		= "SolbeTix.host";
    final static String	PORT_KEY		= "SolbeTix.port";
    final static String	ATTRIBUTES_KEY 		= "SolbeTix.attributes";
    final static String	DRIVER_KEY 		= "SolbeTix.driver";
    final static String QUERY_HISTORY_LIMIT_KEY	= "SolbeTix.queryHistoryLimit";
    final static String AUTO_SAVE_KEY = "SolbeTix.autoSave";
    final static String CASE_INSENSITIVE_DDL_KEY = "SolbeTix.caseInsensitiveDDL";
    final static String DRIVES_KEY = "SolbeTix.drives";
    final static String HELP_LOCATION_KEY = "SolbeTix.helpLocation";
    final static String BROWSER_PATH_KEY = "SolbeTix.browserPath";


    /**
     * Start names are stored as one string with this character after each name. joinStartNames
     * writes the char form and getStartNames splits on the string form, so both must hold the same
     * character.
     */
    final static String SEPARATOR = "^";
    final static char SEPARATOR_CHAR = '^';
    /**
     * getProperties loads this table only while the field is null, and every getter and setter
     * then shares it, so edits made to the file from outside during a run are overwritten by the
     * next save.
     */
    static Properties settingsProperties;
    final static String	DEFAULT_QUERY_HISTORY_LIMIT 	= "100";
    final static String JDBC_PREFIX			= "jdbc:cloudscape:";
    final static String WEBLOGIC_JDBC_PREFIX		= "jdbc:cloudscape:weblogic:";
    final static String DEFAULT_AUTO_SAVE	= "true";
    final static String DEFAULT_CASE_INSENSITIVE_DDL	= "true";

    final static String EMPTY_VALUE				= "";

    /**
     * Modes for getHelpUrl: HELP_MODE_INDEX selects index.html, and HELP_MODE_ONLINE or any other
     * value selects the online help frame page.
     */
    final static int HELP_MODE_INDEX = 1;
    final static int HELP_MODE_ONLINE = 2;


public static String  getLogFileName()
	{
	return LOG_FILE_NAME;
	}
public static String  getPropertiesFileName()
	{
	return PROPERTIES_FILE_NAME;
	}
/**
 * Keeps a most-recent-first list of at most five names. The name is first dropped from the list,
 * comparing without case, then put at the front, and a sixth entry is cut from the end. For
 * example, with A,B,C,D,E stored, pushing c gives c,A,B,D,E, and pushing F gives F,A,B,C,D.
 */
public static void pushStartName(String dbName) {
	Vector startnames = getStartNamesExcluding(dbName);
	startnames.insertElementAt(dbName,0);
	if (startnames.size() >5) {
	  startnames.removeElementAt(startnames.size()-1);
	  }
	putProperty(START_NAMES_KEY, joinStartNames(startnames));
	}

public static void removeStartName(String dbName) {
	putProperty(START_NAMES_KEY, joinStartNames(getStartNamesExcluding(dbName)));
}

/**
 * Builds a fresh list from the stored string and removes entries whose uppercase form equals
 * dbName's. dbName must not be null.
 */
static Vector getStartNamesExcluding(String dbName) {
	Vector startnames = getStartNames();
	java.util.Enumeration e = startnames.elements();
	java.lang.String next;

	while (e.hasMoreElements()) {
		next = (java.lang.String) e.nextElement();
		if (next.toUpperCase().equals(dbName.toUpperCase())) {
			startnames.removeElement(next);
		}
	}
	return startnames;
}
/**
 * setCredentials only sets these fields and does not write them to the settings file.
 */
static String userName	= "";
static String password	= "";

public static void setCredentials(String userName, String password) {
	AppSupport.userName = userName;
	AppSupport.password = password;
}
public static String getUserName() {
	return userName;
}
public static String getPassword() {
	return password;
}

/**
 * getToolsVersion and getDbmsVersion fill these caches. A null lookup result leaves the field
 * null, so the lookup runs again on the next call.
 */
static ProductVersionHolder toolsVersion;
static ProductVersionHolder dbmsVersion;

private static String homeDirectory;
/**
 * Resolves the home directory once: the cloudscape.system.home property, else user.dir, then made
 * canonical. If canonicalizing fails, the plain path is kept. A value passed to setHomeDirectory
 * before the first call takes precedence.
 */
public static String getHomeDirectory() {
	if (homeDirectory==null) {
		setHomeDirectory(System.getProperty("cloudscape.system.home"));
		if (homeDirectory == null) 	{
		  setHomeDirectory(System.getProperty("user.dir"));
		}
		try {
		  setHomeDirectory(new File(homeDirectory).getCanonicalPath());
		} catch (Exception ex) {
		  ex.printStackTrace();
		}
	}
	return homeDirectory;
}
public static void setHomeDirectory(String dir) {
  AppSupport.homeDirectory = dir;
}
/**
 * The directory the file and directory dialogs start in: the last one chosen in this run, else
 * the home directory.
 */
private static String lastPath;
public static String getStoredLastPath() {
	if (lastPath == null)
		lastPath = getHomeDirectory();
	return lastPath;
}
public static void setStoredLastPath(String path) {
	lastPath = path;
}
public static void rememberDirectory(String path) {
	setStoredLastPath(path);
}
///=======================================================
///	METHOD 		saveConnection (V:void)
///
///
///=======================================================
public static void saveConnection( String urlPrefix, String host, String port, String attributes, String driver)
	{
	// All five values are stored before a single save. Properties rejects null values, so every
	// argument must be non-null, and the same holds for the other setters.
	Properties settings = getProperties();
	settings.put(URL_PREFIX_KEY, urlPrefix);
	settings.put(HOST_KEY, host);
	settings.put(PORT_KEY, port);
	settings.put(ATTRIBUTES_KEY, attributes);
	settings.put(DRIVER_KEY, driver);
	saveProperties(settings);

	}

public static void setDriver( String driver)
	{
	Properties settings = getProperties();
	settings.put(DRIVER_KEY, driver);
	saveProperties(settings);
	}
public static void setUrlPrefix(String urlPrefix) {
  	Properties  settings = getProperties();
	settings.put(URL_PREFIX_KEY, urlPrefix);
	saveProperties(settings);

}
public static void setAttributes(String attributes) {
	Properties  settings = getProperties();
	settings.put(ATTRIBUTES_KEY, attributes);
	saveProperties(settings);
}
public static void setAutoSave(boolean value) {
  Properties  settings = getProperties();
  settings.put(AUTO_SAVE_KEY, new Boolean(value).toString());
  saveProperties(settings);
}
///=======================================================
///	METHOD 		setBrowserPath (V:void)
///
///
///=======================================================

public static void setBrowserPath(String browserPaths)
	{
	Properties  settings = getProperties();
	settings.put(BROWSER_PATH_KEY, browserPaths);
	saveProperties(settings);
	}

public static void setCaseInsensitiveDDL(boolean value) {
  Properties  settings = getProperties();
  settings.put(CASE_INSENSITIVE_DDL_KEY, new Boolean(value).toString());
  saveProperties(settings);
}
/**
 * Writes the whole table over the file in the working directory. Any I/O failure is only printed,
 * so callers cannot tell that the save failed, and the change still stays in the table in memory.
 */
static void saveProperties(Properties settings) {
	try {
		FileOutputStream out = new FileOutputStream(getPropertiesFileName());
		settings.save( out, "SolbeTix Properties" );
		out.close();
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
}
static void putProperty(String propertyName, String propertyValue) {
   Properties  settings = getProperties();
   settings.put(propertyName, propertyValue);
   saveProperties(settings);
}
/**
 * Appends the separator after every name, the last one included, so [db1, db2] becomes db1^db2^.
 * getStartNames depends on that trailing separator. A null list gives the empty string.
 */
static String joinStartNames(Vector startnames) {
	StringBuffer startName = new StringBuffer();
	if (startnames == null) {
		return EMPTY_VALUE;
	}
	java.util.Enumeration e = startnames.elements();
	java.lang.String next;
	while (e.hasMoreElements()) {
		next = (java.lang.String) e.nextElement();
		startName.append(next);
		startName.append(SEPARATOR_CHAR);
	}
	return startName.toString();
}


///=======================================================
///	METHOD 		getProperties (R:Properties)
///
///
///=======================================================

public static Properties getProperties()
	{
	// A missing file leaves an empty table. A read error is printed, and whatever was loaded up to
	// that point stays cached.
	if (settingsProperties==null) {
		settingsProperties = new Properties();
		File propsFile = new File(getPropertiesFileName());
		try {
			if (propsFile.exists()) {
				FileInputStream in = new FileInputStream(propsFile);
				try {
					settingsProperties.load( in );
				} finally {
					in.close();
				}
			}
		} catch (Exception ex) {
		    ex.printStackTrace();
		}
		}
	return settingsProperties;
	}
public static String getUrlPrefix() {
	// A missing prefix is replaced by the local JDBC prefix, which initUrlPrefix also saves to the
	// file.
	String retVal = getProperties().getProperty(URL_PREFIX_KEY);
	if (retVal==null) {
	  retVal	= initUrlPrefix();
	}
	return retVal;
	}

public static String getDriver()
{
  String retval = getProperties().getProperty(DRIVER_KEY);
  if ( retval == null )
     retval = EMPTY_VALUE;
  return retval;
}
public static String updateUrlPrefix(String urlPrefix) {
	Properties settings = getProperties();
	settings.put(URL_PREFIX_KEY, urlPrefix);
	saveProperties(settings);
	return getProperties().getProperty(URL_PREFIX_KEY);
	}

public static String getConnectionUrl() {
	String urlPrefix = getUrlPrefix();
	if (urlPrefix.equals(WEBLOGIC_JDBC_PREFIX))
	{
		return urlPrefix + "//" + getHost() + ":" + getPort() +"/";
	}
	return urlPrefix;
}

/**
 * Each of the two known prefixes maps to a fixed driver class. Any other prefix falls back to the
 * stored driver, which is empty if none was saved.
 */
public static String getDriverClassName() {
	String urlPrefix = getUrlPrefix();
	if (urlPrefix.equals(JDBC_PREFIX))
	{
		return "COM.telvarel.core.JDBCDriver";
	}
	else
		if (urlPrefix.equals(WEBLOGIC_JDBC_PREFIX))
		{
			return "COM.telvarel.core.WebLogicDriver";
		}
	return getDriver();
}

/**
 * Saves the WebLogic prefix so that later getConnectionUrl and getDriverClassName calls use it,
 * then returns its driver class.
 */
public static String useWebLogicDriver() {
	updateUrlPrefix(WEBLOGIC_JDBC_PREFIX);
	return "COM.telvarel.core.WebLogicDriver";
}
public static boolean hasPluginSupport() {
	return PluginRegistry.isClassAvailable("jbmsPlugins.Plugins");
}
public static String getProductName()
{
	return "Cloudview";
}
public static String getDatabaseProductName()
{
	return "Cloudscape";
}
/**
 * A stored host wins. Otherwise the default is localhost for the WebLogic prefix and empty for any
 * other prefix. getPort follows the same rule, with 7001 as its default.
 */
public static String getHost() {
	String retVal = getProperties().getProperty(HOST_KEY);
	if (retVal != null)
		return retVal;
	else if (getUrlPrefix().equals(WEBLOGIC_JDBC_PREFIX))
		return "localhost";
	else
		return EMPTY_VALUE;
}

public static String getPort() {
	String retVal = getProperties().getProperty(PORT_KEY);
	if (retVal != null)
		return retVal;
	else if (getUrlPrefix().equals(WEBLOGIC_JDBC_PREFIX))
		return "7001";
	else
		return EMPTY_VALUE;
}

/**
 * Unlike the getters with defaults, getDrives, getHelpLocation and getBrowserPath return null when
 * their key is absent.
 */
public static String getDrives() {

	return getProperties().getProperty(DRIVES_KEY);

}

public static String getHelpLocation() {
  return getProperties().getProperty(HELP_LOCATION_KEY);
}

public static String getBrowserPath() {
	return getProperties().getProperty(BROWSER_PATH_KEY);
}

public static String getAttributes()
{
  String retval = getProperties().getProperty(ATTRIBUTES_KEY);
  if ( retval == null )
    retval =  EMPTY_VALUE;
  return retval;
}

public static String getQueryHistoryLimit()
{
  String retval = getProperties().getProperty(QUERY_HISTORY_LIMIT_KEY);
  if ( retval == null )
    retval = initQueryHistoryLimit();
  return retval;
}

/**
 * Any value other than true, ignoring case, reads as false. A missing key first stores and saves
 * the default true.
 */
public static boolean isAutoSave() {
  String retval = getProperties().getProperty(AUTO_SAVE_KEY);
  if ( retval == null)
    retval = initAutoSave();
  return new Boolean(retval).booleanValue();
}

public static boolean isCaseInsensitiveDDL() {
  String retval = getProperties().getProperty(CASE_INSENSITIVE_DDL_KEY);
  if ( retval == null)
    retval = initCaseInsensitiveDDL();
  return new Boolean(retval).booleanValue();
}




/**
 * Each init method stores its default, saves the file, and returns the value read back from the
 * table.
 */
static String initQueryHistoryLimit()
	{
	Properties settings = getProperties();
	settings.put(QUERY_HISTORY_LIMIT_KEY, DEFAULT_QUERY_HISTORY_LIMIT);
	saveProperties(settings);
	return getProperties().getProperty(QUERY_HISTORY_LIMIT_KEY);
	}

static String initAutoSave()
 	{
 	Properties settings = getProperties();
 	settings.put(AUTO_SAVE_KEY, DEFAULT_AUTO_SAVE);
 	saveProperties(settings);
 	return getProperties().getProperty(AUTO_SAVE_KEY);
 	}

static String initBrowserPath()
	{
	Properties settings = getProperties();
	settings.put(BROWSER_PATH_KEY, EMPTY_VALUE);
	saveProperties(settings);
	return getProperties().getProperty(BROWSER_PATH_KEY);
	}

static String initCaseInsensitiveDDL()
	{
	Properties settings = getProperties();
	settings.put(CASE_INSENSITIVE_DDL_KEY, DEFAULT_CASE_INSENSITIVE_DDL );
	saveProperties(settings);
	return getProperties().getProperty(CASE_INSENSITIVE_DDL_KEY);
	}

static String initUrlPrefix()
	{
	Properties settings = getProperties();
	settings.put(URL_PREFIX_KEY, JDBC_PREFIX);
	saveProperties(settings);
	return getProperties().getProperty(URL_PREFIX_KEY);
	}

/**
 * Only text that ends in a separator is taken, so db1^db2^ gives [db1, db2], while in db1^db2 the
 * trailing db2 is dropped. An empty table or a missing key gives an empty list.
 */
public static Vector getStartNames()
	{
	int fromIndex = 0;
	Vector retval = new Vector();
	Properties	settings = getProperties();
	if (settings.size()> 0) {
	  java.lang.String str = settings.getProperty(START_NAMES_KEY);
	  if (str != null && str.length()>0) {
		int find				= str. indexOf (SEPARATOR);
		while (find!=-1) {
			retval.addElement(str.substring(fromIndex,find));
			fromIndex = find+1;
			find = str.indexOf(SEPARATOR, fromIndex);
		}
		}
	}
	return retval;
	}


/**
 * Return the userdocs directory that sits beside the tools directory of the
 * class path entry for icebrowserbean.jar.
 *
 * @return The userdocs directory, or null if icebrowserbean.jar is not in the class path
 *  or its entry has no tools directory.
 */
public static String findUserDocsDirectory()
	{
	String classPath = System.getProperty("java.class.path");

// make sure it is there.
	int iceB_Index = classPath.indexOf("icebrowserbean.jar") -1;
	// -2: the jar name is absent; -1: the class path starts with it, with no directory before it.
	if (iceB_Index < 0)
		return null;

	// The entry's start is the last ';' before the jar name, whatever the platform's path
	// separator is. For C:\x;C:\cs\tools\icebrowserbean.jar, the entry text becomes C:\cs\tools.
	int pathSepIndex = classPath.lastIndexOf(";", iceB_Index);

// else this is the first path
	int beginIndex = 0;
	if (pathSepIndex != -1)
		beginIndex = pathSepIndex +1;

// just get available_docs directory
	String availableDocs = classPath.substring(beginIndex, iceB_Index);

// Now replace Tools with userdocs
	int toolsIndex =  availableDocs.indexOf("tools");
	if (toolsIndex == -1)
		return null;
	String userDocs = availableDocs.substring(0,toolsIndex);
	userDocs += "userdocs\\";
	return userDocs;
	}

 /**
  * Return the directory containing tools.jar.
  *
  * @return The directory containing tools.jar, the current working directory if the
  *  class path starts with tools.jar, or null if tools.jar is not in the class path.
  */
public static String findToolsDirectory()
	{
	String classPath = System.getProperty("java.class.path");

// make sure tools.jar is there.
	int toolsJarEndIndex = classPath.indexOf("tools.jar") -1;
	if (toolsJarEndIndex == -2)
		return null;

	if (toolsJarEndIndex == -1)
		return System.getProperty("user.dir");

	String pathSep =  System.getProperty("path.separator");
	int pathSepIndex = classPath.lastIndexOf(pathSep, toolsJarEndIndex);

// else this is the first path
	int beginIndex = 0;
	if (pathSepIndex != -1)
		beginIndex = pathSepIndex +1;

// just get tools.jar
	String toolsPath = classPath.substring(beginIndex, toolsJarEndIndex);

	File f = new File(toolsPath);
	return f.getAbsolutePath();
	}


  /**
   * Builds a path relative to the help base directory: index.html for the index mode, and
   * otherwise the localized CV_Doc folder followed by /onlinehelp/olhfrm.htm.
   */
  public static URL getHelpUrl(int helpMode) {
    String html_index = "index.html";
    String startFile = "";
    String appName = "/";
    String helpFile = "olhfrm.htm";

    switch (helpMode) {

      case HELP_MODE_INDEX:
            startFile += html_index;
           break;

       case HELP_MODE_ONLINE:
       default:
            String onlineHelp = LocaleManager.getTextMessage("CV_Doc");
            String helpForms = appName + "onlinehelp"+appName;
            startFile += onlineHelp + helpForms;
            startFile += helpFile;
           break;
    }
    return getFileUrl(startFile);
  }

  /**
   * Joins the base directory and the file by plain concatenation. Returns null when no base
   * directory is found, or, after printing a message, when the URL is malformed.
   */
  public static URL getFileUrl(String file) {
    String baseDir = getHelpBaseDirectory();
    if (baseDir == null)
      return null;
    try {

      return new URL("file", null, baseDir + file);
    } catch (MalformedURLException ex) {
      System.out.print("MalformedURLException");
    }
    return null;
  }

  public static URL getOnlineHelpUrl(String file) {
    String appName = "/";
    String onlineHelp = LocaleManager.getTextMessage("CV_Doc");
    String helpForms = appName + "onlinehelp"+appName;

    String startFile = onlineHelp + helpForms + file;
    return getFileUrl(startFile);
  }


  /**
   * Uses the helpLocation setting, else the directory holding tools.jar, else the userdocs
   * directory. Backslashes become slashes and the text is cut just after its last slash, so
   * C:/cs/userdocs/ stays as it is, while /opt/cs/lib becomes /opt/cs/.
   */
  public static String getHelpBaseDirectory() {
    String helpDir = null;

    String baseDir = AppSupport.getHelpLocation();
    if (baseDir != null) {
      helpDir = baseDir+File.separator;
    } else {
      String toolsDir = AppSupport.findToolsDirectory();
      if (toolsDir == null) { // tools.jar is not in the class path
        helpDir = AppSupport.findUserDocsDirectory();
      } else {
        helpDir = toolsDir;
      }
    }
    if (helpDir == null )
      return null;

    helpDir = helpDir.replace('\\','/');
    String appName = "/";
    // remove the lower directory
    int index = helpDir.lastIndexOf(appName, helpDir.length()-1);
    if (index < 0)
      return null;
    return helpDir.substring(0,index+1);
  }

  /**
   * Formats the version as major.minor.maint, so major 3, minor 6 and maintenance 1 give 3.6.1.
   * Returns the empty string when no version is found.
   */
  public static String getToolsVersion() {
    if (toolsVersion == null) {
      toolsVersion = ProductVersionHolder.getProductVersionHolderFromMyEnv(
          ProductGenusNames.TOOLS);
    }
    if (toolsVersion == null)
      return EMPTY_VALUE;
    return ""+toolsVersion.getMajorVersion()+"."+toolsVersion.getMinorVersion()+
        "."+toolsVersion.getMaintVersion();
  }

  public static ProductVersionHolder getDbmsVersion() {
    if (dbmsVersion== null) {
      dbmsVersion= ProductVersionHolder.getProductVersionHolderFromMyEnv(
          ProductGenusNames.DBMS);
    }
    return dbmsVersion;
  }
  /**
   * The getDbmsVersion call fills the cached field before it is read. Returns true when no version
   * is found, or when the product name lacks CLOUDSCAPE, ignoring case.
   */
  public static boolean isNotCloudscape()
  {
	getDbmsVersion();
	if (dbmsVersion == null)
	  return true;
	return dbmsVersion.getProductName().toUpperCase().indexOf("CLOUDSCAPE") == -1;
  }

}
