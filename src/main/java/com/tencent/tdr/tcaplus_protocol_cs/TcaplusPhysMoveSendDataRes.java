/*
 * Carries the reply to a send-data request: a 32-bit Result followed by a 64-bit Offset, packed
 * and unpacked through the TDR buffer classes in that fixed order. The byte-array overloads wrap
 * the caller's array, delegate to the buffer overloads and return the bytes used. visualize prints
 * both fields as labelled decimals, and getSizeInfo always throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TcaplusPhysMoveSendDataRes implements TdrCompositeType {

  public int Result;
  public long Offset;
  public static final int BASEVERSION = 126;
  public static final int CURRVERSION = 126;

  public TcaplusPhysMoveSendDataRes(TCaplusSharedObjects sharedObjects) {
  }

  public void construct() throws TdrException {
  }

  public int pack(
    byte[] buffer,
    int size,
    int cutVer
  ) throws TdrException {
    // A null or empty array, or a size larger than the array, is rejected before any buffer is
    // built. The return value is the number of bytes written.
    if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }
    TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
    pack(destBuf, cutVer);
    return destBuf.getUsedSize();
  }

  public void pack(
    TdrWriteBuf destBuf,
    int cutVer
  ) throws TdrException {
  // A cutVer of 0 or anything above 126 becomes 126, and values under 126 throw, so only version
  // 126 is ever encoded.
  if ((0 == cutVer) || (BASEVERSION < cutVer)) {
    cutVer = CURRVERSION;
  }
  if (BASEVERSION > cutVer) {
    throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
  }
    destBuf.writeInt32(Result);
    destBuf.writeInt64(Offset);
  }

  public long getMaxNetSize() throws TdrException {
    // Fixed wire size: 4 bytes of Result plus 8 bytes of Offset.
    return 12;
  }

  public int unpack(
    byte[] buffer,
    int size,
    int cutVer
  ) throws TdrException {
    if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }
    TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
    unpack(srcBuf, cutVer);
    return srcBuf.getUsedSize();
  }

  public void unpack(
    TdrReadBuf srcBuf,
    int cutVer
  ) throws TdrException {
  if ((0 == cutVer) || (BASEVERSION < cutVer)) {
    cutVer = CURRVERSION;
  }
  if (BASEVERSION > cutVer) {
    throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
  }
    // The read order must mirror pack, Result first and then Offset; swapping them would misread
    // all 12 bytes.
    Result = srcBuf.readInt32();
    Offset = srcBuf.readInt64();
  }

  public String visualize(
    int indent,
    char separator
  ) throws TdrException {
    TdrVisualBuf destBuf = new TdrVisualBuf();
    visualize(destBuf, indent, separator);
    return destBuf.getVisualBuf();
  }

  public void visualize(
    TdrVisualBuf destBuf,
    int indent,
    char separator
  ) throws TdrException {
    TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);
    TdrBufUtil.printVariable(destBuf, indent, separator, "[Offset]", "%d", Offset);
  }

  public int getSizeInfo(
    byte[] buffer,
    int size
  ) throws TdrException {
    if ((0 == buffer.length) || (size > buffer.length)) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }
    TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
    return getSizeInfo(srcBuf);
  }

  public int getSizeInfo(
    TdrReadBuf srcBuf
  ) throws TdrException {
    throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }
}
