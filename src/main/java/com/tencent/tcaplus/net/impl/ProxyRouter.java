/*
 * Maintains the client's connections to a zone's proxies and picks one for each request by hash.
 * Address lists from a directory reply are handed to update under the object lock. update is
 * called repeatedly and rebuilds pendingConnectors and normalConnectors: it creates and reconnects
 * connectors, authorizes and health-checks them, sends heartbeats, and retires proxies that leave
 * the list or ask to stop. Callbacks such as onConnect and onMessage mostly change connector
 * states and queue connectors in stateChangedConnectors, leaving list changes to update. Status
 * getters and findConnector read the volatile normalConnectors without taking the lock.
 */
package com.tencent.tcaplus.net.impl;

import com.tencent.tcaplus.alarm.AlarmCollector;
import com.tencent.tcaplus.common.BaseCfg;
import com.tencent.tcaplus.message.Message;
import com.tencent.tcaplus.message.MessageBuffer;
import com.tencent.tcaplus.message.MessageFuture;
import com.tencent.tcaplus.message.MessageHandler;
import com.tencent.tcaplus.message.ProtocolSupport;
import com.tencent.tcaplus.message.impl.MessageImpl;
import com.tencent.tcaplus.net.ConnectState;
import com.tencent.tcaplus.net.Connector;
import com.tencent.tcaplus.net.Reactor;
import com.tencent.tcaplus.net.Router;
import com.tencent.tcaplus.statistics.RequestMetrics;
import com.tencent.tcaplus.util.TCaplusException;
import com.tencent.tcaplus.util.TCaplusUtil;
import com.tencent.tdr.tcapdir_protocol_cs.ResGetTablesAndAccess;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkg;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrTypeUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers itself as the MessageFuture of each authorize request it sends from update. Address
 * fields and the pending and changed-connector collections are read and written mostly inside
 * synchronized (this) blocks, while the normal list, its map and the status flags are volatile for
 * lock-free readers.
 */
public class ProxyRouter extends Router
        implements MessageFuture
{

    private static final Logger LOGGER = LoggerFactory.getLogger(ProxyRouter.class);

    /**
     * Reactor and ProtocolSupport go to Router, which exposes them through getReactor and
     * getProtocolSupport. appId and zoneId are sent in heartbeats, zoneId also starts
     * getRouteInformation, and messageHandler receives the responses this router does not consume
     * itself.
     */
    public ProxyRouter(int appId, int zoneId, Reactor reactor, ProtocolSupport protocolSupport, MessageHandler messageHandler, RequestMetrics requestMetrics, AlarmCollector alarmCollector) {
        super(reactor, protocolSupport);
        this.appId = appId;
        this.zoneId = zoneId;
        this.messageHandler = messageHandler;
        this.requestMetrics = requestMetrics;
        this.alarmCollector = alarmCollector;
    }

    /**
     * 获取正常连接的proxy的个数
     *
     * @return 正常连接的proxy的个数
     */
    public int getNormalConnectorCount() {
        // Reads the volatile list reference without the lock, so the count reflects the last list
        // update installed or edited.
        return normalConnectors.size();
    }

    /**
     * Null until a signup reply reports a non-zero result or a metadata check returns the one
     * result code onMessage records; each later such failure overwrites it.
     */
    public Integer getConnectErrorCode() {
        return connectErrorCode;
    }

    /**
     * Builds a dash-separated status line for the current and prepare proxy lists. Both lists are
     * copied and their authorized counts taken in one locked block so the numbers agree. Returns
     * null until checkPrepareAddresses has promoted a list to currentAddresses.
     */
    public String getRouteInformation() {
        List<String> currentProxyAddressList, prepareProxyAddressList;
        int currentProxyAuthSuccessCount = 0, prepareProxyAuthSuccessCount = 0;

        synchronized (this) {
            if (currentAddresses == null) {
                return null;
            }

            currentProxyAddressList = new ArrayList<String>(currentAddresses);

            if (prepareAddresses == null) {
                prepareProxyAddressList = null;
            } else {
                prepareProxyAddressList = new ArrayList<String>(prepareAddresses);
            }

            // An address counts as authorized only once its connector has been put in
            // normalConnectorMap, not merely once it has passed the signup step.
            for (String address : currentProxyAddressList) {
                if (isAuthSuccess(address)) {
                    ++currentProxyAuthSuccessCount;
                }
            }

            if (prepareProxyAddressList != null) {
                for (String address : prepareProxyAddressList) {
                    if (isAuthSuccess(address)) {
                        ++prepareProxyAuthSuccessCount;
                    }
                }
            }
        }

        // zone-proxy-number-auth-proxy-digest-prepare-proxy-number-prepare-auth-proxy-prepare-list-normal-proxy-number
        final StringBuilder stringBuilder = new StringBuilder();

        // zone id
        stringBuilder.append(zoneId).append('-');
        // current proxy number
        stringBuilder.append(currentProxyAddressList.size()).append('-');
        // authorize success proxy number
        stringBuilder.append(currentProxyAuthSuccessCount).append('-');
        // current proxy digest
        stringBuilder.append(getDigest(currentProxyAddressList)).append('-');

        // Example with zone 3, two current addresses both normal, no prepare list and two normal
        // connectors: 3-2-2-<32 hex digest>-0-0--2. A prepare list appears in List.toString form,
        // such as [a, b].
        if (prepareProxyAddressList == null) {
            // prepare proxy number
            stringBuilder.append(0).append('-');
            // authorize success proxy number
            stringBuilder.append(0).append('-');
            // prepare proxy list
            stringBuilder.append('-');
        } else {
            // prepare proxy number
            stringBuilder.append(prepareProxyAddressList.size()).append('-');
            // authorize success proxy number
            stringBuilder.append(prepareProxyAuthSuccessCount).append('-');
            // prepare proxy list
            stringBuilder.append(prepareProxyAddressList).append('-');
        }

        // normal proxy number
        stringBuilder.append(normalConnectors.size());

        return stringBuilder.toString();
    }

    /**
     * Returns a lowercase hex MD5 of the addresses concatenated in sorted order, so the same set
     * in any order gives the same 32-character string; null input gives null. A missing MD5
     * provider is rethrown unchecked.
     */
    private static String getDigest(List<String> stringList) {
        if (stringList == null) {
            return null;
        }

        MessageDigest md = null;

        try {
            md = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

        final StringBuilder stringBuilder = new StringBuilder();

        // Sorts the caller's list in place; getRouteInformation passes its own copy, so the shared
        // address fields keep their order.
        Collections.sort(stringList);

        for (String string : stringList) {
            stringBuilder.append(string);
        }

        final byte[] mdBytes = md.digest(stringBuilder.toString().getBytes());

        // The builder is reused for the hex output once the concatenated input has been digested.
        stringBuilder.setLength(0);

        String hex;
        for (byte mdByte : mdBytes) {
            hex = Integer.toHexString(0xFF & mdByte);

            // Integer.toHexString drops leading zeros, so a byte 0x0A gives a and is padded to 0a,
            // keeping two characters per byte.
            if (hex.length() == 1) {
                stringBuilder.append('0').append(hex);
            } else {
                stringBuilder.append(hex);
            }

        }
        return stringBuilder.toString();

    }

    /**
     * Set at the end of each refreshConnectorsState run: true when normalConnectors holds at least
     * one connector.
     */
    public boolean isAnyNormal() {
        return isAnyNormal;
    }

    /**
     * 判断所有的proxy是否都处于normal状态
     *
     * @return 所有的proxy是否都处于normal状态
     */
    public boolean isAllNormal() {
        // Computed in refreshConnectorsState rather than on each call: true only when the normal
        // list is non-empty and as long as the set of addresses last accepted from the directory.
        return isAllNormal;
    }

    /**
     * 判断所有的proxy是否大部分处于normal状态
     *
     * @return 所有的proxy是否大部分处于normal状态
     */
    public boolean isMostNormal() {
        // Needs at least two normal connectors and a ratio of at least 0.8 of the directory set: 4
        // of 5 gives 0.8 and passes, 1 of 1 fails the count test, and 3 of 5 gives 0.6 and fails.
        int proxyCount = addressesFromDir.size();
        int normalProxyCount = normalConnectors.size();

        // 2个以上大部分
        return normalProxyCount >= 2 && proxyCount > 0 && normalProxyCount / Integer.valueOf(proxyCount).floatValue() >= 0.8;
    }

    /**
     * 判断所有的proxy是否至少部分处于normal状态
     *
     * @return 所有的proxy是否至少部分处于normal状态
     */
    public boolean isLeastNormal() {
        // Needs at least one normal connector and a ratio of at least 0.4: 2 of 5 passes, while 1
        // of 3 (about 0.33) fails.
        int proxyCount = addressesFromDir.size();
        int normalProxyCount = normalConnectors.size();

        // 至少有一个在线
        return normalProxyCount >= 1 && proxyCount > 0 && normalProxyCount / Integer.valueOf(proxyCount).floatValue() >= 0.4;
    }

    /**
     * 判断所有的proxy是否大于半数处于normal状态
     *
     * @return 所有的proxy是否大于半数处于normal状态
     */
    public boolean isMoreThanHalfNormal() {
        // No minimum count here: 3 of 6 gives 0.5 and passes, and an empty directory set
        // short-circuits to false before the division.
        int proxyCount = addressesFromDir.size();
        int normalProxyCount = normalConnectors.size();

        // 至少半数在线
        return proxyCount > 0 && normalProxyCount / Integer.valueOf(proxyCount).floatValue() >= 0.5;
    }


    private boolean isAuthSuccess(String address) {
        return normalConnectorMap.containsKey(address);
    }

    /**
     * Runs one maintenance round and returns a busy count that grows with handled events,
     * connector work and pending messages. Order matters: connector states are refreshed first,
     * then an address list handed over by onGetProxyAddressesResponse is applied, deferred
     * removals are reconsidered, availability and prepare-list checks run, queued CONNECTED and
     * AUTHORIZED connectors advance, and last, connectors asked to stop move to STOPPING.
     */
    @Override
    public int update() {
        int busy = refreshConnectorsState();

        // 更新proxy列表
        List<String> addresses;

        // The hand-off list is taken and cleared under the lock so each directory reply is applied
        // once; it also becomes the prepare list, whose readiness checkPrepareAddresses measures
        // from prepareStartTime.
        synchronized (this) {
            if (refreshAddresses == null) {
                addresses = null;
            } else {
                addresses = refreshAddresses;
                refreshAddresses = null;

                prepareAddresses = new ArrayList<String>(addresses);
                prepareStartTime = System.currentTimeMillis();
            }
        }

        if (addresses != null) {
            if (isAddressesChanged(addresses)) {
                LOGGER.info("Proxy list changed. Before: " + getAddresses() + ", After: " + addresses);
            }

            // Kept from before the new list takes effect, so refreshWaitToStopConnectors can tell
            // whether connectivity has recovered to at least this level.
            lastNormalConnectorCount = normalConnectors.size();

            setAddresses(addresses);
            refreshAddresses();
        }

        // Runs after refreshAddresses so it sees any waitToStopConnectors list that call has just
        // set.
        refreshWaitToStopConnectors();

        // 定期检查正常连接的proxy的可用性
        checkNormalProxiesAvailableForPolicy1();
        checkNormalProxiesAvailableForPolicy2();

        // 检查准备的proxy列表是否变为正常
        checkPrepareAddresses();

        boolean isConnectorNotNormal;
        synchronized (this) {
            // Handles the states refreshConnectorsState leaves queued. CONNECTED connectors move
            // to AUTHORIZING and are sent the signup request; AUTHORIZED ones become NORMAL at
            // once when healthy, or first get a metadata request when not. Entries in any other
            // state stay queued for a later round.
            Set<Map.Entry<String, ProxyConnector>> conncetorEntrySet = stateChangedConnectors.entrySet();
            Iterator<Map.Entry<String, ProxyConnector>> connectorIterator = conncetorEntrySet.iterator();

            List<ProxyConnector> newNormalConnectors = null;

            while (connectorIterator.hasNext()) {
                ++busy;
                Map.Entry<String, ProxyConnector> connectorEntry = connectorIterator
                        .next();
                ProxyConnector connector = connectorEntry.getValue();
                ConnectState connectState = connector.getConnectState();

                if (connectState == ConnectState.CONNECTED) {
                    try {
                        LOGGER.info(
                                "recv a proxy connector connected event, connector="
                                        + connector);
                        // The state changes before the send, so a reply that never arrives is
                        // reported as an authorize timeout by the pending pass in
                        // refreshConnectorsState once proxyHeartbeatTimeout has elapsed.
                        connector.setConnectState(ConnectState.AUTHORIZING);
                        connectorIterator.remove();

                        Message message = new MessageImpl(getProtocolSupport());
                        message.setSendBuffer(getProtocolSupport()
                                .getAuthorizedReq());
                        message.setMessageFuture(this);

                        LOGGER.info(
                                "send authorize msg, msg={}, url={}",
                                message,
                                connector
                                        .getAddress());

                        // A failed send is only logged; the connector stays AUTHORIZING and is
                        // left to the pending timeout.
                        if (!connector.send(message)) {
                            LOGGER.error(
                                    "fail to send authorize msg, connector=" + connector);
                        }
                    }
                    catch (TdrException e) {
                        LOGGER.error("exception={}, connector={}, stack={}", new Object[] { e,
                                connector, TCaplusUtil.getStackTrace(e) });
                    }
                }

                if (connectState == ConnectState.AUTHORIZED) {
                    LOGGER.info("proxy recv a connector authorized event, connector={}", connector);

                    // An unhealthy connector is kept out of the normal list until its metadata
                    // reply arrives; onMessage then sets it NORMAL and queues it, and
                    // refreshConnectorsState moves it into normalConnectors.
                    if (connector.isHealth() == false) {
                        LOGGER.info("connector is not healthy, so sendGetMetaReqForCheckProxyAvailable");

                        connectorIterator.remove();
                        // The check needs a table name, so with no table names the connector is
                        // promoted without it, just like a healthy one.
                        if (tableNames.size() > 0) {
                            sendCheckProxyAvailableReq(connector);
                        } else {
                            // will skip checkProxyAvailabe if tableNames size is 0 
                            LOGGER.info("tableNames.size() = 0, skip sendGetMetaReqForCheckProxyAvailable");

                            connector.setConnectState(ConnectState.NORMAL);
                            pendingConnectors.remove(connector);

                            if (newNormalConnectors == null) {
                                newNormalConnectors = new ArrayList<ProxyConnector>(normalConnectors);
                            }

                            newNormalConnectors.add(connector);
                        }
                    } else {
                        connector.setConnectState(ConnectState.NORMAL);
                        connectorIterator.remove();
                        pendingConnectors.remove(connector);

                        if (newNormalConnectors == null) {
                            newNormalConnectors = new ArrayList<ProxyConnector>(normalConnectors);
                        }

                        newNormalConnectors.add(connector);
                    }
                }

                // A new list is sorted by address so hash routing is stable, and the map is
                // rebuilt to match before both volatile fields are replaced.
                if (newNormalConnectors != null) {
                    Collections.sort(newNormalConnectors, PROXY_CONNECTOR_COMPARATOR);

                    Map<String, ProxyConnector> newNormalConnectorMap = new HashMap<String, ProxyConnector>(newNormalConnectors.size());

                    for (ProxyConnector normalConnector : newNormalConnectors) {
                        newNormalConnectorMap.put(normalConnector.getAddress(), normalConnector);
                    }

                    normalConnectors = newNormalConnectors;
                    normalConnectorMap = newNormalConnectorMap;
                }
            }
        }

        // Stop handling waits until every connector in normalConnectors is NORMAL or PREPARE_STOP;
        // one connector in any other state postpones all these removals to a later round.
        isConnectorNotNormal = false;
        List<Connector> stopConnectors = new ArrayList<Connector>();

        synchronized (this) {
            for (Connector connector : normalConnectors) {
                final ConnectState connectState = connector.getConnectState();

                if (connectState == ConnectState.PREPARE_STOP) {
                    stopConnectors.add(connector);
                } else if (connectState != ConnectState.NORMAL) {
                    isConnectorNotNormal = true;
                    break;
                }
            }
        }

        // Each stopping proxy leaves the router's address list and becomes STOPPING;
        // refreshConnectorsState closes it once no messages are pending on it.
        if (!isConnectorNotNormal) {
            for (Connector connector : stopConnectors) {
                removeAddress(connector.getAddress());
                connector.setConnectState(ConnectState.STOPPING);
            }
        }

        return busy;
    }

    /**
     * Every proxyAvailableCheckPeriod ms, tests each NORMAL connector with
     * checkAvailableForPolicy1 and moves failing ones into pendingConnectors, disconnected and
     * closed, so the pending pass reconnects them. The last NORMAL connector is never removed:
     * with two failing, the first goes and the count drops to 1, so the second stays.
     */
    private void checkNormalProxiesAvailableForPolicy1() {
        long currentTime = System.currentTimeMillis();

        // 检查proxy可用性周期
        if ((currentTime - lastNormalProxiesAvailableCheckTimeForPolicy1) <= BaseCfg.proxyAvailableCheckPeriod) {
            return;
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("check proxy available");
        }

        // Stamped before the check, so a full period passes before the next one whatever this one
        // finds.
        lastNormalProxiesAvailableCheckTimeForPolicy1 = currentTime;

        synchronized (this) {
            int normalCount = 0;
            for (Connector connector : normalConnectors) {
                if (connector.getConnectState() == ConnectState.NORMAL) {
                    ++normalCount;
                }
            }

            // Works on a copy and installs it only when its size changed, so findConnector never
            // sees this method's removals half done.
            List<ProxyConnector> newNormalConnectors = new ArrayList<ProxyConnector>(normalConnectors);
            Iterator<ProxyConnector> connectorIterator = newNormalConnectors.iterator();

            while (connectorIterator.hasNext()) {
                ProxyConnector connector = connectorIterator.next();

                if (connector.getConnectState() == ConnectState.NORMAL) {
                    if (!connector.checkAvailableForPolicy1()) {

                        if (normalCount > 1) {
                            LOGGER.error("connector is unavailable, close it and reconnect&recheck it later, connector={}", connector);

                            connectorIterator.remove();
                            pendingConnectors.add(connector);
                            --normalCount;

                            connector.setConnectState(ConnectState.DISCONNECTED);
                            connector.close();
                        } else {

                            LOGGER.error("connector is unavailable but there is no other normal connector, so it will continue work, connector={}", connector);
                        }
                    }
                }
            }

            if (newNormalConnectors.size() != normalConnectors.size()) {
                Map<String, ProxyConnector> newNormalConnectorMap = new HashMap<String, ProxyConnector>(newNormalConnectors.size());

                for (ProxyConnector normalConnector : newNormalConnectors) {
                    newNormalConnectorMap.put(normalConnector.getAddress(), normalConnector);
                }

                normalConnectors = newNormalConnectors;
                normalConnectorMap = newNormalConnectorMap;
            }
        }
    }

    /**
     * Runs at most every 300 ms and only when more than two connectors are NORMAL. A connector
     * failing checkAvailableForPolicy2 is closed and moved to pendingConnectors only if the
     * unavailable count, including it, stays at most 3 and at most a tenth of the directory set;
     * removals are made directly in normalConnectors.
     */
    private void checkNormalProxiesAvailableForPolicy2() {
        long currentTime = System.currentTimeMillis();

        // 检查proxy可用性周期
        if ((currentTime - lastNormalProxiesAvailableCheckTimeForPolicy2) <= 300) {
            return;
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("check proxy available");
        }

        lastNormalProxiesAvailableCheckTimeForPolicy2 = currentTime;

        synchronized (this) {
            int normalCount = 0;
            for (Connector connector : normalConnectors) {
                if (connector.getConnectState() == ConnectState.NORMAL) {
                    ++normalCount;
                }
            }

            if (normalCount <= 2) {
                return;
            }

            int totalCount = addressesFromDir.size();

            Iterator<ProxyConnector> connectorIterator = normalConnectors.iterator();

            while (connectorIterator.hasNext()) {
                ProxyConnector connector = connectorIterator.next();

                if (connector.getConnectState() == ConnectState.NORMAL) {
                    if (!connector.checkAvailableForPolicy2()) {
                        // Counts directory addresses without a normal connector, plus this one: 30
                        // addresses with 28 normal gives 3, and 3/30 = 0.1 allows removal; 10 with
                        // 9 normal gives 2, and 0.2 keeps the connector working.
                        int unavailableCount = totalCount - normalCount + 1;

                        if (unavailableCount <= 3 && unavailableCount / Integer.valueOf(totalCount).doubleValue() <= 0.1) {
                            LOGGER.error("connector is unavailable, close it and reconnect&recheck it later, connector={}", connector);

                            connectorIterator.remove();
                            pendingConnectors.add(connector);
                            --normalCount;

                            connector.setConnectState(ConnectState.DISCONNECTED);
                            connector.close();
                        } else {

                            LOGGER.error("connector is unavailable but there is no other normal connector, so it will continue work, connector={}", connector);
                        }
                    }
                }
            }
        }
    }

    /**
     * Promotes the prepare list to currentAddresses for getRouteInformation once every address in
     * it has a normal connector, or once at least one does and more than 10000 ms have passed
     * since update set it.
     */
    private void checkPrepareAddresses() {
        // Early exit without the lock; the test is repeated under the lock because update may
        // replace the field in between.
        if (prepareAddresses == null) {
            return;
        }

        synchronized (this) {
            if (prepareAddresses == null) {
                return;
            }

            int normalAddressCount = 0;

            for (String address : prepareAddresses) {
                if (normalConnectorMap.containsKey(address)) {
                    ++normalAddressCount;
                }
            }

            // Example: four prepare addresses with one normal after 12 s are promoted; with none
            // normal they are not promoted however long it takes, until update replaces them.
            if (normalAddressCount == prepareAddresses.size() || (normalAddressCount > 0 && System.currentTimeMillis() - prepareStartTime > 10000)) {
                currentAddresses = prepareAddresses;
                prepareAddresses = null;
            }
        }
    }

    /**
     * Only queues the connector; update acts on it when its state is CONNECTED by moving it to
     * AUTHORIZING and sending the signup request.
     */
    @Override
    public void onConnect(Connector connector) {
        addChangedConnector(connector);
    }

    /**
     * Dispatches a received message by command. Signup replies, metadata check replies and stop
     * requests are consumed here and change connector state; command 54 is dropped after its
     * buffer is released; other commands go to messageHandler. Each branch that consumes a message
     * releases its receive buffer.
     */
    @Override
    public void onMessage(Message message) {
        final short magic = getMessageMagic(message);
        // Messages with any other magic value are logged and their buffer released without
        // reaching messageHandler.
        if (magic == 30019) {
            final short command = getMessageCommand(message);

            if (command == 52) {
                // authorize response
                message.close();

                TCaplusPkg tcaplusPkg = new TCaplusPkg();

                // Stays false on every failure path, so the finally block marks the connector
                // DISCONNECTED and queues it, and refreshConnectorsState then closes it.
                boolean isHandleSuccess = false;

                try {
                    if (message.getClientResult() == 0) {
                        message.getRecvBuffer().unpack(tcaplusPkg);

                        // A non-zero signup result is logged with the unpacked package and kept as
                        // connectErrorCode.
                        if (tcaplusPkg.Body.AppSignupRes.Result == 0) {
                            // The connector is queued only if the AUTHORIZED transition is
                            // accepted; update then promotes it or sends the metadata check.
                            if (message.getConnector().setConnectState(ConnectState.AUTHORIZED)) {
                                isHandleSuccess = true;

                                addChangedConnector(message.getConnector());
                            }
                        } else {
                            final String errorMessage = TCaplusUtil.err2Str(tcaplusPkg.Body.AppSignupRes.Result) + " package=" + tcaplusPkg.visualize(0, '\n');
                            LOGGER.error(errorMessage);
                            connectErrorCode = tcaplusPkg.Body.AppSignupRes.Result;
                        }
                    } else {
                        LOGGER.error("failed to get authorize rsp, msg=" + message);
                    }
                }
                catch (TdrException e) {
                    LOGGER.error("unexpected exception, msg=" + message, e);
                }
                finally {
                    message.releaseRecvBuf();

                    if (!isHandleSuccess) {
                        if (message.getConnector().setConnectState(ConnectState.DISCONNECTED)) {
                            addChangedConnector(message.getConnector());
                        }
                    }
                }
            } else if (command == 54) {
                message.releaseRecvBuf();
            } else if (command == 28) {
                // metadata get response
                if (message.isGetRawMeta()) {
                    // Raw metadata replies go straight to messageHandler with their buffers
                    // untouched; non-raw replies, such as those to sendCheckProxyAvailableReq, are
                    // handled below.
                    messageHandler.onMessage(message);
                } else {
                    message.close();

                    TCaplusPkg tcaplusPkg = new TCaplusPkg();

                    boolean isHandlerSuccess = false;
                    try {
                        if (message.getClientResult() == 0) {
                            //解析报文
                            message.getRecvBuffer().unpack(tcaplusPkg);

                            final int err;
                            // These three result codes count as a failed check and leave the
                            // connector to be disconnected; only -3089 is also recorded as
                            // connectErrorCode. Any other result makes the connector NORMAL, and
                            // messageHandler is told in both cases.
                            if ((err = tcaplusPkg.Body.MetadataGetRes.Result) == -16659 ||
                                    err == -3089 ||
                                    err == -5393) {
                                if (err == -3089) {
                                    connectErrorCode = err;
                                }
                                LOGGER.error("failed to get TCAPLUS_CMD_METADATA_GET_RES, pkg=" + tcaplusPkg.visualize(0, '\n'));
                            } else {
                                LOGGER.info("get TCAPLUS_CMD_METADATA_GET_RES success");

                                if (message.getConnector().setConnectState(ConnectState.NORMAL)) {
                                    isHandlerSuccess = true;
                                    // 连接就绪，通知Router
                                    addChangedConnector(message.getConnector());
                                }
                            }

                            //请求结果通过Listener通知给用户
                            messageHandler.onMessage(message);
                        } else {
                            LOGGER.error("failed to get TCAPLUS_CMD_METADATA_GET_RES rsp, msg=" + message);
                        }
                    }
                    catch (TdrException e) {
                        LOGGER.error("unexpected exception, msg=" + message, e);
                    }
                    finally {
                        message.releaseRecvBuf();

                        // Unlike the signup path, a failed check disconnects and closes the
                        // connector right here instead of queuing it.
                        if (!isHandlerSuccess) {
                            Connector connector = message.getConnector();
                            connector.setConnectState(ConnectState.DISCONNECTED);
                            connector.close();
                        }
                    }
                }
            } else if (command == 67) {
                // proxy stop request
                if (normalConnectors.size() < 2 || !isMoreThanHalfNormal()) {
                    // With fewer than two normal connectors or under half the directory set
                    // normal, the stop is refused and no reply is sent: 3 of 8 normal (0.375) is
                    // ignored.
                    LOGGER.warn("Less than 2 or 50% proxies are normal, Proxy can't stop, client will ignore proxy stop request. msg={}", message);
                    message.releaseRecvBuf();
                    return;
                }

                // The reply is built from the request's receive buffer, which is released whether
                // building succeeds or throws; on a throw nothing is sent and the connector's
                // state is left alone.
                MessageBuffer messageBuffer;

                try {
                    messageBuffer = getProtocolSupport().getProxyStopRsp(message.getRecvBuffer());
                }
                catch (TdrException e) {
                    LOGGER.error("exception={}, msg={}, stack={}", new Object[] { e, message, TCaplusUtil.getStackTrace(e) });
                    return;
                }
                finally {
                    message.releaseRecvBuf();
                }

                if (messageBuffer != null) {
                    message.setSendBuffer(messageBuffer);
                    message.setTicket(false);

                    if (!message.getConnector().send(message)) {
                        LOGGER.error("fail to stop proxy response, connector=" + message.getConnector());
                    } else {
                        LOGGER.info("Send stop proxy response to " + message.getConnector().getAddress() + ".");
                    }
                }

                // Marked PREPARE_STOP even if the reply could not be sent; update later removes
                // its address and moves it to STOPPING once every other normal connector is NORMAL
                // or PREPARE_STOP.
                message.getConnector().setConnectState(ConnectState.PREPARE_STOP);
            } else {
                // Every other command under this magic is passed to messageHandler unchanged.
                messageHandler.onMessage(message);
            }
        } else {
            LOGGER.error("unknown magic, msg=" + message);
            message.releaseRecvBuf();
        }
    }

    /**
     * 获得proxy list
     *
     * @param response
     */
    public void onGetProxyAddressesResponse(ResGetTablesAndAccess response) {
        // Decodes the directory reply into address and table lists and replaces tableNames. When
        // at least one address came back, it stores the accepted list for update to apply; an
        // empty address list leaves the proxy set as it was.
        List<String> addresses = new ArrayList<String>();

        for (int i = 0; i < response.AccessCount; ++i) {
            // Only the first cstrlen bytes of each fixed byte array form the address string.
            String address = new String(response.AccessUrlList[i], 0, TdrTypeUtil.cstrlen(response.AccessUrlList[i]));
            addresses.add(address);
        }

        List<String> tableNames = new ArrayList<String>();
        for (int i = 0; i < response.TableCount; i++) {
            tableNames.add(new String(response.TableNameList[i], 0, TdrTypeUtil.cstrlen(response.TableNameList[i])));
        }

        synchronized (this) {
            // Table names are replaced even when no addresses arrive; sendCheckProxyAvailableReq
            // uses the first one.
            this.tableNames = tableNames;

            if (addresses.size() > 0) {
                LOGGER.info("get proxy addresses successfully, addresses=" + addresses);

                // 如果新的proxy列表中连接失败的proxy超过一半，则使用之前的proxy列表
                if (addressesFromDir != null && addressesFromDir.containsAll(addresses)) {
                    // When the new list is a subset of the previous one and fewer than half its
                    // addresses have normal connectors, the previous list is kept: old {a,b,c,d},
                    // new {a,b,c}, only c normal gives 1/3, so all four stay.
                    Set<String> newProxySet = new HashSet<String>(addresses);
                    int normalProxyCount = 0;

                    for (ProxyConnector normalProxyConnector : normalConnectors) {
                        if (newProxySet.contains(normalProxyConnector.getAddress())) {
                            ++normalProxyCount;
                        }
                    }

                    if (normalProxyCount / Integer.valueOf(newProxySet.size()).floatValue() < 0.5) {
                        addresses = new ArrayList<String>(addressesFromDir);
                    }
                }

                // The directory set, which the ratio checks divide by, and the hand-off list for
                // update are replaced together under the lock.
                addressesFromDir = new HashSet<String>(addresses);
                refreshAddresses = addresses;
            }
        }
    }

    /**
     * Starts at hash modulo the list size and probes forward with wrap-around for a NORMAL
     * connector: with 4 connectors and hash 10 it tries indexes 2, 3, 0, 1. Returns null when the
     * list is empty or none is NORMAL.
     */
    @Override
    protected Connector findConnector(long hash) {
        // The volatile list is read once into a local, so one lookup uses one list even if update
        // installs another meanwhile.
        List<ProxyConnector> connectors = normalConnectors;

        if (connectors.size() == 0) {
            LOGGER.error(String.format("cann't find a valid connector， connector_size=%d, hash=%d", connectors.size(), hash));
            return null;
        }

        int index = (int) (hash % connectors.size());
        int i = index;

        for (; i < connectors.size(); ++i) {
            Connector connector = connectors.get(i);

            if (connector.getConnectState() == ConnectState.NORMAL) {
                return connector;
            }
        }

        for (i = 0; i < index; ++i) {
            Connector connector = connectors.get(i);

            if (connector.getConnectState() == ConnectState.NORMAL) {
                return connector;
            }
        }
        LOGGER.error(String.format("cann't find a valid connector， connector_size=%d, hash=%d", connectors.size(), hash));
        return null;
    }

    /**
     * Queues a connector for the next update round. Entries are keyed by address, so a second
     * event for the same address replaces the first; the state is read from the connector when
     * update runs, not stored here. Non-proxy connectors are rejected with
     * IllegalArgumentException.
     */
    @Override
    public void addChangedConnector(Connector connector) {
        if (!(connector instanceof ProxyConnector)) {
            throw new IllegalArgumentException("Argument [connector] is not a ProxyConnector.");
        }

        synchronized (this) {
            stateChangedConnectors.put(connector.getAddress(), (ProxyConnector) connector);
        }
    }

    // send get meta request to check whether current proxy is available
    private void sendCheckProxyAvailableReq(Connector connector) {
        final String aTableName;

        synchronized (this) {
            // update calls this only when tableNames is non-empty, so the first name exists; it is
            // read under the lock because onGetProxyAddressesResponse replaces the list.
            aTableName = tableNames.get(0);
        }

        MessageBuffer messageBuffer;

        try {
            messageBuffer = getProtocolSupport().getMetadataReq(aTableName);
        }
        catch (TdrException e) {
            LOGGER.error("error when pack GetMetaDataReq exception={}, connector={}, stack={}", new Object[] { e, connector, TCaplusUtil.getStackTrace(e) });
            return;
        }

        if (messageBuffer != null) {
            Message message = new MessageImpl(getProtocolSupport());
            message.setSendBuffer(messageBuffer);
            // Clears the raw-metadata flag that onMessage tests on metadata replies.
            message.setGetRawMeta(false);

            LOGGER.info("send MetadataGetReq, msg={}, connector={}", message, connector);

            // A failed send is only logged and the connector is not queued again here.
            if (!connector.send(message)) {
                LOGGER.error("fail to send GetMetaDataReq , connector=" + connector);
            }
        } else {
            LOGGER.error("packRequest return null, connector={}", connector);
        }
    }

    /**
     * Sends one heartbeat on a NORMAL connector, carrying appId, zoneId and any directory alarm
     * codes the collector returns.
     */
    private void sendHeartBeatReq(Connector connector) {
        if (connector.getConnectState() != ConnectState.NORMAL) {
            return;
        }

        // A null result means no alarm text is sent; otherwise the codes get an AlarmCode= prefix.
        String dirAlarmCodes = alarmCollector.getAndClearDirAlarmCodes();

        if (dirAlarmCodes != null) {
            dirAlarmCodes = "AlarmCode=" + dirAlarmCodes;
        }

        MessageBuffer messageBuffer;

        try {
            messageBuffer = getProtocolSupport().getProxyHeartBeatReq(appId, zoneId, dirAlarmCodes);
        }
        catch (TdrException e) {
            LOGGER.error("exception={}, connector={}, stack={}", new Object[] { e, connector, TCaplusUtil.getStackTrace(e) });
            return;
        }

        if (messageBuffer != null) {
            Message message = new MessageImpl(getProtocolSupport());
            message.setSendBuffer(messageBuffer);

            if (LOGGER.isDebugEnabled())
                LOGGER.debug("Send proxy heartbeat, msg={}, connector={}", message, connector);

            if (!connector.send(message)) {
                LOGGER.error("fail to send proxy heartbeat msg, connector=" + connector);
            }
        } else {
            LOGGER.warn("getHeartBeatReq return null, connector={}", connector);
        }
    }

    /**
     * Reconciles connectors with the router's address list in three locked steps: drop
     * disconnected and obsolete connectors, start connectors for new addresses, and schedule
     * normal connectors whose addresses left the list for a deferred stop. A null or empty list is
     * ignored, so a bad directory reply leaves every connection in place.
     */
    private void refreshAddresses() throws TCaplusException {
        List<String> addresses = getAddresses();
        if (addresses == null || addresses.isEmpty()) {
            LOGGER.warn("New proxy list is null or empty, give up refresh proxy list.");
            return;
        }

        LOGGER.info("Refresh proxy list. New proxies: {}", addresses);

        List<ProxyConnector> removeConnectors = new ArrayList<ProxyConnector>();
        List<String> removeAddresses = new ArrayList<String>();
        Iterator<ProxyConnector> connectorIterator;

        synchronized (this) {
            // 1. 按新的proxy列表，清理缺省的proxy
            connectorIterator = normalConnectors.iterator();
            // Normal connectors that already dropped are removed outright, while those merely
            // absent from the new list keep serving until refreshWaitToStopConnectors retires
            // them.
            while (connectorIterator.hasNext()) {
                ProxyConnector connector = connectorIterator.next();
                final ConnectState connectState = connector.getConnectState();

                if (connectState == ConnectState.DISCONNECTED) {
                    connectorIterator.remove();

                    LOGGER.info("Connector {} status is disconnected and remove it.", connector.getAddress());
                    continue;
                }

                if (!addresses.contains(connector.getAddress())) {
                    removeConnectors.add(connector);
                    removeAddresses.add(connector.getAddress());
                }
            }

            // Pending connectors carry no traffic to drain, so unlisted ones are closed and
            // dropped at once.
            connectorIterator = pendingConnectors.iterator();
            while (connectorIterator.hasNext()) {
                ProxyConnector connector = connectorIterator.next();
                if (!addresses.contains(connector.getAddress())) {
                    connectorIterator.remove();
                    connector.setConnectState(ConnectState.DISCONNECTED);
                    connector.close();

                    LOGGER.info("Remove obsolete connector {}.", connector.getAddress());
                }
            }

            // 2. 建立新的proxy连接
            Set<String> addAddresses = new HashSet<String>();
            int normalConnectorCount = 0;

            for (String address : addresses) {
                boolean isFind = false;

                for (ProxyConnector connector : normalConnectors) {
                    if (connector.getAddress().equals(address)) {
                        isFind = true;
                        ++normalConnectorCount;

                        // A listed address clears its stop timestamp, so a proxy that left and
                        // came back is no longer timed for removal.
                        connector.setWaitingStopStartTime(null);
                        break;
                    }
                }

                if (isFind) {
                    continue;
                }

                for (ProxyConnector connector : pendingConnectors) {
                    if (connector.getAddress().equals(address)) {
                        isFind = true;

                        connector.setWaitingStopStartTime(null);
                        break;
                    }
                }

                if (!isFind) {
                    addAddresses.add(address);
                }
            }

            // Nothing to add or remove also cancels any earlier deferred stop list.
            if (addAddresses.isEmpty() && removeAddresses.isEmpty()) {
                this.waitToStopConnectors = null;
                LOGGER.info("Need not to create or remove any proxy connector.");
                return;
            }

            LOGGER.info("Need to create proxy connectors: {}.", addAddresses);
            LOGGER.info("Need to remove proxy connectors: {}.", removeAddresses);

            for (String address : addAddresses) {
                ProxyConnector connector = new ProxyConnector(getReactor(), this, address);

                try {
                    connector.setConnectState(ConnectState.CONNECTING);
                    // Added to pendingConnectors before notifyConnect, so if notifyConnect throws,
                    // the connector stays pending under the pending pass's timeout handling.
                    pendingConnectors.add(connector);
                    getReactor().notifyConnect(connector);
                }
                catch (Throwable exception) {
                    LOGGER.error("Fail to create connector " + address + ".", exception);
                }
            }

            // 3. 设置待关闭的proxy列表，待Proxy列表全部可用后，才进行关闭。

            if (removeConnectors.isEmpty()) {
                waitToStopConnectors = null;
            } else {
                long currentTime = System.currentTimeMillis();

                // Only an unset timestamp is stamped, so the 10000 ms wait in
                // refreshWaitToStopConnectors counts from the first refresh that dropped the
                // address, not the latest.
                for (ProxyConnector connector : removeConnectors) {
                    if (connector.getWaitingStopStartTime() == null) {
                        connector.setWaitingStopStartTime(currentTime);
                    }
                }

                waitToStopConnectors = removeConnectors;
            }
        }
    }

    /**
     * First half of update: applies queued DISCONNECTED and NORMAL events, updates each normal
     * connector for idle timeout, stop draining and heartbeats, reconnects or times out pending
     * ones, moves heartbeat-timed-out normal connectors to pending, then installs any rebuilt list
     * and recomputes isAnyNormal and isAllNormal. Returns how much work it saw.
     */
    private int refreshConnectorsState() {
        int busy = 0;

        synchronized (this) {
            long currentTime = System.currentTimeMillis();

            List<ProxyConnector> newNormalConnectors = null;

            {
                // Queued entries in other states are left for update's own loop, which runs after
                // this method.
                Set<Map.Entry<String, ProxyConnector>> stateChangedConncetorEntrySet = stateChangedConnectors.entrySet();
                Iterator<Map.Entry<String, ProxyConnector>> stateChangedConncetorIterator = stateChangedConncetorEntrySet.iterator();

                while (stateChangedConncetorIterator.hasNext()) {
                    ++busy;
                    Map.Entry<String, ProxyConnector> connectorEntry = stateChangedConncetorIterator.next();
                    ProxyConnector connector = connectorEntry.getValue();
                    ConnectState connectState = connector.getConnectState();

                    if (connectState == ConnectState.DISCONNECTED) {
                        LOGGER.info("proxy recv a connector disconnected event, so close it, connector{}", connector);
                        stateChangedConncetorIterator.remove();

                        connector.close();

                        if (newNormalConnectors == null) {
                            newNormalConnectors = new ArrayList<ProxyConnector>(normalConnectors);
                        }

                        // Only a connector that was in the normal list gets a replacement through
                        // tryReconnect; a disconnected pending one is closed and left to the
                        // pending pass.
                        if (newNormalConnectors.remove(connector)) {
                            tryReconnect(connector);
                        }
                    } else if (connectState == ConnectState.NORMAL) {
                        LOGGER.info("proxy recv a connector normal event, connector={}", connector);
                        // Usually queued by onMessage after a successful metadata check; it moves
                        // from pending into the new normal list.
                        stateChangedConncetorIterator.remove();
                        pendingConnectors.remove(connector);

                        if (newNormalConnectors == null) {
                            newNormalConnectors = new ArrayList<ProxyConnector>(normalConnectors);
                        }

                        newNormalConnectors.add(connector);
                    }
                }
            }

            Iterator<ProxyConnector> connectorIterator;

            {
                // Iterates the working copy when one exists, otherwise the live list, from which
                // timed-out or stopped connectors are then removed in place.
                connectorIterator = newNormalConnectors == null ? normalConnectors.iterator() : newNormalConnectors.iterator();

                while (connectorIterator.hasNext()) {
                    ProxyConnector connector = connectorIterator.next();

                    busy += connector.update();

                    ConnectState connectState = connector.getConnectState();

                    // No data received for proxyIdleTimeout ms disconnects the connector and
                    // starts a replacement through tryReconnect; only an accepted DISCONNECTED
                    // transition removes and closes it.
                    if (currentTime - connector.getLastRecvTime() > BaseCfg.proxyIdleTimeout) {
                        LOGGER.error("connector is timeout, so disconnect it, last-recv-time={}, connector={}", connector.getLastRecvTime(), connector);

                        if (connector.setConnectState(ConnectState.DISCONNECTED)) {
                            connectorIterator.remove();
                            connector.close();
                            tryReconnect(connector);
                        }
                    } else if (connectState == ConnectState.STOPPING) {
                        // A STOPPING connector is closed only after its pending messages drain,
                        // and it is not reconnected.
                        if (!connector.hasPendingMessage()) {
                            LOGGER.info("connector is stopping and no pending msg, so disconnect it, connector=" + connector);

                            if (connector.setConnectState(ConnectState.DISCONNECTED)) {
                                connectorIterator.remove();
                                connector.close();
                            }
                        }
                    } else if (connectState != ConnectState.PREPARE_STOP) {
                        // PREPARE_STOP connectors get no heartbeat; a NORMAL one does once
                        // heartbeatIdleTime ms have passed without receiving anything and no
                        // messages are pending.
                        if (connectState == ConnectState.NORMAL &&
                                !connector.hasPendingMessage() &&
                                currentTime - connector.getLastRecvTime() >= BaseCfg.heartbeatIdleTime) {
                            sendHeartBeatReq(connector);
                        }
                    }
                }
            }

            // 处理连接未完成的情况. (连接超时,重连)
            {
                // These connectors are connecting, authorizing or waiting to reconnect, and stay
                // in the set across attempts until they become NORMAL or refreshAddresses drops
                // them.
                connectorIterator = pendingConnectors.iterator();

                while (connectorIterator.hasNext()) {
                    ProxyConnector connector = connectorIterator.next();

                    connector.update();

                    ConnectState state = connector.getConnectState();

                    // Disconnected or fresh connectors are reset and connected again only after
                    // getNextReconnectTime, which spaces out the retries.
                    if (state == ConnectState.DISCONNECTED || state == ConnectState.INIT) {
                        if (currentTime <= connector.getNextReconnectTime()) {
                            continue;
                        }

                        LOGGER.info("reconnect time reached, continue to connect, connector=" + connector);
                        connector.reset4Reconnect();
                        connector.setConnectState(ConnectState.CONNECTING);
                        getReactor().notifyConnect(connector);
                    }

                    // A connector pending longer than proxyHeartbeatTimeout, whatever its state,
                    // is disconnected and closed; later rounds then reconnect it through the
                    // branch above.
                    if (currentTime - connector.getPendingStartTime() > BaseCfg.proxyHeartbeatTimeout) {
                        if (state == ConnectState.CONNECTING) {
                            LOGGER.error("connect timeout, connector=" + connector);
                        } else if (state == ConnectState.AUTHORIZING) {
                            LOGGER.error("authorize timeout, connector=" + connector);
                        }

                        connector.setConnectState(ConnectState.DISCONNECTED);
                        connector.close();
                    }
                }
            }

            // processing old connections
            if (newNormalConnectors == null) {
                // Without a working copy, one is made at the first heartbeat timeout and later
                // timeouts are removed from it while the loop keeps walking the live list.
                for (ProxyConnector connector : normalConnectors) {
                    if (currentTime - connector.getLastRecvTime() > BaseCfg.proxyHeartbeatTimeout) {
                        LOGGER.error("connector heartbeat timeout, close it and reconnect it later, connector=" + connector);

                        if (newNormalConnectors == null) {
                            newNormalConnectors = new ArrayList<ProxyConnector>(normalConnectors);
                        }

                        newNormalConnectors.remove(connector);

                        pendingConnectors.add(connector);
                        connector.setConnectState(ConnectState.DISCONNECTED);
                        connector.close();

                        continue;
                    }

                    if (connector.hasPendingMessage()) {
                        ++busy;
                    }
                }
            } else {
                // Same heartbeat timeout on the working copy; timed-out connectors go back to
                // pending, disconnected, for the pending pass to reconnect.
                connectorIterator = newNormalConnectors.iterator();

                while (connectorIterator.hasNext()) {
                    ProxyConnector connector = connectorIterator.next();

                    if (currentTime - connector.getLastRecvTime() > BaseCfg.proxyHeartbeatTimeout) {
                        LOGGER.error("connector heartbeat timeout, close it and reconnect it later, connector=" + connector);

                        connectorIterator.remove();
                        pendingConnectors.add(connector);

                        connector.setConnectState(ConnectState.DISCONNECTED);
                        connector.close();

                        continue;
                    }

                    if (connector.hasPendingMessage()) {
                        ++busy;
                    }
                }
            }

            // Sorted by address before installing, so for the same set of addresses findConnector
            // maps equal hashes to the same proxy.
            if (newNormalConnectors != null) {
                Collections.sort(newNormalConnectors, PROXY_CONNECTOR_COMPARATOR);

                Map<String, ProxyConnector> newNormalConnectorMap = new HashMap<String, ProxyConnector>(newNormalConnectors.size());

                for (ProxyConnector normalConnector : newNormalConnectors) {
                    newNormalConnectorMap.put(normalConnector.getAddress(), normalConnector);
                }

                normalConnectors = newNormalConnectors;
                normalConnectorMap = newNormalConnectorMap;
            }

            if (normalConnectors.isEmpty()) {
                isAnyNormal = false;
                isAllNormal = false;
            } else {
                isAnyNormal = true;
                isAllNormal = normalConnectors.size() == addressesFromDir.size();
            }

        }

        return busy;
    }

    /**
     * Retires normal connectors whose addresses left the list, only as replacements connect. All
     * wait-listed connectors go to PREPARE_STOP when every listed address has a normal connector,
     * or when that count has reached the count from before the list change and is above zero; at a
     * 50% ratio or more, only those waiting at least 10000 ms go.
     */
    private void refreshWaitToStopConnectors() {
        synchronized (this) {
            if (this.waitToStopConnectors == null) {
                return;
            }

            if (this.waitToStopConnectors.isEmpty()) {
                waitToStopConnectors = null;
                return;
            }

            // Counts normal connectors whose address is in the current list, so connectors waiting
            // to stop are not counted.
            List<String> connectorAddresses = getAddresses();
            int normalConnectorCount = 0;

            for (ProxyConnector connector : normalConnectors) {
                for (String connectorAddress : connectorAddresses) {
                    if (connector.getAddress().equals(connectorAddress)) {
                        ++normalConnectorCount;
                        break;
                    }
                }
            }

            if (normalConnectorCount == connectorAddresses.size()) {
                LOGGER.info("All proxies are connected, remove all no longer needed proxies.");

                for (ProxyConnector connector : waitToStopConnectors) {
                    connector.setWaitingStopStartTime(null);

                    if (connector.getConnectState() == ConnectState.NORMAL) {
                        connector.setConnectState(ConnectState.PREPARE_STOP);
                    }
                }

                waitToStopConnectors = null;
            } else if (normalConnectorCount >= lastNormalConnectorCount && normalConnectorCount > 0) {
                // Example: lastNormalConnectorCount 3 and now 4 of 6 listed addresses normal;
                // connectivity has recovered, so every wait-listed connector is released.
                LOGGER.info("Most proxies are connected, remove all no longer needed proxies.");

                for (ProxyConnector connector : waitToStopConnectors) {
                    connector.setWaitingStopStartTime(null);

                    if (connector.getConnectState() == ConnectState.NORMAL) {
                        connector.setConnectState(ConnectState.PREPARE_STOP);
                    }
                }

                waitToStopConnectors = null;
            } else if (normalConnectorCount / Integer.valueOf(connectorAddresses.size()).doubleValue() >= 0.5) {
                LOGGER.info("Most proxies are connected, remove all proxies which wait long time to stop.");

                long currentTime = System.currentTimeMillis();

                Iterator<ProxyConnector> connectorIterator = waitToStopConnectors.iterator();
                while (connectorIterator.hasNext()) {
                    ProxyConnector connector = connectorIterator.next();

                    if (connector.getConnectState() == ConnectState.NORMAL) {
                        Long connectorWaitingStopStartTime = connector.getWaitingStopStartTime();

                        if (connectorWaitingStopStartTime == null) {
                            // This Exception must never occur.
                            throw new NullPointerException();
                        }

                        if (currentTime - connectorWaitingStopStartTime >= 10000L) {
                            connector.setWaitingStopStartTime(null);
                            connector.setConnectState(ConnectState.PREPARE_STOP);
                            connectorIterator.remove();
                        }
                    } else {
                        // A wait-listed connector that is no longer NORMAL is just dropped from
                        // the list, since it has stopped serving traffic.
                        connector.setWaitingStopStartTime(null);

                        connectorIterator.remove();
                    }
                }

                if (waitToStopConnectors.isEmpty()) {
                    waitToStopConnectors = null;
                }
            }
        }
    }

    /**
     * Replaces a dropped connector with a fresh one for the same address, if that address is still
     * listed; the old object is not reused, and the new one goes into pendingConnectors.
     */
    private void tryReconnect(ProxyConnector connector) {
        if (!getAddresses().contains(connector.getAddress())) {
            LOGGER.warn("connector is not in addresses, connector={}", connector);
            return;
        }

        long currentTime = System.currentTimeMillis();

        // A connection that lasted under 2000 ms is not redialled at once: the new connector is
        // only made pending, and the pending pass starts it if it is DISCONNECTED or INIT and
        // getNextReconnectTime has passed.
        if (currentTime - connector.getEstablishTime() < 2000) {
            LOGGER.info("connector is disconnected and last establist time in 2000ms, will reconnect after 2000ms, connector={}", connector);

            connector = new ProxyConnector(getReactor(), this, connector.getAddress());
            pendingConnectors.add(connector);
        } else {
            connector = new ProxyConnector(getReactor(), this, connector.getAddress());
            try {
                LOGGER.info("begin to reconnect url, address=" + connector.getAddress());

                connector.setConnectState(ConnectState.CONNECTING);
                pendingConnectors.add(connector);
                getReactor().notifyConnect(connector);
            }
            catch (TCaplusException e) {
                LOGGER.error("failed to reconnect url, address=" + connector.getAddress(), e);

            }
        }
    }

    /**
     * Closes pending and normal connectors under the lock without clearing the collections; queued
     * state changes are left as they are.
     */
    @Override
    public void shutdown() {
        synchronized (this) {
            for (Connector connector : pendingConnectors) {
                connector.close();
            }

            for (Connector connector : normalConnectors) {
                connector.close();
            }
        }
    }

    /**
     * Multi-line dump of the idle timeout, the byte totals from Router, and one table row per
     * normal and then per pending connector, with the connector sets read under the lock.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(String.format("\n[\nidleTimeout=%d(ms), sendSize=%s, recvSize=%s\n", BaseCfg.proxyIdleTimeout,
                TCaplusUtil.convertUnit(getSendBytes(), "B"), TCaplusUtil.convertUnit(getRecvBytes(), "B")));

        stringBuilder.append("connectors=[");
        stringBuilder.append("\n");
        String title = String.format("%-20s %-12s %-14s %-12s %-8s %-5s %-24s %-24s %-20s %-20s %-5s %-21s %-7s %-23s %-20s", "url", "state", "tx-rx-time",
                "tx-msg-queue", "wait-msg", "ops", "req-queue-metric", "req-proc-metric", "tx-metric", "rx-metric", "phase", "local", "connect", "establish-time",
                "send-recv-pkg-cnt");

        stringBuilder.append(title);
        stringBuilder.append("\n");

        synchronized (this) {
            for (ProxyConnector connector : normalConnectors) {
                stringBuilder.append(connector.toString4Tbl()).append(
                        "\n");
            }

            stringBuilder.append("]\n");

            stringBuilder.append("pendingConnectors=[\n");
            for (ProxyConnector connector : pendingConnectors) {
                stringBuilder.append(connector.toString4Tbl()).append(
                        "\n");

            }
        }

        stringBuilder.append("]\n]");

        return stringBuilder.toString();
    }

    /**
     * Case-insensitive address order, used each time a rebuilt normal list is installed, so a
     * proxy's position depends on the address set rather than on the order connectors came up.
     */
    private static final Comparator<ProxyConnector> PROXY_CONNECTOR_COMPARATOR = new Comparator<ProxyConnector>() {

        @Override
        public int compare(ProxyConnector connector1, ProxyConnector connector2) {

            return connector1.getAddress().compareToIgnoreCase(connector2.getAddress());

        }

    };

    private final int appId;
    private final int zoneId;
    private final MessageHandler messageHandler;
    private final RequestMetrics requestMetrics;
    private final AlarmCollector alarmCollector;

    // temporary data
    private final Map<String, ProxyConnector> stateChangedConnectors = new HashMap<String, ProxyConnector>();
    /**
     * Connectors not yet usable: connecting, authorizing, awaiting a metadata check, or
     * disconnected and awaiting reconnect. A hash set, so each connector object appears at most
     * once.
     */
    private final Set<ProxyConnector> pendingConnectors = new HashSet<ProxyConnector>();

    // stable data
    private volatile List<ProxyConnector> normalConnectors = new ArrayList<ProxyConnector>();
    /**
     * Address index of normalConnectors, rebuilt each time a new list is installed;
     * getRouteInformation and checkPrepareAddresses use it to test whether an address is normal.
     */
    private volatile Map<String, ProxyConnector> normalConnectorMap = new HashMap<String, ProxyConnector>();
    /**
     * Zero at start, so the first update round runs both availability checks.
     */
    private volatile long lastNormalProxiesAvailableCheckTimeForPolicy1 = 0;
    private volatile long lastNormalProxiesAvailableCheckTimeForPolicy2 = 0;
    /**
     * Recomputed at the end of every refreshConnectorsState; volatile so the status getters read
     * them without the lock.
     */
    private volatile boolean isAnyNormal = false;
    private volatile boolean isAllNormal = false;

    // lock data
    private Set<String> addressesFromDir;
    /**
     * Hand-off from onGetProxyAddressesResponse to update; non-null only between a directory reply
     * and the next update round.
     */
    private List<String> refreshAddresses;
    /**
     * Latest list applied by update and not yet promoted; prepareStartTime records when update set
     * it.
     */
    private List<String> prepareAddresses;
    private long prepareStartTime;
    /**
     * Set only by checkPrepareAddresses; while null, getRouteInformation returns null.
     */
    private List<String> currentAddresses;
    /**
     * Starts empty, so the AUTHORIZED step skips the metadata check until a directory reply
     * supplies table names.
     */
    private List<String> tableNames = new ArrayList<String>();
    private Integer connectErrorCode = null;

    /**
     * Normal connectors whose addresses left the list and that are waiting to stop; null when
     * there are none.
     */
    private List<ProxyConnector> waitToStopConnectors = null;

    /**
     * Size of normalConnectors just before update applied the latest address list;
     * refreshWaitToStopConnectors uses it as the recovery target.
     */
    private int lastNormalConnectorCount = 0;
}
