package com.tencent.tcaplus.message;

/**
 * Message-level completion hook, separate from the client Future that MessageHandler calls with a
 * Response.
 */
public interface MessageFuture
{
    /**
     * Called when this future completes or fails.
     */
    public void onMessage(Message message);
}
