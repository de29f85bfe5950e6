/*
 * Accumulates formatted text: each sprintf call runs String.format and appends the result, and an
 * IllegalArgumentException becomes a TdrException with nothing appended.
 */
package com.tencent.tdr.tsf4g;

public class TdrVisualBuf {
	private String visualBuf = "";
	
	public void sprintf(String format, Object... args) throws TdrException {
		String retStr = "";
		try {
			retStr = String.format(format, args);
		}
		catch (IllegalArgumentException e) {
			throw new TdrException(TdrError.TDR_ERR_ARGUMENT_NULL_EXCEPTION);
		}
		
		visualBuf = visualBuf + retStr;
	}
	
	public String getVisualBuf () {
		return visualBuf;
	}
}
