/*
 * Fetches the proxy address list from a directory server as a blocking request and reply over one
 * connector. getProxyAddresses sends the request and waits on the connector's monitor. onMessage,
 * called with the reply, decodes it, stores either the addresses or an exception in the two shared
 * fields, and wakes the waiter. Both methods hold the connector's lock while touching those
 * fields.
 */
package com.tencent.tcaplus.net.impl;

import com.tencent.tcaplus.net.DirRouter;
import com.tencent.tcaplus.net.MessageBuffer;
import com.tencent.tcaplus.net.Reactor;
import com.tencent.tcaplus.util.TCaplusException;
import com.tencent.tdr.tcapdir_protocol_cs.TCapdirCSPkg;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrTypeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DirRouterImpl extends AbstractRouter implements DirRouter {
	public DirRouterImpl(Reactor reactor, MessageBufferPool messageBufferPool) {
		super(reactor, messageBufferPool);
	}

	/**
	 * This router accepts neither authorization responses nor proxy stop requests; both calls
	 * throw.
	 */
	@Override
	public void onAuthorizeRsp(ConnectorImpl connector, MessageBuffer rsp) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void onProxyStopReq(ConnectorImpl connector, MessageBuffer req) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<String> getProxyAddresses(int timeout) throws TCaplusException {
		// Uses the connector found for key 0; with none, nothing is sent.
		ConnectorImpl connector = findConnector(0L);
		if (connector == null) {
			String errMsg = "Cann't find a valid connector";
			logger.error(errMsg);

			throw new TCaplusException(errMsg);
		}

		synchronized (connector) {
			MessageBuffer msg;
			try {
				msg = this.getProtocolSupport().getTableAndAccessReq();
			} catch (TdrException e) {
				logger.error("Unexpected exception", e);

				throw new TCaplusException(e);
			}

			try {
				sendMsg(0L, msg);
			} catch (IOException e) {
				String errMsg = new StringBuilder("Unexpected exception, msg=")
						.append(msg).toString();
				logger.error(errMsg, e);

				// On a failed send, the request buffer goes back to the pool here.
				messageBufferPool.offer(msg);
				throw new TCaplusException(errMsg, e);
			}

			// Clearing after the send still comes before any reply is stored, because onMessage
			// needs the same lock, which is released only once wait begins.
			this.proxyAddresses = null;
			this.exception = null;
			// the response is delivered by onMessage(), which notifies on the connector
			try {
				// A timeout of zero or less waits with no limit; otherwise a list still null after
				// the wait is reported as a timeout below.
				if (timeout <= 0)
					connector.wait();
				else
					connector.wait(timeout);
			} catch (InterruptedException e) {
				String errMsg = new StringBuilder(
						"Unexpected exception, connector=").append(connector)
						.toString();
				logger.error(errMsg, e);

				throw new TCaplusException(errMsg, e);
			}

			if (this.exception != null)
				throw this.exception;

			if (this.proxyAddresses == null) {
				String errMsg = "Get proxy addresses timeout";
				logger.error(errMsg);

				throw new TCaplusException(errMsg);
			}

			return this.proxyAddresses;
		}
	}

	@Override
	public void onMessage(ConnectorImpl connector, MessageBuffer msg) {
		synchronized (connector) {
			TCapdirCSPkg pkg = new TCapdirCSPkg();
			try {
				msg.unpack(pkg);
			} catch (TdrException e) {
				String errMsg = new StringBuilder(
						"unpack() exception, connector=").append(connector)
						.append(", msg=").append(msg).toString();
				logger.error(errMsg, e);

				this.exception = new TCaplusException(errMsg, e);
				connector.notifyAll();
				throw this.exception;
			} finally {
				// The buffer returns to the pool whether unpacking succeeds or fails; pkg already
				// holds the decoded data.
				messageBufferPool.offer(msg);
			}
			
			// A non-zero Result is both handed to the waiter and thrown to onMessage's caller.
			if (pkg.Body.ResGetTablesAndAccess.Result != 0) {
				String errMsg = new StringBuilder(
						"decodeProxyAddresses() failed, result=").append(
						pkg.Body.ResGetTablesAndAccess.Result)
						.append(", connector=").append(connector)
						.toString();
				logger.error(errMsg);

				this.exception = new TCaplusException(errMsg);
				connector.notifyAll();
				throw this.exception;
			}

			proxyAddresses = new ArrayList<String>();
			for (int i = 0; i < pkg.Body.ResGetTablesAndAccess.AccessCount; ++i) {
				// Each entry is cut to the length TdrTypeUtil.cstrlen reports and decoded with the
				// platform default charset.
				proxyAddresses.add(new String(pkg.Body.ResGetTablesAndAccess.AccessUrlList[i], 0, TdrTypeUtil.cstrlen(pkg.Body.ResGetTablesAndAccess.AccessUrlList[i])));
			}

			connector.notifyAll();
		}
	}

	@Override
	public void doHeartBeat(ConnectorImpl connector) {
	}

	private final Logger logger = LoggerFactory.getLogger(DirRouterImpl.class);

	/**
	 * Written by onMessage and read by getProxyAddresses, both under the connector's lock.
	 */
	TCaplusException exception = null;
	List<String> proxyAddresses = null;
}
