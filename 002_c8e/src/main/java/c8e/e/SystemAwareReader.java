package c8e.e;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Just system in aware reader
 *
 */
public class SystemAwareReader extends InputStreamReader
{
	private boolean systemIn = false;
	/**
	 * This is static, so setUnicodeEscape changes every reader at once.
	 */
	private static boolean unicodeEscape;
	/**
	 * -2 means nothing is pending. -1 cannot serve as the marker because it means end of stream.
	 */
	private int pendingChar = -2;

	/**
	* Creates reader
	*/
	public SystemAwareReader(InputStream _is) throws UnsupportedEncodingException
    {
		this(_is, LocaleManager.getCodeset());
	}

	/**
	* Creates reader with custom codeset
	*/
	public SystemAwareReader(InputStream _is, String _codeset) throws UnsupportedEncodingException
    {
		super(_is, _codeset);
		if(_is == System.in)
			systemIn = true;
	}

	/**
	* Checks whether System.in is wrapped
	*/
	public boolean isSystemIn()
	{
		return systemIn;
	}

	/**
	* Closes this reader unless it wraps System.in
	*/
	public void close() throws IOException
	{
		if (!isSystemIn())
			super.close();
	}

	/**
	 * Sets Unicode Escape mode on
	 */
	public static void setUnicodeEscape(boolean _ue)
	{
		unicodeEscape = _ue;
	}

	/**
	* Reads a single character
	*/
	public int read() throws IOException
	{
		// Goes through the array read so that escape handling also applies to single-character
		// reads.
		char cbuf[] = new char[1];
		int result = read(cbuf, 0, 1);
		if (result != -1)
			result = cbuf[0];
		return result;

	}	// end of read()

	/**
	 * Reads characters into a portion of an array, translating Unicode escapes when enabled
	 */
	public int read(char cbuf[], int off, int len) throws IOException
	{
		if(!unicodeEscape)
			return super.read(cbuf, off, len);

		if (len < 1)
			return 0;
		int i = 0;
		// A character held back by the previous call is written before anything new is read.
		if (pendingChar != -2)
		{
			cbuf[off++] = (char) pendingChar;
			i++;
			pendingChar = -2;
		}
		while (i < len && pendingChar == -2)
			if (super.read(cbuf, off, 1) == -1)
				return i != 0 ? i : -1;
			else
			if (cbuf[off] == '\\')
			{
				// A backslash at the end of the stream is dropped.
				if (super.read(cbuf, off, 1) == -1)
					return i != 0 ? i : -1;
				if (cbuf[off] != 'u')
				{
					// "\\" yields one backslash.
					if (cbuf[off] == '\\')
						off++;
					else
					{
						// Any other escape emits the backslash now. The following character is
						// kept in pendingChar and written at the start of the next call.
						pendingChar = cbuf[off];
						cbuf[off++] = '\\';
					}
				}
				else
				{
					char hexChars[] = new char[4];
					int rlen = super.read(hexChars, 0, 4);
					if (rlen != 4)
						throw new Error(LocaleManager.getTextMessage("UT_InvaEscaChar"));
					try
					{
						cbuf[off++] = (char) parseHex(new String(hexChars));
					}
					catch (NumberFormatException e1)
					{
						throw new Error(LocaleManager.getTextMessage("UT_InvaEscaChar"));
					}
				}
				i++;
			}
			else
			{
				off++;
				i++;
			}
		// Returns -1 only when no character was produced in this call.
		return i != 0 ? i : -1;
	}	// end of read()

	/**
	 * Returns an integer representation of a hexadecimal string
	 */
	final static int parseHex(String s) throws NumberFormatException
	{
		return Integer.valueOf(s, 16);
	}	// end of parseHex()

}
