/*
 * Wraps a single CarryInfoDuringMove as a request message: the constructor allocates it, construct
 * resets it, and pack, unpack and visualize forward to it after checking their arguments. Its wire
 * form is exactly the nested member's, with no fields of its own. The byte-array overloads bound
 * reading or writing to iBuffSize and report the bytes used, while getSizeInfo never returns a
 * size.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusGetDuringMoveFromSrcReq implements TdrCompositeType{       
	//--成员变量---------------    
	public CarryInfoDuringMove	CarryInfoDuringMove;      
	/**
	 * BASEVERSION 0x39 is higher than in the partial-key types, so cut versions 1 through 0x38 are
	 * rejected; for example, 0x30 throws TDR_ERR_CUTVER_TOO_SMALL.
	 */
	public static final int BASEVERSION = 0x39;    
	public static final int CURRVERSION = 0x7b;
	public TCaplusGetDuringMoveFromSrcReq(TCaplusSharedObjects tcapBufShareOPtr)
	{    
	 	// Allocated eagerly so that construct, pack and unpack can dereference the member without
	 	// a null check.
	 	CarryInfoDuringMove = new CarryInfoDuringMove();   
	}    
	    
	public void construct()throws TdrException
	{    
		CarryInfoDuringMove.construct();   
	}        
	  
  	//--打包函数------------------------
	public int pack(byte[] bufOut, int iBuffSize, int iCutVer)  throws TdrException                                 
	{            
	    // A null array is rejected here as an invalid parameter rather than reaching
	    // bufOut.length.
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
	    // 0 means the newest layout, and 0x90 would be lowered to 0x7b; that clamped value is what
	    // the nested member receives.
	    if ((0 == iCutVer) || (CURRVERSION < iCutVer))            
		{
			iCutVer = CURRVERSION;
		}            
		
		if (BASEVERSION > iCutVer)            
		{            
	        throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}            
		
		CarryInfoDuringMove.pack(srcbuf,iCutVer);    
	}           
            
	public long getMaxNetSize() throws TdrException{
		// A fixed upper bound on the encoded size, returned without looking at the current field
		// values.
		return 275315;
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
	    if ((0 == iCutVer) || (CURRVERSION < iCutVer))            
		{
			iCutVer = CURRVERSION;
		}            
		
		if (BASEVERSION > iCutVer)            
		{ 
	        throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}            
		
		CarryInfoDuringMove.unpack(srcbuf,iCutVer); 
	}   
	
	  
	public String visualize(int iLevel, char cDemial) throws TdrException
    {
		TdrVisualBuf bufOut = new TdrVisualBuf();
		visualize(bufOut,iLevel,cDemial);
		return bufOut.getVisualBuf();       
		
	}                 
	public void visualize(TdrVisualBuf bufOut, int iLevel, char cDemial )throws TdrException
	{ 
        TdrBufUtil.printVariable(bufOut, iLevel, cDemial, "[CarryInfoDuringMove]", true);       
        // A non-negative level indents the member one step deeper than its label; a negative level
        // is passed through unchanged.
        if(0 > iLevel)             
		{                   
	 	   CarryInfoDuringMove.visualize(bufOut, iLevel, cDemial); 
	  	}                   
		else
		{                   
		   CarryInfoDuringMove.visualize(bufOut, iLevel+1, cDemial);  
		}                   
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
	        
		// Throws unconditionally, so callers cannot learn a message size from a buffer through
		// this type.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}                       
	                      
		
}
