/*
 * Plain holder for one span. DefaultTracingCollectorFactory copies each field into a Zipkin span
 * and uses traceId as the low 64 bits of the trace id.
 */
package com.torrorex.dsf.tracing.api;

/**
 * <p> 链路追踪的一个Span </p>
 *
 */
public class Span {

    /**
     * Shared by all spans of one trace; the tests use 0xabc, which Zipkin shows as
     * 0000000000000abc.
     */
    private long traceId;
    /**
     * 0 for a root span.
     */
    private long parentId;
    /**
     * Unique within the trace; other spans point to it through parentId.
     */
    private long id;
    private String name;
    /**
     * Start time and duration, both in microseconds.
     */
    private long timestamp;
    private long duration;

    public long getTraceId() {
        return traceId;
    }

    public void setTraceId(long traceId) {
        this.traceId = traceId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
