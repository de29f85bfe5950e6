/*
 * Converts a response record to and from a versioned binary layout and renders it as readable
 * text. The record holds a result code, set, app and zone ids and names, a counted list of table
 * names, a counted list of access URLs with a parallel list of access ids, and a nested ConfData
 * record. pack and unpack walk the fields in the same fixed order and skip any field whose version
 * constant is above the cut version. Each string goes out as a 4-byte length, its bytes and a
 * trailing zero. AccessCount sizes both the URL list and the id list.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Callers fill the public fields directly before pack, and read them after unpack; the arrays are
 * preallocated so any slot up to the count limits can be written without allocation.
 */
public class ResGetTablesAndAccess implements TdrCompositeType {
	public int Result; 
	public int SetID; 
	/**
	 * Zero-terminated text in a 64-byte buffer; pack needs the text before the terminator to be at
	 * most 63 bytes so the zero still fits within LENGTH_SetName.
	 */
	public byte[] SetName; 
	public int AppID; 
	public byte[] AppName; 
	public int ZoneID; 
	public byte[] ZoneName; 
	/**
	 * Only the first TableCount entries of TableNameList are encoded or printed; pack and unpack
	 * require it to be between 0 and 256 inclusive.
	 */
	public int TableCount; 
	public byte[][] TableNameList; 
	/**
	 * Shared count for AccessUrlList and AccessIdList: entry i of one pairs with entry i of the
	 * other, and the limit is 200.
	 */
	public int AccessCount; 
	public byte[][] AccessUrlList; 
	public byte[][] AccessIdList; 
	public ConfData ConfData; 
	/**
	 * Lowest cut version accepted; a cut version of 0 or one above CURRVERSION is treated as
	 * CURRVERSION.
	 */
	public static final int BASEVERSION = 3;
	public static final int CURRVERSION = 122;
	/**
	 * A field is encoded only when cutVer is at least its version value; for example, with cutVer
	 * 50 ZoneID (50) and ConfData (5) are encoded but SetID, the names and AccessIdList (53) are
	 * not, while Result, the counts, table names and URLs have no version gate and are always
	 * present.
	 */
	public static final int VERSION_SetID = 53; //set id
	public static final int VERSION_SetName = 53;
	public static final int VERSION_AppID = 53;
	public static final int VERSION_AppName = 53;
	public static final int VERSION_ZoneID = 50; //zone id
	public static final int VERSION_ZoneName = 53;
	public static final int VERSION_AccessIdList = 53;
	public static final int VERSION_ConfData = 5;
	/**
	 * Capacity of each string buffer including its terminator; a string is accepted only if its
	 * text is strictly shorter than this.
	 */
	public static final int LENGTH_SetName = 64;
	public static final int LENGTH_AppName = 64;
	public static final int LENGTH_ZoneName = 64;
	public static final int LENGTH_TableNameList = 32;
	public static final int LENGTH_AccessUrlList = 64;
	public static final int LENGTH_AccessIdList = 32;

	/**
	 * Allocates full capacity up front: 256 table slots of 32 bytes, 200 URL slots of 64 bytes and
	 * 200 id slots of 32 bytes, plus an empty nested ConfData.
	 */
	public ResGetTablesAndAccess() {
		SetName = new byte[64];
		AppName = new byte[64];
		ZoneName = new byte[64];
		TableNameList = new byte[256][];
		for (int TableNameList_i = 0; TableNameList_i < 256; TableNameList_i++) {
			TableNameList[TableNameList_i] = new byte[32];
		}
		AccessUrlList = new byte[200][];
		for (int AccessUrlList_i = 0; AccessUrlList_i < 200; AccessUrlList_i++) {
			AccessUrlList[AccessUrlList_i] = new byte[64];
		}
		AccessIdList = new byte[200][];
		for (int AccessIdList_i = 0; AccessIdList_i < 200; AccessIdList_i++) {
			AccessIdList[AccessIdList_i] = new byte[32];
		}
		ConfData = new ConfData();
	}

	@Override
	public void construct() throws TdrException {

		this.Result = (int)0;
		this.SetID = (int)0;
		this.AppID = (int)0;
		this.ZoneID = (int)0;
		this.TableCount = (int)0;
		for (int TableNameList_i=0;TableNameList_i<256;TableNameList_i++) {
			 ;
		}
		this.AccessCount = (int)0;
		for (int AccessUrlList_i=0;AccessUrlList_i<200;AccessUrlList_i++) {
			 ;
		}
		for (int AccessIdList_i=0;AccessIdList_i<200;AccessIdList_i++) {
			 ;
		}
		this.ConfData.construct();
	}

	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// Normalising the cut version here keeps the version comparisons below consistent with
		// unpack, which applies the same rule.
		if ((0 == cutVer) || (CURRVERSION < cutVer)) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Write order must match the read order in unpack exactly, since nothing in the stream
		// names the fields.
		destBuf.writeInt32(this.Result);
		if (VERSION_SetID <= cutVer) {
			destBuf.writeInt32(this.SetID);
		}
		if (VERSION_SetName <= cutVer) {
			// Reserve 4 bytes for the length, write the text and a zero, then patch the length at
			// the saved position; for "abc" the length is 4 and the field takes 8 bytes: 4, 'a',
			// 'b', 'c', 0.
			int sizePos4SetName = destBuf.getUsedSize();
			destBuf.reserve(4);
			int beginPos4SetName = destBuf.getUsedSize();
			int realSize4SetName = TdrTypeUtil.cstrlen(this.SetName);
			// The measured text length excludes the terminator, so a 64-byte name with no zero in
			// its first 64 bytes fails here instead of overrunning the field.
			if (realSize4SetName >= LENGTH_SetName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(this.SetName, realSize4SetName);
			destBuf.writeInt8((byte)0);
			int size4SetName = destBuf.getUsedSize() - beginPos4SetName;
			destBuf.writeInt32(size4SetName, sizePos4SetName);
		}
		if (VERSION_AppID <= cutVer) {
			destBuf.writeInt32(this.AppID);
		}
		if (VERSION_AppName <= cutVer) {
			int sizePos4AppName = destBuf.getUsedSize();
			destBuf.reserve(4);
			int beginPos4AppName = destBuf.getUsedSize();
			int realSize4AppName = TdrTypeUtil.cstrlen(this.AppName);
			if (realSize4AppName >= LENGTH_AppName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(this.AppName, realSize4AppName);
			destBuf.writeInt8((byte)0);
			int size4AppName = destBuf.getUsedSize() - beginPos4AppName;
			destBuf.writeInt32(size4AppName, sizePos4AppName);
		}
		if (VERSION_ZoneID <= cutVer) {
			destBuf.writeInt32(this.ZoneID);
		}
		if (VERSION_ZoneName <= cutVer) {
			int sizePos4ZoneName = destBuf.getUsedSize();
			destBuf.reserve(4);
			int beginPos4ZoneName = destBuf.getUsedSize();
			int realSize4ZoneName = TdrTypeUtil.cstrlen(this.ZoneName);
			if (realSize4ZoneName >= LENGTH_ZoneName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(this.ZoneName, realSize4ZoneName);
			destBuf.writeInt8((byte)0);
			int size4ZoneName = destBuf.getUsedSize() - beginPos4ZoneName;
			destBuf.writeInt32(size4ZoneName, sizePos4ZoneName);
		}
		// The count is written before the checks, so a failing check leaves the count already in
		// destBuf.
		destBuf.writeInt32(this.TableCount);
		if (0 > this.TableCount) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (256 < this.TableCount) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Guards against a caller having replaced TableNameList with an array shorter than the
		// count, which would otherwise fail on indexing.
		if (this.TableNameList.length < this.TableCount) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (int TableNameList_i=0;TableNameList_i<this.TableCount;TableNameList_i++) {
			int sizePos4TableNameList = destBuf.getUsedSize();
			destBuf.reserve(4);
			int beginPos4TableNameList = destBuf.getUsedSize();
			int realSize4TableNameList = TdrTypeUtil.cstrlen(this.TableNameList[TableNameList_i]);
			if (realSize4TableNameList >= LENGTH_TableNameList) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(this.TableNameList[TableNameList_i], realSize4TableNameList);
			destBuf.writeInt8((byte)0);
			int size4TableNameList = destBuf.getUsedSize() - beginPos4TableNameList;
			destBuf.writeInt32(size4TableNameList, sizePos4TableNameList);
		}
		// Written once and used for both the URL list and the id list, so the reader gets one
		// count for two lists.
		destBuf.writeInt32(this.AccessCount);
		if (0 > this.AccessCount) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (200 < this.AccessCount) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (this.AccessUrlList.length < this.AccessCount) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (int AccessUrlList_i=0;AccessUrlList_i<this.AccessCount;AccessUrlList_i++) {
			int sizePos4AccessUrlList = destBuf.getUsedSize();
			destBuf.reserve(4);
			int beginPos4AccessUrlList = destBuf.getUsedSize();
			int realSize4AccessUrlList = TdrTypeUtil.cstrlen(this.AccessUrlList[AccessUrlList_i]);
			if (realSize4AccessUrlList >= LENGTH_AccessUrlList) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(this.AccessUrlList[AccessUrlList_i], realSize4AccessUrlList);
			destBuf.writeInt8((byte)0);
			int size4AccessUrlList = destBuf.getUsedSize() - beginPos4AccessUrlList;
			destBuf.writeInt32(size4AccessUrlList, sizePos4AccessUrlList);
		}
		// Ids repeat the same count checks because they have no count of their own; when the cut
		// version is below 53 the ids are left out entirely while the URLs are still written.
		if (VERSION_AccessIdList <= cutVer) {
			if (0 > this.AccessCount) {
				throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
			}
			if (200 < this.AccessCount) {
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			if (this.AccessIdList.length < this.AccessCount) {
				throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
			}
			for (int AccessIdList_i=0;AccessIdList_i<this.AccessCount;AccessIdList_i++) {
				int sizePos4AccessIdList = destBuf.getUsedSize();
				destBuf.reserve(4);
				int beginPos4AccessIdList = destBuf.getUsedSize();
				int realSize4AccessIdList = TdrTypeUtil.cstrlen(this.AccessIdList[AccessIdList_i]);
				if (realSize4AccessIdList >= LENGTH_AccessIdList) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				destBuf.writeCString(this.AccessIdList[AccessIdList_i], realSize4AccessIdList);
				destBuf.writeInt8((byte)0);
				int size4AccessIdList = destBuf.getUsedSize() - beginPos4AccessIdList;
				destBuf.writeInt32(size4AccessIdList, sizePos4AccessIdList);
			}
		}
		// The nested record is written inline with the same cut version, so its own version gates
		// follow the same rule.
		if (VERSION_ConfData <= cutVer) {
			this.ConfData.pack(destBuf, cutVer);
		}
	}

	@Override
	public long getMaxNetSize() throws TdrException {
		// Fixed upper bound on encoded size; the fields packed directly in this class take at most
		// 30244 bytes of it, for example 256 table names × (4-byte length + 32) = 9216 and 200
		// URLs × (4 + 64) = 13600.
		return 38684;
	}

	@Override
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if ((0 == cutVer) || (CURRVERSION < cutVer)) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		this.Result = srcBuf.readInt32();
		if (VERSION_SetID <= cutVer) {
			this.SetID = srcBuf.readInt32();
		} else {
			this.SetID=(int)0;
		}

		if (VERSION_SetName <= cutVer) {
		int size4SetName = 0;
		// Read the 4-byte length, make sure that many bytes remain, grow the buffer only if it is
		// too small (never beyond 64), then read and validate.
		size4SetName = srcBuf.readInt32();
		if (size4SetName > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		if (size4SetName > this.SetName.length) {
			if (size4SetName > LENGTH_SetName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			this.SetName = new byte[size4SetName];
		}
		// A length of zero or less is rejected here, before index size-1 is used; a negative
		// length also passes the remaining-bytes check, so this is what stops it.
		if (1 > size4SetName) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		srcBuf.readCString(this.SetName, size4SetName);
		// The last byte must be the terminator and there may be no earlier zero: "ab" then 0 with
		// length 3 passes, but 'a', 0, 'b', 0 with length 4 fails because the text measures 1 and
		// 1 + 1 ≠ 4.
		if (0 != this.SetName[size4SetName - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4SetName = TdrTypeUtil.cstrlen(this.SetName) +  1;
		if (size4SetName != realSize4SetName) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		}

		if (VERSION_AppID <= cutVer) {
			this.AppID = srcBuf.readInt32();
		} else {
			this.AppID=(int)0;
		}

		if (VERSION_AppName <= cutVer) {
		int size4AppName = 0;
		size4AppName = srcBuf.readInt32();
		if (size4AppName > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		if (size4AppName > this.AppName.length) {
			if (size4AppName > LENGTH_AppName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			this.AppName = new byte[size4AppName];
		}
		if (1 > size4AppName) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		srcBuf.readCString(this.AppName, size4AppName);
		if (0 != this.AppName[size4AppName - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4AppName = TdrTypeUtil.cstrlen(this.AppName) +  1;
		if (size4AppName != realSize4AppName) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		}

		if (VERSION_ZoneID <= cutVer) {
			this.ZoneID = srcBuf.readInt32();
		} else {
			this.ZoneID=(int)0;
		}

		if (VERSION_ZoneName <= cutVer) {
		int size4ZoneName = 0;
		size4ZoneName = srcBuf.readInt32();
		if (size4ZoneName > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		if (size4ZoneName > this.ZoneName.length) {
			if (size4ZoneName > LENGTH_ZoneName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			this.ZoneName = new byte[size4ZoneName];
		}
		if (1 > size4ZoneName) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		srcBuf.readCString(this.ZoneName, size4ZoneName);
		if (0 != this.ZoneName[size4ZoneName - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4ZoneName = TdrTypeUtil.cstrlen(this.ZoneName) +  1;
		if (size4ZoneName != realSize4ZoneName) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		}

		// The count is validated before any entry is read, so the loop below never runs past 256
		// entries.
		this.TableCount = srcBuf.readInt32();
		if (0 > this.TableCount) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (256 < this.TableCount) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Only reached if the array was replaced by a shorter one; the new 1-byte slots are grown
		// to the exact encoded size per entry below.
		if (this.TableNameList.length < this.TableCount) {
			this.TableNameList = new byte[this.TableCount][];
			for (int TableNameList_i=0;TableNameList_i< this.TableCount;TableNameList_i++) {
				TableNameList[TableNameList_i] = new byte[1];
			}
		}
		for (int TableNameList_i=0;TableNameList_i<this.TableCount;TableNameList_i++) {
		int size4TableNameList = 0;
		size4TableNameList = srcBuf.readInt32();
		if (size4TableNameList > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		// A slot is reallocated only when the encoded length exceeds its size, capped at 32;
		// larger existing slots are reused and bytes after the terminator keep old contents.
		if (size4TableNameList > this.TableNameList[TableNameList_i].length) {
			if (size4TableNameList > LENGTH_TableNameList) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			this.TableNameList[TableNameList_i] = new byte[size4TableNameList];
		}
		if (1 > size4TableNameList) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		srcBuf.readCString(this.TableNameList[TableNameList_i], size4TableNameList);
		if (0 != this.TableNameList[TableNameList_i][size4TableNameList - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4TableNameList = TdrTypeUtil.cstrlen(this.TableNameList[TableNameList_i]) +  1;
		if (size4TableNameList != realSize4TableNameList) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		}

		// Same range rules as TableCount with a limit of 200; this count also drives the id list
		// read further down.
		this.AccessCount = srcBuf.readInt32();
		if (0 > this.AccessCount) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (200 < this.AccessCount) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (this.AccessUrlList.length < this.AccessCount) {
			this.AccessUrlList = new byte[this.AccessCount][];
			for (int AccessUrlList_i=0;AccessUrlList_i< this.AccessCount;AccessUrlList_i++) {
				AccessUrlList[AccessUrlList_i] = new byte[1];
			}
		}
		for (int AccessUrlList_i=0;AccessUrlList_i<this.AccessCount;AccessUrlList_i++) {
		int size4AccessUrlList = 0;
		size4AccessUrlList = srcBuf.readInt32();
		if (size4AccessUrlList > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		if (size4AccessUrlList > this.AccessUrlList[AccessUrlList_i].length) {
			if (size4AccessUrlList > LENGTH_AccessUrlList) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			this.AccessUrlList[AccessUrlList_i] = new byte[size4AccessUrlList];
		}
		if (1 > size4AccessUrlList) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		srcBuf.readCString(this.AccessUrlList[AccessUrlList_i], size4AccessUrlList);
		if (0 != this.AccessUrlList[AccessUrlList_i][size4AccessUrlList - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4AccessUrlList = TdrTypeUtil.cstrlen(this.AccessUrlList[AccessUrlList_i]) +  1;
		if (size4AccessUrlList != realSize4AccessUrlList) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		}

		// Ids are read with the count just taken for URLs, so the stream holds no separate id
		// count.
		if (VERSION_AccessIdList <= cutVer) {
			if (0 > this.AccessCount) {
				throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
			}
			if (200 < this.AccessCount) {
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			if (this.AccessIdList.length < this.AccessCount) {
				this.AccessIdList = new byte[this.AccessCount][];
				for (int AccessIdList_i=0;AccessIdList_i< this.AccessCount;AccessIdList_i++) {
					AccessIdList[AccessIdList_i] = new byte[1];
				}
			}
			for (int AccessIdList_i=0;AccessIdList_i<this.AccessCount;AccessIdList_i++) {
			int size4AccessIdList = 0;
			size4AccessIdList = srcBuf.readInt32();
			if (size4AccessIdList > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}
			if (size4AccessIdList > this.AccessIdList[AccessIdList_i].length) {
				if (size4AccessIdList > LENGTH_AccessIdList) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				this.AccessIdList[AccessIdList_i] = new byte[size4AccessIdList];
			}
			if (1 > size4AccessIdList) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}
			srcBuf.readCString(this.AccessIdList[AccessIdList_i], size4AccessIdList);
			if (0 != this.AccessIdList[AccessIdList_i][size4AccessIdList - 1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
			int realSize4AccessIdList = TdrTypeUtil.cstrlen(this.AccessIdList[AccessIdList_i]) +  1;
			if (size4AccessIdList != realSize4AccessIdList) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
			}

		} else {
			if (0 > this.AccessCount) {
				throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
			}
			if (200 < this.AccessCount) {
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			for (int AccessIdList_i=0;AccessIdList_i<this.AccessCount;AccessIdList_i++) {
				 ;
			}
		}

		// When the layout predates ConfData, the nested record is reset through construct.
		if (VERSION_ConfData <= cutVer) {
			this.ConfData.unpack(srcBuf, cutVer);
		} else {
			this.ConfData.construct();
		}
	}

	@Override
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		this.visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", (int)this.Result);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[SetID]", "%d", (int)this.SetID);
		TdrBufUtil.printString(destBuf, indent, separator, "[SetName]", this.SetName);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[AppID]", "%d", (int)this.AppID);
		TdrBufUtil.printString(destBuf, indent, separator, "[AppName]", this.AppName);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ZoneID]", "%d", (int)this.ZoneID);
		TdrBufUtil.printString(destBuf, indent, separator, "[ZoneName]", this.ZoneName);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[TableCount]", "%d", (int)this.TableCount);
		if (0 > this.TableCount) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (256 < this.TableCount) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for (int TableNameList_i=0;TableNameList_i<this.TableCount;TableNameList_i++) {
			// Each entry is printed with its index, and only entries below the count are shown.
			TdrBufUtil.printString(destBuf, indent, separator, "[TableNameList]", TableNameList_i, this.TableNameList[TableNameList_i]);
		}
		TdrBufUtil.printVariable(destBuf, indent, separator, "[AccessCount]", "%d", (int)this.AccessCount);
		if (0 > this.AccessCount) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (200 < this.AccessCount) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for (int AccessUrlList_i=0;AccessUrlList_i<this.AccessCount;AccessUrlList_i++) {
			TdrBufUtil.printString(destBuf, indent, separator, "[AccessUrlList]", AccessUrlList_i, this.AccessUrlList[AccessUrlList_i]);
		}
		if (0 > this.AccessCount) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (200 < this.AccessCount) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for (int AccessIdList_i=0;AccessIdList_i<this.AccessCount;AccessIdList_i++) {
			TdrBufUtil.printString(destBuf, indent, separator, "[AccessIdList]", AccessIdList_i, this.AccessIdList[AccessIdList_i]);
		}
		// The nested record is printed one level deeper; a negative indent is passed through
		// unchanged.
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ConfData]", true);
		if (0 > indent) {
			this.ConfData.visualize(destBuf, indent, separator);
		} else {
			this.ConfData.visualize(destBuf, indent + 1, separator);
		}
	}

	@Override
	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if ((0 == buffer.length) || (size > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return this.getSizeInfo(srcBuf);
	}

	/**
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so neither form of getSizeInfo returns a size
	 * for this record.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
