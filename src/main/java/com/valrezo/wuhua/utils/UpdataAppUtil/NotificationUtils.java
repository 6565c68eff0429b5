/*
 * Shows an app update's download state in one status-bar notification with id 101, so each call
 * replaces the one before. A lazily created shared instance keeps the context, the
 * NotificationManager and the last built Notification. Call init(context) first. Only
 * startDownLoad and alreadyDownLoad fetch the manager, so isDownLoading, downloadSuccess and
 * downLoadFail need one of those two to have run first, or the manager field is still null when
 * notify is called.
 */
package com.valrezo.wuhua.utils.UpdataAppUtil;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.utils.LogUtils;

import java.io.File;

public class NotificationUtils {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static NotificationUtils notificationUtils;
    /**
     * Assigned only in startDownLoad and alreadyDownLoad; the other methods reuse it.
     */
    private NotificationManager updateNotificationManager = null;
    private Notification updateNotification=null;
    private Context context = null;
    public static NotificationUtils getInstance(){
        if(notificationUtils==null)
        {
            notificationUtils = new NotificationUtils();
        }
        return notificationUtils;
    }
    public void init(Context context){
        this.context = context;
    }
    public void startDownLoad()
    {
        Intent intentUpdate = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,intentUpdate,0);
        updateNotificationManager = (NotificationManager)context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(R.mipmap.icon_logo);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle("正在更新 "+"众屏");
        builder.setContentText("正在下载 "+"众屏 0%");
        builder.setTicker("正在更新 " + "众屏");
        builder.setOngoing(true);
        updateNotification = builder.build();
        updateNotification.defaults=Notification.DEFAULT_LIGHTS;
        // Assigning flags outright replaces the ongoing flag that setOngoing put on the built
        // notification, leaving only auto-cancel, so the user can dismiss it and a tap clears it.
        updateNotification.flags=Notification.FLAG_AUTO_CANCEL;
        // Every method posts under id 101, so progress, success and failure all update this same
        // entry.
        updateNotificationManager.notify(101, updateNotification);
    }
    public void isDownLoading(long toal, long down){
        Intent intentUpdate = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,intentUpdate,0);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(R.mipmap.icon_logo);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle("正在更新 "+"众屏");
        // The percentage is worked out in long before the cast, for example down 512 of toal 2048
        // gives 51200 / 2048 = 25, shown as "25%"; a toal of 0 throws ArithmeticException, and
        // replace strips a minus sign so -5 shows as "5%".
        builder.setContentText(((int) (down * 100 / toal) + "%").replace("-", ""));
        builder.setTicker("正在更新 "+"众屏");
        builder.setOngoing(true);
        updateNotification = builder.build();
        // Flags are not reassigned here, so the ongoing state from setOngoing stays and the
        // progress entry cannot be swiped away.
        updateNotificationManager.notify(101, updateNotification);
    }
    public void downloadSuccess(String filePath) {
        LogUtils.e("filePath==>" + filePath);
        Intent intentUpdate = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < 24)
            intentUpdate.setDataAndType(Uri.fromFile(new File(filePath)),
                "application/vnd.android.package-archive");
        else {
            // The read grant lets the installer open the content Uri; setFlags replaces any flags
            // already on the intent.
            intentUpdate.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FileProvider是一种特殊的内容提供者
            Uri uriForFile = FileProvider.getUriForFile(context, "com.qipaiz.sy7ry.fileprovider", new File(filePath));
            intentUpdate.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,intentUpdate, 0);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(R.mipmap.icon_logo);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle("众屏");
        builder.setContentText("下载完成,点击安装");
        builder.setTicker("下载完成,点击安装");
        builder.setOngoing(true);
        updateNotification = builder.build();
        updateNotification.defaults = Notification.DEFAULT_LIGHTS;
        updateNotification.flags = Notification.FLAG_AUTO_CANCEL;
        updateNotificationManager.notify(101, updateNotification);
    }
    public void downLoadFail(){
        Intent intentUpdate = new Intent();
        // Request code 10 keeps this PendingIntent separate from the request-code-0 one built with
        // the same empty intent in startDownLoad.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 10,intentUpdate,0);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(R.mipmap.icon_logo);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle("众屏");
        builder.setContentText("网络连接不正常，下载失败！");
        builder.setTicker("网络连接不正常，下载失败！");
        builder.setOngoing(true);
        updateNotification = builder.build();
        // No defaults are set here, so unlike start and success this update turns on no lights;
        // replacing flags again drops the ongoing state.
        updateNotification.flags = Notification.FLAG_AUTO_CANCEL;
        updateNotificationManager.notify(101, updateNotification);
    }
    /**
     * Fetches the manager itself, so it works for a file that is already on disk without
     * startDownLoad running first.
     */
    public void alreadyDownLoad(String filePath) {
        updateNotificationManager = (NotificationManager)context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        Intent intentUpdate = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < 24) {
            intentUpdate.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        } else {
            intentUpdate.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FileProvider是一种特殊的内容提供者
            Uri uriForFile = FileProvider.getUriForFile(context, "com.qipaiz.sy7ry.fileprovider", new File(filePath));
            intentUpdate.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,intentUpdate, 0);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(R.mipmap.icon_logo);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle("众屏");
        builder.setContentText("下载完成,众屏");
        builder.setTicker("正在更新 "+"众屏！");
        // setOngoing is never called here, so the entry can be dismissed even before the flags are
        // assigned.
        updateNotification = builder.build();
        updateNotification.defaults = Notification.DEFAULT_LIGHTS;
        updateNotification.flags = Notification.FLAG_AUTO_CANCEL;
        updateNotificationManager.notify(101, updateNotification);
    }
}
