package COM.telvarel.tools.ijImpl;

import c8e.ijtool.IjMain;

/**
 * The interactive SQL tool under the name COM.telvarel.tools.ij starts on a JDK 1.1; it is IjMain.
 */
public class Main
{
	public static void main(String[] args) throws java.io.IOException
	{
		IjMain.main(args);
	}

	private Main() {}
}
