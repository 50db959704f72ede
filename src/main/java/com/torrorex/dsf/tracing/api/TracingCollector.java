package com.torrorex.dsf.tracing.api;

import java.util.List;

/**
 * <p> 采集器 </p>
 *
 */
public interface TracingCollector {

    /**
     * Receives spans as a batch, unlike SyncTransfer.syncSend, which takes one.
     */
    void push(List<Span> spans);
}
