/*
 * Downloads an APK for an app update and reports progress through NotificationUtils and toasts.
 * init must run first: it stores the Context for the toasts and initializes NotificationUtils with
 * it. downLoadNewApk makes sure the download directory exists. If the file is already present it
 * reports that; otherwise it hands the transfer to DownloadUtil and forwards success, progress and
 * failure to the notification.
 */
package com.valrezo.wuhua.utils.UpdataAppUtil;

import android.content.Context;
import android.widget.Toast;

import com.valrezo.wuhua.ConstantsMyself;
import com.valrezo.wuhua.utils.LogUtils;

import java.io.File;

public class DownLoadUtils {
    /**
     * Created lazily on the first getInstance call.
     */
    private static DownLoadUtils downLoadUtis;
     /**
      * Set by init and null until then; the toasts in downLoadNewApk use it.
      */
     private Context context;
    /**
     * 获取类的实例,单例模式
     */
    public static DownLoadUtils getInstance() {
        if (downLoadUtis == null) {
            downLoadUtis = new DownLoadUtils();
        }
        return downLoadUtis;
    }
    /**
     * 只初始化context，其余使用默认
     *
     * @param context mContext
     */
    public void init(Context context) {
        this.context=context;
        NotificationUtils.getInstance().init(context);
    }
    /**
     * 下载apk
     * @param url 下载地址
     * @param fileName 保存的文件名
     */
    public void downLoadNewApk(String url, String fileName) {
        File downLoadPath = new File(ConstantsMyself.TASK_PATH);
        if(!downLoadPath.exists()){
            // mkdirs also creates any missing parent directories.
            downLoadPath.mkdirs();
        }
        LogUtils.e("downLoadPath==>"+downLoadPath);
        LogUtils.e("fileName==>"+fileName);
        File oldApk=new File(downLoadPath,fileName);
        // Any existing file with this name counts as already downloaded, so no request is made and
        // the notification is given that path.
        if (oldApk.exists()){
            Toast.makeText(context, "已下载过，请在通知栏下安装", Toast.LENGTH_SHORT).show();
            // The path is the directory's absolute path joined with "/" and the name, so directory
            // /x/task and a.apk give /x/task/a.apk.
            NotificationUtils.getInstance().alreadyDownLoad(downLoadPath.getAbsolutePath()+"/"+fileName);
        }else{
            NotificationUtils.getInstance().startDownLoad();
            DownloadUtil.getInstance().download(url, ConstantsMyself.TASK_PATH, fileName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    //下载完成进行相关逻辑操作
                    Toast.makeText(context, "下载完成，请在通知栏点击安装", Toast.LENGTH_SHORT).show();
                    NotificationUtils.getInstance().downloadSuccess(downLoadPath.getAbsolutePath()+"/"+fileName);
                }

                @Override
                public void onDownloading(int progress,int total) {
                     // The argument order flips: the listener gives progress then total, while
                     // isDownLoading takes total first.
                     NotificationUtils.getInstance().isDownLoading(total, progress);
                }

                @Override
                public void onDownloadFailed() {
                    //下载异常进行相关提示操作
                    NotificationUtils.getInstance().downLoadFail();
                }
            });
        }
    }
}
