package com.tencent.tcaplus.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 保证同一类别的事件(以hash值区分)在同一worker线程处理
 */
public class HashThreadPool {
    
    /**
     * Each worker runs its queued tasks one at a time, in the order they were queued.
     */
    class Worker extends Thread {
        ArrayBlockingQueue<Runnable> taskQueue;
        
        public Worker () {
            // ClientImpl.post exempts callbacks on threads of this name from its rate limit.
            super("Tcaplus.HashThreadPool");
            // The queue is bounded, so a producer blocks once 512 tasks are waiting.
            taskQueue = new ArrayBlockingQueue<Runnable>(512);
        }
        
        @Override
        public void run() {
            while (true) {
                try {
                    Runnable r = taskQueue.take();
                    // Runtime exceptions thrown by a task are caught so this worker keeps draining its queue.
                    try {
                        r.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                } catch (InterruptedException e) {
                    // An interrupt (from stop()) ends the worker.
                    return;
                }
            }
        }
        
        public void execute(Runnable r) {
            try {
                taskQueue.put(r);
            } catch (InterruptedException e) {
                throw new TCaplusException(e);
            }
        }

        public String toString() {
            return String.format("[thread=%s, taskQueue size=%d]", super.toString(), taskQueue.size());
        }
    }
    
    List<Worker> workerList;
    
    /**
     * A size of zero or less starts no workers, and execute() then fails on the modulo by zero.
     */
    public HashThreadPool(int hashWorkerThread) {
        workerList = new ArrayList<Worker>(hashWorkerThread);
        
        for (int i = 0; i < hashWorkerThread; i++) {
            Worker worker = new Worker();
            worker.start();
            workerList.add(worker);
        }
    }
        
    public void execute(int hash, Runnable r) {
        // The remainder keeps the sign of hash, so hash must be non-negative. The same hash always
        // reaches the same worker.
        int idx = hash % workerList.size(); 
        workerList.get(idx).execute(r);
    }

    /**
     * Interrupts every worker, which ends it once its current task is done.
     */
    public void stop() {
        for (Worker worker : workerList) {
            worker.interrupt();
        }
    }

    public String toString() {
        return workerList.toString();
    }
}
