package c8e.e;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

/**
 * PrintWriter that does not close System.out when it wraps it
 *
 */
public class SystemAwarePrintWriter extends PrintWriter
{
	/**
	 * Only the OutputStream constructors set this. A writer built from an OutputStreamWriter
	 * always closes on close().
	 */
	private boolean systemOut = false;

	/**
	* Creates print writer decorator
	*/
	public SystemAwarePrintWriter(OutputStreamWriter _osw)
	{
		// Autoflush is on, so println, printf and format flush at once.
		super(_osw, true);
	}

	/**
	* Creates print writer decorator
	*/
	public SystemAwarePrintWriter(OutputStream _os) throws UnsupportedEncodingException
    {
		this(_os, LocaleManager.getCodeset());
	}

	/**
	* Creates print writer decorator
	*/
	public SystemAwarePrintWriter(OutputStream _os, String _codeset) throws UnsupportedEncodingException
    {
		super(new OutputStreamWriter(_os, _codeset), true);
		if(_os == System.out)
			systemOut = true;
	}

	/**
	* Checks whether System.out is wrapped
	*/
	public boolean isSystemOut()
	{
		return systemOut;
	}

	/**
	* Closes this writer unless it wraps System.out
	*/
	public void close()
	{
		// Skipping close leaves System.out usable by the rest of the program.
		if (!isSystemOut())
			super.close();
	}
}
