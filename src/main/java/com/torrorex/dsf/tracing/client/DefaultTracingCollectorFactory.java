/*
 * Builds a TracingCollector that encodes spans as Zipkin JSON v2 and sends them over Kafka or
 * HTTP, as TraceProperties choose. setTraceProperties must have run before getTracingCollector.
 */
package com.torrorex.dsf.tracing.client;

import com.torrorex.dsf.tracing.api.Span;
import com.torrorex.dsf.tracing.api.TracingCollector;
import com.torrorex.dsf.zipkin.TraceProperties;
import zipkin2.Endpoint;
import zipkin2.codec.SpanBytesEncoder;
import zipkin2.reporter.BytesMessageSender;
import zipkin2.reporter.kafka.KafkaSender;
import zipkin2.reporter.urlconnection.URLConnectionSender;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p> 默认的采集器工厂: 按TraceProperties把Span发往Zipkin </p>
 *
 */
public class DefaultTracingCollectorFactory implements TracingCollectorFactory {

    private TraceProperties traceProperties;

    /**
     * Dubbo injects the Spring bean of this type when it creates the extension.
     */
    public void setTraceProperties(TraceProperties traceProperties) {
        this.traceProperties = traceProperties;
    }

    @Override
    public TracingCollector getTracingCollector() {
        BytesMessageSender sender = "kafka".equals(traceProperties.getTransportType())
                ? KafkaSender.newBuilder().bootstrapServers(traceProperties.getZipkinHost())
                        .topic(traceProperties.getKafkaTopic()).build()
                : URLConnectionSender.create("http://" + traceProperties.getZipkinHost() + "/api/v2/spans");
        // Built once and shared by every span this collector sends, so all of them carry the
        // configured service name.
        Endpoint localEndpoint = Endpoint.newBuilder().serviceName(traceProperties.getServiceName()).build();
        return spans -> {
            List<byte[]> encoded = new ArrayList<>();
            for (Span span : spans) {
                // The high half of the trace id is 0, and a parentId of 0 leaves the Zipkin span
                // without a parent, as for a root span.
                encoded.add(SpanBytesEncoder.JSON_V2.encode(zipkin2.Span.newBuilder()
                        .traceId(0L, span.getTraceId()).parentId(span.getParentId()).id(span.getId())
                        .name(span.getName()).timestamp(span.getTimestamp()).duration(span.getDuration())
                        .localEndpoint(localEndpoint).build()));
            }
            try {
                sender.send(encoded);
            } catch (IOException e) {
                // Wrapped so the lambda fits the collector's push signature; the failure reaches
                // whoever called push.
                throw new UncheckedIOException(e);
            }
        };
    }
}
