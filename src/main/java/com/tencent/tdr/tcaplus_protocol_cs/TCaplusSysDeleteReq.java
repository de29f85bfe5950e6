/*
 * Serializes a delete request of four fixed-width fields to and from TDR buffers, where the last
 * field depends on the layout version. Callers set the public fields or call construct for
 * defaults, then pack. unpack refills the same fields in the order pack writes them. Both
 * directions first clamp cutVersion into BASEVERSION..CURRVERSION, so 0 or a too-large value
 * selects the newest layout. visualize renders the fields as text, and every getSizeInfo path ends
 * in an exception.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSysDeleteReq implements TdrCompositeType
{
    public byte Flag;
    public int Reserve;
    public int Timestamp;    
    public byte CheckVersiontType;
    /**
     * The shared-objects argument is ignored, so every field, CheckVersiontType included, stays at
     * the Java default of 0 until construct runs or the caller sets it.
     */
    public TCaplusSysDeleteReq(TCaplusSharedObjects sharedObjects) 
    {
    }
    /**
     * Restores defaults: every field is zero except CheckVersiontType, which is 1, the same value
     * unpack assigns when an older layout omits the field.
     */
    public void construct() throws TdrException
    {
                this.Flag = 0;
        this.Reserve = 0;
        this.Timestamp = 0;
        this.CheckVersiontType = (byte)1;
    }
    /**
     * Rejects a null or empty array or a count past its end, wraps the first count bytes, and
     * returns how many bytes pack used: 10 at the current version, 9 at cutVersion 100.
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
        // A cutVersion of 0 or above 108 is treated as 108, and anything below 53 fails; this
        // clamp must match unpack's so both sides agree on the layout.
        if (0==cutVersion || CURRVERSION<cutVersion)
        {
            cutVersion = CURRVERSION;
        }

        if (BASEVERSION > cutVersion)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        
        writeBuf.writeInt8(this.Flag);
		writeBuf.writeInt32(this.Reserve);
		writeBuf.writeInt32(this.Timestamp);
		// CheckVersiontType is appended only for layouts at version 108 or newer; at cutVersion
		// 100 the message ends after Timestamp, at 9 bytes.
		if (VERSION_CheckVersiontType<=cutVersion) 
		{
				writeBuf.writeInt8((byte)this.CheckVersiontType);
		}
    }
    /**
     * Upper bound on packed size, summing field widths to 1+4+4+1 = 10; it counts the optional
     * byte even when an older cutVersion would leave it out.
     */
    public long getMaxNetSize() throws TdrException
    {
        long size = 0;
        
        size += 1;   //Flag
        size += 4;   //Reserve
        size += 4;   //Timestamp
        size += 1;   //CheckVersiontType
      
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
        if (0==cutVersion || CURRVERSION<cutVersion)
        {
            cutVersion = CURRVERSION;
        }

        if (BASEVERSION > cutVersion)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        
        this.Flag = fromBuf.readInt8();
		this.Reserve = fromBuf.readInt32();
		this.Timestamp = fromBuf.readInt32();
		// Older layouts carry no CheckVersiontType, so it is reset to 1 instead of keeping
		// whatever an earlier unpack left in this object.
		if (VERSION_CheckVersiontType<=cutVersion) 
		{
				this.CheckVersiontType = fromBuf.readInt8();
		}
		else
		{
				this.CheckVersiontType = (byte)1;		
		}   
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
		TdrBufUtil.printVariable(buf, indent, split,"[Flag]","%02x",new Object[]{this.Flag});
		TdrBufUtil.printVariable(buf, indent, split,"[Reserve]","%d",new Object[]{this.Reserve});
		TdrBufUtil.printVariable(buf, indent, split,"[Timestamp]","%d",new Object[]{this.Timestamp});
		TdrBufUtil.printVariable(buf, indent, split,"[CheckVersiontType]","%02x",new Object[]{this.CheckVersiontType});	
    }
    public int getSizeInfo(byte []buffer,int count)throws TdrException
    {
        if (0==buffer.length || count> buffer.length) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrReadBuf fromBuf= new TdrReadBuf(buffer,count);
        return getSizeInfo(fromBuf);
    }
    /**
     * This type defines no size-info field, so this always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO.
     */
    public int getSizeInfo( TdrReadBuf fromBuf )throws TdrException
    {
            throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
    /**
     * The version that added CheckVersiontType; it equals CURRVERSION, so only the newest layout
     * includes the field.
     */
    public final static int VERSION_CheckVersiontType = 108;
    public final static int BASEVERSION= 53;
    public final static int CURRVERSION = 108;
}
