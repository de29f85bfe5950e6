package com.tencent.tcaplus.net;

import com.tencent.tcaplus.message.Message;
import com.tencent.tcaplus.message.MessageBuffer;
import com.tencent.tcaplus.util.CostMetric;
import com.tencent.tcaplus.util.TCaplusException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One socket channel to one server address, registered with a Reactor, which calls the event
 * callbacks below. Socket errors are delivered through onException rather than thrown. Sent
 * messages wait in sendMessageQueue until the channel is writable; those that expect a reply
 * (tickets) are cached by the subclass until it arrives. Received bytes are cut into frames,
 * each handed to onRecvMessageBuffer.
 */
public abstract class Connector 
{
    protected Connector(Reactor reactor, Router router, String address) {
        this.reactor = reactor;
        this.router = router;
        this.address = address;
    }

    /**
     * call while connect OK.
     */
    public void onConnect() {
        long now = System.currentTimeMillis();
        establishTime = now;
        lastRecvTime = now;
        setConnectState(ConnectState.CONNECTED);
        router.onConnect(this);
        reactor.registerConnector(this, SelectionKey.OP_READ);
        if (!sendMessageQueue.isEmpty()) {
            reactor.registerConnector(this, SelectionKey.OP_WRITE);
        }
    }
    
    /**
     * call while the socket is writable. Writes queued messages while the subclass allows it;
     * a message the channel can't take at once stays first and waits for the next call.
     */
    public void onWrite() throws TCaplusException {
        synchronized (sendMessageQueue) {
            try {
                Message msg;
                while (canSendMessage() && (msg = sendMessageQueue.peek()) != null) {
                    MessageBuffer buffer = msg.getSendBuffer();
                    if (buffer != null) {
                        socketChannel.write(buffer.getPackets(), 0, buffer.getPacketsCount());
                        if (buffer.getPackets()[buffer.getPacketsCount() - 1].hasRemaining()) {
                            reactor.registerConnector(this, SelectionKey.OP_WRITE);
                            return;
                        }
                        msg.releaseSendBuf();
                    }
                    sendMessageQueue.poll();
                }
            } catch (IOException e) {
                throw new TCaplusException(e);
            }
        }
    }
    
    /**
     * call while the socket is readable. Reads every frame the channel holds now, then asks for
     * the next read event.
     */
    public void onRead() throws TCaplusException {
        synchronized (headBuffer) {
            try {
                while (true) {
                    if (recvBuffer == null) {
                        if (socketChannel.read(headBuffer) < 0) {
                            throw new TCaplusException("connection closed by peer, " + address);
                        }
                        if (headBuffer.hasRemaining()) {
                            break;
                        }
                        recvBuffer = router.getProtocolSupport().getRecvPool().take();
                        headBuffer.flip();
                        if (recvBuffer.decodeHead(headBuffer)) {
                            throw new TCaplusException("invalid package head, " + address);
                        }
                        headBuffer.clear();
                    }
                    if (recvBuffer.hasRemaining()) {
                        long read = socketChannel.read(recvBuffer.getPackets(), 0, recvBuffer.getPacketsCount());
                        if (read < 0) {
                            throw new TCaplusException("connection closed by peer, " + address);
                        }
                        recvBuffer.position(recvBuffer.position() + (int) read);
                        if (recvBuffer.hasRemaining()) {
                            break;
                        }
                    }
                    MessageBuffer frame = recvBuffer;
                    recvBuffer = null;
                    frame.flip();
                    lastRecvTime = System.currentTimeMillis();
                    onRecvMessageBuffer(frame);
                }
            } catch (IOException e) {
                throw new TCaplusException(e);
            }
        }
        // ReactorImpl clears the ready op before calling back, so reading goes on only when asked
        // again.
        reactor.registerConnector(this, SelectionKey.OP_READ);
    }
    
    /**
     * call while the socket is error. While connecting, the error is only recorded, for the
     * router to read through getConnectErrorMessage; afterwards the connector becomes
     * DISCONNECTED and the router is told, unless it was already closed.
     * @param e
     */
    public void onException(TCaplusException e) {
        if (connectState == ConnectState.CONNECTING) {
            connectErrorMessage = e.getMessage();
            return;
        }
        if (setConnectState(ConnectState.DISCONNECTED)) {
            LOGGER.error("connector error, connector={}, error={}", this, e.getMessage());
            router.addChangedConnector(this);
        }
    }
    
    /**
     * get the channel.
     * @return
     */
    public SocketChannel getSocketChannel() {
        return socketChannel;
    }

    /**
     * The Reactor hands over the channel it opened for this connector.
     */
    public void setSocketChannel(SocketChannel socketChannel) {
        this.socketChannel = socketChannel;
    }

    public String getAddress() {
        return address;
    }

    public ConnectState getConnectState() {
        return connectState;
    }

    /**
     * Returns false, changing nothing, when the connector is already in that state, or when it
     * is DISCONNECTED and the new state is not CONNECTING (a reconnect).
     */
    public synchronized boolean setConnectState(ConnectState state) {
        if (connectState == state
                || (connectState == ConnectState.DISCONNECTED && state != ConnectState.CONNECTING)) {
            return false;
        }
        if (state == ConnectState.DISCONNECTED) {
            disconnectTime = System.currentTimeMillis();
        }
        connectState = state;
        return true;
    }

    public String getConnectErrorMessage() {
        return connectErrorMessage;
    }

    /**
     * Marks the connector DISCONNECTED, closes the channel, drops the messages not yet written and
     * fails the cached ones with -16403, which wakes their poll waiters.
     */
    public void close() {
        setConnectState(ConnectState.DISCONNECTED);
        SocketChannel channel = socketChannel;
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                LOGGER.warn("fail to close channel, connector={}", this);
            }
        }
        synchronized (sendMessageQueue) {
            Message msg;
            while ((msg = sendMessageQueue.poll()) != null) {
                msg.releaseSendBuf();
            }
        }
        clearMessageCache();
    }

    /**
     * Queues the message for writing and, when it expects a reply, caches it. Returns false when
     * the connector is closed.
     */
    public boolean send(Message msg) {
        if (connectState == ConnectState.DISCONNECTED || socketChannel == null || !socketChannel.isOpen()) {
            return false;
        }
        MessageBuffer buffer = msg.getSendBuffer();
        msg.setConnector(this);
        msg.setSendTime(System.currentTimeMillis());
        msg.setSeq(buffer.getSeq());
        msg.setCmd(buffer.getCmd());
        msg.setMagic(buffer.getMagic());
        if (msg.isTicket()) {
            putMessageToCache(msg);
        }
        sendMessageQueue.add(msg);
        reactor.registerConnector(this, SelectionKey.OP_WRITE);
        return true;
    }

    public long getLastRecvTime() {
        return lastRecvTime;
    }

    public long getEstablishTime() {
        return establishTime;
    }

    public long getDisconnectTime() {
        return disconnectTime;
    }

    public long getLastRecheckAvailableTime() {
        return lastRecheckAvailableTime;
    }

    public boolean isHealth() {
        return healthy.get();
    }

    public void increaseRequestCount() {
        requestCount.incrementAndGet();
    }

    public void increaseErrorCount(int errorCode) {
        errorCount.incrementAndGet();
    }

    /**
     * Prepares a closed connector to connect again: a fresh frame reader, no recorded error, and
     * the recheck time set to now.
     */
    public void reset4Reconnect() {
        synchronized (headBuffer) {
            headBuffer.clear();
            if (recvBuffer != null) {
                router.getProtocolSupport().getRecvPool().offer(recvBuffer);
                recvBuffer = null;
            }
        }
        connectErrorMessage = null;
        socketChannel = null;
        lastRecheckAvailableTime = System.currentTimeMillis();
    }

    /**
     * Periodic work, such as timing out cached requests; returns how much was done.
     */
    public int update() {
        return 0;
    }

    /**
     * One row of the routers' connector tables.
     */
    public String toString4Tbl() {
        return String.format("%-20s %-12s %-14s %-12d %-8d %-5s %-24s %-24s", address, connectState,
                (System.currentTimeMillis() - lastRecvTime) + "ms", sendMessageQueue.size(),
                getWaitingMessageCount(), healthy.get() ? "ok" : "bad", requestCount + "/" + errorCount,
                requestProcessMetric);
    }

    @Override
    public String toString() {
        return String.format("[address=%s, state=%s]", address, connectState);
    }

    /**
     * Drops the cached request with this seq without answering it.
     */
    public abstract void onCloseMessage(int seq);

    protected abstract int getWaitingMessageCount();

    protected abstract void onRecvMessageBuffer(MessageBuffer messageBuffer);

    protected abstract boolean canSendMessage();

    protected abstract void putMessageToCache(Message msg);

    protected abstract void clearMessageCache();

    protected final Router router;
    protected final AtomicInteger continualAbnormalTimes = new AtomicInteger(0);
    protected final AtomicBoolean healthy = new AtomicBoolean(true);
    protected final CostMetric requestProcessMetric = new CostMetric();
    protected final Queue<Message> sendMessageQueue = new ConcurrentLinkedQueue<Message>();

    private static final Logger LOGGER = LoggerFactory.getLogger(Connector.class);

    private final Reactor reactor;
    private final String address;
    private final ByteBuffer headBuffer = ByteBuffer.allocate(12);
    private MessageBuffer recvBuffer;
    private volatile SocketChannel socketChannel;
    private volatile ConnectState connectState = ConnectState.INIT;
    private volatile String connectErrorMessage;
    private volatile long lastRecvTime;
    private volatile long establishTime;
    private volatile long disconnectTime;
    private volatile long lastRecheckAvailableTime;
    private final AtomicLong requestCount = new AtomicLong();
    private final AtomicLong errorCount = new AtomicLong();
}
