/*
 * Holds a list get response with a result code, the returned element set and a 64-bit last access
 * time, and converts it to and from a binary stream or indented text. The array overloads check
 * and wrap the array. The buffer overloads then clamp cutVer into 55..119 and process Result,
 * ResultInfo and LastAccessTime in that order. The nested set receives the clamped version, while
 * the two scalars are laid out the same at every version.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSysListGetRes
  implements TdrCompositeType
{
  public int Result;
  public TCaplusListElementSet ResultInfo = new TCaplusListElementSet();
  public long LastAccessTime;

  public static final int BASEVERSION = 55;
  public static final int CURRVERSION = 119;

  public TCaplusSysListGetRes(TCaplusSharedObjects shared)
  {
  }

  public void construct()
    throws TdrException
  {
    this.Result = 0;
    this.ResultInfo.construct();
    this.LastAccessTime = 0L;
  }

  public int pack(byte[] outputArray, int len, int cutVer)
    throws TdrException
  {
    // Rejects a null or empty array, or a len past its end, before a write buffer is created.
    if ((null == outputArray) || (0 == outputArray.length) || (len > outputArray.length)) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrWriteBuf destBuf = new TdrWriteBuf(outputArray, len);
    pack(destBuf, cutVer);

    return destBuf.getUsedSize();
  }

  public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
    // For example, cutVer 0 or 150 becomes 119, 80 stays 80 and reaches ResultInfo unchanged, and
    // 40 throws CUTVER_TOO_SMALL.
    if ((0 == cutVer) || (119 < cutVer)) {
      cutVer = 119;
    }
    if (55 > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

    destBuf.writeInt32(this.Result);
    this.ResultInfo.pack(destBuf, cutVer);
    // LastAccessTime follows the variable-size element set, so its byte offset depends on how much
    // ResultInfo wrote.
    destBuf.writeInt64(this.LastAccessTime);
  }

  public long getMaxNetSize()
    throws TdrException
  {
    return 10381944L;
  }

  public int unpack(byte[] inputArray, int len, int cutVer)
    throws TdrException
  {
    if ((null == inputArray) || (0 == inputArray.length) || (len > inputArray.length)) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrReadBuf srcBuf = new TdrReadBuf(inputArray, len);
    unpack(srcBuf, cutVer);

    return srcBuf.getUsedSize();
  }

  public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
    if ((0 == cutVer) || (119 < cutVer)) {
      cutVer = 119;
    }
    // The read side uses the same version window as pack, so a cutVer accepted for writing is also
    // accepted for reading.
    if (55 > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

    this.Result = srcBuf.readInt32();
    this.ResultInfo.unpack(srcBuf, cutVer);
    // The value is taken as eight bytes right after the element set, mirroring the write order in
    // pack.
    this.LastAccessTime = srcBuf.readInt64();
  }

  public String visualize(int iTab, char chTabSymbol)
    throws TdrException
  {
    TdrVisualBuf destBuf = new TdrVisualBuf();
    visualize(destBuf, iTab, chTabSymbol);

    return destBuf.getVisualBuf();
  }

  public void visualize(TdrVisualBuf destBuf, int iTab, char chTabSymbol) throws TdrException {
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[Result]", "%d", new Object[] { Integer.valueOf(this.Result) });
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[ResultInfo]", true);

    // A negative iTab is passed to the element set unchanged. Otherwise the set is printed one
    // level deeper than its header.
    if (0 > iTab) {
      this.ResultInfo.visualize(destBuf, iTab, chTabSymbol);
    } else {
      this.ResultInfo.visualize(destBuf, iTab + 1, chTabSymbol);
    }
    // Printed in decimal at the outer level, after the nested set's lines.
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[LastAccessTime]", "%d", new Object[] { Long.valueOf(this.LastAccessTime) });
  }

  public int getSizeInfo(byte[] inputArray, int len)
    throws TdrException
  {
    if ((0 == inputArray.length) || (len > inputArray.length)) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrReadBuf srcBuf = new TdrReadBuf(inputArray, len);
    return getSizeInfo(srcBuf);
  }

  public int getSizeInfo(TdrReadBuf srcBuf)
    throws TdrException
  {
    // Always throws HAVE_NOT_SET_SIZEINFO, so size discovery must come from elsewhere before
    // unpacking.
    throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }
}
