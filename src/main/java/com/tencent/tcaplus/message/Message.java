/*
 * Describes one request and reply as the client passes them around: the send and receive buffers,
 * the header values for each direction, the routing hash, timestamps, the connector used, and how
 * completion is signalled. A message either carries a Future for callback delivery or, when the
 * Future is null, is waited on through its poll lock. MessageHandler branches on exactly that
 * choice. setRsp stores the finished response for getRsp.
 */
package com.tencent.tcaplus.message;

import com.tencent.tcaplus.client.Future;
import com.tencent.tcaplus.client.Response;
import com.tencent.tcaplus.net.Connector;

public interface Message
{ 
	public void setSendBuffer(MessageBuffer buffer);
	
	public MessageBuffer getSendBuffer();
	
	public void setRecvBuffer(MessageBuffer buffer);
	
	public MessageBuffer getRecvBuffer();
	
	public void setMessageFuture(MessageFuture future);

	public MessageFuture getMessageFuture();
	
	/**
	 * MessageHandler masks off the sign bit of this hash to choose a worker thread.
	 */
	public void setRouteHash(long hash);

	public long getRouteHash();
	
	/**
	 * When this flag is nonzero, MessageHandler closes the message once the response has no more
	 * parts to follow.
	 */
	public void setMultiResponseFlag(int flag);
	public int getMultiResponseFlag();
		
	public Future getFuture();

	public void setFuture(Future future);
	
	
	/**
	 * @param result
	 * 			   error code
	 * @param errDetail
	 * 			   error description
	 */
	public void setClientError(int result, String errDetail);

	/**
	 * When this is nonzero, MessageHandler skips unpacking and uses buildResponse.
	 */
	public int getClientResult();
	
	public void setMagic(short magic);

	public short getMagic();
	
	public short getRecvMagic();

	public void setRecvMagic(short magic);
	
	public void setCmd(int cmd);

	public int getCmd();
	
	public void setRecvCmd(int cmd);

	public int getRecvCmd();
	
	public void setSeq(int seq);

	public int getSeq();
	
	public void setResultLimit(int limit);

	public int getResultLimit();
	
	public boolean hasMore(int rows);
	
	public void setTicket(boolean ticket);
	
	public boolean isTicket();


    /**
     * Sets the time when the message is sent
	 */
	public void setSendTime(long sendTime);
	
	public long getSendTime();
	
	public long getCreatTime();
	
	public void setConnector(Connector connector);

	public Connector getConnector();
	
	public void setReceiveTime(long receiveTime);

	public long getReceiveTime();
	
	/**
	 * Poll waiters are woken through notify on this object.
	 */
	public Object getPollLock();
	
	public void close();

	public int getSendSize();

	public int getRecvSize();

	public Response buildResponse();

	public void releaseSendBuf();

	public void releaseRecvBuf();

	public String getErrMsg();

	public void setRsp(Response rsp);
	
	public boolean isGetRawMeta();

	public void setGetRawMeta(boolean rawMeta);

	public Response getRsp();

	Message clone();
}
