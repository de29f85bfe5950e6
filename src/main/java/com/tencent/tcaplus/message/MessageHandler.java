/*
 * Completes messages once a reply or a client-side error is ready. onMessage either hands a
 * message that has a Future to a HashThreadPool worker chosen by its route hash, or wakes a poller
 * waiting on the message's poll lock. handleMessage unpacks the receive buffer through
 * ProtocolSupport and reports success, timeout or failure to RequestMetrics. It then stores the
 * response on the message, updates the counters and cost metrics, and finally calls the Future's
 * onResponse, logging anything that call throws. Counters are AtomicLongs, while the paired queue
 * and process cost metrics are updated together under the handler's monitor. close stops the
 * worker pool.
 */
package com.tencent.tcaplus.message;

import com.tencent.tcaplus.client.Response;
import com.tencent.tcaplus.client.impl.ResponseLite;
import com.tencent.tcaplus.statistics.RequestMetrics;
import com.tencent.tcaplus.util.CostMetric;
import com.tencent.tcaplus.util.HashThreadPool;
import com.tencent.tcaplus.util.TCaplusUtil;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageHandler implements Closeable
{
    public MessageHandler(ProtocolSupport protocolSupport,
                          int handleThreadPoolSize,
                          RequestMetrics requestMetrics)
    {
		// Only protocolSupport is checked here.
		if (protocolSupport == null)
		{
			throw new IllegalArgumentException("Argument [protocolSupport] is null.");
		}

        this.protocolSupport = protocolSupport;
		// Tasks with the same hash value are passed to the pool with the same key.
		this.handleThreadPool = new HashThreadPool(handleThreadPoolSize);
        this.requestMetrics = requestMetrics;
        
        pollOk = new AtomicLong(0);
        pollFail = new AtomicLong(0);
        postOk = new AtomicLong(0);
        postFail = new AtomicLong(0);        
        postMultiOk = new AtomicLong(0);
        postMultiFail = new AtomicLong(0);
    }

    public String getThreadPoolInformation()
    {
    	return handleThreadPool.toString();
    }

    public AtomicLong getPollOk()
    {
        return pollOk;
    }

    public AtomicLong getPollFail()
    {
        return pollFail;
    }

    public AtomicLong getPostOk()
    {
        return postOk;
    }

    public AtomicLong getPostFail()
    {
        return postFail;
    }

    public AtomicLong getPostMultiOk()
    {
    	return postMultiOk;
    }
    
    public AtomicLong getPostMultiFail()
    {
    	return postMultiFail;
    }

    
    public CostMetric getCallbackMetric()
    {
    	return callbackMetric;
    }
    public CostMetric getRequestProcessMetric()
    {
    	return requestProcessMetric;
    }
    public CostMetric getRequestQueueMetric()
    {
    	return requestQueueMetric;
    }
    
    public void onMessage(Message message)
    {
    	LOGGER.trace("client onMessage, msg={}", message);
        // Only messages that have a Future reach the pool from this method.
        if (message.getFuture() != null)
        {
            // The route hash picks the pool worker. handleMessage runs there, not on the caller's
            // thread.
            // The pool needs a non-negative int, so the sign bit of the long hash is masked off.
            handleThreadPool.execute((int) (message.getRouteHash() & Integer.MAX_VALUE), new Task().setMessage(message));
        }
        else 
        {
            // On the poll path no worker runs. notify wakes one thread waiting on the same lock
            // object, and notify may only be called while holding that lock, which is why the
            // synchronized block is needed.
            synchronized (message.getPollLock())
            {
                message.getPollLock().notify();
            }
        }
    }

    public void handleMessage(final Message message)
    {
        Response response = unpackMessage(message);
        //add response information
        if (response.getResult() == 0)
        {
            // The latency passed here is receive time minus send time. A timeout result is
            // reported with no latency.
            requestMetrics.onResponseSuccess(response.getCmd(), message.getReceiveTime() - message.getSendTime(), message.getConnector());
        }
        else if (response.getResult() == -16659) // response timeout
        {
            requestMetrics.onResponseTimeout();
        }
        else 
        {
            long delay = message.getReceiveTime() - message.getSendTime();
            requestMetrics.onResponseFailure(response.getCmd(), message.getReceiveTime() - message.getSendTime(), message.getConnector(), response.getResult());
        }

        if (message.getFuture() == null)
        {
            LOGGER.trace("recv poll response, rsp={}", response);
            message.setRsp(response);
            updateMetric(message);
        }
        else
        {
            LOGGER.trace("recv post response, rsp={}", response);
            // A multi-part exchange is closed when its last part arrives, before the response is
            // stored and the callback runs. Single replies are not closed here.
            if (message.getMultiResponseFlag() != 0 && !response.hasMore())
            {
            	message.close();	
            }
            message.setRsp(response);
            updateMetric(message);
            // Callback time is measured with nanoTime, to match the ns unit of callbackMetric.
            // Throwables are caught so a failing callback only gets logged.
            try
            {
                long startTime = System.nanoTime();
                message.getFuture().onResponse(response);
                callbackMetric.metric(System.nanoTime() - startTime);
            }
            catch (Throwable e)
            {
                LOGGER.error("exception={}, msg={}, stack={}", e, message, TCaplusUtil.getStackTrace(e));
            }
        }
    }

    private Response unpackMessage(Message message)
    {
        // A client-side error means there is no reply to read, so buildResponse builds the result
        // from the message itself.
        if (message.getClientResult() != 0)
        {
            return message.buildResponse();
        }

        ResponseLite response;
        try
        {
            // The result is cast to ResponseLite so the request cmd can be attached to it.
            response = (ResponseLite)protocolSupport.unpackResponse(message.getRecvBuffer());
            response.setReqCmd(message.getCmd());
        }
        catch (Throwable e)
        {
            LOGGER.error("exception={}, msg={}, stack={}", e, message, TCaplusUtil.getStackTrace(e));
            response = (ResponseLite)message.buildResponse();
            // Callers see result -2579 with a fixed detail text whenever unpacking throws.
            response.setResult(-2579);
            response.setErrDetail("unpack response failed");
            return response;
        }
        finally
        {
            // The receive buffer is released whether unpacking succeeded or threw, so nothing may
            // read it after this method.
            message.releaseRecvBuf();
        }

        // Server-side failures get their detail text from TCaplusUtil.err2Str.
        if (response.getResult() != 0)
        {
            // request failed
            response.setErrDetail(TCaplusUtil.err2Str(response.getResult()));
        }

        return response;
    }

    /**
     * Counts each message in one of three pairs: poll, single post or multi-part post, chosen by
     * the Future and the multi-response flag. Success is judged by getClientResult, so a server
     * error with client result 0 still counts as ok. getRsp must already be set, which
     * handleMessage does just before calling this.
     */
    private void updateMetric(Message message)
    {
        // 轮询请求数据
        if (message.getFuture() == null)
        {
            if (message.getClientResult() == 0)
            {
                pollOk.getAndIncrement();
            }
            else
            {
                pollFail.getAndIncrement();
            }
        }
        // 请求回调
        else
        {
        	if(message.getMultiResponseFlag() == 0)
            {
        		if (message.getClientResult() == 0)
                {
                    postOk.getAndIncrement();
                }
                else
                {
                    postFail.getAndIncrement();
                }
            }
        	else
        	{
        		if (message.getClientResult() == 0)
                {
        			postMultiOk.getAndIncrement();
                }
                else
                {
                	postMultiFail.getAndIncrement();
                }
        	}
        }

        // Costs are recorded once per request, on the final part of a multi-part reply. Queue time
        // is send minus creation, and process time is receive minus send.
        if (message.getClientResult() == 0
        && (message.getMultiResponseFlag() == 0 || !message.getRsp().hasMore())) // 总之需要保证能统计到cost
        {
        	synchronized(this)
            {
                requestQueueMetric.metric(message.getSendTime() - message.getCreatTime());
	            requestProcessMetric.metric(message.getReceiveTime() - message.getSendTime());
            }
        }
        
        // The connector's request count also rises once per request. Its error count rises only
        // for these three result codes, one of which (-16659) handleMessage reports as a timeout.
        if ((message.getMultiResponseFlag() == 0 || !message.getRsp().hasMore()) && message.getConnector() != null)
        {
            message.getConnector().increaseRequestCount();
            switch (message.getRsp().getResult())
            {
                case -16659:
                case -5393:
                case -3089:
                    message.getConnector().increaseErrorCount(message.getRsp().getResult());
                    break;
                default:
                    break;
            }
        }
        
  
    }


    @Override
    public void close()
    {
    	handleThreadPool.stop();
    }

    /**
     * Carries one message to a pool worker. setMessage returns the task itself so it can be built
     * and submitted in one expression.
     */
    private class Task implements Runnable
    {
        @Override
        public void run()
        {
            handleMessage(message);
        }

        Task setMessage(Message message)
        {
            this.message = message;
            return this;
        }

        Message message;
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(MessageHandler.class);

    private final ProtocolSupport protocolSupport;
    private final HashThreadPool  handleThreadPool;
    private final RequestMetrics requestMetrics;

    private final AtomicLong pollOk;
    private final AtomicLong pollFail;

    private final AtomicLong postOk;
    private final AtomicLong postFail;
    
    private final AtomicLong postMultiOk;
    private final AtomicLong postMultiFail;
    
    private final CostMetric callbackMetric = new CostMetric("ns");
    private final CostMetric requestProcessMetric = new CostMetric();
    private final CostMetric requestQueueMetric = new CostMetric();
}
