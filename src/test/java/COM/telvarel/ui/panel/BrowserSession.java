package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;
import app.catalog.DbContainer;
import app.catalog.Domain;
import app.explorer.AppSupport;
import app.explorer.BrowsePanel;
import app.explorer.ConnectionSettings;
import app.explorer.MainWindow;
import app.rowset.CatalogConnection;
import c8e.e.LocaleManager;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.swing.AbstractButton;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Assumptions;

/**
 * The browser in a main window over a database the test makes with the given SQL, as cview shows
 * it, with answers for the modal dialogs its jobs open. Closing it cleans up what it wrote.
 */
class BrowserSession implements AutoCloseable
{
	final File[] written = { new File(AppSupport.getPropertiesFileName()), new File(AppSupport.getLogFileName()) };
	final boolean[] existed = { written[0].exists(), written[1].exists() };
	final String url;
	final MainWindow window;
	final BrowsePanel browser;
	final DbContainer database;

	BrowserSession(Path dir, String... sql) throws Exception
	{
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		LocaleManager.init();
		Class.forName("COM.telvarel.core.JDBCDriver");
		String name = dir.resolve("db").toString();
		url = "jdbc:cloudscape:" + name;
		try (Connection c = DriverManager.getConnection(url + ";create=true"); Statement s = c.createStatement())
		{
			for (String q : sql)
				s.execute(q);
		}
		window = new MainWindow(new ConnectionSettings(true));
		browser = window.workspace;
		browser.openDatabase(name, "");
		database = browser.getFirstOpenDatabase();
	}

	interface Body
	{
		void run() throws Exception;
	}

	/** Runs a user's steps on the event thread, where the browser takes them; a minute at most. */
	static void edt(Body body) throws Exception
	{
		Throwable[] thrown = new Throwable[1];
		CountDownLatch done = new CountDownLatch(1);
		EventQueue.invokeLater(() -> {
			try { body.run(); } catch (Throwable t) { thrown[0] = t; }
			done.countDown();
		});
		Assertions.assertTrue(done.await(60, TimeUnit.SECONDS), "the browser did not finish; is a dialog open?");
		if (thrown[0] instanceof Exception)
			throw (Exception) thrown[0];
		if (thrown[0] != null)
			throw (Error) thrown[0];
	}

	/** Selects a node in the tree, which shows its editor. */
	void select(Domain node)
	{
		browser.expandAndFocus(node);
		browser.updateSelection();
	}

	/** Presses the OK button of an editor. */
	static void ok(TabbedEditPanel editor)
	{
		editor.tabbedOkCancelPanel.okCancelPanel.okButton.doClick();
	}

	/** Runs SQL on a connection of the test's own; a query's rows come back as "a,b;c,d". */
	String sql(String sql) throws Exception
	{
		StringBuilder b = new StringBuilder();
		try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement())
		{
			if (s.execute(sql))
				for (ResultSet r = s.getResultSet(); r.next(); )
					for (int i = 1; i <= r.getMetaData().getColumnCount(); i++)
						b.append(i > 1 ? "," : b.length() > 0 ? ";" : "").append(r.getString(i));
		}
		return b.toString();
	}

	/**
	 * Answers, from another thread, the next dialogs in turn: presses the button with the caption
	 * given for each, or gives a file dialog the caption as the file's name.
	 */
	static Thread answer(String... captions)
	{
		Thread t = new Thread(() -> {
			List<Window> done = new ArrayList<>();
			for (String caption : captions)
			{
				Window w = null;
				for (int i = 0; i < 200 && w == null; i++)
				{
					for (Window o : Window.getWindows())
						if (o instanceof Dialog && o.isShowing() && !done.contains(o))
							w = o;
					sleep(50);
				}
				if (w == null)
					return;
				final Window target = w;
				done.add(target);
				if (target instanceof FileDialog)
				{
					// The native chooser takes a name only once it is up.
					sleep(500);
					((FileDialog) target).setFile(caption);
					sleep(200);
					EventQueue.invokeLater(() -> target.setVisible(false));
				}
				else
					EventQueue.invokeLater(() -> press(target, caption));
			}
		});
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** Waits until the dialogs are answered and the buttons' work is done. */
	static void await(Thread answers) throws Exception
	{
		answers.join();
		edt(() -> { });
	}

	static void press(Container c, String caption)
	{
		for (Component k : c.getComponents())
			if (k instanceof AbstractButton && caption.equals(((AbstractButton) k).getText()))
				((AbstractButton) k).doClick();
			else if (k instanceof Container)
				press((Container) k, caption);
	}

	static void sleep(int ms)
	{
		try { Thread.sleep(ms); } catch (InterruptedException e) { }
	}

	public void close()
	{
		window.dispose();
		CatalogConnection.shutdownEngine();
		for (int i = 0; i < written.length; i++)
			if (!existed[i])
				written[i].delete();
	}
}
