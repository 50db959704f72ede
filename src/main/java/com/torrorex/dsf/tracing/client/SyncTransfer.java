/*
 * Dubbo SPI extension point, default name "default", for starting, cancelling and sending single
 * Spans.
 */
package com.torrorex.dsf.tracing.client;

import com.alibaba.dubbo.common.extension.SPI;
import com.torrorex.dsf.tracing.api.Span;

/**
 * <p> 同步传输 </p>
 *
 */
@SPI("default")
public interface SyncTransfer {

    void start() ;

    void cancel() ;

    void syncSend(Span span);
}
