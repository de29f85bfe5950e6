/*
 * Serializes a get response as a 32-bit Result, a nested value set, then a 64-bit LastAccessTime.
 * The value set comes from the shared-objects argument at construction, and both pack and unpack
 * delegate to it in the middle of the field sequence with the clamped cutVersion. cutVersion 0 or
 * above 109 becomes 109, and below 53 throws. visualize prints the fields in wire order, with the
 * set indented one level.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSysGetRes implements TdrCompositeType
{
    public int Result;
    public TCaplusValueSet_ ResultInfo;
    /**
     * Written and read as a signed 64-bit value, the only 8-byte field in this type.
     */
    public long LastAccessTime; 
    public TCaplusSysGetRes(TCaplusSharedObjects sharedObjects) 
    {
    	// The value set is taken from the shared-objects provider, and construct leaves it and the
    	// scalars as they are.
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
        // The clamp must stay identical to unpack's, because the nested set's layout, and so where
        // LastAccessTime begins, depends on the version it receives.
        if (0==cutVersion || CURRVERSION<cutVersion)
        {
            cutVersion = CURRVERSION;
        }

        if (BASEVERSION > cutVersion)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        
        writeBuf.writeInt32(this.Result);
		// The value set sits between two fixed-width fields, so the position of LastAccessTime
		// shifts with the set's packed length; changing this order without the same change in
		// unpack would misread it.
		ResultInfo.pack(writeBuf, cutVersion);
		writeBuf.writeInt64(this.LastAccessTime);
    }
    public long getMaxNetSize() throws TdrException
    {
        long size = 0;
        
        size += 4;   //Result
        // 4 for Result, plus a fixed constant for the set, plus 8 for LastAccessTime, gives
        // 43762784 in all.
        size += 43762772;   //ResultInfo
        size += 8;  //LastAccessTime
      
        return size;
    }
    public int unpack(byte []buffer,int count, int cutVersion) throws TdrException
    {
        if (null==buffer || 0==buffer.length || count> buffer.length) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrReadBuf fromBuf= new TdrReadBuf(buffer,count);
        // Returns the bytes consumed by all three fields together, including however many the
        // value set read.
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
		ResultInfo.unpack(fromBuf, cutVersion);
		this.LastAccessTime = fromBuf.readInt64();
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
		TdrBufUtil.printVariable(buf, indent, split,"[ResultInfo]",true);
			// A negative indent goes to the nested set unchanged; otherwise the set prints one
			// level deeper.
			if (0 > indent)
			{

					this.ResultInfo.visualize( buf, indent, split);
			}
			else 
			{

					this.ResultInfo.visualize( buf, indent+1, split);
			}
		TdrBufUtil.printVariable(buf, indent, split,"[LastAccessTime]","%d",new Object[]{this.LastAccessTime});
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
