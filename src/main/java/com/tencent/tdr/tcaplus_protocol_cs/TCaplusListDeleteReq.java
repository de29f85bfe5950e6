package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Delete request body. Fields go on the wire in a fixed order, each behind the version mark beside
 * it, so pack and unpack must walk the same order with the same cutver or every later field lands
 * at the wrong offset.
 */
public class TCaplusListDeleteReq implements TdrCompositeType
{

    /**
     * public constructor
     * @param sharedObjects - the shared objects providing the value set
     */
     public TCaplusListDeleteReq(TCaplusSharedObjects sharedObjects)
     {
            // The value set is kept exactly as sharedObjects returns it, with no copy made here,
            // so construct() and unpack() below change that same object in place.
            this.ValueInfo = sharedObjects.getValueSet();
     }



    /**
     * construct the class
     */
    public void construct() throws TdrException
    {
        this.ElementIndex = (int) 0;
        this.Flag = (byte) 0;
        // CheckVersiontType starts at 1, not 0; unpack falls back to the same 1 when the stream is
        // older than version 13.
        this.CheckVersiontType = (byte) 1;
        ValueInfo.construct();
        this.HasSqlValueInfo = (byte) 0;
    }


    ////////////////////////////////
    // member variable definitions
    ////////////////////////////////

    /**
     * int ElementIndex
     */
    public int ElementIndex;/**  version mark for field [Flag]*/
    /**
     * A field is on the wire only when its version mark is at most the effective cutver;
     * ElementIndex has no mark and is always written.
     */
    public static final int VERSION_Flag = 6;

    /**
     * tinyint Flag
     */
    public byte Flag;/**  version mark for field [CheckVersiontType]*/
    public static final int VERSION_CheckVersiontType = 13;

    /**
     * tinyint CheckVersiontType
     */
    public byte CheckVersiontType;/**  version mark for field [Condition]*/
    public static final int VERSION_Condition = 125;

    /**
     * string Condition
     */
    public byte[] Condition = new byte[LENGTH_Condition];

    /**  version mark for field [ValueInfo]*/
    public static final int VERSION_ValueInfo = 128;

    /**
     * TCaplusValueSet_ ValueInfo
     */
    public TCaplusValueSet_ ValueInfo;/**  version mark for field [HasSqlValueInfo]*/
    /**
     * Same mark as ValueInfo and equal to CURRVERSION, so both fields appear only when packing at
     * the full current version.
     */
    public static final int VERSION_HasSqlValueInfo = 128;

    /**
     * tinyint HasSqlValueInfo
     */
    public byte HasSqlValueInfo;


    //////////////////////////////////
    // member length definitions
    //////////////////////////////////

    /**
     * length definition for member attribute Condition
     */
    public static final int LENGTH_Condition = 1024;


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
    public static final int CURRVERSION = 128;



    /**
     * get the max possible size of network package
     * @return max possible size of this tdr composite data type
     */
    public long getMaxNetSize() throws TdrException
    {
        // Fixed upper bound for the encoded size, not computed from the current field contents.
        return 43763807L;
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
        // A cutver of 0, or one newer than this type knows, means the current version, 128.
        if (0 == cutver || CURRVERSION < cutver) {
            cutver = CURRVERSION;
        }

        // Only a negative cutver gets here, since 0 was replaced above and BASEVERSION is 1.
        if (BASEVERSION > cutver) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }


        // pack variable ElementIndex
            destBuf.writeInt32(this.ElementIndex);

        // pack variable Flag
            if (VERSION_Flag <= cutver) {
            destBuf.writeInt8(this.Flag);
        }

        // pack variable CheckVersiontType
            if (VERSION_CheckVersiontType <= cutver) {
            destBuf.writeInt8(this.CheckVersiontType);
        }

        // pack variable Condition
        if (VERSION_Condition <= cutver) {
            // Condition layout is a 4-byte length slot, then the text bytes, then one zero byte;
            // the slot is reserved now and filled once the size is known.
            int sizePos4Condition = destBuf.getUsedSize();
            destBuf.reserve(4);
            int beginPos4Condition = destBuf.getUsedSize();
            int realSize4Condition = TdrTypeUtil.cstrlen(this.Condition);
            // At most 1023 text bytes are allowed, leaving room within the 1024 limit for the
            // terminating zero.
            if (realSize4Condition >= LENGTH_Condition) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }

            destBuf.writeCString(this.Condition, realSize4Condition);
            destBuf.writeInt8((byte)0);
            // The stored length counts the terminator: text "abc" gives 3 + 1 = 4, so the whole
            // field takes 4 + 4 = 8 bytes.
            int size4Condition = destBuf.getUsedSize() - beginPos4Condition;
            destBuf.writeInt32(size4Condition, sizePos4Condition);
        }

        // pack variable ValueInfo
            if (VERSION_ValueInfo <= cutver) {
            // ValueInfo gets the same cutver, so its own gated fields follow this request's cut.
            this.ValueInfo.pack(destBuf, cutver);
        }

        // pack variable HasSqlValueInfo
            if (VERSION_HasSqlValueInfo <= cutver) {
            destBuf.writeInt8(this.HasSqlValueInfo);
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
        // Same normalization as pack; the reader must pass the cutver the writer used.
        if (0 == cutver || CURRVERSION < cutver) {
            cutver = CURRVERSION;
        }

        if (BASEVERSION > cutver) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }


        // unpack variable ElementIndex
            this.ElementIndex = srcBuf.readInt32();

        // unpack variable Flag
            if (VERSION_Flag <= cutver) {
            this.Flag = srcBuf.readInt8();
        }
        else {
            // Fields missing from older streams get the same defaults construct() sets.
            this.Flag = (byte) 0 ;
        }//end of if (VERSION_Flag <= cutver) {


        // unpack variable CheckVersiontType
            if (VERSION_CheckVersiontType <= cutver) {
            this.CheckVersiontType = srcBuf.readInt8();
        }
        else {
            this.CheckVersiontType = (byte) 1 ;
        }//end of if (VERSION_CheckVersiontType <= cutver) {


        // unpack variable Condition
        {
            int size4Condition = 0;
            // When the stream is older than version 125, Condition is not read and keeps the bytes
            // it already held.
            if (VERSION_Condition <= cutver) {
                    
                size4Condition = srcBuf.readInt32();

                // Checked before any allocation, so a length larger than the remaining input fails
                // without allocating.
                if (size4Condition > srcBuf.getLeftSize()) {
                    throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
                }
                // The array only grows, never past 1024 bytes; a shorter incoming string reuses
                // the existing array.
                if (size4Condition > this.Condition.length) {
                    if (size4Condition > LENGTH_Condition) {
                        throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                    }
                    this.Condition = new byte[size4Condition];
                }

                // Zero is rejected before Condition[size-1] is indexed below; the smallest valid
                // field is a lone zero byte.
                if (1 > size4Condition) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
                }

                srcBuf.readCString(this.Condition, size4Condition);
                
                // The last byte read must be the terminator.
                if (0 != this.Condition[size4Condition-1]) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
                }

                // No zero may occur earlier either: for "abc" the size must be exactly 4.
                int realSize4Condition = (int) TdrTypeUtil.cstrlen(this.Condition) + 1;
                if (size4Condition != realSize4Condition) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
                }
            }
        }

        // unpack variable ValueInfo
            if (VERSION_ValueInfo <= cutver) {
            this.ValueInfo.unpack(srcBuf, cutver);
        }
        else {
            // Resets the shared value set in place when the stream is older than version 128.
            this.ValueInfo.construct();
        }//end of if (VERSION_ValueInfo <= cutver) {


        // unpack variable HasSqlValueInfo
            if (VERSION_HasSqlValueInfo <= cutver) {
            this.HasSqlValueInfo = srcBuf.readInt8();
        }
        else {
            this.HasSqlValueInfo = (byte) 0 ;
        }//end of if (VERSION_HasSqlValueInfo <= cutver) {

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
        // visualize variable ElementIndex
    TdrBufUtil.printVariable(destBuf, level, indentSymbol, "[ElementIndex]", "%d", new Object[]{this.ElementIndex});

        // visualize variable Flag
    TdrBufUtil.printVariable(destBuf, level, indentSymbol, "[Flag]", "%02x", new Object[]{this.Flag});

        // visualize variable CheckVersiontType
    TdrBufUtil.printVariable(destBuf, level, indentSymbol, "[CheckVersiontType]", "%02x", new Object[]{this.CheckVersiontType});

        // visualize variable Condition
    TdrBufUtil.printString(destBuf, level, indentSymbol, "[Condition]", this.Condition);

        // visualize variable ValueInfo
    TdrBufUtil.printVariable(destBuf, level, indentSymbol, "[ValueInfo]", true);

  // A negative level goes to the nested value unchanged; otherwise the nested value is indented
  // one level deeper.
  if (0 > level) {
    this.ValueInfo.visualize(destBuf, level, indentSymbol);
  }
  else {
             this.ValueInfo.visualize(destBuf, level + 1, indentSymbol);
         }

        // visualize variable HasSqlValueInfo
    TdrBufUtil.printVariable(destBuf, level, indentSymbol, "[HasSqlValueInfo]", "%02x", new Object[]{this.HasSqlValueInfo});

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
