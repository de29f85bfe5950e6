/*
 * Runs a request client whose own thread drains a queue of packed messages and sends them through
 * a proxy router, while a dir router supplies proxy addresses. create and init build the protocol
 * support, metrics, message handler, reactor and both routers, then connect to dir and proxies
 * within one timeout before the thread starts. Callers take a request from acquireRequest and pass
 * it to poll, which blocks until the response arrives, or to post, which returns at once and
 * completes a future. addMsg puts work on the shared queue and wakes the thread. shutdown sets the
 * stop flag and waits on a latch that the thread releases after the queue drains.
 */
package com.tencent.tcaplus.client.impl;

import com.tencent.tcaplus.alarm.AlarmCollector;
import com.tencent.tcaplus.client.Client;
import com.tencent.tcaplus.client.Future;
import com.tencent.tcaplus.client.GenericTableTraverser;
import com.tencent.tcaplus.client.ListTableTraverser;
import com.tencent.tcaplus.client.Request;
import com.tencent.tcaplus.client.Response;
import com.tencent.tcaplus.common.BaseCfg;
import com.tencent.tcaplus.common.SpeedController;
import com.tencent.tcaplus.message.Message;
import com.tencent.tcaplus.message.MessageBuffer;
import com.tencent.tcaplus.message.MessageHandler;
import com.tencent.tcaplus.message.ProtocolSupport;
import com.tencent.tcaplus.message.impl.MessageImpl;
import com.tencent.tcaplus.message.impl.ProtocolSupportImpl;
import com.tencent.tcaplus.net.AddressResolver;
import com.tencent.tcaplus.net.Reactor;
import com.tencent.tcaplus.net.impl.DirRouter;
import com.tencent.tcaplus.net.impl.ReactorImpl;
import com.tencent.tcaplus.net.impl.ProxyRouter;
import com.tencent.tcaplus.statistics.RequestMetrics;
import com.tencent.tcaplus.util.TCaplusException;
import com.tencent.tcaplus.util.TCaplusUtil;
import com.tencent.tdr.tcapdir_protocol_cs.ResGetTablesAndAccess;
import com.tencent.tdr.tsf4g.TdrException;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The client is itself the worker thread: start() is called inside init, and run() is the send
 * loop.
 */
public class ClientImpl extends Thread implements Client {

    /**
     * Returns only a fully connected client; init throws if any setup step fails, and no
     * half-built client is returned.
     */
    public static Client create(int appId, int zoneId, String signature, List<String> dirAddresses,
                                int queueSize, int waitTimeout) {
        ClientImpl client = new ClientImpl();
        client.init(appId, zoneId, signature, dirAddresses, queueSize, waitTimeout);
        return client;
    }

    private ClientImpl() {
    }

    /**
     * Order matters: the reactor is started before the routers that use it, and routers exist
     * before connect() drives them. TCaplusException must be unchecked, because create calls this
     * without declaring it, so the RuntimeException catch below also covers connect failures.
     */
    public void init(int appId, int zoneId, String signature, List<String> dirAddresses,
                     int queueSize, int waitTimeout) throws TCaplusException {
        checkAddresses(dirAddresses);
        LOGGER.info(String.format("\njava version %s\n%s\n%s\n", System.getProperty("java.specification.version"),
                System.getProperty("java.vm.name"),
                System.getProperty("java.specification.vendor")));
        LOGGER.info(String.format("init client, appId=%d, zoneId=%d, addresses=%s",
                appId, zoneId, dirAddresses));

        this.appId = appId;
        this.zoneId = zoneId;
        this.protocolSupport = new ProtocolSupportImpl(appId, zoneId, signature, version);
        this.requestMetrics = new RequestMetrics(zoneId);
        this.alarmCollector = new AlarmCollector();
        this.messageHandler = new MessageHandler(protocolSupport, queueSize, requestMetrics);

        this.reactor = new ReactorImpl();
        reactor.start();

        try {
            this.proxyConnectErrorCode = new AtomicInteger(0);
            this.proxyRouter =
                    new ProxyRouter(appId, zoneId, reactor, protocolSupport, messageHandler, requestMetrics,
                            alarmCollector);
            this.dirRouter = new DirRouter(reactor, protocolSupport, dirAddresses,
                    Collections.singletonList(new DirRouter.EventListener() {
                        @Override
                        public void onReceive(ResGetTablesAndAccess response) {
                            // Only a zero Result is passed on as proxy addresses; any other value
                            // is stored so that connectProxies stops retrying and throws it.
                            if (response.Result == 0) {
                                proxyRouter.onGetProxyAddressesResponse(response);
                            } else {
                                proxyConnectErrorCode.set(response.Result);
                            }
                        }

                        @Override
                        public String onCollectRouteInformation() {
                            return proxyRouter.getRouteInformation();
                        }
                    }), requestMetrics, alarmCollector);

            LOGGER.info("creating client, " + this);
            // The first periodic info log from tick() is scheduled one clientInfoPeriod from now;
            // it is reset again after a successful connect.
            this.clientPrintTime = System.currentTimeMillis() + BaseCfg.clientInfoPeriod;
            this.setName("Tcaplus.Client");

            this.connect(waitTimeout);
            this.start();
            LOGGER.info("create client successfully, " + this);
            this.clientPrintTime = System.currentTimeMillis() + BaseCfg.clientInfoPeriod;
        } catch (RuntimeException e) {
            try {
                // run() never began, so nothing else will count the latch down; without this,
                // shutdown() would block forever in await().
                shutDown.countDown();
                shutdown();
            } catch (Throwable e1) {
                LOGGER.error(e1.getMessage(), e1);
            }
            throw e;
        }
    }

    /**
     * A non-positive timeout becomes 10000 ms, and time spent on the dir connect is deducted from
     * the proxy budget. Example: waitTimeout 0 becomes 10000; if the dir connect takes 2500 ms,
     * proxies get 7500 ms. If the dir connect uses the whole budget, the proxy loop is skipped and
     * only the final checks run.
     */
    private void connect(int waitTimeout) {
        if (waitTimeout <= 0) {
            waitTimeout = 10000;
        }
        long startTime = System.currentTimeMillis();
        this.dirRouter.connect(waitTimeout);
        waitTimeout -= (int) (System.currentTimeMillis() - startTime);
        connectProxies(waitTimeout, BaseCfg.proxyConnectAll);
    }

    /**
     * Roughly every 1 ms this pumps both routers until enough proxies are normal: "most" when
     * connectAll is set, "any" otherwise. After the timeout, connectAll still accepts "least
     * normal" with a warning. Failure throws the router's recorded error code, or -18195 when none
     * was recorded.
     */
    private void connectProxies(int timeout, boolean connectAll) throws TCaplusException {
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < timeout) {
            // A non-zero dir result, stored by the listener in init, ends the wait at once instead
            // of at the timeout.
            if (proxyConnectErrorCode.get() != 0) {
                throw new TCaplusException(proxyConnectErrorCode.get());
            }
            this.dirRouter.update();
            this.proxyRouter.update();
            if (connectAll) {
                if (proxyRouter.isMostNormal()) {
                    LOGGER.info("Has connect the most proxies, connect success. " + "Normal connector count: "
                            + proxyRouter.getNormalConnectorCount());
                    return;
                }
            } else {
                if (proxyRouter.isAnyNormal()) {
                    return;
                }
            }
            TCaplusUtil.sleep(1);
        }
        if (connectAll) {
            if (proxyRouter.isLeastNormal()) {
                LOGGER.warn("Fail to connect the most proxies, " + "normal connector count: "
                        + proxyRouter.getNormalConnectorCount());
                return;
            }
            Integer code = proxyRouter.getConnectErrorCode();
            String msg = "Fail to initialize all proxy connections, proxy addresses is " +
                    proxyRouter.getAddresses() + ".";
            if (code == null) {
                throw new TCaplusException(-18195, msg);
            } else {
                throw new TCaplusException(code.intValue(), msg);
            }
        } else {
            Integer code = proxyRouter.getConnectErrorCode();
            String msg = "Fail to initialize any proxy connections, proxy addresses is " +
                    proxyRouter.getAddresses() + ".";
            if (code == null) {
                throw new TCaplusException(-18195, msg);
            } else {
                throw new TCaplusException(code.intValue(), msg);
            }
        }
    }

    /**
     * Each pass sends queued messages, refreshes the routers through tick(), and sleeps up to 1 ms
     * when idle. The loop exits only once stop is set and the queue is empty, then closes the
     * routers and releases the shutdown latch.
     */
    @Override
    public void run() {
        long next;

        long t1 = System.currentTimeMillis();
        lastUpdateTime = t1;
        // keep draining queued messages after a stop request before shutting the routers down
        while (stop == false || msgQueue.isEmpty() == false) {
            t1 = System.currentTimeMillis();
            // Warns when more than 100 ms passed since the previous pass, which means a send
            // batch, router update or wait overran.
            long cost = t1 - lastUpdateTime;
            if (cost > 100) {
                LOGGER.warn("Client last update {}(ms) ago", cost);
            }
            lastUpdateTime = t1;

            // Because of the pre-decrement, cnt = 100 allows at most 99 messages per pass, so
            // router updates still run while the queue is busy.
            int cnt = 100;
            int ret = 0;
            try {
                while (--cnt > 0) {
                    Message msg = msgQueue.poll();
                    if (msg == null) {
                        break;
                    }
                    // A routing failure marks the message with the error, frees its send buffer
                    // and hands it to the message handler as a failed result. The batch then stops
                    // so the dir router can be refreshed below.
                    ret = proxyRouter.sendMsg(msg);
                    if (ret == 0) {
                        requestMetrics.onRequestSuccess();
                        continue;
                    } else {
                        LOGGER.error(String.format("failed to route msg, ret=%d, msg=%s", ret, msg));
                        msg.setClientError(ret, "failed to route msg");
                        msg.releaseSendBuf();
                        requestMetrics.onRequestFailure(ret);
                        messageHandler.onMessage(msg);
                        break;
                    }
                }

                // ret is reset to 0 each pass and left non-zero only when the last send failed, so
                // the extra dir update happens only after a routing failure.
                if (ret != 0) {
                    this.dirRouter.update();
                }
                this.proxyRouter.update();
                this.tick();

                // wait(1) releases this monitor while idle; addMsg's notify() can end the wait
                // early, and the 1 ms limit bounds the delay if a notify is missed.
                if (msgQueue.isEmpty()) {
                    synchronized (this) {
                        next = 1;
                        wait(next);
                    }
                }
            } catch (Throwable e) {
                // Catching Throwable keeps the single send thread alive, because an escaping
                // exception would end it and stall every queued request.
                LOGGER.error(TCaplusUtil.getStackTrace(e));
            }
        }

        this.proxyRouter.shutdown();
        this.dirRouter.shutdown();
        shutDown.countDown();
    }

    @Override
    public Request acquireRequest() {
        RequestLite req = new RequestLite();
        req.setAppId(this.appId);
        req.setZoneId(this.zoneId);
        return req;
    }

    @Override
    public Response poll(Request request) throws TCaplusException {
        LOGGER.trace("send poll request, req={}", request);
        prepare(request);

        if (request.getMultiResponseFlag() != 0) {
            throw new TCaplusException(String.format("poll not support multi response, req=%s", request));
        }

        Message msg;
        try {
            msg = packMsg(request);
        } catch (TdrException ex) {
            requestMetrics.onRequestFailure(-2323);
            LOGGER.error("exception={}, req={}, stack={}",
                    ex, request, TCaplusUtil.getStackTrace(ex));
            throw new TCaplusException(ex);
        }

        this.pollTotal.getAndIncrement();

        // The message is queued while this thread holds its poll lock, so any code that needs that
        // lock to signal the message cannot do so until this thread is already waiting.
        synchronized (msg.getPollLock()) {
            this.addMsg(msg);
            try {
                msg.getPollLock().wait();
            } catch (InterruptedException ex) {
                // An interrupted wait counts as a poll failure, and the message is reported in the
                // exception text.
                this.messageHandler.getPollFail().getAndIncrement();
                throw new TCaplusException(msg.toString(), ex);
            }
        }
        // The response is processed on the caller's thread after the wake-up, and only then is
        // msg.getRsp() read.
        messageHandler.handleMessage(msg);
        return msg.getRsp();
    }

    /**
     * Copies the route hash, multi-response flag and result limit from the request, then
     * serializes it into a send buffer from protocolSupport. Any serialization error surfaces as
     * TdrException to the caller.
     */
    private Message packMsg(Request request) throws TdrException {
        Message msg = new MessageImpl(this.protocolSupport);

        RequestLite reqImpl = (RequestLite) request;
        msg.setRouteHash(reqImpl.routeHash());
        msg.setMultiResponseFlag(request.getMultiResponseFlag());
        msg.setResultLimit(reqImpl.limit);
        msg.setGetRawMeta(true);

        MessageBuffer msgBuf = this.protocolSupport.packRequest(request);
        msg.setSendBuffer(msgBuf);

        return msg;
    }

    @Override
    public void post(Request request, Future future) throws TCaplusException {
        LOGGER.trace("send post request, req={}", request);

        // The rate limit is skipped only for threads named exactly "Tcaplus.HashThreadPool"; every
        // other caller passes through the speed controller, even before the null-future check.
        if (!Thread.currentThread().getName().equals("Tcaplus.HashThreadPool")) {
            speedController.acquire();
        }
        prepare(request);

        if (future == null) {
            throw new TCaplusException("parameter future is null");
        }

        Message msg;
        try {
            msg = packMsg(request);
        } catch (TdrException ex) {
            requestMetrics.onRequestFailure(-2323);
            LOGGER.error("exception={}, req={}, stack={}",
                    ex, request, TCaplusUtil.getStackTrace(ex));
            throw new TCaplusException(ex);
        }
        msg.setFuture(future);

        // Single- and multi-response posts are totalled separately to match the separate ok/fail
        // counters in toString.
        if (request.getMultiResponseFlag() == 0) {
            this.postTotal.getAndIncrement();
        } else {
            this.postMultiTotal.getAndIncrement();
        }
        this.addMsg(msg);
    }

    /**
     * Blocks until run() has drained the queue and closed the routers, or until init's failure
     * path has released the latch. Only then are the message handler and reactor closed, so
     * nothing in flight still uses them.
     */
    public void shutdown() {
        LOGGER.info("client stopping! " + this);
        stop = true;
        try {
            shutDown.await();
        } catch (InterruptedException e) {
            LOGGER.error(TCaplusUtil.getStackTrace(e));
        }
        LOGGER.info("client stopped!");

        this.messageHandler.close();
        this.reactor.shutdown();
    }

    /**
     * notify() is sent only when this add made the queue length 1, that is when it was empty and
     * the worker may be waiting. With concurrent adds the count can skip 1, and the worker's 1 ms
     * timed wait bounds the delay.
     */
    void addMsg(Message msg) {
        msgQueue.add(msg);
        if (msgQueue.size() == 1) {
            synchronized (this) {
                notify();
            }
        }
    }

    /**
     * Deadlines are compared as t1 - deadline >= 0. Both router deadlines start at 0, so the first
     * call updates both, and after that each runs at most every 10 ms. Example: at t1 = 1000 with
     * dirUpdateTime 995, the dir router updates and the next is due at 1010.
     */
    void tick() {
        long t1 = System.currentTimeMillis();

        if (t1 - dirUpdateTime >= 0) {
            this.dirUpdateTime = t1 + 10;
            this.dirRouter.update();
        }

        if (t1 - proxyUpdateTime >= 0) {
            this.proxyUpdateTime = t1 + 10;
            this.proxyRouter.update();
        }

        if (t1 - clientPrintTime >= 0) {
            this.clientPrintTime = t1 + BaseCfg.clientInfoPeriod;
            LOGGER.info(toString());
        }
    }

    /**
     * Sums the byte lengths of every key and value across all records. Example: three records with
     * 4,000,000-byte values total 12,000,000, which exceeds the 10,000,000 limit and throws
     * -14099.
     */
    private void prepare(Request request) {
        RequestLite reqImpl = (RequestLite) request;
        int totalLen = 0;
        for (RecordLite record : reqImpl.getRecords()) {
            for (byte[] key : record.getKeyMap().values()) {
                totalLen += key.length;
            }
            for (byte[] value : record.getValueMap().values()) {
                totalLen += value.length;
            }
        }

        if (totalLen > 10000 * 1000) {
            throw new TCaplusException(-14099);
        }

        // wait up to about a second for a usable proxy connection
        int c = 1000;
        while (c-- > 0) {
            if (proxyRouter.isAnyNormal()) {
                return;
            }
            TCaplusUtil.sleep(1);
        }

        throw new TCaplusException(-13843);
    }

    /**
     * Each entry must be non-null, start with a "tcp" protocol head in any letter case, carry a
     * host that resolves to at least one address (otherwise -16915), and have a port that parses.
     * An empty list is rejected before any entry is checked.
     */
    private static void checkAddresses(List<String> address) throws TCaplusException {
        if (address.isEmpty()) {
            throw new TCaplusException("No dir address specified.");
        }

        for (int i = 0; i < address.size(); ++i) {
            String addr = address.get(i);
            if (addr == null) {
                throw new TCaplusException("The element in dir server address list is null. " + "index: " + i);
            }

            String protocol = AddressResolver.getProtocol(addr);
            if (protocol == null || protocol.equalsIgnoreCase("tcp") == false) {
                throw new TCaplusException("Fail to get protocol head from dir " + "server address [" + addr +
                        "], or protocol head is not \"tcp\".");
            }

            String host = AddressResolver.getHost(addr);
            if (host == null) {
                throw new TCaplusException("Fail to get host from dir server address [" +
                        addr + "].");
            }
            try {
                List<String> hostList = AddressResolver.resolveHost(host);
                if (hostList == null || hostList.isEmpty()) {
                    throw new TCaplusException(-16915, "Unknown host " + addr + ".");
                }
            } catch (UnknownHostException ex) {
                throw new TCaplusException(-16915, ex);
            }

            try {
                AddressResolver.getPort(addr);
            } catch (NumberFormatException ex) {
                throw new TCaplusException("Fail to get port from dir server " +
                        "address [" + addr + "].");
            }
        }
    }

    @Override
    public GenericTableTraverser getGenericTableTraverser(String tableName) {
        return new GenericTableTraverserImpl(this, tableName);
    }

    @Override
    public GenericTableTraverser getGenericTableTraverser() {
        return new GenericTableTraverserImpl(this);
    }

    @Override
    public ListTableTraverser getListTableTraverser(String tableName) {
        return new ListTableTraverserImpl(this, tableName);
    }

    @Override
    public ListTableTraverser getListTableTraverser() {
        return new ListTableTraverserImpl(this);
    }

    @Override
    public String getVersion() {
        return version;
    }

    /**
     * Shuts this client down and then calls the static BaseCfg.reset(), which acts on class-level
     * configuration, not on this instance.
     */
    public static void destroy(Client client) {
        ((ClientImpl) client).shutdown();
        BaseCfg.reset();
    }

    @Override
    public String toString() {
        return String.format("client info:\n" +
                        "                      app-id | %d\n" +
                        "                     zone-id | %d\n" +
                        "               dir-addresses | %s\n" +
                        "             req-proc-metric | %s\n" +
                        "            req-queue-metric | %s\n" +
                        "          future-proc-metric | %s\n" +
                        "            speed-controller | %s\n" +
                        "        send-msg-buffer-pool | %s\n" +
                        "       send-byte-buffer-pool | %s\n" +
                        "        recv-msg-buffer-pool | %s\n" +
                        "       recv-byte-buffer-pool | %s\n" +
                        "       poll(total, ok, fail) | (%s, %s, %s)\n" +
                        "       post(total, ok, fail) | (%s, %s, %s)\n" +
                        " post-multi(total, ok, fail) | (%s, %s, %s)\n" +
                        "           async-thread-pool | %s\n" +
                        "                  dir-router | %s\n" +
                        "                proxy-router | %s\n",
                this.appId, this.zoneId, dirRouter.getAddresses(),
                messageHandler.getRequestProcessMetric(),
                messageHandler.getRequestQueueMetric(),
                messageHandler.getCallbackMetric(),
                speedController,
                protocolSupport.getSendPool(),
                protocolSupport.getSendPool().getByteBufferPool(),
                protocolSupport.getRecvPool(),
                protocolSupport.getRecvPool().getByteBufferPool(),
                this.pollTotal, messageHandler.getPollOk(), messageHandler.getPollFail(),
                this.postTotal, messageHandler.getPostOk(), messageHandler.getPostFail(),
                this.postMultiTotal, messageHandler.getPostMultiOk(), messageHandler.getPostMultiFail(),
                messageHandler.getThreadPoolInformation(),
                dirRouter,
                proxyRouter);
    }

    /**
     * Volatile because callers set it in shutdown() while the worker thread reads it in its loop
     * condition.
     */
    private volatile boolean stop = false;
    /**
     * Counted down exactly once, either at the end of run() or in init's failure path before
     * shutdown().
     */
    private final CountDownLatch shutDown = new CountDownLatch(1);
    private int appId;
    private int zoneId;

    private DirRouter dirRouter;
    private ProxyRouter proxyRouter;
    /**
     * Written by the dir listener when a response carries a non-zero Result, and read by
     * connectProxies.
     */
    private AtomicInteger proxyConnectErrorCode;

    private Reactor reactor;

    private ProtocolSupport protocolSupport;
    private MessageHandler messageHandler;

    private RequestMetrics requestMetrics;
    private AlarmCollector alarmCollector;

    /**
     * Unbounded hand-off from caller threads in poll and post to the single worker that drains it
     * in run().
     */
    private final LinkedBlockingDeque<Message> msgQueue = new LinkedBlockingDeque<Message>();
    SpeedController speedController = new SpeedController("req-speed-ctrl", BaseCfg.queryThreshold);

    /**
     * Next due times for tick() router updates; they start at 0, so the first tick updates both
     * routers.
     */
    long dirUpdateTime;
    long proxyUpdateTime;

    long clientPrintTime;
    /**
     * Time of the worker's previous pass, used only to detect passes more than 100 ms apart.
     */
    long lastUpdateTime;

    public static String version;

    /**
     * Only request totals are kept here; the matching ok and fail counts come from messageHandler.
     */
    AtomicLong pollTotal = new AtomicLong(0);
    AtomicLong postTotal = new AtomicLong(0);
    AtomicLong postMultiTotal = new AtomicLong(0);

    protected static final Logger LOGGER = LoggerFactory.getLogger(ClientImpl.class);

    static {
        // Reads "version" from application.properties on the classpath and uses an empty string
        // when the key is absent. If load throws IOException, the stack trace is printed and the
        // version stays null.
        Properties p = new Properties();
        try {
            p.load(ClientImpl.class.getClassLoader().getResourceAsStream("application.properties"));
            version = p.getProperty("version");
            if (version == null) {
                version = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
