/*
 * Serializes a get request: a nested value set first on the wire, then a 32-bit ExpireTime. The
 * value set is supplied through the shared-objects argument in the constructor, and pack and
 * unpack hand it the clamped cutVersion before handling the trailing int. Both directions map a
 * cutVersion of 0 or above 109 to 109 and reject anything under 53.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSysGetReq implements TdrCompositeType
{
    public TCaplusValueSet_ ValueInfo;
    public int ExpireTime;
    public TCaplusSysGetReq(TCaplusSharedObjects sharedObjects) 
    {
    	// The value set is obtained here rather than in construct, which does nothing, so
    	// ValueInfo is set from the moment the object exists.
    	this.ValueInfo = sharedObjects.getValueSet();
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
        if (0==cutVersion || CURRVERSION<cutVersion)
        {
            cutVersion = CURRVERSION;
        }

        if (BASEVERSION > cutVersion)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        
        	// The value set goes first, so ExpireTime's offset depends on how many bytes the set
        	// used; unpack has to read the set before the int for the two to line up.
        	ValueInfo.pack(writeBuf, cutVersion);
		writeBuf.writeInt32(this.ExpireTime);
    }
    public long getMaxNetSize() throws TdrException
    {
        long size = 0;
        
        // A fixed constant for the value set plus 4 for ExpireTime gives 43762776, a bound rather
        // than an actual packed size.
        size += 43762772;   //ValueInfo
        size += 4;   //ExpireTime
      
        return size;
    }
    public int unpack(byte []buffer,int count, int cutVersion) throws TdrException
    {
        if (null==buffer || 0==buffer.length || count> buffer.length) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrReadBuf fromBuf= new TdrReadBuf(buffer,count);
        // The byte count returned covers the value set's variable length plus the 4 trailing
        // bytes.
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
        
        	ValueInfo.unpack(fromBuf, cutVersion);
		this.ExpireTime = fromBuf.readInt32();
    }
    public String visualize(int indent, char split) throws TdrException
    {
    	TdrVisualBuf buf = new TdrVisualBuf();
    	this.visualize(buf, indent,split);
    	return buf.getVisualBuf();
    }
    public void visualize(TdrVisualBuf buf, int indent, char split) throws TdrException
    {		
		TdrBufUtil.printVariable(buf, indent, split,"[ValueInfo]",true);
			// A negative indent is forwarded unchanged; otherwise the nested set prints one level
			// below its header.
			if (0 > indent)
			{

					this.ValueInfo.visualize( buf, indent, split);
			}
			else 
			{

					this.ValueInfo.visualize( buf, indent+1, split);
			}
		// ExpireTime prints at the caller's indent, after the nested set, matching wire order.
		TdrBufUtil.printVariable(buf, indent, split,"[ExpireTime]","%d",new Object[]{this.ExpireTime});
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
    public final static int CURRVERSION = 109;
}
