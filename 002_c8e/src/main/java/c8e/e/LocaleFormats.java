package c8e.e;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Data formats of one locale: the date, time, timestamp and number patterns LocaleManager hands
 * out when data localization is on, and the display of result columns in them.
 */
public class LocaleFormats
{
	protected SimpleDateFormat dateFormat;
	protected SimpleDateFormat timeFormat;
	protected SimpleDateFormat timestampFormat;
	protected DecimalFormat numberFormat;

	/**
	 * The tag is a Locale.toString() value: language, region and variant joined by '_'.
	 */
	public LocaleFormats(String localeTag)
	{
		String[] parts = (localeTag + "__").split("_", -1);
		Locale l = new Locale(parts[0], parts[1], parts[2]);
		dateFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, l);
		timeFormat = (SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.MEDIUM, l);
		timestampFormat = (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, l);
		numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(l);
	}

	public String getDatePattern()
	{
		return dateFormat.toPattern();
	}

	public String getTimePattern()
	{
		return timeFormat.toPattern();
	}

	public String getTimestampPattern()
	{
		return timestampFormat.toPattern();
	}

	public String getNumberPattern()
	{
		return numberFormat.toPattern();
	}

	public String getNumberAsString(double d)
	{
		return numberFormat.format(d);
	}

	public String getNumberAsString(long l)
	{
		return numberFormat.format(l);
	}

	public String getNumberAsString(Object o)
	{
		return (o instanceof Number) ? numberFormat.format(o) : o.toString();
	}

	/**
	 * Dates, times, timestamps and numbers come back in this locale's format, other columns as
	 * the driver gives them; SQL NULL gives null.
	 */
	public String getLocalizedString(ResultSet results, ResultSetMetaData metaData, int i) throws SQLException
	{
		Object o;
		switch (metaData.getColumnType(i))
		{
			case Types.DATE: o = results.getDate(i); return o == null ? null : dateFormat.format(o);
			case Types.TIME: o = results.getTime(i); return o == null ? null : timeFormat.format(o);
			case Types.TIMESTAMP: o = results.getTimestamp(i); return o == null ? null : timestampFormat.format(o);
			case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
			case Types.REAL: case Types.FLOAT: case Types.DOUBLE: case Types.DECIMAL: case Types.NUMERIC:
				o = results.getObject(i); return o == null ? null : getNumberAsString(o);
			default: return results.getString(i);
		}
	}

	/**
	 * Wide enough for the driver's size and for a value written in this locale's pattern.
	 */
	public int getColumnDisplaySize(ResultSetMetaData metaData, int i) throws SQLException
	{
		int size = metaData.getColumnDisplaySize(i);
		switch (metaData.getColumnType(i))
		{
			case Types.DATE: return Math.max(size, getDatePattern().length() + 2);
			case Types.TIME: return Math.max(size, getTimePattern().length() + 2);
			case Types.TIMESTAMP: return Math.max(size, getTimestampPattern().length() + 4);
			case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT: return size + (size - 1) / 3;
			case Types.DECIMAL: case Types.NUMERIC: case Types.DOUBLE: case Types.FLOAT: case Types.REAL:
				return Math.max(size, metaData.getPrecision(i) + metaData.getPrecision(i) / 3 + 2);
			default: return size;
		}
	}
}
