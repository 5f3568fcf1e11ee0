/*
 * Holds the three parts of a global transaction id and makes two ids equal when their format ids
 * match and both byte arrays compare equal under HexUtil.equals.
 */
package c8e.q_;

import c8e.e.HexUtil;

/**
 * A global transaction id: format id, global id and branch qualifier.
 */
public class GlobalTransactionId
{
	protected int format_id;
	protected byte[] global_id;
	protected byte[] branch_id;

	public boolean equals(Object o)
	{
		if (!(o instanceof GlobalTransactionId))
			return false;
		GlobalTransactionId other = (GlobalTransactionId) o;
		// Reads the length of all four arrays, so both ids must have non-null global and branch
		// arrays.
		return format_id == other.format_id
			&& HexUtil.equals(global_id, 0, global_id.length, other.global_id, 0, other.global_id.length)
			&& HexUtil.equals(branch_id, 0, branch_id.length, other.branch_id, 0, other.branch_id.length);
	}

	public int hashCode()
	{
		// XORs the format id with the content hashes of the two arrays, so ids with the same
		// format id and the same bytes hash alike.
		return format_id ^ java.util.Arrays.hashCode(global_id) ^ java.util.Arrays.hashCode(branch_id);
	}
}
