/*
 * Packs a version query that carries only an app id and a zone id, as two 4-byte integers, and
 * reads it back. The byte[] overloads of pack and unpack wrap the caller's array in a TdrWriteBuf
 * or TdrReadBuf, call the buffer-based overload, and return the bytes used. There are no strings
 * or length prefixes, so apart from the version check both directions just write or read the two
 * ids in the same order.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DynamicGetVersionReq
		implements TdrCompositeType {
	// ***********************  Members **********************

  /********************* 获取版本号请求包 ********************/
	/**
	 * 游戏ID
	 */
  public int AppID;

	/**
	 * 游戏大区id
	 */
  public int ZoneID;

	/**
	 * ****************************  绑定宏定义  **************************
	 */
  public	static final int BASEVERSION = 122;
  /**
   * BASEVERSION and CURRVERSION are both 122, so a cutVer of 0 or above 122 becomes 122, and 1 to
   * 121 are rejected.
   */
  public	static final int CURRVERSION = 122;

	// *********************  methods **********************

  /**
   * 初始化
   */
  public void construct() throws TdrException {

  }

	/**
	 * 打包
	 * - destBuf和实际使用内存size共同组成目标缓冲区
	 * - cutVer为0或大于当前版本时按当前版本打包
	 */
  public int pack(final byte[] destBuf, int destSize, int cutVer) throws TdrException {
      // Rejects a null or empty array and a destSize beyond the array, since destSize bounds how
      // much of destBuf may be written.
      if (null == destBuf || 0 == destBuf.length || destSize > destBuf.length) {
          throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
      }

      final TdrWriteBuf ss = new TdrWriteBuf(destBuf, destSize);

      this.pack(ss, cutVer);

      return ss.getUsedSize();
  }

  /**
   * 打包，方法的参数，目标读写缓冲区的类型是TdrWriteBuf。
   */
  public void pack(final TdrWriteBuf destBuf, int cutVer) throws TdrException {
      // The version is only checked; neither id depends on it.
      if (0 == cutVer || CURRVERSION < cutVer) {
          cutVer = CURRVERSION;
      }

      if (BASEVERSION > cutVer) {
          throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
      }

      // The ids go out with no range check, so any int value is packed as is.
      destBuf.writeInt32(this.AppID);
      destBuf.writeInt32(this.ZoneID);
  }

  /**
   * 获得类型的最大网络字节数
   */
  public long getMaxNetSize() throws TdrException {
      // 8 is the two 4-byte ids, which is also the exact packed size.
      return 8;
  }

  /**
   * 解包
   */
  public int unpack(byte[] srcBuf, int bufLen, int cutVer) throws TdrException {
      if(null == srcBuf || 0 == srcBuf.length || bufLen > srcBuf.length){
          throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
      }

      final TdrReadBuf ss = new TdrReadBuf(srcBuf, bufLen);

      this.unpack(ss, cutVer);

      // On success this returns 8, the bytes consumed by the two reads.
      return ss.getUsedSize();
  }

  /**
   * 解包，方法的参数，源读写缓冲区的类型是TdrReadBuf。
   */
  public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
      if (0 == cutVer || CURRVERSION < cutVer) {
          cutVer = CURRVERSION;
      }

      if (BASEVERSION > cutVer) {
          throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
      }

      // The read order must match pack: AppID first, then ZoneID.
      this.AppID = srcBuf.readInt32();
      this.ZoneID = srcBuf.readInt32();
  }

  /**
   * 输出用于显示对象内容的字符串，方法的参数，indent控制每一行前导的修饰字符串的字符个数，separator表示修饰字符。
   */
  public String visualize(int indent, char separator) throws TdrException {
      final TdrVisualBuf buf = new TdrVisualBuf();

      this.visualize(buf, indent, separator);

      return buf.getVisualBuf();
  }

  /**
   * 输出用于显示对象内容的字符串，方法的参数，indent控制每一行前导的修饰字符串的字符个数，separator表示修饰字符。
   * 输出目标是TdrVisualBuf类型。
   */
  public void visualize(final TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
      // Prints AppID and ZoneID as decimal values, one labelled line each.
      TdrBufUtil.printVariable(destBuf, indent, separator, "[AppID]", "%d", this.AppID);
      TdrBufUtil.printVariable(destBuf, indent, separator, "[ZoneID]", "%d", this.ZoneID);
  }

  public int getSizeInfo(byte[] srcBuf, int bufLen) throws TdrException {
      if(0 == srcBuf.length || bufLen > srcBuf.length){
          throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
      }

      final TdrReadBuf ss = new TdrReadBuf(srcBuf, bufLen);

      return this.getSizeInfo(ss);
  }

  /**
   * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the byte[] overload above never returns a size
   * either.
   */
  public int getSizeInfo(final TdrReadBuf ss) throws TdrException {
      throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }
}
