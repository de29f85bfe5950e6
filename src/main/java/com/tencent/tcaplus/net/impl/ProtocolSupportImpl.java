/*
 * Builds the client's outgoing protocol messages and decodes or checks incoming ones. Each request
 * builder fills a TCaplusPkg or TCapdirCSPkg head with fixed magic, version and command values
 * plus the app and zone ids. It packs the package into a buffer taken from the shared pool and
 * flips it, so the caller gets a buffer ready to send. Signature, app id and zone id are read as
 * each message is built, so setters affect only later messages.
 */
package com.tencent.tcaplus.net.impl;

import com.tencent.tcaplus.net.MessageBuffer;
import com.tencent.tcaplus.net.ProtocolSupport;
import com.tencent.tcaplus.util.TCaplusException;
import com.tencent.tdr.tcapdir_protocol_cs.ReqGetTablesAndAccess;
import com.tencent.tdr.tcapdir_protocol_cs.TCapdirCSPkg;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusAppSignupReq;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkg;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusRouterInfo;
import com.tencent.tdr.tsf4g.TdrException;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ProtocolSupportImpl implements ProtocolSupport {
	public ProtocolSupportImpl(MessageBufferPool messageBufferPool, int appId, int zoneId, String signature, String apiVersion) {
		this.messageBufferPool = messageBufferPool;
		this.appId = appId;
		this.zoneId = zoneId;
		this.signature = signature;
		this.apiVersion = apiVersion;
	}

	@Override
	public MessageBuffer getAuthorizedReq() throws TdrException {
		TCaplusPkg pkg = new TCaplusPkg();
		// 30019 is 0x7543; the heartbeat and getProxyStopRsp messages carry the same magic.
		pkg.Head.Magic = 30019;
		pkg.Head.Version = 0;
		pkg.Head.Cmd = 51;

		pkg.Head.RouterInfo = new TCaplusRouterInfo();
		pkg.Head.RouterInfo.AppID = appId;
		pkg.Head.RouterInfo.ZoneID = zoneId;

		pkg.Body.AppSignupReq = new TCaplusAppSignupReq();
		// getBytes uses the platform default charset, so the signature's bytes depend on that
		// setting.
		pkg.Body.AppSignupReq.Signature = signature.getBytes();
		pkg.Body.AppSignupReq.Type = 0;

		MessageBuffer msg = messageBufferPool.take();
		msg.packet(pkg);
		msg.flip();
		return msg;
	}

	@Override
	public MessageBuffer getProxyStopRsp(MessageBuffer req) throws TdrException {
		TCaplusPkg pkg = new TCaplusPkg();

		pkg.Head.Magic = 30019;
		pkg.Head.Version = 0;
		// Command 52 with magic 30019 is also the only pair Authorize accepts.
		pkg.Head.Cmd = 52;

		MessageBuffer msg = messageBufferPool.take();
		msg.packet(pkg);
		msg.flip();
		return msg;
	}

	@Override
	public MessageBuffer getTableAndAccessReq() throws TdrException {
		TCapdirCSPkg pkg = new TCapdirCSPkg();
		// -27275 is 0x9575 read as a signed 16-bit value.
		pkg.Head.Magic = -27275;
		pkg.Head.Cmd = 106;
		pkg.Head.Version = 0;
		pkg.Head.AppID = appId;

		pkg.Body.ReqGetTablesAndAccess = new ReqGetTablesAndAccess();
		pkg.Body.ReqGetTablesAndAccess.ZoneID = zoneId;
		pkg.Body.ReqGetTablesAndAccess.Signature = getSignature().getBytes();
		pkg.Body.ReqGetTablesAndAccess.Version = apiVersion.getBytes();

		MessageBuffer msg = messageBufferPool.take();
		msg.packet(pkg);
		msg.flip();
		return msg;
	}

	@Override
	public TCapdirCSPkg decodeTCapdirCSPkg(ByteBuffer msg)
			throws com.tencent.tdr.tsf4g.TdrException, IOException {
		TCapdirCSPkg pkg = new TCapdirCSPkg();
		// The whole backing array and limit() go to unpack, so the buffer's position plays no
		// part. The version is the short at index 4, read in the buffer's own byte order.
		pkg.unpack(msg.array(), msg.limit(), msg.getShort(4));
		return pkg;
	}

	@Override
	public TCaplusPkg decodeTCaplusPkg(ByteBuffer msg)
			throws com.tencent.tdr.tsf4g.TdrException, IOException {
		TCaplusPkg pkg = new TCaplusPkg();
		// Same as decodeTCapdirCSPkg: the version comes from the short at index 4.
		pkg.unpack(msg.array(), msg.limit(), msg.getShort(4));

		return pkg;
	}

	@Override
	public MessageBuffer getHeartBeatReq() throws TdrException {
		TCaplusPkg pkg = new TCaplusPkg();
		pkg.Head.Magic = 30019;
		pkg.Head.Version = 0;
		pkg.Head.Cmd = 53;

		pkg.Head.RouterInfo = new TCaplusRouterInfo();
		pkg.Head.RouterInfo.AppID = appId;
		pkg.Head.RouterInfo.ZoneID = zoneId;

		MessageBuffer msg = messageBufferPool.take();
		msg.packet(pkg);
		msg.flip();
		return msg;
	}

	@Override
	public void Authorize(MessageBuffer rsp)
			throws TCaplusException {
		// Any other magic or command fails with the reply in the message. A non-zero
		// AppSignupRes.Result fails with that result.
		if (rsp.getMagic() == 30019
				&& rsp.getCmd() == 52) {
			TCaplusPkg pkg =  new TCaplusPkg();
			
			try {
				rsp.unpack(pkg);
			} catch (TdrException e) {
				throw new TCaplusException("Authorize unpack failed, rsp="
						+ rsp, e);
			}

			if (pkg.Body.AppSignupRes.Result != 0) {
				throw new TCaplusException("Failed to authorize, result="
						+ pkg.Body.AppSignupRes.Result);
			}
		} else {
			throw new TCaplusException(
					"Authorize failed with invalid rsp, rsp=" + rsp);
		}
	}

	@Override
	public ByteBuffer encode(TCaplusPkg req) throws IOException, TdrException {
		// Packing is bounded by this fixed 10240-byte heap array. The limit becomes the packed
		// length and the position stays 0, so the buffer is ready to read.
		ByteBuffer msg = ByteBuffer.allocate(10 * 1024);
		msg.limit(req.pack(msg.array(), msg.capacity(), 0));

		return msg;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public int getZoneId() {
		return zoneId;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	private String signature;
	private String apiVersion;
	private int appId;
	private int zoneId;
	MessageBufferPool messageBufferPool;
}
