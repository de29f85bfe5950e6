package com.tencent.tcaplus.net.impl;

import com.tencent.tcaplus.net.MessageBuffer;
import com.tencent.tcaplus.util.ObjectPool;

public class MessageBufferPool extends ObjectPool<MessageBuffer> {
	public MessageBufferPool(int capaticy, int memSize,
			final int packBufferSize) {
		super(capaticy);
		// Block count is rounded up. For example, memSize 5000 gives 5 blocks of 1024 bytes.
		this.byteBufferPool = new ByteBufferPool((memSize + BLOCK_SIZE - 1)
				/ BLOCK_SIZE, BLOCK_SIZE);
		// Scratch arrays used for packing and unpacking. Each is packBufferSize bytes, pooled 4 at
		// a time.
		this.byteArrayPool = new ObjectPool<byte[]>(4) {
			@Override
			protected byte[] allocate() {
				return new byte[packBufferSize];
			}
		};
	}

	@Override
	protected MessageBufferImpl allocate() {
		return new MessageBufferImpl(byteBufferPool, byteArrayPool);
	}

	@Override
	public boolean offer(MessageBuffer messageBuffer) {
		// Returns every block to the byte pool before the buffer itself is pooled. clear() then
		// resets the offsets and metadata.
		messageBuffer.resize(0);
		
		if (messageBuffer instanceof MessageBufferImpl) {
			MessageBufferImpl impl = (MessageBufferImpl)messageBuffer;
			impl.clear();
		}
		return super.offer(messageBuffer);
	}

	private static int BLOCK_SIZE = 1024;

	private ByteBufferPool byteBufferPool;
	private ObjectPool<byte[]> byteArrayPool;
}
