/*
 * Carries a list get-all response: a result code, a completeness flag, a server-side element
 * count, the nested element set, the biggest index and, on newer versions, an empty-index flag.
 * The buffer-based pack and unpack clamp cutVer into 55..119 and process the fields in one order.
 * The trailing EmptyIndexFlag is written or read only when the version reaches 113. The array
 * overloads check and wrap the array before delegating. visualize prints every field,
 * EmptyIndexFlag included, whatever version the data came from.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSysListGetAllRes
  implements TdrCompositeType
{
  public int Result;
  public int IsCompleteFlag;
  public int TotalElementNumOnServer;
  public TCaplusListElementSet ResultInfo = new TCaplusListElementSet();
  public int BiggestIdx;
  public int EmptyIndexFlag;

  public static final int BASEVERSION = 55;
  public static final int CURRVERSION = 119;
  public static final int VERSION_EmptyIndexFlag = 113;

  public TCaplusSysListGetAllRes(TCaplusSharedObjects shared)
  {
  }

  public void construct()
    throws TdrException
  {
    this.Result = 0;
    this.IsCompleteFlag = 1;
    this.TotalElementNumOnServer = 0;
    this.ResultInfo.construct();
    this.BiggestIdx = 0;
    this.EmptyIndexFlag = 0;
  }

  public int pack(byte[] outputArray, int len, int cutVer)
    throws TdrException
  {
    if ((null == outputArray) || (0 == outputArray.length) || (len > outputArray.length)) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrWriteBuf destBuf = new TdrWriteBuf(outputArray, len);
    pack(destBuf, cutVer);

    return destBuf.getUsedSize();
  }

  public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
    // 0 or anything above 119 means the newest layout. For example, cutVer 100 passes the check,
    // is also given to ResultInfo, and leaves out the trailing four-byte EmptyIndexFlag, whereas
    // 54 throws.
    if ((0 == cutVer) || (119 < cutVer)) {
      cutVer = 119;
    }
    if (55 > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

    destBuf.writeInt32(this.Result);
    destBuf.writeInt32(this.IsCompleteFlag);
    destBuf.writeInt32(this.TotalElementNumOnServer);
    this.ResultInfo.pack(destBuf, cutVer);
    destBuf.writeInt32(this.BiggestIdx);

    // EmptyIndexFlag is only on the wire from version 113 on
    if (113 <= cutVer)
      destBuf.writeInt32(this.EmptyIndexFlag);
  }

  public long getMaxNetSize()
    throws TdrException
  {
    return 10381952L;
  }

  public int unpack(byte[] inputArray, int len, int cutVer)
    throws TdrException
  {
    // Same argument check as pack: null, empty or an overlong len throws before reading starts.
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
    // The read path uses the same clamp as pack, so both sides agree on whether the trailing flag
    // is present.
    if (55 > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

    this.Result = srcBuf.readInt32();
    this.IsCompleteFlag = srcBuf.readInt32();
    this.TotalElementNumOnServer = srcBuf.readUInt32();
    this.ResultInfo.unpack(srcBuf, cutVer);
    this.BiggestIdx = srcBuf.readUInt32();

    // Versions before 113 carry no flag in the stream, so the flag is reset to 0 rather than left
    // at a value from an earlier unpack.
    if (113 <= cutVer)
      this.EmptyIndexFlag = srcBuf.readInt32();
    else
      this.EmptyIndexFlag = 0;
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
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[IsCompleteFlag]", "%d", new Object[] { Integer.valueOf(this.IsCompleteFlag) });
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[TotalElementNumOnServer]", "%d", new Object[] { Integer.valueOf(this.TotalElementNumOnServer) });
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[ResultInfo]", true);

    // A negative iTab is passed to the element set unchanged. Otherwise the set is printed one
    // level deeper than its header.
    if (0 > iTab) {
      this.ResultInfo.visualize(destBuf, iTab, chTabSymbol);
    } else {
      this.ResultInfo.visualize(destBuf, iTab + 1, chTabSymbol);
    }
    // BiggestIdx and EmptyIndexFlag are printed after the nested set's lines, back at the outer
    // tab level.
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[BiggestIdx]", "%d", new Object[] { Integer.valueOf(this.BiggestIdx) });
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[EmptyIndexFlag]", "%d", new Object[] { Integer.valueOf(this.EmptyIndexFlag) });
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
    // Always throws HAVE_NOT_SET_SIZEINFO, so a caller cannot learn the message length from this
    // type before unpacking.
    throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }
}
