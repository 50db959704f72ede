package com.torrorex.dsf.listener;

import com.alibaba.dubbo.rpc.Filter;

import java.util.concurrent.atomic.AtomicLong;

/**
 * <p>调用次数统计的Filter基类</p>
 *
 */
public abstract class StaticsFilter implements Filter {

    /**
     * Adds one to the count kept in ConsumerInvokeStaticsFilter.statics under "class.method".
     */
    protected void increase(Class<?> clazz, String methodName) {
        ConsumerInvokeStaticsFilter.statics.computeIfAbsent(clazz.getName() + "." + methodName, key -> new AtomicLong())
                .incrementAndGet();
    }
}
