/*
 * Serializes a request/response packet header to and from a TDR binary buffer, and renders it as
 * indented text. Fields are written in a fixed order, and each field tagged with a VERSION_
 * constant is written only when the effective cut version is at least that value, so both sides
 * must use the same cutVer. The pack methods leave placeholder length slots and fill them in
 * later, and unpack reads the total length first to check the buffer. After a successful unpack or
 * construct, the object is ready to pack again.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

// 请求和响应数据包
public class TCaplusPkgHead implements TdrCompositeType
{
	public short Magic;			//魔术字,用来标识是否为合法数据包
	public short Version;		//数据包头版本号
	/**
	 * On the wire, pack overwrites this slot (byte offset 4, after the two int16 fields) with the
	 * total packed size of the header, so the value held here is not what gets sent.
	 */
	public int HeadLen;		//数据包头长度
	public int BodyLen;		//数据包体长度
	public long AsynID;		//异步ID
	public int Seq;			//请求标识号
	public int Cmd;			//命令字
	public int SubCmd;		//子命令字
	public int Flags;		//标志位，用于对请求的特殊处理	
	/**
	 * Nested routing block, packed and unpacked in place between Flags and UserBuffLen with the
	 * same cutVer.
	 */
	public TCaplusRouterInfo RouterInfo;
	/**
	 * Number of leading UserBuff bytes that go on the wire; must stay within 0..1024 and within
	 * UserBuff.length, or pack throws.
	 */
	public int UserBuffLen;
	public byte[] UserBuff;		//UserBuff_count: 1024 ; 用户自定义数据
	public int PerfTestLen;		//压力测试统计项目
	public byte[] PerfTest;		//PerfTest_count: 256 ;压测相关
	/**
	 * Nested key set, packed and unpacked after the PerfTest block.
	 */
	public TCaplusKeySet KeyInfo;
	public int TdrMetaVersion;
	public byte ReqBodyCompressType;	//压缩类型
	public byte RespBodyCompressType;	//压缩类型	
	public int Result;				//统一错误码
	/**
	 * Count of leading SplitTableKeyBuff bytes sent; same 1024 limit as UserBuffLen.
	 */
	public int SplitTableKeyBuffLen;
	public byte[] SplitTableKeyBuff;	//SplitTableKeyBuff_count: 1024; 分表字段的key
	public int ReqLen;
	public byte[] UserName;			//UserName_length: 33; 访问权限控制,用户名
	public byte[] PasswordMd5;		//PasswordMd5_length: 128; 访问权限控制,密码的md5
	
	/**
	 * Lowest cut version accepted; pack and unpack throw when cutVer normalizes below this.
	 */
	public static final int BASEVERSION = 1;
	/**
	 * Version used when cutVer is 0 or larger than this; at this version every optional field is
	 * on the wire.
	 */
	public static final int CURRVERSION = 123;
	/**
	 * Each VERSION_ value is the minimum cutVer at which that field is written and read; below it,
	 * unpack sets the field to 0. For example, cutVer 50 keeps Flags (16) and Result (37) but
	 * drops SubCmd (54), PerfTest (79) and everything from 91 up.
	 */
	public static final int VERSION_SubCmd = 54;
	public static final int VERSION_Flags = 16;
	public static final int VERSION_PerfTestLen = 79;
	public static final int VERSION_PerfTest = 79;
	public static final int VERSION_TdrMetaVersion = 5;
	public static final int VERSION_ReqBodyCompressType = 20;
	public static final int VERSION_RespBodyCompressType = 20;
	public static final int VERSION_Result = 37;
	public static final int VERSION_SplitTableKeyBuffLen = 91;
	public static final int VERSION_SplitTableKeyBuff = 91;
	public static final int VERSION_ReqLen = 119;
	public static final int VERSION_UserName = 123;
	public static final int VERSION_PasswordMd5 = 123;

	/**
	 * Array sizes including the terminating NUL, so at most 32 and 127 content bytes.
	 */
	public static final int LENGTH_UserName = 33;
	public static final int LENGTH_PasswordMd5 = 128;
	
	/**
	 * Allocates nested objects and fixed-capacity arrays once so pack and unpack can index them
	 * without null checks.
	 */
	public TCaplusPkgHead()
	{
		RouterInfo = new TCaplusRouterInfo();
		UserBuff = new byte[1024];
		PerfTest = new byte[256];
		KeyInfo = new TCaplusKeySet();
		SplitTableKeyBuff = new byte[1024];
		UserName = new byte[LENGTH_UserName];
		PasswordMd5 = new byte[LENGTH_PasswordMd5];
	}
	
	/**
	 * Resets scalar fields to defaults and recurses into nested objects; byte arrays keep their
	 * contents, and only their length fields go to 0 (UserName and PasswordMd5 have no length
	 * field and are left as they are).
	 */
	public void construct() throws TdrException
	{
		Magic = 30019;
		Version = 0;
		HeadLen = 0;
		BodyLen = 0;
		AsynID = 0;
		Seq = 0;
		Cmd = 0;
		SubCmd = 0;
		Flags = 0;
		RouterInfo.construct();
		UserBuffLen = 0;
		PerfTestLen = 0;
		KeyInfo.construct();
		TdrMetaVersion = 0;
		ReqBodyCompressType = 0;
		RespBodyCompressType = 0;
		Result = 0;
		SplitTableKeyBuffLen = 0;
		ReqLen = 0;
	}

	/**
	 * Fixed upper bound on the packed size, returned without inspecting the fields.
	 */
	public long getMaxNetSize() throws TdrException
	{
		return 11103L;
	}

	/**
	 * Wraps the first size bytes of tlvdata and returns how many bytes were written. It throws for
	 * a null or empty array or when size exceeds its length.
	 */
	public int pack(byte tlvdata[], int size, int cutVer) throws TdrException
	{
		if ((null == tlvdata) || (0 == tlvdata.length) || (size > tlvdata.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(tlvdata, size);

		pack(destBuf, cutVer);
		
		return destBuf.getUsedSize();
	}

	/**
	 * Writes the fields in wire order; the two strings and the overall size use back-patched
	 * length slots.
	 */
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		int metaSizePos = 0;
		int sizePos4UserName = 0;
		int beginPos4UserName = 0;
		int size4UserName = 0;
		int sizePos4PasswordMd5 = 0;
		int beginPos4PasswordMd5 = 0;
		int size4PasswordMd5 = 0;
		int savedBeginPos = 0;
		int sizeInBuf = 0;
		int realSize4UserName = 0;
		int realSize4PasswordMd5 = 0;

		// Treats 0 as "current version" and clamps anything newer down to CURRVERSION.
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Offset 4 from the start is the HeadLen slot, which is patched with the total size at the
		// end.
		metaSizePos = destBuf.getUsedSize() + 4;
		savedBeginPos = destBuf.getUsedSize();

		destBuf.writeInt16(Magic);
		
		destBuf.writeInt16(Version);
		
		destBuf.writeInt32(HeadLen);
		
		destBuf.writeInt32(BodyLen);
		
		destBuf.writeInt64(AsynID);
		
		destBuf.writeInt32(Seq);
		
		destBuf.writeInt32(Cmd);

		if (VERSION_SubCmd <= cutVer)
		{
			destBuf.writeInt32(SubCmd);
		}
		
		if (VERSION_Flags <= cutVer)
		{
			destBuf.writeInt32(Flags);
		}

		RouterInfo.pack(destBuf, cutVer);
		
		// The length goes out before the bounds checks, so a failing check leaves a partially
		// written buffer.
		destBuf.writeInt32(UserBuffLen);
		if (1024 < UserBuffLen)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}		
		if (UserBuff.length < UserBuffLen)
		{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		
		for (int UserBuff_i = 0; UserBuff_i < UserBuffLen; UserBuff_i++)
		{
			destBuf.writeInt8(UserBuff[UserBuff_i]);
		}

		// The length and array versions are equal, so the two fields always appear together.
		if (VERSION_PerfTestLen <= cutVer)
		{
			destBuf.writeInt32(PerfTestLen);
		}
		
		if (VERSION_PerfTest <= cutVer)
		{
			if (256 < PerfTestLen)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}			
			if (PerfTest.length < PerfTestLen)
			{
				throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
			}
			
			for (int PerfTest_i = 0; PerfTest_i < PerfTestLen; PerfTest_i++)
			{
				destBuf.writeInt8(PerfTest[PerfTest_i]);
			}
		}

		KeyInfo.pack(destBuf, cutVer);

		if (VERSION_TdrMetaVersion <= cutVer)
		{
			destBuf.writeInt32(TdrMetaVersion);
		}
		
		if (VERSION_ReqBodyCompressType <= cutVer)
		{
			destBuf.writeInt8(ReqBodyCompressType);
		}

		if (VERSION_RespBodyCompressType <= cutVer)
		{
			destBuf.writeInt8(RespBodyCompressType);
		}

		if (VERSION_Result <= cutVer)
		{
			destBuf.writeInt32(Result);
		}

		if (VERSION_SplitTableKeyBuffLen <= cutVer)
		{
			destBuf.writeInt32(SplitTableKeyBuffLen);
		}
		
		if (VERSION_SplitTableKeyBuff <= cutVer)
		{
			if (1024 < SplitTableKeyBuffLen)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}			
			if (SplitTableKeyBuff.length < SplitTableKeyBuffLen)
			{
				throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
			}
			
			for (int SplitTableKeyBuff_i = 0; SplitTableKeyBuff_i < SplitTableKeyBuffLen; SplitTableKeyBuff_i++)
			{
				destBuf.writeInt8(SplitTableKeyBuff[SplitTableKeyBuff_i]);
			}
		}

		if (VERSION_ReqLen <= cutVer)
		{
			destBuf.writeInt32(ReqLen);
		}
		
		if (VERSION_UserName <= cutVer)
		{
			// Reserves a 4-byte length slot, writes the bytes up to the first NUL plus one
			// terminating 0, then patches the slot; for "abc" the slot receives 4.
			sizePos4UserName = destBuf.getUsedSize();
			destBuf.reserve(4);
		
			beginPos4UserName = destBuf.getUsedSize();
			
			realSize4UserName = TdrTypeUtil.cstrlen(UserName);
			
			// 33 or more content bytes cannot fit with the terminator, and cstrlen returns the
			// full length when no NUL is present.
			if (realSize4UserName >= LENGTH_UserName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
		
			destBuf.writeCString(UserName, realSize4UserName);
			destBuf.writeInt8((byte)0);

			size4UserName = destBuf.getUsedSize() - beginPos4UserName;
			destBuf.writeInt32(size4UserName, sizePos4UserName);
		}
		
		if (VERSION_PasswordMd5 <= cutVer)
		{
			sizePos4PasswordMd5 = destBuf.getUsedSize();
			destBuf.reserve(4);
		
			beginPos4PasswordMd5 = destBuf.getUsedSize();
			
			realSize4PasswordMd5 = TdrTypeUtil.cstrlen(PasswordMd5);
			
			if (realSize4PasswordMd5 >= LENGTH_PasswordMd5) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
		
			destBuf.writeCString(PasswordMd5, realSize4PasswordMd5);
			destBuf.writeInt8((byte)0);

			size4PasswordMd5 = destBuf.getUsedSize() - beginPos4PasswordMd5;
			destBuf.writeInt32(size4PasswordMd5, sizePos4PasswordMd5);
		}

		// Total bytes written by this call, stored at metaSizePos so a reader can check
		// completeness before parsing.
		sizeInBuf = destBuf.getUsedSize() - savedBeginPos;
		destBuf.writeInt32(sizeInBuf, metaSizePos);
	}

	/**
	 * Reads from the first size bytes of tlvdata and returns the number of bytes consumed.
	 */
	public int unpack(byte tlvdata[], int size, int cutVer) throws TdrException
	{
		if ((null == tlvdata) || (0 == tlvdata.length) || (size > tlvdata.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(tlvdata, size);

		unpack(srcBuf, cutVer);

		return srcBuf.getUsedSize();
	}

	/**
	 * Reads fields in the same order and under the same version gates as pack; skipped fields are
	 * zeroed so stale values do not remain.
	 */
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{
		int size4UserName = 0;
		int realSize4UserName = 0;
		int size4PasswordMd5 = 0;
		int realSize4PasswordMd5 = 0;
		int sizeInBuf = 0;

		// Peeks the total size from the HeadLen slot without moving the read position, so the
		// buffer can be rejected early when it holds fewer bytes than the header claims.
		sizeInBuf = srcBuf.readInt32(srcBuf.getUsedSize() + 4);
		
		if (srcBuf.getLeftSize() < sizeInBuf)
		{
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		Magic = srcBuf.readInt16();

		Version = srcBuf.readInt16();			

		// This receives the total size that pack stored in the slot, not the caller's original
		// HeadLen.
		HeadLen = srcBuf.readUInt32();

		BodyLen = srcBuf.readUInt32();
		
		AsynID = srcBuf.readInt64();
			
		Seq = srcBuf.readInt32();

		Cmd = srcBuf.readUInt32();
		
		if (VERSION_SubCmd <= cutVer)
		{
			SubCmd = srcBuf.readUInt32();
		}
		else
		{
			SubCmd = 0;
		}
		
		if (VERSION_Flags <= cutVer)
		{
			Flags = srcBuf.readInt32();			
		}
		else
		{
			Flags = 0;
		}

		RouterInfo.unpack(srcBuf, cutVer);

		UserBuffLen = srcBuf.readUInt32();
		// Rejects counts over 1024 before using them, and grows UserBuff only if it was replaced
		// with a shorter array, so a hostile length cannot force a large allocation.
		if (1024 < UserBuffLen)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}		
		if (UserBuff.length < UserBuffLen)
		{
			UserBuff = new byte[UserBuffLen];
		}

		for (int UserBuff_i = 0; UserBuff_i < UserBuffLen; UserBuff_i++)
		{
			UserBuff[UserBuff_i] = srcBuf.readInt8();
		}

		if (VERSION_PerfTestLen <= cutVer)
		{
			PerfTestLen = srcBuf.readUInt32();
		}
		else
		{
			PerfTestLen = 0;
		}

		if (VERSION_PerfTest <= cutVer)
		{
			if (256 < PerfTestLen)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}			
			if (PerfTest.length < PerfTestLen)
			{
				PerfTest = new byte[PerfTestLen];
			}
			
			for (int PerfTest_i = 0; PerfTest_i < PerfTestLen; PerfTest_i++)
			{
				PerfTest[PerfTest_i] = srcBuf.readInt8();
			}
		}
		else
		{
			if (256 < PerfTestLen)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}			
		}

		KeyInfo.unpack(srcBuf, cutVer);

		if (VERSION_TdrMetaVersion <= cutVer)
		{
			TdrMetaVersion = srcBuf.readInt32();
		}
		else
		{
			TdrMetaVersion = 0;
		}

		if (VERSION_ReqBodyCompressType <= cutVer)
		{
			ReqBodyCompressType = srcBuf.readInt8();
		}
		else
		{
			ReqBodyCompressType = 0;
		}
		
		if (VERSION_RespBodyCompressType <= cutVer)
		{
			RespBodyCompressType = srcBuf.readInt8();
		}
		else
		{
			RespBodyCompressType = 0;
		}

		if (VERSION_Result <= cutVer)
		{
			Result = srcBuf.readInt32();			
		}
		else
		{
			Result = 0;
		}

		if (VERSION_SplitTableKeyBuffLen <= cutVer)
		{
			SplitTableKeyBuffLen = srcBuf.readUInt32();
		}
		else
		{
			SplitTableKeyBuffLen = 0;
		}

		if (VERSION_SplitTableKeyBuff <= cutVer)
		{
			if (1024 < SplitTableKeyBuffLen)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}			
			if (SplitTableKeyBuff.length < SplitTableKeyBuffLen)
			{
				SplitTableKeyBuff = new byte[SplitTableKeyBuffLen];
			}

			for (int SplitTableKeyBuff_i = 0; SplitTableKeyBuff_i < SplitTableKeyBuffLen; SplitTableKeyBuff_i++)
			{
				SplitTableKeyBuff[SplitTableKeyBuff_i] = srcBuf.readInt8();
			}
		}
		else
		{
			if (1024 < SplitTableKeyBuffLen)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}			
		}

		if (VERSION_ReqLen <= cutVer)
		{
			ReqLen = srcBuf.readUInt32();
		}
		else
		{
			ReqLen = 0;
		}
		
		if (VERSION_UserName <= cutVer)
		{
			// Length prefix includes the terminator; it must fit in the remaining buffer and in 33
			// bytes, and must be at least 1 so that index size-1 is valid.
			size4UserName = srcBuf.readInt32();
			if (size4UserName > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}
			
			if (size4UserName > UserName.length) {
				if (size4UserName > LENGTH_UserName) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				
				UserName = new byte[size4UserName];
			}
			
			if (1 > size4UserName)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}			
			
			srcBuf.readCString(UserName, size4UserName);
			// The last byte must be NUL, and cstrlen+1 must equal the prefix, which rejects
			// embedded NULs: "ab\0c\0" has prefix 5 but gives 3.
			if (0 != UserName[size4UserName - 1])
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
			realSize4UserName = TdrTypeUtil.cstrlen(UserName) + 1;
			if (size4UserName != realSize4UserName)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}
		
		if (VERSION_PasswordMd5 <= cutVer)
		{
			// Same checks as UserName, with a limit of 128.
			size4PasswordMd5 = srcBuf.readInt32();
			if (size4PasswordMd5 > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}
			
			if (size4PasswordMd5 > PasswordMd5.length) {
				if (size4PasswordMd5 > LENGTH_PasswordMd5) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				
				PasswordMd5 = new byte[size4PasswordMd5];
			}
			
			if (1 > size4PasswordMd5)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}			
			
			srcBuf.readCString(PasswordMd5, size4PasswordMd5);
			if (0 != PasswordMd5[size4PasswordMd5 - 1])
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
			realSize4PasswordMd5 = TdrTypeUtil.cstrlen(PasswordMd5) + 1;
			if (size4PasswordMd5 != realSize4PasswordMd5)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}
	}

	/**
	 * Convenience wrapper that renders into a fresh buffer and returns the text.
	 */
	public String visualize(int indent, char separator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();

		visualize(destBuf, indent, separator);

		return destBuf.getVisualBuf();
	}

	/**
	 * Prints each field as a labelled line; byte arrays appear as two hex digits per byte followed
	 * by the separator.
	 */
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
	{
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Magic]", "%d", new Object[]{Magic});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[Version]", "%d", new Object[]{Version});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[HeadLen]", "%d", new Object[]{HeadLen});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[BodyLen]", "%d", new Object[]{BodyLen});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[AsynID]", "%d", new Object[]{AsynID});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[Seq]", "%d", new Object[]{Seq});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[Cmd]", "%d", new Object[]{Cmd});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[SubCmd]", "%d", new Object[]{SubCmd});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[Flags]", "%d", new Object[]{Flags});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[RouterInfo]", true);
		// A negative indent is passed through unchanged to nested blocks, while a non-negative one
		// is deepened by one level.
		if (0 > indent)
		{
			RouterInfo.visualize(destBuf, indent, separator);
		}
		else
		{
			RouterInfo.visualize(destBuf, indent + 1, separator);
		}

		TdrBufUtil.printVariable(destBuf, indent, separator, "[UserBuffLen]", "%d", new Object[]{UserBuffLen});
		// Only the counted prefix is printed, with the same limits pack enforces.
		if (1024 < UserBuffLen)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}		
		TdrBufUtil.printArray(destBuf, indent, separator, "[UserBuff]", UserBuffLen);
		for (int UserBuff_i = 0; UserBuff_i < UserBuffLen; UserBuff_i++)
		{
			destBuf.sprintf("%02x", UserBuff[UserBuff_i]);
		}
		
		destBuf.sprintf("%c", separator);

		TdrBufUtil.printVariable(destBuf, indent, separator, "[PerfTestLen]", "%d", new Object[]{PerfTestLen});
		if (256 < PerfTestLen)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}		
		TdrBufUtil.printArray(destBuf, indent, separator, "[PerfTest]", PerfTestLen);
		for (int PerfTest_i = 0; PerfTest_i < PerfTestLen; PerfTest_i++)
		{
			destBuf.sprintf("%02x", PerfTest[PerfTest_i]);
		}
		
		destBuf.sprintf("%c", separator);

		TdrBufUtil.printVariable(destBuf, indent, separator, "[KeyInfo]", true);
		if (0 > indent)
		{
			KeyInfo.visualize(destBuf, indent, separator);
		}
		else
		{
			KeyInfo.visualize(destBuf, indent + 1, separator);
		}

		TdrBufUtil.printVariable(destBuf, indent, separator, "[TdrMetaVersion]", "%d", new Object[]{TdrMetaVersion});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[ReqBodyCompressType]", "%02x", new Object[]{ReqBodyCompressType});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[RespBodyCompressType]", "%02x", new Object[]{RespBodyCompressType});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", new Object[]{Result});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[SplitTableKeyBuffLen]", "%d", new Object[]{SplitTableKeyBuffLen});
		if (1024 < SplitTableKeyBuffLen)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}		
		TdrBufUtil.printArray(destBuf, indent, separator, "[SplitTableKeyBuff]", SplitTableKeyBuffLen);
		for (int SplitTableKeyBuff_i = 0; SplitTableKeyBuff_i < SplitTableKeyBuffLen; SplitTableKeyBuff_i++)
		{
			destBuf.sprintf("%02x", SplitTableKeyBuff[SplitTableKeyBuff_i]);
		}
		
		destBuf.sprintf("%c", separator);

		TdrBufUtil.printVariable(destBuf, indent, separator, "[ReqLen]", "%d", new Object[]{ReqLen});

		TdrBufUtil.printString(destBuf, indent, separator, "[UserName]", UserName);

		TdrBufUtil.printString(destBuf, indent, separator, "[PasswordMd5]", PasswordMd5);
	}

	/**
	 * Reads the packed total size from a raw array without parsing the rest; throws when the array
	 * is empty or shorter than size.
	 */
	public int getSizeInfo(byte tlvdata[], int size) throws TdrException
	{
		int sizeInfo = 0;
		
		if ((0 == tlvdata.length) || (size > tlvdata.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(tlvdata, size);
		
		sizeInfo = getSizeInfo(srcBuf);

		return sizeInfo;
	}

	/**
	 * Returns the int32 at offset 4 from the current position (the total size written by pack),
	 * leaving the read position where it was.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		int sizeInfo = 0;
		
		sizeInfo = srcBuf.readInt32(srcBuf.getUsedSize() + 4);
		return sizeInfo;
	}
}
