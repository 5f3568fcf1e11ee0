/*
 * Checks that the System panel's Connection and Preferences tabs write their values to the
 * settings file through ok(), and that the info tab shows the running Java version. Each store
 * test follows the same order: ok(), then restart() to reload the file, then tab() to build a
 * fresh panel that reads what was loaded. keep() runs before each test and records the file's
 * bytes, or null when there is no file, along with a clone of the in-memory settings. restore()
 * runs after each test, puts both back, and shuts the engine down.
 */
package COM.telvarel.ui.panel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.explorer.AppSupport;
import app.explorer.BrowsePanel;
import app.rowset.CatalogConnection;
import c8e.e.LocaleManager;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The System node's tabs; the settings file in the working directory is put back afterwards. */
class SystemEditPanelTest
{
	final Path file = Paths.get(AppSupport.getPropertiesFileName());
	byte[] saved;
	Properties held;

	@BeforeEach
	void keep() throws Exception
	{
		LocaleManager.init();
		// Null records that no file existed, so restore() deletes the file instead of rewriting
		// it.
		saved = Files.exists(file) ? Files.readAllBytes(file) : null;
		// This is a clone, not the live object, because restart() and restore() clear and refill
		// the live settings.
		held = (Properties) AppSupport.getProperties().clone();
	}

	/** The System panel of a browser started now, showing the tab. */
	static SystemEditPanel tab(int index)
	{
		SystemEditPanel system = new BrowsePanel().getSystemEditPanel();
		// The tests use index 1 for Connection, 2 for Preferences and 3 for the system information
		// text.
		system.tabs.setSelectedIndex(index);
		return system;
	}

	/** Reads the settings file into the settings, as the next start of the tool does. */
	static void restart() throws Exception
	{
		// Clearing first leaves only keys that came from the file. A value held only in memory
		// would otherwise let a read-back check pass when ok() never wrote it.
		AppSupport.getProperties().clear();
		try (FileInputStream in = new FileInputStream(AppSupport.getPropertiesFileName()))
		{
			AppSupport.getProperties().load(in);
		}
	}

	@Test
	void theConnectionTabsSettingsAreStoredAndReadBack() throws Exception
	{
		SystemEditPanel system = tab(1);
		ConnectionPanel connection = system.connectionPanel;
		connection.setPrefix(ConnectionPanel.WEBLOGIC);
		connection.hostField.setText("dbhost");
		connection.portField.setText("7100");
		connection.attributesField.setText("create=true");
		system.ok();
		restart();
		ConnectionPanel read = tab(1).connectionPanel;
		// All four fields are joined into one string, so a failure shows every value at once.
		assertEquals(ConnectionPanel.WEBLOGIC + " dbhost 7100 create=true", read.urlPrefixCombo.getSelectedItem() + " "
			+ read.hostField.getText() + " " + read.portField.getText() + " " + read.attributesField.getText());
	}

	@Test
	void thePreferencesTabsSettingsAreStoredAndReadBack() throws Exception
	{
		SystemEditPanel system = tab(2);
		PreferencesPanel preferences = system.preferencesPanel;
		// Each flag is set to the opposite of its current value, so a change is stored whatever a
		// previous run left in the file.
		boolean autoSave = !preferences.getAutoSave(), caseInsensitive = !preferences.getDDLCaseInsensitivity();
		preferences.autoSaveCheckbox.setSelected(autoSave);
		preferences.caseInsensitiveDDLCheckbox.setSelected(caseInsensitive);
		system.ok();
		restart();
		PreferencesPanel read = tab(2).preferencesPanel;
		assertEquals(autoSave + " " + caseInsensitive, read.getAutoSave() + " " + read.getDDLCaseInsensitivity());
	}

	@Test
	void theBrowserPathIsKeptWhenThePreferencesTabDoesNotShowIt() throws Exception
	{
		// The path is set only in memory. After restart() only the file's copy remains, so the
		// assertion passes only if ok() on the Preferences tab wrote the path out too.
		AppSupport.setBrowserPath("/usr/bin/firefox");
		SystemEditPanel system = tab(2);
		system.ok();
		restart();
		assertEquals("/usr/bin/firefox", AppSupport.getBrowserPath());
	}

	@Test
	void theInfoTabNamesTheJavaVersion()
	{
		String info = tab(3).jTA_sysInfo.getText();
		assertTrue(info.contains(System.getProperty("java.version")), info);
	}

	@AfterEach
	void restore() throws Exception
	{
		AppSupport.getProperties().clear();
		// Refills the live settings object rather than replacing it, so code that already holds it
		// sees the restored values.
		AppSupport.getProperties().putAll(held);
		if (saved == null)
			Files.deleteIfExists(file);
		else
			Files.write(file, saved);
		CatalogConnection.shutdownEngine();
	}
}
