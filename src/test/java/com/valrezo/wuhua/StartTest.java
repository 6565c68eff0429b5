/*
 * Covers the app's start path under Robolectric with a StubServer. A launch ends either on
 * MainActivity with the home tab's venues loaded, or on WebViewActivity when the server's system
 * state or redirect calls for it. The start must also continue after denied permissions or a
 * redirect check answered without JSON. A login saved with UserUtil must be restored into
 * MyApplication.AUTH on the application's onCreate and sent with later requests.
 */
package com.valrezo.wuhua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.UserBean;
import com.valrezo.wuhua.stub.AppHost;
import com.valrezo.wuhua.stub.StubServer;
import com.valrezo.wuhua.ui.activity.MainActivity;
import com.valrezo.wuhua.ui.activity.SplashActivity;
import com.valrezo.wuhua.ui.activity.WebViewActivity;
import com.valrezo.wuhua.utils.UserUtil;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

// J1 start, J2 web shell, J3 saved login
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensMainWithTheVenuesOnTheHomeTab() throws Exception {
        // Only the stub server is set up, with no login, so the venues load while signed out.
        AppHost.server();
        MainActivity main = AppHost.launch();
        AppHost.waitForText(main.findViewById(R.id.rv_hp), "思明体育中心");
    }

    @Test
    public void stateOtherThanTwoOrIsWapOpensTheWebShell() throws Exception {
        StubServer server = AppHost.server();
        // State 1 sends the start to the web shell with the system reply's URL.
        server.setSystem("1", "http://app.example/closed");
        WebViewActivity web = AppHost.launch();
        assertEquals("http://app.example/closed", web.getIntent().getStringExtra("url"));

        // State 2 alone does not open the web shell; here the redirect entry makes the start open
        // it at the redirect URL.
        server.setSystem("2", "");
        server.setRedirect(1, "http://app.example/wap");
        web = AppHost.launch();
        assertEquals("http://app.example/wap", web.getIntent().getStringExtra("url"));
    }

    // the start goes on to the tabs when the person denies the permissions asked for
    @Test
    public void startOpensMainWhenThePermissionsAreDenied() throws Exception {
        AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        // The app's own launcher intent opens SplashActivity as the home screen would, so the
        // permission request is made.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = AppHost.open(SplashActivity.class, launcher);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // The request appears as a started activity and is taken off the queue here, so that
        // follow later returns the screen the start opens next.
        shadowOf(splash).getNextStartedActivity(); // the system's permission dialog
        // Every requested permission is answered PERMISSION_DENIED under the original request
        // code, and the splash must still go on to MainActivity.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        MainActivity main = AppHost.follow(splash);
        AppHost.waitForText(main.findViewById(R.id.rv_hp), "思明体育中心");
    }

    @Test
    public void aRedirectCheckAnsweringNoJsonGoesOnToMain() throws Exception {
        StubServer server = AppHost.server();
        // Status 200 on the redirect check gives an answer without JSON, as the test's name says,
        // and the start must not stop there.
        server.fail("common/redirect", 200);
        MainActivity main = AppHost.launch();
        AppHost.waitForText(main.findViewById(R.id.rv_hp), "思明体育中心");
    }

    @Test
    public void savedLoginIsRestoredAtStartAndSent() throws Exception {
        StubServer server = AppHost.server();
        // The stub's login JSON is parsed into a UserBean and saved through UserUtil. onCreate
        // then runs again so the application reads it back into MyApplication.AUTH.
        UserBean saved = new Gson().fromJson(server.signIn("13800000000"), UserBean.class);
        UserUtil.setUserBean(RuntimeEnvironment.getApplication(), saved);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(saved.getData().getAuth(), MyApplication.AUTH);

        AppHost.launch();
        // Waits for the first posts/list call. After that, every such call must carry the saved
        // auth.
        AppHost.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                for (StubServer.Call call : server.calls()) {
                    if (call.path.endsWith("posts/list")) {
                        return true;
                    }
                }
                return false;
            }
        });
        for (StubServer.Call call : server.calls()) {
            if (call.path.endsWith("posts/list")) {
                assertEquals(saved.getData().getAuth(), call.auth);
            }
        }
    }
}
