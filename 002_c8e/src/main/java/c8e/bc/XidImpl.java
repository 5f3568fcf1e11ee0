/*
 * Represents an XA transaction identifier on top of the inherited global-transaction-id fields: a
 * format id plus copied global and branch byte arrays. An instance can be built from raw fields,
 * from another Xid, or from the colon-separated hex text that toHexString writes, so the writer
 * and the string constructor must keep the same layout. Equality uses the base class for
 * base-class instances; for any other Xid it compares bytes and the format id.
 */
package c8e.bc;

import c8e.e.HexUtil;
import c8e.q_.GlobalTransactionId;

import javax.transaction.xa.XAException;
import javax.transaction.xa.Xid;

public class XidImpl extends GlobalTransactionId implements Xid
{
	/**
	 * Both arrays are copied, so later changes to the caller's arrays do not reach this
	 * identifier; a null array fails with NullPointerException when its length is read.
	 */
	private void setFields(int format_id, byte[] global_id, byte[] branch_id)
	{		
		this.format_id = format_id;
		
		this.global_id = new byte[global_id.length];
		System.arraycopy(global_id, 0, this.global_id, 0, global_id.length);
		
		this.branch_id = new byte[branch_id.length];
		System.arraycopy(branch_id, 0, this.branch_id, 0, branch_id.length);
	}

	public XidImpl(int format_id, byte[] global_id, byte[] branch_id)
	{
		setFields(format_id, global_id, branch_id);		
	}

	public XidImpl(Xid xid)
		throws XAException
	{
		// A null Xid is reported as an XA invalid-argument error rather than a
		// NullPointerException.
		if (xid == null)
			throw new XAException(XAException.XAER_INVAL); 
		
		setFields(xid.getFormatId(), xid.getGlobalTransactionId(), xid.getBranchQualifier());
	}

	static final private char COLON = ':';

	public String toHexString()
	{
		// This only sets the starting capacity, and the buffer grows if more is needed; for
		// example, a 3-byte global id and a 2-byte branch give 20 + 5 * 2 = 30.
		int sb_length = 20 + 	// fixed part plus two hex digits per id byte
			(global_id.length + branch_id.length) * 2;

		new HexUtil(global_id);
		new HexUtil(branch_id);

		StringBuffer sb = new StringBuffer(sb_length);
		// The layout is :globalLen:branchLen:formatHex:globalHex:branchHex: with the lengths in
		// decimal and the format id in base 16, so format 31 is written as 1f.
		sb.append(COLON).append(Integer.toString(global_id.length )).
	   append(COLON).append(Integer.toString(branch_id.length )).
	   append(COLON).append(Integer.toString(format_id, 16)).
	   append(COLON).append(HexUtil.toHexString(global_id, 0, global_id.length)).
	   append(COLON).append(HexUtil.toHexString(branch_id, 0, branch_id.length)).
		 append(COLON);

		return sb.toString();
	}

	public XidImpl(String xidHexString)
	{
		// Index 1 skips the leading colon, and each field ends at the next colon; if a colon is
		// missing, indexOf returns -1 and substring throws for the numeric fields.
		int start_index = 1;
		int end_index = xidHexString.indexOf(COLON, start_index);
		int global_id_length = Integer.parseInt(xidHexString.substring(start_index, end_index)); 

		start_index = end_index + 1;
		end_index = xidHexString.indexOf(COLON, start_index);
		int branch_id_length = Integer.parseInt(xidHexString.substring(start_index, end_index)); 
 
		start_index = end_index + 1;
		end_index = xidHexString.indexOf(COLON, start_index);
		// The format id is read in base 16, which matches the way toHexString wrote it.
		format_id = Integer.parseInt(xidHexString.substring(start_index, end_index), 16); 

		start_index = end_index + 1;
		end_index = xidHexString.indexOf(COLON, start_index);
		global_id = HexUtil.fromHexString(xidHexString, start_index, end_index - start_index); 

		start_index = end_index + 1;
		end_index = xidHexString.indexOf(COLON, start_index);
		branch_id = HexUtil.fromHexString(xidHexString, start_index, end_index - start_index); 
	}
	
	public int getFormatId()
	{
		return format_id;
	}
	
	public byte[] getGlobalTransactionId()
	{
		return global_id;
	}

	public byte[] getBranchQualifier()
	{
		return branch_id;
	}
		
	public boolean equals(Object o)
	{
		if (o == this)
			return true;
			
		try
		{
			// instances of the base class compare through its own equals
			if (o instanceof GlobalTransactionId)
				return super.equals(o);
			else
			{		
				Xid xid = (Xid) o;
				// The global ids are compared first, then the branch qualifiers, then the format
				// id; an object that is not an Xid fails the cast and ends in false.
				return
					HexUtil.equals(xid.getGlobalTransactionId(), 0, xid.getGlobalTransactionId().length, global_id, 0, global_id.length) &&
					HexUtil.equals(xid.getBranchQualifier(), 0, xid.getBranchQualifier().length, branch_id, 0, branch_id.length) &&
					(xid.getFormatId() == format_id);
			}
		}
		catch (ClassCastException e) {e.printStackTrace();}

		return false;
	}
}
