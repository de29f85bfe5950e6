/*
 * Defines the wire-format boundary. Pack methods turn a Request or one of the fixed control
 * requests (metadata, sign-up, table access, heartbeats, server list, authorization, proxy stop
 * reply) into a MessageBuffer. Unpack methods read replies back into a Response or into the
 * directory result types, and any of these may throw TdrException. It also exposes the send and
 * receive MessageBufferPools. MessageHandler casts the result of unpackResponse to ResponseLite.
 */
package com.tencent.tcaplus.message;

import com.tencent.tcaplus.client.Request;
import com.tencent.tcaplus.client.Response;
import com.tencent.tcaplus.message.impl.MessageBufferPool;
import com.tencent.tdr.tcapdir_protocol_cs.ResGetDirServerList;
import com.tencent.tdr.tcapdir_protocol_cs.ResGetTablesAndAccess;
import com.tencent.tdr.tcapdir_protocol_cs.ResSignUpApp;
import com.tencent.tdr.tsf4g.TdrException;

public interface ProtocolSupport
{
    public Response unpackResponse(MessageBuffer recvBuf) throws TdrException;

    public ResSignUpApp unpackSignUpRes(MessageBuffer recvBuf) throws TdrException;

    public ResGetTablesAndAccess unpackGetTablesAndAccessRes(MessageBuffer recvBuf) throws TdrException;

    public ResGetDirServerList unpackGetDirServerListRes(MessageBuffer recvBuf) throws TdrException;

    public MessageBuffer packRequest(Request req) throws TdrException;

    public MessageBuffer getMetadataReq(String tableName)throws TdrException;

    public MessageBuffer getSignUpAppReq() throws TdrException;

    public MessageBuffer getTableAndAccessReq() throws TdrException;

    public MessageBuffer getDirHeartbeatReq(final String strServerInfoV) throws TdrException;

    public MessageBuffer getProxyHeartBeatReq(final int proxyId, final int sid, final String strServerInfoV) throws TdrException;

    public MessageBuffer getProxyStopRsp(MessageBuffer sendBuf) throws TdrException;
    
    public MessageBuffer getDirServerListReq() throws TdrException;
    
    public MessageBuffer getAuthorizedReq() throws TdrException;

    public MessageBufferPool getSendPool();

    public MessageBufferPool getRecvPool();
}
