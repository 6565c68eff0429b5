/*
 * Reads a string meta-data value declared for this app's package in the manifest.
 */
package com.valrezo.wuhua.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    // 读取清单中的 meta-data
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString yields null when the key is missing; the empty string is returned
            // only when the package lookup fails.
            return info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("getMetaData==>" + e.toString());
            return "";
        }
    }
}
