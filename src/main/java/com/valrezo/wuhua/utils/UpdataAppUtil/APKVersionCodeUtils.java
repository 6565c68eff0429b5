/*
 * Returns this app's versionName from the package manager, or logs and returns an empty string if
 * the package lookup fails.
 */
package com.valrezo.wuhua.utils.UpdataAppUtil;

import android.content.Context;
import android.content.pm.PackageManager;

import com.valrezo.wuhua.utils.LogUtils;

public class APKVersionCodeUtils {

    // 版本名
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("getVerName==>" + e.toString());
            return "";
        }
    }
}
