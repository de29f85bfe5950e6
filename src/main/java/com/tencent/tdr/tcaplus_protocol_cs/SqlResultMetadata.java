/*
 * Holds the column descriptions of an SQL result and converts them to and from the TDR wire form:
 * a 32-bit column count followed by that many SqlResultColumn entries. Each column is packed or
 * unpacked by the column's own methods with the same cutVer. The byte-array overloads of pack and
 * unpack wrap the caller's array in a TdrWriteBuf or TdrReadBuf, delegate, and return the number
 * of bytes used. ColumnList is preallocated with 264 columns and reused by unpack, so after a call
 * only the first ColumnCount entries are meaningful; visualize renders those same entries as
 * indented text.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
  * TDR_METALIB_SQL_RESULT_METADATA: 
  */
public class SqlResultMetadata implements TdrCompositeType {


    /**
      * TDR_METALIB_SQL_RESULT_METADATA::ColumnCount
      */
    public int ColumnCount;
    /**
      * TDR_METALIB_SQL_RESULT_METADATA::ColumnList
      */
    public SqlResultColumn ColumnList[] = new SqlResultColumn[264];

    /**
      * Use base version of this meta
      */
    public static final int BASEVERSION = 127;
    /**
      * Use current version of this meta
      */
    public static final int CURRVERSION = 127;

    /**
     * Fills all 264 slots up front so pack, unpack and visualize can call into entries without
     * creating them; unpack reuses these objects instead of allocating new ones.
     */
    public SqlResultMetadata(){
        for(int ColumnList_i=0; ColumnList_i<264; ++ColumnList_i){
            ColumnList[ColumnList_i] = new SqlResultColumn();
        }
    }

    /**
     * Resets the count to zero and calls construct on each of the 264 columns, so a reused object
     * packs no columns until ColumnCount is set again.
     */
    public void construct()throws TdrException{
        ColumnCount = 0;
        for(int ColumnList_i=0; ColumnList_i<264; ++ColumnList_i){
            ColumnList[ColumnList_i].construct();
        }
    }

    /**
     * Rejects a null or empty array or a size larger than the array; the returned value is the
     * number of bytes the nested pack wrote from the start of buffer.
     */
    public int pack(byte[] buffer, int size, int cutVer)throws TdrException{
        if(null == buffer || 0 == buffer.length || size > buffer.length){
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer)throws TdrException{
        // A cutVer of 0 or above CURRVERSION means current: 200 becomes 127. Because BASEVERSION
        // equals CURRVERSION, any value from 1 to 126 reaches the next check and throws.
        if(0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if(BASEVERSION > cutVer){
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        //pack TDR_METALIB_SQL_RESULT_METADATA::ColumnCount
        destBuf.writeInt32(ColumnCount);
        // Only the upper bound is checked, so at most 264 columns can be packed; the count is
        // already in destBuf when this throws.
        if(264 < ColumnCount){
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        //pack TDR_METALIB_SQL_RESULT_METADATA::ColumnList
        if(ColumnList.length < ColumnCount){
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        // Only the first ColumnCount columns go on the wire; later slots are ignored.
        for(int ColumnList_i=0; ColumnList_i<ColumnCount; ++ColumnList_i){
            ColumnList[ColumnList_i].pack(destBuf, cutVer);
        }

    }

    /**
     * Fixed upper bound in bytes, returned without looking at the current contents.
     */
    public long getMaxNetSize()throws TdrException{
        return 11620L;
    }

    public int unpack(byte[] buffer, int size, int cutVer)throws TdrException{
        if(null == buffer || 0 == buffer.length || size > buffer.length){
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer)throws TdrException{
        if(0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if(BASEVERSION > cutVer){
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        //unpack TDR_METALIB_SQL_RESULT_METADATA::ColumnCount
        ColumnCount = srcBuf.readUInt32();
        // Caps the count read from the stream at 264 before any column is read, so a bad count
        // fails before the array is touched.
        if(264 < ColumnCount){
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        //unpack TDR_METALIB_SQL_RESULT_METADATA::ColumnList
        if(ColumnList.length < ColumnCount){
            // Reached only when ColumnList was replaced by an array shorter than the count, since
            // the constructor allocates 264 and the count is capped at 264; the new array is
            // exactly ColumnCount long.
            ColumnList = new SqlResultColumn[ColumnCount];
            for(int ColumnList_i=0; ColumnList_i<ColumnCount; ++ColumnList_i){
                ColumnList[ColumnList_i] = new SqlResultColumn();
            }
        }
        // Entries past ColumnCount keep whatever they held before, so readers must stop at
        // ColumnCount.
        for(int ColumnList_i=0; ColumnList_i<ColumnCount; ++ColumnList_i){
            ColumnList[ColumnList_i].unpack(srcBuf, cutVer);
        }

    }

    public String visualize(int indent, char separator)throws TdrException{
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char separator)throws TdrException{
        // The count is printed before it is range-checked, so for an oversized count the output
        // ends after this line when the exception is thrown.
        TdrBufUtil.printVariable(destBuf, indent, separator, "[ColumnCount]", "%d", ColumnCount);
        if(264 < ColumnCount){
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        for(int ColumnList_i=0; ColumnList_i<ColumnCount; ++ColumnList_i){
            // Null slots, possible only if a caller stored null into the public array, are skipped
            // without output.
            if(null != ColumnList[ColumnList_i]){
                TdrBufUtil.printVariable(destBuf, indent, separator, "[ColumnList]", ColumnList_i, true);
                // A negative indent is passed to nested columns unchanged; otherwise each nesting
                // level adds one.
                if(0 > indent){
                    ColumnList[ColumnList_i].visualize(destBuf, indent, separator);
                } else {
                    ColumnList[ColumnList_i].visualize(destBuf, indent+1, separator);
                }
            }
        }

    }

    public int getSizeInfo(byte[] buffer, int size)throws TdrException{
        if(0 == buffer.length || size > buffer.length){
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }

    /**
     * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the byte-array overload above only validates
     * its arguments before failing the same way.
     */
    public int getSizeInfo(TdrReadBuf srcBuf)
        throws TdrException{
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
