/*
 * Encodes an SQL statement with its parameter struct for a request. The statement travels as a
 * 4-byte length, then the string bytes and a terminating zero byte; the length counts that zero,
 * and SqlParameters follows right after. pack fills the length slot only after writing the string.
 * unpack checks the length against the remaining input and the string's own terminator before
 * reading the parameters. LENGTH_SQL caps the statement in both directions.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class SqlExecuteReq implements TdrCompositeType
{

    /** <string, 0, 0, 1048576> sql语句 */
    public byte[] SQL = new byte[LENGTH_SQL];
    /** <struct, 0, 0, 0> 与SQL语句对应的参数结构 */
    public SqlParameters SQLParameters = new SqlParameters();

    public SqlExecuteReq(TCaplusSharedObjects sharedObjects)
    {

    }

    public void construct()
        throws TdrException
    {

    }

    public final static int BASEVERSION = 127;
    public final static int CURRVERSION = 127;
    public final static int LENGTH_SQL = 1048576;

    public int pack(byte[] buffer, int size, int cutVer)
        throws TdrException
    {
        if (null == buffer || 0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        return destBuf.getUsedSize();

    }

    public void pack(TdrWriteBuf destBuf, int cutVer)
        throws TdrException
    {
        if (0 == cutVer || 127 < cutVer)
        {
            cutVer = 127;
        }
        if (127 > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Reserves a four-byte slot for the length and remembers its position, because the encoded
        // size is known only after the string has been written.
        int sizePos4SQL = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4SQL = destBuf.getUsedSize();
        int realSize4SQL = TdrTypeUtil.cstrlen(SQL);
        // Rejecting cstrlen >= LENGTH_SQL keeps the string plus its zero byte within LENGTH_SQL
        // bytes.
        if (realSize4SQL >= LENGTH_SQL)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
        destBuf.writeCString(SQL, realSize4SQL);
        destBuf.writeInt8((byte)0);
        // The size includes the trailing zero. For SELECT 1, cstrlen is 8, so nine bytes are
        // written and 9 is stored in the reserved slot.
        int size4SQL = destBuf.getUsedSize() - beginPos4SQL;
        destBuf.writeInt32(size4SQL, sizePos4SQL);
        SQLParameters.pack(destBuf, cutVer);
    }

    public long getMaxNetSize()
        throws TdrException
    {
        return 11288588L;
    }

    public int unpack(byte[] buffer, int size, int cutVer)
        throws TdrException
    {
        if (null == buffer || 0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer)
        throws TdrException
    {
        if(0 == cutVer || 127 < cutVer)
        {
            cutVer = 127;
        }
        if(127 > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        int size4SQL = 0;
        size4SQL = srcBuf.readInt32();
        // The size is checked against the remaining input before any allocation, so a large
        // claimed size cannot allocate more than the buffer could supply.
        if (size4SQL > srcBuf.getLeftSize()) {
             throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        // The array only grows, and never beyond LENGTH_SQL. A shorter incoming string reuses the
        // existing array, leaving older bytes after its terminator.
        if (size4SQL > SQL.length)
        {
        	if (size4SQL > LENGTH_SQL) {
        		throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        	}
            SQL = new byte[size4SQL];
        }
        // A size of zero cannot hold the required terminator, so it is refused before reading.
        if (1 > size4SQL)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(SQL, size4SQL);
        if (0 != SQL[size4SQL - 1])
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // The first zero must be the last byte read. A 9-byte string with a zero at index 3 gives
        // cstrlen 3, so 4 != 9 and the string is rejected.
        int realSize4SQL = TdrTypeUtil.cstrlen(SQL) + 1;

        if (size4SQL != realSize4SQL)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        SQLParameters.unpack(srcBuf, cutVer);
    }

    public String visualize(int indent, char separator)
        throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char separator)
        throws TdrException
    {
        TdrBufUtil.printString(destBuf, indent, separator, "[SQL]", SQL);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[SQLParameters]", true);
        // A negative indent is forwarded unchanged; otherwise the parameters are indented one
        // level deeper than their label.
        if (0 > indent)
        {
            SQLParameters.visualize(destBuf, indent, separator);
        }
        else
        {
            SQLParameters.visualize(destBuf, indent + 1, separator);
        }
    }


    /**
     * get the size info parsed from the input buf
     */
    public int getSizeInfo(byte[] buffer, int size)
        throws TdrException
    {
        if (0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf)
        throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
