/*
 * Checks device-facing features under Robolectric against a StubServer. These are a location fix
 * fed in through system properties and shown as venue distances; the update download reached from
 * the settings' 版本更新 row, with its notification and saved file; the settings screen's cache,
 * version and about rows; and the customer service screen's chat link and copied account. Settings
 * and customer service are opened from the My tab through AccountTest.myTab. tapVersion and notice
 * bundle the version tap and the reading of notification 101's text, which the download test
 * repeats across its success and failure outcomes.
 */
package com.valrezo.wuhua;

import static com.valrezo.wuhua.AccountTest.myTab;
import static com.valrezo.wuhua.stub.AppHost.click;
import static com.valrezo.wuhua.stub.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrezo.wuhua.stub.AppHost;
import com.valrezo.wuhua.stub.StubServer;
import com.valrezo.wuhua.ui.activity.MainActivity;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// J4 location, J5 update download, J10 settings, J11 customer service
@RunWith(RobolectricTestRunner.class)
public class SystemTest {

    @Test
    public void locationFixIsSentAndShownAsDistance() throws Exception {
        StubServer server = AppHost.server();
        // The fix is taken from these properties when the application's onCreate runs. The
        // properties are set, onCreate is rerun, and they are cleared in finally so other tests
        // never see them.
        System.setProperty("wuhua.latitude", "24.4796"); // at 思明体育中心
        System.setProperty("wuhua.longitude", "118.0955");
        try {
            RuntimeEnvironment.getApplication().onCreate();
        } finally {
            System.clearProperty("wuhua.latitude");
            System.clearProperty("wuhua.longitude");
        }
        MainActivity main = AppHost.launch();
        RecyclerView venues = main.findViewById(R.id.rv_hp);
        AppHost.waitForText(venues, "思明体育中心");
        // The first venue sits at adapter position 1, not 0. Being at its coordinates gives 0m,
        // and the next venue shows 1.3km.
        View first = venues.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("思明体育中心", text(first, R.id.tv_name));
        assertEquals("0m", text(first, R.id.tv_distance));
        assertEquals("1.3km", text(venues.findViewHolderForAdapterPosition(2).itemView, R.id.tv_distance));
        RecyclerView matches = main.findViewById(R.id.rv_launch);
        AppHost.waitForText(matches, "0m");
        // Every venue/list and match/list request must carry the fix as longitude, then latitude,
        // joined by a comma.
        for (StubServer.Call call : server.calls()) {
            if (call.path.equals("venue/list") || call.path.equals("match/list")) {
                assertEquals("118.0955,24.4796", call.params.get("position"));
            }
        }
    }

    // J5 from the settings' 版本更新 row; the download directory is fixed per process, so all outcomes run in one test
    @Test
    public void updateDownloadSucceedsOrFailsWithNotifications() throws Exception {
        StubServer server = AppHost.server();
        // Announcing 1.0.0, the version the settings show as installed, gives a toast and posts no
        // notification.
        Activity setup = tapVersion(server, "1.0.0", server.imgUrl() + "/download/wuhua.apk");
        NotificationManager nm = (NotificationManager) setup.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        // Announcing 1.1.0 starts a download. The test waits on notification 101's text, then
        // checks for the 64 KiB file named wuhua1.1.0.apk under ConstantsMyself.TASK_PATH.
        setup = tapVersion(server, "1.1.0", server.imgUrl() + "/download/wuhua.apk");
        AppHost.waitFor(() -> "下载完成,点击安装".equals(notice(nm)));
        assertEquals("下载完成，请在通知栏点击安装", ShadowToast.getTextOfLatestToast());
        File apk = new File(ConstantsMyself.TASK_PATH, "wuhua1.1.0.apk");
        assertEquals(64 * 1024, apk.length());
        // The notification's intent must view that file as an Android package, through a content
        // URI.
        Intent install = shadowOf(shadowOf(nm).getNotification(101).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.qipaiz.sy7ry.fileprovider/external_cache/download/wuhua1.1.0.apk", install.getData().toString());

        // A second tap on the same version finds the file already downloaded. It toasts and
        // changes notification 101's text instead of downloading again.
        click(setup.findViewById(R.id.rly_version));
        assertEquals("已下载过，请在通知栏下安装", ShadowToast.getTextOfLatestToast());
        assertEquals("下载完成,众屏", notice(nm));

        int closed;
        // Binding port 0 and then closing the socket yields a local port with nothing listening.
        // The two URLs below fail in different ways: one on the stub, one on the closed port.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        for (String url : new String[]{server.imgUrl() + "/download/none.apk", "http://127.0.0.1:" + closed + "/wuhua.apk"}) {
            // Notifications are cleared before each attempt, so the wait sees only this attempt's
            // failure text. No wuhua1.2.0.apk may be left behind.
            nm.cancelAll();
            tapVersion(server, "1.2.0", url);
            AppHost.waitFor(() -> "网络连接不正常，下载失败！".equals(notice(nm)));
            assertFalse(new File(ConstantsMyself.TASK_PATH, "wuhua1.2.0.apk").exists());
        }
    }

    @Test
    public void settingsClearCacheShowVersionAndAbout() throws Exception {
        AppHost.server();
        MainActivity main = AppHost.launch();
        File junk = new File(main.getCacheDir(), "junk.bin");
        // A 10240-byte file in the cache dir makes the cache size nonzero before settings open.
        // Clearing the cache must delete it and show 0K.
        Files.write(junk.toPath(), new byte[10240]);
        click(myTab(main).findViewById(R.id.lly_setup));
        Activity setup = AppHost.follow(main);
        // Signed out, the log-out row is hidden.
        assertEquals(View.GONE, setup.findViewById(R.id.rly_login_out).getVisibility());
        assertEquals("当前版本1.0.0", text(setup.getWindow().getDecorView(), R.id.tv_version));
        assertNotEquals("0K", text(setup.getWindow().getDecorView(), R.id.tv_cache));
        click(setup.findViewById(R.id.rly_cache));
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", text(setup.getWindow().getDecorView(), R.id.tv_cache));
        assertFalse(junk.exists());
        click(setup.findViewById(R.id.rly_abount));
        Activity about = AppHost.follow(setup);
        // The about screen's texts, joined by AppHost.texts, are only the title and the version.
        assertEquals(" | 关于我们 | 当前版本1.0.0", AppHost.texts(about.getWindow().getDecorView()));
    }

    @Test
    public void kefuOpensQqChatAndCopiesWechat() throws Exception {
        AppHost.server();
        MainActivity main = AppHost.launch();
        click(myTab(main).findViewById(R.id.lly_kefu));
        Activity kefu = AppHost.follow(main);
        // The first row starts a VIEW intent with a chat URI.
        click(kefu.findViewById(R.id.rly_qq));
        Intent qq = shadowOf(kefu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", qq.getDataString());
        // The second row copies the account name to the clipboard and toasts.
        click(kefu.findViewById(R.id.rly_weixin));
        ClipboardManager cm = (ClipboardManager) kefu.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wuhua_service", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // checkActivities(true) makes the shadow application refuse intents that no installed
        // activity handles, so the same tap now falls through to the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no QQ installed
        click(kefu.findViewById(R.id.rly_qq));
        assertEquals("我的妈呀！你居然没装QQ！", ShadowToast.getTextOfLatestToast());
    }

    // the settings' 版本更新 row tapped, from the app's start with the server announcing this version
    private static Activity tapVersion(StubServer server, String version, String download) throws Exception {
        // The announced version and download URL are set before MainActivity is launched again, so
        // the settings screen opened from that launch sees them.
        server.setVersion(version, download);
        MainActivity main = AppHost.launch();
        click(myTab(main).findViewById(R.id.lly_setup));
        Activity setup = AppHost.follow(main);
        click(setup.findViewById(R.id.rly_version));
        return setup;
    }

    private static String notice(NotificationManager nm) {
        // Reads EXTRA_TEXT of notification 101, the id the download uses for every outcome in this
        // class.
        return shadowOf(nm).getNotification(101).extras.getString(Notification.EXTRA_TEXT);
    }
}
