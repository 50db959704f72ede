package com.torrorex.dsf;

import com.alibaba.dubbo.common.extension.ExtensionLoader;
import com.alibaba.dubbo.config.spring.extension.SpringExtensionFactory;
import com.torrorex.dsf.anno.DsfServiceExporter;
import com.torrorex.dsf.tracing.client.SyncTransfer;
import com.torrorex.dsf.zipkin.TraceProperties;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * <p> Spring Boot自动配置 </p>
 *
 * Binds TraceProperties, exports the @DsfService beans and, when yvan.dsf.trace.enabled is true,
 * starts the default SyncTransfer, which is cancelled when the context closes.
 */
@Configuration(proxyBeanMethods = false)
@EnableConfigurationProperties(TraceProperties.class)
public class DsfAutoConfiguration {

    @Bean
    public static DsfServiceExporter dsfServiceExporter() {
        return new DsfServiceExporter();
    }

    @Bean(destroyMethod = "cancel")
    @ConditionalOnProperty(prefix = TraceProperties.PREFIX, name = "enabled", havingValue = "true")
    public SyncTransfer syncTransfer(ApplicationContext applicationContext) {
        // Dubbo injects TraceProperties into its extensions from the contexts it knows.
        SpringExtensionFactory.addApplicationContext(applicationContext);
        SyncTransfer syncTransfer = ExtensionLoader.getExtensionLoader(SyncTransfer.class).getDefaultExtension();
        syncTransfer.start();
        return syncTransfer;
    }
}
