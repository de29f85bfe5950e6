package com.tencent.tcaplus.util;

/**
 * To use {@link #WrapperException(Throwable, String)}, the modified error msg
 * doesn't override the original cause error msg, but prepend an
 * "(Wrapped: %s)" msg.
 * 
 * To use {@link #WrapperException(Throwable)}, it's just a simple wrapper:
 * the original cause's message will be shown after a "(Wrapped)" msg.
 */
public class WrapperException extends RuntimeException {

	/**
	 * Initiate a Exception with Throwable
	 * 
	 * @param anException
	 *            A given exception
	 * @param modifiedMessage
	 *            This message will not override its original cause's error
	 *            message,
	 *            but prepend a "(Wrapped)" msg to it.
	 */
	public WrapperException(Throwable anException, String modifiedMessage) {
		super(modifiedMessage, anException);
	}

	/**
	 * Initiate a Exception with Throwable
	 * 
	 * @param anException
	 *            A given exception
	 */
	public WrapperException(Throwable anException) {
		this(anException, null);
	}

	/**
	 * Initiate a Exception with message
	 * 
	 * <p>
	 * A new Exception is constructed as the cause, so that the local
	 * stack trace is kept.
	 * </p>
	 * 
	 * @param message A hard-coded error message
	 */
	public WrapperException(String message) {
		// The new Exception records the stack at construction time, so it can be shown as the
		// cause stack.
		this(new Exception(), message);
	}

	/**
	 * Initiate a WrapperException without cause and message.
	 */
	public WrapperException() {
		// With no cause, getMessage() and toString() return only "(Wrapped) ".
		this(null, null);
	}

    /**
     * Get the original exception.
     * 
     * @return the cause of this exception
     */
    public Throwable getOriginalException() {
        return this.getCause();
    }
    
    public String getWrapper() {
        // This is the message given to the constructor, not the overridden getMessage(), which
        // would recurse.
        String modifiedMessage = super.getMessage();
        
        if (modifiedMessage == null) {
            return "(Wrapped) ";
        } else {
            return "(Wrapped: " + modifiedMessage + ") ";
        }
    }

	@Override
	public String getMessage() {
		Throwable foundCause = this.getCause();
		if (foundCause == null) {
			return getWrapper();
		}
		// Besides the cause's message, this also holds the cause's full stack trace.
		return getWrapper()
				+ foundCause.getMessage() + "\n"
				+ "Cause stack:\n" + getCauseStackTrace(foundCause);
	}

	@Override
	public String getLocalizedMessage() {
		Throwable foundCause = this.getCause();
		if (foundCause == null) {
			return getWrapper();
		}
		return getWrapper()
				+ foundCause.getLocalizedMessage() + "\n"
				+ "Cause stack:\n" + getCauseStackTrace(foundCause);
	}

	@Override
	public String toString() {
		Throwable foundCause = this.getCause();
		if (foundCause == null) {
			return getWrapper();
		}
		// Uses the cause's toString(), so its class name appears as well as its message.
		return getWrapper()
				+ foundCause.toString() + "\n"
				+ "Cause stack:\n" + getCauseStackTrace(foundCause);
	}

	String getCauseStackTrace(Throwable foundCause) {
		return TCaplusUtil.getStackTrace(foundCause);
	}
}
