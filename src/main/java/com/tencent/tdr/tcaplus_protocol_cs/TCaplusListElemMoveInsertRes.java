package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Smallest response type: a single int32 Result with no version-gated fields.
 */
public class TCaplusListElemMoveInsertRes implements TdrCompositeType
{

    /**
     * public constructor
     * @param sharedObjects - the shared objects (unused here)
     */
     public TCaplusListElemMoveInsertRes(TCaplusSharedObjects sharedObjects)
     {
     }



    /**
     * construct the class
     */
    public void construct() throws TdrException
    {
    }


    ////////////////////////////////
    // member variable definitions
    ////////////////////////////////

    /**
     * int Result
     */
    public int Result;



    //////////////////////////////////
    // version definitions
    //////////////////////////////////

    /**
     * base version
     */
    public static final int BASEVERSION = 8;

    /**
     * Current version
     */
    public static final int CURRVERSION = 8;



    /**
     * get the max possible size of network package
     * @return max possible size of this tdr composite data type
     */
    public long getMaxNetSize() throws TdrException
    {
        // Matches the single 4-byte Result.
        return 4L;
    }


    /**
     * pack the current class into the given buffer
     * @param buf - the given buffer
     * @param bufLen - length of the given buffer
     * @param cutver - the cut version specified
     * @return used size of the buffer after pack
     */
    public int pack(byte[] buf, int bufLen, int cutver) throws TdrException
    {
        // Rejects a null or empty array and a bufLen larger than the array; on success the return
        // value is 4.
        if (null == buf || 0 == buf.length || bufLen > buf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        // declare a buffer
        TdrWriteBuf streamBuf = new TdrWriteBuf(buf, bufLen);

        // call pack function
        pack(streamBuf, cutver);

        // return used size of the buffer
        return streamBuf.getUsedSize();
    }


    /**
     * pack the current class into a tdr buffer
     * @param destBuf - the output buffer
     * @param cutver - the cut version specified
     */
    public void pack(TdrWriteBuf destBuf, int cutver) throws TdrException
    {
        // BASEVERSION and CURRVERSION are both 8, so 0 or any value above 8 becomes 8.
        if (0 == cutver || CURRVERSION < cutver) {
            cutver = CURRVERSION;
        }

        // Any other value below 8 throws, so 8 is the only cutver that is ever used.
        if (BASEVERSION > cutver) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }


        // pack variable Result
            destBuf.writeInt32(this.Result);
    }


    /**
     * unpack the current class from the given buffer
     * @param buf - the given buffer
     * @param bufLen - length of the given buffer
     * @param cutver - cut version specified
     * @return used size of the stream buffer after unpacking
     */
    public int unpack(byte[] buf, int bufLen, int cutver) throws TdrException
    {
        if (null == buf || 0 == buf.length || bufLen > buf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        // declare a buffer
        TdrReadBuf streamBuf = new TdrReadBuf(buf, bufLen);

        // call unpack function
        unpack(streamBuf, cutver);

        // return used size of the buffer
        return streamBuf.getUsedSize();
    }


    /**
     * unpack the current class from a tdr buffer
     * @param srcBuf - the input buffer
     * @param cutver - the cut version specified
     */
    public void unpack(TdrReadBuf srcBuf, int cutver) throws TdrException
    {
        // Same normalization on reading; 0 or anything above 8 becomes 8.
        if (0 == cutver || CURRVERSION < cutver) {
            cutver = CURRVERSION;
        }

        // A cutver of 1 to 7, or a negative one, throws before the Result is read.
        if (BASEVERSION > cutver) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }


        // unpack variable Result
            this.Result = srcBuf.readInt32();

    }


    /**
     * visualize the class to a string buffer
     * @param level - the indentation level of visualization
     * @param indentSymbol - the indentation symbol of visualization
     * @return the visualization string buffer
     */
    public String visualize(int level, char indentSymbol) throws TdrException
    {
        TdrVisualBuf streamBuf = new TdrVisualBuf();

        // call visualize method
        visualize(streamBuf, level, indentSymbol);

        return streamBuf.getVisualBuf();
    }


    /**
     * visualize the class to a visualize buffer
     * @param destBuf - the visualized buffer
     * @param level - the indentation level of visualization
     * @param indentSymbol - the indentation symbol of visualization
     */
    public void visualize(TdrVisualBuf destBuf, int level, char indentSymbol) throws TdrException
    {
        // visualize variable Result
    TdrBufUtil.printVariable(destBuf, level, indentSymbol, "[Result]", "%d", new Object[]{this.Result});

    }

    /**
     * get the tdr buffer size info
     * @param buf - the tdr buffer
     * @param bufLen - the used size of the buffer
     */
    public int getSizeInfo(byte[] buf, int bufLen) throws TdrException
    {
        // Only the buffer checks run here; the overload below always throws.
        if (0 == buf.length || bufLen > buf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf streamBuf = new TdrReadBuf(buf, bufLen);
        return getSizeInfo(streamBuf);
    }

    /**
     * get the tdr buffer size info
     * @param srcBuf - the input buffer
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        // Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }


}
