/*
 * Runs the auto-configured SyncTransfer against an in-memory Zipkin server over HTTP. start and
 * span are shared with the Kafka test. syncTransfer returns the default Dubbo extension, which is
 * the same instance the auto-configuration starts and cancels, because the ExtensionLoader keeps
 * one instance per name. Each test checks the server's request count after its context closes.
 */
package com.torrorex.dsf.tracing.client;

import com.alibaba.dubbo.common.extension.ExtensionLoader;
import com.torrorex.dsf.tracing.api.Span;
import com.torrorex.dsf.zipkin.TraceProperties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import zipkin2.junit5.ZipkinExtension;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class DefaultSyncTransferTest {

    @EnableAutoConfiguration
    static class App {
    }

    @RegisterExtension
    ZipkinExtension zipkin = new ZipkinExtension();

    static ConfigurableApplicationContext start(String... properties) {
        return new SpringApplicationBuilder(App.class).web(WebApplicationType.NONE).properties(properties).run();
    }

    static Span span(long parentId, long id) {
        Span span = new Span();
        // All spans share this trace id, so the test can fetch them as one trace.
        span.setTraceId(0xabcL);
        span.setParentId(parentId);
        span.setId(id);
        span.setName("get-order");
        span.setTimestamp(1700000000000000L);
        span.setDuration(1500L);
        return span;
    }

    static SyncTransfer syncTransfer() {
        return ExtensionLoader.getExtensionLoader(SyncTransfer.class).getDefaultExtension();
    }

    @Test
    void sendsEachSpanToZipkinUntilTheContextCloses() {
        try (ConfigurableApplicationContext context = start("yvan.dsf.trace.enabled=true",
                "yvan.dsf.trace.zipkin-host=" + zipkin.httpUrl().replace("http://", ""),
                "yvan.dsf.trace.service-name=orders")) {
            syncTransfer().syncSend(span(0L, 1L));
            syncTransfer().syncSend(span(1L, 2L));
            List<zipkin2.Span> trace = zipkin.getTrace("0000000000000abc");
            assertEquals(2, trace.size());
            assertEquals("orders", trace.get(1).localServiceName());
            // The duration is in microseconds and passes through unchanged.
            assertEquals(1500L, trace.get(1).durationAsLong());
        }
        // After close, cancel() has dropped the collector, so this span is dropped; the count
        // stays at 2, one request per syncSend.
        syncTransfer().syncSend(span(0L, 3L));
        assertEquals(2, zipkin.httpRequestCount());
    }

    @Test
    void sendsNothingWhileTracingIsOff() {
        try (ConfigurableApplicationContext context = start(
                "yvan.dsf.trace.zipkin-host=" + zipkin.httpUrl().replace("http://", ""))) {
            TraceProperties trace = context.getBean(TraceProperties.class);
            // Without yvan.dsf.trace.enabled no SyncTransfer bean is made and the extension isn't
            // started here, so its collector is null and the span is dropped.
            assertFalse(trace.isEnabled());
            assertEquals("http", trace.getTransportType());
            syncTransfer().syncSend(span(0L, 1L));
        }
        assertEquals(0, zipkin.httpRequestCount());
    }
}
