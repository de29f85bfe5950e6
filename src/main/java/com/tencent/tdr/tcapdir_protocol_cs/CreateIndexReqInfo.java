/*
 * Packs and unpacks a record of two ints, a zero-terminated table name, a table type and two
 * nested index structures, to and from TDR byte buffers, and renders it as indented text. The
 * array-based pack and unpack check the caller's bytes, wrap them in a TdrWriteBuf or TdrReadBuf
 * and hand off to the buffer-based overloads. Those overloads write or read the fields in one
 * fixed order that both sides must share. Both normalize cutVer the same way and pass it on to
 * IndexInfo and IndexServerInfo.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tcaplus_protocol_cs.TcapdbIndexInfo;
import com.tencent.tdr.tcaplus_protocol_cs.TcapdbIndexServerInfo;
import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class CreateIndexReqInfo implements TdrCompositeType
{
    public int AppID;
    public int ZoneID;
    /**
     * Starts as a 32-byte buffer. Pack accepts at most 31 bytes before the terminator, and unpack
     * may swap in a new array sized to the length read from the wire.
     */
    public byte[] TableName = new byte[32];
    public int TableType;
    public TcapdbIndexInfo IndexInfo = new TcapdbIndexInfo();
    public TcapdbIndexServerInfo IndexServerInfo = new TcapdbIndexServerInfo();


    /**
     * Both versions are 117, so every cutVer that is accepted normalizes to 117.
     */
    public static final int BASEVERSION = 117;
    public static final int CURRVERSION = 117;

public static final int LENGTH_TableName = 32;

    /**
     * Zeroes the three ints and constructs both nested structures; TableName keeps its current
     * bytes.
     */
    public void construct() throws TdrException
    {
        AppID = 0;
        ZoneID = 0;
        TableType = 0;
        IndexInfo.construct();
        IndexServerInfo.construct();
    }

    /**
     * Returns the number of bytes written. It throws before writing anything if buffer is null or
     * empty, or if size exceeds its length.
     */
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
        // A cutVer of 0 or above CURRVERSION becomes CURRVERSION, so 0 and 200 both become 117;
        // then anything below BASEVERSION, such as 100, is rejected.
        if(0 == cutVer || CURRVERSION < cutVer)
        {
            cutVer = CURRVERSION;
        }

        if(BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(AppID);
        destBuf.writeInt32(ZoneID);
        // Records where the 4-byte length slot sits and reserves it, so the string's byte count
        // can be filled in once the string has been written.
        int sizePos4TableName = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4TableName = destBuf.getUsedSize();
        int realSize4TableName = TdrTypeUtil.cstrlen(TableName);
        // The name must leave room for its terminator: a count of 31 passes and 32 throws.
        if(realSize4TableName >= LENGTH_TableName)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }     
        destBuf.writeCString(TableName, realSize4TableName);
        // The explicit zero byte makes the stored length one more than realSize4TableName; for a
        // name of abc it is 3 + 1 = 4.
        destBuf.writeInt8((byte)0);
        int size4TableName = destBuf.getUsedSize() - beginPos4TableName;
        destBuf.writeInt32(size4TableName, sizePos4TableName);
        destBuf.writeInt32(TableType);
        IndexInfo.pack(destBuf, cutVer);
        IndexServerInfo.pack(destBuf, cutVer);
    }

    public long getMaxNetSize() throws TdrException
    {
        // A fixed bound that does not depend on the current field contents.
        return 17624L;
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

        AppID = srcBuf.readInt32();
        ZoneID = srcBuf.readInt32();
        
int size4TableName = 0;
        size4TableName = srcBuf.readInt32();
        // Each length is checked in order: it must fit in what is left of the input, must not
        // exceed the allowed capacity, and must be at least 1.
        if(size4TableName > srcBuf.getLeftSize())
        {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        // A wire length larger than the current array causes a reallocation, but only up to
        // LENGTH_TableName. With the default 32-byte array, any longer length throws.
        if(size4TableName > TableName.length)
        {
            if(size4TableName > this.LENGTH_TableName)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            TableName = new byte[size4TableName];
        }
        // Zero or negative lengths are rejected because even an empty name carries its terminating
        // zero.
        if(1 > size4TableName)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(TableName, size4TableName);
        // The last byte read must be zero, and the count from cstrlen plus one must equal the wire
        // length. So a 4-byte field holding abc and a zero needs cstrlen to report 3.
        if(0 != TableName[size4TableName - 1])
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        int realSize4TableName = TdrTypeUtil.cstrlen(TableName) + 1 ;
        if(size4TableName != realSize4TableName)
        {
	        throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // The remaining fields follow in the same order as pack, with the nested structures
        // unpacked using the normalized cutVer.
        TableType = srcBuf.readInt32();
	    IndexInfo.unpack(srcBuf, cutVer);
	    IndexServerInfo.unpack(srcBuf, cutVer);
	}

    public String visualize(int indent, char sep) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, sep);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char sep) throws TdrException
    {
        

        TdrBufUtil.printVariable(destBuf, indent, sep,"[AppID]", "%d", AppID);
        TdrBufUtil.printVariable(destBuf, indent, sep,"[ZoneID]", "%d", ZoneID);
        
        TdrBufUtil.printString(destBuf, indent, sep,"[TableName]", TableName);
        
        TdrBufUtil.printVariable(destBuf, indent, sep,"[TableType]", "%d", TableType);
        
        TdrBufUtil.printVariable(destBuf, indent, sep,"[IndexInfo]", true);
        // A negative indent is passed unchanged to the nested structure; otherwise the nested
        // fields are printed one level deeper.
        if(0 > indent)
        {
            IndexInfo.visualize(destBuf, indent, sep);
        }
        else
        {
            IndexInfo.visualize(destBuf, indent + 1, sep);
        }
        
        TdrBufUtil.printVariable(destBuf, indent, sep,"[IndexServerInfo]", true);
        if(0 > indent)
        {
            IndexServerInfo.visualize(destBuf, indent, sep);
        }
        else
        {
            IndexServerInfo.visualize(destBuf, indent + 1, sep);
        }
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
