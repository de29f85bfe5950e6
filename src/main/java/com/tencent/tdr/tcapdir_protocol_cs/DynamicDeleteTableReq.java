/*
 * Packs a request that names one dynamic table under an app id and zone id into the TDR binary
 * form, and reads it back. The byte[] overloads of pack and unpack wrap the caller's array in a
 * TdrWriteBuf or TdrReadBuf, call the buffer-based overload, and return the bytes used. The wire
 * layout is AppID, ZoneID, then a 4-byte length, then the table name bytes and a terminating zero,
 * and the length counts that zero. Both directions normalise cutVer the same way, and visualize
 * renders the same three fields as text.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DynamicDeleteTableReq
		implements TdrCompositeType {
	// ***********************  Members **********************

  /********************* 动态删除表请求包 ********************/
	/**
	 * 游戏ID
	 */
  public int AppID;

	/**
	 * 游戏大区id
	 */
  public int ZoneID;

	/**
	 * 动态表表名
	 */
  public byte[] TableName = new byte[32];

	/**
	 * ****************************  绑定宏定义  **************************
	 */
  public	static final int BASEVERSION = 4;
  /**
   * BASEVERSION equals CURRVERSION, so the version check passes only with cutVer 0, 4 or anything
   * above 4, all of which end up as 4.
   */
  public	static final int CURRVERSION = 4;

	/**
	 * 辅助变量
	 */
  public	static final int LENGTH_TableName = 32;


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
      // Rejects a null or empty array and a destSize past the array's end, because destSize is how
      // many bytes of destBuf the write buffer may fill.
      if (null == destBuf || 0 == destBuf.length || destSize > destBuf.length) {
          throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
      }

      final TdrWriteBuf ss = new TdrWriteBuf(destBuf, destSize);

      this.pack(ss, cutVer);

      // The result is the number of bytes written, which with a valid name is at most the 44 that
      // getMaxNetSize reports.
      return ss.getUsedSize();
  }

  /**
   * 打包，方法的参数，目标读写缓冲区的类型是TdrWriteBuf。
   */
  public void pack(final TdrWriteBuf destBuf, int cutVer) throws TdrException {
      // A cutVer of 0 or above 4 becomes 4, while 1 to 3 stay as given and fail the check below.
      if (0 == cutVer || CURRVERSION < cutVer) {
          cutVer = CURRVERSION;
      }

      if (BASEVERSION > cutVer) {
          throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
      }

      destBuf.writeInt32(this.AppID);
      destBuf.writeInt32(this.ZoneID);
      // The length is only known once the name is written, so its position is remembered, 4 bytes
      // are reserved there, and the slot is filled by the final writeInt32 at that offset.
      int sizePos4TableName = destBuf.getUsedSize();
      destBuf.reserve(4);
      int beginPos4TableName = destBuf.getUsedSize();
      int realSize4TableName = TdrTypeUtil.cstrlen(this.TableName);
      // The name must have fewer than 32 bytes before its first zero, so that it fits the 32-byte
      // limit together with its terminator.
      if(realSize4TableName >= LENGTH_TableName){
          throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
      }

      destBuf.writeCString(TableName, realSize4TableName);
      // 处理c string的NULL terminator
      destBuf.writeInt8((byte)0);
      // 因为是字符串，写入实际长度；因为长度包含NULL terminator，所以要比实际C字符串长度多1。
      int size4TableName = destBuf.getUsedSize() - beginPos4TableName;
      // Example: TableName "abc" writes 3 bytes plus the zero, so 4 goes into the reserved slot
      // and the record is 4+4+4+4 = 16 bytes.
      destBuf.writeInt32(size4TableName, sizePos4TableName);
  }

  /**
   * 获得类型的最大网络字节数
   */
  public long getMaxNetSize() throws TdrException {
      // 44 is two 4-byte ids, the 4-byte length and at most 32 name bytes.
      return 44;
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

      this.AppID = srcBuf.readInt32();
      this.ZoneID = srcBuf.readInt32();
      int size4TableName = 0;
      size4TableName = srcBuf.readInt32();
      // A declared length beyond the bytes left in the buffer fails before anything is allocated.
      if(size4TableName > srcBuf.getLeftSize()){
          throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
      }  
      // The array only grows, never beyond 32 bytes, and a declared length above 32 is rejected.
      if(size4TableName > TableName.length){
          if (size4TableName > LENGTH_TableName) {
              throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
          }
          TableName = new byte[size4TableName];
      }
      // Zero or a negative length is rejected here, because even an empty name carries its
      // terminator.
      if(1 > size4TableName){
          throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
      }  
      // 读取的长度包含NULL terminator，字符串的实际长度应该是size-1。
      srcBuf.readCString(TableName, size4TableName);
      // The last declared byte must be the terminator.
      if(0 != this.TableName[size4TableName - 1]){
          throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
      }
      // 检测实际长度与外来的指定长度是否一致。
      int realSize4TableName = TdrTypeUtil.cstrlen(this.TableName) + 1;
      // The declared length must equal cstrlen plus one, so an early zero is rejected: length 4
      // with bytes a, 0, b, 0 gives 1+1 = 2.
      if(size4TableName != realSize4TableName){
          throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
      }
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
      TdrBufUtil.printVariable(destBuf, indent, separator, "[AppID]", "%d", this.AppID);
      TdrBufUtil.printVariable(destBuf, indent, separator, "[ZoneID]", "%d", this.ZoneID);
      TdrBufUtil.printString(destBuf, indent, separator, "[TableName]", this.TableName);
  }

  /**
   * Checks the array as unpack does, then hands a read buffer to the overload below, which always
   * throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so no size is ever returned.
   */
  public int getSizeInfo(byte[] srcBuf, int bufLen) throws TdrException {
      if(0 == srcBuf.length || bufLen > srcBuf.length){
          throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
      }

      final TdrReadBuf ss = new TdrReadBuf(srcBuf, bufLen);

      return this.getSizeInfo(ss);
  }

  public int getSizeInfo(final TdrReadBuf ss) throws TdrException {
      throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }
}
