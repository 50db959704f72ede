/*
 * Dubbo RouterFactory extension that builds a new ParamRouter for every URL passed in, with no
 * caching.
 */
package com.torrorex.dsf.router;

import com.alibaba.dubbo.common.URL;
import com.alibaba.dubbo.rpc.cluster.Router;
import com.alibaba.dubbo.rpc.cluster.RouterFactory;

/**
 * <p>ParamRouter工厂 用来创建 ParamRouter实例</p>
 *
 */
public class ParamRouterFactory implements RouterFactory {

    @Override
    public Router getRouter(URL url) {
        return new ParamRouter(url);
    }
}
