/*
 * Tracks the requests sent over one proxy connection, matches responses back to them, and times
 * out or fails the ones that get no answer. Each waiting message is stored twice:
 * messageSendTimeMap maps its sequence number to its send time, and messageMap holds the message
 * under that (seq, time) pair, sorted by time and then seq. This lets update() sweep the oldest
 * entries first, and lets onRecvMessageBuffer() rebuild a key from a sequence number alone. Every
 * finished, timed-out or failed message goes to the router. Two Statistic counters feed
 * checkAvailableForPolicy1/2, which set the inherited healthy flag that getNextReconnectTime()
 * reads.
 */
package com.tencent.tcaplus.net.impl;

import com.tencent.tcaplus.common.BaseCfg;
import com.tencent.tcaplus.message.Message;
import com.tencent.tcaplus.message.MessageBuffer;
import com.tencent.tcaplus.message.MessageKey;
import com.tencent.tcaplus.message.impl.MessageImpl;
import com.tencent.tcaplus.net.Connector;
import com.tencent.tcaplus.net.Reactor;
import com.tencent.tcaplus.net.Router;

import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 连server的模块 \n
 * 具有出错重连机制 \n
 * 
 */
public class ProxyConnector extends Connector {

    ProxyConnector(Reactor reactor, Router router, String address) {
        super(reactor, router, address);
        // MESSAGE_KEY_COMPARATOR puts the oldest send time first, which lets update() stop at the
        // first entry that has not yet timed out.
        this.messageMap = new ConcurrentSkipListMap<MessageKey, Message>(MESSAGE_KEY_COMPARATOR);
        this.messageSendTimeMap = new ConcurrentHashMap<Integer, Long>();
    }
    
    /**
     * The wait counts from the disconnect time, or from pendingStartTime if that is 0. An
     * unhealthy connector waits proxyAvailableRecheckInterval times the abnormal count capped at
     * 3; with an interval of 1000 and five abnormal rounds it waits 3000 ms. A healthy one waits a
     * fixed 3000 ms.
     */
    long getNextReconnectTime() {
        long checkTime = getDisconnectTime();
        if (checkTime == 0) {
            checkTime = getPendingStartTime();
        }
        if (!isHealth()) {
            return checkTime + BaseCfg.proxyAvailableRecheckInterval * Math.min(continualAbnormalTimes.get(), 3);
        } else {
            return checkTime + 3000;
        }
    }
    
    @Override
    protected int getWaitingMessageCount() {
        // Counts only messages waiting for a response, not those still in sendMessageQueue.
        return messageMap.size();
    }

	long getPendingStartTime() {
	    return pendingStartTime;
	}

    Long getWaitingStopStartTime() {
        return waitingStopStartTime;
    }

    /**
     * The value is null until set, and this class only stores and returns it.
     */
    void setWaitingStopStartTime(Long time) {
        waitingStopStartTime = time;
    }

	@Override
	public int update() {
		// Because messageMap is ordered by send time, the loop breaks at the first entry younger
		// than msgTimeout. It expires at most 100 entries per call and returns that count.
		int busy = 0;
		long now = System.currentTimeMillis();
		for (Map.Entry<MessageKey, Message> entry : messageMap.entrySet()) {
			if (now - entry.getKey().getTime() < BaseCfg.msgTimeout) {
				break;
			}

			// remove() returns null if a response or close took the entry first; the count still
			// advances.
			Message msg = messageMap.remove(entry.getKey());
			if (msg != null) {
			    LOGGER.error("waiting response timeout, msg={}", msg);
			    // Dropping the send-time entry as well means a late response finds no key, so it
			    // is logged as a timeout buffer and its buffer goes back to the pool.
			    messageSendTimeMap.remove(msg.getSeq());
			    msg.setClientError(-16659, "rsp timeout");
			    this.router.onMessage(msg);
			}

			busy++;
			if (busy >= 100) {
				break;
			}
		}

		return busy;
	}

	@Override
    protected void onRecvMessageBuffer(MessageBuffer messageBuffer) {
        LOGGER.trace("received a msgBuf, msgBuf{}", messageBuffer);
        
        Message msg = null;
        // Buffers with this magic and command are not matched to any pending request; a new
        // message is built for them, and neither map is touched.
        if (messageBuffer.getMagic() == 30019 && messageBuffer.getCmd() == 0x43) {
            msg = new MessageImpl(this.router.getProtocolSupport());
        } else {
            int seq = messageBuffer.getSeq();
            // The send time is needed to rebuild the messageMap key, because the comparator orders
            // by time before seq.
            Long startTime = messageSendTimeMap.remove(seq);
            if (startTime != null) {
                MessageKey key = new MessageKey(seq, startTime);
                msg = messageMap.remove(key);
                if (msg != null) {
                    long now = System.currentTimeMillis();
                    msg.setReceiveTime(now);
                    // A multi-response request is put back under the receive time, so it stays
                    // pending and its timeout restarts from this response. The router gets a
                    // clone, and the stored message is kept for later responses.
                    if (msg.getMultiResponseFlag() != 0) {
                        key.setTime(now);
                        messageSendTimeMap.put(seq, now);
                        messageMap.put(key, msg);
                        msg = msg.clone();
                        
                    } else {
                        // Only single-response requests feed requestProcessMetric, measured from
                        // their send time.
                        requestProcessMetric.metric(now - msg.getSendTime());
                    }
                }
            }
        }

        if (msg != null) {
            msg.setRecvBuffer(messageBuffer);
            msg.setConnector(this);
            LOGGER.trace("received msg, msg{}", msg);
            
            this.router.addRecvSize(msg.getRecvSize());
            
            this.router.onMessage(msg);
        } else {
            if (messageBuffer.getMagic() == -27275 && messageBuffer.getCmd() == 0x6b) {
                //dirserver广播消息的msgBuf，忽略
                LOGGER.warn("maybe receive a broadcast from dirserver, will ignore it, msgBuf={}, connector={}", messageBuffer, this);
            } else {
                LOGGER.error("recv a timeout msgBuf, msgBuf={}, connector={}", messageBuffer, this);
            }
            
            // No message owns an unmatched buffer, so it goes straight back to the receive pool.
            this.router.getProtocolSupport().getRecvPool().offer(messageBuffer);
        }
    }

    @Override
	public void onCloseMessage(int seq) {
		// Removes a pending message without notifying the router; an unknown seq does nothing.
		Long sendTime = messageSendTimeMap.remove(seq);
		if (sendTime != null) {
			messageMap.remove(new MessageKey(seq, sendTime.longValue()));
		}
	}
	
	@Override
	protected boolean canSendMessage() {
	    return true;
	}
	
	boolean hasPendingMessage() {
	    // True while any response is awaited or any message is still queued to send.
	    return !messageSendTimeMap.isEmpty() || !sendMessageQueue.isEmpty();
	}

	@Override
	protected void putMessageToCache(Message msg) {
		// Both maps get the same send time so the key can be rebuilt from the seq later. A second
		// message with the same seq replaces the send time stored for the first.
		int seq = msg.getSeq();
		messageSendTimeMap.put(seq, msg.getSendTime());
		messageMap.put(new MessageKey(seq, msg.getSendTime()), msg);
	}

	@Override
	protected void clearMessageCache() {
		// Each waiting message fails with a client error and is passed to the router; afterwards
		// both maps are emptied.
		for (MessageKey key : messageMap.keySet()) {
			Message msg = messageMap.remove(key);
			if (msg != null) {
			    msg.setClientError(-16403, "connector is abnormal");
			    this.router.onMessage(msg);
			}
		}

		messageMap.clear();
		messageSendTimeMap.clear();
	}

  public boolean checkAvailableForPolicy1() {
      // Each call reads and zeroes the counters, so each check covers only the period since the
      // last one. A period with no requests counts as available and leaves healthy unchanged.
      // Errors plus timeouts form an integer percentage of requests; for example 3 errors and 2
      // timeouts in 20 requests give 25. A period above proxyUnavailableThreshold is bad.
      int requestCount = statisticForPolicy1.requestCount.getAndSet(0);
      if (requestCount == 0) {
          return true;
      }
      int errorCount = statisticForPolicy1.requestErrorCount.getAndSet(0);
      int timeoutCount = statisticForPolicy1.requestTimeoutCount.getAndSet(0);
      int sum = errorCount + timeoutCount;
      int res = sum * 100 / requestCount;
      if (res > BaseCfg.proxyUnavailableThreshold) {
          int times = statisticForPolicy1.unavailableTimes.incrementAndGet();
          // The connector turns unhealthy only after proxyAvailableCheckTimes bad periods in a
          // row; a good period resets the streak to 0.
          if (times >= BaseCfg.proxyAvailableCheckTimes) {
              LOGGER.error(
                      "Connector statistic: unavailableTimes:{}, sum:{}, result={}, timeout count:{}, proxy return system err count:{}, request count:{}, url:{}",
                      times, sum, res, timeoutCount, errorCount, requestCount, getAddress());
              // continualAbnormalTimes changes only when the connector goes from healthy to
              // unhealthy. It restarts at 1 if the last recheck was never or long ago, and
              // otherwise grows, which lengthens the wait in getNextReconnectTime().
              if (healthy.get()) {
                  long now = System.currentTimeMillis();
                  // For example, a check period of 1000 and 3 check times give a 13000 ms window.
                  int recheckInterval =
                          BaseCfg.proxyAvailableCheckPeriod * (BaseCfg.proxyAvailableCheckTimes + 10);
                  if (getLastRecheckAvailableTime() == 0 || now - getLastRecheckAvailableTime() >= recheckInterval) {
                      continualAbnormalTimes.set(1);
                      LOGGER.error("connector is unavailable, continualAbnormalTimes={}", continualAbnormalTimes);
                  } else {
                      continualAbnormalTimes.incrementAndGet();
                      LOGGER.error("connector is unavailable after reconnected, continualAbnormalTimes={}",
                              continualAbnormalTimes);
                  }
              }
              healthy.set(false);
              return false;
          }
          // A bad period short of the required streak still leaves healthy set to true below.
          LOGGER.warn(
                  "Connector statistic: unavailableTimes:{}, sum:{}, result={}, timeout count:{}, proxy return system err count:{}, request count:{}, url:{}",
                  times, sum, res, timeoutCount, errorCount, requestCount, getAddress());
          
      } else {
          statisticForPolicy1.unavailableTimes.set(0);
          LOGGER.info(
                  "Connector statistic: unavailableTimes:{}, sum:{}, result={}, timeout count:{}, proxy return system err count:{}, request count:{}, url:{}",
                  0, sum, res, timeoutCount, errorCount, requestCount, getAddress());
      }

      healthy.set(true);
      return true;
  }

  /**
   * Periods with 10 or fewer requests are skipped. Otherwise, more than 90 percent failures marks
   * the connector unhealthy at once; 10 failures in 11 requests gives 1000 / 11 = 90, which stays
   * healthy.
   */
  public boolean checkAvailableForPolicy2() {
      int requestCount = statisticForPolicy2.requestCount.getAndSet(0);
      if (requestCount <= 10) {
          return true;
      }
      int errorCount = statisticForPolicy2.requestErrorCount.getAndSet(0);
      int timeoutCount = statisticForPolicy2.requestTimeoutCount.getAndSet(0);
      int sum = errorCount + timeoutCount;
      int res = sum * 100 / requestCount;
      if (res > 90) {
          LOGGER.error("Connector statistic: sum:{}, result={}, timeout count:{}, proxy return system err count:{}, request count:{}, url:{}", sum, res, timeoutCount, errorCount, requestCount, getAddress());
          healthy.set(false);
          return false;
      } else {
          LOGGER.info("Connector statistic: unavailableTimes:{}, sum:{}, result={}, timeout count:{}, proxy return system err count:{}, request count:{}, url:{}", 0, sum, res, timeoutCount, errorCount, requestCount, getAddress());
          healthy.set(true);
          return true;
      }
  }

  @Override
  public void increaseRequestCount() {
      super.increaseRequestCount();
      statisticForPolicy1.requestCount.incrementAndGet();
      statisticForPolicy2.requestCount.incrementAndGet();
  }

  @Override
  public void increaseErrorCount(int errorCode) {
      super.increaseErrorCount(errorCode);
      // Only these three codes count toward availability; -16659 is also the code update() assigns
      // on timeout.
      if (errorCode == -16659 || errorCode == -3089 || errorCode == -5393) {
          statisticForPolicy1.requestErrorCount.incrementAndGet();
          statisticForPolicy2.requestErrorCount.incrementAndGet();
      }
  }

  @Override
	public void reset4Reconnect() {
    super.reset4Reconnect();
	  // A fresh pendingStartTime gives getNextReconnectTime() a new base, and both statistics
	  // start empty.
	  pendingStartTime = System.currentTimeMillis();
    statisticForPolicy1.reset();
    statisticForPolicy2.reset();
	}
	
	/**
	 * Orders keys by time and then seq. Only keys equal in both compare as 0, so a key rebuilt
	 * from seq and send time finds the stored entry.
	 */
	public static final Comparator<MessageKey> MESSAGE_KEY_COMPARATOR = new Comparator<MessageKey>() {
	  @Override
	  public int compare(MessageKey o1, MessageKey o2) {
	    if (o1.getTime() < o2.getTime()) {
	      return -1;
	    } else if (o1.getTime() == o2.getTime()) {
	      if (o1.getSeq() < o2.getSeq()) {
	        return -1;
	      } else if (o1.getSeq() == o2.getSeq()) {
	        return 0;
	      } else {
	        return 1;
	      }
	    } else {
	      return 1;
	    }
	  }
	};
	
	/**
	 * Counters for one availability policy; each check method zeroes the counters it reads.
	 */
	private static class Statistic {
    public final AtomicInteger unavailableTimes = new AtomicInteger(0);
    public final AtomicInteger requestCount = new AtomicInteger(0);
    public final AtomicInteger requestTimeoutCount = new AtomicInteger(0);
    public final AtomicInteger requestErrorCount = new AtomicInteger(0);
	  
	  void reset() {
	    unavailableTimes.set(0);
	    requestCount.set(0);
	    requestTimeoutCount.set(0);
	    requestErrorCount.set(0);
	  }
	}
	
    private static final Logger LOGGER = LoggerFactory.getLogger(ProxyConnector.class);
    
    private final Map<MessageKey, Message> messageMap;
    private final Map<Integer, Long> messageSendTimeMap;
    
    /**
     * 连结器创建或重置重连的时间，用于计算下次重连时间
     */
    private volatile long pendingStartTime = System.currentTimeMillis();
    
    private volatile Long waitingStopStartTime = null;
    
    private final Statistic statisticForPolicy1 = new Statistic();
    private final Statistic statisticForPolicy2 = new Statistic();
}
