package com.torrorex;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * <p> 公共工具 </p>
 *
 */
public class YvanUtil {

    /**
     * The one Jackson mapper that every caller shares.
     */
    public static final ObjectMapper objectMapper = new ObjectMapper();
}
