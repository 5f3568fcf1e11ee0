package COM.telvarel.util;

import c8e.e.LocaleManager;

import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Prints errors, result sets and update counts on a console writer, for the command line tools
 * and for the errors the explorer reports on its console.
 */
public class JDBCDisplayUtil
{
	/**
	 * Widest column printed; longer values run past their column.
	 */
	static final int MAX_WIDTH = 64;

	/**
	 * Prints the exception and each one chained to it, SQL errors with their SQLState.
	 */
	public static void ShowException(PrintWriter out, Throwable e)
	{
		while (e != null)
		{
			if (e instanceof SQLException && ((SQLException) e).getSQLState() != null)
				out.println(LocaleManager.getTextMessage("IJ_Erro0Mess1", ((SQLException) e).getSQLState(), e.getMessage()));
			else
				out.println(LocaleManager.getTextMessage("IJ_ErroMess0", e.getMessage() != null ? e.getMessage() : e.toString()));
			e = (e instanceof SQLException) ? ((SQLException) e).getNextException() : null;
		}
		out.flush();
	}

	/**
	 * Prints what the statement's execute gave: its rows, or its update count.
	 */
	public static void DisplayResults(PrintWriter out, Statement stmt) throws SQLException
	{
		ResultSet rs = stmt.getResultSet();
		if (rs != null)
		{
			DisplayResultSet(out, rs);
			rs.close();
		}
		else
			DisplayUpdateCount(out, stmt.getUpdateCount());
	}

	/**
	 * Prints the column headings, a rule, one line for each row and the number of rows.
	 */
	public static void DisplayResultSet(PrintWriter out, ResultSet rs) throws SQLException
	{
		ResultSetMetaData md = rs.getMetaData();
		int n = md.getColumnCount();
		int[] widths = new int[n + 1];
		StringBuffer line = new StringBuffer();
		for (int i = 1; i <= n; i++)
		{
			String label = md.getColumnLabel(i);
			widths[i] = Math.max(label.length(), Math.min(LocaleManager.getColumnDisplaySize(md, i), MAX_WIDTH));
			append(line, label, widths[i], i);
		}
		out.println(line);
		line.setLength(0);
		for (int i = 1; i <= n; i++)
		{
			if (i > 1) line.append('-');
			for (int j = 0; j < widths[i] + (i > 1 ? 2 : 0); j++) line.append('-');
		}
		out.println(line);
		int rows = 0;
		while (rs.next())
		{
			line.setLength(0);
			for (int i = 1; i <= n; i++)
			{
				String value = LocaleManager.getLocalizedString(rs, md, i);
				append(line, value == null ? LocaleManager.getTextMessage("IJ_Null") : value, widths[i], i);
			}
			out.println(line);
			rows++;
		}
		out.println();
		out.println(LocaleManager.getTextMessage("IJ_0RowsSele", Integer.toString(rows)));
		out.flush();
	}

	public static void DisplayUpdateCount(PrintWriter out, int count)
	{
		out.println(LocaleManager.getTextMessage("IJ_0RowsInseUpdaDele", Integer.toString(count)));
		out.flush();
	}

	private static void append(StringBuffer line, String s, int width, int column)
	{
		if (column > 1)
			line.append(" | ");
		line.append(s);
		for (int j = s.length(); j < width; j++)
			line.append(' ');
	}

	private JDBCDisplayUtil() {}
}
