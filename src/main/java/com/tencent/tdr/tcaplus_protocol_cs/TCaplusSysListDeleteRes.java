/*
 * Holds a list-delete response of three scalar fields plus a nested element set, and converts it
 * to and from a binary stream and a readable text dump. The byte-array pack and unpack overloads
 * check the array, wrap it in a write or read buffer and hand off to the buffer overloads. Those
 * overloads clamp the version, then process Result, ElementIndex, Flag and ResultInfo in that
 * fixed order. construct resets every field, including the nested set, to its starting state.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSysListDeleteRes implements TdrCompositeType
{
  public int Result;
  public int ElementIndex;
  public byte Flag;
  public TCaplusListElementSet ResultInfo = new TCaplusListElementSet();

  public static final int BASEVERSION = 53;
  public static final int CURRVERSION = 119;

  public TCaplusSysListDeleteRes(TCaplusSharedObjects shared)
  {
  }

  public void construct()
    throws TdrException
  {
    this.Result = 0;
    this.ElementIndex = 0;
    this.Flag = 0;
    this.ResultInfo.construct();
  }

  public int pack(byte[] outputArray, int len, int cutVer)
    throws TdrException
  {
    // Rejects a null or empty array, or a len past its end, before any buffer is created or any
    // byte is written.
    if ((null == outputArray) || (0 == outputArray.length) || (len > outputArray.length)) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrWriteBuf destBuf = new TdrWriteBuf(outputArray, len);
    pack(destBuf, cutVer);

    // A fresh buffer starts empty, so its used size is the count of bytes this call wrote.
    return destBuf.getUsedSize();
  }

  public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
    // A cutVer of 0 or above 119 means the newest layout: 0 and 200 both become 119, while 60
    // stays 60 and is handed on to ResultInfo. Anything below 53 is refused.
    if ((0 == cutVer) || (119 < cutVer)) {
      cutVer = 119;
    }
    if (53 > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

    destBuf.writeInt32(this.Result);
    destBuf.writeInt32(this.ElementIndex);
    destBuf.writeInt8(this.Flag);
    this.ResultInfo.pack(destBuf, cutVer);
  }

  public long getMaxNetSize()
    throws TdrException
  {
    return 10381941L;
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
    // Uses the same clamp as pack. Reads must follow the write order exactly, or every later field
    // would be taken from the wrong bytes.
    if ((0 == cutVer) || (119 < cutVer)) {
      cutVer = 119;
    }
    if (53 > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

    this.Result = srcBuf.readInt32();
    this.ElementIndex = srcBuf.readInt32();
    this.Flag = srcBuf.readInt8();
    this.ResultInfo.unpack(srcBuf, cutVer);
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
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[ElementIndex]", "%d", new Object[] { Integer.valueOf(this.ElementIndex) });
    // Flag is printed as two hex digits; the integers are printed as decimals.
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[Flag]", "%02x", new Object[] { Byte.valueOf(this.Flag) });
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[ResultInfo]", true);

    // A negative iTab is passed to the nested set unchanged. Otherwise ResultInfo is printed one
    // tab level deeper than its header line.
    if (0 > iTab) {
      this.ResultInfo.visualize(destBuf, iTab, chTabSymbol);
    } else {
      this.ResultInfo.visualize(destBuf, iTab + 1, chTabSymbol);
    }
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
    // Always throws, so neither overload reports a message size. The byte-array form checks bounds
    // first, so an empty array or an overlong len gives INVALID_BUFFER_PARAMETER instead.
    throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }
}
