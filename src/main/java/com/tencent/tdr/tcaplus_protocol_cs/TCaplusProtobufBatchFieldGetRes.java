/*
 * Carries the reply to a batch field read: a result code, three counters, a per-record result list
 * and one opaque byte block, and converts between these public fields and the TDR wire form. pack
 * writes Result, TotalNum, RecordNum and LeftNum, then RecordNum 32-bit record results, then
 * BatchValueLen and that many bytes. unpack reads the same sequence back into the same fields.
 * RecordNum and BatchValueLen must therefore be set before pack, since they say how much of each
 * array is live.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

//name: TCaplusProtobufBatchFieldGetRes

public class TCaplusProtobufBatchFieldGetRes implements TdrCompositeType {
   public int Result;
   public int TotalNum;

   public int RecordNum;

   public int LeftNum;

   public int [] RecordResult;

   public int BatchValueLen;

   public byte [] BatchValueInfo;

   /**
    * Both arrays are allocated at full capacity up front, 1024 ints and 10300000 bytes, so pack
    * and unpack can reuse them and each instance holds about 10 MB.
    */
   public TCaplusProtobufBatchFieldGetRes(TCaplusSharedObjects sharedObjects) {
      RecordResult = new int[1024];
      BatchValueInfo = new byte[10300000];
   }

   public void construct() throws TdrException {
   }

   /**
    * Only version 102 exists. A cutVer of 0 or any value of 102 or more maps to 102, and any other
    * value is rejected.
    */
   public static final int BASEVERSION = 102;
   public static final int CURRVERSION = 102;

   /**
    * Wraps the first size bytes of buffer in a write cursor and returns how many bytes were
    * written; for RecordNum 2 and BatchValueLen 10 that is 16 + 8 + 4 + 10 = 38.
    */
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
      // output totalnum
      destBuf.writeInt32( TotalNum );
      // output recordnum
      destBuf.writeInt32( RecordNum );
      // output leftnum
      destBuf.writeInt32( LeftNum );
      // output recordresult
      if ( 1024 < RecordNum ) {
          // RecordNum may not exceed the 1024-entry capacity; the count has already been written
          // at this point, so a failure leaves a partial record in destBuf.
          throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
      }

      if ( RecordResult.length < RecordNum ) {
          throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
      }
      // Only the first RecordNum entries go out; the rest of the array is ignored.
      for ( int RecordResult_i = 0; RecordResult_i < RecordNum; RecordResult_i ++ ) {
         destBuf.writeInt32( RecordResult[ RecordResult_i] );
      }
      // output batchvaluelen
      destBuf.writeInt32( BatchValueLen );
      // output batchvalueinfo
      if ( 0 > BatchValueLen ) {
          throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
      }
      if ( 10300000 < BatchValueLen ) {
          throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
      }

      // With negative and over-capacity lengths rejected above and this length check passed, the
      // byte loop below stays inside the array.
      if ( BatchValueInfo.length < BatchValueLen ) {
          throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
      }
      for ( int BatchValueInfo_i = 0; BatchValueInfo_i < BatchValueLen; BatchValueInfo_i ++ ) {
         destBuf.writeInt8( BatchValueInfo[ BatchValueInfo_i] );
      }
   }

   /**
    * The bound follows from the layout: four 4-byte counters (16), 1024 record results (4096), the
    * 4-byte length and 10300000 value bytes add up to 10304116.
    */
   public long getMaxNetSize() throws TdrException {
      return 10304116;
   }

   /**
    * Returns how many of the first size bytes of buffer were consumed.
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
      // input totalnum
      TotalNum = srcBuf.readUInt32();
      // input recordnum
      RecordNum = srcBuf.readUInt32();
      // input leftnum
      LeftNum = srcBuf.readUInt32();
      // input recordresult
      if ( 1024 < RecordNum ) {
          throw new TdrException( TdrError.TDR_ERR_REFER_SURPASS_COUNT);
      }

      // The arrays are replaced only when too small, so after unpack the entries beyond RecordNum
      // and BatchValueLen keep whatever the caller or an earlier unpack left there.
      if ( RecordResult.length < RecordNum ) {
          RecordResult = new int[RecordNum];
      }

      for ( int RecordResult_i = 0; RecordResult_i < RecordNum; RecordResult_i ++ ) {
         RecordResult[ RecordResult_i] = srcBuf.readInt32();
      }
      // input batchvaluelen
      BatchValueLen = srcBuf.readInt32();
      // input batchvalueinfo
      if ( 0 > BatchValueLen ) {
          throw new TdrException( TdrError.TDR_ERR_MINUS_REFER_VALUE);
      }
      if ( 10300000 < BatchValueLen ) {
          throw new TdrException( TdrError.TDR_ERR_REFER_SURPASS_COUNT);
      }

      if ( BatchValueInfo.length < BatchValueLen ) {
          BatchValueInfo = new byte[BatchValueLen];
      }

      for ( int BatchValueInfo_i = 0; BatchValueInfo_i < BatchValueLen; BatchValueInfo_i ++ ) {
         BatchValueInfo[ BatchValueInfo_i] = srcBuf.readInt8();
      }
   }

   public String visualize(int indent, char separator) throws TdrException {
      TdrVisualBuf destBuf = new TdrVisualBuf();
      visualize(destBuf, indent, separator);
      return destBuf.getVisualBuf();
   }

   /**
    * Prints the scalars as labelled decimals, RecordResult as space-separated decimals and
    * BatchValueInfo as unbroken two-digit hex, and ends each array with the separator; the count
    * checks repeat those in pack, so a bad count throws before the array is read.
    */
   public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
      // visualize result
      TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);

       // visualize totalnum
      TdrBufUtil.printVariable(destBuf, indent, separator, "[TotalNum]", "%d", TotalNum);

       // visualize recordnum
      TdrBufUtil.printVariable(destBuf, indent, separator, "[RecordNum]", "%d", RecordNum);

       // visualize leftnum
      TdrBufUtil.printVariable(destBuf, indent, separator, "[LeftNum]", "%d", LeftNum);

       // visualize recordresult
      if ( 1024 < RecordNum ) {
          throw new TdrException( TdrError.TDR_ERR_REFER_SURPASS_COUNT);
      }
      TdrBufUtil.printArray(destBuf, indent, separator, "[RecordResult]", RecordNum);
      for ( int RecordResult_i = 0; RecordResult_i < RecordNum; RecordResult_i ++) {
         destBuf.sprintf(" %d", RecordResult[ RecordResult_i] );
      }
      destBuf.sprintf( "%c", separator);
       // visualize batchvaluelen
      TdrBufUtil.printVariable(destBuf, indent, separator, "[BatchValueLen]", "%d", BatchValueLen);

       // visualize batchvalueinfo
      if ( 0 > BatchValueLen ) {
          throw new TdrException( TdrError.TDR_ERR_MINUS_REFER_VALUE);
      }
      if ( 10300000 < BatchValueLen ) {
          throw new TdrException( TdrError.TDR_ERR_REFER_SURPASS_COUNT);
      }
      TdrBufUtil.printArray(destBuf, indent, separator, "[BatchValueInfo]", BatchValueLen);
      for ( int BatchValueInfo_i = 0; BatchValueInfo_i < BatchValueLen; BatchValueInfo_i ++) {
         destBuf.sprintf("%02x", BatchValueInfo[ BatchValueInfo_i] );
      }
      destBuf.sprintf("%c", separator);
   }
   /**
    * For this type both overloads end in TDR_ERR_HAVE_NOT_SET_SIZEINFO; the byte-array one first
    * rejects an empty buffer or a size larger than it.
    */
   public int getSizeInfo(byte [] buffer, int size) throws TdrException {
      if (0 == buffer.length || size > buffer.length) {
          throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
      }
      TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
      return getSizeInfo(srcBuf);
   }

   public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
       throw new TdrException( TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
   }
}
