package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.PackInterface;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;
import com.tencent.tdr.tsf4g.UnpackInterface;

/**
 * Common contract for generated structs. pack and unpack clamp a cutVer of 0, or one above
 * CURRVERSION, to CURRVERSION. A cutVer below BASEVERSION throws TDR_ERR_CUTVER_TOO_SMALL.
 */
public interface TdrCompositeType extends PackInterface, UnpackInterface {
    
    /**
     * Sets field defaults. Implementations may leave fields untouched; TimeSpeedRuleItem does.
     */
    void construct() throws TdrException ;

    /**
    * Pack the structure into the destination buffer with the given cutversion.
    *
    * @param destBuf The destination buffer.
    * @param cutVer When cutVer smaller than current version, fields with the
    * 	  value larger than current will not be packed.
    *
    * @return None.
    */
    void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException;

    /**
    * Unpack the structure from the source buffer.
    *
    * @param srcBuf The source buffer read from.
    * @param cutVer The version of the host.
    */
    void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException;

    /**
    * Visualize the structure into a string.
    * 
    * @param indent Indent for visualize.
    * @param separator the separator        
    *
    * @return the visualized result.
    */
    String visualize(int indent, char separator) throws TdrException;
    
    /**
    * Visualize the structure into the destination visual buffer.
    *  
    * @param destBuf The destination buffer.
    * @param indent Indent for visualize.
    * @param separator the separator    
    *
    * @return None.
    */
    void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException;
    
    /**
    * Read the size information stored in the buffer.
    *
    * @param buffer The source buffer.
    * @param size The usable size of the buffer.
    *
    * @return the stored size.
    */
    int getSizeInfo(byte[] buffer, int size) throws TdrException;
    
}
