/*
 * Frames a get request issued during a move: the nested GetReq comes first, followed by two int32
 * fields, SrcShardID and GetFlag. pack and unpack clamp the cut version into 0x39..0x80 and pass
 * the clamped value down to GetReq before handling the two integers. visualize prints GetReq as a
 * nested block and the two integers as decimal lines. The byte-array overloads bound the buffer by
 * iBuffSize and return how many bytes were used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusGetDuringMoveReq implements TdrCompositeType{       
	//--成员变量---------------    
	public TCaplusGetReq	GetReq;      
	public int	SrcShardID;      
	public int	GetFlag;      
	public static final int BASEVERSION = 0x39;    
	/**
	 * CURRVERSION here is 0x80, above the 0x7b of the sibling move messages, so a cut version of 0
	 * gives GetReq 0x80.
	 */
	public static final int CURRVERSION = 0x80;
	public TCaplusGetDuringMoveReq(TCaplusSharedObjects tcapBufShareOPtr)
	{    
	 	// GetReq is the only reference field and is built from tcapBufShareOPtr here, so it is
	 	// never null after construction.
	 	GetReq = new TCaplusGetReq(tcapBufShareOPtr);   
	}    
	    
	/**
	 * The body is empty: GetReq, SrcShardID and GetFlag keep whatever values they held, so a
	 * reused instance carries its previous contents.
	 */
	public void construct()throws TdrException
	{    
	}        
	  
  	//--打包函数------------------------
	public int pack(byte[] bufOut, int iBuffSize, int iCutVer)  throws TdrException                                 
	{            
	    if ((null == bufOut ) || (0 == bufOut.length) || (iBuffSize > bufOut.length))            
	    { 
	        throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
	    }            
	    
		TdrWriteBuf srcbuf = new TdrWriteBuf(bufOut,iBuffSize);   
		pack(srcbuf,iCutVer); 

		return srcbuf.getUsedSize();	
	}                   
  
	public void pack(TdrWriteBuf srcbuf, int iCutVer)throws TdrException                                                
	{       
	    if ((0 == iCutVer) || (CURRVERSION < iCutVer))            
		{
			iCutVer = CURRVERSION;
		}            
		
		if (BASEVERSION > iCutVer)            
		{            
	        throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}            
		
		// The bytes of GetReq come first, and the two integers follow wherever its encoding ends;
		// unpack depends on the same order to find them.
		GetReq.pack(srcbuf,iCutVer);    
		srcbuf.writeInt32(SrcShardID);    
		srcbuf.writeInt32(GetFlag);    
	}           
            
	public long getMaxNetSize() throws TdrException{
		// A fixed upper bound on the encoded size, independent of the field values.
		return 43763813;
	}
	//--解包函数 -------------------------               
	public int unpack(byte[] bufOut, int iBuffSize, int iCutVer)  throws TdrException
	{            
	    if ((null == bufOut ) || (0 == bufOut.length) || (iBuffSize > bufOut.length))            
	    { 
	        throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
	    }            
	    
	   TdrReadBuf srcbuf = new TdrReadBuf(bufOut,iBuffSize);
		
		unpack(srcbuf,iCutVer);            
		return srcbuf.getUsedSize();			
	}   
	                 
	public void unpack(TdrReadBuf srcbuf, int iCutVer)throws TdrException                                 
	{        
	    // Same clamp as pack: for example, 0x90 becomes 0x80 and 0x20 throws
	    // TDR_ERR_CUTVER_TOO_SMALL.
	    if ((0 == iCutVer) || (CURRVERSION < iCutVer))            
		{
			iCutVer = CURRVERSION;
		}            
		
		if (BASEVERSION > iCutVer)            
		{ 
	        throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}            
		
		GetReq.unpack(srcbuf,iCutVer);           
		SrcShardID =  srcbuf.readInt32();
		GetFlag =  srcbuf.readInt32();
	}   
	
	  
	public String visualize(int iLevel, char cDemial) throws TdrException
    {
		TdrVisualBuf bufOut = new TdrVisualBuf();
		visualize(bufOut,iLevel,cDemial);
		return bufOut.getVisualBuf();       
		
	}                 
	public void visualize(TdrVisualBuf bufOut, int iLevel, char cDemial )throws TdrException
	{ 
        TdrBufUtil.printVariable(bufOut, iLevel, cDemial, "[GetReq]", true);       
        // Negative levels are passed to GetReq unchanged; otherwise it is printed one level deeper
        // than its label.
        if(0 > iLevel)             
		{                   
	 	   GetReq.visualize(bufOut, iLevel, cDemial); 
	  	}                   
		else
		{                   
		   GetReq.visualize(bufOut, iLevel+1, cDemial);  
		}                   
        TdrBufUtil.printVariable(bufOut, iLevel, cDemial, "[SrcShardID]", "%d", new Object[]{Integer.valueOf(SrcShardID)});      
        TdrBufUtil.printVariable(bufOut, iLevel, cDemial, "[GetFlag]", "%d", new Object[]{Integer.valueOf(GetFlag)});      
	}                   
            
	public int getSizeInfo(byte[] bufOut, int iBuffSize) throws TdrException 
	{            

	    if ((0 == bufOut.length) || (iBuffSize > bufOut.length))            
	    { 
	        throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
	    }            
		
		TdrReadBuf srcbuf = new TdrReadBuf(bufOut,iBuffSize);
		
		return getSizeInfo(srcbuf);
	}            
	            
	public int getSizeInfo(TdrReadBuf srcbuf)throws TdrException
    {            
	        
		// Every call throws TDR_ERR_HAVE_NOT_SET_SIZEINFO.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}                       
	                      
		
}
