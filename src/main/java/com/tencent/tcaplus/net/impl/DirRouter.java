/*
 * Keeps one connection to a dir server at a time and steps it from connecting through sign-up to
 * NORMAL inside update(), which a caller polls and which connect() drives until sign-up succeeds,
 * an error is published, or time runs out. While the connector is NORMAL, update() sends periodic
 * dir-list and proxy-list requests. Their replies come back through onMessage. New dir lists are
 * parked in refreshAddresses and applied by refreshConnectorState on a later update, while proxy
 * replies go to the listeners and into the static BaseCfg settings. Each new connector starts in
 * connecting mode, where failed addresses are tried in turn; otherwise broken connectors are
 * replaced at a random address.
 */
package com.tencent.tcaplus.net.impl;

import com.tencent.tcaplus.alarm.AlarmCollector;
import com.tencent.tcaplus.common.BaseCfg;
import com.tencent.tcaplus.message.Message;
import com.tencent.tcaplus.message.ProtocolSupport;
import com.tencent.tcaplus.message.impl.MessageImpl;
import com.tencent.tcaplus.net.AddressResolver;
import com.tencent.tcaplus.net.ConnectState;
import com.tencent.tcaplus.net.Connector;
import com.tencent.tcaplus.net.Reactor;
import com.tencent.tcaplus.net.Router;
import com.tencent.tcaplus.statistics.RequestMetrics;
import com.tencent.tcaplus.util.TCaplusException;
import com.tencent.tcaplus.util.TCaplusUtil;
import com.tencent.tdr.tcapdir_protocol_cs.ConfData;
import com.tencent.tdr.tcapdir_protocol_cs.ResGetDirServerList;
import com.tencent.tdr.tcapdir_protocol_cs.ResGetTablesAndAccess;
import com.tencent.tdr.tcapdir_protocol_cs.ResSignUpApp;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrTypeUtil;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DirRouter extends Router {

    private static final Logger LOGGER = LoggerFactory.getLogger(DirRouter.class);

    /**
     * The lists are copied into new ArrayLists, and the original addresses are kept unresolved in
     * initializeAddresses. This lets tryConnectNext re-resolve them from scratch after every
     * address has failed.
     */
    public DirRouter(Reactor reactor, ProtocolSupport impl, List<String> initAddresses,
            List<EventListener> eventListeners, RequestMetrics requestMetrics, AlarmCollector alarmCollector) {
        super(reactor, impl);
        this.initializeAddresses = new ArrayList<>(initAddresses);
        this.eventListeners = new ArrayList<>(eventListeners);
        this.requestMetrics = requestMetrics;
        this.alarmCollector = alarmCollector;
        super.setAddresses(resolvedAddresses(initializeAddresses));
    }

    /**
     * Resolve the dir host addresses; addresses whose host cannot be resolved are skipped.
     */
    private static List<String> resolvedAddresses(List<String> addresses) {
        if (addresses == null) {
            return null;
        }

        List<String> resolvedAddresses = new ArrayList<>(addresses.size());
        for (String address : addresses) {
            String protocol = AddressResolver.getProtocol(address);
            String host = AddressResolver.getHost(address);
            Integer port = AddressResolver.getPort(address);

            List<String> resolvedHosts;
            try {
                resolvedHosts = AddressResolver.resolveHost(host);
            } catch (UnknownHostException e) {
                LOGGER.error("Resolved address " + address + " failed.", e);
                continue;
            }
            if (resolvedHosts == null) {
                continue;
            }

            for (String resolvedHost : resolvedHosts) {
                resolvedAddresses.add(AddressResolver.buildAddress(protocol, resolvedHost, port));
            }
        }

        return resolvedAddresses;
    }

    public void connect(int timeout) throws TCaplusException {
        // A timeout of zero or less means 10000 ms. Each pass runs one update() and then sleeps
        // about 1 ms, so the loop never blocks on the network.
        if (timeout <= 0)
            timeout = 10000;
        long start = System.currentTimeMillis();
        while ((System.currentTimeMillis() - start) < timeout) {
            update();
            // connectErrorCode is only set in update() when a rejected sign-up is abandoned, so a
            // refused sign-up fails fast instead of waiting out the timeout. It is never cleared,
            // so later calls throw at once.
            if (connectErrorCode != null) {
                if (connectErrorMessage == null) {
                    throw new TCaplusException(connectErrorCode);
                } else {
                    throw new TCaplusException(connectErrorCode, connectErrorMessage);
                }
            }
            // Both checks are needed: connecting drops to false only in onSignUpResponse on
            // success, and the connector must also still be NORMAL.
            if (!connecting && isNormal()) {
                return;
            }
            TCaplusUtil.sleep(1);
        }
        throw new TCaplusException(-17427, "Fail to connect any dir, dir addresses is "
                + getAddresses() + ".");
    }

    public boolean isNormal() {
        return currentConnector != null && currentConnector.getConnectState() == ConnectState.NORMAL;
    }

    @Override
    public void addChangedConnector(Connector connector) {

    }

    @Override
    protected Connector findConnector(long uin) {
        Connector connector = currentConnector;
        if (connector == null) {
            LOGGER.info("currentConnector is null");
            return null;
        }

        ConnectState state = connector.getConnectState();
        switch (state) {
        case CONNECTED:
        case AUTHORIZING:
        case AUTHORIZED:
        case NORMAL:
            break;
        default:
            LOGGER.info("currentConnector is not available, addresses=" + connector.getAddress());
            return null;
        }

        return connector;
    }

    @Override
    public void onConnect(Connector connector) {
        // A connector that is not the current one, for example one already replaced by a later
        // tryConnect call, is closed and ignored.
        if (connector != currentConnector) {
            LOGGER.error("Unknown connector. " + connector);
            connector.close();
            return;
        }
        
        //加快刷到dir连接成功后刷带该进程的全部路由信息
        lastProxyAddressesRefreshTime = 0;

        // The remote IP is looked up only for the log line, and any failure is swallowed so
        // logging cannot break the connect callback.
        try {
            String ip = ((InetSocketAddress) currentConnector.getSocketChannel().socket().getRemoteSocketAddress())
                    .getAddress().getHostAddress();

            LOGGER.info("Connected to dir " + ip + ".");

        } catch (Throwable e) {
        }
    }

    @Override
    public void onMessage(Message msg) {
        int magic = getMessageMagic(msg);
        if (magic == -27275) {
            int rc = msg.getClientResult();
            if (rc != 0) {
                LOGGER.error("message process failed, msg=" + msg);
                msg.releaseRecvBuf();
                return;
            }

            try {
                int command = getMessageCommand(msg);
                switch (command) {
                case 101:
                    onSignUpResponse(msg);
                    break;
                case 103:
                    break;
                case 105:
                    onGetDirAddressesResponse(msg);
                    break;
                case 107:
                    onGetProxyAddressesResponse(msg);
                    break;
                default:
                    LOGGER.error("unknown message command, msg=" + msg);
                    break;
                }
            } catch (TdrException e) {
                LOGGER.error("exception={}, stack={}", e, TCaplusUtil.getStackTrace(e));
            } finally {
                msg.releaseRecvBuf();
            }
        } else {
            LOGGER.error("unknown magic, msg=" + msg);
            msg.releaseRecvBuf();
        }
    }

    /**
     * A nonzero result is kept as the per-attempt error only while connecting; update() publishes
     * it later. Success only affects a connector that is AUTHORIZING, moving it through AUTHORIZED
     * to NORMAL and clearing connecting, which is what connect() waits for.
     */
    private void onSignUpResponse(Message msg) throws TdrException {
        ResSignUpApp res = getProtocolSupport().unpackSignUpRes(msg.getRecvBuffer());
        if (res == null) {
            LOGGER.error("unpackSignUpRes returns null, ignore.");
            return;
        }

        int rc = res.Result;
        if (rc != 0) {
            String msgTmp = TCaplusUtil.err2Str(rc);
            LOGGER.error(msgTmp);
            if (connecting) {
                currentConnectErrorCode = rc;
                currentConnectErrorMessage = msgTmp;
            }
        } else {
            if (currentConnector.getConnectState() == ConnectState.AUTHORIZING) {
                currentConnector.setConnectState(ConnectState.AUTHORIZED);
                currentConnector.setConnectState(ConnectState.NORMAL);
                connecting = false;
            }
        }
    }

    private void onGetDirAddressesResponse(Message msg) throws TdrException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received the dir list.");
        }

        ResGetDirServerList res = getProtocolSupport().unpackGetDirServerListRes(msg.getRecvBuffer());
        if (res == null) {
            LOGGER.error("unpackGetDirServerListRes returns null, ignore.");
            return;
        }

        int rc = res.Result;
        if (rc != 0) {
            String msgTmp = TCaplusUtil.err2Str(rc);
            LOGGER.error(msgTmp);
            return;
        }

        // Each DirServer entry is a fixed byte array holding a terminated string. cstrlen finds
        // where it ends, so trailing bytes are dropped.
        List<String> addresses = new ArrayList<>(res.DirServerCount);
        for (int i = 0; i < res.DirServerCount; i++) {
            String address = new String(res.DirServer[i], 0, TdrTypeUtil.cstrlen(res.DirServer[i]));
            addresses.add(address);
        }

        // 只有成功获取到地址列表才刷新
        if (!addresses.isEmpty()) {
            LOGGER.info("get dir addresses successfully, addresses=" + addresses);
            // The list is not applied here; refreshConnectorState compares and resolves it on the
            // next update.
            refreshAddresses = addresses;
        }
    }

    private void onGetProxyAddressesResponse(Message msg) throws TdrException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received the proxy list.");
        }

        ResGetTablesAndAccess res = getProtocolSupport().unpackGetTablesAndAccessRes(msg.getRecvBuffer());
        if (res == null) {
            LOGGER.error("unpackGetTablesAndAccessRes returns null, ignore.");
            return;
        }

        // Listeners are told before the result is checked, so they also see failed responses. The
        // configuration is only updated on success.
        for (EventListener eventListener : eventListeners) {
            eventListener.onReceive(res);
        }

        int rc = res.Result;
        if (rc == 0) {
            updateConfiguration(res.ConfData);
        } else {
            String msgTmp = TCaplusUtil.err2Str(rc);
            LOGGER.error(msgTmp);
        }
    }

    @Override
    public int update() {
        int nMsg = 0;

        if (currentConnector != null) {
            nMsg += currentConnector.update();
        }

        long now = System.currentTimeMillis();

        if (isNormal()) {
            // A refresh time of 0 means "never sent", so the first update after reaching NORMAL
            // asks immediately. onConnect resets the proxy time to 0 for the same reason.
            if (lastDirAddressesRefreshTime == 0
                    || (now - lastDirAddressesRefreshTime) >= BaseCfg.dirflushPeriod) {
                lastDirAddressesRefreshTime = now;
                sendGetDirAddressesRequest();
            }

            if (lastProxyAddressesRefreshTime == 0
                    || (now - lastProxyAddressesRefreshTime) >= BaseCfg.proxyflushPeriod) {
                lastProxyAddressesRefreshTime = now;
                sendGetProxyAddressesRequest();
            }
        }

        refreshConnectorState();

        // Connecting mode: every failure moves on to the next address in order, and a full failed
        // round is handled inside tryConnectNext.
        if (connecting) {
            if (currentConnector != null) {
                boolean tryConnectNext = false;
                ConnectState state = currentConnector.getConnectState();
                switch (state) {
                case CONNECTING:
                    // A socket-level failure clears the per-attempt code, so tryConnectNext
                    // publishes nothing and connect() keeps polling rather than throwing.
                    if (currentConnector.getConnectErrorMessage() != null) {
                        LOGGER.error("Connect dir server " + currentConnector.getAddress() + " failed. "
                                + currentConnector.getConnectErrorMessage());
                        currentConnectErrorCode = null;
                        currentConnectErrorMessage = currentConnector.getConnectErrorMessage();
                        currentConnector.setConnectState(ConnectState.DISCONNECTED);
                        tryConnectNext = true;
                    }
                    break;
                case CONNECTED:
                    // The state changes to AUTHORIZING before the request is sent, so later
                    // updates fall into the default branch and the sign-up is sent once.
                    currentConnector.setConnectState(ConnectState.AUTHORIZING);
                    sendSignUpRequest();
                    break;
                case DISCONNECTED:
                    tryConnectNext = true;
                    break;
                // This covers AUTHORIZING and any later state while still connecting. For example,
                // with dirConnectTimeout 3000 and an attempt started at t=1000, the connector is
                // abandoned at t=4000. This is also the only place a rejected sign-up surfaces.
                default:
                    if (now - currentConnectStartTime >= BaseCfg.dirConnectTimeout) {
                        if (currentConnectErrorMessage != null) {
                            LOGGER.error("Connect dir server " + currentConnector.getAddress() + " failed. "
                                    + currentConnectErrorMessage);
                        } else {
                            LOGGER.error("Connect dir timeout(" + BaseCfg.dirConnectTimeout
                                    + "ms) in initialize stage, try connect next.");
                        }
                        currentConnector.setConnectState(ConnectState.DISCONNECTED);
                        tryConnectNext = true;
                    }
                    break;
                }
                if (tryConnectNext) {
                    // Only a sign-up rejection carries a code. Publishing it here, together with
                    // the failing address, makes connect() throw on its next pass.
                    if (currentConnectErrorCode != null) {
                        connectErrorCode = currentConnectErrorCode;
                        if (currentConnector != null) {
                            connectErrorMessage = "Connector is " + currentConnector.getAddress() + ".";
                        } else {
                            connectErrorMessage = null;
                        }
                    }

                    tryConnectNext();
                }
            }
        } else {
            // Not connecting: a CONNECTING connector with an error is replaced at a random address
            // only if the switch to DISCONNECTED is accepted. A CONNECTED one gets a proxy-list
            // request rather than a sign-up.
            if (currentConnector != null) {
                ConnectState state = currentConnector.getConnectState();
                switch (state) {
                case CONNECTING:
                    if (currentConnector.getConnectErrorMessage() != null) {
                        if (currentConnector.setConnectState(ConnectState.DISCONNECTED)) {
                            tryConnectRandomly();
                        }
                    }
                    break;
                case CONNECTED:
                    currentConnector.setConnectState(ConnectState.AUTHORIZING);
                    sendGetProxyAddressesRequest();
                    break;
                case DISCONNECTED:
                    tryConnectRandomly();
                    break;
                default:
                    break;
                }

            }
        }

        return nMsg;
    }

    /**
     * Intervals arrive in seconds and are stored in milliseconds; for example,
     * DirUpdateListInterval 30 gives dirflushPeriod 30000. Zero or negative values leave the
     * current setting. Thresholds, counts and CompressThreshold are copied unscaled. HeartBeatTime
     * sets both the dir and proxy heartbeat timeouts. The BaseCfg fields are static, so every user
     * of them sees the change.
     */
    private void updateConfiguration(ConfData confData) {
        if (confData.DirUpdateListInterval > 0) {
            BaseCfg.dirflushPeriod = confData.DirUpdateListInterval * 1000;
        }
        if (confData.ApiFromDirHeartBeatTime > 0) {
            BaseCfg.dirHeartbeatPeriod = confData.ApiFromDirHeartBeatTime * 1000;
        }
        if (confData.HeartBeatTime > 0) {
            BaseCfg.dirHeartbeatTimeout = confData.HeartBeatTime * 1000;
        }
        if (confData.DirAvailableCheckPeriod > 0) {
            BaseCfg.dirAvailableCheckPeriod = confData.DirAvailableCheckPeriod * 1000;
        }
        if (confData.DirUpdateTablesAndAcessInterval > 0) {
            BaseCfg.proxyflushPeriod = confData.DirUpdateTablesAndAcessInterval * 1000;
        }
        if (confData.ApiFromProxyHeartBeatTime > 0) {
            BaseCfg.heartbeatIdleTime = confData.ApiFromProxyHeartBeatTime * 1000;
        }
        if (confData.HeartBeatTime > 0) {
            BaseCfg.proxyHeartbeatTimeout = confData.HeartBeatTime * 1000;
        }
        if (confData.ProxyUnavailableThreshold > 0) {
            BaseCfg.proxyUnavailableThreshold = confData.ProxyUnavailableThreshold;
        }
        if (confData.ProxyAvailableCheckPeriod > 0) {
            BaseCfg.proxyAvailableCheckPeriod = confData.ProxyAvailableCheckPeriod * 1000;
        }
        if (confData.ProxyAvailableCheckTimes > 0) {
            BaseCfg.proxyAvailableCheckTimes = confData.ProxyAvailableCheckTimes;
        }
        if (confData.ProxyAvailableRecheckInterval > 0) {
            BaseCfg.proxyAvailableRecheckInterval = confData.ProxyAvailableRecheckInterval * 1000;
        }
        if (confData.CompressThreshold > 0) {
            BaseCfg.compressThreshold = confData.CompressThreshold;
        }
    }

    private void refreshConnectorState() throws TCaplusException {
        // With no connector, a random address is chosen. tryConnectRandomly throws if no entry is
        // usable, and that exception propagates out of update() and connect().
        if (currentConnector == null) {
            List<String> addresses = getAddresses();
            if (addresses.isEmpty()) {
                LOGGER.warn("addresses is null or empty, give up flushing routes");
                return;
            }
            LOGGER.info("dir flush routes, urls={}", addresses);

            tryConnectRandomly();
            LOGGER.info("currentConnector is create, connector=" + currentConnector);
            return;
        }

        // 如果dir地址发生变化
        if (refreshAddresses != null) {
            if (isAddressesChanged(refreshAddresses)) {
                LOGGER.info("Dir list changed. " + refreshAddresses);
                setAddresses(resolvedAddresses(refreshAddresses));
                refreshAddresses = null;
                tryConnectRandomly();
                return;
            } else {
                LOGGER.info("Dir list not changed.");
                refreshAddresses = null;
            }
        }

        long now = System.currentTimeMillis();
        ConnectState state = currentConnector.getConnectState();

        // 处理超时的情况
        Long sendTime = currentConnector.getMessageSendTime();
        // A send time means a message is still waiting for its reply. If it is older than
        // dirHeartbeatTimeout, the connector is disconnected and replaced. If the state change is
        // refused, the method goes on to the heartbeat check.
        if (sendTime != null) {
            if ((now - sendTime) > BaseCfg.dirHeartbeatTimeout) {
                if (state == ConnectState.CONNECTING) {
                    LOGGER.error("connect timeout, currentConnector=" + currentConnector);
                } else if (state == ConnectState.AUTHORIZING) {
                    LOGGER.error("authorize timeout, currentConnector=" + currentConnector);
                } else {
                    LOGGER.error("request timeout, currentConnector=" + currentConnector);
                }

                if (currentConnector.setConnectState(ConnectState.DISCONNECTED)) {
                    tryConnectRandomly();
                    return;
                }
            }
        }

        // 心跳发送
        if (state == ConnectState.NORMAL) {
            // A heartbeat is sent only when idle: nothing is pending and nothing has been received
            // for dirHeartbeatPeriod. For example, with a period of 10000 and the last receive at
            // t=0, the first heartbeat goes out at t>=10000.
            if (!currentConnector.hasPendingMessage()) {
                if (now - currentConnector.getLastRecvTime() >= BaseCfg.dirHeartbeatPeriod) {
                    sendHeartBeatReq();
                }
            }
        }
    }

    /**
     * A packing failure is wrapped in TCaplusException, which propagates out of update() and
     * connect().
     */
    private void sendSignUpRequest() throws TCaplusException {
        try {
            Message msg = new MessageImpl(getProtocolSupport());
            msg.setSendBuffer(getProtocolSupport().getSignUpAppReq());
            sendMsg(msg);
        } catch (TdrException e) {
            LOGGER.error("sendClientInformation failed", e);
            throw new TCaplusException(e);
        }
    }

    /**
     * Builds a report of key=value pairs, each ending in ';', such as
     * "StatInfo=...;AlarmCode=...;". Statistics and alarm codes are read-and-reset, so each is
     * reported once. Route info comes from the first listener that returns non-null. An empty
     * report is passed as null.
     */
    private void sendHeartBeatReq() {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Send dir heartbeat.");
        }

        try {
            StringBuilder qosReportBuilder = new StringBuilder();

            // StatInfo
            String statistics = requestMetrics.getAndReset();
            if (statistics != null) {
                qosReportBuilder.append("StatInfo=").append(statistics).append(';');
            }

            // AlarmCode
            String alarm = alarmCollector.getAndClearProxyAlarmCodes();
            if (alarm != null) {
                qosReportBuilder.append("AlarmCode=").append(alarm).append(';');
            }

            // RouteInfo
            String routeInfo = null;
            for (EventListener eventListener : eventListeners) {
                routeInfo = eventListener.onCollectRouteInformation();
                if (routeInfo != null) {
                    break;
                }
            }
            if (routeInfo != null) {
                qosReportBuilder.append("RouteInfo=").append(routeInfo).append(';');
            }

            String qosReport = null;
            if (qosReportBuilder.length() != 0) {
                qosReport = qosReportBuilder.toString();
                LOGGER.info("QOS Report: " + qosReport);
            }

            Message msg = new MessageImpl(getProtocolSupport());
            msg.setSendBuffer(getProtocolSupport().getDirHeartbeatReq(qosReport));
            sendMsg(msg);
        } catch (TdrException e) {
            LOGGER.error("sendHeartBeatReq failed", e);
            throw new TCaplusException(e);
        }
    }

    private void sendGetDirAddressesRequest() throws TCaplusException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Request to get dir list.");
        }

        try {
            Message msg = new MessageImpl(getProtocolSupport());
            msg.setSendBuffer(getProtocolSupport().getDirServerListReq());
            sendMsg(msg);
        } catch (TdrException e) {
            LOGGER.error("sendGetDirListRequest failed", e);
            throw new TCaplusException(e);
        }
    }

    /**
     * Unlike the other senders, this one does not log a packing failure before wrapping it.
     */
    private void sendGetProxyAddressesRequest() throws TCaplusException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Request to get proxy list.");
        }

        try {
            Message msg = new MessageImpl(getProtocolSupport());
            msg.setSendBuffer(getProtocolSupport().getTableAndAccessReq());
            sendMsg(msg);
        } catch (TdrException e) {
            throw new TCaplusException(e);
        }
    }

    /**
     * Starts at a random index and scans forward with wrap-around for the first non-null,
     * non-empty entry. For example, with 4 entries, a start of 2 and entries 2 and 3 empty, it
     * returns 0. It returns -1 when the list is empty or every entry is blank.
     */
    private static int getAddressIndexRandomly(List<String> addresses) {
        if (addresses.isEmpty()) {
            return -1;
        }

        int index = (int) (Math.random() * addresses.size());
        for (int i = 0; i < addresses.size(); i++) {
            String address = addresses.get(index);
            if (address != null && !address.isEmpty()) {
                return index;
            }

            if (++index == addresses.size()) {
                index = 0;
            }
        }
        return -1;
    }

    private void tryConnectRandomly() {
        // Locks this, like tryConnectNext and toString, so a connector swap cannot be seen half
        // done.
        synchronized (this) {
            List<String> addresses = getAddresses();

            int index = getAddressIndexRandomly(addresses);
            if (index < 0) {
                LOGGER.error("Can find any available dir address. dir addresses: " + addresses);
                throw new TCaplusException("Can find any available dir address. dir addresses: " + addresses);
            }

            DirConnector conn = new DirConnector(getReactor(), this, addresses.get(index));

            // The old connector is closed before the replacement becomes current. A close failure
            // is only logged, so it cannot stop the switch.
            if (currentConnector != null) {
                try {
                    currentConnector.close();
                } catch (Throwable t) {
                    LOGGER.error("Fail to close current dir connector.", t);
                }
                currentConnector = null;
            }

            conn.setConnectState(ConnectState.CONNECTING);

            currentConnector = conn;

            // Recording the starting index is how tryConnectNext detects that a full round has
            // failed.
            currentLoopStartAddressIndex = index;
            currentAddressIndex = index;

            // Each attempt gets a fresh start time and cleared per-attempt errors, and connecting
            // mode is re-entered even after an earlier successful sign-up.
            currentConnectStartTime = System.currentTimeMillis();
            currentConnectErrorCode = null;
            currentConnectErrorMessage = null;

            connecting = true;

            getReactor().notifyConnect(conn);
        }
    }

    /**
     * Steps to the next index with wrap-around, keeping the round's start index. For example, with
     * 3 addresses started at 1, it tries 2 and then 0. Next would be 1 again, so it raises alarm
     * -17427, restores the initial addresses freshly resolved, and starts a new random round.
     */
    private void tryConnectNext() {
        synchronized (this) {
            List<String> addresses = getAddresses();

            int nextIndex = (currentAddressIndex == (addresses.size() - 1)) ? 0 : (currentAddressIndex + 1);
            if (nextIndex == currentLoopStartAddressIndex) {
                LOGGER.error("Fail to connect any dir, and will try again. Dir addresses are " + getAddresses() + ".");
                alarmCollector.addDirAlarmCode(-17427);
                setAddresses(resolvedAddresses(initializeAddresses));
                tryConnectRandomly();
                return;
            }

            DirConnector conn = new DirConnector(getReactor(), this, addresses.get(nextIndex));

            if (currentConnector != null) {
                try {
                    currentConnector.close();
                } catch (Throwable t) {
                    LOGGER.error("Fail to close current dir connector.", t);
                }

                currentConnector = null;
            }

            conn.setConnectState(ConnectState.CONNECTING);

            currentConnector = conn;

            currentAddressIndex = nextIndex;

            currentConnectStartTime = System.currentTimeMillis();
            currentConnectErrorCode = null;
            currentConnectErrorMessage = null;

            connecting = true;

            getReactor().notifyConnect(conn);
        }
    }

    @Override
    public void shutdown() {
        if (currentConnector != null) {
            currentConnector.close();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("\n[\nidleTimeout=%d(ms), sendSize=%s, recvSize=%s\n", BaseCfg.dirIdleTimeout,
                TCaplusUtil.convertUnit(getSendBytes(), "B"), TCaplusUtil.convertUnit(getRecvBytes(), "B")));
        sb.append("connectors=[");

        sb.append("\n");
        String strHead = String.format(
                "%-20s %-12s %-14s %-12s %-8s %-5s %-24s %-24s %-20s %-20s %-5s %-21s %-7s %-23s %-20s",
                "url", "state", "tx-rx-time", "tx-msg-queue", "wait-msg", "ops", "req-queue-metric",
                "req-proc-metric", "tx-metric", "rx-metric", "phase", "local", "connect", "establish-time",
                "send-recv-pkg-cnt");
        sb.append(strHead);
        sb.append("\n");

        synchronized (this) {
            if (currentConnector != null) {
                sb.append(currentConnector.toString4Tbl()).append("\n");
            }
            sb.append("]\n");
        }

        sb.append("]");
        return sb.toString();
    }

    private final List<String> initializeAddresses;
    private final List<EventListener> eventListeners;

    /**
     * Set only when a rejected sign-up is abandoned, and read by connect(); nothing shown clears
     * it.
     */
    private Integer connectErrorCode = null;
    private String connectErrorMessage = null;
    /**
     * True from every tryConnect call until a successful sign-up. It selects which half of
     * update()'s state machine runs.
     */
    private boolean connecting = false;
    /**
     * Index where the current round of in-order attempts began; only tryConnectRandomly sets it.
     */
    private int currentLoopStartAddressIndex = -1;
    private int currentAddressIndex = -1;
    private DirConnector currentConnector = null;
    private long currentConnectStartTime;
    /**
     * Per-attempt error, reset by each new connector. The code is only non-null after a sign-up
     * rejection.
     */
    private Integer currentConnectErrorCode = null;
    private String currentConnectErrorMessage = null;

    private long lastDirAddressesRefreshTime = 0;
    private long lastProxyAddressesRefreshTime = 0;

    /**
     * Written when a dir list arrives, then consumed and set back to null by
     * refreshConnectorState.
     */
    private List<String> refreshAddresses;

    private final RequestMetrics requestMetrics;
    private final AlarmCollector alarmCollector;

    /**
     * Receives every unpacked proxy-list response, and during heartbeats is asked for route
     * information, where the first non-null answer is used.
     */
    public static abstract class EventListener {

        public abstract void onReceive(ResGetTablesAndAccess response);

        public abstract String onCollectRouteInformation();
    }
}
