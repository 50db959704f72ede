/*
 * Checks that ProtocolDict returns the exact ProtocolConfig instances set for dubbo and for rest.
 */
package com.torrorex.dsf.listener;

import com.alibaba.dubbo.config.ProtocolConfig;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertSame;

class ProtocolDictTest {

    @Test
    void holdsTheConfigsSet() {
        ProtocolDict dict = new ProtocolDict();
        ProtocolConfig dubbo = new ProtocolConfig("dubbo");
        ProtocolConfig rest = new ProtocolConfig("rest");
        dict.setDubboProtocol(dubbo);
        dict.setRestfulProtocol(rest);
        // assertSame compares identity, so a copy with equal fields would fail.
        assertSame(dubbo, dict.getDubboProtocol());
        assertSame(rest, dict.getRestfulProtocol());
    }
}
