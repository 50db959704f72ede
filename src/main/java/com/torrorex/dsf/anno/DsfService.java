/*
 * Declares one annotation, kept at runtime and allowed only on types, that counts as both Dubbo's
 * @Service and Spring's @Component, because both are present on it as meta-annotations. Each
 * attribute is an @AliasFor alias of the @Service attribute with the same name. When the
 * annotation is read through Spring's merged-annotation support, a value written on @DsfService
 * therefore shows up as the matching @Service value. Adding an attribute here means adding a
 * matching alias to an attribute that @Service really declares.
 */
package com.torrorex.dsf.anno;

import com.alibaba.dubbo.config.annotation.Service;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;
import org.springframework.stereotype.Component;

/**
 * <p> 服务注解 </p>
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@com.alibaba.dubbo.config.annotation.Service
@Component
public @interface DsfService {
    /**
     * 以下属性均为元注解 `@Service` 中同名属性的别名(`@AliasFor`)
     */
    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "interfaceClass")
    Class<?> interfaceClass() default void.class;

    // Spring checks each alias when it processes it. The named attribute must exist on @Service
    // and the return type must match, otherwise an AnnotationConfigurationException is raised, so
    // renaming or retyping a member here breaks reading the annotation.
    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "interfaceName")
    String interfaceName() default "";

    // version and group default to empty strings, as every String member here does, so an empty
    // value is what a class gets when it leaves one unset.
    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "version")
    String version() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "group")
    String group() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "path")
    String path() default "";

    // export's declared default is false, the same as deprecated, dynamic, async and sent.
    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "export")
    boolean export() default false;

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "token")
    String token() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "deprecated")
    boolean deprecated() default false;

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "dynamic")
    boolean dynamic() default false;

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "accesslog")
    String accesslog() default "";

    // Like every int member here (executes, weight, delay, connections, callbacks, retries,
    // actives, timeout), executes defaults to 0.
    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "executes")
    int executes() default 0;

    // register is the only boolean member whose default is true.
    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "register")
    boolean register() default true;

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "weight")
    int weight() default 0;

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "document")
    String document() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "delay")
    int delay() default 0;

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "local")
    String local() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "stub")
    String stub() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "cluster")
    String cluster() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "proxy")
    String proxy() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "connections")
    int connections() default 0;

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "callbacks")
    int callbacks() default 0;

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "onconnect")
    String onconnect() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "ondisconnect")
    String ondisconnect() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "owner")
    String owner() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "layer")
    String layer() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "retries")
    int retries() default 0;

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "loadbalance")
    String loadbalance() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "async")
    boolean async() default false;

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "actives")
    int actives() default 0;

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "sent")
    boolean sent() default false;

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "mock")
    String mock() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "validation")
    String validation() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "timeout")
    int timeout() default 0;

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "cache")
    String cache() default "";

    // filter, listener, parameters, protocol and registry are the array members, and each defaults
    // to an empty array; a single value can be written without braces, e.g. filter = "x".
    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "filter")
    String[] filter() default {};

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "listener")
    String[] listener() default {};

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "parameters")
    String[] parameters() default {};

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "application")
    String application() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "module")
    String module() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "provider")
    String provider() default "";

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "protocol")
    String[] protocol() default {};

    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "monitor")
    String monitor() default "";

    // Every member of this annotation carries an @AliasFor, so it adds no settings of its own
    // beyond those of @Service and performs no checks on the values.
    @AliasFor(annotation = com.alibaba.dubbo.config.annotation.Service.class, attribute = "registry")
    String[] registry() default {};

}
