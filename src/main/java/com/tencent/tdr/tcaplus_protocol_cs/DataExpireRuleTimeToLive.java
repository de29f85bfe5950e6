/*
 * Holds one signed 64-bit Interval and converts it to and from its wire form. pack writes it as a
 * single int64 through a TdrWriteBuf, unpack reads it back with readInt64, and visualize prints it
 * in decimal under the label "[Interval]". The byte-array overloads wrap the caller's array,
 * delegate to the buffer overloads and return the used size the buffer reports.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DataExpireRuleTimeToLive implements TdrCompositeType {
	public void construct() throws TdrException{
	}
	public long Interval;

	/*base version*/
	public static final int BASEVERSION = 118;
	/*current version*/
	public static final int CURRVERSION = 118;


	/**
	 * A null or empty array, or a size larger than the array, is rejected before any buffer is
	 * built.
	 */
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if(null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

		pack(destBuf, cutVer);

		return destBuf.getUsedSize();
	}


	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{

		// A cut version of 0, or one newer than CURRVERSION, means current. Since BASEVERSION
		// equals CURRVERSION here, any other value fails the next check. For example, cutVer 117
		// throws TDR_ERR_CUTVER_TOO_SMALL.
		if(0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt64(Interval);
	}


	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if(null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

		unpack(srcBuf, cutVer);

		return srcBuf.getUsedSize();
	}


	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{

		if(0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		Interval = srcBuf.readInt64();
	}


	public String visualize(int indent, char separator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();

		visualize(destBuf, indent, separator);

		return destBuf.getVisualBuf();
	}


	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
	{
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Interval]", "%d", new Object[]{Interval});
	}


	public long getMaxNetSize() throws TdrException
	{
		// The record is one int64 field, so it takes 8 bytes on the wire.
		return 8;
	}


	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
		if(0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);


		return getSizeInfo(srcBuf);

	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		// Looking up the size from a buffer is not supported for this type, and both getSizeInfo
		// overloads end in this exception.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
