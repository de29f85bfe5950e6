/*
 * Selects and drives one member of the expiry-rule union from an outside selector: 1 maps to
 * DataExpireRuleLastAccessTime, 2 to DataExpireRuleTimeToLive. select is shared by construct,
 * pack, unpack and visualize, so each works only on the member the selector names. The selector is
 * not stored here; the caller, such as DataExpireRule, must write it and pass the same value back
 * on unpack.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DataExpireUnion
{

   /**
    * Null until select is first called with 1, then reused by later calls.
    */
   public DataExpireRuleLastAccessTime RuleLastAccessTime;

   /**
    * Null until select is first called with 2; both members can be non-null at once, and only the
    * selector says which one is current.
    */
   public DataExpireRuleTimeToLive RuleTimeToLive;

   public static final int BASEVERSION = 3;

   public static final int CURRVERSION = 118;

   public static final int VERSION_RuleTimeToLive = 118;

   public TdrCompositeType select( int type )
      throws TdrException
   {
      // Creates the member lazily and keeps the existing object, so an unpack overwrites fields in
      // place.
      switch( type )
      {
         case 1:
         {
            if( RuleLastAccessTime == null )
               RuleLastAccessTime = new DataExpireRuleLastAccessTime();
            return RuleLastAccessTime;
         }
         case 2:
         {
            if( RuleTimeToLive == null )
               RuleTimeToLive = new DataExpireRuleTimeToLive();
            return RuleTimeToLive;
         }
         // Unknown selectors return null, and every caller then does nothing, so no bytes are
         // written or read and no error is raised.
         default: break;
      }
      return null;
   }

   public void construct( int selector ) throws TdrException
   {
      TdrCompositeType obj = select( selector );
      if( obj != null )
      {
         obj.construct();
      }
   }

   public int pack( int iSelector, byte[] iBuffer, int iBuffSize, int iCutVer )
      throws TdrException
   {
      if( 0 == iBuffer.length || iBuffSize > iBuffer.length )
      {
         throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER );
      }
      TdrWriteBuf destBuf = new TdrWriteBuf( iBuffer, iBuffSize );
      pack( iSelector, destBuf, iCutVer );
      return destBuf.getUsedSize();
   }

   public void pack( int iSelector, TdrWriteBuf destBuf, int iCutVer )
      throws TdrException
   {
      // The cut version is clamped to 3..118 here and the member checks it again against its own
      // range, so a member can still reject a version this union accepts.
      if( 0 == iCutVer || CURRVERSION < iCutVer )
      {
         iCutVer = CURRVERSION;
      }
      if( BASEVERSION > iCutVer )
      {
         throw new TdrException( TdrError.TDR_ERR_CUTVER_TOO_SMALL );
      }

      TdrCompositeType obj = select( iSelector );
      if( obj != null )
      {
         obj.pack( destBuf, iCutVer );
      }
   }

   public int unpack( int iSelector, byte[] iBuffer, int iBuffSize, int iCutVer )
      throws TdrException
   {
      if( 0 == iBuffer.length || iBuffSize > iBuffer.length )
      {
         throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER );
      }
      TdrReadBuf srcBuf = new TdrReadBuf( iBuffer, iBuffSize );
      unpack( iSelector, srcBuf, iCutVer );
      return srcBuf.getUsedSize();
   }

   public void unpack( int iSelector, TdrReadBuf srcBuf, int iCutVer )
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

      TdrCompositeType obj = select( iSelector );
      if( obj != null )
      {
         // The member consumes its own bytes from srcBuf; with an unknown selector the read
         // position does not move.
         obj.unpack( srcBuf, iCutVer );
      }
   }

   String visualize( int iSelector, int iLayer, char separator )
      throws TdrException
   {
      TdrVisualBuf destBuf = new TdrVisualBuf();
      visualize( iSelector, destBuf, iLayer, separator );
      return destBuf.getVisualBuf();
   }

   public void visualize( int iSelector, TdrVisualBuf iOutputBuf, int iLayer, char separator )
      throws TdrException
   {
      // No version is involved in printing; the member prints all its fields.
      TdrCompositeType obj = select( iSelector );
      if( obj != null )
      {
         obj.visualize( iOutputBuf, iLayer, separator );
      }
   }

}
