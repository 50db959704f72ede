/*
 * Hands out the ObjectMapper stored in YvanUtil's static objectMapper field; no mapper is created
 * here.
 */
package com.torrorex.dsf.json;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torrorex.YvanUtil;

/**
 * <p> Json工具 </p>
 *
 */
public class JztObjectMapper {

    /**
     * 获取json操作工具
     *
     * @return ObjectMapper
     */
    public static ObjectMapper getObjectMapper() {
        return YvanUtil.objectMapper;
    }
}
