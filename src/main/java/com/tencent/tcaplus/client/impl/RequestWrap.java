/*
 * Carries one request through its round trip: the encoded message, sequence number, callback, send
 * and last receive times, route hash and result code. It also gives a monitor on which a caller
 * thread blocks in await until another thread calls wakeup.
 */
package com.tencent.tcaplus.client.impl;

import com.tencent.tcaplus.client.Future;
import com.tencent.tcaplus.net.MessageBuffer;
import com.tencent.tcaplus.util.TCaplusUtil;

public class RequestWrap
{
	private MessageBuffer     msg;                
	private int               seq;                
	private Future            future;             
	private long              sendTime;
	private long              hash;
	private int               excuteResult;
	/**
	 * Starts at -1, meaning no receive time has been set yet.
	 */
	private long              lastRecvTime = -1L;
	
	public MessageBuffer getMsg() 
	{
		return msg;
	}
	
	public void setMsg(MessageBuffer msg) 
	{
		this.msg = msg;
	}
	
	public int getSeq() 
	{
		return seq;
	}
	
	public void setSeq(int seq) 
	{
		this.seq = seq;
	}
	
	public Future getFuture() 
	{
		return future;
	}
	
	public void setFuture(Future future) 
	{
		this.future = future;
	}
	
	public long getSendTime() 
	{
		return sendTime;
	}
	
	public void setSendTime(long sendTime) 
	{
		this.sendTime = sendTime;
	}
	
	public long getHash() 
	{
		return hash;
	}

	public void setHash(long hash) 
	{
		this.hash = hash;
	}

	public int getExecuteResult() 
	{
		return excuteResult;
	}

	public void setExcuteResult(int excuteResult) 
	{
		this.excuteResult = excuteResult;
	}
	
	public long getLastRecvTime()
	{
		return this.lastRecvTime;
	}
	
	/**
	 * Both this and wakeup hold this object's monitor, which Object.wait and notify require;
	 * wakeup releases at most one waiting thread.
	 */
	public synchronized void await() throws InterruptedException 
	{
		this.wait();
	}

	public synchronized void wakeup() 
	{
		this.notify();
	}

	public void setLastRecvTime(long lastRecvTime) 
	{
		this.lastRecvTime = lastRecvTime;
	}
	
	/**
	 * Shallow copy: the message buffer and future are shared with rhs, not duplicated, and every
	 * field is overwritten.
	 */
	public void copyFrom(RequestWrap rhs) 
	{
		this.excuteResult = rhs.excuteResult;
		this.hash         = rhs.hash;
		this.msg          = rhs.msg;
		this.seq          = rhs.seq;
		this.future       = rhs.future;
		this.sendTime     = rhs.sendTime;
		this.lastRecvTime = rhs.lastRecvTime;
	}
	
	@Override
	public String toString() 
	{
		return String.format(
			"[excuteResult=%d hash=%d seq=%d future=%s sendTime=%s lastRecvTime=%s msg=%s]", 
			this.excuteResult,
			this.hash,
			this.seq,
			this.future,
			TCaplusUtil.convertUTC(this.sendTime),
			TCaplusUtil.convertUTC(this.lastRecvTime),
			this.msg);
	}
}
