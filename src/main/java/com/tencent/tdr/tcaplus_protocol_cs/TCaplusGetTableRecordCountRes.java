/*
 * Carries the reply to a record-count request: a result code, a 64-bit total and, from version 53
 * on, a per-shard breakdown in two parallel arrays whose used length is ShardCount. Byte-array
 * pack and unpack validate the buffer and delegate to the buffer-based overloads. Those overloads
 * clamp the version and move fields in a fixed order: Result, Count, ShardCount, then ShardCount
 * entries of ShardList and ShardCount entries of ShardRecordCountList. Writer and reader must use
 * the same version, since 51 and 52 carry no shard fields. visualize prints every field whatever
 * the version.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusGetTableRecordCountRes implements TdrCompositeType {
	public static final int BASEVERSION = 51;
	public static final int CURRVERSION = 53;

	public int Result;
	public long Count;
	public int ShardCount;
	/**
	 * Preallocated at the 2000-entry cap; only the first ShardCount entries are encoded, and
	 * unpack leaves later entries untouched when it keeps the array.
	 */
	public int[] ShardList = new int[2000];
	public int[] ShardRecordCountList = new int[2000];

	/**
	 * Fields gated by these thresholds are written and read only when the clamped version is at
	 * least 53.
	 */
	public static final int VERSION_ShardCount = 53;
	public static final int VERSION_ShardList = 53;
	public static final int VERSION_ShardRecordCountList = 53;

	public TCaplusGetTableRecordCountRes(TCaplusSharedObjects objs) {
	}

	public void construct() throws TdrException {
	}

	public int pack(byte[] buffer, int len, int mainVersion)
			throws TdrException {
		if ((null == buffer) || (0 == buffer.length)
				|| (len > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf wb = new TdrWriteBuf(buffer, len);
		pack(wb, mainVersion);

		return wb.getUsedSize();
	}

	public void pack(TdrWriteBuf wb, int mainVersion) throws TdrException {
		// Example: requesting 52 keeps 52, so only Result and Count go out, 12 bytes; 0 or
		// anything above 53 becomes 53.
		mainVersion = (0 != mainVersion && mainVersion <= CURRVERSION) ? mainVersion
				: CURRVERSION;
		if (mainVersion < BASEVERSION) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		wb.writeInt32(this.Result);
		wb.writeInt64(this.Count);
		if (mainVersion >= VERSION_ShardCount) {
			wb.writeInt32(this.ShardCount);
		}

		if (mainVersion >= VERSION_ShardList) {
			// ShardCount must lie in 0..2000 and fit the array, or the packet is rejected before
			// any list entry is written, though ShardCount itself is already in the buffer.
			if (this.ShardCount < 0) {
				throw new TdrException(
						TdrError.TDR_ERR_MINUS_REFER_VALUE);
			}
			if (this.ShardCount > 2000) {
				throw new TdrException(
						TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			if (this.ShardList.length < this.ShardCount) {
				throw new TdrException(
						TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
			}
			for (int ShardList_i = 0; ShardList_i < this.ShardCount; ShardList_i++) {
				wb.writeInt32(this.ShardList[ShardList_i]);
			}
		}

		if (mainVersion >= VERSION_ShardRecordCountList) {
			if (this.ShardCount < 0) {
				throw new TdrException(
						TdrError.TDR_ERR_MINUS_REFER_VALUE);
			}
			if (this.ShardCount > 2000) {
				throw new TdrException(
						TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			if (this.ShardRecordCountList.length < this.ShardCount) {
				throw new TdrException(
						TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
			}
			// Example at version 53 with ShardCount 3: 4 + 8 + 4 + 3*4 + 3*4 = 40 bytes in total.
			for (int ShardRecordCountList_i = 0; ShardRecordCountList_i < this.ShardCount; ShardRecordCountList_i++) {
				wb.writeInt32(this.ShardRecordCountList[ShardRecordCountList_i]);
			}
		}
	}

	public long getMaxNetSize() throws TdrException {
		// Worst case at version 53 with 2000 shards: 4 + 8 + 4 + 8000 + 8000 = 16016 bytes; the 4L
		// literal keeps the sum in long arithmetic.
		return 4L + 8 + 4 + 2000 * 4
				+ 2000 * 4;
	}

	public int unpack(byte[] buffer, int len, int mainVersion)
			throws TdrException {
		if ((null == buffer) || (0 == buffer.length)
				|| (len > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf rb = new TdrReadBuf(buffer, len);
		unpack(rb, mainVersion);

		return rb.getUsedSize();
	}

	public void unpack(TdrReadBuf rb, int mainVersion) throws TdrException {
		mainVersion = (0 != mainVersion && mainVersion <= CURRVERSION) ? mainVersion
				: CURRVERSION;
		if (mainVersion < BASEVERSION) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		this.Result = rb.readInt32();
		this.Count = rb.readInt64();
		if (mainVersion >= VERSION_ShardCount) {
			this.ShardCount = rb.readInt32();
		} else {
			// Older versions carry no shard data, so the count is reset to zero, which also keeps
			// visualize from printing leftover entries.
			this.ShardCount = 0;
		}

		if (mainVersion >= VERSION_ShardList) {
			if (this.ShardCount < 0) {
				throw new TdrException(
						TdrError.TDR_ERR_MINUS_REFER_VALUE);
			}
			if (this.ShardCount > 2000) {
				throw new TdrException(
						TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			if (this.ShardList.length < this.ShardCount) {
				// Replaced only when the current array is shorter than the decoded count; with the
				// default 2000-entry array and the 2000 cap this does not happen.
				this.ShardList = new int[this.ShardCount];
			}
			for (int ShardList_i = 0; ShardList_i < this.ShardCount; ShardList_i++) {
				this.ShardList[ShardList_i] = rb.readInt32();
			}
		} else {
			// At version 52 or below ShardCount was just set to 0, so these range checks pass.
			if (this.ShardCount < 0) {
				throw new TdrException(
						TdrError.TDR_ERR_MINUS_REFER_VALUE);
			}
			if (this.ShardCount > 2000) {
				throw new TdrException(
						TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
		}

		if (mainVersion >= VERSION_ShardRecordCountList) {
			if (this.ShardCount < 0) {
				throw new TdrException(
						TdrError.TDR_ERR_MINUS_REFER_VALUE);
			}
			if (this.ShardCount > 2000) {
				throw new TdrException(
						TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			if (this.ShardRecordCountList.length < this.ShardCount) {
				this.ShardRecordCountList = new int[this.ShardCount];
			}
			for (int ShardRecordCountList_i = 0; ShardRecordCountList_i < this.ShardCount; ShardRecordCountList_i++) {
				this.ShardRecordCountList[ShardRecordCountList_i] = rb
						.readInt32();
			}
		} else {
			if (this.ShardCount < 0) {
				throw new TdrException(
						TdrError.TDR_ERR_MINUS_REFER_VALUE);
			}
			if (this.ShardCount > 2000) {
				throw new TdrException(
						TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
		}
	}

	public String visualize(int nCutOffVer, char split) throws TdrException {
		TdrVisualBuf vb = new TdrVisualBuf();
		visualize(vb, nCutOffVer, split);

		return vb.getVisualBuf();
	}

	public void visualize(TdrVisualBuf vb, int nCutOffVer, char split)
			throws TdrException {
		TdrBufUtil.printVariable(vb, nCutOffVer, split, "[Result]", "%d",
				new Object[]{this.Result});
		TdrBufUtil.printVariable(vb, nCutOffVer, split, "[Count]", "%d",
				new Object[]{this.Count});
		TdrBufUtil.printVariable(vb, nCutOffVer, split, "[ShardCount]", "%d",
				new Object[]{this.ShardCount});
		// The same 0..2000 bounds as in pack apply here, so an out-of-range ShardCount stops the
		// dump after the scalar fields are already in vb.
		if (this.ShardCount < 0) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (this.ShardCount > 2000) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		TdrBufUtil
				.printArray(vb, nCutOffVer, split, "[ShardList]", this.ShardCount);
		{
			int ShardList_i = 0;
			for (ShardList_i = 0; ShardList_i < this.ShardCount; ShardList_i++) {
				vb.sprintf(" %d", this.ShardList[ShardList_i]);
			}
		}
		// Each array dump is closed by one split character after its space-separated elements.
		vb.sprintf("%c", split);
		if (this.ShardCount < 0) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (this.ShardCount > 2000) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		TdrBufUtil.printArray(vb, nCutOffVer, split, "[ShardRecordCountList]",
				this.ShardCount);
		{
			int ShardRecordCountList_i = 0;
			for (ShardRecordCountList_i = 0; ShardRecordCountList_i < this.ShardCount; ShardRecordCountList_i++) {
				vb.sprintf(" %d", this.ShardRecordCountList[ShardRecordCountList_i]);
			}
		}
		vb.sprintf("%c", split);
	}

	public int getSizeInfo(byte[] buffer, int maxbinlen) throws TdrException {
		if ((0 == buffer.length) || (maxbinlen > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf rb = new TdrReadBuf(buffer, maxbinlen);
		return getSizeInfo(rb);
	}

	public int getSizeInfo(TdrReadBuf readbuf) throws TdrException {
		// No size information is defined for this message, so both getSizeInfo overloads end in
		// TDR_ERR_HAVE_NOT_SET_SIZEINFO once the buffer checks pass.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
