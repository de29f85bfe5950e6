package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Request with two nested values. ElementValueInfo is always written, and RecordProperty only from
 * version 54.
 */
public class TCaplusListElemMoveInsertReq implements TdrCompositeType
{

    /**
     * public constructor
     * @param sharedObjects - the shared objects providing the value set
     */
     public TCaplusListElemMoveInsertReq(TCaplusSharedObjects sharedObjects)
     {
            // The value set is used exactly as sharedObjects returns it, so unpack writes into
            // that object; RecordProperty is created for this instance alone.
            this.ElementValueInfo = sharedObjects.getValueSet();
            this.RecordProperty = new TCaplusRecordProperty();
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
     * TCaplusValueSet_ ElementValueInfo
     */
    public TCaplusValueSet_ ElementValueInfo ;/**  version mark for field [RecordProperty]*/
    public static final int VERSION_RecordProperty = 54;

    /**
     * TCaplusRecordProperty RecordProperty
     */
    public TCaplusRecordProperty RecordProperty;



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
    public static final int CURRVERSION = 119;



    /**
     * get the max possible size of network package
     * @return max possible size of this tdr composite data type
     */
    public long getMaxNetSize() throws TdrException
    {
        // Fixed upper bound, not computed from the current contents.
        return 43762788L;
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

        // BASEVERSION is 8, so a cutver of 1 to 7, or a negative one, is rejected before anything
        // is written.
        if (BASEVERSION > cutver) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }


        // pack variable ElementValueInfo
            this.ElementValueInfo.pack(destBuf, cutver);

        // pack variable RecordProperty
            if (VERSION_RecordProperty <= cutver) {
            // For a cutver from 8 to 53, the record property is left out entirely.
            this.RecordProperty.pack(destBuf, cutver);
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
        if (0 == cutver || CURRVERSION < cutver) {
            cutver = CURRVERSION;
        }

        // Same lower bound on reading; a cutver of 1 to 7 throws before any byte is consumed.
        if (BASEVERSION > cutver) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }


        // unpack variable ElementValueInfo
            this.ElementValueInfo.unpack(srcBuf, cutver);

        // unpack variable RecordProperty
            if (VERSION_RecordProperty <= cutver) {
            this.RecordProperty.unpack(srcBuf, cutver);
        }
        else {
            // Reset to defaults when the stream is older than version 54.
            this.RecordProperty.construct();
        }//end of if (VERSION_RecordProperty <= cutver) {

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
        // visualize variable ElementValueInfo
    TdrBufUtil.printVariable(destBuf, level, indentSymbol, "[ElementValueInfo]", true);

  // A negative level goes to the nested value unchanged; otherwise the nested value is indented
  // one level deeper.
  if (0 > level) {
    this.ElementValueInfo.visualize(destBuf, level, indentSymbol);
  }
  else {
             this.ElementValueInfo.visualize(destBuf, level + 1, indentSymbol);
         }

        // visualize variable RecordProperty
    TdrBufUtil.printVariable(destBuf, level, indentSymbol, "[RecordProperty]", true);

  if (0 > level) {
    this.RecordProperty.visualize(destBuf, level, indentSymbol);
  }
  else {
             this.RecordProperty.visualize(destBuf, level + 1, indentSymbol);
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
        // Always throws; the byte-array overload above ends here once its buffer checks pass.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }


}
