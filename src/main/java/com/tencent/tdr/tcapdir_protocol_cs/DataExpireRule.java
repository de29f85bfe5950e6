/*
 * Holds one data-expiry rule as an int RuleType followed by a union member chosen by that type,
 * and converts it to and from TDR byte buffers or a readable text dump. The byte[] overloads check
 * the buffer, wrap it and call the buffer-based overloads, which clamp the cut version and then
 * delegate the union part to DataExpireUnion with RuleType as selector. Because the union body
 * carries no tag of its own, RuleType must be set before packing and is always read before the
 * body on unpack.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DataExpireRule implements TdrCompositeType
{

   /**
    * Selector for RuleItem: 1 picks the last-access-time rule, 2 the time-to-live rule; any other
    * value makes the union write and read nothing after these 4 bytes.
    */
   public int RuleType;

   /**
    * Created up front so pack, unpack and visualize never meet a null union.
    */
   public DataExpireUnion RuleItem = new DataExpireUnion();

   public static final int BASEVERSION = 3;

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
      // A cut version of 0, or one above 118, is treated as 118; the clamped value is passed on to
      // the union, whose members apply their own floors, e.g. cut version 50 with RuleType 2
      // passes here but throws in DataExpireRuleTimeToLive.
      if( 0 == iCutVer || CURRVERSION < iCutVer )
      {
         iCutVer = CURRVERSION;
      }
      if( BASEVERSION > iCutVer )
      {
         throw new TdrException( TdrError.TDR_ERR_CUTVER_TOO_SMALL );
      }

      destBuf.writeInt32( RuleType );
      // The selector is written before the body because unpack needs it to pick which member to
      // decode.
      int selector4RuleItem = RuleType;
      RuleItem.pack( selector4RuleItem, destBuf, iCutVer );
   }

   public long getMaxNetSize()
      throws TdrException
   {
      // 20 is the 4-byte RuleType plus 16, the larger member maximum
      // (DataExpireRuleLastAccessTime).
      return 20L;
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

      RuleType = srcBuf.readInt32();
      int selector4RuleItem = RuleType;
      RuleItem.unpack( selector4RuleItem, srcBuf, iCutVer );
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
      TdrBufUtil.printVariable( iOutputBuf, iLayer, separator, "[RuleType]", "%d", RuleType);
      TdrBufUtil.printVariable( iOutputBuf, iLayer, separator, "[RuleItem]", true);
      {
         int selector4RuleItem = RuleType;
         // A negative layer is passed to the member unchanged; a non-negative one is deepened by
         // one so the member prints nested under [RuleItem].
         if( 0 > iLayer ) {
            RuleItem.visualize( selector4RuleItem, iOutputBuf, iLayer, separator);
         } else {
            RuleItem.visualize( selector4RuleItem, iOutputBuf, iLayer + 1, separator);
         }
      }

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
    // Always throws; this type has no size-info field, so both getSizeInfo overloads end in this
    // error once the buffer check passes.
    throw new TdrException( TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO );
  }

}
