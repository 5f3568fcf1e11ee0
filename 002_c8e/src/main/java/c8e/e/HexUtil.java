package c8e.e;

/**
 * Hex and byte array helpers.
 */
public class HexUtil
{
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	protected byte[] data;

	public HexUtil(byte[] data)
	{
		this.data = data;
	}

	public String toString()
	{
		return toHexString(data, 0, data.length);
	}

	/**
	 * Two lower-case hex digits for each of len bytes starting at offset.
	 */
	public static String toHexString(byte[] data, int offset, int len)
	{
		StringBuffer sb = new StringBuffer(len * 2);
		for (int i = offset; i < offset + len; i++)
			sb.append(HEX[(data[i] >> 4) & 0xf]).append(HEX[data[i] & 0xf]);
		return sb.toString();
	}

	/**
	 * Reads the len hex digits of s starting at offset back into bytes.
	 */
	public static byte[] fromHexString(String s, int offset, int len)
	{
		byte[] b = new byte[len / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(s.substring(offset + 2 * i, offset + 2 * i + 2), 16);
		return b;
	}

	public static boolean equals(byte[] a, int aOffset, int aLen, byte[] b, int bOffset, int bLen)
	{
		if (aLen != bLen)
			return false;
		for (int i = 0; i < aLen; i++)
			if (a[aOffset + i] != b[bOffset + i])
				return false;
		return true;
	}
}
