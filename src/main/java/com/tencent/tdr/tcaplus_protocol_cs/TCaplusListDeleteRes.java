package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Delete response body. Result and ElementIndex are always on the wire; Flag and ResultInfo both
 * start at version 6.
 */
public class TCaplusListDeleteRes implements TdrCompositeType
{

    /**
     * public constructor
     * @param sharedObjects - the shared objects (unused here)
     */
     public TCaplusListDeleteRes(TCaplusSharedObjects sharedObjects)
     {
        // ResultInfo is created per instance here, unlike the request types, which use the value
        // set from sharedObjects.
        this.ResultInfo = new TCaplusListElementSet();
     }



    /**
     * construct the class
     */
    public void construct() throws TdrException
    {
        this.Result = (int) 0;
        this.ElementIndex = (int) 0;
        this.Flag = (byte) 0;
        ResultInfo.construct();
    }


    ////////////////////////////////
    // member variable definitions
    ////////////////////////////////

    /**
     * int Result
     */
    public int Result;/**
     * int ElementIndex
     */    
    public int ElementIndex;/**  version mark for field [Flag]*/
    public static final int VERSION_Flag = 6;

    /**
     * tinyint Flag
     */
    public byte Flag;/**  version mark for field [ResultInfo]*/
    /**
     * Same mark as Flag, so a cutver of 1 to 5 yields only the two int32 fields, 8 bytes in all.
     */
    public static final int VERSION_ResultInfo = 6;

    /**
     * TCaplusListElementSet ResultInfo
     */
    public TCaplusListElementSet ResultInfo;



    //////////////////////////////////
    // version definitions
    //////////////////////////////////

    /**
     * base version
     */
    public static final int BASEVERSION = 1;

    /**
     * Current version
     */
    public static final int CURRVERSION = 119;



    /**
     * get the max possible size of network package
     * @return max possible size of this tdr composite data type
     */
    public long getMaxNetSize() throws TdrException
    {
        // Fixed upper bound, not derived from the current contents.
        return 10381941L;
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
        // Rejects a null or empty array and a bufLen larger than the array; the return value is
        // the number of bytes written.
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
        // A cutver of 0, or one above 119, is treated as 119.
        if (0 == cutver || CURRVERSION < cutver) {
            cutver = CURRVERSION;
        }

        // Only a negative cutver reaches this throw, since BASEVERSION is 1.
        if (BASEVERSION > cutver) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }


        // pack variable Result
            destBuf.writeInt32(this.Result);

        // pack variable ElementIndex
            destBuf.writeInt32(this.ElementIndex);

        // pack variable Flag
            if (VERSION_Flag <= cutver) {
            destBuf.writeInt8(this.Flag);
        }

        // pack variable ResultInfo
            if (VERSION_ResultInfo <= cutver) {
            // The element set is packed with the same cutver as this response.
            this.ResultInfo.pack(destBuf, cutver);
        }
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
        // The reader must use the writer's cutver, or Flag and ResultInfo are read from the wrong
        // offset.
        if (0 == cutver || CURRVERSION < cutver) {
            cutver = CURRVERSION;
        }

        if (BASEVERSION > cutver) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }


        // unpack variable Result
            this.Result = srcBuf.readInt32();

        // unpack variable ElementIndex
            this.ElementIndex = srcBuf.readInt32();

        // unpack variable Flag
            if (VERSION_Flag <= cutver) {
            this.Flag = srcBuf.readInt8();
        }
        else {
            // Default for streams older than version 6, matching construct().
            this.Flag = (byte) 0 ;
        }//end of if (VERSION_Flag <= cutver) {


        // unpack variable ResultInfo
            if (VERSION_ResultInfo <= cutver) {
            this.ResultInfo.unpack(srcBuf, cutver);
        }
        else {
            // Older streams carry no element set, so it is reset rather than left holding earlier
            // contents.
            this.ResultInfo.construct();
        }//end of if (VERSION_ResultInfo <= cutver) {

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

        // visualize variable ElementIndex
    TdrBufUtil.printVariable(destBuf, level, indentSymbol, "[ElementIndex]", "%d", new Object[]{this.ElementIndex});

        // visualize variable Flag
    TdrBufUtil.printVariable(destBuf, level, indentSymbol, "[Flag]", "%02x", new Object[]{this.Flag});

        // visualize variable ResultInfo
    TdrBufUtil.printVariable(destBuf, level, indentSymbol, "[ResultInfo]", true);

  // A negative level passes through unchanged; otherwise nested output is indented one step
  // deeper.
  if (0 > level) {
    this.ResultInfo.visualize(destBuf, level, indentSymbol);
  }
  else {
             this.ResultInfo.visualize(destBuf, level + 1, indentSymbol);
         }

    }

    /**
     * get the tdr buffer size info
     * @param buf - the tdr buffer
     * @param bufLen - the used size of the buffer
     */
    public int getSizeInfo(byte[] buf, int bufLen) throws TdrException
    {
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
