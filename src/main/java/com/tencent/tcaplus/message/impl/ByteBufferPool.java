package com.tencent.tcaplus.message.impl;

import com.tencent.tcaplus.util.ObjectPool;

import java.nio.ByteBuffer;

/**
 * Pool of fixed-size heap blocks from which message buffers build their chains. Heap buffers are
 * used because unpacking reads a single block's backing array directly.
 */
public class ByteBufferPool extends ObjectPool<ByteBuffer> {

	public ByteBufferPool(int blockCount, int blockSize) {
		super(blockCount);
		this.blockSize = blockSize;
	}

	public int getBlockSize() {
		return blockSize;
	}

	@Override
	protected ByteBuffer allocate() {
		return ByteBuffer.allocate(blockSize);
	}

	private final int blockSize;
}
