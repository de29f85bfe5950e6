/*
 * Holds the reply to a single field read: a result code, the returned value set and a 64-bit last
 * access time. pack writes them in that order: 4 bytes, then the ProtobufValueSet_ encoding at the
 * normalised cutVer, then 8 bytes. unpack reads them back in the same order into the same fields,
 * and visualize prints them as labelled text.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

//name: TCaplusProtobufFieldGetRes

public class TCaplusProtobufFieldGetRes implements TdrCompositeType {
   public int Result;
   /**
    * Created once in the constructor; unpack calls into this instance rather than replacing it.
    */
   public ProtobufValueSet_ ResultInfo;

   public long LastAccessTime;

   public TCaplusProtobufFieldGetRes(TCaplusSharedObjects sharedObjects) {
      ResultInfo = new ProtobufValueSet_();
   }

   public void construct() throws TdrException {
   }

   /**
    * Accepted versions run from 78 to 109. A cutVer of 0 or above 109 is treated as 109, and any
    * other value below 78 throws.
    */
   public static final int BASEVERSION = 78;
   public static final int CURRVERSION = 109;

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
      // output result
      destBuf.writeInt32( Result );
      // output resultinfo
      ResultInfo.pack(destBuf, cutVer);
      // output lastaccesstime
      destBuf.writeInt64( LastAccessTime );
   }

   /**
    * Of this bound, 12 bytes are Result and LastAccessTime; the remainder is left for ResultInfo.
    */
   public long getMaxNetSize() throws TdrException {
      return 43890144;
   }

   /**
    * Returns the bytes consumed; a size larger than buffer.length is refused before any reading.
    */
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
      // input result
      Result = srcBuf.readInt32();
      // input resultinfo
      ResultInfo.unpack(srcBuf, cutVer);
      // input lastaccesstime
      LastAccessTime = srcBuf.readInt64();
   }

   public String visualize(int indent, char separator) throws TdrException {
      TdrVisualBuf destBuf = new TdrVisualBuf();
      visualize(destBuf, indent, separator);
      return destBuf.getVisualBuf();
   }

   public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
      // visualize result
      TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);

       // visualize resultinfo
      TdrBufUtil.printVariable(destBuf, indent, separator, "[ResultInfo]", true);
      // A negative indent passes through unchanged; otherwise the value set is printed one level
      // deeper than its label.
      if ( 0 > indent ) {
          ResultInfo.visualize(destBuf, indent, separator);
      } else {
          ResultInfo.visualize(destBuf, indent + 1, separator);
      }
       // visualize lastaccesstime
      TdrBufUtil.printVariable(destBuf, indent, separator, "[LastAccessTime]", "%d", LastAccessTime);

   }
   public int getSizeInfo(byte [] buffer, int size) throws TdrException {
      if (0 == buffer.length || size > buffer.length) {
          throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
      }
      TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
      return getSizeInfo(srcBuf);
   }

   /**
    * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so callers cannot learn the encoded size from it
    * in advance.
    */
   public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
       throw new TdrException( TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
   }
}
