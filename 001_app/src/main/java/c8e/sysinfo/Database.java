package c8e.sysinfo;

import COM.telvarel.info.ProductGenusNames;
import COM.telvarel.info.ProductVersionHolder;

import java.io.File;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * The system information report ("sysinfo"): Java, operating system, class path, and the
 * versions of the database engine and the tools found on it.
 */
public class Database {

	/**
	 * Writes the report. listClassPath puts each class path entry on its own line (marked when
	 * it does not exist); showDirectories adds the Java home and working directories.
	 */
	public static void getMainInfo(PrintWriter out, boolean listClassPath, boolean showDirectories) {
		out.println("------------------ Java Information ------------------");
		out.println("Java Version:    " + System.getProperty("java.version"));
		out.println("Java Vendor:     " + System.getProperty("java.vendor"));
		if (showDirectories) {
			out.println("Java home:       " + System.getProperty("java.home"));
			out.println("User dir:        " + System.getProperty("user.dir"));
		}
		out.println("OS name:         " + System.getProperty("os.name"));
		out.println("OS architecture: " + System.getProperty("os.arch"));
		out.println("OS version:      " + System.getProperty("os.version"));
		String classPath = System.getProperty("java.class.path", "");
		if (listClassPath) {
			out.println("Java class path:");
			StringTokenizer entries = new StringTokenizer(classPath, File.pathSeparator);
			while (entries.hasMoreTokens()) {
				String entry = entries.nextToken();
				out.println("    " + entry + (new File(entry).exists() ? "" : "  (not found)"));
			}
		} else {
			out.println("Java class path: " + classPath);
		}
		out.println("--------- Database Engine and Tools Information ---------");
		printVersion(out, ProductGenusNames.DBMS);
		printVersion(out, ProductGenusNames.TOOLS);
		out.println("------------------------------------------------------");
		out.flush();
	}

	static void printVersion(PrintWriter out, String genus) {
		ProductVersionHolder version = ProductVersionHolder.getProductVersionHolderFromMyEnv(genus);
		if (version == null) {
			out.println(genus + ": not found");
			return;
		}
		out.println(version.getProductName() + " - " + version.getMajorVersion() + "."
				+ version.getMinorVersion() + "." + version.getMaintVersion());
	}
}
