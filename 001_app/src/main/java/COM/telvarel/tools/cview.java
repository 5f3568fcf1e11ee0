/*
 * Entry point that initializes localized message support and then starts the database application
 * with the command-line arguments.
 */
package COM.telvarel.tools;

import c8e.e.LocaleManager;
import app.explorer.DatabaseApplet;

	public class cview
{

	public static void main(String args[])
	{
		cviewInit();
		new DatabaseApplet(args);
	}

	protected static void	cviewInit()
	{
	   LocaleManager.init();	// Initialize message support.
	}

	private cview() {}
}
