/*
 * Bounded object pool that creates objects lazily through allocate until capacity of them exist,
 * hands out idle ones first, and takes them back through offer. allocateCount only grows, so once
 * capacity objects exist, take waits for an offer and poll returns null.
 */
package com.tencent.tcaplus.util;

import java.util.concurrent.ArrayBlockingQueue;

public abstract class ObjectPool<T> {
    private ArrayBlockingQueue<T> pool;
    int allocateCount;  // 已经分配对象的数目
    int capacity;
    // Low, High unit of pool resource manager
    // Low用于避免资源不足时阻塞
    int lowUnit;
    int highUnit;

    public ObjectPool(int capactiy) {
        if (capactiy <= 0) {
            throw new IllegalArgumentException("capacity must greater than 0");
        }

        // Fair queue, so blocked takers are served in arrival order.
        pool = new ArrayBlockingQueue<T>(capactiy, true); // NOTE: FIFO
        allocateCount = 0;
        capacity = capactiy;
        // The casts truncate: capacity 10 gives lowUnit 2 and highUnit 8, and capacity 4 gives 0
        // and 3.
        lowUnit = (int) (0.2 * capactiy);
        highUnit = (int) (0.8 * capactiy);
    }

    public T take() {
        T o = poll();
        if (o != null) {
            return o;
        }

        try {
            return pool.take();
        } catch (InterruptedException e) {
            throw new TCaplusException(e);
        }
    }

    public T poll() {
        T o = pool.poll();
        if (o != null) {
            return o;
        }

        // The lock makes the recheck and the count test-and-increment one step among poll callers,
        // so poll allocates at most capacity objects.
        synchronized (pool) {
            o = pool.poll();
            if (o != null) {
                return o;
            }

            if (allocateCount < capacity) {
                allocateCount++;
                return allocate();
            }

            return null;
        }
    }

    // 低于低水位线时睡眠等待
    // 之后从池中取元素
    public T safeTake() {
        // Waits only while both the idle objects and the unallocated headroom are at or below
        // lowUnit. An interrupt ends the wait with a TCaplusException.
        if (pool.size() <= lowUnit && capacity - allocateCount <= lowUnit) {
            // Example: with capacity 10, nothing idle and 9 allocated, 0 <= 2 and 1 <= 2 both
            // hold, so it sleeps in 10 ms steps.
            do {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new TCaplusException(e);
                }
            } while (pool.size() <= lowUnit && capacity - allocateCount <= lowUnit);
            return take();
        } else {
            return take();
        }
    }

    public boolean offer(T o) {
        return pool.offer(o);
    }

    protected abstract T allocate();

    public String toString() {
        return String.format("[capacity=%d, allocateCount=%d, pool size=%d]", capacity,
                allocateCount, pool.size());
    }
}
