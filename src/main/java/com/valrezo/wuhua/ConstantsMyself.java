/*
 * Builds the download path once, on first use of the class, from MyApplication's external cache
 * directory, so the application instance must already be set.
 */
package com.valrezo.wuhua;

import com.valrezo.wuhua.base.MyApplication;

public class ConstantsMyself {
    // 安装包下载目录(应用外部缓存目录下的 download，FileProvider 的 external-cache-path 覆盖)
    public static final String TASK_PATH = MyApplication.getMyApplication().getExternalCacheDir() + "/download";
}
