/*
 * Reads and writes ad config in the private ad_config preferences file, choosing the typed
 * accessor from the runtime type of the value or of the default.
 */
package com.landeza.admodule.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 广告配置的本地存储，按默认值的类型读写
 */
public class SharePreferenceUtils {

    private static final String FILE_NAME = "ad_config";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, including String and null, is stored as text through String.valueOf,
            // so a null value is saved as the text null.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background; the next get sees the new value at once from
        // memory.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A String or null default reads a string; if the key was stored as another type,
        // SharedPreferences throws ClassCastException here.
        return sp.getString(key, (String) defaultValue);
    }
}
