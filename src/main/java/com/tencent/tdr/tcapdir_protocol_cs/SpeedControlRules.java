/*
 * Encodes a counted list of up to four TimeSpeedRuleItem records as a 32-bit RuleCnt followed by
 * that many records, and decodes and prints the same layout. RuleCnt is checked against the range
 * 0 to 4 before any item is touched in unpack and visualize, while pack writes it first and checks
 * afterward. Only the first RuleCnt slots of the four-element RuleItem array go on the wire. Both
 * versions are 3, so cutVer must be 3, or 0 or above 3 to be normalized to 3.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class SpeedControlRules implements TdrCompositeType {

	/**
	 * Number of leading RuleItem slots in use; must stay between 0 and 4 for pack, unpack and
	 * visualize to succeed.
	 */
	public int RuleCnt;
	public TimeSpeedRuleItem[] RuleItem = new TimeSpeedRuleItem[4];

	public static final int BASEVERSION = 3;
	public static final int CURRVERSION = 3;

	public SpeedControlRules() {
		for (int RuleItem_i = 0; RuleItem_i < 4; RuleItem_i++) {
			RuleItem[RuleItem_i] = new TimeSpeedRuleItem();
		}
	}

	/**
	 * Does nothing, so RuleCnt and the items keep their current values.
	 */
	public void construct() throws TdrException {}

	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(
					TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		// The count is written before it is range-checked, so a RuleCnt of 5 throws with its four
		// bytes already in destBuf.
		destBuf.writeInt32(RuleCnt);
		if (0 > RuleCnt) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (4 < RuleCnt) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// With the array at its initial length of 4 and RuleCnt capped at 4, this only fires if
		// RuleItem was replaced by a shorter array.
		if (RuleItem.length < RuleCnt) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (int RuleItem_i = 0; RuleItem_i < RuleCnt; RuleItem_i++) {
			RuleItem[RuleItem_i].pack(destBuf, cutVer);
		}
	}

	public long getMaxNetSize() throws TdrException {
		// 4 for the int32 RuleCnt plus 96 for the rule array, giving 100.
		long max_net_size = 0x00000000000000000L;
		max_net_size += 4;
		max_net_size += 96;
		return max_net_size;
	}

	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(
					TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		RuleCnt = srcBuf.readInt32();
		if (0 > RuleCnt) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (4 < RuleCnt) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Unlike pack, a shorter array here is replaced with one of exactly RuleCnt fresh items
		// instead of failing; for example a 2-element array and RuleCnt 3 yield a new 3-element
		// array.
		if (RuleItem.length < RuleCnt) {
			RuleItem = new TimeSpeedRuleItem[RuleCnt];
			for (int RuleItem_i = 0; RuleItem_i < RuleCnt; RuleItem_i++) {
				RuleItem[RuleItem_i] = new TimeSpeedRuleItem();
			}
		}
		for (int RuleItem_i = 0; RuleItem_i < RuleCnt; RuleItem_i++) {
			RuleItem[RuleItem_i].unpack(srcBuf, cutVer);
		}
	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator)
			throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[RuleCnt]",
				"%d", new Object[] { RuleCnt });
		if (0 > RuleCnt) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (4 < RuleCnt) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Items past RuleCnt are not printed even if their slots hold data.
		for (int RuleItem_i = 0; RuleItem_i < RuleCnt; RuleItem_i++) {
			if (null != RuleItem[RuleItem_i]) {
				TdrBufUtil.printVariable(destBuf, indent, separator,
						"[RuleItem]", RuleItem_i, true);
				if (0 > indent) {
					RuleItem[RuleItem_i].visualize(destBuf, indent,
							separator);
				} else {
					RuleItem[RuleItem_i].visualize(destBuf, indent + 1,
							separator);
				}
			}
		}

	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if ( 0 == buffer.length || size > buffer.length) {
			throw new TdrException(
					TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
