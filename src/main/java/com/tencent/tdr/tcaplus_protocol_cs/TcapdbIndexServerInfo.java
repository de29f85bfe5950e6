package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TcapdbIndexServerInfo implements TdrCompositeType{

	/**
	 * Number of valid entries at the front of AddressList; pack, unpack and visualize all reject
	 * values over 100.
	 */
	public int AddressNum;

	/**
	 * Each row holds C-style text that ends at the first zero byte; only that text is packed, and
	 * bytes after it are not sent.
	 */
	public byte AddressList[][];

	public byte Account[];

	public byte Password[];

	public static final int  BASEVERSION = 117;
	public static final int  CURRVERSION = 117;

	/**
	 * Capacities include the terminator, so pack accepts at most 63 bytes of address text and at
	 * most 255 bytes each of Account and Password.
	 */
	public static final int LENGTH_AddressList = 64;
	public static final int LENGTH_Account = 256;
	public static final int LENGTH_Password = 256;
	/**
	 * Preallocates all 100 address slots at full width, so any count that pack accepts has a
	 * buffer behind it.
	 */
	public TcapdbIndexServerInfo(){

		AddressList = new byte [100][];

		for( int AddressList_i = 0; AddressList_i < 100; AddressList_i++){

			AddressList[AddressList_i] = new byte[LENGTH_AddressList];
		}

		Account = new byte[LENGTH_Account];

		Password = new byte[LENGTH_Password];

	}

	/**
	 * Does nothing; the arrays made by the constructor keep their current contents.
	 */
	public void construct()throws TdrException{
	}

	public int pack(byte[] outbuf, int valueSize, int ntohFlag) throws TdrException{

		if( null == outbuf || 0 == outbuf.length || valueSize > outbuf.length) {

			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf writeBuf = new TdrWriteBuf(outbuf, valueSize);

		pack(writeBuf,ntohFlag);
		return writeBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf writeBuf, int ntohFlag) throws TdrException{

		if ( 0 == ntohFlag || CURRVERSION < ntohFlag){

			ntohFlag = CURRVERSION;
		}

		if (BASEVERSION > ntohFlag){

			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

			// The count is written before it is range-checked, so a failing check still leaves 4
			// bytes written to the buffer.
			writeBuf.writeInt32((int)AddressNum);

			if( 100 < AddressNum){

				throw new TdrException( TdrError.TDR_ERR_REFER_SURPASS_COUNT );
			}

			// Catches an AddressList that has been replaced by an array shorter than the count.
			if( AddressList.length < AddressNum){

				throw new TdrException( TdrError.TDR_ERR_VAR_ARRAY_CONFLICT );
			}
			for( int AddressList_i = 0; AddressList_i < (int)AddressNum; AddressList_i++){

				// Each string is framed by reserving a 4-byte length slot, writing the text plus
				// terminator, and storing the measured size back at the slot: for the text abc the
				// slot gets 4 and the entry uses 8 bytes in all.
				int sizePos4AddressList = writeBuf.getUsedSize();
				writeBuf.reserve(4);
				int beginPos4AddressList = writeBuf.getUsedSize();
				int realSize4AddressList = TdrTypeUtil.cstrlen( AddressList[AddressList_i] );
				// A length of 64 or more leaves no room for the terminator within the field's
				// width, so pack refuses it.
				if ( (int)realSize4AddressList >= LENGTH_AddressList){

					throw new TdrException( TdrError.TDR_ERR_STR_LEN_TOO_BIG );
				}
				writeBuf.writeCString(AddressList[AddressList_i],(int)realSize4AddressList);

				// The explicit terminator is counted in the stored length, which lets unpack check
				// that the last byte it reads is zero.
				writeBuf.writeInt8((byte)0);

				int size4AddressList = writeBuf.getUsedSize() - beginPos4AddressList;

				writeBuf.writeInt32((int)size4AddressList, sizePos4AddressList);

			}

			// Account, then Password, use the same framing as each address, with a 256-byte
			// capacity.
			int sizePos4Account = writeBuf.getUsedSize();
			writeBuf.reserve(4);
			int beginPos4Account = writeBuf.getUsedSize();
			int realSize4Account = TdrTypeUtil.cstrlen( Account );
			if ( (int)realSize4Account >= LENGTH_Account){

				throw new TdrException( TdrError.TDR_ERR_STR_LEN_TOO_BIG );
			}
			writeBuf.writeCString(Account,(int)realSize4Account);

			writeBuf.writeInt8((byte)0);

			int size4Account = writeBuf.getUsedSize() - beginPos4Account;

			writeBuf.writeInt32((int)size4Account, sizePos4Account);

			int sizePos4Password = writeBuf.getUsedSize();
			writeBuf.reserve(4);
			int beginPos4Password = writeBuf.getUsedSize();
			int realSize4Password = TdrTypeUtil.cstrlen( Password );
			if ( (int)realSize4Password >= LENGTH_Password){

				throw new TdrException( TdrError.TDR_ERR_STR_LEN_TOO_BIG );
			}
			writeBuf.writeCString(Password,(int)realSize4Password);

			writeBuf.writeInt8((byte)0);

			int size4Password = writeBuf.getUsedSize() - beginPos4Password;

			writeBuf.writeInt32((int)size4Password, sizePos4Password);

	}

	public long getMaxNetSize()throws TdrException{

		return 7324;
	}

	public int unpack(byte[] outbuf, int usedSize, int htonFlag)throws TdrException{

		if( null == outbuf || 0 == outbuf.length || usedSize > outbuf.length) {

			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf readBuf = new TdrReadBuf(outbuf, usedSize);

		unpack(readBuf,htonFlag);

		return readBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf readBuf, int htonFlag)throws TdrException{

		if ( 0 == htonFlag || CURRVERSION < htonFlag){

			htonFlag = CURRVERSION;
		}

		if (BASEVERSION > htonFlag){

			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}


			// The count is capped at 100 before any array is sized from it.
			AddressNum = readBuf.readUInt32();

			if( 100 < AddressNum){

				throw new TdrException( TdrError.TDR_ERR_REFER_SURPASS_COUNT );
			}

			// When the current array is too short, it is replaced by one with exactly AddressNum
			// one-byte slots; each slot is then grown below to the size the wire data asks for.
			if( AddressList.length < AddressNum){

				AddressList = new byte [AddressNum][];

				for( int AddressList_i = 0; AddressList_i < AddressNum; AddressList_i++){

					AddressList[AddressList_i] = new byte[1];
				}
			}
			for( int AddressList_i = 0; AddressList_i < AddressNum; AddressList_i++){

				int size4AddressList = 0;
				size4AddressList = readBuf.readInt32();
				// A declared length beyond the remaining input is rejected before any allocation
				// or copy.
				if ( size4AddressList > readBuf.getLeftSize()){

					throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
				}
				// Slots are reallocated only when too small and never beyond 64 bytes; a slot that
				// is already large enough is reused, so any old bytes after the new terminator
				// stay in it.
				if ( size4AddressList > AddressList[AddressList_i].length){

					if( size4AddressList > LENGTH_AddressList){

						throw new TdrException( TdrError.TDR_ERR_STR_LEN_TOO_BIG );
					}

					AddressList[AddressList_i] = new byte[size4AddressList];
				}
				// A zero or negative length cannot hold even the terminator.
				if ( 1 > size4AddressList){

				 throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
				 }

				readBuf.readCString(AddressList[AddressList_i], size4AddressList);
				// The last byte read must be the terminator and no earlier zero byte may appear: a
				// length of 4 carrying ab followed by two zero bytes fails, because cstrlen gives
				// 2 and 2 + 1 is not 4.
				if( (int)0 != AddressList[AddressList_i][(int)(size4AddressList -1)]){

					throw new TdrException( TdrError.TDR_ERR_STR_LEN_CONFLICT );
				}

				int realSize4AddressList = TdrTypeUtil.cstrlen(AddressList[AddressList_i]) + 1;
				if( size4AddressList != realSize4AddressList){

					throw new TdrException( TdrError.TDR_ERR_STR_LEN_CONFLICT );
				}

			}

			// Account is read with the same length, capacity and terminator checks as each
			// address, with a cap of 256 bytes.
			int size4Account = 0;
			size4Account = readBuf.readInt32();
			if ( size4Account > readBuf.getLeftSize()){

				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}
			if ( size4Account > Account.length){

				if( size4Account > LENGTH_Account){

					throw new TdrException( TdrError.TDR_ERR_STR_LEN_TOO_BIG );
				}

				Account = new byte[size4Account];
			}
			if ( 1 > size4Account){

			 throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			 }

			readBuf.readCString(Account, size4Account);
			if( (int)0 != Account[(int)(size4Account -1)]){

				throw new TdrException( TdrError.TDR_ERR_STR_LEN_CONFLICT );
			}

			int realSize4Account = TdrTypeUtil.cstrlen(Account) + 1;
			if( size4Account != realSize4Account){

				throw new TdrException( TdrError.TDR_ERR_STR_LEN_CONFLICT );
			}

			// Password follows Account and goes through the same checks, also capped at 256 bytes.
			int size4Password = 0;
			size4Password = readBuf.readInt32();
			if ( size4Password > readBuf.getLeftSize()){

				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}
			if ( size4Password > Password.length){

				if( size4Password > LENGTH_Password){

					throw new TdrException( TdrError.TDR_ERR_STR_LEN_TOO_BIG );
				}

				Password = new byte[size4Password];
			}
			if ( 1 > size4Password){

			 throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			 }

			readBuf.readCString(Password, size4Password);
			if( (int)0 != Password[(int)(size4Password -1)]){

				throw new TdrException( TdrError.TDR_ERR_STR_LEN_CONFLICT );
			}

			int realSize4Password = TdrTypeUtil.cstrlen(Password) + 1;
			if( size4Password != realSize4Password){

				throw new TdrException( TdrError.TDR_ERR_STR_LEN_CONFLICT );
			}

	}

	public String visualize(int baseIndent, char indentChar) throws TdrException{

		TdrVisualBuf visualBuf = new TdrVisualBuf();

		visualize(visualBuf, baseIndent, indentChar);

		return visualBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf visualBuf, int baseIndent, char indentChar) throws TdrException{

		// Only the first AddressNum addresses are printed; the count is checked again here because
		// the public field may have been set directly.
		TdrBufUtil.printVariable(visualBuf, baseIndent, indentChar, "[AddressNum]", "%d", AddressNum );

			if( 100 < AddressNum){

				throw new TdrException( TdrError.TDR_ERR_REFER_SURPASS_COUNT );
			}
			for( int AddressList_i = 0; AddressList_i < (int)AddressNum; AddressList_i++){

				TdrBufUtil.printString(visualBuf, baseIndent, indentChar, "[AddressList]", AddressList_i, AddressList[AddressList_i] );

			}

			TdrBufUtil.printString(visualBuf, baseIndent, indentChar, "[Account]", Account );

			TdrBufUtil.printString(visualBuf, baseIndent, indentChar, "[Password]", Password );

	}

	public int getSizeInfo(byte[] inbuf, int usedSize) throws TdrException {

		if ( 0 == inbuf.length || usedSize > inbuf.length)
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);

		TdrReadBuf destBuf = new TdrReadBuf(inbuf, usedSize);
		return getSizeInfo(destBuf);
	}

	/**
	 * No size-info field is defined for this type, so this always throws, and the byte-array
	 * overload ends the same way after its length checks.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {

		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
