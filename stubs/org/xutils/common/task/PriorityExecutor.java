package org.xutils.common.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for xUtils3's PriorityExecutor (the library is not served by a registry): runs
 * requests on at most poolSize threads, first in first out (the only order the app asks for).
 */
public class PriorityExecutor extends ThreadPoolExecutor {

    public PriorityExecutor(int poolSize, boolean isFiFo) {
        super(poolSize, poolSize, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        allowCoreThreadTimeOut(true);
    }
}
