/*
 * Unchecked exception for client errors. Constructors given an int code build their message from
 * err2Str's name-and-number text.
 */
package com.tencent.tcaplus.util;

public class TCaplusException extends RuntimeException {

    public TCaplusException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public TCaplusException(String message) {
        super(message);
    }
    
    /**
     * The message names the error code, e.g. "API_ERR_DIR_CONNECT_FAILED(-17427)".
     */
    public TCaplusException(int errorCode) {
        super(TCaplusUtil.err2Str(errorCode));
    }

    public TCaplusException(int errorCode, String message) {
        // The message is that text, a space, then the caller's message.
        super(TCaplusUtil.err2Str(errorCode) + " " + message);
    }

    /**
     * Keeps the cause, while the message names only the code.
     */
    public TCaplusException(int errorCode, Throwable cause) {
        super(TCaplusUtil.err2Str(errorCode), cause);
    }

    public TCaplusException(Throwable cause) {
        super (cause);
    }
    
    public String toString() {
        return super.toString();
    }
}
