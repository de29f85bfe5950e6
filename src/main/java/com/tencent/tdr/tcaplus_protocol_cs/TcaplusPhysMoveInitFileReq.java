package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TcaplusPhysMoveInitFileReq implements TdrCompositeType{

	public int FileNum;

	public PhysMoveMigrateFileInfo MoveFileInfo[];

	public static final int  BASEVERSION = 126;
	public static final int  CURRVERSION = 126;

	/**
	 * Eagerly creates all 100000 records, so every instance carries the full array even when only
	 * a few files are used; sharedObjects is not used.
	 */
	public TcaplusPhysMoveInitFileReq(TCaplusSharedObjects sharedObjects){

		MoveFileInfo = new PhysMoveMigrateFileInfo [100000];

		for( int MoveFileInfo_i = 0; MoveFileInfo_i < 100000; MoveFileInfo_i++){

			MoveFileInfo[MoveFileInfo_i] = new PhysMoveMigrateFileInfo();
		}

	}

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

			// The count is written ahead of its range check, so a rejected count still leaves 4
			// bytes in the buffer.
			writeBuf.writeInt32((int)FileNum);

			if( 100000 < FileNum){

				throw new TdrException( TdrError.TDR_ERR_REFER_SURPASS_COUNT );
			}

			// Catches a MoveFileInfo array that has been replaced by one shorter than FileNum.
			if( MoveFileInfo.length < FileNum){

				throw new TdrException( TdrError.TDR_ERR_VAR_ARRAY_CONFLICT );
			}
			// Only the first FileNum records are sent; later entries are ignored.
			for( int MoveFileInfo_i = 0; MoveFileInfo_i < (int)FileNum; MoveFileInfo_i++){

				MoveFileInfo[MoveFileInfo_i].pack(writeBuf,ntohFlag);
			}

	}

	public long getMaxNetSize()throws TdrException{

		return 52400004;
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


			// The count is capped at 100000 before any array is sized from it.
			FileNum = readBuf.readUInt32();

			if( 100000 < FileNum){

				throw new TdrException( TdrError.TDR_ERR_REFER_SURPASS_COUNT );
			}

			// The array is replaced only when it is too short; a larger existing array is reused,
			// so records past FileNum keep whatever they held before.
			if( MoveFileInfo.length < FileNum){

				MoveFileInfo = new PhysMoveMigrateFileInfo [FileNum];

				for( int MoveFileInfo_i = 0; MoveFileInfo_i < FileNum; MoveFileInfo_i++){

					MoveFileInfo[MoveFileInfo_i] = new PhysMoveMigrateFileInfo();
				}
			}
			// Each record consumes its own bytes from the shared buffer, so records must be read
			// in the same order they were packed.
			for( int MoveFileInfo_i = 0; MoveFileInfo_i < FileNum; MoveFileInfo_i++){

				MoveFileInfo[MoveFileInfo_i].unpack(readBuf,htonFlag);
			}

	}

	public String visualize(int baseIndent, char indentChar) throws TdrException{

		TdrVisualBuf visualBuf = new TdrVisualBuf();

		visualize(visualBuf, baseIndent, indentChar);

		return visualBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf visualBuf, int baseIndent, char indentChar) throws TdrException{

		TdrBufUtil.printVariable(visualBuf, baseIndent, indentChar, "[FileNum]", "%d", FileNum );

			// The count is checked again here because the public field may have been set without
			// going through unpack.
			if( 100000 < FileNum){

				throw new TdrException( TdrError.TDR_ERR_REFER_SURPASS_COUNT );
			}
			for( int MoveFileInfo_i = 0; MoveFileInfo_i < (int)FileNum; MoveFileInfo_i++){

				// Null entries are skipped here, while pack and unpack call each entry directly.
				if( null != MoveFileInfo[MoveFileInfo_i]){

					TdrBufUtil.printVariable(visualBuf,baseIndent,indentChar,"[MoveFileInfo]", MoveFileInfo_i, true );

					// A negative base indent is passed down unchanged rather than incremented.
					if ( 0 > baseIndent) {

						MoveFileInfo[MoveFileInfo_i].visualize(visualBuf,baseIndent,indentChar);
					}
					else {

						MoveFileInfo[MoveFileInfo_i].visualize(visualBuf,baseIndent+1,indentChar);
					}
				}

			}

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
