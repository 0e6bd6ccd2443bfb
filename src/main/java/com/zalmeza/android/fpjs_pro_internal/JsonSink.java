/*
 * Receives a whole JSONObject through write and single key-value entries through put.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.json.JSONObject;

public interface JsonSink {
    void write(JSONObject json);

    void put(Object key, String value);
}
