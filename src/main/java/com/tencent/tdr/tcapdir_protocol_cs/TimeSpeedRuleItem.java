/*
 * Holds one time-range speed rule as three int64 values, TimeLow, TimeHigh and MaxSpeed. It
 * converts the rule to and from a fixed 24-byte encoding, written and read in that order with no
 * length prefixes. Only metadata version 3 is accepted in either direction. Because nothing in the
 * encoding records its own size, getSizeInfo cannot report one and throws instead.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * 时间段速度规则项
 */
public class TimeSpeedRuleItem implements TdrCompositeType {
	/**
	 * 起始时间
	 */
	public long TimeLow;
	/**
	 * 终止时间
	 */
	public long TimeHigh;
	/**
	 * 最大速度
	 */
	public long MaxSpeed;
	
	// 元数据中的基础版本号和当前版本号
	public final static int BASEVERSION = 3;
	/**
	 * Base and current version are both 3, so no older cut of this struct exists.
	 */
	public final static int CURRVERSION = 3;

	public void construct() throws TdrException {
	}

	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// cutVer 0 or anything above 3 selects version 3; 1 and 2 are below the base version and
		// throw.
		if (0 == cutVer || 3 < cutVer) {
			cutVer = 3;
		}
		if (3 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt64(TimeLow);
		destBuf.writeInt64(TimeHigh);
		destBuf.writeInt64(MaxSpeed);
	}

	public long getMaxNetSize() throws TdrException {
		// Three int64 fields of 8 bytes each: 3 × 8 = 24.
		return 24;
	}

	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		// Returns the number of bytes consumed, which is 24 when the read succeeds.
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if (0 == cutVer || 3 < cutVer) {
			cutVer = 3;
		}
		if (3 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		TimeLow = srcBuf.readInt64();
		TimeHigh = srcBuf.readInt64();
		MaxSpeed = srcBuf.readInt64();
	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[TimeLow]", "%d", TimeLow);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[TimeHigh]", "%d", TimeHigh);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[MaxSpeed]", "%d", MaxSpeed);
	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		// The encoding carries no size field, so no size can be read from a buffer; the fixed 24
		// from getMaxNetSize is the only size this class gives.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
