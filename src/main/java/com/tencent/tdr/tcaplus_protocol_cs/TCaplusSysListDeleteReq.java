/*
 * Serializes a list-element delete request of four fixed-width fields, 10 bytes in all, none of
 * them version-dependent. Callers set the fields or call construct for defaults, then pack, and
 * unpack reads them back in the same order. Because BASEVERSION and CURRVERSION are both 53, every
 * accepted cutVersion becomes 53: 0 or anything larger is lowered to 53, and anything below 53
 * throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSysListDeleteReq implements TdrCompositeType
{
    public int ElementIndex;
    public byte Flag;
    public byte CheckVersiontType;
    public int Timestamp;
   
    /**
     * The shared-objects argument is ignored; the fields keep Java defaults until construct runs
     * or the caller sets them.
     */
    public TCaplusSysListDeleteReq(TCaplusSharedObjects sharedObjects) 
    {
    }
    /**
     * Defaults are zero everywhere except CheckVersiontType, which starts at 1.
     */
    public void construct() throws TdrException
    {
        this.ElementIndex = 0;
        this.Flag = 0;
        this.CheckVersiontType = (byte)1;
        this.Timestamp = 0;
    }
    /**
     * Rejects a null or empty array or a count past its end; on success the returned size is 10,
     * since every field is always written.
     */
    public int pack(byte []buffer,int count, int cutVersion) throws TdrException
    {
        if (null==buffer || 0==buffer.length || count> buffer.length) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrWriteBuf writeBuf = new TdrWriteBuf(buffer,count);
        pack(writeBuf,cutVersion);
        return writeBuf.getUsedSize();
    }
    public void pack(TdrWriteBuf writeBuf, int cutVersion) throws TdrException
    {
        // With both bounds at 53, the clamp only matters for rejecting values: -5 or 52 throws,
        // while 0 or 200 becomes 53.
        if (0==cutVersion || CURRVERSION<cutVersion)
        {
            cutVersion = CURRVERSION;
        }

        if (BASEVERSION > cutVersion)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        
        // Wire order is ElementIndex, Flag, CheckVersiontType, Timestamp; here CheckVersiontType
        // sits in the middle and is always present, unlike in the single-record delete request.
        writeBuf.writeInt32(this.ElementIndex);
		writeBuf.writeInt8(this.Flag);
        writeBuf.writeInt8(this.CheckVersiontType);
		writeBuf.writeInt32(this.Timestamp);
    }
    /**
     * Sums to 4+1+1+4 = 10, which is also exactly what pack writes, because no field is optional.
     */
    public long getMaxNetSize() throws TdrException
    {
        long size = 0;
        
        size += 4;   //ElementIndex
        size += 1;   //Flag
        size += 1;   //CheckVersiontType
        size += 4;   //Timestamp
      
        return size;
    }
    public int unpack(byte []buffer,int count, int cutVersion) throws TdrException
    {
        if (null==buffer || 0==buffer.length || count> buffer.length) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrReadBuf fromBuf= new TdrReadBuf(buffer,count);
        unpack(fromBuf,cutVersion);
        return fromBuf.getUsedSize();
    }
    public void unpack(TdrReadBuf fromBuf, int cutVersion) throws TdrException
    {
        // The same clamp as pack, so any cutVersion from 1 to 52, or below 0, throws before
        // reading.
        if (0==cutVersion || CURRVERSION<cutVersion)
        {
            cutVersion = CURRVERSION;
        }

        if (BASEVERSION > cutVersion)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        
        this.ElementIndex = fromBuf.readInt32();
		this.Flag = fromBuf.readInt8();
		// Read unconditionally, so unpack applies no default of 1 here and takes the byte from the
		// wire as it is.
		this.CheckVersiontType = fromBuf.readInt8();
        this.Timestamp = fromBuf.readInt32();
    }
    public String visualize(int indent, char split) throws TdrException
    {
    	TdrVisualBuf buf = new TdrVisualBuf();
    	this.visualize(buf, indent,split);
    	return buf.getVisualBuf();
    }
    public void visualize(TdrVisualBuf buf, int indent, char split) throws TdrException
    {		
		// Byte fields print as two-digit hex and int fields as decimal, in wire order.
		TdrBufUtil.printVariable(buf, indent, split,"[ElementIndex]","%d",new Object[]{this.ElementIndex});
		TdrBufUtil.printVariable(buf, indent, split,"[Flag]","%02x",new Object[]{this.Flag});
		TdrBufUtil.printVariable(buf, indent, split,"[CheckVersiontType]","%02x",new Object[]{this.CheckVersiontType});
		TdrBufUtil.printVariable(buf, indent, split,"[Timestamp]","%d",new Object[]{this.Timestamp});
    }
    public int getSizeInfo(byte []buffer,int count)throws TdrException
    {
        if (0==buffer.length || count> buffer.length) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrReadBuf fromBuf= new TdrReadBuf(buffer,count);
        return getSizeInfo(fromBuf);
    }
    public int getSizeInfo( TdrReadBuf fromBuf )throws TdrException
    {
            // No size-info field is defined, so this always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO.
            throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
    public final static int BASEVERSION= 53;
    public final static int CURRVERSION = 53;
}
