package com.tencent.tcaplus.util;

/**
 * Unchecked, so callers need not declare it. Thrown on interrupts and unsupported commands.
 */
public class TCaplusException extends RuntimeException {

    public TCaplusException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public TCaplusException(String message) {
        super(message);
    }
    
    public TCaplusException(Throwable cause) {
        super (cause);
    }
    
    public String toString() {
        return super.toString();
    }
}
