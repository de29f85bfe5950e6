/*
 * Holds up to 100 status entries and serializes them as a signed 32-bit count followed by that
 * many StatusItem records. Each record is packed and unpacked by StatusItem with the same cutVer.
 * The byte-array overloads wrap the caller's array, delegate, and return the bytes used. The 100
 * StatusItem objects are created once in the constructor and refilled by unpack, so after a call
 * only the first StatusItemCount entries reflect the stream.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
  * TDR_METALIB_STATUS_INFO: 
  */
public class StatusInfo implements TdrCompositeType {


    /**
      * TDR_METALIB_STATUS_INFO::StatusItemCount
      */
    public int StatusItemCount;
    /**
      * TDR_METALIB_STATUS_INFO::StatusItems
      */
    public StatusItem StatusItems[] = new StatusItem[100];

    /**
      * Use base version of this meta
      */
    public static final int BASEVERSION = 121;
    /**
      * Use current version of this meta
      */
    public static final int CURRVERSION = 121;

    /**
     * Creating every slot here lets pack, unpack and visualize call into entries without creating
     * them first.
     */
    public StatusInfo(){
        for(int StatusItems_i=0; StatusItems_i<100; ++StatusItems_i){
            StatusItems[StatusItems_i] = new StatusItem();
        }
    }

    /**
     * Does nothing: StatusItemCount and the items keep their values, unlike
     * SqlResultMetadata.construct, which resets its count.
     */
    public void construct()throws TdrException{
    }

    public int pack(byte[] buffer, int size, int cutVer)throws TdrException{
        if(null == buffer || 0 == buffer.length || size > buffer.length){
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer)throws TdrException{
        // A cutVer of 0 or above 121 is treated as 121; anything from 1 to 120 then fails the base
        // check.
        if(0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if(BASEVERSION > cutVer){
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        //pack TDR_METALIB_STATUS_INFO::StatusItemCount
        destBuf.writeInt32(StatusItemCount);
        // Both bounds are enforced, so the count must lie in 0..100; the count has already been
        // written to destBuf when either check throws.
        if(0 > StatusItemCount){
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if(100 < StatusItemCount){
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        //pack TDR_METALIB_STATUS_INFO::StatusItems
        if(StatusItems.length < StatusItemCount){
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        // With StatusItemCount 0 only the 4-byte count is written.
        for(int StatusItems_i=0; StatusItems_i<StatusItemCount; ++StatusItems_i){
            StatusItems[StatusItems_i].pack(destBuf, cutVer);
        }

    }

    /**
     * 4 bytes for the count plus 100 items at StatusItem's maximum of 80 bytes each: 4 + 100 * 80
     * = 8004.
     */
    public long getMaxNetSize()throws TdrException{
        return 8004L;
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
        //unpack TDR_METALIB_STATUS_INFO::StatusItemCount
        StatusItemCount = srcBuf.readInt32();
        // The count is read signed, so a negative value is rejected explicitly rather than
        // producing an empty loop.
        if(0 > StatusItemCount){
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if(100 < StatusItemCount){
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        //unpack TDR_METALIB_STATUS_INFO::StatusItems
        if(StatusItems.length < StatusItemCount){
            // Reached only when StatusItems was replaced by a shorter array, because the
            // constructor allocates 100 and the count is capped at 100.
            StatusItems = new StatusItem[StatusItemCount];
            for(int StatusItems_i=0; StatusItems_i<StatusItemCount; ++StatusItems_i){
                StatusItems[StatusItems_i] = new StatusItem();
            }
        }
        // Items past StatusItemCount keep their earlier contents.
        for(int StatusItems_i=0; StatusItems_i<StatusItemCount; ++StatusItems_i){
            StatusItems[StatusItems_i].unpack(srcBuf, cutVer);
        }

    }

    public String visualize(int indent, char separator)throws TdrException{
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char separator)throws TdrException{
        TdrBufUtil.printVariable(destBuf, indent, separator, "[StatusItemCount]", "%d", StatusItemCount);
        // Same range checks as pack, applied after the count line has been printed.
        if(0 > StatusItemCount){
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if(100 < StatusItemCount){
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        for(int StatusItems_i=0; StatusItems_i<StatusItemCount; ++StatusItems_i){
            // Null slots are skipped without output.
            if(null != StatusItems[StatusItems_i]){
                TdrBufUtil.printVariable(destBuf, indent, separator, "[StatusItems]", StatusItems_i, true);
                // A negative indent passes through to items unchanged; otherwise items are
                // indented one level deeper.
                if(0 > indent){
                    StatusItems[StatusItems_i].visualize(destBuf, indent, separator);
                } else {
                    StatusItems[StatusItems_i].visualize(destBuf, indent+1, separator);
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
     * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO.
     */
    public int getSizeInfo(TdrReadBuf srcBuf)
        throws TdrException{
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
