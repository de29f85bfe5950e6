/*
 * Converts a request record of one int and five zero-terminated byte strings to and from the TDR
 * binary format, and renders it as indented text. Each string goes on the wire as a 4-byte length,
 * then its bytes, then one zero byte; the length counts that zero. The version argument cutVer
 * becomes CURRVERSION when it is 0 or too large, and it decides which of the later strings are
 * present. The fields carry no tags, so a reader must pass the same cutVer the writer used. The
 * array-based pack and unpack wrap the caller's bytes in a buffer, delegate to the buffer-based
 * overloads and return the bytes used.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ReqGetTablesAndAccess implements TdrCompositeType{

	public int ZoneID;
	/**
	 * Byte arrays holding C-style strings whose content ends at the first zero byte; unpack
	 * replaces an array only when an incoming length exceeds the array's current length.
	 */
	public byte[] Signature;
	public byte[] Version;
	public byte[] IdentityId;
	public byte[] UserName;
	public byte[] PasswordMd5;
	/**
	 * A cutVer below BASEVERSION is rejected; a cutVer of 0 or above CURRVERSION is treated as
	 * CURRVERSION.
	 */
	public static final int BASEVERSION = 3;
	public static final int CURRVERSION = 121;
	/**
	 * Lowest cutVer at which each field is packed or unpacked; with cutVer 100, IdentityId is
	 * present but UserName and PasswordMd5 are not.
	 */
	public static final int VERSION_IdentityId = 85;
	public static final int VERSION_UserName = 121;
	public static final int VERSION_PasswordMd5 = 121;
	/**
	 * Capacities include the terminator, so the longest accepted string is one byte shorter, for
	 * example 32 bytes for UserName.
	 */
	public static final int LENGTH_Signature = 1024;
	public static final int LENGTH_Version = 128;
	public static final int LENGTH_IdentityId = 128;
	public static final int LENGTH_UserName = 33;
	public static final int LENGTH_PasswordMd5 = 128;

	/**
	 * Allocates every string at full capacity with all bytes zero, so each starts empty and packs
	 * with length prefix 1.
	 */
	public ReqGetTablesAndAccess() {
		Signature = new byte[LENGTH_Signature];
		Version = new byte[LENGTH_Version];
		IdentityId = new byte[LENGTH_IdentityId];
		UserName = new byte[LENGTH_UserName];
		PasswordMd5 = new byte[LENGTH_PasswordMd5];
	}

	@Override
	public void construct() throws TdrException{
	}

	/**
	 * Rejects a null or empty array or a size beyond its length, then packs and returns how many
	 * bytes were written.
	 */
	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
           if (null == buffer || 0 == buffer.length || size > buffer.length)
            {
                throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
            }

            TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

            pack(destBuf, cutVer);

            return destBuf.getUsedSize();
	}

	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
           // Normalizes the version: 0 means the latest, and anything newer than this type knows
           // is capped to it.
           if (0 == cutVer || CURRVERSION < cutVer)
            {
                cutVer = CURRVERSION;
            }

            if (BASEVERSION > cutVer)
            {
                throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
            }

            /* 元素ZoneID */
            destBuf.writeInt32(ZoneID);

            /* 元素Signature */
            int sizePos4Signature = destBuf.getUsedSize();
            destBuf.reserve(4); /* 预留4字节存放成员大小 */
            int beginPos4Signature = destBuf.getUsedSize();
            // cstrlen counts the bytes before the first zero; a string that fills the whole array
            // leaves no room for the terminator and is refused.
            int realSize4Signature = TdrTypeUtil.cstrlen(Signature);
            if (realSize4Signature >= LENGTH_Signature)
            {
		        throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(Signature,realSize4Signature);
		// Explicit terminator, so the length prefix equals strlen + 1; "abc" gives prefix 4 and 8
		// bytes in total for the field.
		destBuf.writeInt8((byte)0);

            /*打包4字节长度*/
            int size4Signature = destBuf.getUsedSize() - beginPos4Signature;
            // Back-fills the reserved slot at its recorded offset now that the size is known; the
            // offsets come from getUsedSize, so the order reserve, write, patch must stay.
            destBuf.writeInt32(size4Signature, sizePos4Signature);

            /* 元素Version */
            int sizePos4Version = destBuf.getUsedSize();
            destBuf.reserve(4); /* 预留4字节存放成员大小 */
            int beginPos4Version = destBuf.getUsedSize();
            int realSize4Version = TdrTypeUtil.cstrlen(Version);
            if (realSize4Version >= LENGTH_Version)
            {
		        throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(Version,realSize4Version);
		destBuf.writeInt8((byte)0);

            /*打包4字节长度*/
            int size4Version = destBuf.getUsedSize() - beginPos4Version;
            destBuf.writeInt32(size4Version, sizePos4Version);

            // Version-gated fields are appended only at or above their version, so a message
            // packed with a lower cutVer simply ends earlier.
            if (VERSION_IdentityId <= cutVer)
            {
            /* 元素IdentityId */
            int sizePos4IdentityId = destBuf.getUsedSize();
            destBuf.reserve(4); /* 预留4字节存放成员大小 */
            int beginPos4IdentityId = destBuf.getUsedSize();
            int realSize4IdentityId = TdrTypeUtil.cstrlen(IdentityId);
            if (realSize4IdentityId >= LENGTH_IdentityId)
            {
		        throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(IdentityId,realSize4IdentityId);
		destBuf.writeInt8((byte)0);

            /*打包4字节长度*/
            int size4IdentityId = destBuf.getUsedSize() - beginPos4IdentityId;
            destBuf.writeInt32(size4IdentityId, sizePos4IdentityId);
            }

            // UserName and PasswordMd5 share version 121, so they are either both present or both
            // absent.
            if (VERSION_UserName <= cutVer)
            {
            /* 元素UserName */
            int sizePos4UserName = destBuf.getUsedSize();
            destBuf.reserve(4); /* 预留4字节存放成员大小 */
            int beginPos4UserName = destBuf.getUsedSize();
            int realSize4UserName = TdrTypeUtil.cstrlen(UserName);
            if (realSize4UserName >= LENGTH_UserName)
            {
		        throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(UserName,realSize4UserName);
		destBuf.writeInt8((byte)0);

            /*打包4字节长度*/
            int size4UserName = destBuf.getUsedSize() - beginPos4UserName;
            destBuf.writeInt32(size4UserName, sizePos4UserName);
            }

            if (VERSION_PasswordMd5 <= cutVer)
            {
            /* 元素PasswordMd5 */
            int sizePos4PasswordMd5 = destBuf.getUsedSize();
            destBuf.reserve(4); /* 预留4字节存放成员大小 */
            int beginPos4PasswordMd5 = destBuf.getUsedSize();
            int realSize4PasswordMd5 = TdrTypeUtil.cstrlen(PasswordMd5);
            if (realSize4PasswordMd5 >= LENGTH_PasswordMd5)
            {
		        throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(PasswordMd5,realSize4PasswordMd5);
		destBuf.writeInt8((byte)0);

            /*打包4字节长度*/
            int size4PasswordMd5 = destBuf.getUsedSize() - beginPos4PasswordMd5;
            destBuf.writeInt32(size4PasswordMd5, sizePos4PasswordMd5);
            }
	}

	@Override
	public long getMaxNetSize() throws TdrException {
            // Worst case is 4 for ZoneID plus, for each string, 4 for its prefix and its full
            // capacity: 4 + 1028 + 132 + 132 + 37 + 132 = 1465.
            return  1465;
	}

	/**
	 * Same buffer checks as pack; returns the number of bytes consumed, which marks where any data
	 * following this record begins.
	 */
	@Override
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
           if (null == buffer || 0 == buffer.length || size > buffer.length)
            {
                throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
            }

            TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

            unpack(srcBuf, cutVer);

            return srcBuf.getUsedSize();
	}

	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
           if (0 == cutVer || CURRVERSION < cutVer)
            {
                cutVer = CURRVERSION;
            }

            if (BASEVERSION > cutVer)
            {
                throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
            }

            /* 元素ZoneID */
            ZoneID = srcBuf.readInt32();

            /* 元素Signature */
            int size4Signature = 0;
            // The prefix is checked against the remaining bytes before any string read, so a
            // truncated buffer fails with a short-buffer error.
            size4Signature = srcBuf.readInt32();
            if (size4Signature > srcBuf.getLeftSize())
            {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            else if (size4Signature > Signature.length)
            {
                // An array may be grown only up to the declared capacity; larger prefixes are
                // refused.
                if(size4Signature > LENGTH_Signature)
                {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }
                else
                {
                    Signature = new byte[size4Signature];
                }
            }

            // Zero or negative prefixes pass the earlier comparisons and are refused here, since
            // even the empty string carries its one terminator byte.
            if (1 > size4Signature)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }

            srcBuf.readCString(Signature, size4Signature);
            // The last received byte must be the terminator.
            if (0 != Signature[size4Signature-1])
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            // Requires the first zero to be that last byte, which rejects embedded zeros:
            // "ab\0c\0" has size 5, but cstrlen gives 2, so 3 is a conflict. Old bytes beyond size
            // in a reused array lie after the terminator.
            int realSize4Signature = TdrTypeUtil.cstrlen(Signature) + 1;
            if (size4Signature != realSize4Signature)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }

            /* 元素Version */
            int size4Version = 0;
            size4Version = srcBuf.readInt32();
            if (size4Version > srcBuf.getLeftSize())
            {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            else if (size4Version > Version.length)
            {
                if(size4Version > LENGTH_Version)
                {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }
                else
                {
                    Version = new byte[size4Version];
                }
            }

            if (1 > size4Version)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }

            srcBuf.readCString(Version, size4Version);
            if (0 != Version[size4Version-1])
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int realSize4Version = TdrTypeUtil.cstrlen(Version) + 1;
            if (size4Version != realSize4Version)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }

            // Must mirror the packing conditions exactly; with a different cutVer, the later
            // length prefixes would be read from the wrong bytes.
            if (VERSION_IdentityId <= cutVer)
            {
            /* 元素IdentityId */
            int size4IdentityId = 0;
            size4IdentityId = srcBuf.readInt32();
            if (size4IdentityId > srcBuf.getLeftSize())
            {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            else if (size4IdentityId > IdentityId.length)
            {
                if(size4IdentityId > LENGTH_IdentityId)
                {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }
                else
                {
                    IdentityId = new byte[size4IdentityId];
                }
            }

            if (1 > size4IdentityId)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }

            srcBuf.readCString(IdentityId, size4IdentityId);
            if (0 != IdentityId[size4IdentityId-1])
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int realSize4IdentityId = TdrTypeUtil.cstrlen(IdentityId) + 1;
            if (size4IdentityId != realSize4IdentityId)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            }

            if (VERSION_UserName <= cutVer)
            {
            /* 元素UserName */
            int size4UserName = 0;
            size4UserName = srcBuf.readInt32();
            if (size4UserName > srcBuf.getLeftSize())
            {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            else if (size4UserName > UserName.length)
            {
                if(size4UserName > LENGTH_UserName)
                {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }
                else
                {
                    UserName = new byte[size4UserName];
                }
            }

            if (1 > size4UserName)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }

            srcBuf.readCString(UserName, size4UserName);
            if (0 != UserName[size4UserName-1])
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int realSize4UserName = TdrTypeUtil.cstrlen(UserName) + 1;
            if (size4UserName != realSize4UserName)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            }

            if (VERSION_PasswordMd5 <= cutVer)
            {
            /* 元素PasswordMd5 */
            int size4PasswordMd5 = 0;
            size4PasswordMd5 = srcBuf.readInt32();
            if (size4PasswordMd5 > srcBuf.getLeftSize())
            {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            else if (size4PasswordMd5 > PasswordMd5.length)
            {
                if(size4PasswordMd5 > LENGTH_PasswordMd5)
                {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }
                else
                {
                    PasswordMd5 = new byte[size4PasswordMd5];
                }
            }

            if (1 > size4PasswordMd5)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }

            srcBuf.readCString(PasswordMd5, size4PasswordMd5);
            if (0 != PasswordMd5[size4PasswordMd5-1])
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int realSize4PasswordMd5 = TdrTypeUtil.cstrlen(PasswordMd5) + 1;
            if (size4PasswordMd5 != realSize4PasswordMd5)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            }
        }

	@Override
	public String visualize(int indent, char separator) throws TdrException {
            TdrVisualBuf destBuf = new TdrVisualBuf();

            visualize(destBuf, indent, separator);

            return destBuf.getVisualBuf();
	}

	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
            /* 元素ZoneID */
            //// 基础类型成员的可视化
            TdrBufUtil.printVariable(destBuf, indent, separator, "[ZoneID]", "%d", ZoneID);

            /* 元素Signature */
            //// 字符串成员的可视化
            TdrBufUtil.printString(destBuf, indent, separator, "[Signature]", Signature);

            /* 元素Version */
            //// 字符串成员的可视化
            TdrBufUtil.printString(destBuf, indent, separator, "[Version]", Version);

            /* 元素IdentityId */
            //// 字符串成员的可视化
            TdrBufUtil.printString(destBuf, indent, separator, "[IdentityId]", IdentityId);

            /* 元素UserName */
            //// 字符串成员的可视化
            TdrBufUtil.printString(destBuf, indent, separator, "[UserName]", UserName);

            /* 元素PasswordMd5 */
            //// 字符串成员的可视化
            TdrBufUtil.printString(destBuf, indent, separator, "[PasswordMd5]", PasswordMd5);

	}

	/**
	 * Wraps the bytes and delegates to the overload below, which always throws, so this method
	 * never returns a value.
	 */
	@Override
	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
           if (0 == buffer.length || size > buffer.length)
            {
                throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
            }

            TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

            return getSizeInfo(srcBuf);
	}

	/**
	 * This type defines no size-info field, so this always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
            throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
