/*
 * Serializes a request made of an offset, a limit, a nested name set, and a series of later
 * fields. Each later field is present on the wire only when the cut version is at least the
 * version that introduced it. pack writes fields in declaration order and skips any whose version
 * exceeds cutVer. unpack reads in the same order and resets skipped fields, so both sides must use
 * the same cutVer for the byte stream to line up. The byte[] overloads wrap the array, delegate
 * and return the bytes used. The Condition string uses a patched 4-byte length prefix followed by
 * a zero-terminated body.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * TCaplusGetByPartKeyReq */
public class TCaplusGetByPartKeyReq implements TdrCompositeType
{
	public int OffSet;
	public int Limit;
	public TCaplusNameSet ValueInfo;
	public long SubscribeTime;
	public int SubscribeFlag;
	/**
	 * Sent only from version 125 on. Packing accepts at most 1023 bytes before the terminator.
	 */
	public byte[] Condition;
	public TCaplusValueSet_ SqlValueInfo;
	public byte HasSqlValueInfo;
	public IndexScanRange IndexScanRange;
	public byte HasIndexScanRange;
	public byte ReverseOrder;
	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 131;
	/**
	 * Each VERSION_ constant is the lowest cutVer at which that field is written and read. Fields
	 * that share a number appear together; for example, SqlValueInfo and HasSqlValueInfo both
	 * appear from 128.
	 */
	public static final int VERSION_SubscribeTime = 122;
	public static final int VERSION_SubscribeFlag = 122;
	public static final int VERSION_Condition = 125;
	public static final int VERSION_SqlValueInfo = 128;
	public static final int VERSION_HasSqlValueInfo = 128;
	public static final int VERSION_IndexScanRange = 131;
	public static final int VERSION_HasIndexScanRange = 131;
	public static final int VERSION_ReverseOrder = 131;
	public static final int LENGTH_Condition = 1024;

	public TCaplusGetByPartKeyReq(TCaplusSharedObjects obj) {
		this.ValueInfo = new TCaplusNameSet();
		this.Condition = new byte[1024];
		// Unlike the other nested objects, the value set comes from the shared-objects argument,
		// so a null argument fails here with a NullPointerException.
		this.SqlValueInfo = obj.getValueSet();
		this.IndexScanRange = new IndexScanRange();
	}

	/**
	 * Condition is the one field not reset here, so its bytes survive a call.
	 */
	@Override
	public void construct() throws TdrException {
		this.OffSet = 0;
		// Limit defaults to -1, while every other scalar defaults to zero.
		this.Limit = -1;
		ValueInfo.construct();
		this.SubscribeTime = 0L;
		this.SubscribeFlag = 0;
		SqlValueInfo.construct();
		this.HasSqlValueInfo = (byte)0;
		IndexScanRange.construct();
		this.HasIndexScanRange = (byte)0;
		this.ReverseOrder = (byte)0;
	}

	@Override
	public int pack(byte[] buf, int size, int cutVer) throws TdrException {
		if (null == buf || 0 == buf.length || size > buf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf netbuf = new TdrWriteBuf(buf, size);
		pack(netbuf, cutVer);
		return netbuf.getUsedSize();
	}

	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// A cutVer of 0, or anything above 131, selects 131. Anything below 1, including
		// negatives, is rejected.
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32(OffSet);

		destBuf.writeInt32(Limit);

		ValueInfo.pack(destBuf,cutVer);

		// With cutVer 125, for example, the stream ends after Condition. SubscribeTime,
		// SubscribeFlag and Condition are written, and the SqlValueInfo, index-range and
		// ReverseOrder fields are left out.
		if(VERSION_SubscribeTime <= cutVer)
		{
			destBuf.writeInt64(SubscribeTime);
		}		if(VERSION_SubscribeFlag <= cutVer)
		{
			destBuf.writeInt32(SubscribeFlag);
		}		if(VERSION_Condition <= cutVer)
		{
			int sizePos4Condition = 0;
			int realSize4Condition = 0;
			int beginPos4Condition = 0;
			int size4Condition = 0;

			// The length slot is reserved first and patched afterwards with the body size
			// including the terminator, for example 11 for a 10-byte condition.
			sizePos4Condition = destBuf.getUsedSize();
			destBuf.reserve(4);

			beginPos4Condition = destBuf.getUsedSize();
			realSize4Condition = TdrTypeUtil.cstrlen(Condition);
			// A length of 1024 is rejected because the terminator would push the body past the
			// array size.
			if(realSize4Condition >= 1024) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(Condition, realSize4Condition);
			destBuf.writeInt8((byte)0);
			size4Condition = destBuf.getUsedSize() - beginPos4Condition;
			
			destBuf.writeInt32(size4Condition, sizePos4Condition);
		}		if(VERSION_SqlValueInfo <= cutVer)
		{
			SqlValueInfo.pack(destBuf,cutVer);
		}		if(VERSION_HasSqlValueInfo <= cutVer)
		{
			destBuf.writeInt8(HasSqlValueInfo);
		}		if(VERSION_IndexScanRange <= cutVer)
		{
			IndexScanRange.pack(destBuf,cutVer);
		}		if(VERSION_HasIndexScanRange <= cutVer)
		{
			destBuf.writeInt8(HasIndexScanRange);
		}		if(VERSION_ReverseOrder <= cutVer)
		{
			destBuf.writeInt8(ReverseOrder);
		}	}

	@Override
	public long getMaxNetSize() throws TdrException {
		// Fixed upper bound, returned without looking at any field values.
		return 52416923L;
	}

	@Override
	public int unpack(byte[] buf, int size, int cutVer) throws TdrException {
		if (null == buf || 0 == buf.length || size > buf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf netbuf = new TdrReadBuf(buf, size);
		unpack(netbuf, cutVer);
		return netbuf.getUsedSize();
	}

	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		OffSet = srcBuf.readInt32();

		Limit = srcBuf.readInt32();

		ValueInfo.unpack(srcBuf,cutVer);

		// Each field absent at this cutVer is reset to its construct() default rather than left
		// untouched. Condition is the exception and is left as it was.
		if(VERSION_SubscribeTime <= cutVer)
		{
			SubscribeTime = srcBuf.readInt64();
		}
		else
		{
			SubscribeTime = 0L;
		}		if(VERSION_SubscribeFlag <= cutVer)
		{
			SubscribeFlag = srcBuf.readInt32();
		}
		else
		{
			SubscribeFlag = 0;
		}		if(VERSION_Condition <= cutVer)
		{
			int size4Condition = 0;
			// These checks mirror pack in reverse. The declared size includes the terminator, must
			// fit in the remaining buffer and must be between 1 and 1024. The body must end with a
			// zero byte, and the declared size must equal cstrlen's result plus one.
			size4Condition = srcBuf.readInt32();
			if( size4Condition > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}
			if(size4Condition > Condition.length) {
				if( size4Condition > 1024) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				Condition = new byte[size4Condition];
			}
			if( 1 > size4Condition) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}

			srcBuf.readCString(Condition, size4Condition);
			if( 0 != Condition[size4Condition - 1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
			int realSize4Condition = 0;
			realSize4Condition = TdrTypeUtil.cstrlen(Condition) + 1;		if(size4Condition != realSize4Condition)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		}		if(VERSION_SqlValueInfo <= cutVer)
		{
			SqlValueInfo.unpack(srcBuf,cutVer);
		}
		else
		{
			SqlValueInfo.construct();
		}		if(VERSION_HasSqlValueInfo <= cutVer)
		{
			HasSqlValueInfo = srcBuf.readInt8();
		}
		else
		{
			HasSqlValueInfo = 0;
		}		if(VERSION_IndexScanRange <= cutVer)
		{
			IndexScanRange.unpack(srcBuf,cutVer);
		}
		else
		{
			IndexScanRange.construct();
		}		if(VERSION_HasIndexScanRange <= cutVer)
		{
			HasIndexScanRange = srcBuf.readInt8();
		}
		else
		{
			HasIndexScanRange = 0;
		}		if(VERSION_ReverseOrder <= cutVer)
		{
			ReverseOrder = srcBuf.readInt8();
		}
		else
		{
			ReverseOrder = 0;
		}	}

	@Override
	public String visualize(int indent, char sep) throws TdrException {
		TdrVisualBuf buf = new TdrVisualBuf();
		visualize(buf, indent, sep);
		return buf.getVisualBuf();
	}

	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char sep) throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, sep, "[OffSet]", "%d", OffSet);
		TdrBufUtil.printVariable(destBuf, indent, sep, "[Limit]", "%d", Limit);
		TdrBufUtil.printVariable(destBuf, indent, sep, "[ValueInfo]", true);
		// A negative indent is passed to nested objects unchanged; otherwise they print one level
		// deeper.
		if( 0 > indent) {
			ValueInfo.visualize(destBuf,indent, sep);
		} else {
			ValueInfo.visualize(destBuf,indent + 1, sep);
		}
		TdrBufUtil.printVariable(destBuf, indent, sep, "[SubscribeTime]", "%d", SubscribeTime);
		TdrBufUtil.printVariable(destBuf, indent, sep, "[SubscribeFlag]", "%d", SubscribeFlag);
		TdrBufUtil.printString(destBuf, indent, sep, "[Condition]", Condition);
		TdrBufUtil.printVariable(destBuf, indent, sep, "[SqlValueInfo]", true);
		if( 0 > indent) {
			SqlValueInfo.visualize(destBuf,indent, sep);
		} else {
			SqlValueInfo.visualize(destBuf,indent + 1, sep);
		}
		// The three flag bytes print as two-digit hex, while the counters and times print in
		// decimal.
		TdrBufUtil.printVariable(destBuf, indent, sep, "[HasSqlValueInfo]", "%02x", HasSqlValueInfo);
		TdrBufUtil.printVariable(destBuf, indent, sep, "[IndexScanRange]", true);
		if( 0 > indent) {
			IndexScanRange.visualize(destBuf,indent, sep);
		} else {
			IndexScanRange.visualize(destBuf,indent + 1, sep);
		}
		TdrBufUtil.printVariable(destBuf, indent, sep, "[HasIndexScanRange]", "%02x", HasIndexScanRange);
		TdrBufUtil.printVariable(destBuf, indent, sep, "[ReverseOrder]", "%02x", ReverseOrder);
	}

	@Override
	public int getSizeInfo(byte[] buf, int size) throws TdrException {
		// Fails either on the size check here or unconditionally in the overload below.
		if (0 == buf.length || size > buf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf netbuf = new TdrReadBuf(buf, size);
		return getSizeInfo(netbuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
