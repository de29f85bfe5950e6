/*
 * Encodes the time-to-live expiry rule, a single int64 Interval, to and from TDR buffers and
 * prints it as text. The byte[] overloads validate and wrap the buffer, then call the buffer-based
 * overloads and return the bytes used. Base and current version are both 118, so this type exists
 * only in encodings cut at 118; DataExpireUnion reaches it when the selector is 2.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DataExpireRuleTimeToLive implements TdrCompositeType
{

   public long Interval;

   /**
    * With base equal to current, after clamping only 118 is accepted: cut version 0 or anything
    * above 118 becomes 118, while 1 to 117 or a negative value throws TDR_ERR_CUTVER_TOO_SMALL.
    */
   public static final int BASEVERSION = 118;

   public static final int CURRVERSION = 118;

   public void construct() throws TdrException
   {
   }

   public int pack( byte[] iBuffer, int iBuffSize, int iCutVer )
      throws TdrException
   {
      if( null == iBuffer || 0 == iBuffer.length || iBuffSize > iBuffer.length )
      {
         throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER );
      }
      TdrWriteBuf destBuf = new TdrWriteBuf( iBuffer, iBuffSize );
      pack( destBuf, iCutVer );
      return destBuf.getUsedSize();
   }

   public void pack( TdrWriteBuf destBuf, int iCutVer )
      throws TdrException
   {
      if( 0 == iCutVer || CURRVERSION < iCutVer )
      {
         iCutVer = CURRVERSION;
      }
      if( BASEVERSION > iCutVer )
      {
         throw new TdrException( TdrError.TDR_ERR_CUTVER_TOO_SMALL );
      }

      // The whole body is this one 8-byte value, which matches the 8 returned by getMaxNetSize.
      destBuf.writeInt64( Interval );
   }

   public long getMaxNetSize()
      throws TdrException
   {
      return 8L;
   }

   public int unpack( byte[] iBuffer, int iBuffSize, int iCutVer )
      throws TdrException
   {
      if( null == iBuffer || 0 == iBuffer.length || iBuffSize > iBuffer.length )
      {
         throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER );
      }
      TdrReadBuf srcBuf = new TdrReadBuf( iBuffer, iBuffSize );
      unpack( srcBuf, iCutVer );
      return srcBuf.getUsedSize();
   }

   public void unpack( TdrReadBuf srcBuf, int iCutVer )
      throws TdrException
   {
      if( 0 == iCutVer || CURRVERSION < iCutVer )
      {
         iCutVer = CURRVERSION;
      }
      if( BASEVERSION > iCutVer )
      {
         throw new TdrException( TdrError.TDR_ERR_CUTVER_TOO_SMALL );
      }

      // Reads exactly 8 bytes; there are no optional fields, so the result does not depend on the
      // cut version beyond the check above.
      Interval = srcBuf.readInt64();
   }

   public String visualize( int iLayer, char separator )
      throws TdrException
   {
      TdrVisualBuf destBuf = new TdrVisualBuf();
      visualize( destBuf, iLayer, separator );
      return destBuf.getVisualBuf();
   }

   public void visualize( TdrVisualBuf iOutputBuf, final int iLayer, final char separator )
      throws TdrException
   {
      TdrBufUtil.printVariable( iOutputBuf, iLayer, separator, "[Interval]", "%d", Interval);
   }

   public int getSizeInfo( byte[] iBuffer, int iBuffSize )
      throws TdrException
   {
      if( 0 == iBuffer.length || iBuffSize > iBuffer.length )
      {
         throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER );
      }
      TdrReadBuf srcBuf = new TdrReadBuf( iBuffer, iBuffSize );
      return getSizeInfo( srcBuf );
   }

   public int getSizeInfo( TdrReadBuf srcBuf )
   throws TdrException
  {
    // Always throws: this type defines no size-info field.
    throw new TdrException( TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO );
  }

}
