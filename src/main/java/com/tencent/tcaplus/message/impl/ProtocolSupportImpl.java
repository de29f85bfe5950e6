/*
 * Builds and parses binary packets for two protocols: TCaplusPkg packets with magic 0x7543, and
 * TCapdirCSPkg packets with magic 0x9575. Each request method fills a package header, calls
 * Body.construct with the header Cmd to select the body variant, fills that body, and serializes
 * it through sendPool.packMsgBuffer. Response methods deserialize with MessageBuffer.unpack. One
 * atomic counter supplies sequence numbers to every TCaplusPkg request except the proxy stop
 * reply, which echoes the incoming sequence. Three package instances are reused under their own
 * locks, while every other method builds a fresh package per call.
 */
package com.tencent.tcaplus.message.impl;

import com.tencent.tcaplus.client.Request;
import com.tencent.tcaplus.client.Response;
import com.tencent.tcaplus.client.impl.RequestLite;
import com.tencent.tcaplus.client.impl.ResponseLite;
import com.tencent.tcaplus.message.MessageBuffer;
import com.tencent.tcaplus.message.ProtocolSupport;
import com.tencent.tcaplus.util.ClientInfoUtil;
import com.tencent.tdr.tcapdir_protocol_cs.ReqGetTablesAndAccess;
import com.tencent.tdr.tcapdir_protocol_cs.ReqSignUpApp;
import com.tencent.tdr.tcapdir_protocol_cs.ResGetDirServerList;
import com.tencent.tdr.tcapdir_protocol_cs.ResGetTablesAndAccess;
import com.tencent.tdr.tcapdir_protocol_cs.ResSignUpApp;
import com.tencent.tdr.tcapdir_protocol_cs.TCapdirCSPkg;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkg;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusRouterInfo;
import com.tencent.tdr.tsf4g.TdrException;

import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProtocolSupportImpl implements ProtocolSupport {

	/**
	 * Only stores the values; nothing is validated, so a null signature or version fails later,
	 * when a request converts it with getBytes.
	 */
	public ProtocolSupportImpl(int appid, int zoneid, String signature, String version) {
		this.appId = appid;
		this.zoneId = zoneid;
		this.signature = signature;
		this.apiVersion = version;
	}

	@Override
	public MessageBuffer getAuthorizedReq() throws TdrException {
		// sysReqPkg is shared, so filling and packing must both happen under this lock, or another
		// thread could overwrite fields before serialization.
		synchronized (sysReqPkg) {
			// Head.construct resets the reused header so nothing from the previous call leaks into
			// this packet.
			sysReqPkg.Head.construct();
			sysReqPkg.Head.Magic = 0x7543;
			sysReqPkg.Head.Version = 0;

			sysReqPkg.Head.Cmd = 51;
			sysReqPkg.Head.Seq = seqProducer.getAndIncrement();

			sysReqPkg.Head.RouterInfo = new TCaplusRouterInfo();
			sysReqPkg.Head.RouterInfo.AppID = appId;
			sysReqPkg.Head.RouterInfo.ZoneID = zoneId;

			// Cmd must be set before this call because it decides which body member is built;
			// AppSignupReq is filled only after that.
			sysReqPkg.Body.construct(sysReqPkg.Head.Cmd);
			// getBytes uses the platform default charset, so the bytes sent depend on the JVM's
			// encoding.
			sysReqPkg.Body.AppSignupReq.Signature = signature.getBytes();
			sysReqPkg.Body.AppSignupReq.Type = 0;

			return sendPool.packMsgBuffer(sysReqPkg);
		}
	}

	@Override
	public MessageBuffer getProxyStopRsp(MessageBuffer req) throws TdrException {
		TCaplusPkg pkg = new TCaplusPkg();

		pkg.Head.construct();
		pkg.Head.Magic = 0x7543;
		// Version and Seq are copied from the incoming message so the peer can match this reply to
		// its request; no body is constructed.
		pkg.Head.Version = req.getVersion();
		pkg.Head.Cmd = 68;
		pkg.Head.Seq = req.getSeq();

		return sendPool.packMsgBuffer(pkg);
	}

	@Override
	public MessageBuffer getProxyHeartBeatReq(int appId, int zoneId, String dirAlarmCodes) throws TdrException {
		TCaplusPkg pkg = new TCaplusPkg();

		pkg.Head.construct();
		pkg.Head.Magic = 0x7543;
		pkg.Head.Cmd = 53;
		pkg.Head.Seq = seqProducer.getAndIncrement();
		// Uses the method parameters, which shadow the instance fields, so a heartbeat can carry a
		// different app and zone than this object holds.
		pkg.Head.RouterInfo.AppID = appId;
		pkg.Head.RouterInfo.ZoneID = zoneId;

		pkg.Body.construct(pkg.Head.Cmd);
		pkg.Body.HeartBeatReq.CurTime = ClientInfoUtil.getCurTdrDateTime();

		// With a null argument UserBuff keeps whatever Head.construct left in it.
		if (dirAlarmCodes != null) {
			byte[] dirAlarmCodesBytes = dirAlarmCodes.getBytes();

			pkg.Head.UserBuff = dirAlarmCodesBytes;
			pkg.Head.UserBuffLen = dirAlarmCodesBytes.length;
		}

		return sendPool.packMsgBuffer(pkg);
	}

	@Override
	public MessageBuffer getDirHeartbeatReq(String qosReport) throws TdrException {
		TCapdirCSPkg pkg = new TCapdirCSPkg();

		pkg.Head.construct();
		pkg.Head.Magic = (short)0x9575;
		pkg.Head.Cmd = 102;
		pkg.Head.Version = 0;
		pkg.Head.AppID = this.appId;

		pkg.Body.construct(pkg.Head.Cmd);
		pkg.Body.ReqHeartBeat.HostTime = ClientInfoUtil.getCurTdrDateTime();
		// The dump is taken before the QoS text is written, so the logged packet never shows it.
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("dump ReqHeartBeat:\n{}", pkg.visualize(0, '\n'));
		}
		if (null != qosReport) {
			pkg.Body.ReqHeartBeat.WithQos = 1;

			byte[] qosReportBytes = qosReport.getBytes();
			// Copies into the preallocated UserDefinedText array and appends a 0 terminator. For
			// "ab", bytes 0 and 1 are copied and index 2 is set to 0, so the array must hold at
			// least length plus one bytes or this throws.
			System.arraycopy(qosReportBytes, 0, pkg.Body.ReqHeartBeat.QosReport.UserDefinedText, 0,
					qosReportBytes.length);
			pkg.Body.ReqHeartBeat.QosReport.UserDefinedText[qosReportBytes.length] = 0;
		}

		return sendPool.packMsgBuffer(pkg);
	}

	@Override
	public MessageBuffer getTableAndAccessReq() throws TdrException {
		TCapdirCSPkg pkg = new TCapdirCSPkg();

		pkg.Head.construct();
		pkg.Head.Magic = (short)0x9575;
		pkg.Head.Cmd = 106;
		pkg.Head.Version = 0;
		pkg.Head.AppID = this.appId;

		pkg.Body.construct(pkg.Head.Cmd);
		// Replaces the body member created by construct with a fresh instance before filling it.
		pkg.Body.ReqGetTablesAndAccess = new ReqGetTablesAndAccess();
		pkg.Body.ReqGetTablesAndAccess.ZoneID = this.zoneId;
		pkg.Body.ReqGetTablesAndAccess.Signature = this.getSignature().getBytes();
		pkg.Body.ReqGetTablesAndAccess.Version = this.apiVersion.getBytes();
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("dump ReqGetTableAndAccessReq:\n{}", pkg.visualize(0, '\n'));
		}

		return sendPool.packMsgBuffer(pkg);
	}

	@Override
	public MessageBuffer getSignUpAppReq() throws TdrException {
		TCapdirCSPkg pkg = new TCapdirCSPkg();

		pkg.Head.construct();
		pkg.Head.Magic = (short)0x9575;
		pkg.Head.Cmd = 100;
		pkg.Head.Version = 0;
		pkg.Head.AppID = this.appId;

		pkg.Body.construct(pkg.Head.Cmd);
		pkg.Body.ReqSignUpApp = new ReqSignUpApp();
		pkg.Body.ReqSignUpApp.Signature = this.getSignature().getBytes();
		pkg.Body.ReqSignUpApp.Type = 0;
		// TableCount of 1 matches the single entry filled at TableList[0]; that element is
		// expected to exist after construct.
		pkg.Body.ReqSignUpApp.TableCount = 1;
		pkg.Body.ReqSignUpApp.TableList[0].ZoneID = this.zoneId;

		pkg.Body.ReqSignUpApp.ClientInfo.ApiVersion = 0;
		pkg.Body.ReqSignUpApp.ClientInfo.DetailVer = "java".getBytes();
		pkg.Body.ReqSignUpApp.ClientInfo.Platform = (short) ClientInfoUtil.getPlatform();
		pkg.Body.ReqSignUpApp.ClientInfo.TableCount = 0;
		pkg.Body.ReqSignUpApp.ClientInfo.TraitBits = 0;
		pkg.Body.ReqSignUpApp.ClientInfo.HostTime = ClientInfoUtil.getCurTdrDateTime();
		pkg.Body.ReqSignUpApp.ClientInfo.Version = ClientInfoUtil.getVersion().getBytes();
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("dump ReqGetSignUpAppReq:\n{}", pkg.visualize(0, '\n'));
		}

		return sendPool.packMsgBuffer(pkg);
	}

	@Override
	public MessageBuffer getMetadataReq(String tableName) throws TdrException {
		TCaplusPkg pkg = new TCaplusPkg();

		pkg.Head.construct();
		pkg.Head.Magic = 0x7543;
		pkg.Head.Cmd = 27;
		pkg.Head.Seq = seqProducer.getAndIncrement();
		pkg.Body.construct(pkg.Head.Cmd);

		// TableNameLen includes the terminator. For "t1", 2 bytes are copied, index 2 is set to 0,
		// and the length becomes 3. A null name leaves the router info as construct left it.
		if(tableName != null){
			byte[] byteName = tableName.getBytes();
			System.arraycopy(byteName, 0, pkg.Head.RouterInfo.TableName, 0, byteName.length);
			pkg.Head.RouterInfo.TableName[byteName.length] = 0;
			pkg.Head.RouterInfo.TableNameLen = byteName.length + 1;
		}

		return sendPool.packMsgBuffer(pkg);
	}

	@Override
	public MessageBuffer getDirServerListReq() throws TdrException {
		TCapdirCSPkg pkg = new TCapdirCSPkg();

		pkg.Head.construct();
		pkg.Head.Magic = (short)0x9575;
		pkg.Head.Cmd = 104;
		pkg.Head.Version = 0;
		pkg.Head.AppID = this.appId;

		pkg.Body.construct(pkg.Head.Cmd);
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("dump ReqGetDirServerListReq:\n{}", pkg.visualize(0, '\n'));
		}

		return sendPool.packMsgBuffer(pkg);
	}

	@Override
	public MessageBuffer packRequest(Request req) throws TdrException {
		// reqPkg is reused for every request, so assembly, sequence stamping and packing happen
		// under one lock.
		synchronized (reqPkg) {
			// Any Request that is not a RequestLite causes a ClassCastException here.
			RequestLite reqImpl = (RequestLite) req;
			reqImpl.assemble(reqPkg);
			// Set after assemble so this counter's value overrides any sequence that assemble
			// wrote.
			reqPkg.Head.Seq = seqProducer.getAndIncrement();
			return sendPool.packMsgBuffer(reqPkg);
		}
	}

	@Override
	public Response unpackResponse(MessageBuffer msg) throws TdrException {
		// rspPkg is shared, so disassembly must finish before the lock is released and another
		// unpack overwrites it.
		synchronized (rspPkg) {
			ResponseLite rsp = new ResponseLite();
			msg.unpack(rspPkg);
			rsp.disassembly(rspPkg);
			return rsp;
		}
	}

	@Override
	public ResSignUpApp unpackSignUpRes(MessageBuffer msg) throws TdrException {
		TCapdirCSPkg pkg = new TCapdirCSPkg();

		msg.unpack(pkg);
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("dump ResSignUpApp:\n{}", pkg.visualize(0, '\n'));
		}

		// A different Cmd returns null. A nonzero Result below is only logged and the body is
		// still returned, so callers must test both null and Result.
		if(pkg.Head.Cmd != 101) {
			LOGGER.error("unexpected cmd, cmd=" + pkg.Head.Cmd);
			return null;
		}

		if(pkg.Body.ResSignUpApp.Result != 0) {
			LOGGER.error("sign up failed, result=" + pkg.Body.ResSignUpApp.Result);
		}

		return pkg.Body.ResSignUpApp;
	}


	@Override
	public ResGetTablesAndAccess unpackGetTablesAndAccessRes(MessageBuffer msg) throws TdrException {
		TCapdirCSPkg pkg = new TCapdirCSPkg();

		msg.unpack(pkg);
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("dump ResGetTablesAndAccess:\n{}",pkg.visualize(0, '\n'));
		}

		// Same contract as the sign-up reply: null for an unexpected Cmd, otherwise the body, even
		// when Result reports failure.
		if (pkg.Head.Cmd != 107) {
			LOGGER.error("unexpected cmd, cmd=" + pkg.Head.Cmd);
			return null;
		}
		if (pkg.Body.ResGetTablesAndAccess.Result != 0) {
			LOGGER.error("getTableAndAccessReq() failed, result=" + pkg.Body.ResGetTablesAndAccess.Result);
		}

		return pkg.Body.ResGetTablesAndAccess;
	}


	@Override
	public ResGetDirServerList unpackGetDirServerListRes(MessageBuffer msg) throws TdrException {
		TCapdirCSPkg pkg = new TCapdirCSPkg();

		msg.unpack(pkg);
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("dump ResGetDirServerList:\n{}", pkg.visualize(0, '\n'));
		}

		// Same contract again: null only when Cmd differs; a failed Result is logged and still
		// returned to the caller.
		if (pkg.Head.Cmd != 105) {
			LOGGER.error("unexpected cmd, cmd=" + pkg.Head.Cmd);
			return null;
		}

		if (pkg.Body.ResGetDirServerList.Result != 0) {
			LOGGER.error("getDirServerListReq() failed, result=" + pkg.Body.ResGetDirServerList.Result);
		}

		return pkg.Body.ResGetDirServerList;
	}

	public String getSignature() {
		return signature;
	}

	/**
	 * Affects only requests built afterwards, since the signature is read each time a request is
	 * assembled.
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}

	public int getAppId() {
		return appId;
	}

	/**
	 * Changes the fields read by sign-up, table-access and directory requests, but not the
	 * heartbeat, which takes its IDs as parameters.
	 */
	public void setAppId(int appId) {
		this.appId = appId;
	}

	public int getZoneId() {
		return zoneId;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	@Override
	public MessageBufferPool getSendPool() {
		return sendPool;
	}

	@Override
	public MessageBufferPool getRecvPool() {
		return recvPool;
	}

	/**
	 * Reused only by getAuthorizedReq and used as its lock.
	 */
	private final TCaplusPkg sysReqPkg = new TCaplusPkg();
	/**
	 * Reused by packRequest and used as its lock.
	 */
	private final TCaplusPkg reqPkg = new TCaplusPkg();
	/**
	 * Reused by unpackResponse and used as its lock.
	 */
	private final TCaplusPkg rspPkg = new TCaplusPkg();
	private String signature;
	private final String apiVersion;

	private int appId;

	private int zoneId;

	/**
	 * Package-private, so classes in this package can replace or read the pools directly.
	 */
	MessageBufferPool sendPool = MessageBufferPool.create();
	MessageBufferPool recvPool = MessageBufferPool.create();

	/**
	 * Starts at 0 and getAndIncrement returns the old value, so the first sequence is 0. After
	 * Integer.MAX_VALUE it wraps to negative numbers.
	 */
	private final AtomicInteger seqProducer = new AtomicInteger(0);

	private static final Logger LOGGER = LoggerFactory.getLogger(ProtocolSupportImpl.class);
}
