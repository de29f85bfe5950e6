package com.tencent.tcaplus.message.impl;

import com.tencent.tcaplus.common.BaseCfg;
import com.tencent.tcaplus.message.MessageBuffer;
import com.tencent.tcaplus.util.ObjectPool;
import com.tencent.tdr.tcapdir_protocol_cs.TCapdirCSPkg;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkg;
import com.tencent.tdr.tsf4g.TdrException;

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
		this.packBufferSize = packBufferSize;
	}

	/**
	 * A pool sized by the shared configuration: msgBufferCnt buffers over memBlkCnt blocks of
	 * memBlkSize bytes, packing through tdrPackBufferSize scratch arrays.
	 */
	public static MessageBufferPool create() {
		return new MessageBufferPool(BaseCfg.msgBufferCnt, BaseCfg.memBlkCnt * BaseCfg.memBlkSize,
				BaseCfg.tdrPackBufferSize);
	}

	@Override
	protected MessageBufferImpl allocate() {
		return new MessageBufferImpl(byteBufferPool, byteArrayPool);
	}

	/**
	 * Returns a buffer holding the packed package, ready to be written.
	 */
	public MessageBuffer packMsgBuffer(TCaplusPkg pkg) throws TdrException {
		MessageBuffer buffer = take();
		try {
			buffer.packet(pkg, packBufferSize);
		} catch (TdrException e) {
			offer(buffer);
			throw e;
		}
		buffer.flip();
		return buffer;
	}

	public MessageBuffer packMsgBuffer(TCapdirCSPkg pkg) throws TdrException {
		MessageBuffer buffer = take();
		try {
			buffer.packet(pkg, packBufferSize);
		} catch (TdrException e) {
			offer(buffer);
			throw e;
		}
		buffer.flip();
		return buffer;
	}

	public ByteBufferPool getByteBufferPool() {
		return byteBufferPool;
	}

	@Override
	public boolean offer(MessageBuffer messageBuffer) {
		// Returns every block to the byte pool before the buffer itself is pooled. reset() then
		// resets the offsets and metadata.
		messageBuffer.resize(0);
		messageBuffer.reset();
		return super.offer(messageBuffer);
	}

	private static int BLOCK_SIZE = 1024;

	private final int packBufferSize;
	private ByteBufferPool byteBufferPool;
	private ObjectPool<byte[]> byteArrayPool;
}
