/*
 * Converts the attributes of one key field (a name, a one-byte Type, a Length, a one-byte
 * DistFactor, a one-byte Index and a description) between its fields and the TDR binary form, and
 * renders them as text. The wire order is Name, Type, Length, DistFactor, Index, Desc. Both
 * strings carry a 4-byte size covering their bytes and a closing zero, while the numbers have no
 * prefix. The byte[] pack and unpack overloads wrap the host array and return the bytes used.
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
 * key字段的的属性
 */
public class KeyFieldItem implements TdrCompositeType {
    /**
     * key字段名字
     */
    public byte[] Name = new byte[32];
    /**
     * key字段类型
     */
    public byte Type;
    /**
     * key字段的长度
     */
    public int Length;
    /**
     * key字段的分散系数
     */
    public byte DistFactor;
    /**
     * key字段的编号
     */
    public byte Index;
    /**
     * key字段的描述
     */
    public byte[] Desc = new byte[512];
    /**
     * With both versions at 1, pack and unpack turn a cutVer of 0 or above 1 into 1 and reject a
     * negative one.
     */
    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 1;
    /**
     * Limits include the closing zero: Name takes up to 31 characters, Desc up to 511.
     */
    public static final int LENGTH_Name = 32;
    public static final int LENGTH_Desc = 512;

    public KeyFieldItem() {
    }

    public void construct() throws TdrException {
    }

    /**
     * Throws TDR_ERR_INVALID_BUFFER_PARAMETER on a null or empty array, or when hostSize is larger
     * than the array; otherwise returns the bytes written from the array's start.
     */
    public int pack(byte[] hostBuffer, int hostSize, int cutVer) throws TdrException {
        if ((null == hostBuffer) || (0 == hostBuffer.length) || (hostSize > hostBuffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(hostBuffer, hostSize);

        pack(destBuf, cutVer);

        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        cutVer = ((0 == cutVer) || (cutVer > CURRVERSION)) ? CURRVERSION : cutVer;
        if (cutVer < BASEVERSION) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }


        // The Name size is stored by patching the reserved slot once the string is out. An empty
        // Name still packs a size of 1 for its closing zero, so the prefix is never 0.
        int sizePos4Name = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4Name = destBuf.getUsedSize();
        int realSize4Name = TdrTypeUtil.cstrlen(Name);
        if(realSize4Name >= LENGTH_Name) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }

        destBuf.writeCString(Name, realSize4Name);
        destBuf.writeInt8((byte) 0);

        int size4Name = destBuf.getUsedSize() - beginPos4Name;
        destBuf.writeInt32(size4Name, sizePos4Name);

        // Type, Length, DistFactor and Index go out raw between the two strings, taking 1 + 4 + 1
        // + 1 bytes.
        destBuf.writeInt8(Type);

        destBuf.writeInt32(Length);

        destBuf.writeInt8(DistFactor);

        destBuf.writeInt8(Index);

        int sizePos4Desc = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4Desc = destBuf.getUsedSize();
        int realSize4Desc = TdrTypeUtil.cstrlen(Desc);
        if(realSize4Desc >= LENGTH_Desc) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }

        destBuf.writeCString(Desc, realSize4Desc);
        destBuf.writeInt8((byte) 0);

        int size4Desc = destBuf.getUsedSize() - beginPos4Desc;
        destBuf.writeInt32(size4Desc, sizePos4Desc);

    }

    /**
     * Sums the largest encoding: 4 + 32 for Name, 1 + 4 + 1 + 1 for the numbers and 4 + 512 for
     * Desc, 559 bytes in all.
     */
    public long getMaxNetSize() throws TdrException {
        long itemSize = 0;
        itemSize += 4;
        itemSize += LENGTH_Name;
        itemSize += 1;
        itemSize += 4;
        itemSize += 1;
        itemSize += 1;
        itemSize += 4;
        itemSize += LENGTH_Desc;
        return itemSize;
    }

    public int unpack(byte[] hostBuffer, int hostSize, int cutVer) throws TdrException {
        if ((null == hostBuffer) || (0 == hostBuffer.length) || (hostSize > hostBuffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(hostBuffer, hostSize);

        unpack(srcBuf, cutVer);

        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {

        cutVer = ((0 == cutVer) || (cutVer > CURRVERSION)) ? CURRVERSION : cutVer;
        if (cutVer < BASEVERSION) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }


        int size4Name = 0;
        size4Name = srcBuf.readInt32();
        // A size larger than the unread input throws before the string is read, so a bad prefix
        // cannot pull bytes past hostSize.
        if(size4Name > srcBuf.getLeftSize()) {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        if(size4Name > Name.length) {
            if(size4Name > LENGTH_Name) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            } else {
                Name = new byte[size4Name];
            }
        }
        // A size below 1 cannot hold the closing zero. The read of Name[size4Name - 1] just after
        // depends on this check.
        if(1 > size4Name) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(Name, size4Name);
        if(0 != Name[size4Name - 1]) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // Equality with cstrlen + 1 means the only zero is the last byte. With size 4 over
        // 'a','b',0,0, cstrlen is 2, so 3 ≠ 4 and the read fails.
        int realSize4Name = TdrTypeUtil.cstrlen(Name) + 1;

        if(size4Name != realSize4Name) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // The four numbers are read in the order pack wrote them; changing the order on either
        // side shifts every later field.
        Type = srcBuf.readInt8();
        Length = srcBuf.readInt32();
        DistFactor = srcBuf.readInt8();
        Index = srcBuf.readInt8();
        int size4Desc = 0;
        size4Desc = srcBuf.readInt32();
        if(size4Desc > srcBuf.getLeftSize()) {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        // Desc gets a fresh array only when its current one is shorter than the incoming size,
        // which may not exceed 512.
        if(size4Desc > Desc.length) {
            if(size4Desc > LENGTH_Desc) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            } else {
                Desc = new byte[size4Desc];
            }
        }
        if(1 > size4Desc) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(Desc, size4Desc);
        if(0 != Desc[size4Desc - 1]) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        int realSize4Desc = TdrTypeUtil.cstrlen(Desc) + 1;

        if(size4Desc != realSize4Desc) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
    }

    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();

        visualize(destBuf, indent, separator);

        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
        TdrBufUtil.printString(destBuf, indent, separator, "[Name]", Name);
        // Type, DistFactor and Index print as two-digit hex, Length as decimal.
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Type]", "%02x", new Object[]{Byte.valueOf(Type)});
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Length]", "%d", new Object[]{Integer.valueOf(Length)});
        TdrBufUtil.printVariable(destBuf, indent, separator, "[DistFactor]", "%02x", new Object[]{Byte.valueOf(DistFactor)});
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Index]", "%02x", new Object[]{Byte.valueOf(Index)});
        TdrBufUtil.printString(destBuf, indent, separator, "[Desc]", Desc);
    }

    public int getSizeInfo(byte[] hostBuffer, int hostSize) throws TdrException {
        if ((0 == hostBuffer.length) || (hostSize > hostBuffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(hostBuffer, hostSize);

        return getSizeInfo(srcBuf);
    }

    /**
     * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO for this type.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
