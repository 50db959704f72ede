/*
 * Dubbo SPI extension point, default name "default", that supplies a TracingCollector.
 */
package com.torrorex.dsf.tracing.client;

import com.alibaba.dubbo.common.extension.SPI;
import com.torrorex.dsf.tracing.api.TracingCollector;

@SPI("default")
public interface TracingCollectorFactory {

    TracingCollector getTracingCollector();
}
