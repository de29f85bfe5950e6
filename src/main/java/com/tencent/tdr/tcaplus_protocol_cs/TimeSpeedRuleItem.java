/*
 * One rule entry made of three signed 64-bit values, TimeLow, TimeHigh and MaxSpeed, serialized
 * back to back with no length prefixes and no checks on their values. pack and unpack walk the
 * fields in the same order. The byte-array overloads wrap the caller's array and return the bytes
 * used, and visualize prints each field as a labelled decimal.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TimeSpeedRuleItem implements TdrCompositeType {

  public long TimeLow;
  public long TimeHigh;
  public long MaxSpeed;
  public static final int BASEVERSION = 3;
  public static final int CURRVERSION = 3;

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
  // A cutVer of 0 or any value above 3 is treated as 3, and values below 3 throw
  // TDR_ERR_CUTVER_TOO_SMALL. Since BASEVERSION equals CURRVERSION, only version 3 exists.
  if ((0 == cutVer) || (BASEVERSION < cutVer)) {
    cutVer = CURRVERSION;
  }
  if (BASEVERSION > cutVer) {
    throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
  }
    destBuf.writeInt64(TimeLow);
    destBuf.writeInt64(TimeHigh);
    destBuf.writeInt64(MaxSpeed);
  }

  public long getMaxNetSize() throws TdrException {
    // Three 8-byte fields give 3 × 8 = 24 bytes. This is also the exact packed size, because no
    // field has a variable length.
    return 24;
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
    // Returns how many bytes the reader consumed, which is 24 when all three reads succeed.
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
    TimeLow = srcBuf.readInt64();
    TimeHigh = srcBuf.readInt64();
    MaxSpeed = srcBuf.readInt64();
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
    TdrBufUtil.printVariable(destBuf, indent, separator, "[TimeLow]", "%d", TimeLow);
    TdrBufUtil.printVariable(destBuf, indent, separator, "[TimeHigh]", "%d", TimeHigh);
    TdrBufUtil.printVariable(destBuf, indent, separator, "[MaxSpeed]", "%d", MaxSpeed);
  }

  public int getSizeInfo(
    byte[] buffer,
    int size
  ) throws TdrException {
    // Both overloads end in an exception: either the buffer arguments are rejected here, or the
    // reader overload reports that no size-info field is defined.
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
