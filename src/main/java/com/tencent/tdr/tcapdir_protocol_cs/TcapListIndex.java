/*
 * Serializes, deserializes and prints a list index record. The record holds an element count, the
 * largest index value and up to 10240 int index entries, and at version 91 also a version number,
 * a sort field count and one nested SortFieldInfo per element. ElementNum alone sizes both the
 * Index run and the SortFieldInfo run on the wire, so both arrays must hold at least that many
 * entries. pack and unpack walk the fields in the same order and clamp cutVer the same way, so the
 * reader must use the writer's cutVer for the optional tail to line up. The byte-array overloads
 * wrap the buffer and return how many bytes were used.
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

public class TcapListIndex implements TdrCompositeType {
    /**
     * Count of entries in both Index and SortFieldInfo; it must be within 0..10240 for pack,
     * unpack and visualize to go past their checks.
     */
    public int              ElementNum;

    /* Index的当前最大值 */
    public int              CurBiggestIdx;

    /* 索引表 */
    public int[]            Index                    = new int[10240];

    /**
     * Written and read only when the clamped cutVer reaches VERSION_version; unpack sets it to 0
     * otherwise.
     */
    public int              version;

    /**
     * Carried as a plain value: the number of SortFieldInfo entries on the wire is set by
     * ElementNum, not by this field.
     */
    public int              SortFieldNum;

    /**
     * Every slot starts with its own object, which pack and the construct branch of unpack rely on
     * since they call entries without a null check.
     */
    public SortFieldInfo[]  SortFieldInfo            = new SortFieldInfo[10240];


    public static final int BASEVERSION              = 1;

    public static final int CURRVERSION              = 91;

    /**
     * CURRVERSION is also 91, so version, SortFieldNum and SortFieldInfo appear only when the
     * clamped cutVer equals 91.
     */
    public static final int VERSION_version          = 91;

    public static final int VERSION_SortFieldNum     = 91;

    public static final int VERSION_SortFieldInfo    = 91;


    public TcapListIndex() {

        for (int SortFieldInfo_i = 0; SortFieldInfo_i < 10240; SortFieldInfo_i++) {
            SortFieldInfo[SortFieldInfo_i] = new SortFieldInfo();
        }

    }

    public void construct() throws TdrException {
       }
    /**
     * Wraps the first size bytes of buffer and returns how many bytes pack wrote; size may not
     * exceed buffer.length.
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

        // Example: cutVer 0 or 200 both become 91, while cutVer 50 stays 50 and drops the three
        // version-91 fields.
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }

        // Only a negative cutVer can reach this throw, since 0 was already mapped to 91.
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Both header ints are written before ElementNum is checked, so a failed check leaves them
        // in destBuf.
        destBuf.writeInt32(ElementNum);

        destBuf.writeInt32(CurBiggestIdx);

        /**
         * 正在调度数组 Index 的大小
         */
        if (0 > ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        if (10240 < ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }


        // Index is public and can be replaced by a shorter array, so its length is checked before
        // the loop indexes it.
        if (Index.length < ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }


        for (int Index_i = 0; Index_i < ElementNum; Index_i++) {
            destBuf.writeInt32(Index[Index_i]);
        }

        if (VERSION_version <= cutVer) {
            destBuf.writeInt32(version);
        }

        if (VERSION_SortFieldNum <= cutVer) {
            destBuf.writeInt32(SortFieldNum);
        }

        // Each nested entry is packed with the clamped cutVer, so a caller's 0 reaches them as 91.
        if (VERSION_SortFieldInfo <= cutVer) {
            /**
             * 排序字段信息
             */
            if (0 > ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }

            if (10240 < ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }


            if (SortFieldInfo.length < ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
            }


            for (int SortFieldInfo_i = 0; SortFieldInfo_i < ElementNum; SortFieldInfo_i++) {
                SortFieldInfo[SortFieldInfo_i].pack(destBuf, cutVer);
            }

        }

    }

    /**
     * A fixed upper bound that does not depend on the current ElementNum.
     */
    public long getMaxNetSize() throws TdrException {

        return 368656L;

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

        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        ElementNum = srcBuf.readInt32();

        CurBiggestIdx = srcBuf.readUInt32();

        /**
         * 正在调度数组 Index 的大小
         */
        if (0 > ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        if (10240 < ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        // Index only grows: when it already has ElementNum slots it is reused, and slots past
        // ElementNum keep whatever they held before.
        if (Index.length < ElementNum) {
            Index = new int[ElementNum];

        }

        for (int Index_i = 0; Index_i < ElementNum; Index_i++) {
            Index[Index_i] = srcBuf.readInt32();
        }

        // Below version 91 these fields are absent from the stream, so they are reset to 0 rather
        // than keeping earlier values.
        if (VERSION_version <= cutVer) {

            version = srcBuf.readInt32();
        } else {
            version = 0;
        }

        if (VERSION_SortFieldNum <= cutVer) {
            SortFieldNum = srcBuf.readInt32();
        } else {
            SortFieldNum = 0;
        }

        if (VERSION_SortFieldInfo <= cutVer) {
            /**
             * 排序字段信息
             */
            if (0 > ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }

            if (10240 < ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }

            // Like Index, this array is reallocated only when too short, and each new slot gets a
            // fresh object before unpack reads into it.
            if (SortFieldInfo.length < ElementNum) {
                SortFieldInfo = new SortFieldInfo[ElementNum];

                for (int SortFieldInfo_i = 0; SortFieldInfo_i < ElementNum; SortFieldInfo_i++) {
                    SortFieldInfo[SortFieldInfo_i] = new SortFieldInfo();
                }
            }

            for (int SortFieldInfo_i = 0; SortFieldInfo_i < ElementNum; SortFieldInfo_i++) {

                SortFieldInfo[SortFieldInfo_i].unpack(srcBuf, cutVer);
            }

        } else {
            /**
             * 排序字段信息
             */
            if (0 > ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }

            if (10240 < ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }

            // With no sort data on the wire, the first ElementNum entries are reset through
            // construct instead of being read.
            for (int SortFieldInfo_i = 0; SortFieldInfo_i < ElementNum; SortFieldInfo_i++) {

                SortFieldInfo[SortFieldInfo_i].construct();
            }
        }

    }

    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();

        visualize(destBuf, indent, separator);

        return destBuf.getVisualBuf();
    }

    /**
     * Emits one labeled line per scalar, then the Index values as one run closed by the separator,
     * then each non-null SortFieldInfo under a numbered header.
     */
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {

        TdrBufUtil.printVariable(destBuf,indent,separator,"[ElementNum]", "%d", ElementNum);


        TdrBufUtil.printVariable(destBuf,indent,separator,"[CurBiggestIdx]", "%d", CurBiggestIdx);


        /**
         * 正在调度数组 Index 的大小
         */
        if (0 > ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        if (10240 < ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);

        }

        TdrBufUtil.printArray(destBuf,indent,separator,"[Index]", ElementNum);

        // Each value is appended after the array header with a leading space, and the separator
        // written after the loop ends the run.
        for (int Index_i = 0; Index_i < ElementNum; Index_i++) {
            destBuf.sprintf(" %d", Index[Index_i]);

        }
        destBuf.sprintf("%c", separator);
        TdrBufUtil.printVariable(destBuf,indent,separator,"[version]", "%d", version);


        TdrBufUtil.printVariable(destBuf,indent,separator,"[SortFieldNum]", "%d", SortFieldNum);

        /**
         * 排序字段信息
         */
        if (0 > ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        if (10240 < ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);

        }
        for (int SortFieldInfo_i = 0; SortFieldInfo_i < ElementNum; SortFieldInfo_i++) {
            if (null != SortFieldInfo[SortFieldInfo_i]) {
                TdrBufUtil.printVariable(destBuf,indent,separator,
                    "[SortFieldInfo]", SortFieldInfo_i, true);

                // A negative indent is passed through unchanged; otherwise nested entries go one
                // level deeper.
                if (0 > indent) {
                    SortFieldInfo[SortFieldInfo_i].visualize(destBuf, indent, separator);
                } else {
                    SortFieldInfo[SortFieldInfo_i].visualize(destBuf, indent + 1, separator);
                }
            }
        }

    }

    /**
     * Validates the buffer and delegates, so once validation passes it always ends in the
     * exception below.
     */
    public int getSizeInfo(byte[] buffer, int size) throws TdrException {

        if ((0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {

        // Always throws; this type offers no size-info lookup.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);

    }
        
}
