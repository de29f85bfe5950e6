/*
 * Converts a table-creation request between its Java fields and a binary wire form, and renders it
 * as text. The record holds three bounded zero-terminated byte strings, several 32-bit and 8-bit
 * numbers, and two counted arrays of nested key and value items. pack and unpack walk the fields
 * in the same fixed order. Each string is framed by a 4-byte length that includes its terminator,
 * and each array is preceded by its count, with nested items handled by their own pack and unpack.
 * Both directions turn a cutVer of 0, or one above 4, into 4 and reject anything smaller.
 * getSizeInfo always throws.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DynamicAddTableReq implements TdrCompositeType {

	/**
	 * Fixed 32-byte buffer whose content ends at the first zero byte. pack rejects it when
	 * TdrTypeUtil.cstrlen reports 32 or more, which leaves room for at most 31 content bytes plus
	 * the terminator pack appends.
	 */
	public byte[] TableName = new byte[32];
	public int TaskID;
	public int AppID;
	public int ZoneID;
	public int Volume;
	public int AvgKeySize;
	public int AvgValueSize;
	public int ReadLoad;
	public int WriteLoad;
	public byte Compress;
	public byte[] EnginePara = new byte[1024];
	public byte DMRatio;
	public byte[] Memo = new byte[512];
	public int KeyFieldNum;
	/**
	 * The initializer allocates 8 slots and the constructor fills all of them, but only the first
	 * KeyFieldNum entries are packed, unpacked or printed.
	 */
	public KeyFieldItem[] KeyFields = new KeyFieldItem[8];
	public int ValueFieldNum;
	/**
	 * Allocated with 256 slots by the constructor; only the first ValueFieldNum entries are used.
	 */
	public ValueFieldItem[] ValueFields;

	/**
	 * Both equal 4, the only version pack and unpack accept once cutVer has been normalised.
	 */
	public static final int BASEVERSION = 4;
	public static final int CURRVERSION = 4;
	public static final int LENGTH_TableName = 32;
	public static final int LENGTH_EnginePara = 1024;
	public static final int LENGTH_Memo = 512;

	/**
	 * Fills every slot of both arrays with a fresh item, so pack and unpack can call into any
	 * index below the caps without a null check.
	 */
	public DynamicAddTableReq() {
		for (int KeyFields_i = 0; KeyFields_i < 8; KeyFields_i++) {
			KeyFields[KeyFields_i] = new KeyFieldItem();
		}
		ValueFields = new ValueFieldItem[256];
		for (int ValueFields_i = 0; ValueFields_i < 256; ValueFields_i++) {
			ValueFields[ValueFields_i] = new ValueFieldItem();
		}
	}

	/**
	 * Does nothing; defaults come from the field initializers and the constructor.
	 */
	public void construct() throws TdrException {

	}

	/**
	 * Wraps the first size bytes of buffer in a write buffer and returns how many bytes the record
	 * occupied. size may not exceed buffer.length.
	 */
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// cutVer 0 means the current version. After these two checks cutVer is always 4, and that
		// value is passed to every nested item.
		if (0 == cutVer || 4 < cutVer) {
			cutVer = 4;
		}
		if (4 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}


		// Reserves a 4-byte length slot and fills it in after the string is written. For TableName
		// "abc", 3 bytes plus the terminator give 4, so the slot holds 4 and the field takes 8
		// bytes on the wire.
		int sizePos4TableName = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4TableName = destBuf.getUsedSize();

		{
			int realSize4TableName = TdrTypeUtil.cstrlen(TableName);
			if (realSize4TableName >= 32) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(TableName, realSize4TableName);
			// The terminator is counted in the stored length; unpack requires the last byte to be
			// zero.
			destBuf.writeInt8((byte) 0);
		}

		int size4TableName = destBuf.getUsedSize() - beginPos4TableName;
		destBuf.writeInt32(size4TableName, sizePos4TableName);

		destBuf.writeInt32(TaskID);
		destBuf.writeInt32(AppID);
		destBuf.writeInt32(ZoneID);
		destBuf.writeInt32(Volume);
		destBuf.writeInt32(AvgKeySize);
		destBuf.writeInt32(AvgValueSize);
		destBuf.writeInt32(ReadLoad);
		destBuf.writeInt32(WriteLoad);
		destBuf.writeInt8(Compress);

		int sizePos4EnginePara = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4EnginePara = destBuf.getUsedSize();

		{
			int realSize4EnginePara = TdrTypeUtil.cstrlen(EnginePara);
			if (realSize4EnginePara >= 1024) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(EnginePara, realSize4EnginePara);
			destBuf.writeInt8((byte) 0);
		}

		int size4EnginePara = destBuf.getUsedSize() - beginPos4EnginePara;
		destBuf.writeInt32(size4EnginePara, sizePos4EnginePara);

		destBuf.writeInt8(DMRatio);

		int sizePos4Memo = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4Memo = destBuf.getUsedSize();

		{
			int realSize4Memo = TdrTypeUtil.cstrlen(Memo);
			if (realSize4Memo >= 512) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(Memo, realSize4Memo);
			destBuf.writeInt8((byte) 0);
		}

		int size4Memo = destBuf.getUsedSize() - beginPos4Memo;
		destBuf.writeInt32(size4Memo, sizePos4Memo);


		// The count is written before the items. It must not exceed the 8-slot cap, and a count of
		// zero packs only the count itself.
		destBuf.writeInt32(KeyFieldNum);
		if (8 < KeyFieldNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Guards against a caller having assigned an array shorter than the count; otherwise the
		// loop below would index past its end.
		if (KeyFields.length < KeyFieldNum) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (int KeyFields_i = 0; KeyFields_i < KeyFieldNum; KeyFields_i++) {
			KeyFields[KeyFields_i].pack(destBuf, cutVer);
		}

		// Same framing as the key items, with a cap of 256.
		destBuf.writeInt32(ValueFieldNum);
		if (256 < ValueFieldNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (ValueFields.length < ValueFieldNum) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (int ValueFields_i = 0; ValueFields_i < ValueFieldNum; ValueFields_i++) {
			ValueFields[ValueFields_i].pack(destBuf, cutVer);
		}

	}

	/**
	 * Returns a fixed constant instead of measuring the current field contents.
	 */
	public long getMaxNetSize() throws TdrException {
		return 166094L;
	}

	/**
	 * Reads from the first size bytes of buffer and returns how many bytes the record consumed.
	 */
	public int unpack(byte[] buffer, int size, int cutVer)
			throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if (0 == cutVer || 4 < cutVer) {
			cutVer = 4;
		}
		if (4 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}



		int size4TableName = 0;

		{
			// The prefix is the string length including the terminator. It is checked against the
			// bytes still unread before anything is copied.
			size4TableName = srcBuf.readInt32();
			if (size4TableName > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}

			// The array is replaced only when the prefix exceeds its current length. A shorter
			// string reuses the existing array, so bytes from an earlier value can remain after
			// the new terminator.
			if (size4TableName > TableName.length) {
				if (size4TableName > 32) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				TableName = new byte[size4TableName];
			}

			// A length below 1 is rejected, since the terminator alone needs one byte and the next
			// check reads index size4TableName - 1.
			if (1 > size4TableName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}

			srcBuf.readCString(TableName, size4TableName);
			if (0 != TableName[size4TableName - 1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}

			// An embedded zero makes the content shorter than the prefix. For prefix 4 with bytes
			// "ab\0\0", cstrlen gives 2, so 3 is compared with 4 and the read fails.
			int realSize4TableName = TdrTypeUtil.cstrlen(TableName) + 1;
			if (size4TableName != realSize4TableName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}

		TaskID = srcBuf.readInt32();
		AppID = srcBuf.readInt32();
		ZoneID = srcBuf.readInt32();
		Volume = srcBuf.readInt32();
		AvgKeySize = srcBuf.readInt32();
		AvgValueSize = srcBuf.readInt32();
		ReadLoad = srcBuf.readInt32();
		WriteLoad = srcBuf.readInt32();
		Compress = srcBuf.readInt8();

		int size4EnginePara = 0;

		{
			// Read under the same rules as TableName, with a cap of 1024.
			size4EnginePara = srcBuf.readInt32();
			if (size4EnginePara > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}

			if (size4EnginePara > EnginePara.length) {
				if (size4EnginePara > 1024) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				EnginePara = new byte[size4EnginePara];
			}

			if (1 > size4EnginePara) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}

			srcBuf.readCString(EnginePara, size4EnginePara);
			if (0 != EnginePara[size4EnginePara - 1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}

			int realSize4EnginePara = TdrTypeUtil.cstrlen(EnginePara) + 1;
			if (size4EnginePara != realSize4EnginePara) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}

		DMRatio = srcBuf.readInt8();

		int size4Memo = 0;

		{
			// Read under the same rules as TableName, with a cap of 512.
			size4Memo = srcBuf.readInt32();
			if (size4Memo > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}

			if (size4Memo > Memo.length) {
				if (size4Memo > 512) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				Memo = new byte[size4Memo];
			}

			if (1 > size4Memo) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}

			srcBuf.readCString(Memo, size4Memo);
			if (0 != Memo[size4Memo - 1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}

			int realSize4Memo = TdrTypeUtil.cstrlen(Memo) + 1;
			if (size4Memo != realSize4Memo) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}

		// The count is capped at 8. The array grows to exactly KeyFieldNum fresh items only when
		// it is too short; otherwise existing items are reused and overwritten by their own
		// unpack.
		KeyFieldNum = srcBuf.readInt32();
		if (8 < KeyFieldNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (KeyFields.length < KeyFieldNum) {
			KeyFields = new KeyFieldItem[KeyFieldNum];
			for (int KeyFields_i = 0; KeyFields_i < KeyFieldNum; KeyFields_i++) {
				KeyFields[KeyFields_i] = new KeyFieldItem();
			}
		}
		for (int KeyFields_i = 0; KeyFields_i < KeyFieldNum; KeyFields_i++) {
			KeyFields[KeyFields_i].unpack(srcBuf, cutVer);
		}
		// Same handling as the key items, with a cap of 256.
		ValueFieldNum = srcBuf.readInt32();
		if (256 < ValueFieldNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (ValueFields.length < ValueFieldNum) {
			ValueFields = new ValueFieldItem[ValueFieldNum];
			for (int ValueFields_i = 0; ValueFields_i < ValueFieldNum; ValueFields_i++) {
				ValueFields[ValueFields_i] = new ValueFieldItem();
			}
		}
		for (int ValueFields_i = 0; ValueFields_i < ValueFieldNum; ValueFields_i++) {
			ValueFields[ValueFields_i].unpack(srcBuf, cutVer);
		}
	}

	/**
	 * Returns the printed form of the whole record as one string.
	 */
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator)
			throws TdrException {
		TdrBufUtil.printString(destBuf, indent, separator, "[TableName]",
				TableName);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[TaskID]",
				"%d", new Object[] { TaskID });
		TdrBufUtil.printVariable(destBuf, indent, separator, "[AppID]",
				"%d", new Object[] { AppID });
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ZoneID]",
				"%d", new Object[] { ZoneID });
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Volume]",
				"%d", new Object[] { Volume });
		TdrBufUtil.printVariable(destBuf, indent, separator, "[AvgKeySize]",
				"%d", new Object[] { AvgKeySize });
		TdrBufUtil.printVariable(destBuf, indent, separator, "[AvgValueSize]",
				"%d", new Object[] { AvgValueSize });
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ReadLoad]",
				"%d", new Object[] { ReadLoad });
		TdrBufUtil.printVariable(destBuf, indent, separator, "[WriteLoad]",
				"%d", new Object[] { WriteLoad });
		// Byte-sized fields are printed as two-digit hex rather than decimal.
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Compress]",
				"%02x", new Object[] { Compress });
		TdrBufUtil.printString(destBuf, indent, separator, "[EnginePara]",
				EnginePara);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[DMRatio]",
				"%02x", new Object[] { DMRatio });
		TdrBufUtil.printString(destBuf, indent, separator, "[Memo]", Memo);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[KeyFieldNum]",
				"%d", new Object[] { KeyFieldNum });
		// The count line is emitted before this check, so output for a count above 8 already
		// includes that line when the exception is raised.
		if (8 < KeyFieldNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for (int KeyFields_i = 0; KeyFields_i < KeyFieldNum; KeyFields_i++) {
			if (null != KeyFields[KeyFields_i]) {
				TdrBufUtil.printVariable(destBuf, indent, separator,
						"[KeyFields]", KeyFields_i, true);
				// A negative indent is passed to nested items unchanged; otherwise each nested
				// item is printed one level deeper.
				if (0 > indent) {
					KeyFields[KeyFields_i].visualize(destBuf, indent,
							separator);
				} else {
					KeyFields[KeyFields_i].visualize(destBuf, indent + 1,
							separator);
				}
			}
		}
		TdrBufUtil.printVariable(destBuf, indent, separator,
				"[ValueFieldNum]", "%d", new Object[] { ValueFieldNum });
		if (256 < ValueFieldNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for (int ValueFields_i = 0; ValueFields_i < ValueFieldNum; ValueFields_i++) {
			// Null slots are skipped, so an array a caller has partly cleared still prints its
			// remaining items.
			if (null != ValueFields[ValueFields_i]) {
				TdrBufUtil.printVariable(destBuf, indent, separator,
						"[ValueFields]", ValueFields_i, true);
				if (0 > indent) {
					ValueFields[ValueFields_i].visualize(destBuf, indent,
							separator);
				} else {
					ValueFields[ValueFields_i].visualize(destBuf,
							indent + 1, separator);
				}
			}
		}
	}

	/**
	 * Wraps the bytes in a read buffer and delegates to the overload below, which throws.
	 */
	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	/**
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so this record cannot report its size from a
	 * buffer prefix.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
