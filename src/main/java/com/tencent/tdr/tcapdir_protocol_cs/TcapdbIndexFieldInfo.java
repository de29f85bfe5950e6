/*
 * Encodes and decodes one index field entry: a zero-terminated name of at most 31 bytes plus an
 * int type. On the wire the name is a 4-byte length that counts the terminator, followed by that
 * many bytes, and the type follows as int32. pack backfills the length after writing the string,
 * and unpack checks that the length, the terminator and the string's own length all agree. cutVer
 * 0 or anything above 117 is clamped to 117, and any other value below 117 is rejected.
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
 * <p>Title: Tcapdir协议</p>
 * <p>Description: Tcapdir协议头文件</p>
 */

public class TcapdbIndexFieldInfo implements TdrCompositeType {
    /**
     * Treated as a C-style string: pack sends only the bytes before the first zero, plus one
     * terminator.
     */
    public byte[]           FieldName                 = new byte[32];

    public int              FieldType;


    public static final int BASEVERSION               = 117;

    public static final int CURRVERSION               = 117;

    public static final int LENGTH_FieldName          = 32;


    public TcapdbIndexFieldInfo() {

    }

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

        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }

        // BASEVERSION equals CURRVERSION, so this rejects every cutVer below 117 that was not 0.
        if (CURRVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        int sizePos4FieldName, beginPos4FieldName, size4FieldName;
        // 记下长度字段的位置，写完字符串后再回填长度
        sizePos4FieldName = destBuf.getUsedSize();
        destBuf.reserve(4);
        beginPos4FieldName = destBuf.getUsedSize();
        int realSize4FieldName = TdrTypeUtil.cstrlen(FieldName);
        // The limit leaves room for the terminator inside LENGTH_FieldName, so 31 bytes is the
        // longest name allowed.
        if (realSize4FieldName >= LENGTH_FieldName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
        destBuf.writeCString(FieldName, realSize4FieldName);
        destBuf.writeInt8((byte)0);
        // Example: name "id" writes 'i','d',0, so size is 3 and the whole entry takes 4 + 3 + 4 =
        // 11 bytes with FieldType.
        size4FieldName = destBuf.getUsedSize() - beginPos4FieldName;
        destBuf.writeInt32(size4FieldName, sizePos4FieldName);
        destBuf.writeInt32(FieldType);

    }

    public long getMaxNetSize() throws TdrException {

        long retNetSize = 0L;
        // Worst case is a 4-byte length plus all 32 name bytes, then 4 for FieldType: 40 bytes.
        retNetSize += (4 + LENGTH_FieldName) * 1; /* FieldName */

        retNetSize += 4 * 1; /* FieldType */

        return retNetSize;

    }

    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {

        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

        unpack(srcBuf, cutVer);

        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {

        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }

        if (CURRVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        int size4FieldName = 0;
        size4FieldName = srcBuf.readInt32();
        // The declared length is checked against the bytes left before anything is copied.
        if (size4FieldName > srcBuf.getLeftSize())
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        // The array is reallocated only if it was replaced by one shorter than the incoming
        // length; lengths above 32 are rejected.
        if (size4FieldName > FieldName.length) {
            if (size4FieldName > LENGTH_FieldName)
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            FieldName = new byte[size4FieldName];
        }
        // A zero or negative length fails here, since even an empty name carries its terminator.
        if (1 > size4FieldName)
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        srcBuf.readCString(FieldName, size4FieldName);
        // The last byte must be the terminator and also the first zero: 'i','d',0 with length 3
        // passes, while 'i',0,0 gives cstrlen 1, so 1 + 1 = 2 differs from 3 and is rejected.
        if (0 != FieldName[size4FieldName - 1])
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        int realSize4FieldName = TdrTypeUtil.cstrlen(FieldName) + 1;
        if (size4FieldName != realSize4FieldName)
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        FieldType = srcBuf.readInt32();

    }

    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();

        visualize(destBuf, indent, separator);

        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {

        TdrBufUtil.printString(destBuf,indent,separator,"[FieldName]", FieldName);

        TdrBufUtil.printVariable(destBuf,indent,separator,"[FieldType]", "%d", FieldType);


    }

    public int getSizeInfo(byte[] buffer, int size) throws TdrException {

        if ((0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

        return getSizeInfo(srcBuf);
    }

    /**
     * Always throws, as this type offers no size-info lookup.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {

        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);

    }
        
}
