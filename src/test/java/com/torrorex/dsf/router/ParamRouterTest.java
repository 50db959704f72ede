/*
 * Exports two Hello providers, one tagged debugger=alice. It checks that the param router sends a
 * call carrying debugger=alice to that provider and a call with any other value to the untagged
 * one.
 */
package com.torrorex.dsf.router;

import com.alibaba.dubbo.rpc.RpcContext;
import com.torrorex.dsf.Loopback;
import com.torrorex.dsf.Loopback.Hello;
import org.junit.jupiter.api.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ParamRouterTest {

    @Test
    void debuggerAttachmentReachesItsProviderAndOtherCallsStayOnUntaggedOnes() throws Exception {
        String alice = Loopback.export(Hello.class, name -> "alice", Collections.singletonMap("debugger", "alice"));
        String plain = Loopback.export(Hello.class, name -> "plain", null);
        Map<String, String> routerOn = new HashMap<>();
        routerOn.put("router", "param");
        routerOn.put("runtime", "true");
        // Both URLs are joined with ';' into one direct reference, which sets router=param and
        // runtime=true.
        Hello hello = Loopback.refer(Hello.class, alice + ";" + plain, null, null, routerOn);

        RpcContext.getContext().setAttachment("debugger", "alice");
        assertEquals("alice", hello.say("x"));
        RpcContext.getContext().setAttachment("debugger", "bob");
        assertEquals("plain", hello.say("x"));
        // Repeated calls all land on plain, which shows the tagged provider is left out and not
        // just missed by load balancing.
        for (int i = 0; i < 8; i++) {
            assertEquals("plain", hello.say("x"));
        }
    }
}
