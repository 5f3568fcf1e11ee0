package c8e.ijtool;

import COM.telvarel.util.DriverUtil;
import COM.telvarel.util.JDBCDisplayUtil;
import c8e.e.LocaleManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The interactive SQL tool. It reads statements ended by ';' from standard input, or from the file
 * named by its argument: connect '<url>'; opens a connection, exit; ends, and every other
 * statement runs on the current connection and its result or error is printed.
 */
public class IjMain
{
	protected PrintWriter out;
	protected Connection conn;

	public IjMain(PrintWriter out)
	{
		this.out = out;
	}

	public static void main(String[] args) throws IOException
	{
		LocaleManager.init();
		Reader in = (args.length > 0)
			? new InputStreamReader(new FileInputStream(args[0]), LocaleManager.getCodeset())
			: LocaleManager.in;
		new IjMain(LocaleManager.out).run(in);
	}

	/**
	 * Runs the statements of in until exit; or its end.
	 */
	public void run(Reader in) throws IOException
	{
		String sql;
		while (true)
		{
			out.print(LocaleManager.getTextMessage("IJ_Prompt"));
			out.flush();
			if ((sql = nextStatement(in)) == null || sql.equalsIgnoreCase("exit"))
				break;
			if (sql.length() > 0)
				execute(sql);
		}
		out.println();
		if (conn != null)
		{
			try { conn.close(); } catch (SQLException e) { JDBCDisplayUtil.ShowException(out, e); }
			DriverUtil.embeddedShutdown();
		}
		out.flush();
	}

	/**
	 * The text up to the next ';' outside quotes, trimmed, with -- comments left out; null at the
	 * end of the input.
	 */
	protected String nextStatement(Reader in) throws IOException
	{
		StringBuffer sb = new StringBuffer();
		char quote = 0;
		int c;
		while ((c = in.read()) != -1)
		{
			if (quote == 0 && c == ';')
				return sb.toString().trim();
			if (quote == 0 && c == '-' && sb.length() > 0 && sb.charAt(sb.length() - 1) == '-')
			{
				sb.setLength(sb.length() - 1);
				while ((c = in.read()) != -1 && c != '\n')
					;
				sb.append('\n');
				continue;
			}
			if (c == '\'' || c == '"')
				quote = (quote == 0) ? (char) c : (quote == c ? 0 : quote);
			sb.append((char) c);
		}
		return sb.toString().trim().length() > 0 ? sb.toString().trim() : null;
	}

	protected void execute(String sql)
	{
		try
		{
			if (sql.regionMatches(true, 0, "connect", 0, 7) && sql.indexOf('\'') > 0
				&& sql.lastIndexOf('\'') > sql.indexOf('\''))
			{
				String url = sql.substring(sql.indexOf('\'') + 1, sql.lastIndexOf('\''));
				DriverUtil.loadDriverIfKnown(url);
				if (conn != null)
					conn.close();
				conn = null;
				conn = DriverManager.getConnection(url);
			}
			else if (conn == null)
				out.println(LocaleManager.getTextMessage("IJ_NoConn"));
			else
			{
				Statement stmt = conn.createStatement();
				try
				{
					stmt.execute(sql);
					JDBCDisplayUtil.DisplayResults(out, stmt);
				}
				finally
				{
					stmt.close();
				}
			}
		}
		catch (SQLException e)
		{
			JDBCDisplayUtil.ShowException(out, e);
		}
		catch (ClassNotFoundException e)
		{
			JDBCDisplayUtil.ShowException(out, e);
		}
	}
}
