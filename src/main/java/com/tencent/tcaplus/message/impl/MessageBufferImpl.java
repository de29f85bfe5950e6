package com.tencent.tcaplus.message.impl;

import com.tencent.tcaplus.message.MessageBuffer;
import com.tencent.tcaplus.util.ObjectPool;
import com.tencent.tdr.tcapdir_protocol_cs.TCapdirCSPkg;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkg;
import com.tencent.tdr.tsf4g.TdrException;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

/**
 * Holds one message as a chain of fixed-size ByteBuffer blocks taken from a shared pool. position
 * and limit are logical offsets across the whole chain and are mirrored into each block.
 * Received frames start with a proxy head (magic 0x7543: version, HeadLen, BodyLen, AsynID, Seq,
 * Cmd) or a directory head (magic 0x9575: Cmd, version, HeadLen, BodyLen), both big-endian.
 */
class MessageBufferImpl implements MessageBuffer {

	public MessageBufferImpl(ByteBufferPool byteBufferPool,
			ObjectPool<byte[]> byteArrayPool) {
		this.byteBufferPool = byteBufferPool;
		this.byteArrayPool = byteArrayPool;
		reset();
	}

	/**
	 * Keeps the blocks that the new size still needs, with their content, takes more when it
	 * grows and returns the surplus when it shrinks. Size 0 returns every block.
	 */
	@Override
	public void resize(int size) {
		int blockSize = byteBufferPool.getBlockSize();
		// Round up to whole blocks. For example, size 2500 with 1024-byte blocks gives 3 blocks,
		// capacity 3072 and limit 2500. Size 0 gives no blocks.
		int newCount = (size + blockSize - 1) / blockSize;
		for (int i = newCount; i < packetCount; ++i) {
			byteBufferPool.offer(packet[i]);
			packet[i] = null;
		}
		// The block array only grows. A larger existing array is reused.
		if (packet.length < newCount) {
			ByteBuffer[] larger = new ByteBuffer[newCount];
			System.arraycopy(packet, 0, larger, 0, packetCount);
			packet = larger;
		}
		for (int i = packetCount; i < newCount; ++i) {
			packet[i] = byteBufferPool.take();
			packet[i].clear();
		}
		packetCount = newCount;

		int oldPosition = Math.min(position(), size);
		capacity(packetCount * blockSize);
		limit(size);
		position(oldPosition);
	}

	/**
	 * Replaces the content with the given bytes.
	 */
	@Override
	public void resize(byte[] magzineBody) {
		packet(magzineBody);
		flip();
	}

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
			if (packet[i] == null) {
				packetCount = i;
				return false;
			}
		}

		position(0);
		capacity(packetCount * blockSize);
		limit(size);

		return true;
	}

	/**
	 * Packs pkg into the scratch array magzineBody, of which magzineBodyLen bytes may be used,
	 * and copies the result into the blocks.
	 */
	@Override
	public void packet(TCaplusPkg pkg, int magzineBodyLen, byte[] magzineBody) throws TdrException {
		// The header fields are copied into the buffer metadata so getCmd() and the other getters
		// work without unpacking.
		setCmd(pkg.Head.Cmd);
		setSeq(pkg.Head.Seq);
		setVersion(pkg.Head.Version);
		setMagic(pkg.Head.Magic);

		packet(magzineBody, 0, pkg.pack(magzineBody, magzineBodyLen, 0));
	}

	/**
	 * Packs pkg into a pooled scratch array, of which magzineBodyLen bytes may be used.
	 */
	@Override
	public void packet(TCaplusPkg pkg, int magzineBodyLen) throws TdrException {
		byte[] buf = byteArrayPool.take();
		try {
			packet(pkg, Math.min(magzineBodyLen, buf.length), buf);
		} finally {
			byteArrayPool.offer(buf);
		}
	}

	@Override
	public void packet(TCapdirCSPkg pkg, int magzineBodyLen) throws TdrException {
		setCmd(pkg.Head.Cmd);
		setVersion(pkg.Head.Version);
		setMagic(pkg.Head.Magic);

		byte[] buf = byteArrayPool.take();
		try {
			packet(buf, 0, pkg.pack(buf, Math.min(magzineBodyLen, buf.length), 0));
		} finally {
			byteArrayPool.offer(buf);
		}
	}

	public void packet(byte[] buffer) {
		packet(buffer, 0, buffer.length);
	}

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
		if (getPacketsCount() == 1) {
			buf = getPackets()[0].array();
		} else {
			useByteArray = true;
			buf = byteArrayPool.take();
			if (limit() > buf.length) {
				buf = new byte[limit()];
			}
		}

		try {
			// Reading starts at the beginning, so a buffer may be unpacked more than once.
			position(0);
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
		byte[] pooled = byteArrayPool.take();
		byte[] buf = limit() > pooled.length ? new byte[limit()] : pooled;
		try {
			position(0);
			get(buf);
			pkg.unpack(buf, position(), getVersion());
		} catch (com.tencent.tdr.tsf4g.TdrException e) {
			throw e;
		} finally {
			byteArrayPool.offer(pooled);
		}
	}

	/**
	 * Reads the head of a received frame from the first 12 bytes of buffer (from index 0 to its
	 * position), sizes this buffer to the whole frame and copies those bytes in; the caller reads
	 * the rest into getPackets(). Returns true when the head is not one of the two protocols'.
	 */
	@Override
	public boolean decodeHead(ByteBuffer buffer) {
		int frameLength;
		setMagic(buffer.getShort(0));
		if (getMagic() == PROXY_MAGIC) {
			setVersion(buffer.getShort(2));
			frameLength = buffer.getInt(4) + buffer.getInt(8);
		} else if (getMagic() == DIR_MAGIC) {
			setCmd(buffer.getShort(2));
			setVersion(buffer.getShort(4));
			frameLength = buffer.getShort(6) + buffer.getInt(8);
		} else {
			return true;
		}
		if (frameLength < HEAD_SIZE || frameLength > MAX_FRAME_SIZE) {
			return true;
		}
		resize(frameLength);
		position(0);
		put(buffer.array(), 0, HEAD_SIZE);
		return false;
	}

	@Override
	public ByteBuffer[] getPackets() {
		return packet;
	}

	@Override
	public int getPacketsCount() {
		return packetCount;
	}

	@Override
	public int limit() {
		return limit;
	}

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

	/**
	 * Also reads Seq and Cmd from a complete proxy frame, at offsets 20 and 24 of its head.
	 */
	@Override
	public void flip() {
		// Each block is flipped first. The logical limit is then set to the old position and
		// spread again.
		for (int i = 0; i < packetCount; ++i) {
			packet[i].flip();
		}

		limit(position());
		position(0);

		if (getMagic() == PROXY_MAGIC && limit() >= 28) {
			setSeq(packet[0].getInt(20));
			setCmd(packet[0].getInt(24));
		}
	}

	@Override
	public void setMagic(short magic) {
		this.magic = magic;
	}

	@Override
	public short getMagic() {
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
	public void setVersion(short version) {
		this.version = version;
	}

	@Override
	public short getVersion() {
		return version;
	}

	@Override
	public void setSeq(int seq) {
		this.seq = seq;
	}

	@Override
	public int getSeq() {
		return seq;
	}

	public void packet(byte[] buffer, int offset, int length) {
		resize(length);
		position(0);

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

	@Override
	public void reset() {
		if (packet != null) {
			for (int i = 0; i < packetCount; ++i) {
				if (packet[i] != null)
					packet[i].clear();
			}
		}

		limit(capacity());
		position(0);

		// -1 marks the metadata as unset.
		setMagic((short) -1);
		setVersion((short) -1);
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

	private static final short PROXY_MAGIC = 0x7543;
	private static final short DIR_MAGIC = (short) 0x9575;
	/**
	 * Bytes of a frame read before its length is known, enough for either protocol's lengths.
	 */
	static final int HEAD_SIZE = 12;
	private static final int MAX_FRAME_SIZE = 256 * 1024 * 1024;

	private ByteBuffer[] packet = new ByteBuffer[10];
	private short magic;
	private short version;
	private int cmd;
	private int seq;
	private int limit;
	private int position;
	private int capacity;
	private int packetCount;

	ByteBufferPool byteBufferPool;
	ObjectPool<byte[]> byteArrayPool;
}
