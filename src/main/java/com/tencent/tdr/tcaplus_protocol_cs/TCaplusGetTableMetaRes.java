/*
 * Serializes the table-metadata response to and from a TDR byte buffer, and renders it as indented
 * text. The response holds four int32 header fields, two zero-terminated strings, two int16
 * partition fields and two counted arrays of nested records. Each array's int32 count precedes its
 * elements. There can be at most 1024 metadata slices and 16384 field records. The constructor
 * pre-creates both arrays at full capacity, construct() resets the scalars and every element, and
 * pack, unpack and visualize all walk the fields in the same fixed order. Pack and unpack share
 * the cutVer rule (0 or above 131 becomes 131, and below 131 is rejected) and pass the adjusted
 * value down to every nested element.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusGetTableMetaRes implements TdrCompositeType {

	// element
	/** 错误信息 */
	public int Result;
	/** 应用号 */
	public int AppID;
	/** 区号 */
	public int ZoneID;
	/** 表格元数据版本号 */
	public int Version;
	/** 表格名称 */
	public byte TableName[] = new byte[LENGTH_TableName];
	/** 表结构MD5 */
	public byte TableMd5[] = new byte[LENGTH_TableMd5];
	/** 分片个数 */
	public short PartitionNum;
	/** 分片序号 */
	public short PartitionIdx;
	/** 元数据分片个数 */
	public int MetaSliceNum;
	/** 元数据分片list */
	public TCaplusTableMetaSlice TableMetaSlices[];
	/** 字段元数据的个数 */
	public int TableFieldNum;
	/** 字段元数据list */
	public TCaplusFieldMeta TableFieldMetas[];

	// constants
	/** 元素基础版本 */
	public static final int BASEVERSION = 131;
	/** 元素当前版本 */
	public static final int CURRVERSION = 131;
	/** 表格名称 字符串最大长度(包括结尾0) */
	public static final int LENGTH_TableName = 32;
	/** 表结构MD5 字符串最大长度(包括结尾0) */
	public static final int LENGTH_TableMd5 = 128;

	// methods
	public TCaplusGetTableMetaRes(TCaplusSharedObjects sharedObjects) {
		{
			// Allocates all 1024 slice objects up front, so pack, unpack and construct can index
			// any slot up to the count limit without null checks.
			this.TableMetaSlices = new TCaplusTableMetaSlice[1024];
			for (int TableMetaSlices_i=0; TableMetaSlices_i < 1024; ++TableMetaSlices_i) {
				this.TableMetaSlices[TableMetaSlices_i] = new TCaplusTableMetaSlice();
			}
		}
		// Likewise pre-creates all 16384 field records. Each response instance therefore carries
		// the full capacity whatever the counts hold.
		TableFieldMetas = new TCaplusFieldMeta[16384];
		for (int TableFieldMetas_i=0; TableFieldMetas_i<16384;++TableFieldMetas_i) {
			this.TableFieldMetas[TableFieldMetas_i] = new TCaplusFieldMeta();
		}

	}

	/**
	 * Zeroes the numeric fields and calls construct on every pre-created element, including
	 * elements beyond the current counts.
	 */
	public void construct() throws TdrException {

		this.Result = 0;
		this.AppID = 0;
		this.ZoneID = 0;
		this.Version = 0;
		this.PartitionNum = 0;
		this.PartitionIdx = 0;
		this.MetaSliceNum = 0;
		{
			for (int TableMetaSlices_i=0; TableMetaSlices_i < 1024; ++TableMetaSlices_i) {
				this.TableMetaSlices[TableMetaSlices_i].construct();
			}
		}
		this.TableFieldNum = 0;
		for (int TableFieldMetas_i=0; TableFieldMetas_i<16384;++TableFieldMetas_i) {
			this.TableFieldMetas[TableFieldMetas_i].construct();
		}
	}

	/**
	 * Rejects a null or empty array or a size larger than the array, then returns the number of
	 * bytes the stream overload wrote.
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
		if (0 == cutVer) {
			cutVer = 131;
		} else if (131 < cutVer) {
			cutVer  = 131;
		}

		if (cutVer < 131) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Result
		destBuf.writeInt32(this.Result);

		// AppID
		destBuf.writeInt32(this.AppID);

		// ZoneID
		destBuf.writeInt32(this.ZoneID);

		// Version
		destBuf.writeInt32(this.Version);

		int sizePos4TableName;
		int beginPos4TableName;
		// TableName
		sizePos4TableName = destBuf.getUsedSize();
		// Reserves the length slot for TableName. It is filled at its saved offset once the string
		// and its terminator have been written.
		destBuf.reserve(4);
		beginPos4TableName = destBuf.getUsedSize();
		int realSize4TableName = TdrTypeUtil.cstrlen(this.TableName);
		// TableName may hold at most 31 bytes before the zero, so that with the terminator it fits
		// in LENGTH_TableName (32).
		if (realSize4TableName >= LENGTH_TableName) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(this.TableName, realSize4TableName);
		destBuf.writeInt8((byte) 0);
		int size4TableName = destBuf.getUsedSize() - beginPos4TableName; // 包括0结尾的字符串长度
		destBuf.writeInt32(size4TableName, sizePos4TableName);

		int sizePos4TableMd5;
		int beginPos4TableMd5;
		// TableMd5
		sizePos4TableMd5 = destBuf.getUsedSize();
		// The same reserve-then-fill pattern is used for TableMd5, whose limit is 128 bytes
		// including the terminator.
		destBuf.reserve(4);
		beginPos4TableMd5 = destBuf.getUsedSize();
		int realSize4TableMd5 = TdrTypeUtil.cstrlen(this.TableMd5);
		if (realSize4TableMd5 >= LENGTH_TableMd5) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(this.TableMd5, realSize4TableMd5);
		destBuf.writeInt8((byte) 0);
		int size4TableMd5 = destBuf.getUsedSize() - beginPos4TableMd5; // 包括0结尾的字符串长度
		destBuf.writeInt32(size4TableMd5, sizePos4TableMd5);

		// PartitionNum
		destBuf.writeInt16(this.PartitionNum);

		// PartitionIdx
		destBuf.writeInt16(this.PartitionIdx);

		// MetaSliceNum

		destBuf.writeInt32(this.MetaSliceNum); // var array referenced

		// The count must lie in 0..1024. The third check fires only if the public array was
		// replaced by one shorter than the count.
		if (0 > this.MetaSliceNum) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		} else if (1024 < this.MetaSliceNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		} else if (this.TableMetaSlices.length < this.MetaSliceNum) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}

		// TableMetaSlices
		{
			// Only the first MetaSliceNum slices are packed, and the rest of the array is ignored.
			for (int TableMetaSlices_i=0; TableMetaSlices_i<this.MetaSliceNum;++TableMetaSlices_i) {
				this.TableMetaSlices[TableMetaSlices_i].pack(destBuf, cutVer);
			}
		}

		// TableFieldNum

		destBuf.writeInt32(this.TableFieldNum); // var array referenced

		// The same range rule applies to the field records, with an upper limit of 16384.
		if (0 > this.TableFieldNum) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		} else if (16384 < this.TableFieldNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		} else if (this.TableFieldMetas.length < this.TableFieldNum) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}

		// TableFieldMetas
		{
			for (int TableFieldMetas_i=0; TableFieldMetas_i<this.TableFieldNum;++TableFieldMetas_i) {
				this.TableFieldMetas[TableFieldMetas_i].pack(destBuf, cutVer);
			}
		}

	}

	public long getMaxNetSize() throws TdrException {

		// A fixed upper bound that does not depend on the current counts or string lengths.
		return 6439108L;
	}

	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	/**
	 * Fields must be read in exactly the order pack writes them, because nothing in the stream
	 * marks field boundaries besides the length and count prefixes.
	 */
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if (0 == cutVer) {
			cutVer = 131;
		} else if (131 < cutVer) {
			cutVer  = 131;
		}

		if (cutVer < 131) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Result
		this.Result = srcBuf.readInt32();
		// AppID
		this.AppID = srcBuf.readInt32();
		// ZoneID
		this.ZoneID = srcBuf.readInt32();
		// Version
		this.Version = srcBuf.readInt32();
		// TableName
		int size4TableName = 0;
		size4TableName = srcBuf.readInt32();
		// The declared TableName length must fit in the remaining bytes, be at least 1, and not
		// exceed 32. It must also end at the first zero byte, for the same reason as the length
		// checks in the request.
		if (size4TableName > srcBuf.getLeftSize()) {
			throw  new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		if (size4TableName > TableName.length) {
			if (size4TableName > LENGTH_TableName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			byte bytes[] = new byte[size4TableName];
			this.TableName = bytes;
		}
		if (1 > size4TableName) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString(TableName, size4TableName);
		if (0 != TableName[size4TableName - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4TableName = TdrTypeUtil.cstrlen(TableName) + 1; // 包括0结尾字符
		if (size4TableName != realSize4TableName) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		// TableMd5
		int size4TableMd5 = 0;
		// TableMd5 is read and checked the same way as TableName, with a limit of 128.
		size4TableMd5 = srcBuf.readInt32();
		if (size4TableMd5 > srcBuf.getLeftSize()) {
			throw  new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		if (size4TableMd5 > TableMd5.length) {
			if (size4TableMd5 > LENGTH_TableMd5) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			byte bytes[] = new byte[size4TableMd5];
			this.TableMd5 = bytes;
		}
		if (1 > size4TableMd5) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString(TableMd5, size4TableMd5);
		if (0 != TableMd5[size4TableMd5 - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4TableMd5 = TdrTypeUtil.cstrlen(TableMd5) + 1; // 包括0结尾字符
		if (size4TableMd5 != realSize4TableMd5) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		// PartitionNum
		this.PartitionNum = srcBuf.readInt16();
		// PartitionIdx
		this.PartitionIdx = srcBuf.readInt16();
		// MetaSliceNum

		this.MetaSliceNum = srcBuf.readInt32(); //var array referenced

		// Negative or over-limit counts are rejected. The array is rebuilt only when its current
		// length is smaller than the count, which never happens with the constructor's 1024-slot
		// array unless it was replaced.
		if (0 > this.MetaSliceNum) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		} else if (1024 < this.MetaSliceNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		} else if (TableMetaSlices.length < this.MetaSliceNum) {
			TableMetaSlices = new TCaplusTableMetaSlice[this.MetaSliceNum];
			for (int TableMetaSlices_i=0; TableMetaSlices_i<this.MetaSliceNum; ++TableMetaSlices_i) {
				TableMetaSlices[TableMetaSlices_i] = new TCaplusTableMetaSlice();
			}
		}


		// TableMetaSlices
		for (int TableMetaSlices_i=0; TableMetaSlices_i<this.MetaSliceNum; ++TableMetaSlices_i) {
			// Slices past MetaSliceNum are not touched, so they keep whatever an earlier unpack or
			// construct left in them.
			this.TableMetaSlices[TableMetaSlices_i].unpack(srcBuf, cutVer);
		}

		// TableFieldNum

		this.TableFieldNum = srcBuf.readInt32(); //var array referenced

		// The field-record count is checked and the array grown the same way as for slices.
		if (0 > this.TableFieldNum) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		} else if (16384 < this.TableFieldNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		} else if (TableFieldMetas.length < this.TableFieldNum) {
			TableFieldMetas = new TCaplusFieldMeta[this.TableFieldNum];
			for (int TableFieldMetas_i=0; TableFieldMetas_i<this.TableFieldNum; ++TableFieldMetas_i) {
				TableFieldMetas[TableFieldMetas_i] = new TCaplusFieldMeta();
			}
		}


		// TableFieldMetas
		for (int TableFieldMetas_i=0; TableFieldMetas_i<this.TableFieldNum; ++TableFieldMetas_i) {
			this.TableFieldMetas[TableFieldMetas_i].unpack(srcBuf, cutVer);
		}
	}

	/**
	 * Builds the text in a fresh TdrVisualBuf and returns it as a String.
	 */
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {

		// Result
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", this.Result);

		// AppID
		TdrBufUtil.printVariable(destBuf, indent, separator, "[AppID]", "%d", this.AppID);

		// ZoneID
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ZoneID]", "%d", this.ZoneID);

		// Version
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Version]", "%d", this.Version);

		// TableName
		TdrBufUtil.printString(destBuf, indent, separator, "[TableName]", this.TableName);

		// TableMd5
		TdrBufUtil.printString(destBuf, indent, separator, "[TableMd5]", this.TableMd5);

		// PartitionNum
		TdrBufUtil.printVariable(destBuf, indent, separator, "[PartitionNum]", "%d", this.PartitionNum);

		// PartitionIdx
		TdrBufUtil.printVariable(destBuf, indent, separator, "[PartitionIdx]", "%d", this.PartitionIdx);
		// MetaSliceNum
		TdrBufUtil.printVariable(destBuf, indent, separator, "[MetaSliceNum]", "%d", this.MetaSliceNum);


		// The range is checked again here, because the counts are public fields that may have been
		// set directly rather than by unpack.
		if (0 > this.MetaSliceNum) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		} else if (1024 < this.MetaSliceNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		{
			for (int TableMetaSlices_i=0; TableMetaSlices_i < this.MetaSliceNum; ++TableMetaSlices_i) {

				// A null slot is skipped without output. Otherwise the index is printed as a
				// header line before the element's own fields.
				if (null != this.TableMetaSlices[TableMetaSlices_i]) {

					TdrBufUtil.printVariable(destBuf, indent, separator, "[TableMetaSlices]", TableMetaSlices_i, true);
					// A negative indent is passed through unchanged, while a non-negative one is
					// deepened by one level for nested output.
					if (0 > indent) {
						this.TableMetaSlices[TableMetaSlices_i].visualize(destBuf, indent, separator);
					} else {
						this.TableMetaSlices[TableMetaSlices_i].visualize(destBuf, indent + 1, separator);
					}
				}
			}
		}
		// TableFieldNum
		TdrBufUtil.printVariable(destBuf, indent, separator, "[TableFieldNum]", "%d", this.TableFieldNum);


		// The field-record count is validated against its 16384 limit before the array is
		// iterated.
		if (0 > this.TableFieldNum) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		} else if (16384 < this.TableFieldNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		for (int TableFieldMetas_i=0; TableFieldMetas_i < this.TableFieldNum; ++TableFieldMetas_i) {

			// Field records follow the same null-skip and indent rules as slices.
			if (null != this.TableFieldMetas[TableFieldMetas_i]) {

				TdrBufUtil.printVariable(destBuf, indent, separator, "[TableFieldMetas]", TableFieldMetas_i, true);
				if (0 > indent) {
					this.TableFieldMetas[TableFieldMetas_i].visualize(destBuf, indent, separator);
				} else {
					this.TableFieldMetas[TableFieldMetas_i].visualize(destBuf, indent + 1, separator);
				}
			}
		}
	}


	/**
	 * Checks the array length and size before wrapping the buffer, then defers to the stream
	 * overload.
	 */
	public int getSizeInfo(byte[] buffer, int size) throws TdrException {

		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	/**
	 * Always throws. No size-info field is defined for this type.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw  new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
