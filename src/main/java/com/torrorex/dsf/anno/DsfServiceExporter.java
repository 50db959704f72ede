/*
 * Turns each bean whose target class carries @DsfService into a Dubbo ServiceBean after the bean
 * is initialized. It keeps every ServiceBean it makes, so destroy can unexport them when the
 * context closes. The bean itself is returned unchanged, so the rest of the context sees no
 * difference.
 */
package com.torrorex.dsf.anno;

import com.alibaba.dubbo.config.annotation.Service;
import com.alibaba.dubbo.config.spring.ServiceBean;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.annotation.AnnotatedElementUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 把带 {@link DsfService} 的Bean导出为Dubbo服务 </p>
 *
 * The @Service is read merged, so the attributes written on @DsfService take effect. Each service
 * is exported when the context is refreshed and unexported when it closes.
 */
public class DsfServiceExporter implements BeanPostProcessor, ApplicationContextAware, DisposableBean {

    private final List<ServiceBean<Object>> serviceBeans = new ArrayList<>();
    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
        // The target class is read so the annotations stay visible behind an AOP proxy.
        Class<?> beanClass = AopUtils.getTargetClass(bean);
        if (!AnnotatedElementUtils.hasAnnotation(beanClass, DsfService.class)) {
            return bean;
        }
        ServiceBean<Object> serviceBean = new ServiceBean<>(AnnotatedElementUtils.findMergedAnnotation(beanClass, Service.class));
        if (serviceBean.getInterface() == null) {
            // With no interface named, the first interface the class declares is used, so the
            // class must implement at least one; e.g. HelloImpl implements Hello, so Hello is
            // exported.
            serviceBean.setInterface(beanClass.getInterfaces()[0]);
        }
        // The ref is the bean as given, so calls reach it through any proxy around it.
        serviceBean.setRef(bean);
        // Initializing under its own name runs the ServiceBean's Aware callbacks and init methods,
        // as for a declared bean.
        applicationContext.getAutowireCapableBeanFactory().initializeBean(serviceBean, "dsfService:" + beanName);
        serviceBeans.add(serviceBean);
        return bean;
    }

    @Override
    public void destroy() {
        for (ServiceBean<Object> serviceBean : serviceBeans) {
            serviceBean.unexport();
        }
    }
}
