/*
 * Encodes and decodes a list of up to 256 index field entries: an int32 count followed by that
 * many TcapdbIndexFieldInfo records, each packed or unpacked with the same clamped cutVer. As with
 * the entries, cutVer 0 or above 117 becomes 117 and lower values throw. Fields starts with 256
 * objects so pack can walk the first FieldNum entries directly, and unpack grows the array only
 * when it is shorter than the incoming count. visualize prints the count and then each non-null
 * entry one indent level deeper.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * <p>Title: Tcapdir协议</p>
 * <p>Description: Tcapdir协议头文件</p>
 */

public class TcapdbIndexFields implements TdrCompositeType {
    public int                      FieldNum;

    /**
     * Only the first FieldNum entries are serialized; later slots are left untouched by pack and
     * unpack.
     */
    public TcapdbIndexFieldInfo[]   Fields = new TcapdbIndexFieldInfo[256];


    public static final int         BASEVERSION    = 117;

    public static final int         CURRVERSION    = 117;


    public TcapdbIndexFields() {

        for (int Fields_i = 0; Fields_i < 256; Fields_i++) {
            Fields[Fields_i] = new TcapdbIndexFieldInfo();
        }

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

        if (CURRVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // The count goes out before it is validated, so a rejected count is already in destBuf
        // when the exception is thrown.
        destBuf.writeInt32(FieldNum);

        if (256 < FieldNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }


        // Fields is public and can be replaced by a shorter array, which this check catches before
        // the loop indexes it.
        if (Fields.length < FieldNum) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }


        for (int Fields_i = 0; Fields_i < FieldNum; Fields_i++) {
            Fields[Fields_i].pack(destBuf, cutVer);
        }

    }

    /**
     * Equals 4 bytes for the count plus 256 entries at their 40-byte maximum: 4 + 10240 = 10244.
     */
    public long getMaxNetSize() throws TdrException {

        return 10244L;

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

        // The count is read as unsigned into an int; anything outside 0..256, including values
        // that land negative, is rejected next.
        FieldNum = srcBuf.readUInt32();

        if (0 > FieldNum || 256 < FieldNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        // When the array is already long enough, existing entries are reused and overwritten in
        // place.
        if (Fields.length < FieldNum) {
            Fields = new TcapdbIndexFieldInfo[FieldNum];

            for (int Fields_i = 0; Fields_i < FieldNum; Fields_i++) {
                Fields[Fields_i] = new TcapdbIndexFieldInfo();
            }
        }

        // Each entry reads its own length-prefixed name, so the stream advances entry by entry and
        // a failure partway leaves earlier entries already updated.
        for (int Fields_i = 0; Fields_i < FieldNum; Fields_i++) {

            Fields[Fields_i].unpack(srcBuf, cutVer);
        }

    }

    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();

        visualize(destBuf, indent, separator);

        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {

        TdrBufUtil.printVariable(destBuf,indent,separator,"[FieldNum]", "%d", FieldNum);

        if (256 < FieldNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);

        }
        for (int Fields_i = 0; Fields_i < FieldNum; Fields_i++) {
            if (null != Fields[Fields_i]) {
                TdrBufUtil.printVariable(destBuf,indent,separator,
                    "[Fields]", Fields_i, true);

                // A negative indent is kept as is; otherwise nested entries are indented one level
                // further.
                if (0 > indent) {
                    Fields[Fields_i].visualize(destBuf, indent, separator);
                } else {
                    Fields[Fields_i].visualize(destBuf, indent + 1, separator);
                }
            }
        }

    }

    public int getSizeInfo(byte[] buffer, int size) throws TdrException {

        if ((0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

        return getSizeInfo(srcBuf);
    }

    /**
     * Always throws; the byte-array overload validates the buffer first and then ends here too.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {

        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);

    }
        
}
