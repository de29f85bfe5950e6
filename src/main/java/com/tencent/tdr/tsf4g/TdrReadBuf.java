package com.tencent.tdr.tsf4g;

import java.nio.ByteBuffer;

/**
 * Reads big-endian values from a caller-owned array, the mirror of TdrWriteBuf. position is the
 * next read index; length is the readable size from index 0. A failed read throws before
 * position moves.
 */
public class TdrReadBuf {
	private byte[] beginPtr;
	private int position, length;

	public TdrReadBuf(final byte[] buffer, int size) {
		beginPtr = buffer;
		position = 0;
		length = (null != buffer) ? size : 0;
	}

	public int getUsedSize() {
		return position;
	}

	public int getLeftSize() {
		return length - position;
	}

	/**
	 * Checks that width bytes can be read at offset and wraps them for reading.
	 */
	private ByteBuffer wrap(int offset, int width) throws TdrException {
		if (null == beginPtr) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		if (offset < 0 || !(width <= length - offset)) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		return ByteBuffer.wrap(beginPtr, offset, width);
	}

	public byte readInt8() throws TdrException {
		byte value = wrap(position, 1).get();
		position += 1;
		return value;
	}

	public short readInt16() throws TdrException {
		short value = wrap(position, 2).getShort();
		position += 2;
		return value;
	}

	public int readInt32() throws TdrException {
		int value = wrap(position, 4).getInt();
		position += 4;
		return value;
	}

	public int readUInt32() throws TdrException {
		return readInt32();
	}

	public long readInt64() throws TdrException {
		long value = wrap(position, 8).getLong();
		position += 8;
		return value;
	}

	/**
	 * Copies exactly size bytes into dest; a terminator is copied only when size counts it.
	 */
	public void readCString(byte[] dest, int size) throws TdrException {
		if (null == dest || size > dest.length) {
			throw new TdrException(TdrError.TDR_ERR_ARG_IS_NULL);
		}
		wrap(position, size).get(dest, 0, size);
		position += size;
	}

	/**
	 * The offset overloads peek at an absolute index and never move position.
	 */
	public short readInt16(int offset) throws TdrException {
		return wrap(offset, 2).getShort();
	}

	public int readInt32(int offset) throws TdrException {
		return wrap(offset, 4).getInt();
	}
}
