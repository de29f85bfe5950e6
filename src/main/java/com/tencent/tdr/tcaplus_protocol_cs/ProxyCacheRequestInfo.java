/*
 * Converts a request record to and from the TDR binary format and renders it as text. The record
 * holds a key code, a token, a routing hash and a command pair, then an optional forward time. It
 * continues with a length-prefixed header of up to 1024 bytes, a length-prefixed body of up to
 * 13000000 bytes and an optional type byte. The byte-array overloads check the buffer, wrap it and
 * delegate to the stream overloads. Cut versions are clamped to 87..140: ProxyFrontForwardTime is
 * present from 108 and OriginalRequestType from 140. Nothing on the wire records the version, so
 * both sides must pass the same cut version.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ProxyCacheRequestInfo implements TdrCompositeType {

  public int KeyCode;
  public long Token;
  public int RouterHashCode;
  public int OrigineCmd;
  public int SubCmd;
  public long ProxyFrontForwardTime;
  public int SwiftHeadLen;
  /**
   * Both byte arrays are allocated at their maximum sizes; only the first SwiftHeadLen and
   * RequestBufferLen bytes are meaningful and encoded.
   */
  public byte[] SwiftHead = new byte[1024];
  public int RequestBufferLen;
  /**
   * Allocating 13000000 bytes up front means every instance holds that much memory, even when
   * RequestBufferLen is 0.
   */
  public byte[] RequestBuffer = new byte[13000000];
  public byte OriginalRequestType;

  public static final int BASEVERSION = 87;
  public static final int CURRVERSION = 140;
  
  public static final int VERSION_ProxyFrontForwardTime = 108;
  public static final int VERSION_OriginalRequestType = 140;

  @Override
  public void construct() throws TdrException {
        
  }

  @Override
  public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
    if (null == buffer || 0 == buffer.length || size > buffer.length) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
    pack(destBuf, cutVer);
    return destBuf.getUsedSize();
  }

  @Override
  public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {

    if (0 == cutVer || CURRVERSION < cutVer) {
      cutVer = CURRVERSION;
    }

    if (BASEVERSION > cutVer) {
      throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
    }

    // The fixed part is 4+8+4+4+4 = 24 bytes, plus 8 more for ProxyFrontForwardTime from version
    // 108.
    destBuf.writeInt32(KeyCode);

    destBuf.writeInt64(Token);

    destBuf.writeInt32(RouterHashCode);

    destBuf.writeInt32(OrigineCmd);

    destBuf.writeInt32(SubCmd);

    if (VERSION_ProxyFrontForwardTime <= cutVer) { destBuf.writeInt64(ProxyFrontForwardTime);}

    // The length is written before it is range-checked, so on a throw it is already in destBuf.
    destBuf.writeInt32(SwiftHeadLen);

    if (1024 < SwiftHeadLen) {
      throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
    }

    if (SwiftHead.length < SwiftHeadLen) {
      throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
    }

    // Bytes go out one at a time through writeInt8; a SwiftHeadLen of 0 writes only the length
    // prefix.
    for (int i=0; i < SwiftHeadLen; i++) {
      destBuf.writeInt8(SwiftHead[i]);
    }

    destBuf.writeInt32(RequestBufferLen);

    if (13000000 < RequestBufferLen) {
      throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
    }

    if (RequestBuffer.length < RequestBufferLen) {
      throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
    }

    for (int i=0; i < RequestBufferLen; i++) {
      destBuf.writeInt8(RequestBuffer[i]);
    }
    
    // The trailing byte exists only at version 140, so packing at cutVer 139 yields a stream one
    // byte shorter.
    if (VERSION_OriginalRequestType <= cutVer) { destBuf.writeInt8(OriginalRequestType);}	
  }

  @Override
  public long getMaxNetSize() throws TdrException {
    // This is every member at its maximum: 4+8+4+4+4+8+4+1024+4+13000000+1 = 13001065.
    return 13001065;
  }

  @Override
  public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
    if (null == buffer || 0 == buffer.length || size > buffer.length) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
    unpack(srcBuf, cutVer);
    return srcBuf.getUsedSize();
  }

  @Override
  public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {

    if (0 == cutVer || CURRVERSION < cutVer) {
      cutVer = CURRVERSION;
    }

    if (BASEVERSION > cutVer) {
      throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
    }

    KeyCode = srcBuf.readInt32();

    Token = srcBuf.readInt64();

    RouterHashCode = srcBuf.readInt32();

    OrigineCmd = srcBuf.readInt32();

    SubCmd = srcBuf.readInt32();

    if (VERSION_ProxyFrontForwardTime <= cutVer) { ProxyFrontForwardTime = srcBuf.readInt64();} else { ProxyFrontForwardTime = 0;} 

    SwiftHeadLen = srcBuf.readInt32();

    if (1024 < SwiftHeadLen) {
      throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
    }

    // The array grows here only if it was replaced by a shorter one; bytes past the new length
    // from earlier unpacks stay in place.
    if (SwiftHead.length < SwiftHeadLen) {
      SwiftHead = new byte[SwiftHeadLen];
    }

    for (int i=0; i < SwiftHeadLen; i++) {
      SwiftHead[i] = srcBuf.readInt8();
    }

    RequestBufferLen = srcBuf.readInt32();

    if (13000000 < RequestBufferLen) {
      throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
    }

    // The same rule applies to the body: the preallocated 13000000 bytes cover any length that
    // passes the check above.
    if (RequestBuffer.length < RequestBufferLen) {
      RequestBuffer = new byte[RequestBufferLen];
    }

    for (int i=0; i < RequestBufferLen; i++) {
      RequestBuffer[i] = srcBuf.readInt8();
    }

    // Below version 140 no type byte is read and the field is zeroed, matching
    // ProxyFrontForwardTime below version 108.
    if (VERSION_OriginalRequestType <= cutVer) { OriginalRequestType = srcBuf.readInt8();} else { OriginalRequestType = 0;}
  }

  @Override
  public String visualize(int indenter, char splitter) throws TdrException {
    TdrVisualBuf destBuf = new TdrVisualBuf();
    visualize(destBuf, indenter, splitter);
    return destBuf.getVisualBuf();
  }

  @Override
  public void visualize(TdrVisualBuf destBuf, int indenter, char splitter) throws TdrException {

    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[KeyCode]", "%d", KeyCode);

    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[Token]", "%d", Token);

    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[RouterHashCode]", "%d", RouterHashCode);

    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[OrigineCmd]", "%d", OrigineCmd);

    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[SubCmd]", "%d", SubCmd);

    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[ProxyFrontForwardTime]", "%d", ProxyFrontForwardTime);

    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[SwiftHeadLen]", "%d", SwiftHeadLen);

    if (1024 < SwiftHeadLen) {
      throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
    }

    // Each array is dumped as two hex digits per byte with no separator, and a single splitter
    // character then ends the entry.
    TdrBufUtil.printArray(destBuf, indenter, splitter,  "[SwiftHead]", SwiftHeadLen);

    for (int i=0; i < SwiftHeadLen; i++) {
      destBuf.sprintf("%02x", SwiftHead[i]);
    }

    destBuf.sprintf("%c",splitter);

    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[RequestBufferLen]", "%d", RequestBufferLen);

    if (13000000 < RequestBufferLen) {
      throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
    }

    TdrBufUtil.printArray(destBuf, indenter, splitter,  "[RequestBuffer]", RequestBufferLen);

    for (int i=0; i < RequestBufferLen; i++) {
      destBuf.sprintf("%02x", RequestBuffer[i]);
    }

    destBuf.sprintf("%c",splitter);

    // OriginalRequestType is printed in hex like the array bytes, even when the cut version left
    // it at 0.
    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[OriginalRequestType]", "%02x", OriginalRequestType);
  }

  @Override
  public int getSizeInfo(byte[] buffer, int size) throws TdrException {
    if (0 == buffer.length || size > buffer.length) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
    return getSizeInfo(srcBuf);
  }

  public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
    // Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the byte-array overload never returns a
    // size.
    throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }
}
