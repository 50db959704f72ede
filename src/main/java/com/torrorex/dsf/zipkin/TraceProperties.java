/*
 * Holds tracing settings that Spring Boot binds from configuration keys under the yvan.dsf.trace
 * prefix: an on/off switch, a transport type, a Zipkin host, a service name and a Kafka topic.
 */
package com.torrorex.dsf.zipkin;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(TraceProperties.PREFIX)
public class TraceProperties {
    /**
     * Each field binds as this prefix plus its relaxed name; zipkinHost, for example, reads
     * yvan.dsf.trace.zipkin-host.
     */
    public static final String PREFIX = "yvan.dsf.trace";

    /**
     * 默认不启动链路追踪的数据采集工作
     */
    private boolean enabled = false;

    /**
     * Defaults to "http" when unset, while the three fields below stay null unless configured.
     */
    private String transportType = "http";
    private String zipkinHost;
    private String serviceName;
    private String kafkaTopic;

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getZipkinHost() {
        return zipkinHost;
    }

    public void setZipkinHost(String zipkinHost) {
        this.zipkinHost = zipkinHost;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getKafkaTopic() {
        return kafkaTopic;
    }

    public void setKafkaTopic(String kafkaTopic) {
        this.kafkaTopic = kafkaTopic;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
