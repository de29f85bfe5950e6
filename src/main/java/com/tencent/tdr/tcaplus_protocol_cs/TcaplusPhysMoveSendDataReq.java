/*
 * Holds one chunk of a migrated file for a send-data request and converts it to and from the TDR
 * binary wire form. The wire order is the nested file info, Offset as 64 bits, BufLen as 32 bits,
 * BufLen raw bytes of Buf, then CrcCode and Finish as 32 bits each. pack and unpack walk the
 * fields in that same order, so the two must change together. The byte-array overloads wrap the
 * caller's array, delegate, and return the bytes produced or consumed.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TcaplusPhysMoveSendDataReq implements TdrCompositeType {

  public PhysMoveMigrateFileInfo MoveFileInfo;
  public long Offset;
  public int BufLen;
  /**
   * Payload holder: only the first BufLen bytes matter, since pack and visualize read no further
   * and unpack leaves later bytes untouched.
   */
  public byte[] Buf;
  public int CrcCode;
  public int Finish;
  public static final int BASEVERSION = 126;
  public static final int CURRVERSION = 126;

  public TcaplusPhysMoveSendDataReq(TCaplusSharedObjects sharedObjects) {
    MoveFileInfo = new PhysMoveMigrateFileInfo();
    // Allocated at the 1048576-byte cap so that unpack normally fills it in place.
    Buf = new byte[1048576];
  }

  public void construct() throws TdrException {
  }

  public int pack(
    byte[] buffer,
    int size,
    int cutVer
  ) throws TdrException {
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
  int Buf_i;
  // A cutVer of 0 or above 126 becomes 126, so callers can pass 0 for the current layout; anything
  // below 126, such as 125, is rejected next.
  if ((0 == cutVer) || (BASEVERSION < cutVer)) {
    cutVer = CURRVERSION;
  }
  if (BASEVERSION > cutVer) {
    throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
  }
    MoveFileInfo.pack(destBuf, cutVer);

    destBuf.writeInt64(Offset);
    destBuf.writeInt32(BufLen);
    // BufLen must fit both the 1048576-byte protocol cap and the actual Buf array, or the copy
    // loop below would index past Buf.
    if (1048576 < BufLen) {
      throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
    }
    if (Buf.length < BufLen) {
      throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
    }
    for (Buf_i = 0; Buf_i < BufLen; Buf_i += 1) {
      destBuf.writeInt8(Buf[Buf_i]);
    }

    destBuf.writeInt32(CrcCode);
    destBuf.writeInt32(Finish);
  }

  public long getMaxNetSize() throws TdrException {
    return 1049120;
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
  int Buf_i;
  if ((0 == cutVer) || (BASEVERSION < cutVer)) {
    cutVer = CURRVERSION;
  }
  if (BASEVERSION > cutVer) {
    throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
  }
    MoveFileInfo.unpack(srcBuf, cutVer);

    Offset = srcBuf.readInt64();
    BufLen = srcBuf.readUInt32();
    if (1048576 < BufLen) {
      throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
    }
    // Buf only ever grows. This branch runs only if a caller has replaced Buf with a smaller
    // array, because the constructor already allocates the cap.
    if (Buf.length < BufLen) {
      Buf = new byte[BufLen];
    }
    for (Buf_i = 0; Buf_i < BufLen; Buf_i += 1) {
      Buf[Buf_i] = srcBuf.readInt8();
    }

    CrcCode = srcBuf.readUInt32();
    Finish = srcBuf.readInt32();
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
  int Buf_i;

    TdrBufUtil.printVariable(destBuf, indent, separator, "[MoveFileInfo]", true);
    // A negative indent is passed on unchanged; otherwise the nested struct is printed one level
    // deeper.
    if (0 > indent) {
      MoveFileInfo.visualize(destBuf, indent, separator);
    } else {
      MoveFileInfo.visualize(destBuf, (indent + 1), separator);
    }

    TdrBufUtil.printVariable(destBuf, indent, separator, "[Offset]", "%d", Offset);
    TdrBufUtil.printVariable(destBuf, indent, separator, "[BufLen]", "%d", BufLen);
    if (1048576 < BufLen) {
      throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
    }
    TdrBufUtil.printArray(destBuf, indent, separator, "[Buf]", BufLen);
    for (Buf_i = 0; Buf_i < BufLen; Buf_i += 1) {
      // Each payload byte becomes two hex digits, for example 10 prints as 0a, with the whole run
      // followed by one separator.
      destBuf.sprintf("%02x", Buf[Buf_i]);
    }
    destBuf.sprintf("%c", separator);

    TdrBufUtil.printVariable(destBuf, indent, separator, "[CrcCode]", "%d", CrcCode);
    TdrBufUtil.printVariable(destBuf, indent, separator, "[Finish]", "%d", Finish);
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
    // No size-info field is defined for this type, so both getSizeInfo overloads end in an
    // exception.
    throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }
}
