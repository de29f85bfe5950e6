/*
 * Sends packing, unpacking, construction and printing to one of two expire-rule members, chosen by
 * an integer selector. select is the hub. For 1 or 2 it creates the matching member on first use
 * and returns it, so later calls reuse and overwrite that same object. For any other value it
 * returns null, and every caller then does nothing, without error. The selector itself is not
 * written to the buffer, so whoever unpacks must already know it and pass the same value that was
 * used when packing.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DataExpireUnion {
	/**
	 * Only the selected member is constructed. An unknown selector leaves both members untouched.
	 */
	public void construct(
		int selector) throws TdrException{
		TdrCompositeType obj = select(selector);
		if(obj != null){
			obj.construct();
		}
	}

	public static final int VERSION_RuleTimeToLive = 118;



	/*base version*/
	public static final int BASEVERSION = 3;
	/*current version*/
	public static final int CURRVERSION = 118;

	public DataExpireRuleLastAccessTime RuleLastAccessTime;
	public DataExpireRuleTimeToLive RuleTimeToLive;

	/* selector 1: last access time rule, selector 2: time-to-live rule */
	public TdrCompositeType select(int selector) throws TdrException
	{
		switch(selector)
		{
			case 1:
			{
				if (null == RuleLastAccessTime) {
					RuleLastAccessTime = new DataExpireRuleLastAccessTime();
				}
				return RuleLastAccessTime;
			}

			case 2:
			{
				if (null == RuleTimeToLive) {
					RuleTimeToLive = new DataExpireRuleTimeToLive();
				}
				return RuleTimeToLive;
			}

			default:
			{
				return null;
			}
		}
	}


	public int pack(
		int selector, byte[] buffer, int size, int cutVer) throws TdrException
	{
	    if(0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

		pack(selector, destBuf, cutVer);

		return destBuf.getUsedSize();
	}


	public void pack(
		int selector, TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		// The union limits cutVer to its own range (3 to 118) and passes the adjusted value on.
		// The member then applies its own check, so cutVer 100 passes here, but packing the
		// time-to-live rule (BASEVERSION 118) still throws TDR_ERR_CUTVER_TOO_SMALL.
		if(0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// With an unknown selector nothing is written, and the byte-array overload returns the
		// buffer's used size without writing anything.
		TdrCompositeType obj = select(selector);
		if(obj != null){
			obj.pack(destBuf, cutVer);
		}
	}


	public int unpack(
		int selector, byte[] buffer, int size, int cutVer) throws TdrException
	{
		if(0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

		unpack(selector, srcBuf, cutVer);

		return srcBuf.getUsedSize();
	}


	public void unpack(
		int selector, TdrReadBuf srcBuf, int cutVer) throws TdrException
	{

		if(0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Unpacking fills only the member selected here, creating it if needed. The other member
		// keeps whatever it held.
		TdrCompositeType obj = select(selector);
		if(obj != null){
			obj.unpack(srcBuf, cutVer);
		}
	}


	String visualize(int selector, int indent, char separator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();

		visualize(selector, destBuf, indent, separator);

		return destBuf.getVisualBuf();
	}	

	public void visualize(int selector, TdrVisualBuf destBuf, int indent, char separator) throws TdrException
	{
		TdrCompositeType obj = select(selector);
		if(obj != null){
			obj.visualize(destBuf, indent, separator);
		}
	}

}
