/*
 * Packs, unpacks and prints a message made of a head and a body, where the body's layout is picked
 * by the head's Cmd value. Packing writes the head, then the body, then goes back to fill in the
 * body's byte count at head offset 8 and the cut version as a 16-bit value at head offset 4.
 * Unpacking reads that version from the head before the head itself is read, and uses it instead
 * of the caller's version. It then checks the stored body size against the bytes left before
 * reading the body. Head must be set or read before Body on every path, since Cmd chooses the body
 * case.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCapdirCSPkg implements TdrCompositeType {

	public TcapdirCSHead Head = new TcapdirCSHead();
	public TcapdirCSBody Body = new TcapdirCSBody();


	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 122;

	@Override
	public void construct() throws TdrException {

		// Head goes first because its Cmd picks which body case Body sets up.
		Head.construct();
		int selector4Body = Head.Cmd;
		Body.construct(selector4Body);

	}

	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException{
		if(null == buffer || 0 == buffer.length || size > buffer.length ) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		// The write buffer covers only the first size bytes of buffer, and the return value is the
		// count of bytes written from its start.
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {

		// A cut version of 0 or above 122 is taken as 122, so callers can pass 0 for the newest
		// layout.
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			 throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_CONFILICT);
		}

		{
		// The patched head offsets are relative to this start, so the message may sit after other
		// data already in destBuf.
		int savedBeginPos = destBuf.getUsedSize();

		Head.pack(destBuf, cutVer);
		
		int selector4Body = Head.Cmd;
		// the body size is stored in the head, 8 bytes after its start
		int sizePos4Body = savedBeginPos + 8;
		int beginPos4Body = destBuf.getUsedSize();
		Body.pack(selector4Body, destBuf, cutVer);
		
		// The count covers the body alone: a 20-byte body stores 20, whatever the head's length.
		int size4Body = destBuf.getUsedSize() - beginPos4Body;

		destBuf.writeInt32(size4Body, sizePos4Body);
		
		// The version written is the clamped cutVer, which unpack later reads back from this same
		// offset.
		destBuf.writeInt16((short)cutVer, savedBeginPos + 4);
		
		}
	}

	@Override
	public long getMaxNetSize() throws TdrException {

		return 197143588L;
	}


	@Override
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if(null == buffer || 0 == buffer.length || size > buffer.length ) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

		unpack(srcBuf, cutVer);

		return srcBuf.getUsedSize();
	}

	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {


short netCutVer = 0;



// Reads the version at head offset 4 from the current position, before Head is unpacked from that
// same start below.
netCutVer = srcBuf.readInt16(srcBuf.getUsedSize() + 4);


			if (BASEVERSION > netCutVer || CURRVERSION < netCutVer) {
				throw new TdrException(TdrError.TDR_ERR_NET_CUTVER_INVALID);
			}



			if (BASEVERSION > netCutVer) {
				throw new TdrException(TdrError.TDR_ERR_CUTVER_CONFILICT);
			}

			// The caller's cutVer is discarded, so the version carried in the data decides how
			// Head and Body are read.
			cutVer = netCutVer;


		{
		int savedBeginPos = srcBuf.getUsedSize();

		Head.unpack(srcBuf, cutVer);
		
		int selector4Body = Head.Cmd;
		
		int size4Body = 0;
		size4Body = srcBuf.readInt32(savedBeginPos + 8);
		
		// A body size larger than the unread bytes means the data is cut short, so reading stops
		// before Body is touched.
		if (size4Body > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		
		
		Body.unpack(selector4Body, srcBuf, cutVer);
		
		
		}

	}

	@Override
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {

				TdrBufUtil.printVariable(destBuf, indent, separator, "[Head]", true);
				// A negative indent is passed down unchanged; otherwise nested fields are indented
				// one level deeper.
				if (0 > indent) {
					Head.visualize(destBuf, indent, separator);
				}
				else {
					Head.visualize(destBuf, indent + 1, separator);
				}
				
					TdrBufUtil.printVariable(destBuf, indent, separator, "[Body]", true);
					int selector4Body = Head.Cmd;
					if (0 > indent) {
						Body.visualize(selector4Body, destBuf, indent, separator);
					}
					else {
						Body.visualize(selector4Body, destBuf, indent + 1, separator);
					}
				
	}



	@Override
	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		
		return this.getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		// This always throws, so callers cannot use it to find a message's length in a buffer.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}


}
