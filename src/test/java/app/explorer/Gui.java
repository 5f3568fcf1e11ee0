package app.explorer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import c8e.e.LocaleManager;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Test helpers: clicking as the user does, waiting, and finding windows and components. */
public final class Gui
{
	/** Message texts, the engine's driver, and the tool's settings held in memory. */
	public static void start() throws ClassNotFoundException
	{
		LocaleManager.init();
		Class.forName("COM.telvarel.core.JDBCDriver");
		Properties p = AppSupport.getProperties();
		p.setProperty("SolbeTix.urlPrefix", "jdbc:cloudscape:");
		p.setProperty("SolbeTix.queryHistoryLimit", "100");
		p.setProperty("SolbeTix.caseInsensitiveDDL", "true");
	}

	/** Waits up to ten seconds for the condition. */
	public static void await(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(done.getAsBoolean(), "timed out");
	}

	/** Clicks on the event thread and returns at once, since the click may open a modal dialog. */
	public static void click(AbstractButton button)
	{
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Waits for a showing window of the type and returns it. */
	public static <T extends Window> T window(Class<T> type) throws InterruptedException
	{
		await(() -> showing(type) != null);
		return showing(type);
	}

	static <T extends Window> T showing(Class<T> type)
	{
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}

	/** The first component of the type under root that passes the test, or null. */
	public static <T> T find(Component root, Class<T> type, Predicate<T> test)
	{
		if (type.isInstance(root) && test.test(type.cast(root)))
			return type.cast(root);
		if (root instanceof Container)
			for (Component c : ((Container) root).getComponents())
			{
				T found = find(c, type, test);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The button under root that shows the message text of the key. */
	public static AbstractButton button(Component root, String key)
	{
		String text = LocaleManager.getTextMessage(key);
		return find(root, AbstractButton.class, b -> text.equals(b.getText()));
	}

	/** Whether another connection could open the files in the directory: none is locked. */
	public static boolean filesFree(Path dir) throws Exception
	{
		List<Path> files;
		try (Stream<Path> all = Files.walk(dir))
		{
			files = all.filter(Files::isRegularFile).collect(Collectors.toList());
		}
		for (Path file : files)
			try (FileChannel c = FileChannel.open(file, StandardOpenOption.WRITE); FileLock lock = c.tryLock())
			{
				if (lock == null)
					return false;
			}
			catch (OverlappingFileLockException held)
			{
				return false;
			}
		return true;
	}

	private Gui()
	{
	}
}
