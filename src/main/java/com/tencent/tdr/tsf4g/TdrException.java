package com.tencent.tdr.tsf4g;

/**
 * Thrown by packing, unpacking and visualizing; its message is the text of the TdrError that caused it.
 */
public class TdrException extends Exception {
	private static final long serialVersionUID = 1L;

	public TdrException(TdrError error) {
		super(TdrError.getErrorString(error));
	}
}
