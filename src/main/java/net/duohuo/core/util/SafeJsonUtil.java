/*
 * Reads JSON values without throwing: a missing object or key gives an empty text.
 */
package net.duohuo.core.util;

import com.alibaba.fastjson.JSONObject;

public class SafeJsonUtil {

    public static String getString(JSONObject json, String key) {
        String value = json == null ? null : json.getString(key);
        return value == null ? "" : value;
    }
}
