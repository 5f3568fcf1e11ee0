package c8e.support;

/**
 * Which Java the tools run on.
 */
public class JdkInfo
{
	/**
	 * 1 on a JDK 1.1, 2 on Java 2 (1.2 and every later version).
	 */
	public static final int JDK_ID = "1.1".equals(System.getProperty("java.specification.version")) ? 1 : 2;

	private JdkInfo() {}
}
