/*
 * Holds the application's locale, character encoding, message bundle and console streams, and
 * chooses between localized and default formats for dates, times, numbers and JDBC result values.
 * The static init creates one shared instance, and each static method forwards to it, so init must
 * run first or those calls throw NullPointerException. initInstance settles the locale first, then
 * the codeset, then wraps System.in, out and err in that encoding, and finally loads the message
 * bundle. Localized output needs both a parsed locale, which builds appData, and
 * enableLocalization(true); otherwise fixed patterns and toString are used.
 */
package c8e.e;

import java.io.InputStreamReader;

public class LocaleManager 
{

	protected String lang;
    protected String region;
    protected String variant;
    protected java.util.Locale locale;
    /**
     * Built only by setDefaultLocaleInstance from a parsed tag; while it is null every localized
     * getter falls back to the defaults below.
     */
    protected LocaleFormats appData;
	/**
	 * Set to true only by enableLocalizationInstance, and only while appData is non-null.
	 */
	protected boolean isDataLocalized = false;

	/* Used when data localization is not enabled */
	protected String defaultDatePattern = "yyyy-MM-dd";
	protected String defaultTimePattern = "HH:mm:ss";
	protected String defaultTimestampPattern = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Read as a DecimalFormat pattern, this means no grouping separator, at least one integer
	 * digit and up to three fraction digits.
	 */
	protected String defaultNumberPattern = "###0.###";

	protected String codeset; // character encoding
	protected java.util.ResourceBundle res;

	/*
	** For faster, handy access to ui character streams
	*/

	public static SystemAwareReader in = null;
	/**
	 * The private copies keep the streams this instance built, while the public static in, out and
	 * err are overwritten by each initInstance call on any instance.
	 */
	private SystemAwareReader _in;
	public static SystemAwarePrintWriter out = null;
	private SystemAwarePrintWriter _out;
	public static SystemAwarePrintWriter err = null;
	private SystemAwarePrintWriter _err;


	/*
	** We only want one instance of this interface
	** for the entire application.
	** To that end, we create a 'singleton'.
	*/
	private static LocaleManager _instance = null;

	
	public static boolean init()
	{
		return init(null, null);
	}

	public boolean initInstance()
	{
		return initInstance(null, null);
	}

	public static boolean init(String codeset)
	{
		return init(codeset, null);
	}

	public boolean initInstance(String codeset)
	{
		return initInstance(codeset, null);
	}

	public static boolean init(String codeset, String locale)
	{

		// We only want one instantiation of this class.
		// See comment above.

		if (in != null)
			return true;

		// Only reached while static in is still null; a non-null in counts as done, so repeat
		// calls return true and ignore their arguments.
		_instance = new LocaleManager();
		return _instance.initInstance(codeset, locale);
	}

	public boolean initInstance(String codeset, String locale)
	{	
		// A null locale makes setDefaultLocaleInstance return false at once, so the
		// cloudscape.ui.locale property and then the JVM default are tried in turn.
		if(setDefaultLocaleInstance(locale) == false)	{
			String loc = System.getProperty("cloudscape.ui.locale");

			if (loc != null) 	{
				// A property value that does not parse fails initialization before any stream or
				// bundle is set up.
				if(setDefaultLocaleInstance(loc) == false)
					return false;
			}else	{
				// Only the fields are set here; appData is built later, when
				// setResourceBundleInstance passes this locale's string back through
				// setDefaultLocaleInstance.
				java.util.Locale l = java.util.Locale.getDefault();

				lang = l.getLanguage();
				region = l.getCountry();
				variant = l.getVariant(); 
				this.locale = l;
			}
		}
		if (codeset != null)
			this.codeset = codeset;
		else {
			// Fallback order is the argument, then the cloudscape.ui.codeset property, then the
			// encoding an InputStreamReader on System.in reports, which is the platform default.
			codeset = System.getProperty("cloudscape.ui.codeset");
			if (codeset == null)
				codeset = (new InputStreamReader(System.in)).getEncoding();
			this.codeset = codeset;
		}

		// An UnsupportedEncodingException from any of these constructors returns false before the
		// message bundle is loaded.
		try {
			in = new SystemAwareReader(System.in, this.codeset);
			_in = in;
			out = new SystemAwarePrintWriter(System.out, this.codeset);
			_out = out;
			err = new SystemAwarePrintWriter(System.err, this.codeset);
			_err = err;
		} catch (java.io.UnsupportedEncodingException e) {
			return false;
		}
		// Runs last because it reuses this.locale; through getResourceBundleInstance it also
		// builds appData and sets user.language and user.region.
		setResourceBundleInstance();
		return true;
	}

	public static java.util.ResourceBundle getResourceBundle(String base)
	{
		return _instance.getResourceBundleInstance(base, null);
	}

	public java.util.ResourceBundle getResourceBundleInstance(String base)
	{
		return getResourceBundleInstance(base, null);
	}

	public static java.util.ResourceBundle getResourceBundle(String base, String locale)
	{
		return _instance.getResourceBundleInstance(base, locale);
	}

	
	
	/**
	 * This changes the instance's locale, appData and the user.language and user.region system
	 * properties, except when no locale is given and none is set ("None"): then only the bundle is looked up.
	 */
	public java.util.ResourceBundle getResourceBundleInstance(String base, String locale)
	{
		if (base == null)
			return null;

		if (locale == null)
		 	if (this.locale == null)
				return java.util.ResourceBundle.getBundle(base, java.util.Locale.getDefault());
		  	else
	  			locale = this.locale.toString();
		
				// This runs for an explicit locale too, so an argument such as de_DE becomes the
				// instance's locale, and a tag that does not parse, such as an empty string, gives
				// null instead of a bundle.
				if(setDefaultLocaleInstance(locale) == false)
					return null;
				else
					return java.util.ResourceBundle.getBundle(base, this.locale);
	}

	/*
	** For monolingual support, set the
	** locale here.  At present, "None" is
	** the tag for no support.
	**
	** This routine will validate the tag.
	*/

	public static boolean setDefaultLocale(String locale)
	{
		return _instance.setDefaultLocaleInstance(locale);
	}

	public boolean setDefaultLocaleInstance(String locale)
	{
		// Rejecting null here is what lets initInstance fall through to its other locale sources.
		if (locale == null)
			return false;

		// "None" clears appData but keeps lang, region, variant and locale as they were, so
		// getLocaleInstance then returns null and the pattern getters use the defaults.
		if (locale.equals("None"))
		{
			appData = null;
			return true;
		}

		// Underscores split the tag: fr_CA gives fr, CA and an empty variant, en_US_POSIX fills
		// all three, and tokens past the third are ignored.
		java.util.StringTokenizer tokens = new java.util.StringTokenizer(locale, "_");
		String lang, region, variant;

		try
		{
			// A string that is empty or made only of underscores has no token, so this throws and
			// the tag is rejected.
			lang = tokens.nextToken();

			if(tokens.hasMoreTokens())
				region = tokens.nextToken();
			else
				region = "";

			if(tokens.hasMoreTokens())
				variant = tokens.nextToken();
			else
				variant = "";
		}
		catch( java.util.NoSuchElementException e)
		{
			return false;
		}

		this.lang = lang;
		this.region = region;
		this.variant = variant;
		this.locale = new java.util.Locale(this.lang,this.region,this.variant);
		appData = new LocaleFormats(this.locale.toString());

		// Every successful call other than "None" rewrites these two system properties to match
		// the new locale.
		java.util.Properties properties = System.getProperties();
		properties.put("user.language", this.lang);
		properties.put("user.region", this.region);
		System.setProperties(properties);

		return true;
	}

	public static java.util.Locale getLocale()
	{
		return _instance.getLocaleInstance();
	}

	public java.util.Locale getLocaleInstance()
	{
		// Returns null whenever appData is null, even if a locale is stored, so null here means no
		// localized formats.
		if (appData == null)
			return null;
		return locale;
	}

	public static String getCodeset()
	{
		return _instance.getCodesetInstance();
	}

	public String getCodesetInstance()
	{
		return codeset;
	}

	public static boolean isLocalized()
	{
		return _instance.isLocalizedInstance();
	}

	public boolean isLocalizedInstance()
	{
		return isDataLocalized;
	}

	public static boolean enableLocalization(boolean this_flag)
	{
		return _instance.enableLocalizationInstance(this_flag);
	}

	/**
	 * Passing true while appData is null leaves the flag as it was; the return value reports the
	 * resulting state, not whether the request took effect.
	 */
	public boolean enableLocalizationInstance(boolean this_flag)
	{
		/* localization can only be turned on once a locale has been set */
		if (this_flag == true && appData != null)
		{
			isDataLocalized = true;
		}
		else if(this_flag==false)
			isDataLocalized = false;

		return isDataLocalized;
	}

	public static String getLocalizedString(java.sql.ResultSet results, java.sql.ResultSetMetaData metaData, int i) throws java.sql.SQLException
	{
		return _instance.getLocalizedStringInstance(results, metaData, i);
	}

	public String getLocalizedStringInstance(java.sql.ResultSet results, java.sql.ResultSetMetaData metaData, int i) throws java.sql.SQLException
	{
		// The flag is read through the static isLocalized, so from the shared instance, while
		// appData is this instance's own.
		if(isLocalized() == true && appData != null)
			return appData.getLocalizedString(results, metaData, i);
		else
			return results.getString(i);
	}

	public static int getColumnDisplaySize(java.sql.ResultSetMetaData metaData, int i) throws java.sql.SQLException
	{
		return _instance.getColumnDisplaySizeInstance(metaData, i);
	}

	/**
	 * Without localization the JDBC display size of the 1-based column i is returned.
	 */
	public int getColumnDisplaySizeInstance(java.sql.ResultSetMetaData metaData, int i) throws java.sql.SQLException 
				
	{
		if(isLocalized() == true  && appData != null)
			return appData.getColumnDisplaySize(metaData, i);
		else
			return metaData.getColumnDisplaySize(i);
	}

	public static String getDatePattern()
	{
		return _instance.getDatePatternInstance();
	}

	/**
	 * As in the time, timestamp and number getters below, appData is used only when the flag is on
	 * and appData exists; otherwise the fixed pattern is returned.
	 */
	public String getDatePatternInstance()
	{
		if(isLocalized() == true && appData != null)
			return appData.getDatePattern();
		else
			return defaultDatePattern;
	}

	public static String getTimePattern()
	{
		return _instance.getTimePatternInstance();
	}

	public String getTimePatternInstance()
	{
		if(isLocalized() == true && appData != null)
			return appData.getTimePattern();
		else
			return defaultTimePattern;
	}

	public static String getTimestampPattern()
	{
		return _instance.getTimestampPatternInstance();
	}

	public String getTimestampPatternInstance()
	{
		if(isLocalized() == true && appData != null)
			return appData.getTimestampPattern();
		else
			return defaultTimestampPattern;
	}

	public static String getNumberPattern()
	{
		return _instance.getNumberPatternInstance();
	}

	public String getNumberPatternInstance()
	{
		if(isLocalized() == true && appData != null)
			return appData.getNumberPattern();
		else
			return defaultNumberPattern;
	}


	protected static void setResourceBundle()
	{
		_instance.setResourceBundleInstance();
	}
	
	protected void setResourceBundleInstance()
	{
		// The bundle base name comes from cloudscape.messages.filename, defaulting to
		// c8e.loc.toolsmessages; when a locale is stored, loading it also rebuilds appData.
		res = getResourceBundleInstance(System.getProperty("cloudscape.messages.filename", "c8e.loc.toolsmessages"));
	}
	
	public static String getTextMessage(String key)
	{
		// With no arguments the stored text is returned as is, without MessageFormat, so quote
		// pairs such as '' are not collapsed.
		return _instance.getMessageInstance(key);
	}

	public String getTextMessageInstance(String key)
	{
		return getMessageInstance(key);
	}

	public static String getTextMessage(String key, Object arg0)
	{
		return _instance.getTextMessageInstance(key, arg0);
	}

	public String getTextMessageInstance(String key, Object arg0)
	{
		return getTextMessageInstance(key, _t.get(arg0));
	}

	public static String getTextMessage(String key, Object arg0, Object arg1)
	{
		return _instance.getTextMessageInstance(key, arg0, arg1);
	}

	public String getTextMessageInstance(String key, Object arg0, Object arg1)
	{
		return getTextMessageInstance(key, _t.get(arg0, arg1));
	}

	public static String getTextMessage(String key, Object arg0, Object arg1, Object arg2)
	{
		return _instance.getTextMessageInstance(key, arg0, arg1, arg2);
	}

	public String getTextMessageInstance(String key, Object arg0, Object arg1, Object arg2)
	{
		return getTextMessageInstance(key, _t.get(arg0, arg1, arg2));
	}
	
    public static String getTextMessage(String key, Object arg0, Object arg1, Object arg2, Object arg3)
	{
        return _instance.getTextMessageInstance(key, arg0, arg1, arg2, arg3);
    }

    public String getTextMessageInstance(String key, Object arg0, Object arg1, Object arg2, Object arg3)
	{
		return getTextMessageInstance(key, _t.get(arg0, arg1, arg2, arg3));
    }

	public static String getTextMessage(String key, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4)
	{
		return _instance.getTextMessageInstance(key, arg0, arg1, arg2, arg3, arg4);
	}

	public String getTextMessageInstance(String key, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4)
	{
		return getTextMessageInstance(key, _t.get(arg0, arg1, arg2, arg3, arg4));
	}

	
	public static String getTextMessage(String key, Object[] args)
	{
		return _instance.getTextMessageInstance(key, args);
	}

	public String getTextMessageInstance(String key, Object[] args)
	{
		// Loads the bundle on first use if init did not; a missing key makes
		// ResourceBundle.getString throw MissingResourceException.
		if (res == null)
			setResourceBundleInstance();
		// For example, the text "{0} rows" with args {5} gives "5 rows".
		return java.text.MessageFormat.format(res.getString(key), args);
	}

	public static String getMessage(String key)
	{
		return _instance.getMessageInstance(key);
	}

	public String getMessageInstance(String key)
	{
		if (res == null)
			setResourceBundleInstance();
		return res.getString(key);
	}

	public static String getNumberAsString(double d)
	{
		return _instance.getNumberAsStringInstance(d);
	}

	public String getNumberAsStringInstance(double d)
	{
		// Unlocalized, Double.toString is used, so 1234.5 prints as 1234.5 while 1e7 appears in
		// exponent form as 1.0E7.
		if(isLocalizedInstance() == true  && appData != null)
			return appData.getNumberAsString(d);
		else
			return (new Double(d)).toString();
	}

	public static String getNumberAsString(long i)
	{
		return _instance.getNumberAsStringInstance(i);
	}

	public String getNumberAsStringInstance(long i)
	{
		if(isLocalizedInstance() == true && appData !=null)
			return appData.getNumberAsString(i);
		else
			return (new Long(i)).toString();
	}

	public static String getNumberAsString(Object in)
	{
		return _instance.getNumberAsStringInstance(in);
	}

	public String getNumberAsStringInstance(Object in)
	{
		// On the unlocalized path a null in throws NullPointerException.
		if(isLocalizedInstance() == true  && appData != null)
			return appData.getNumberAsString(in);
		else
			return in.toString();
	}


    /**
     * Returns this instance's own reader, which stays the same even after another initInstance
     * replaces the static in.
     */
    public SystemAwareReader getStreamReader(){
        return _in;
    }

    public SystemAwarePrintWriter getStreamWriter(){
        return _out;
    }

    public SystemAwarePrintWriter getStreamError(){
        return _err;
    }

	/**
	 * Null until init has created the shared instance.
	 */
	public static LocaleManager getAppUIInstance(){
		return _instance;
	}

}
