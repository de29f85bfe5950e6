/*
 * Builds the protocol's control messages as MessageBuffers: authorization, heartbeat, table and
 * access request, and a reply to a proxy stop message. Authorize checks a received authorization
 * buffer and reports failure as TCaplusException. Three deprecated methods convert directly
 * between ByteBuffers and TDR package objects.
 */
package com.tencent.tcaplus.net;

import com.tencent.tcaplus.util.TCaplusException;
import com.tencent.tdr.tcapdir_protocol_cs.TCapdirCSPkg;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkg;
import com.tencent.tdr.tsf4g.TdrException;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface ProtocolSupport {
	
	public MessageBuffer getAuthorizedReq() throws TdrException;

	public MessageBuffer getProxyStopRsp(MessageBuffer msg) throws TdrException;
	
	public MessageBuffer getHeartBeatReq() throws TdrException;
	
	public MessageBuffer getTableAndAccessReq() throws TdrException;
	
	public void Authorize(MessageBuffer buffer) throws TCaplusException;
	
	@Deprecated
	public TCapdirCSPkg decodeTCapdirCSPkg(ByteBuffer buffer) throws TdrException, IOException;
	
	@Deprecated
	public TCaplusPkg decodeTCaplusPkg(ByteBuffer buffer) throws TdrException, IOException;
	
	@Deprecated
	public ByteBuffer encode(TCaplusPkg pkg) throws IOException, TdrException;
}
