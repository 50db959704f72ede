/*
 * Mutable holder for two Dubbo ProtocolConfig objects, one for the dubbo protocol and one for the
 * restful one. Both are set and read through plain accessors with no checks, and both start null.
 */
package com.torrorex.dsf.listener;

import com.alibaba.dubbo.config.ProtocolConfig;

/**
 * <p>本Class用于存储Dubbo协议配置</p>
 *
 */
public class ProtocolDict {
    private ProtocolConfig dubboProtocol;
    private ProtocolConfig restfulProtocol;

    public ProtocolConfig getDubboProtocol() {
        return dubboProtocol;
    }

    public void setDubboProtocol(ProtocolConfig dubboProtocol) {
        this.dubboProtocol = dubboProtocol;
    }

    public ProtocolConfig getRestfulProtocol() {
        return restfulProtocol;
    }

    public void setRestfulProtocol(ProtocolConfig restfulProtocol) {
        this.restfulProtocol = restfulProtocol;
    }

}
