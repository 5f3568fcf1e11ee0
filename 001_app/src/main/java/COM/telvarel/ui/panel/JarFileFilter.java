package COM.telvarel.ui.panel;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Lets the jar file browser show only .jar and .zip files.
 */
class JarFileFilter implements FilenameFilter {
	public boolean accept(File dir, String name) {
		String lower = name.toLowerCase();
		return lower.endsWith(".jar") || lower.endsWith(".zip");
	}
}
