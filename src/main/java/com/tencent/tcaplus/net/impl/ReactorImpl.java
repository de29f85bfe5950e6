/*
 * Runs one selector loop on its own thread and passes each ready connector event to a worker pool.
 * Connectors are registered indirectly: registerConnector and notifyConnect queue a connector with
 * its interest ops and wake the selector, and the loop performs the registration after each select
 * pass, so the selector's key set is changed from the loop thread. For each ready key the loop
 * removes the ready op from the interest set, fills a pooled Task and dispatches it; the task runs
 * the connector's callbacks and returns itself to the pool, and the op stays off until it is
 * registered again. shutdown stops the loop, waits for it, then closes the channels, the selector
 * and the worker pool.
 */
package com.tencent.tcaplus.net.impl;

import com.tencent.tcaplus.net.AddressResolver;
import com.tencent.tcaplus.net.ConnectState;
import com.tencent.tcaplus.net.Connector;
import com.tencent.tcaplus.net.Reactor;
import com.tencent.tcaplus.util.ObjectPool;
import com.tencent.tcaplus.util.TCaplusException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReactorImpl extends Thread implements Reactor {

    Selector selector;
    ExecutorService threadPool;
    /**
     * Pending registrations, bounded at 32; registerConnector spins until there is room.
     */
    ArrayBlockingQueue<ConnectorPair> connectorPairQueue;
    /**
     * Tasks are reused; each one is returned to this pool at the end of its run.
     */
    ObjectPool<Task> taskPool;

    /**
     * A queued registration request: the connector and the interest ops to add for it.
     */
    class ConnectorPair {
        public Connector connector;
        public int ops;

        ConnectorPair(Connector connector, int ops) {
            this.connector = connector;
            this.ops = ops;
        }
    }

    /**
     * Carries one connector and either an exception or a single ready op from the loop thread to a
     * worker.
     */
    class Task implements Runnable {
        Connector connector;
        TCaplusException exception;
        int ops;

        @Override
        public void run() {
            /* closed connectors are skipped */
            if (connector.getConnectState() != ConnectState.DISCONNECTED) {

                // An exception task is built without ops, so only onException runs for it.
                if (exception != null) {
                    connector.onException(exception);
                }

                // Reads the field through the getter; the local shadows the field only inside this
                // block.
                int ops = getOps();

                if ((ops & SelectionKey.OP_CONNECT) != 0) {
                    connector.onConnect();
                }

                if ((ops & SelectionKey.OP_WRITE) != 0) {
                    try {
                        connector.onWrite();
                    } catch (TCaplusException e) {
                        connector.onException(e);
                    }
                }

                if ((ops & SelectionKey.OP_READ) != 0) {
                    try {
                        connector.onRead();
                    } catch (TCaplusException e) {
                        connector.onException(e);
                    }
                }
            }

            // References are cleared before the task goes back to the pool so a pooled task holds
            // no connector or exception.
            setConnector(null);
            setException(null);
            setOps(0);
            taskPool.offer(this);
        }

        public Connector getConnector() {
            return connector;
        }

        public void setConnector(Connector connector) {
            this.connector = connector;
        }

        public TCaplusException getException() {
            return exception;
        }

        public void setException(TCaplusException exception) {
            this.exception = exception;
        }

        public int getOps() {
            return ops;
        }

        public void setOps(int ops) {
            this.ops = ops;
        }
    }

    public ReactorImpl() {
        super("Reactor");

        try {
            selector = Selector.open();
        } catch (IOException e) {
            logger.error("Unexpected exception", e);
            throw new TCaplusException(e);
        }

        // Created with the processor count as its argument; allocate builds a new Task when the
        // pool supplies none.
        taskPool = new ObjectPool<Task>(Runtime.getRuntime()
                .availableProcessors()) {
            @Override
            protected Task allocate() {
                return new Task();
            }
        };

        // One core thread, up to one thread per processor, and a queue as long as the processor
        // count. Example with 8 processors: one running task, 8 queued, then 7 extra threads, so a
        // 17th concurrent task is rejected and handled by dispatch.
        threadPool = new ThreadPoolExecutor(1, Runtime.getRuntime()
                .availableProcessors(), 1, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(Runtime.getRuntime()
                        .availableProcessors()));

        connectorPairQueue = new ArrayBlockingQueue<ConnectorPair>(32);
    }

    @Override
    public void run() {
        int events;

        while (!shutdown) {
            try {
                // select blocks until a key is ready or wakeup is called; a wakeup can return 0
                // events, which still lets the registration queue below be drained.
                events = selector.select();
            } catch (IOException e) {
                logger.error("Unexpected exception", e);
                throw new TCaplusException(e);
            }

            if (events != 0) {
                Iterator<SelectionKey> iter = selector.selectedKeys().iterator();

                while (iter.hasNext()) {
                    SelectionKey key = iter.next();
                    // The selector never clears its selected set itself, so the key is removed
                    // here or it would be handled again after the next select.
                    iter.remove();

                    try {
                        int ops = key.interestOps();

                        Connector connector = (Connector) key.attachment();

                        if (key.isConnectable()) {
                            // Clearing the op keeps the selector from reporting the same readiness
                            // again while a worker is still handling it.
                            key.interestOps(ops & ~SelectionKey.OP_CONNECT);

                            TCaplusException exception = null;

                            Task task = taskPool.take();
                            task.setConnector(connector);

                            // finishConnect completes the non-blocking connect started in
                            // notifyConnect; on failure the task carries the exception instead of
                            // OP_CONNECT.
                            if (connector.getSocketChannel()
                                    .isConnectionPending()) {
                                try {
                                    connector.getSocketChannel()
                                            .finishConnect();
                                } catch (IOException e) {
                                    exception = new TCaplusException(e);
                                }
                            }

                            if (exception != null) {
                                task.setException(exception);
                            } else {
                                task.setOps(SelectionKey.OP_CONNECT);
                            }

                            dispatch(key, task, SelectionKey.OP_CONNECT);
                        }

                        if (key.isWritable()) {
                            // Reads the current interest set again because the connect branch
                            // above may already have changed it.
                            key.interestOps(key.interestOps() & ~SelectionKey.OP_WRITE);

                            Task task = taskPool.take();
                            task.setConnector(connector);
                            task.setOps(SelectionKey.OP_WRITE);

                            dispatch(key, task, SelectionKey.OP_WRITE);
                        }

                        if (key.isReadable()) {
                            key.interestOps(key.interestOps() & ~SelectionKey.OP_READ);

                            Task task = taskPool.take();
                            task.setConnector(connector);
                            task.setOps(SelectionKey.OP_READ);

                            dispatch(key, task, SelectionKey.OP_READ);
                        }

                    } catch (CancelledKeyException e) {

                    }
                }
            }

            /* register access */
            while (!connectorPairQueue.isEmpty()) {
                ConnectorPair pair = connectorPairQueue.poll();
                register(pair.connector, pair.ops);
            }
        }
    }

    /**
     * This interface provide a way for connectors which don't know the reactor
     * to register.
     *
     * @see Reactor
     */
    @Override
    public void registerConnector(Connector connector, int ops) {
        ConnectorPair pair = new ConnectorPair(connector, ops);

        // While the queue is full, the selector is woken so the loop can drain it, then the offer
        // is retried.
        while (!connectorPairQueue.offer(pair)) {
            selector.wakeup();
        }

        // Makes a blocked select return so the new pair is registered without waiting for I/O.
        selector.wakeup();
    }

    @Override
    public void notifyConnect(Connector connector) {
        String address = connector.getAddress();
        try {
            SocketChannel channel = SocketChannel.open();
            // Non-blocking mode makes connect return at once; the connection is finished on the
            // loop thread when OP_CONNECT fires.
            channel.configureBlocking(false);
            connector.setSocketChannel(channel);
            channel.connect(new InetSocketAddress(AddressResolver.getHost(address),
                    AddressResolver.getPort(address)));
            registerConnector(connector, SelectionKey.OP_CONNECT);
        } catch (IOException | RuntimeException e) {
            logger.error("fail to connect " + address, e);
            connector.onException(new TCaplusException(e));
        }
    }

    /**
     * Ends the loop, then closes the channels still registered, the selector and the task pool.
     */
    @Override
    public void shutdown() {
        // The volatile flag is read by the loop on each pass, and wakeup makes a blocked select
        // return so it sees the flag.
        shutdown = true;
        selector.wakeup();
        try {
            // Waits for the loop to exit, so no select is running when the channels and selector
            // are closed; an interrupt here is kept as the thread's interrupt status.
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (SelectionKey key : selector.keys()) {
            try {
                key.channel().close();
            } catch (IOException e) {
                logger.warn("fail to close channel", e);
            }
        }
        try {
            selector.close();
        } catch (IOException e) {
            logger.warn("fail to close selector", e);
        }
        threadPool.shutdownNow();
    }

    /**
     * ORs the new ops into any existing interest set, so re-arming one op keeps the others; a
     * closed channel is only logged.
     */
    void register(Connector connector, int ops) {
        SelectionKey key;
        try {
            key = connector.getSocketChannel().keyFor(selector);
            if (key != null) {
                key = connector.getSocketChannel().register(
                        selector, key.interestOps() | ops, connector);
            } else {
                key = connector.getSocketChannel().register(
                        selector, ops, connector);
            }
        } catch (ClosedChannelException e) {
            logger.error("Unexpected exception", e);
        }
    }

    private void dispatch(SelectionKey key, Task task, int op) {
        try {
            threadPool.execute(task);
        } catch (RejectedExecutionException e) {
            // A task carrying an exception is run inline on the loop thread so the error still
            // reaches the connector.
            if (task.getException() != null) {
                task.run();
                return;
            }
            task.setConnector(null);
            task.setOps(0);
            taskPool.offer(task);
            // Other rejected tasks are dropped and the op is put back into the interest set, so
            // the next select reports it again and the event is retried.
            key.interestOps(key.interestOps() | op);
        }
    }

    private volatile boolean shutdown = false;

    private final Logger logger = LoggerFactory.getLogger(ReactorImpl.class);
}
