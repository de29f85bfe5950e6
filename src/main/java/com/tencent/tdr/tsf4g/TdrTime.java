package com.tencent.tdr.tsf4g;

/**
 * Packed layout, like TdrDate: hour in the low 16 bits, minute in bits 16-23, second in bits 24-31.
 */
public class TdrTime {
	public short nHour;
	public byte bMin;
	public byte bSec;

	public TdrTime() {
	}

	public void parse(int time) throws TdrException {
		nHour = (short) (time & 0xffff);
		bMin = (byte) ((time >> 16) & 0xff);
		bSec = (byte) ((time >> 24) & 0xff);
		if (false == isValid()) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_TDRTIME_VALUE);
		}
	}

	public boolean isValid() {
		return 0 <= nHour && nHour < 24 && 0 <= bMin && bMin < 60 && 0 <= bSec && bSec < 60;
	}

	public int toTime() {
		return ((nHour & 0xffff) | ((bMin & 0xff) << 16) | ((bSec & 0xff) << 24));
	}
}
