package COM.telvarel.util;

import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Loads the JDBC driver that belongs to a database URL and shuts the embedded engine down, for the
 * command line tools.
 */
public class DriverUtil
{
	/**
	 * The URL prefixes and driver classes of app.explorer.ConnectionSettings, in the same pairs.
	 */
	private static final String URL_PREFIXES[] = {
		"jdbc:cloudscape:",
		"jdbc:cloudscape:weblogic://",
		"jdbc:weblogic:t3?weblogic.t3.serverURL=t3://" };
	private static final String DRIVER_CLASSES[] = {
		"COM.telvarel.core.JDBCDriver",
		"COM.telvarel.core.WebLogicDriver",
		"weblogic.jdbc.t3.Driver" };

	/**
	 * Loads the driver class of the longest known prefix the url starts with; a url with no known
	 * prefix loads nothing.
	 */
	public static void loadDriverIfKnown(String url) throws ClassNotFoundException
	{
		int found = -1;
		for (int i = 0; i < URL_PREFIXES.length; i++)
			if (url.startsWith(URL_PREFIXES[i]) && (found < 0 || URL_PREFIXES[i].length() > URL_PREFIXES[found].length()))
				found = i;
		if (found >= 0)
			Class.forName(DRIVER_CLASSES[found]);
	}

	/**
	 * Shuts the embedded engine down if its driver is loaded. The engine reports a done shutdown
	 * with an SQLException, which is expected here.
	 */
	public static void embeddedShutdown()
	{
		try
		{
			DriverManager.getDriver(URL_PREFIXES[0]);
		}
		catch (SQLException se)
		{
			return;
		}
		try
		{
			DriverManager.getConnection(URL_PREFIXES[0] + ";shutdown=true");
		}
		catch (SQLException se)
		{
		}
	}

	private DriverUtil() {}
}
