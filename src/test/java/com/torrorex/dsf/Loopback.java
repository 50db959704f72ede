/*
 * Builds the Dubbo configs the tests share. export publishes an implementation on its own free
 * loopback port without a registry and returns its URL. refer builds a consumer proxy that
 * connects straight to such a URL.
 */
package com.torrorex.dsf;

import com.alibaba.dubbo.config.ApplicationConfig;
import com.alibaba.dubbo.config.ProtocolConfig;
import com.alibaba.dubbo.config.ReferenceConfig;
import com.alibaba.dubbo.config.RegistryConfig;
import com.alibaba.dubbo.config.ServiceConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

/**
 * Dubbo providers and consumers on loopback for the tests: host 127.1, free ports, QoS off.
 */
public final class Loopback {

    public interface Hello {
        String say(String name);
    }

    public interface Echo {
        String say(String text);
    }

    public static ApplicationConfig application() {
        ApplicationConfig application = new ApplicationConfig("dsf-test");
        // With QoS off, several applications in one JVM don't each try to open the QoS port.
        application.setQosEnable(false);
        return application;
    }

    public static ProtocolConfig protocol() throws IOException {
        // Port 0 lets the system pick a free port; the socket closes before returning so that
        // Dubbo can bind that port itself.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ProtocolConfig protocol = new ProtocolConfig("dubbo", socket.getLocalPort());
            protocol.setHost("127.1");
            return protocol;
        }
    }

    /**
     * Exports ref without a registry and gives the provider's URL, as a registry would hand it on.
     */
    public static <T> String export(Class<T> type, T ref, Map<String, String> parameters) throws IOException {
        ServiceConfig<T> service = new ServiceConfig<>();
        service.setApplication(application());
        // NO_AVAILABLE means no registry is used.
        service.setRegistry(new RegistryConfig(RegistryConfig.NO_AVAILABLE));
        service.setProtocol(protocol());
        service.setInterface(type);
        service.setRef(ref);
        service.setParameters(parameters);
        service.export();
        // The full string keeps the provider's parameters, such as the debugger tag that
        // ParamRouterTest sets.
        return service.getExportedUrls().get(0).toFullString();
    }

    public static <T> T refer(Class<T> type, String url, String version, String group, Map<String, String> parameters) {
        ReferenceConfig<T> reference = new ReferenceConfig<>();
        reference.setApplication(application());
        reference.setInterface(type);
        // A direct URL bypasses any registry. The version and group must match the provider's, and
        // null leaves them unset.
        reference.setUrl(url);
        reference.setVersion(version);
        reference.setGroup(group);
        reference.setParameters(parameters);
        return reference.get();
    }
}
