/*
 * Checks that JztObjectMapper hands out the same mapper on each call, and that this mapper writes
 * a small map as plain JSON and reads it back.
 */
package com.torrorex.dsf.json;

import org.junit.jupiter.api.Test;

import java.util.Collections;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class JztObjectMapperTest {

    @Test
    void sharedMapperWritesAndReadsJson() throws Exception {
        assertSame(JztObjectMapper.getObjectMapper(), JztObjectMapper.getObjectMapper());
        String json = JztObjectMapper.getObjectMapper().writeValueAsString(Collections.singletonMap("id", 7));
        assertEquals("{\"id\":7}", json);
        // Jackson reads the number 7 back into a Map as an Integer, so it equals the int 7.
        assertEquals(7, JztObjectMapper.getObjectMapper().readValue(json, Map.class).get("id"));
    }
}
