/*
 * Starts the tool through cview.main with a database path, the way it runs from the command line.
 * It then finds the visible MainWindow and checks that its browser opened only that database,
 * placed it directly under the tree root, and listed its six folders first in a fixed order. The
 * test is skipped without a display. close() disposes every frame, shuts the engine down, and
 * deletes the settings and log files only if the test created them.
 */
package app.explorer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import COM.telvarel.tools.cview;
import app.catalog.DbContainer;
import app.rowset.CatalogConnection;
import com.borland.jbcl.model.GraphLocation;
import com.objectspace.jgl.Pair;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the browser as cview does, with a database argument, and reads the tree it shows. */
class BrowserStartTest {

    /** The browser writes its settings and log into the working directory. */
    final File[] written = { new File(AppSupport.getPropertiesFileName()), new File(AppSupport.getLogFileName()) };
    /**
     * Recorded when the test instance is built, before the browser runs, so close() deletes only
     * files that this run created.
     */
    final boolean[] existed = { written[0].exists(), written[1].exists() };

    @Test
    void opensTheNamedDatabaseWithItsFolders(@TempDir Path dir) throws Exception {
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
        String name = dir.resolve("sample").toString();
        // Loading the driver class registers it for the DriverManager call that follows.
        Class.forName("COM.telvarel.core.JDBCDriver");
        // The connection exists only to create the database and is closed at once, so the browser
        // opens the database itself.
        DriverManager.getConnection("jdbc:cloudscape:" + name + ";create=true").close();

        // System.err is restored in finally, whatever the start-up does to it.
        PrintStream err = System.err;
        try {
            cview.main(new String[] { name });
        } finally {
            System.setErr(err);
        }

        MainWindow window = null;
        // If more than one MainWindow is visible, the last one found is used.
        for (Frame f : Frame.getFrames())
            if (f instanceof MainWindow && f.isVisible()) window = (MainWindow) f;
        assertNotNull(window, "main window");
        BrowsePanel browser = window.workspace;
        assertEquals(1, browser.openDatabases.size());
        DbContainer database = (DbContainer) browser.openDatabases.elementAt(0);
        assertEquals(name, database.getName());

        GraphLocation node = browser.locationOf(database);
        assertSame(browser.treeContainer.getRoot(), node.getParent());
        List<Object> folders = new ArrayList<>();
        for (GraphLocation child : node.getChildren())
            folders.add(((Pair) browser.treeContainer.get(child)).second);
        // Only the first six children are compared, so further children under the database do not
        // fail the check.
        assertEquals(List.of(database.getTablesFolder(), database.getViewsFolder(), database.getAliasesFolder(),
                database.getStorageFolder(), database.getJarsFolder(), database.getTriggersFolder()),
                folders.subList(0, 6));
    }

    @AfterEach
    void close() {
        for (Frame f : Frame.getFrames())
            f.dispose();
        CatalogConnection.shutdownEngine();
        for (int i = 0; i < written.length; i++)
            if (!existed[i]) written[i].delete();
    }
}
