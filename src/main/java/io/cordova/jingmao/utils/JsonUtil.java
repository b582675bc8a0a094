/*
 * Parses JSON into an instance of cls with fastjson.
 */
package io.cordova.jingmao.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtil {

    public static <T> T parseJson(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }
}
