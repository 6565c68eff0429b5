/*
 * Stores strings and Gson-serialized objects in one private SharedPreferences file named "wuhua".
 * A missing key reads as an empty string, which getObject turns into null.
 */
package com.valrezo.wuhua.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SPUtils {
    private static final String NAME = "wuhua";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // apply writes to disk asynchronously, while the in-memory value is visible to reads at
        // once.
        sp(context).edit().putString(key, value).apply();
    }

    // 对象以JSON保存
    public static void setObject(Context context, String key, Object obj) {
        setString(context, key, new Gson().toJson(obj));
    }

    public static <T> T getObject(Context context, String key, Class<T> cls) {
        String json = getString(context, key);
        if ("".equals(json)) {
            return null;
        }
        // The stored JSON is parsed back into cls with a fresh Gson instance.
        return new Gson().fromJson(json, cls);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
