/*
 * Pushes each span at once, on the caller's thread, through a collector that start() gets from the
 * default TracingCollectorFactory extension and cancel() drops.
 */
package com.torrorex.dsf.tracing.client;

import com.alibaba.dubbo.common.extension.ExtensionLoader;
import com.torrorex.dsf.tracing.api.Span;
import com.torrorex.dsf.tracing.api.TracingCollector;

import java.util.Collections;

/**
 * <p> 默认的同步传输: 每个Span在调用者线程中立即推送 </p>
 *
 */
public class DefaultSyncTransfer implements SyncTransfer {

    /**
     * Null before start() and after cancel(); spans given then are dropped.
     */
    private volatile TracingCollector collector;

    @Override
    public void start() {
        // Each start builds a fresh collector, and with it a new sender.
        collector = ExtensionLoader.getExtensionLoader(TracingCollectorFactory.class).getDefaultExtension()
                .getTracingCollector();
    }

    @Override
    public void cancel() {
        collector = null;
    }

    @Override
    public void syncSend(Span span) {
        // Read once, so a cancel between the check and the push can't make it null.
        TracingCollector current = collector;
        if (current != null) {
            current.push(Collections.singletonList(span));
        }
    }
}
