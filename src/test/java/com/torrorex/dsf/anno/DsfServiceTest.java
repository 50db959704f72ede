/*
 * Starts one Spring Boot context for all tests, in which the auto-configuration exports HelloImpl
 * over Dubbo. The tests check that export by calling it directly and check how the trace settings
 * bind. The context's beans supply the application, a registry-less RegistryConfig and a free
 * loopback port for the ServiceBean. Tracing stays off, so no SyncTransfer starts.
 */
package com.torrorex.dsf.anno;

import com.alibaba.dubbo.config.ApplicationConfig;
import com.alibaba.dubbo.config.ProtocolConfig;
import com.alibaba.dubbo.config.RegistryConfig;
import com.alibaba.dubbo.rpc.RpcException;
import com.torrorex.dsf.Loopback;
import com.torrorex.dsf.Loopback.Hello;
import com.torrorex.dsf.zipkin.TraceProperties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

import java.io.IOException;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class DsfServiceTest {

    /**
     * The version and group set here must reach the export; the test proves this by needing both
     * to make the call.
     */
    @DsfService(version = "1.0.0", group = "demo")
    static class HelloImpl implements Hello {
        @Override
        public String say(String name) {
            return "hello " + name;
        }
    }

    @SpringBootApplication
    static class App {
        @Bean
        ApplicationConfig applicationConfig() {
            return Loopback.application();
        }

        @Bean
        RegistryConfig registryConfig() {
            return new RegistryConfig(RegistryConfig.NO_AVAILABLE);
        }

        @Bean
        ProtocolConfig protocolConfig() throws IOException {
            return Loopback.protocol();
        }
    }

    private static ConfigurableApplicationContext context;

    @BeforeAll
    static void start() {
        // Kebab-case keys bind to the camelCase properties of TraceProperties.
        context = new SpringApplicationBuilder(App.class).web(WebApplicationType.NONE).properties(
                "yvan.dsf.trace.zipkin-host=127.1:9411", "yvan.dsf.trace.service-name=orders",
                "yvan.dsf.trace.transport-type=kafka", "yvan.dsf.trace.kafka-topic=spans").run();
    }

    @AfterAll
    static void stop() {
        // Closing the context unexports the service through DsfServiceExporter.destroy.
        context.close();
    }

    @Test
    void exportsTheBeanWithTheVersionAndGroupWrittenOnIt() {
        assertNotNull(context.getBean(HelloImpl.class));
        // The URL names only host and port; the interface, version and group come from the
        // reference.
        String url = "dubbo://127.1:" + context.getBean(ProtocolConfig.class).getPort();
        assertEquals("hello x", Loopback.refer(Hello.class, url, "1.0.0", "demo", null).say("x"));
        // Without version and group no exported service matches, so the call fails with
        // RpcException.
        assertThrows(RpcException.class, () -> Loopback.refer(Hello.class, url, null, null, null).say("x"));
    }

    @Test
    void bindsTraceSettingsUnderRelaxedNames() {
        TraceProperties trace = context.getBean(TraceProperties.class);
        assertEquals("127.1:9411", trace.getZipkinHost());
        assertEquals("orders", trace.getServiceName());
        assertEquals("kafka", trace.getTransportType());
        assertEquals("spans", trace.getKafkaTopic());
    }
}
