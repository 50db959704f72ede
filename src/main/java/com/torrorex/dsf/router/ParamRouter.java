/*
 * Dubbo router that filters provider invokers by a "debugger" URL parameter. A call whose
 * RpcContext attachments carry a debugger key goes to providers whose parameter equals that value,
 * falling back to providers without the parameter. Calls without the attachment reach only
 * untagged providers. ParamRouterFactory builds one per router URL, and routers are ordered by
 * their priority parameter.
 */
package com.torrorex.dsf.router;

import com.alibaba.dubbo.common.URL;
import com.alibaba.dubbo.common.logger.Logger;
import com.alibaba.dubbo.common.logger.LoggerFactory;
import com.alibaba.dubbo.rpc.Invocation;
import com.alibaba.dubbo.rpc.Invoker;
import com.alibaba.dubbo.rpc.RpcContext;
import com.alibaba.dubbo.rpc.RpcException;
import com.alibaba.dubbo.rpc.cluster.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> Dubbo的Debugger Router实现 </p>
 *
 */
public class ParamRouter implements Router, Comparable<Router> {

    private final static Logger logger = LoggerFactory.getLogger(ParamRouter.class);
    private static final String DEBUG_DOMAIN_NAME = "debugger";

    private final URL url;
    private final int priority;

    public ParamRouter(URL url) {
        this.url = url;
        // A missing priority parameter gives 0, and compareTo compares this value first.
        this.priority = url.getParameter("priority", 0);
    }

    @Override
    public <T> List<Invoker<T>> route(List<Invoker<T>> invokers, URL url, Invocation invocation) throws RpcException {
        if (invokers == null || invokers.size() == 0) {
            return invokers;
        }
        try {
            // Only the presence of the key is checked here; its value may be one that no provider
            // carries.
            if (RpcContext.getContext().getAttachments().containsKey(DEBUG_DOMAIN_NAME)) {
                List<Invoker<T>> result = new ArrayList<>();
                for (Invoker<T> invoker : getInvokersByParamKey(invokers, DEBUG_DOMAIN_NAME, true)) {
                    // E.g. attachment debugger=dev1 keeps providers whose URL has debugger=dev1
                    // and drops those with debugger=dev2.
                    if (matchParam(invoker.getUrl(), DEBUG_DOMAIN_NAME, RpcContext.getContext().getAttachment(DEBUG_DOMAIN_NAME))) {
                        result.add(invoker);
                    }
                }
                // No provider matches the requested value, so the call falls back to untagged
                // providers and never reaches debug providers tagged for other values; the result
                // may still be empty.
                if (result.isEmpty()) {
                    return getInvokersByParamKey(invokers, DEBUG_DOMAIN_NAME, false);
                }
                return result;
            } else {
                // Ordinary calls never reach providers that carry the debugger parameter.
                return getInvokersByParamKey(invokers, DEBUG_DOMAIN_NAME, false);
            }
        } catch (Throwable t) {
            // Any failure is logged and the unfiltered list is returned, so a routing error does
            // not stop the call.
            logger.error("Failed to execute param router rule: " + getUrl() + ", invokers: " +
                    invokers + ", cause: " + t.getMessage(), t);
        }
        return invokers;
    }

    @Override
    public URL getUrl() {
        return url;
    }

    private boolean matchParam(URL url, String paramKey, String paramValue) {
        return paramValue.equals(url.getParameter(paramKey));
    }

    private boolean containParam(URL url, String paramKey) {
        return url.getParameters().containsKey(paramKey);
    }

    private <T> List<Invoker<T>> getInvokersByParamKey(List<Invoker<T>> invokers, String paramKey, boolean isWithTag) {
        List<Invoker<T>> result = new ArrayList<>();
        for (Invoker<T> invoker : invokers) {
            // With isWithTag true, an invoker is kept if its URL has the key with any value, even
            // an empty one; with isWithTag false, it is kept if its URL lacks the key.
            if (isWithTag == containParam(invoker.getUrl(), paramKey)) {
                result.add(invoker);
            }
        }
        return result;
    }

    public int compareTo(Router o) {
        // Any other router type, or null, compares as smaller, so this router sorts after it.
        if (o == null || o.getClass() != ParamRouter.class) {
            return 1;
        }
        ParamRouter c = (ParamRouter) o;
        // A higher priority sorts later, e.g. 5 against 2 gives 1. Ties are broken by the full URL
        // string, so routers of equal priority still get a fixed order.
        return this.priority == c.priority ? url.toFullString().compareTo(c.url.toFullString())
                : (this.priority > c.priority ? 1 : -1);
    }

}
