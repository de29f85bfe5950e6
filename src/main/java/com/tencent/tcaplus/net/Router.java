package com.tencent.tcaplus.net;

import com.tencent.tcaplus.message.Message;
import com.tencent.tcaplus.message.ProtocolSupport;
import com.tencent.tcaplus.util.TCaplusException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Sends each message by its hash over one of its connectors and holds the addresses it routes
 * to. Connectors report their events back through onConnect and onMessage.
 */
public abstract class Router
{
    protected Router(Reactor reactor, ProtocolSupport protocolSupport) {
        this.reactor = reactor;
        this.protocolSupport = protocolSupport;
    }

    public ProtocolSupport getProtocolSupport() {
        return protocolSupport;
    }

    public Reactor getReactor() {
        return reactor;
    }

    /**
     * Never null; empty until addresses are set.
     */
    public synchronized List<String> getAddresses() {
        return addresses;
    }

    public synchronized void setAddresses(List<String> addresses) {
        this.addresses = addresses == null ? new ArrayList<String>() : new ArrayList<String>(addresses);
    }

    public synchronized void removeAddress(String address) {
        List<String> remaining = new ArrayList<String>(addresses);
        remaining.remove(address);
        addresses = remaining;
    }

    /**
     * Compares as sets: order and repeats do not count as a change.
     */
    public synchronized boolean isAddressesChanged(List<String> newAddresses) {
        return !new HashSet<String>(addresses).equals(new HashSet<String>(newAddresses));
    }

    /**
     * The received header when a receive buffer is attached, else the request's own, so a message
     * that failed or timed out still reaches its handler.
     */
    public short getMessageMagic(Message msg) {
        return msg.getRecvBuffer() != null ? msg.getRecvBuffer().getMagic() : msg.getMagic();
    }

    /**
     * Like getMessageMagic.
     */
    public short getMessageCommand(Message msg) {
        return (short) (msg.getRecvBuffer() != null ? msg.getRecvBuffer().getCmd() : msg.getCmd());
    }

    /**
     * Returns 0 when the message was handed to a connector, -13843 when no connector can take it.
     */
    public int sendMsg(Message msg) throws TCaplusException {
        Connector connector = findConnector(msg.getRouteHash());
        if (connector == null || !connector.send(msg)) {
            return -13843;
        }
        sendBytes.addAndGet(msg.getSendSize());
        return 0;
    }

    public long getSendBytes() {
        return sendBytes.get();
    }

    public long getRecvBytes() {
        return recvBytes.get();
    }

    public void addRecvSize(int size) {
        recvBytes.addAndGet(size);
    }

    public abstract int update();

    public abstract void onConnect(Connector connector);

    public abstract void onMessage(Message msg);

    protected abstract Connector findConnector(long hash);

    public abstract void addChangedConnector(Connector connector);

    public abstract void shutdown();

    private final Reactor reactor;
    private final ProtocolSupport protocolSupport;
    private List<String> addresses = new ArrayList<String>();
    private final AtomicLong sendBytes = new AtomicLong();
    private final AtomicLong recvBytes = new AtomicLong();
}
