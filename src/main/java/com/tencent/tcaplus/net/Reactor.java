package com.tencent.tcaplus.net;

import com.tencent.tcaplus.util.TCaplusException;

/**
 * Event loop for connectors. Each registered connector gets callbacks for the interest ops it
 * gave, and start and stop control the loop.
 */
public interface Reactor 
{
    /**
     * Register connector to reactor.
     * 
     * @param connector Instance of {@link Connector}
     * @param interestOps Interest option. Typically, this parameter is one of 
     *                    SelectionKey.OP_CONNECT, SelectionKey.OP_READ, SelectionKey.OP_WRITE
     * @see java.nio.channels.SelectionKey
     * @throws TCaplusException
     */
    void registerConnector(Connector connector, int interestOps) throws TCaplusException;
    
    /**
     * Opens a non-blocking channel to the connector's address and registers it for OP_CONNECT.
     * A failure reaches the connector through onException.
     */
    void notifyConnect(Connector connector);

    /**
     * Stops the event loop and closes every registered channel.
     */
    void shutdown();

    /**
     * Start reactor.
     */
    void start();
    
    /**
     * Stop reactor.
     */
    void stop();
}
