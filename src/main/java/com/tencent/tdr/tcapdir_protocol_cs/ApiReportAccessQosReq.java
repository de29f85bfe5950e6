/*
 * Builds and reads a report carrying an application and zone id, a length-prefixed IP string, a
 * process id and up to 200 nested access quality records. pack writes the scalar fields in
 * declaration order, then AccessCount, then that many records through each record's own
 * buffer-based pack on the same stream. unpack reads in that order and delegates to each record
 * the same way. AccessCount bounds pack, unpack and visualize alike, and entries past it are
 * neither written nor printed.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ApiReportAccessQosReq implements TdrCompositeType{

	public int	AppID;
	public int	ZoneID;
	public static final int LENGTH_IP = 128;
	public byte IP[]  = new byte[LENGTH_IP];
	public int	Pid;
	public int	AccessCount=0;
	/**
	 * Fixed capacity of 200 entries, of which only the first AccessCount are meaningful.
	 */
	public AccessQos AccessQos[] = new AccessQos[200];		
	
	/**
	 * Fills every slot so pack and unpack can call into entries without allocating.
	 */
	public ApiReportAccessQosReq(){
		for(int AccessQos_i = 0; AccessQos_i < 200; ++AccessQos_i)
		{
			AccessQos[AccessQos_i] = new AccessQos();
		}
	}
	public void construct() throws TdrException{
	
	}
    public static final int BASEVERSION = 110;
    public static final int CURRVERSION = 110;

    public int pack(byte[] buffer, int size, int cutVer) throws TdrException{
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        
        destBuf.writeInt32(AppID);
        
        destBuf.writeInt32(ZoneID);
        
        // Same layout as SvrId in AccessQos: the prefix is back-filled with the text length plus
        // one for the zero, and text of 128 bytes or more is refused.
        int sizePos4IP = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4IP = destBuf.getUsedSize();
        int realSize4IP = TdrTypeUtil.cstrlen(IP);
        if(realSize4IP >= LENGTH_IP) {
        	throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
        destBuf.writeCString(IP, realSize4IP);
        destBuf.writeInt8((byte)0);
        int size4IP = destBuf.getUsedSize() - beginPos4IP;
        destBuf.writeInt32(size4IP, sizePos4IP);
        
        destBuf.writeInt32(Pid);
        
        destBuf.writeInt32(AccessCount);
        
	  	{

			// AccessCount is already in destBuf when these checks run. It must lie between 0 and
			// 200 and not exceed the array length, which a caller may have changed by setting a
			// shorter array.
			if (0 > AccessCount )
			{
				throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
			}
								
			if ( 200 < AccessCount)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
										
			if (AccessQos.length < AccessCount ) 
			{
				throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
			}
						
			// Each record appends to the same buffer using the normalised version.
			for(int AccessQos_i = 0; AccessQos_i < AccessCount; ++AccessQos_i)
			{			
				AccessQos[AccessQos_i].pack(destBuf, cutVer);
			}

		}
    }

    public long getMaxNetSize() throws TdrException {
        long maxSize = 0;
        maxSize += 8;
        maxSize += 4 + LENGTH_IP;
        maxSize += 8;
        // 8 bytes for AppID and ZoneID, 132 for the IP prefix and text, 8 for Pid and AccessCount,
        // and 48 per record: 8 + 132 + 8 + 9600 = 9748.
        maxSize += 200 * 48;
        return maxSize;
    }
    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
    }
    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        
	        AppID = srcBuf.readInt32();
        
	        ZoneID = srcBuf.readInt32();
        
        int size4IP = 0;
        
		
		size4IP = srcBuf.readInt32();
   		
		if( size4IP > srcBuf.getLeftSize()  ) 
   		{
   			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
   		}
		
		// Same string rules as in AccessQos: the prefix must fit the unread bytes and be at least
		// 1. The array grows only up to 128 bytes, and the last declared byte must be the first
		// zero.
		if (size4IP > IP.length) {
			if (size4IP > LENGTH_IP) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			IP = new byte[size4IP];
		}

		if (1 > size4IP) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		srcBuf.readCString(IP, size4IP);
		// make sure end with zero
		if (0 != IP[size4IP - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4IP = TdrTypeUtil.cstrlen(IP) + 1;
		if (size4IP != realSize4IP) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
        
        
	        Pid = srcBuf.readInt32();
        
	        AccessCount = srcBuf.readInt32();
        
		{
				if (0 > AccessCount )
				{
					throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
				}
								
				if (200 < AccessCount)
				{
					throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
				}
									
				// A shorter array is replaced by exactly AccessCount fresh records. Otherwise
				// existing records are reused and overwritten, and slots past AccessCount keep
				// their old contents.
				if (AccessQos.length < AccessCount ) 
				{
					AccessQos = new AccessQos[AccessCount];
					for(int AccessQos_i = 0; AccessQos_i < AccessCount; ++AccessQos_i)
					{			
						AccessQos[AccessQos_i] = new AccessQos();
					}
				}
									
			for(int AccessQos_i = 0; AccessQos_i < AccessCount; ++AccessQos_i)
			{			
				AccessQos[AccessQos_i].unpack(srcBuf, cutVer);				
			}
	          
		}
    }

    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
        TdrBufUtil.printVariable(destBuf, indent, separator, "[AppID]", "%d", new Object[]{AppID});
        TdrBufUtil.printVariable(destBuf, indent, separator, "[ZoneID]", "%d", new Object[]{ZoneID});
        TdrBufUtil.printString(destBuf, indent, separator, "[IP]", IP);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Pid]", "%d", new Object[]{Pid});
		TdrBufUtil.printVariable(destBuf, indent, separator, "[AccessCount]", "%d" , new Object[]{AccessCount}); 
		
		if (0 > AccessCount)
		{
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
							
		if (200 < AccessCount)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
									
		for(int AccessQos_i = 0; AccessQos_i < AccessCount; ++AccessQos_i)
		{			
			if (null != AccessQos[AccessQos_i] )
			{
				// Prints an index header for the entry, then its fields one level deeper; a
				// negative indent is passed through unchanged.
				TdrBufUtil.printVariable(destBuf, indent, separator, "[AccessQos]", AccessQos_i, true); 
				
			    if(0 > indent)
			    {
					AccessQos[AccessQos_i].visualize(destBuf, indent, separator);					
				}
				else
				{
					AccessQos[AccessQos_i].visualize(destBuf, indent+1, separator);					
				}
			}
		}
    }

    public int getSizeInfo(byte[] buffer, int size) throws TdrException {
        if (0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }

    /**
     * Always throws, so the array overload ends either in its buffer check or here.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
