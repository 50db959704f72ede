/*
 * Calls two loopback services and checks ConsumerInvokeStaticsFilter.statics, which holds one
 * count per "class.method" key.
 */
package com.torrorex.dsf.listener;

import com.torrorex.dsf.Loopback;
import com.torrorex.dsf.Loopback.Echo;
import com.torrorex.dsf.Loopback.Hello;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ConsumerInvokeStaticsFilterTest {

    @Test
    void countsEachInterfaceApartAndCallsThatThrow() throws Exception {
        Hello hello = Loopback.refer(Hello.class, Loopback.export(Hello.class, name -> "hi " + name, null), null, null, null);
        // This provider always throws, so its call shows that a failing invocation is counted too.
        Echo echo = Loopback.refer(Echo.class, Loopback.export(Echo.class, text -> {
            throw new IllegalStateException(text);
        }, null), null, null, null);

        hello.say("a");
        hello.say("b");
        assertThrows(IllegalStateException.class, () -> echo.say("c"));

        // Two calls to Hello.say give 2, kept apart from Echo's 1 because each key holds the full
        // interface name.
        assertEquals(2, ConsumerInvokeStaticsFilter.statics.get(Hello.class.getName() + ".say").get());
        assertEquals(1, ConsumerInvokeStaticsFilter.statics.get(Echo.class.getName() + ".say").get());
    }
}
