/*
 * Adds an authorize handshake, heartbeats and proxy-stop handling on top of the shared router
 * connection logic, and picks an authorized connector for a given hash. connect opens a connector
 * through the base class, then spends what is left of the timeout in authorizeConnector, which
 * sends the request and waits on the connector's monitor; onAuthorizeRsp, given the response, sets
 * state 4 and wakes that waiter. findConnector, isAllAuthorized and isPartAuthorized decide only
 * from each connector's state, and state 4 is the one they treat as usable.
 */
package com.tencent.tcaplus.net.impl;

import com.tencent.tcaplus.net.MessageBuffer;
import com.tencent.tcaplus.net.ProxyRouter;
import com.tencent.tcaplus.net.Reactor;
import com.tencent.tcaplus.util.TCaplusException;
import com.tencent.tdr.tsf4g.TdrException;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProxyRouterImpl extends AbstractRouter implements ProxyRouter {

    public ProxyRouterImpl(Reactor reactor, MessageBufferPool messageBufferPool) {
        super(reactor, messageBufferPool);
    }

    /* All of the connectors are authorized (state 4) */
    @Override
    public boolean isAllAuthorized() {
        Collection<ConnectorImpl> connectors = getConnectors();

        // An empty list returns false, so "all authorized" is never reported while there are no
        // connectors at all.
        if (connectors.isEmpty()) {
            return false;
        }

        for (ConnectorImpl connector : connectors) {
            if (connector.getState() != 4) {
                return false;
            }
        }

        return true;
    }

    /* A part of the connectors are authorized (state 4) */
    @Override
    public boolean isPartAuthorized() {
        // With no connectors the loop does not run and the result is false.
        for (ConnectorImpl connector : getConnectors()) {
            if (connector.getState() == 4) {
                return true;
            }
        }

        return false;
    }

    /**
     * Starts at hash modulo the connector count and scans forward to the end, then wraps to the
     * front, returning the first connector in state 4, so a hash keeps hitting the same connector
     * while it stays authorized.
     */
    @Override
    public ConnectorImpl findConnector(long hash) {
        List<ConnectorImpl> connectors = getConnectors();

        if (connectors.size() != 0) {
            ConnectorImpl connector;

            int index;

            // Example: 3 connectors and hash 7 give a start of 7 % 3 = 1, so indexes 1 and 2 are
            // tried here and index 0 in the wrap-around loop below.
            for (index = (int) (hash % connectors.size()); index < connectors
                    .size(); index++) {

                connector = connectors.get((int) index);
                if (connector.getState() == 4) {
                    return connector;
                }
            }

            // Covers the indexes before the start, so together the two loops visit every connector
            // exactly once.
            for (index = 0; index < (int) (hash % connectors.size()); index++) {
                connector = connectors.get((int) index);
                if (connector.getState() == 4) {
                    return connector;
                }
            }
        }

        // Reached when the list is empty or no connector is in state 4; callers get null and must
        // check for it.
        logger.error(String
                .format("Cann't find a valid connector， connector_size=%d hash=%d",
                        connectors.size(), hash));
        return null;
    }

    @Override
    public ConnectorImpl connect(String proxyAddress, int timeout)
            throws TCaplusException {
        // Times the base connect so that its duration can be charged against the same timeout as
        // the handshake.
        long st = System.currentTimeMillis();
        ConnectorImpl connector = super.connect(proxyAddress, timeout);
        long en = System.currentTimeMillis();

        if (timeout > 0) {
            // Example: timeout 3000 and a connect taking 1200 ms leave 1800 ms for authorizing; a
            // connect taking 3000 ms or more leaves 0 or less and fails here.
            timeout -= (int) (en - st);

            if (timeout <= 0) {
                // The connector is closed before throwing so that a connection which can no longer
                // be authorized in time is not left open.
                connector.close();
                String errMsg = "Authorize timeout, connector=" + connector;
                logger.error(errMsg);
                throw new TCaplusException(errMsg);
            }
        }

        try {
            authorizeConnector(connector, timeout);
            // authorizeConnector returns normally only when the state is already 4; it is set
            // again here before the connector is handed back.
            connector.setState(4);
            return connector;
        } catch (TCaplusException e) {
            // Any handshake failure closes the connector and rethrows the same exception to the
            // caller.
            logger.error("Authorize exception, connector=" + connector, e);
            connector.close();
            throw e;
        }
    }

    /**
     * Sends the authorize request and blocks until onAuthorizeRsp notifies, the timeout passes or
     * the wait is interrupted; a timeout of zero or less waits without limit.
     */
    public void authorizeConnector(ConnectorImpl connector, int timeout) {
        // The monitor is held from setting state 3 until wait releases it, so onAuthorizeRsp,
        // which locks the same connector, cannot call notifyAll before this thread is waiting.
        synchronized (connector) {
            connector.setState(3);

            MessageBuffer msg;
            try {
                msg = protocolSupport.getAuthorizedReq();
            } catch (TdrException e) {
                logger.error("getAuthorizedReq()", e);
                throw new TCaplusException("getAuthorizedReq()", e);
            }

            try {
                connector.sendMsg(msg);
            } catch (IOException e) {
                String errMsg = "sendMsg() exception, connector=" + connector;
                logger.error(errMsg, e);
                // When the send fails the request buffer goes back to the pool here, since nothing
                // else will release it.
                messageBufferPool.offer(msg);
                throw new TCaplusException(errMsg, e);
            }

            try {
                if (timeout <= 0) {
                    connector.wait();
                } else {
                    connector.wait(timeout);
                }
            } catch (InterruptedException e) {
                logger.error("Unexpected exception", e);
                throw new TCaplusException(e);
            }

            // wait also returns on timeout or a spurious wakeup, so the state decides the outcome:
            // anything other than 4 is a failure.
            if (connector.getState() != 4) {
                /* maybe exception occurred */
                if (connector.getException() != null) {
                    // An exception recorded on the connector is rethrown in preference to a
                    // generic timeout error.
                    throw connector.getException();
                } else {
                    String errMsg = "Authorize timeout, connector="
                            + connector;
                    logger.error(errMsg);
                    throw new TCaplusException(errMsg);
                }
            }
        }
    }

    @Override
    public void doHeartBeat(ConnectorImpl connector) {
        // Only connectors in state 4 get heartbeats; others are skipped silently.
        if (connector.getState() == 4) {
            MessageBuffer msg = null;
            try {
                msg = protocolSupport.getHeartBeatReq();
            } catch (TdrException e) {
                logger.error("Unexpected exception", e);
                throw new TCaplusException(e);
            }

            // A null request means there is nothing to send.
            if (msg != null) {
                try {
                    connector.sendMsg(msg);
                } catch (IOException e) {
                    messageBufferPool.offer(msg);
                    logger.error("Unexpected exception", e);
                    throw new TCaplusException(e);
                }
            }
        }
    }

    /*
     * If <code>Authorize()</code> failed, the connector will not be removed
     * from <code>connectors</code>
     */
    @Override
    public void onAuthorizeRsp(ConnectorImpl connector, MessageBuffer msg) {
        // Holding the connector's monitor is required for notifyAll and orders this update against
        // the waiter in authorizeConnector.
        synchronized (connector) {
            try {
                protocolSupport.Authorize(msg);
                connector.setState(4);

                // The response buffer goes back to the pool only after Authorize succeeds.
                messageBufferPool.offer(msg);
            } catch (TCaplusException e) {
                logger.error("Authorize exception, connector=" + connector, e);
                throw e;
            }

            connector.notifyAll();
        }
    }

    @Override
    public void onProxyStopReq(ConnectorImpl connector, MessageBuffer req) {
        // State 5 is set before the response is built, so findConnector and the authorized checks
        // stop choosing this connector even if building or sending the response fails.
        connector.setState(5);
        MessageBuffer rsp;
        try {
            rsp = protocolSupport.getProxyStopRsp(req);
            // The request buffer is pooled once the response has been built from it.
            messageBufferPool.offer(req);
        } catch (TdrException e) {
            String errMsg = "getProxyStopRsp() failed, connector=" + connector
                    + ", req=" + req;
            logger.error(errMsg, e);
            throw new TCaplusException(errMsg, e);
        }
        try {
            connector.sendMsg(rsp);
        } catch (IOException e) {
            String errMsg = "getProxyStopRsp() failed, connector=" + connector
                    + ", req=" + req + ", rsp=" + rsp;
            logger.error(errMsg, e);
            // On a send failure the response buffer is returned to the pool before the error is
            // rethrown.
            messageBufferPool.offer(rsp);
            throw new TCaplusException(errMsg, e);
        }
    }

    private final Logger logger = LoggerFactory.getLogger(ProxyRouterImpl.class);
}
