package com.tencent.tdr.tsf4g;

/**
 * Packed layout: the TdrDate in the low 32 bits, the TdrTime in the high 32 bits.
 */
public class TdrDateTime {
	public TdrDate tdrDate = new TdrDate();
	public TdrTime tdrTime = new TdrTime();

	public TdrDateTime() {
	}

	public void parse(long datetime) throws TdrException {
		try {
			tdrDate.parse((int) (datetime & 0xffffffffL));
			tdrTime.parse((int) ((datetime >>> 32) & 0xffffffffL));
		} catch (TdrException e) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_TDRDATETIME_VALUE);
		}
	}

	public long toDateTime() {
		return (tdrDate.toDate() & 0xffffffffL) | ((long) tdrTime.toTime() << 32);
	}
}
