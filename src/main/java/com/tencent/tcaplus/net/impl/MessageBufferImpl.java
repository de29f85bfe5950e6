package com.tencent.tcaplus.net.impl;

import com.tencent.tcaplus.net.MessageBuffer;
import com.tencent.tcaplus.util.ObjectPool;
import com.tencent.tdr.tcapdir_protocol_cs.TCapdirCSPkg;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkg;
import com.tencent.tdr.tsf4g.TdrException;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

/**
 * Holds one message as a chain of fixed-size ByteBuffer blocks taken from a shared pool. position
 * and limit are logical offsets across the whole chain and are mirrored into each block.
 */
class MessageBufferImpl implements MessageBuffer {

	public MessageBufferImpl(ByteBufferPool byteBufferPool,
			ObjectPool<byte[]> byteArrayPool) {
		this.byteBufferPool = byteBufferPool;
		this.byteArrayPool = byteArrayPool;
		clear();
	}

	@Override
	public void resize(int size) {
		// The old blocks go back to the pool before new ones are taken.
		if (packet != null) {
			for (int i = 0; i < packetCount; ++i) {
				if (packet[i] != null) {
					byteBufferPool.offer(packet[i]);
					packet[i] = null;
				}
			}
		}

		int blockSize = byteBufferPool.getBlockSize();
		// Round up to whole blocks. For example, size 2500 with 1024-byte blocks gives 3 blocks,
		// capacity 3072 and limit 2500. Size 0 gives no blocks.
		packetCount = (size + blockSize - 1) / blockSize;
		// The block array only grows. A larger existing array is reused.
		if (packet == null || packet.length < packetCount) {			
			packet = new ByteBuffer[packetCount];
		}

		for (int i = 0; i < packetCount; ++i) {
			packet[i] = byteBufferPool.take();
		}

		position(0);
		capacity(packetCount * blockSize);
		limit(size);
	}

	@Override
	public boolean pollResize(int size) {
		if (packet != null) {
			for (int i = 0; i < packetCount; ++i) {
				if (packet[i] != null) {
					byteBufferPool.offer(packet[i]);
					packet[i] = null;
				}
			}
		}
		
		int blockSize = byteBufferPool.getBlockSize();
		packetCount = (size + blockSize - 1) / blockSize;
		if (packet == null || packet.length < packetCount) {			
			packet = new ByteBuffer[packetCount];
		}

		for (int i = 0; i < packetCount; ++i) {
			packet[i] = byteBufferPool.poll();
			if (packet[i] == null)
				return false;
		}

		position(0);
		capacity(packetCount * blockSize);
		limit(size);

		return true;
	}

	@Override
	public void packet(TCaplusPkg pkg) throws TdrException {
		// The header fields are copied into the buffer metadata so getCmd() and the other getters
		// work without unpacking.
		setCmd(pkg.Head.Cmd);
		setSeq(pkg.Head.AsynID);
		setVersion(pkg.Head.Version);
		setMagic(pkg.Head.Magic);

		// The package is packed into a pooled scratch array of fixed size and then copied into the
		// blocks.
		byte[] buf = byteArrayPool.take();
		try {					
			packet(buf, 0, pkg.pack(buf, buf.length, 0));
		} catch (com.tencent.tdr.tsf4g.TdrException e) {
			throw e;
		} finally {
			byteArrayPool.offer(buf);
		}
	}

	@Override
	public void packet(TCapdirCSPkg pkg) throws TdrException {
		byte[] buf = byteArrayPool.take();
		try {					
			packet(buf, 0, pkg.pack(buf, buf.length, 0));
		} catch (com.tencent.tdr.tsf4g.TdrException e) {
			throw e;
		} finally {
			byteArrayPool.offer(buf);
		}
	}

	@Override
	public void packet(byte[] buffer) {
		packet(buffer, 0, buffer.length);
	}

	@Override
	public void packet(ByteBuffer byteBuffer) {
		packet(byteBuffer.array(), 0, byteBuffer.limit());
	}

	@Override
	public void unpack(TCaplusPkg pkg) throws TdrException {
		byte[] buf;
		boolean useByteArray = false;
		// With one block, its backing array is read directly. Otherwise the blocks are gathered
		// into a scratch array, and a fresh array is used when the message is longer than the
		// pooled one.
		if (getPacketCount() == 1) {
			buf = getPacket()[0].array();
		} else {
			useByteArray = true;
			buf = byteArrayPool.take();
			if (limit() > buf.length) {
				buf = new byte[limit()];
			}
		}

		try {
			get(buf);
			// After get(), position() equals limit, so it serves as the packed length.
			pkg.unpack(buf, position(), getVersion());
		} catch (com.tencent.tdr.tsf4g.TdrException e) {
			throw e;
		} finally {
			if (useByteArray)
				byteArrayPool.offer(buf);
		}
	}

	@Override
	public void unpack(TCapdirCSPkg pkg) throws TdrException {
		byte[] buf = byteArrayPool.take();
		try {
			get(buf);
			pkg.unpack(buf, position(), getVersion());
		} catch (com.tencent.tdr.tsf4g.TdrException e) {
			throw e;
		} finally {
			byteArrayPool.offer(buf);
		}
	}

	@Override
	public ByteBuffer[] getPacket() {
		return packet;
	}

	@Override
	public int getPacketCount() {
		return packetCount;
	}

	@Override
	public int limit() {
		return limit;
	}

	@Override
	public void limit(int limit) {
		this.limit = limit;
		int blockSize = byteBufferPool.getBlockSize();
		// Spreads the logical limit over the blocks. For example, 2500 with 1024-byte blocks gives
		// block limits 1024, 1024, 452, then 0 for any further blocks.
		if (packet != null) {
			for (int i = 0; i < packetCount; ++i) {
				if (limit > blockSize) {
					packet[i].limit(blockSize);
					limit -= blockSize;
				} else if (limit > 0) {
					packet[i].limit(limit);
					limit = 0;
				} else {
					packet[i].limit(0);
				}
			}
		}
	}

	@Override
	public int position() {
		return position;
	}

	@Override
	public void position(int position) {
		this.position = position;
		int blockSize = byteBufferPool.getBlockSize();
		if (packet != null) {
			for (int i = 0; i < packetCount; ++i) {
				if (position > blockSize) {
					packet[i].position(blockSize);
					position -= blockSize;
				} else if (position > 0) {
					packet[i].position(position);
					position = 0;
				} else {
					packet[i].position(0);
				}
			}
		}
	}

	@Override
	public boolean hasRemaining() {
		return position != limit;
	}

	@Override
	public void flip() {
		// Each block is flipped first. The logical limit is then set to the old position and
		// spread again.
		for (int i = 0; i < packetCount; ++i) {
			packet[i].flip();
		}

		limit(position());
		position(0);
	}

	@Override
	public void setMagic(int magic) {
		this.magic = magic;
	}

	@Override
	public int getMagic() {
		return magic;
	}

	@Override
	public void setCmd(int cmd) {
		this.cmd = cmd;
	}

	@Override
	public int getCmd() {
		return cmd;
	}

	@Override
	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public int getVersion() {
		return version;
	}

	@Override
	public void setSeq(long seq) {
		this.seq = seq;
	}

	@Override
	public long getSeq() {
		return seq;
	}

	public void packet(byte[] buffer, int offset, int length) {
		resize(length);

		put(buffer, offset, length);
	}

	public MessageBuffer put(byte[] src) {
		return put(src, 0, src.length);
	}

	public MessageBuffer put(byte[] src, int offset, int length) {
		// Checks the whole length up front, so nothing is written when it does not fit.
		if (limit() - position() < length)
			throw new BufferOverflowException();

		int newPosition = position() + length;

		if (packet != null) {
			for (int i = 0; i < packetCount && length > 0; ++i) {
				int writeCount;
				// Fills each block to its limit and spills the rest into the next block.
				if (packet[i].remaining() < length) {
					writeCount = packet[i].remaining();
				} else {
					writeCount = length;
				}
				packet[i].put(src, offset, writeCount);

				length -= writeCount;
				offset += writeCount;
			}
		}

		position(newPosition);
		return this;
	}

	public void clear() {
		if (packet != null) {
			for (int i = 0; i < packetCount; ++i) {
				if (packet[i] != null)
					packet[i].clear();
			}
		}

		limit(capacity());
		position(0);

		// -1 marks the metadata as unset.
		setMagic(-1);
		setVersion(-1);
		setCmd(-1);
		setSeq(-1);
	}

	public MessageBuffer get(byte[] byteArray) {
		// The array must hold the whole limit. Every block must be at position 0, as after flip(),
		// or reading a block's full limit underflows.
		if (limit() > byteArray.length) {
			throw new BufferOverflowException();
		}

		int offset = 0;
		if (packet != null) {
			for (int i = 0; i < packetCount; ++i) {
				packet[i].get(byteArray, offset, packet[i].limit());
				offset += packet[i].limit();
			}
		}

		position(limit());

		return this;
	}

	public int capacity() {
		return capacity;
	}

	public void capacity(int capacity) {
		this.capacity = capacity;
	}

	@Override
	public String toString() {
		String format = "[magic=%d version=%d cmd=%d seq=%d position=%d limit=%d capacity=%d]";
		return String.format(format, getMagic(), getVersion(), getCmd(),
				getSeq(), position(), limit(), capacity());
	}

	private ByteBuffer[] packet = new ByteBuffer[10];
	private int magic;
	private int version;
	private int cmd;
	private long seq;
	private int limit;
	private int position;
	private int capacity;
	private int packetCount;

	ByteBufferPool byteBufferPool;
	ObjectPool<byte[]> byteArrayPool;
}
