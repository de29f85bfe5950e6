package com.tencent.tcaplus.net;

import com.tencent.tcaplus.util.TCaplusException;

import java.nio.channels.SocketChannel;

/**
 * Event callbacks for one socket channel, registered with a Reactor. Socket errors are delivered
 * through onException rather than thrown.
 */
public interface Connector 
{
    /**
     * call while connect OK.
     */
    void onConnect();
    
    /**
     * call while the socket is writable.
     */
    void onWrite() throws TCaplusException;
    
    /**
     * call while the socket is readable.
     */
    void onRead() throws TCaplusException;
    
    /**
     * call while the socket is error.
     * @param e
     */
    void onException(TCaplusException e);
    
    /**
     * get the channel.
     * @return
     */
    SocketChannel getSocketChannel();
}
