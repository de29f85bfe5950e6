/*
 * Limits callers to a set number of permits per second through a fair Semaphore that starts with
 * no permits. When acquire finds no free permit, only one thread at a time, chosen under the
 * object's monitor through isProcessing, runs update. That thread sleeps in 1 ms steps until
 * elapsed time times the per-millisecond rate, plus the fraction carried over, reaches at least
 * one whole permit, and then releases that many permits. The other threads poll the semaphore with
 * a 1 ms timeout. Each completed acquire increments acquireNum, and getCurSpeed turns that count
 * into a per-second rate at most once a second and records the peak. A speed of zero or less turns
 * the limit off.
 */
package com.tencent.tcaplus.common;

import com.tencent.tcaplus.util.TCaplusUtil;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpeedController
{
    /**
     * With the single-argument constructor, name stays the empty string.
     */
    public SpeedController(String name, int speed)
    {
        resetSpeed(speed);
        setName(name);
    }

    public SpeedController(int speed)
    {
        resetSpeed(speed);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void acquire()
    {
        boolean interrupted = false;
        // When speedPerSec is zero or less, the body never runs and acquire only updates the
        // counters. When a permit is already free, it is taken here without any refill.
        while(speedPerSec > 0 && ! semaphore.tryAcquire())
        {
            // only one thread refills the quota at a time, the others just wait for permits
            boolean shouldUpdate = false;
            synchronized (this)
            {
                if (!isProcessing)
                {
                    isProcessing = true;
                    shouldUpdate = true;
                }
            }

            // isProcessing is cleared before the permits are released, so a thread that still
            // misses out can become the next refiller.
            if (shouldUpdate)
            {
                int allowQuota = update();
                synchronized (this)
                    { isProcessing = false; }
                semaphore.release(allowQuota);
            }
            try
            {
                // This waits at most 1 ms. On a timeout the loop checks again, and the thread may
                // then take over refilling itself.
                if (!semaphore.tryAcquire(1, TimeUnit.MILLISECONDS))
                    continue;
            }
            catch (InterruptedException e)
            {
                // An interrupt does not end the wait; the loop tries again and the
                // interrupt status is restored once a permit is taken.
                interrupted = true;
                continue;
            }
            break;
        }
        if (interrupted)
            Thread.currentThread().interrupt();
        // This counts calls that obtained a permit or ran with no limit, and getCurSpeed turns the
        // count into a rate.
        acquireNum.incrementAndGet();
        getCurSpeed();
    }

    public void resetSpeed(int speed)
    {
        speedPerSec = speed;
        // For example, a speed of 500 gives 0.5 permits per ms. Draining drops permits released at
        // the old rate, while remainQuota and lastUpdateTime carry over.
        speedPerMills = speed / 1000f;
        semaphore.drainPermits();
    }

    private int update()
    {
        long st = System.currentTimeMillis();
        final long UPDATE_PERIOD = 1000;
        // After more than 1000 ms without a refill, the base time jumps to now. This stops a long
        // idle gap from turning into one large burst: at 1000 per second, 5 s idle would otherwise
        // release about 5000 permits.
        if (st - lastUpdateTime > UPDATE_PERIOD)
            lastUpdateTime = st;
        for (;;)
        {
            TCaplusUtil.sleep(1);
            long ct = System.currentTimeMillis();
            long cost = ct - lastUpdateTime;
            // For example, at 0.5 permits per ms with 3 ms elapsed and 0.2 carried over, the value
            // is 1.7. One permit is released and 0.7 is kept, so remainQuota always ends in [0,
            // 1).
            float allowQuota = (cost * speedPerMills) + remainQuota;
            int rtn = (int)Math.floor(allowQuota);
            // At low rates, such as 1 per second, the loop keeps sleeping until about 1000 ms have
            // built up a whole permit.
            if (rtn <= 0)
                continue;

            allowQuota -= rtn;
            lastUpdateTime = ct;
            remainQuota = allowQuota;

            return rtn;
        }
    }

    public int getCurSpeed()
    {
        long ct = System.currentTimeMillis();
        final double CALC_CUR_SPEED_PERIOD = 1000;
        // The check runs once without the lock as a fast path and again under the lock, so only
        // one thread recomputes per window. lastCalcSpeedTime starts at 0, so the first
        // computation divides by the whole clock value and yields about 0.
        if (ct - lastCalcSpeedTime < CALC_CUR_SPEED_PERIOD)
            return curSpeed;

        synchronized (this)
        {
            if (ct - lastCalcSpeedTime < CALC_CUR_SPEED_PERIOD)
                return curSpeed;

            long cost = ct - lastCalcSpeedTime;
            // For example, 250 acquires over 1250 ms give 250 × 1000 / 1250 = 200 per second.
            // getAndSet resets the count atomically, so acquires that happen during this step
            // count toward the next window.
            curSpeed = (int)(acquireNum.getAndSet(0) * 1000L / cost);
            lastCalcSpeedTime = ct;
            if (curSpeed > maxSpeed)
            {
                maxSpeed = curSpeed;
                // This logs once for each new peak, not on every computation.
                LOGGER.info(String.format("reach max-speed! %s", this));
            }

            return curSpeed;
        }
    }

    @Override
    public String toString()
    {
        return String.format("[name=%s, speed-limit=%s, cur-speed=%d, max-speed=%d]",
                name, (speedPerSec <= 0 ? "unlimited" : speedPerSec), curSpeed, maxSpeed);
    }

    String name = "";
    int speedPerSec;
    float speedPerMills; // perMills
    int curSpeed;
    int maxSpeed;
    /**
     * The fraction of a permit left over from the last refill, added to the next one.
     */
    float remainQuota;
    AtomicInteger acquireNum = new AtomicInteger(0);
    long lastUpdateTime;
    long lastCalcSpeedTime;
    /**
     * With fairness on, timed waits are served in arrival order. Starting at zero permits means
     * the first limited acquire always triggers a refill.
     */
    Semaphore semaphore = new Semaphore(0, true);
    boolean isProcessing = false;

    private static final Logger LOGGER = LoggerFactory.getLogger(SpeedController.class);
}
