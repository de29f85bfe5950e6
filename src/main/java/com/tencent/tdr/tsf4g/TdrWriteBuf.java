/*
 * Serializes primitive values, byte strings and 16-bit character arrays into a caller-supplied
 * byte array, splitting each value with ByteBuffer's default big-endian order. The array, its
 * usable length and a write cursor are the shared state. The two-argument constructor or set
 * installs them, the sequential writers check the room left and advance the cursor, and reserve
 * advances it without writing. The overloads taking an offset write at an absolute index and leave
 * the cursor unchanged, so a caller can reserve space first and fill it in afterwards. Failures
 * surface as a TdrException carrying a TdrError code.
 */
package com.tencent.tdr.tsf4g;

import java.nio.ByteBuffer;

public class TdrWriteBuf {
	/**
	 * The destination array is held by reference, not copied, so writes land directly in the
	 * caller's array and getBeginPtr returns that same array.
	 */
	private byte[] beginPtr;
	/**
	 * position is both the next index for sequential writes and the used size; length comes from
	 * buffLen rather than the array's size, and every room check compares against it.
	 */
	private int position, length;
	
	/**
	 * The cursor and length both restart at zero, and length takes buffLen only for a non-null
	 * array, so a null buffer leaves zero room and every writer then fails with
	 * TDR_ERR_ARG_IS_NULL.
	 */
	private void _set(final byte[] buffer, int buffLen) {
		beginPtr = buffer;
		position = 0;
		length = 0;
		if (null != beginPtr) {
			length = buffLen;
		}
	}
	
	private void _reset() {
		position = 0; length = 0; beginPtr = null;
	}
	
	public TdrWriteBuf() {
		beginPtr = null; position = 0; length = 0;
	}
	
	public TdrWriteBuf(final byte[] buffer, int buffLen) {
		_set(buffer, buffLen);
	}
	
	public void reset() {
		_reset();
	}
	
	public void set(final byte[] buffer, int buffLen) {
		_set(buffer, buffLen);
	}
	
	public int getUsedSize() {
		return position;
	}
	
	public int getTotalSize() {
		return length;
	}
	
	public int getLeftSize() {
		return length - position;
	}
	
	public byte[] getBeginPtr() {
		return beginPtr;
	}
	
	/**
	 * Skips gap bytes without touching them, leaving whatever the array already held; with length
	 * 10 and position 7, reserve(3) moves position to 10, while reserve(4) throws and leaves
	 * position at 7.
	 */
	public void reserve(int gap) throws TdrException {
		if (!(position <= length)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		if (!(gap <= length - position)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		position += gap;
	}
	
	/**
	 * Signed and unsigned variants share one implementation because the stored bits are identical;
	 * the same pairing repeats for 16, 32 and 64 bits.
	 */
	public void writeInt8 (byte src) throws TdrException {
		writeUInt8(src);
	}
	
	public void writeUInt8 (byte src) throws TdrException {
		if (null == beginPtr) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		
		if (!(1 <= length - position)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		beginPtr[position++] = src;
	}
	
	public void writeUInt16 (short src) throws TdrException {
		writeInt16 (src);
	}
	
	public void writeInt16 (short src) throws TdrException {
		if (null == beginPtr) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		
		if (!(2 <= length - position)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		// ByteBuffer defaults to big-endian, so 0x1234 is stored as 0x12 then 0x34; the room check
		// runs before any byte is copied, so a failed write leaves position unchanged.
		byte[] bt = ByteBuffer.allocate(2).putShort(src).array();
		for (byte elem : bt) {
			beginPtr[position++] = elem;
		}
		
	}
	
	public void writeUInt32 (int src) throws TdrException {
		writeInt32 (src);
	}
	
	public void writeInt32 (int src) throws TdrException {
		if (null == beginPtr) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		
		if (!(4 <= length - position)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		byte[] bt = ByteBuffer.allocate(4).putInt(src).array();
		for (byte elem : bt) {
			beginPtr[position++] = elem;
		}
	}
	
	public void writeUInt64 (long src) throws TdrException {
		writeInt64 (src);
	}
	
	public void writeInt64 (long src) throws TdrException {
		if (null == beginPtr) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		
		if (!(8 <= length - position)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		byte[] bt = ByteBuffer.allocate(8).putLong(src).array();
		for (byte elem : bt) {
			beginPtr[position++] = elem;
		}
	}
	
	public void writeFloat (float src) throws TdrException {
		if (null == beginPtr) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		
		if (!(4 <= length - position)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		byte[] bt = ByteBuffer.allocate(4).putFloat(src).array();
		for (byte elem : bt) {
			beginPtr[position++] = elem;
		}
	}
	
	public void writeDouble (double src) throws TdrException {
		if (null == beginPtr) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		
		if (!(8 <= length - position)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		byte[] bt = ByteBuffer.allocate(8).putDouble(src).array();
		for (byte elem : bt) {
			beginPtr[position++] = elem;
		}
	}
	
	/**
	 * Copies exactly size bytes from the start of src and adds no terminator; size is checked only
	 * against the room left.
	 */
	public void writeCString (final byte[] src, int size) throws TdrException {
		if (null == beginPtr) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		
		if (!(size <= length - position)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		for (int i = 0; i < size; ++i) {
			beginPtr[position++] = src[i];
		}
	}
	
	/**
	 * Each short takes two big-endian bytes, so size 3 needs 6 bytes of room; a shortfall throws
	 * instead of returning a code, so the returned value is only ever TDR_NO_ERROR.
	 */
	public TdrError writeWString(final short[] src, int size) throws TdrException {
		if (null == beginPtr) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		
		if (!(2 * size <= length - position)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		for (int i = 0; i < size; ++i) {
			byte[] bt = ByteBuffer.allocate(2).putShort(src[i]).array();
			for (byte elem : bt) {
				beginPtr[position++] = elem;
			}
		}
		
		return TdrError.TDR_NO_ERROR;
	}
	
	public void writeInt8 (byte src, int offset) throws TdrException {
		writeUInt8 (src, offset);
	}
	
	/**
	 * The offset writers measure room as length minus offset, independent of position, and never
	 * move position, so they can overwrite bytes already written or fill a region skipped by
	 * reserve.
	 */
	public void writeUInt8 (byte src, int offset) throws TdrException {
		if (null == beginPtr) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		
		if (!(1 <= length - offset)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		beginPtr[offset] = src;
	}
	
	public void writeUInt16 (short src, int offset) throws TdrException {
		writeInt16(src, offset);
	}
	
	public void writeInt16 (short src, int offset) throws TdrException {
		if (null == beginPtr) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		
		if (!(2 <= length - offset)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		byte[] bt = ByteBuffer.allocate(2).putShort(src).array();
		
		for (byte elem : bt) {
			beginPtr[offset++] = elem;
		}
	}
	
	public void writeUInt32 (int src, int offset) throws TdrException {
		writeInt32(src, offset);
	}
	
	public void writeInt32 (int src, int offset) throws TdrException {
		if (null == beginPtr) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		
		if (!(4 <= length - offset)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		byte[] bt = ByteBuffer.allocate(4).putInt(src).array();
		
		for (byte elem : bt) {
			beginPtr[offset++] = elem;
		}
		
	}
	
	public void writeUInt64 (long src, int offset) throws TdrException {
		writeInt64 (src, offset);
	}
	
	public void writeInt64 (long src, int offset) throws TdrException {
		if (null == beginPtr) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		
		if (!(8 <= length - offset)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		byte[] bt = ByteBuffer.allocate(8).putLong(src).array();
		
		for (byte elem : bt) {
			beginPtr[offset++] = elem;
		}
		
	}
	
	public void writeFloat (float src, int offset) throws TdrException {
		if (null == beginPtr) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		
		if (!(4 <= length - offset)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		byte[] bt = ByteBuffer.allocate(4).putFloat(src).array();
		
		for (byte elem : bt) {
			beginPtr[offset++] = elem;
		}
		
	}
	
	public void writeDouble (double src, int offset) throws TdrException {
		if (null == beginPtr) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		
		if (!(8 <= length - offset)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		byte[] bt = ByteBuffer.allocate(8).putDouble(src).array();
		
		for (byte elem : bt) {
			beginPtr[offset++] = elem;
		}
		
	}
	
	public void writeCString (final byte[] src, int size, int offset) throws TdrException {
		// A size larger than src is reported with the TDR_ERR_ARG_IS_NULL code, the same code used
		// for a missing destination array.
		if (null == beginPtr || (size > src.length)) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		
		if (!(size <= length - offset)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		for (int i = 0; i < size; ++i) {
			beginPtr[offset + i] = src[i];
		}
	}
	
	public TdrError writeWString(final short[] src, int size, int offset) throws TdrException {
		if (null == beginPtr || (size > src.length)) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		
		if (!(2 * size <= length - offset)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);
		}
		
		for (int i = 0; i < size; ++i) {
			byte[] bt = ByteBuffer.allocate(2).putShort(src[i]).array();
			for (int j = 0; j < bt.length; ++j) {
				// Element i lands at offset + 2i and offset + 2i + 1; for offset 4, the second
				// short (i = 1) fills indices 6 and 7.
				beginPtr[offset + (i*2 + j)] = bt[j];
			}
		}
		
		return TdrError.TDR_NO_ERROR;
	}
	
}
