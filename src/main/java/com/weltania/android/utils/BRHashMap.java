/*
 * Insertion-ordered string map whose put returns the map itself, so form fields chain and post in
 * order.
 */
package com.weltania.android.utils;

import java.util.LinkedHashMap;

public class BRHashMap extends LinkedHashMap<String, Object> {

    @Override
    public BRHashMap put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
