/*
 * Holds a single field read request: a value set whose encoding is handed to ProtobufValueSet_ and
 * a NUL-terminated condition string. pack and unpack normalise cutVer and process ValueInfo at
 * that version. Only from version 125 on do they add the condition, as a 4-byte size followed by
 * the string and its terminating NUL. A peer at versions 78 to 124 never sees the condition, and
 * unpack then leaves Condition as it was.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

//name: TCaplusProtobufFieldGetReq

public class TCaplusProtobufFieldGetReq implements TdrCompositeType {
   public ProtobufValueSet_ ValueInfo;

   public byte [] Condition;

   /**
    * VERSION_Condition is the first version whose wire form has the condition; LENGTH_Condition
    * caps the encoded condition at 1024 bytes, including the NUL.
    */
   public static final int VERSION_Condition = 125;
   public static final int LENGTH_Condition = 1024;

   public TCaplusProtobufFieldGetReq(TCaplusSharedObjects sharedObjects) {
      ValueInfo = new ProtobufValueSet_();
      Condition = new byte[LENGTH_Condition];
   }

   public void construct() throws TdrException {
   }

   /**
    * A cutVer of 0 or above 125 becomes 125; cutVer 100 passes the floor of 78 but skips the
    * condition, and any other value under 78 throws.
    */
   public static final int BASEVERSION = 78;
   public static final int CURRVERSION = 125;

   public int pack(byte [] buffer, int size, int cutVer) throws TdrException {
      if (null == buffer || 0 == buffer.length || size > buffer.length) {
          throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
      }
      TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
      pack(destBuf, cutVer);
      return destBuf.getUsedSize();
   }

   public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
   {
      if ( 0 == cutVer || CURRVERSION < cutVer ) {
          cutVer = CURRVERSION;
      }
      if ( BASEVERSION > cutVer ) {
          throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
      }
      // output valueinfo
      ValueInfo.pack(destBuf, cutVer);
      // output condition and condition size
      if ( VERSION_Condition <= cutVer ) {
          // reserve room for the size, filled in after the string is written
          int sizePos4Condition = destBuf.getUsedSize();
          // The size comes before the string but is known only afterwards, so its four bytes are
          // skipped here and patched at sizePos4Condition once the string is written.
          destBuf.reserve( 4 );

          int beginPos4Condition = destBuf.getUsedSize();
          // cstrlen gives the bytes that are sent; for "id>3" the size written is 5, counting the
          // NUL, and 9 bytes are added in all. A length of 1024 or more leaves no room for the
          // terminator and is refused.
          int realSize4Condition = TdrTypeUtil.cstrlen(Condition);
          if ( realSize4Condition >= LENGTH_Condition ) {
              throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
          }
          destBuf.writeCString(Condition, realSize4Condition);
          // For "\0" at end of string
          destBuf.writeInt8( (byte)0);
          int size4Condition = destBuf.getUsedSize() - beginPos4Condition;
          destBuf.writeInt32(size4Condition, sizePos4Condition);
      }
   }

   /**
    * This bound is 1016 above the response's 43890144: in place of the response's 12 fixed bytes
    * around the same value set type, this type adds a 4-byte size and up to 1024 condition bytes.
    */
   public long getMaxNetSize() throws TdrException {
      return 43891160;
   }

   public int unpack(byte [] buffer, int size, int cutVer) throws TdrException {
      if (null == buffer || 0 == buffer.length || size > buffer.length) {
          throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER );
      }
      TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
      unpack(srcBuf, cutVer);
      return srcBuf.getUsedSize();
   }

   public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
      if ( 0 == cutVer || CURRVERSION < cutVer ) {
          cutVer = CURRVERSION;
      }
      if ( BASEVERSION > cutVer ) {
          throw new TdrException( TdrError.TDR_ERR_CUTVER_TOO_SMALL );
      }
      // input valueinfo
      ValueInfo.unpack(srcBuf, cutVer);
      // input condition and condition size
      if ( VERSION_Condition <= cutVer ) {
          int size4Condition = 0;
          // The size is checked against the bytes remaining before anything is read, so a corrupt
          // size fails as a short buffer.
          size4Condition = srcBuf.readInt32();
          if ( size4Condition > srcBuf.getLeftSize() ) {
              throw new TdrException( TdrError.TDR_ERR_SHORT_BUF_FOR_READ );
          }
          // The array grows only for sizes up to 1024; a size of 0 is rejected because even an
          // empty string carries its NUL.
          if ( size4Condition > Condition.length ) {
              if ( size4Condition > LENGTH_Condition ) {
                  throw new TdrException( TdrError.TDR_ERR_STR_LEN_TOO_BIG );
              }
              Condition = new byte[size4Condition];
          }
          if ( 1 > size4Condition ) {
              throw new TdrException( TdrError.TDR_ERR_STR_LEN_TOO_SMALL );
          }
          // the size includes the "\0" at end of string
          srcBuf.readCString(Condition, size4Condition);
          // Together these checks require the first NUL to be the last byte read: "id\0x\0" with
          // size 5 ends in NUL, but its string length plus one is 3, so it is refused.
          if ( 0 != Condition[size4Condition -1] ) {
              throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
          }
          int realSize4Condition = TdrTypeUtil.cstrlen(Condition) + 1;
          if ( size4Condition != realSize4Condition ) {
              throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
          }
      }
   }

   public String visualize(int indent, char separator) throws TdrException {
      TdrVisualBuf destBuf = new TdrVisualBuf();
      visualize(destBuf, indent, separator);
      return destBuf.getVisualBuf();
   }

   public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
      // visualize valueinfo
      TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueInfo]", true);
      // A negative indent is passed unchanged to the nested value set; otherwise the value set is
      // printed one level deeper than its label.
      if ( 0 > indent ) {
          ValueInfo.visualize(destBuf, indent, separator);
      } else {
          ValueInfo.visualize(destBuf, indent + 1, separator);
      }
       // visualize condition
      TdrBufUtil.printString(destBuf, indent, separator, "[Condition]", Condition);
   }
   public int getSizeInfo(byte [] buffer, int size) throws TdrException {
      if (0 == buffer.length || size > buffer.length) {
          throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
      }
      TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
      return getSizeInfo(srcBuf);
   }

   /**
    * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO; the byte-array overload first rejects an empty
    * buffer or an oversized size.
    */
   public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
       throw new TdrException( TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
   }
}
