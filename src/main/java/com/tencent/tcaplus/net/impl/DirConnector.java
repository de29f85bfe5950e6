package com.tencent.tcaplus.net.impl;

import com.tencent.tcaplus.message.Message;
import com.tencent.tcaplus.message.MessageBuffer;
import com.tencent.tcaplus.net.Connector;
import com.tencent.tcaplus.net.Reactor;
import com.tencent.tcaplus.net.Router;

import java.nio.channels.SelectionKey;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Connection to one dir server. Dir replies carry no seq, so one request is in flight at a time
 * and each reply answers the oldest cached request; the next request is written once it has come.
 */
public class DirConnector extends Connector {

    DirConnector(Reactor reactor, Router router, String address) {
        super(reactor, router, address);
        this.reactor = reactor;
    }

    /**
     * The send time of the oldest request still waiting for its reply, or null when none waits.
     */
    Long getMessageSendTime() {
        Message msg = messageCache.peek();
        return msg == null ? null : msg.getSendTime();
    }

    boolean hasPendingMessage() {
        return !messageCache.isEmpty() || !sendMessageQueue.isEmpty();
    }

    @Override
    public void onCloseMessage(int seq) {
    }

    @Override
    protected int getWaitingMessageCount() {
        return messageCache.size();
    }

    @Override
    protected void onRecvMessageBuffer(MessageBuffer messageBuffer) {
        Message msg = messageCache.poll();
        if (msg == null) {
            LOGGER.warn("recv a dir msgBuf with no request waiting, msgBuf={}, connector={}", messageBuffer, this);
            router.getProtocolSupport().getRecvPool().offer(messageBuffer);
            return;
        }
        msg.setReceiveTime(System.currentTimeMillis());
        msg.setRecvBuffer(messageBuffer);
        router.addRecvSize(msg.getRecvSize());
        router.onMessage(msg);
        if (!sendMessageQueue.isEmpty()) {
            reactor.registerConnector(this, SelectionKey.OP_WRITE);
        }
    }

    /**
     * Every cached request is also queued until written, so more cached than queued means one
     * is written and waits for its reply.
     */
    @Override
    protected boolean canSendMessage() {
        return messageCache.size() <= sendMessageQueue.size();
    }

    @Override
    protected void putMessageToCache(Message msg) {
        messageCache.add(msg);
    }

    /**
     * The dropped requests are the router's own, so nobody waits on them.
     */
    @Override
    protected void clearMessageCache() {
        messageCache.clear();
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(DirConnector.class);

    private final Reactor reactor;
    private final Queue<Message> messageCache = new ConcurrentLinkedQueue<Message>();
}
