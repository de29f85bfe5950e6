/*
 * Serializes a delete response: a 32-bit Result, a one-byte Flag, then a nested value set that
 * packs and unpacks itself. The value set comes from the shared-objects argument at construction,
 * and pack and unpack call into it directly, passing the already clamped cutVersion. Both
 * directions clamp cutVersion to 53..109 and must keep the same field order. visualize prints the
 * scalars and then the nested set one indent level deeper.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSysDeleteRes implements TdrCompositeType
{
    public int Result;
    public byte Flag;
    public TCaplusValueSet_ ResultInfo;
    /**
     * The value set is taken from the shared-objects provider rather than created here, and
     * construct leaves every field untouched.
     */
    public TCaplusSysDeleteRes(TCaplusSharedObjects sharedObjects) 
    {
    	this.ResultInfo = sharedObjects.getValueSet();
    }
    public void construct() throws TdrException
    {
			
    }
    public int pack(byte []buffer,int count, int cutVersion) throws TdrException
    {
        if (null==buffer || 0==buffer.length || count> buffer.length) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrWriteBuf writeBuf = new TdrWriteBuf(buffer,count);
        pack(writeBuf,cutVersion);
        return writeBuf.getUsedSize();
    }
    public void pack(TdrWriteBuf writeBuf, int cutVersion) throws TdrException
    {
        // A cutVersion of 0 or above 109 becomes 109, and one below 53 throws; the clamped value,
        // not the caller's, goes to ResultInfo so the nested set uses the same layout version.
        if (0==cutVersion || CURRVERSION<cutVersion)
        {
            cutVersion = CURRVERSION;
        }

        if (BASEVERSION > cutVersion)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        
        // A fixed 5-byte header comes before the variable-length value set, and unpack reads in
        // exactly this order.
        writeBuf.writeInt32(this.Result);
		writeBuf.writeInt8(this.Flag);
			ResultInfo.pack(writeBuf, cutVersion);
    }
    public long getMaxNetSize() throws TdrException
    {
        long size = 0;
        
        size += 4;   //Result
        size += 1;   //Flag
        // Adds a fixed constant for the value set to the 5 header bytes, so the result is a
        // maximum, not the size pack will produce.
        size += 43762772;   //ResultInfo
      
        return size;
    }
    public int unpack(byte []buffer,int count, int cutVersion) throws TdrException
    {
        if (null==buffer || 0==buffer.length || count> buffer.length) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrReadBuf fromBuf= new TdrReadBuf(buffer,count);
        // Reads the scalars and then lets the nested set consume its own bytes, so the returned
        // count covers both.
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
        
        this.Result = fromBuf.readInt32();
		this.Flag = fromBuf.readInt8();
			ResultInfo.unpack(fromBuf, cutVersion);
    }
    public String visualize(int indent, char split) throws TdrException
    {
    	TdrVisualBuf buf = new TdrVisualBuf();
    	this.visualize(buf, indent,split);
    	return buf.getVisualBuf();
    }
    public void visualize(TdrVisualBuf buf, int indent, char split) throws TdrException
    {		
		TdrBufUtil.printVariable(buf, indent, split,"[Result]","%d",new Object[]{this.Result});
		TdrBufUtil.printVariable(buf, indent, split,"[Flag]","%02x",new Object[]{this.Flag});
		TdrBufUtil.printVariable(buf, indent, split,"[ResultInfo]",true);
			// A negative indent is passed to the nested set unchanged; otherwise the set prints
			// one level deeper than its header line.
			if (0 > indent)
			{

					this.ResultInfo.visualize( buf, indent, split);
			}
			else 
			{

					this.ResultInfo.visualize( buf, indent+1, split);
			}
    }
    public int getSizeInfo(byte []buffer,int count)throws TdrException
    {
        if (0==buffer.length || count> buffer.length) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrReadBuf fromBuf= new TdrReadBuf(buffer,count);
        return getSizeInfo(fromBuf);
    }
    public int getSizeInfo( TdrReadBuf fromBuf )throws TdrException
    {
            // This type defines no size-info field, so this always throws.
            throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
    public final static int BASEVERSION= 53;
    public final static int CURRVERSION = 109;
}
