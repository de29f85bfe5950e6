/*
 * Carries one index name for a delete-index request and converts it to and from a TDR buffer as a
 * 4-byte length followed by a NUL-terminated string. pack reserves the length slot, writes the
 * string and terminator, then back-fills the length; unpack reads the length, checks it against
 * the remaining input and the 1024-byte cap, reads that many bytes and checks that the only NUL is
 * the last one. The byte[] overloads check and wrap the buffer and return the bytes used. Only cut
 * version 117 is accepted after clamping.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DeleteIndexReqInfo implements TdrCompositeType
{

   /**
    * Holds a C-style string: the bytes up to the first NUL are the name, anything after is ignored
    * by pack.
    */
   public byte []IndexName = new byte[1024];

   public static final int BASEVERSION = 117;

   public static final int CURRVERSION = 117;

   /**
    * Cap on the encoded string including its terminator, so at most 1023 name bytes.
    */
   public static final int LENGTH_IndexName = 1024;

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

   /*指示写入网络数据的大小字段的位置*/
      int sizePos4IndexName = destBuf.getUsedSize();
      // Space for the length is reserved now because the length is only known after the string is
      // written.
      destBuf.reserve( 4 );
   /*字符串数据的起始位置，用于计算大小字段*/
      int beginPos4IndexName = destBuf.getUsedSize();
      int realSize4IndexName = TdrTypeUtil.cstrlen( IndexName );
      // The count from cstrlen excludes the terminator, so 1024 or more would not fit with the NUL
      // in the 1024 limit.
      if( realSize4IndexName >= 1024 )
      {
         throw new TdrException( TdrError.TDR_ERR_STR_LEN_TOO_BIG );
      }
      destBuf.writeCString( IndexName, realSize4IndexName );
      // The terminator is written explicitly and counted in the length.
      destBuf.writeInt8( (byte)( '\0' ) );
      // For the name "abc" this is 3 bytes plus the NUL, 4; the whole field is then 8 bytes with
      // the length prefix.
      int size4IndexName = destBuf.getUsedSize() - beginPos4IndexName;
      /*倒填大小字段*/
      destBuf.writeInt32( size4IndexName, sizePos4IndexName );
   }

   public long getMaxNetSize()
      throws TdrException
   {
      // 1028 is the 4-byte length plus the largest string, 1023 bytes and its NUL.
      return 1028L;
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

      int size4IndexName = 0;
      size4IndexName = srcBuf.readInt32();
      // Checked before any allocation or copy, so a length larger than the input left fails
      // without touching IndexName.
      if( size4IndexName > srcBuf.getLeftSize() )
      {
         throw new TdrException( TdrError.TDR_ERR_SHORT_BUF_FOR_READ );
      }
      // The array is only grown, never shrunk, and only up to 1024; with the default 1024-byte
      // array this branch runs only if IndexName was replaced by a shorter array.
      if( size4IndexName > IndexName.length )
      {
         if( size4IndexName > 1024 )
         {
            throw new TdrException( TdrError.TDR_ERR_STR_LEN_TOO_BIG );
         }
         else
         {
            IndexName = new byte[size4IndexName];
         }
      }
      // A length of 0 cannot hold even the terminator.
      if( 1 > size4IndexName )
      {
         throw new TdrException( TdrError.TDR_ERR_STR_LEN_TOO_SMALL );
      }
      srcBuf.readCString( IndexName, size4IndexName);
      // The byte at the stated length minus one must be the terminator; e.g. length 4 with bytes
      // "abcd" fails here.
      if( ( byte )( '\0' ) != IndexName[size4IndexName-1])
      {
         throw new TdrException( TdrError.TDR_ERR_STR_LEN_CONFLICT );
      }
      // An earlier NUL, as in "a\0c\0" with length 4, gives a count of 1, so 2 differs from 4 and
      // the read is rejected.
      int realSize4IndexName = TdrTypeUtil.cstrlen( IndexName ) + 1;
      if( size4IndexName != realSize4IndexName )
      {
         throw new TdrException( TdrError.TDR_ERR_STR_LEN_CONFLICT );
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
      TdrBufUtil.printString( iOutputBuf, iLayer, separator, "[IndexName]", IndexName);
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
    // Always throws: this type has no size-info field, so both getSizeInfo overloads fail once the
    // buffer check passes.
    throw new TdrException( TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO );
  }

}
