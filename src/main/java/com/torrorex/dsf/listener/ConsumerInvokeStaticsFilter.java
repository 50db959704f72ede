package com.torrorex.dsf.listener;

import com.alibaba.dubbo.common.extension.Activate;
import com.alibaba.dubbo.rpc.Invocation;
import com.alibaba.dubbo.rpc.Invoker;
import com.alibaba.dubbo.rpc.Result;
import com.alibaba.dubbo.rpc.RpcException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * <p>Consumer调用次数统计</p>
 *
 */
@Activate(group = "consumer", order = -110000)
public class ConsumerInvokeStaticsFilter extends StaticsFilter {

    public static Map<String, AtomicLong> statics = new ConcurrentHashMap<>();

    @Override
    public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {
        // The call is counted before it is made, so calls that throw are counted too. The key is
        // the service interface and the method name.
        increase(invoker.getInterface(), invocation.getMethodName());
        return invoker.invoke(invocation);
    }
}
