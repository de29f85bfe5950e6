/*
 * Holds the state of one request and its reply while it passes between the client and a connector:
 * the send buffer and send-side header fields, the received buffer with its magic and cmd,
 * futures, timing and a client-side error result. The release methods return buffers to the
 * ProtocolSupport send and receive pools. buildResponse turns a client-side error into a Response
 * that has no received data. clone gives each part of a multi-response reply its own receive
 * buffer and response, and the copy shares everything else with the original.
 */
package com.tencent.tcaplus.message.impl;

import com.tencent.tcaplus.client.Future;
import com.tencent.tcaplus.client.Response;
import com.tencent.tcaplus.client.impl.ResponseLite;
import com.tencent.tcaplus.message.Message;
import com.tencent.tcaplus.message.MessageBuffer;
import com.tencent.tcaplus.message.MessageFuture;
import com.tencent.tcaplus.message.ProtocolSupport;
import com.tencent.tcaplus.net.Connector;

/**
 * One request and its reply. The connector sets the send-side fields (seq, cmd, magic, send
 * time) when it sends the message; a received buffer is attached with setRecvBuffer. Buffers go
 * back to the ProtocolSupport's pools when released.
 */
public class MessageImpl implements Message, Cloneable {

    public MessageImpl(ProtocolSupport protocolSupport) {
        this.protocolSupport = protocolSupport;
        // The creation time is fixed here, unlike sendTime and receiveTime, which are set later
        // through their setters.
        this.createTime = System.currentTimeMillis();
    }

    @Override
    public void setSendBuffer(MessageBuffer buffer) {
        this.sendBuffer = buffer;
    }

    @Override
    public MessageBuffer getSendBuffer() {
        return sendBuffer;
    }

    @Override
    public void setRecvBuffer(MessageBuffer buffer) {
        this.recvBuffer = buffer;
        // Passing null clears the buffer but leaves recvMagic and recvCmd at their earlier values.
        if (buffer != null) {
            this.recvMagic = buffer.getMagic();
            this.recvCmd = buffer.getCmd();
        }
    }

    @Override
    public MessageBuffer getRecvBuffer() {
        return recvBuffer;
    }

    @Override
    public void setMessageFuture(MessageFuture future) {
        this.messageFuture = future;
    }

    @Override
    public MessageFuture getMessageFuture() {
        return messageFuture;
    }

    @Override
    public void setRouteHash(long hash) {
        this.routeHash = hash;
    }

    @Override
    public long getRouteHash() {
        return routeHash;
    }

    @Override
    public void setMultiResponseFlag(int flag) {
        this.multiResponseFlag = flag;
    }

    @Override
    public int getMultiResponseFlag() {
        return multiResponseFlag;
    }

    @Override
    public Future getFuture() {
        return future;
    }

    @Override
    public void setFuture(Future future) {
        this.future = future;
    }

    @Override
    public void setClientError(int result, String errDetail) {
        this.clientResult = result;
        this.errDetail = errDetail;
    }

    @Override
    public int getClientResult() {
        return clientResult;
    }

    @Override
    public void setMagic(short magic) {
        this.magic = magic;
    }

    @Override
    public short getMagic() {
        return magic;
    }

    @Override
    public short getRecvMagic() {
        return recvMagic;
    }

    @Override
    public void setRecvMagic(short magic) {
        this.recvMagic = magic;
    }

    @Override
    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    @Override
    public int getCmd() {
        return cmd;
    }

    @Override
    public void setRecvCmd(int cmd) {
        this.recvCmd = cmd;
    }

    @Override
    public int getRecvCmd() {
        return recvCmd;
    }

    @Override
    public void setSeq(int seq) {
        this.seq = seq;
    }

    @Override
    public int getSeq() {
        return seq;
    }

    @Override
    public void setResultLimit(int limit) {
        this.resultLimit = limit;
    }

    @Override
    public int getResultLimit() {
        return resultLimit;
    }

    /**
     * More rows may follow while the limit (negative: none) has not been reached.
     */
    @Override
    public boolean hasMore(int rows) {
        // With a limit of 10, rows 9 gives true and rows 10 gives false; with the default -1,
        // every row count gives true.
        return resultLimit < 0 || rows < resultLimit;
    }

    @Override
    public void setTicket(boolean ticket) {
        this.ticket = ticket;
    }

    @Override
    public boolean isTicket() {
        return ticket;
    }

    @Override
    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    @Override
    public long getSendTime() {
        return sendTime;
    }

    @Override
    public long getCreatTime() {
        return createTime;
    }

    @Override
    public void setConnector(Connector connector) {
        this.connector = connector;
    }

    @Override
    public Connector getConnector() {
        return connector;
    }

    @Override
    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    @Override
    public long getReceiveTime() {
        return receiveTime;
    }

    @Override
    public Object getPollLock() {
        return pollLock;
    }

    /**
     * Drops the request from its connector's cache, so no further response reaches it.
     */
    @Override
    public void close() {
        // A message with no connector has no cache entry to remove, so nothing happens.
        if (connector != null) {
            connector.onCloseMessage(seq);
        }
    }

    @Override
    public int getSendSize() {
        // Sizes are 0 when there is no buffer, for example after releaseSendBuf or releaseRecvBuf.
        return sendBuffer == null ? 0 : sendBuffer.limit();
    }

    @Override
    public int getRecvSize() {
        return recvBuffer == null ? 0 : recvBuffer.limit();
    }

    /**
     * A response that carries this message's client-side result instead of a decoded reply.
     */
    @Override
    public Response buildResponse() {
        ResponseLite response = new ResponseLite();
        // The response is reset before any field is set, so only the result, error detail, request
        // cmd and seq set below carry this message's values.
        response.reset();
        response.setResult(clientResult);
        response.setErrDetail(errDetail);
        response.setReqCmd(cmd);
        response.setSeq(seq);
        return response;
    }

    @Override
    public void releaseSendBuf() {
        MessageBuffer buffer = sendBuffer;
        // The field is cleared before the buffer is offered, so a later call finds null and does
        // not offer the same buffer again.
        sendBuffer = null;
        if (buffer != null) {
            protocolSupport.getSendPool().offer(buffer);
        }
    }

    @Override
    public void releaseRecvBuf() {
        MessageBuffer buffer = recvBuffer;
        // Cleared first for the same reason as in releaseSendBuf.
        recvBuffer = null;
        if (buffer != null) {
            protocolSupport.getRecvPool().offer(buffer);
        }
    }

    @Override
    public String getErrMsg() {
        return errDetail;
    }

    @Override
    public void setRsp(Response rsp) {
        this.rsp = rsp;
    }

    @Override
    public boolean isGetRawMeta() {
        return getRawMeta;
    }

    @Override
    public void setGetRawMeta(boolean rawMeta) {
        this.getRawMeta = rawMeta;
    }

    @Override
    public Response getRsp() {
        return rsp;
    }

    /**
     * A shallow copy for one part of a multi-response reply; it gets its own receive buffer and
     * response, and shares the send buffer with the cached original.
     */
    @Override
    public Message clone() {
        try {
            MessageImpl copy = (MessageImpl) super.clone();
            // Because the send buffer reference is shared, releasing it through the copy returns
            // to the pool a buffer that the original still points to.
            copy.recvBuffer = null;
            copy.rsp = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here, and reaching
            // this line is treated as an internal error.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        // The connector's address is printed as null when no connector has been set.
        return String.format("[cmd=%d, seq=%d, magic=%d, recvCmd=%d, clientResult=%d, multi=%d, connector=%s]",
                cmd, seq, magic, recvCmd, clientResult, multiResponseFlag,
                connector == null ? null : connector.getAddress());
    }

    private final ProtocolSupport protocolSupport;
    private final long createTime;
    /**
     * Final, so every caller of getPollLock synchronizes on the same object for the life of the
     * message.
     */
    private final Object pollLock = new Object();
    private volatile MessageBuffer sendBuffer;
    private volatile MessageBuffer recvBuffer;
    private MessageFuture messageFuture;
    private long routeHash;
    private int multiResponseFlag;
    private Future future;
    /**
     * Volatile, so a result written by one thread through setClientError is visible to the thread
     * that calls buildResponse.
     */
    private volatile int clientResult;
    private String errDetail = "";
    private short magic;
    private short recvMagic;
    private int cmd;
    private int recvCmd;
    private int seq;
    /**
     * -1 means no limit for hasMore until setResultLimit gives one.
     */
    private int resultLimit = -1;
    /**
     * A new message starts with ticket set to true.
     */
    private boolean ticket = true;
    private volatile long sendTime;
    private volatile Connector connector;
    private volatile long receiveTime;
    private volatile Response rsp;
    private boolean getRawMeta;
}
