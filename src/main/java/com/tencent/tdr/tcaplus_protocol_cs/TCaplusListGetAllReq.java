/*
 * Holds the fields of a list get-all request and converts them to and from the TDR binary form,
 * plus a text dump. Both pack and unpack first clamp cutVer: 0 or anything above 128 becomes 128,
 * and anything below 1 throws. They then handle fields in a fixed order: three scalars, then
 * ElementValueNames, then Condition, ValueInfo and HasSqlValueInfo, each only when cutVer reaches
 * that field's VERSION_ constant. Unpack gives the fields a lower version leaves out the same
 * values construct assigns. The byte[] overloads check the array, wrap it in a buffer, delegate,
 * and return the bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListGetAllReq implements TdrCompositeType {
    public byte AllowMultiResponses;
    public int ElementNum;
    public int StartSubscript;
    public TCaplusNameSet ElementValueNames;
    /**
     * A zero-terminated byte string; construct leaves it untouched, pack sends the bytes up to the
     * first zero, and unpack may replace the array with a larger one of at most LENGTH_Condition
     * bytes.
     */
    public byte [] Condition;
    public TCaplusValueSet_ ValueInfo;
    public byte HasSqlValueInfo;

    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 128;

    public static final int VERSION_Condition = 125;
    public static final int VERSION_ValueInfo = 128;
    public static final int VERSION_HasSqlValueInfo = 128;
    public static final int LENGTH_Condition = (1024);

    /**
     * ValueInfo is taken from sharedObjects rather than allocated here, so construct and unpack
     * act on whatever object getValueSet returned. Condition starts as a zeroed 1024-byte array,
     * which packs as an empty string.
     */
    public TCaplusListGetAllReq(TCaplusSharedObjects sharedObjects)
    {
        ElementValueNames = new TCaplusNameSet();
        Condition = new byte[1024];
        ValueInfo = sharedObjects.getValueSet();
    }

    public void construct() throws TdrException {
        AllowMultiResponses = 0;
        // ElementNum defaults to -1 rather than 0, and pack writes the value as is.
        ElementNum = -1;
        StartSubscript = 0;
        ElementValueNames.construct();
        // Here we do not construct Condition.
        // User can manually do this if needed.

        ValueInfo.construct();
        HasSqlValueInfo = 0;

    }

    public int pack(byte[] buffer, int size,  int cutVer ) throws TdrException {
        if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {
        // For example, cutVer 200 becomes 128, while cutVer 126 keeps Condition but drops
        // ValueInfo and HasSqlValueInfo on both the write and the read side.
        if ((0 == cutVer) || (CURRVERSION < cutVer)) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        destBuf.writeInt8(AllowMultiResponses);
        destBuf.writeInt32(ElementNum);
        destBuf.writeInt32(StartSubscript);
        ElementValueNames.pack(destBuf, cutVer);

        if( VERSION_Condition <= cutVer) {

            // Condition is length-prefixed: four bytes are reserved first and back-filled once the
            // string length is known. For Condition "ab", cstrlen gives 2, so two bytes plus the
            // zero terminator are written and 3 goes into the reserved slot.
            int sizePos4Condition = destBuf.getUsedSize();
            destBuf.reserve(4);

            int beginPos4Condition = destBuf.getUsedSize();

            int realSize4Condition = TdrTypeUtil.cstrlen(Condition);
            // A string of 1024 or more bytes before its first zero is rejected, so the packed size
            // including the terminator never exceeds LENGTH_Condition.
            if(realSize4Condition >= LENGTH_Condition) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(Condition, realSize4Condition);
            destBuf.writeInt8((byte)0);

            int size4Condition = destBuf.getUsedSize() - beginPos4Condition;

            destBuf.writeInt32(size4Condition, sizePos4Condition);
        }

        if( VERSION_ValueInfo <= cutVer) {

            ValueInfo.pack(destBuf, cutVer);

        }

        if( VERSION_HasSqlValueInfo <= cutVer) {

            destBuf.writeInt8(HasSqlValueInfo);

        }

    }

    /**
     * Returns a fixed constant, not a value computed from the current fields.
     */
    public long getMaxNetSize() throws TdrException {
        return 44026982L;
    }

    public int unpack(byte[] buffer, int size,  int cutVer ) throws TdrException {
        if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
    {
        if ((0 == cutVer) || (CURRVERSION < cutVer)) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        AllowMultiResponses = srcBuf.readInt8();
        ElementNum = srcBuf.readInt32();
        StartSubscript = srcBuf.readInt32();
        ElementValueNames.unpack(srcBuf, cutVer);

        if( VERSION_Condition <= cutVer) {

            int size4Condition=0;
            size4Condition = srcBuf.readInt32();
            // The declared length must fit in the unread bytes. When it exceeds the current array,
            // it must also not exceed LENGTH_Condition before the array is regrown; a smaller
            // length reuses the existing array.
            if(size4Condition > srcBuf.getLeftSize()) {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            if(size4Condition > Condition.length) {
                if( size4Condition > LENGTH_Condition) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }
                Condition = new byte[size4Condition];
            }

            // The length must cover at least the terminator, its last byte must be zero, and
            // cstrlen plus one must equal it, so no zero may appear earlier. For example, length 3
            // with bytes a, b, 0 passes, while a, 0, 0 gives 1 + 1 = 2 and throws.
            if(1 > size4Condition) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(Condition, size4Condition);
            if(0 != Condition[size4Condition - 1]) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int realSize4Condition = TdrTypeUtil.cstrlen(Condition);
            ++realSize4Condition;
            if(size4Condition != realSize4Condition) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }

        }

        if( VERSION_ValueInfo <= cutVer) {

            ValueInfo.unpack(srcBuf, cutVer);

        } else {

            // Versions below 128 carry no ValueInfo or HasSqlValueInfo, so both are reset to their
            // construct defaults.
            ValueInfo.construct();
        }

        if( VERSION_HasSqlValueInfo <= cutVer) {

            HasSqlValueInfo = srcBuf.readInt8();

        } else {

            HasSqlValueInfo = 0;
        }

    }

    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    public void  visualize(TdrVisualBuf destBuf,int indent, char separator) throws TdrException
    {

        TdrBufUtil.printVariable(destBuf, indent, separator, "[AllowMultiResponses]", "%02x", AllowMultiResponses);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[ElementNum]", "%d", ElementNum);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[StartSubscript]", "%d", StartSubscript);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ElementValueNames]", true);
        // A negative indent is passed unchanged to the nested set; otherwise the nested fields are
        // printed one level deeper.
        if(0 > indent) {
            ElementValueNames.visualize(destBuf, indent, separator);
        } else {
            ElementValueNames.visualize(destBuf, (indent + 1), separator);
        }

        TdrBufUtil.printString(destBuf, indent, separator, "[Condition]", Condition);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueInfo]", true);
        if(0 > indent) {
            ValueInfo.visualize(destBuf, indent, separator);
        } else {
            ValueInfo.visualize(destBuf, (indent + 1), separator);
        }

        TdrBufUtil.printVariable(destBuf, indent, separator, "[HasSqlValueInfo]", "%02x", HasSqlValueInfo);

    }

    /**
     * getSizeInfo(TdrReadBuf) always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so once the buffer
     * checks pass this overload ends in that exception too.
     */
    public int getSizeInfo(byte[] buffer, int size) throws TdrException {
        if ((0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }


    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
