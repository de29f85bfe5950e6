/*
 * Converts one key-field description (a name, a type name and a maximum length) between its fields
 * and the TDR binary form, and renders it as text. The byte[] overloads of pack and unpack check
 * the host array, wrap it in a TdrWriteBuf or TdrReadBuf, call the buffer overloads and return the
 * bytes used. Each string travels as a 4-byte size, then its bytes, then a closing zero. MaxLen
 * follows as a 4-byte integer, so unpack must read in exactly the order pack writes.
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
 * key字段的描述信息
 */
public class KeyField implements TdrCompositeType {
    /**
     * key字段名字
     */
    public byte[] Name = new byte[128];
    /**
     * key字段类型名字
     */
    public byte[] Type = new byte[64];
    /**
     * 最长长度
     */
    public int MaxLen;
    /**
     * Both versions are 1, so pack and unpack treat a cutVer of 0 or above 1 as 1, and a negative
     * cutVer throws TDR_ERR_CUTVER_TOO_SMALL.
     */
    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 1;
    /**
     * Capacities count the closing zero, so Name carries at most 127 characters and Type at most
     * 63.
     */
    public static final int LENGTH_Name = 128;
    public static final int LENGTH_Type = 64;

    public KeyField() {
    }

    public void construct() throws TdrException {
    }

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


        // The size slot is reserved before the string and patched afterwards at sizePos4Name,
        // since the size is only known once the string is written. For Name "id", cstrlen is 2,
        // bytes 'i','d',0 are written and 3 goes in the slot.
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

        int sizePos4Type = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4Type = destBuf.getUsedSize();
        int realSize4Type = TdrTypeUtil.cstrlen(Type);
        if(realSize4Type >= LENGTH_Type) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }

        destBuf.writeCString(Type, realSize4Type);
        destBuf.writeInt8((byte) 0);

        int size4Type = destBuf.getUsedSize() - beginPos4Type;
        destBuf.writeInt32(size4Type, sizePos4Type);

        destBuf.writeInt32(MaxLen);

    }

    /**
     * Two 4-byte sizes, each string at full capacity and 4 bytes of MaxLen give 4+128+4+64+4 = 204
     * bytes. This is an upper bound, since strings are packed at their real length.
     */
    public long getMaxNetSize() throws TdrException {
        long itemSize = 0;
        itemSize += 4;
        itemSize += LENGTH_Name;
        itemSize += 4;
        itemSize += LENGTH_Type;
        itemSize += 4;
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
        // Checking the size against the bytes left stops a corrupt prefix before any string byte
        // is read.
        if(size4Name > srcBuf.getLeftSize()) {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        // A new array, sized exactly to the input, is made only when the current Name array is
        // shorter than the incoming size.
        if(size4Name > Name.length) {
            if(size4Name > LENGTH_Name) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            } else {
                Name = new byte[size4Name];
            }
        }
        if(1 > size4Name) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(Name, size4Name);
        if(0 != Name[size4Name - 1]) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // The prefix must equal cstrlen + 1, which rejects an embedded zero. A size of 3 over
        // 'a',0,0 gives cstrlen 1, so 2 ≠ 3 and TDR_ERR_STR_LEN_CONFLICT is thrown.
        int realSize4Name = TdrTypeUtil.cstrlen(Name) + 1;

        if(size4Name != realSize4Name) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        int size4Type = 0;
        size4Type = srcBuf.readInt32();
        if(size4Type > srcBuf.getLeftSize()) {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        if(size4Type > Type.length) {
            if(size4Type > LENGTH_Type) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            } else {
                Type = new byte[size4Type];
            }
        }
        if(1 > size4Type) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(Type, size4Type);
        if(0 != Type[size4Type - 1]) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        int realSize4Type = TdrTypeUtil.cstrlen(Type) + 1;

        if(size4Type != realSize4Type) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // If an earlier check throws, Name or Type may already hold new bytes while MaxLen keeps
        // its old value.
        MaxLen = srcBuf.readInt32();
    }

    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();

        visualize(destBuf, indent, separator);

        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
        TdrBufUtil.printString(destBuf, indent, separator, "[Name]", Name);
        TdrBufUtil.printString(destBuf, indent, separator, "[Type]", Type);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[MaxLen]", "%d", new Object[]{Integer.valueOf(MaxLen)});
    }

    public int getSizeInfo(byte[] hostBuffer, int hostSize) throws TdrException {
        if ((0 == hostBuffer.length) || (hostSize > hostBuffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(hostBuffer, hostSize);

        return getSizeInfo(srcBuf);
    }

    /**
     * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO; the byte[] overload only adds its buffer checks
     * before calling this.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
