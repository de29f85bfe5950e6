/*
 * Encodes the expiry rule body that keys on access age: an int64 Age, then an int64
 * ListEmptyIndexAge only when the cut version is 84 or higher. The byte[] pack and unpack
 * overloads check and wrap the caller buffer, call the buffer-based overloads and return the bytes
 * used. After clamping, pack and unpack must be given the same cut version, since that alone
 * decides whether the second field is on the wire. DataExpireUnion reaches this type when the
 * selector is 1.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DataExpireRuleLastAccessTime implements TdrCompositeType
{

   /**
    * Always written, for every accepted cut version from 3 to 84.
    */
   public long Age;

   /* 表最后一个节点过期时间 */
   public long ListEmptyIndexAge;

   public static final int BASEVERSION = 3;

   public static final int CURRVERSION = 84;

   /**
    * Lowest cut version whose encoding carries ListEmptyIndexAge.
    */
   public static final int VERSION_ListEmptyIndexAge = 84;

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
      // Cut version 0 or above 84 becomes 84; 1 to 2, or negative, fails the next check.
      if( 0 == iCutVer || CURRVERSION < iCutVer )
      {
         iCutVer = CURRVERSION;
      }
      if( BASEVERSION > iCutVer )
      {
         throw new TdrException( TdrError.TDR_ERR_CUTVER_TOO_SMALL );
      }

      destBuf.writeInt64( Age );
      // With cut version 50 only Age is written, 8 bytes; with 84, 16 bytes.
      if( VERSION_ListEmptyIndexAge <= iCutVer )
      {
      destBuf.writeInt64( ListEmptyIndexAge );
      }
   }

   public long getMaxNetSize()
      throws TdrException
   {
      // Two 8-byte fields at the newest version; older cut versions use 8.
      return 16L;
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

      Age = srcBuf.readInt64();
      if( VERSION_ListEmptyIndexAge <= iCutVer )
      {
      ListEmptyIndexAge = srcBuf.readInt64();
      }
      else
      {
         // Reset so a value left from an earlier unpack does not survive when the encoding lacks
         // the field.
         ListEmptyIndexAge = 0;
      }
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
      TdrBufUtil.printVariable( iOutputBuf, iLayer, separator, "[Age]", "%d", Age);
      // Printed whatever version was used, so after an old-version unpack this shows 0.
      TdrBufUtil.printVariable( iOutputBuf, iLayer, separator, "[ListEmptyIndexAge]", "%d", ListEmptyIndexAge);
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
    // Always throws: no size-info field is defined for this type.
    throw new TdrException( TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO );
  }

}
