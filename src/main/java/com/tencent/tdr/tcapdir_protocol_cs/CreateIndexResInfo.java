/*
 * Packs and unpacks a record of an int result and three zero-terminated byte strings (old index
 * name, new index name, error message) to and from TDR buffers, and renders it as indented text.
 * The buffer-based overloads hold the logic, and the array-based ones check and wrap the caller's
 * bytes and report how many were used. The error message is versioned: it is written and read only
 * when the normalized cutVer reaches VERSION_ErrorMsg, so lower versions carry just the first
 * three fields. Each string is encoded as a 4-byte length slot that is filled in after the bytes
 * and a closing zero have been written.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class CreateIndexResInfo implements TdrCompositeType
{
    public int Result;
    /**
     * Each array's initial size equals its LENGTH_ constant, so pack allows one byte fewer than
     * that before the terminator: 1023, 1023 and 2047.
     */
    public byte[] OldIndexName = new byte[1024];
    public byte[] NewIndexName = new byte[1024];
    public byte[] ErrorMsg = new byte[2048];


    /**
     * Versions 117 through 139 are accepted; VERSION_ErrorMsg marks the version from which the
     * error message is present.
     */
    public static final int BASEVERSION = 117;
    public static final int CURRVERSION = 139;
    public static final int VERSION_ErrorMsg = 139;

public static final int LENGTH_OldIndexName = 1024;
public static final int LENGTH_NewIndexName = 1024;
public static final int LENGTH_ErrorMsg = 2048;

    /**
     * Does nothing; all fields keep whatever values they already hold.
     */
    public void construct() throws TdrException
    {
    }

    public int pack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        if(null == buffer || 0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

        pack(destBuf, cutVer);

        return destBuf.getUsedSize();
    }


    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {
        // A cutVer of 0 or 200 becomes 139, a cutVer of 120 stays 120 and the error message is
        // left out, and a cutVer of 100 throws.
        if(0 == cutVer || CURRVERSION < cutVer)
        {
            cutVer = CURRVERSION;
        }

        if(BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(Result);
        // The OldIndexName length slot is reserved now and filled in after the string and its zero
        // byte are written. For a name of idx the stored length is 3 + 1 = 4.
        int sizePos4OldIndexName = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4OldIndexName = destBuf.getUsedSize();
        int realSize4OldIndexName = TdrTypeUtil.cstrlen(OldIndexName);
        // The terminator must still fit within LENGTH_OldIndexName, so a count of 1023 passes and
        // 1024 throws.
        if(realSize4OldIndexName >= LENGTH_OldIndexName)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }     
        destBuf.writeCString(OldIndexName, realSize4OldIndexName);
        destBuf.writeInt8((byte)0);
        int size4OldIndexName = destBuf.getUsedSize() - beginPos4OldIndexName;
        destBuf.writeInt32(size4OldIndexName, sizePos4OldIndexName);
        // NewIndexName uses the same length-slot encoding and the same 1023-byte limit.
        int sizePos4NewIndexName = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4NewIndexName = destBuf.getUsedSize();
        int realSize4NewIndexName = TdrTypeUtil.cstrlen(NewIndexName);
        if(realSize4NewIndexName >= LENGTH_NewIndexName)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }     
        destBuf.writeCString(NewIndexName, realSize4NewIndexName);
        destBuf.writeInt8((byte)0);
        int size4NewIndexName = destBuf.getUsedSize() - beginPos4NewIndexName;
        destBuf.writeInt32(size4NewIndexName, sizePos4NewIndexName);
        // The error message is written only at version 139 or above. With cutVer 138 the output
        // ends after NewIndexName.
        if(VERSION_ErrorMsg <= cutVer)
        {
            int sizePos4ErrorMsg = destBuf.getUsedSize();
            destBuf.reserve(4);
            int beginPos4ErrorMsg = destBuf.getUsedSize();
            int realSize4ErrorMsg = TdrTypeUtil.cstrlen(ErrorMsg);
            if(realSize4ErrorMsg >= LENGTH_ErrorMsg)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }     
            destBuf.writeCString(ErrorMsg, realSize4ErrorMsg);
            destBuf.writeInt8((byte)0);
            int size4ErrorMsg = destBuf.getUsedSize() - beginPos4ErrorMsg;
            destBuf.writeInt32(size4ErrorMsg, sizePos4ErrorMsg);
        }
    }

    public long getMaxNetSize() throws TdrException
    {
        // A fixed bound that does not depend on the current string contents.
        return 4112L;
    }

    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
    {

        if(null == buffer || 0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

        unpack(srcBuf, cutVer);

        return srcBuf.getUsedSize();
    }


    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
    {
        if(0 == cutVer || CURRVERSION < cutVer)
        {
            cutVer = CURRVERSION;
        }

        if(BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Fields are read in pack order. A reader using a lower cutVer than the writer leaves the
        // error message unread in the buffer.
        Result = srcBuf.readInt32();
        
int size4OldIndexName = 0;
        size4OldIndexName = srcBuf.readInt32();
        // The length must fit in the remaining input before any capacity checks.
        if(size4OldIndexName > srcBuf.getLeftSize())
        {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        // A longer array is allocated only up to LENGTH_OldIndexName. With the default 1024-byte
        // array, any length above 1024 throws.
        if(size4OldIndexName > OldIndexName.length)
        {
            if(size4OldIndexName > this.LENGTH_OldIndexName)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            OldIndexName = new byte[size4OldIndexName];
        }
        // A length below 1 is rejected, since the terminating zero alone takes one byte.
        if(1 > size4OldIndexName)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(OldIndexName, size4OldIndexName);
        // The last byte must be zero, and cstrlen plus one must equal the wire length. This
        // rejects a field whose stated length and terminator position disagree.
        if(0 != OldIndexName[size4OldIndexName - 1])
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        int realSize4OldIndexName = TdrTypeUtil.cstrlen(OldIndexName) + 1 ;
        if(size4OldIndexName != realSize4OldIndexName)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        int size4NewIndexName = 0;
        size4NewIndexName = srcBuf.readInt32();
        if(size4NewIndexName > srcBuf.getLeftSize())
        {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        // NewIndexName goes through the same checks: it must fit in the remaining input, stay
        // within 1024 bytes, be at least 1 byte, and end with a zero that matches cstrlen.
        if(size4NewIndexName > NewIndexName.length)
        {
            if(size4NewIndexName > this.LENGTH_NewIndexName)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            NewIndexName = new byte[size4NewIndexName];
        }
        if(1 > size4NewIndexName)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(NewIndexName, size4NewIndexName);
        if(0 != NewIndexName[size4NewIndexName - 1])
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        int realSize4NewIndexName = TdrTypeUtil.cstrlen(NewIndexName) + 1 ;
        if(size4NewIndexName != realSize4NewIndexName)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // Below version 139 this block is skipped, and ErrorMsg keeps the contents it had before
        // the call.
        if(VERSION_ErrorMsg <= cutVer)
        {
int size4ErrorMsg = 0;
            size4ErrorMsg = srcBuf.readInt32();
            if(size4ErrorMsg > srcBuf.getLeftSize())
            {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            // Reallocation is capped at LENGTH_ErrorMsg (2048); with the default array, longer
            // lengths throw.
            if(size4ErrorMsg > ErrorMsg.length)
            {
                if(size4ErrorMsg > this.LENGTH_ErrorMsg)
                {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }
                ErrorMsg = new byte[size4ErrorMsg];
            }
            if(1 > size4ErrorMsg)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(ErrorMsg, size4ErrorMsg);
            // The terminator checks match those applied to the two index names.
            if(0 != ErrorMsg[size4ErrorMsg - 1])
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int realSize4ErrorMsg = TdrTypeUtil.cstrlen(ErrorMsg) + 1 ;
            if(size4ErrorMsg != realSize4ErrorMsg)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }
	}

    public String visualize(int indent, char sep) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, sep);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char sep) throws TdrException
    {
        

        TdrBufUtil.printVariable(destBuf, indent, sep,"[Result]", "%d", Result);
        
        TdrBufUtil.printString(destBuf, indent, sep,"[OldIndexName]", OldIndexName);
        
        TdrBufUtil.printString(destBuf, indent, sep,"[NewIndexName]", NewIndexName);
        
        // The error message is printed whatever version was used to pack or unpack.
        TdrBufUtil.printString(destBuf, indent, sep,"[ErrorMsg]", ErrorMsg);
    }

    /**
     * Checks size against the array, then hands off to the overload below.
     */
    public int getSizeInfo(byte[] buffer, int size) throws TdrException
    {
        if(0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

        return getSizeInfo(srcBuf);
    }

    /**
     * Always throws, because this record defines no size-info field to read.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }


}
