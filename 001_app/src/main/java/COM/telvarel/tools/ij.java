package COM.telvarel.tools;

import COM.telvarel.tools.ijImpl.Main;

import c8e.ijtool.IjMain;
import c8e.support.JdkInfo;

/* Loads the Ij main program - either COM.telvarel.tools.ijImpl.Main or c8e.ijtool.IjMain
   depending on version of Java
 */
public class ij
{
	//entry point
	public static void main(String[] argv)
	throws java.io.IOException
	{
		// A JDK_ID of 1 runs the ijImpl main; any other value runs IjMain.
		if (JdkInfo.JDK_ID == 1)
			Main.main(argv);
		else
			IjMain.main(argv);
	}

	/* private constructor */
	private ij()
	{
	}
}
