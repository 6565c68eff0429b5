package com.valrezo.wuhua;

import static org.junit.Assert.assertEquals;

import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.UserBean;
import com.valrezo.wuhua.stub.AppHost;
import com.valrezo.wuhua.stub.StubServer;
import com.valrezo.wuhua.ui.activity.MainActivity;
import com.valrezo.wuhua.ui.activity.WebViewActivity;
import com.valrezo.wuhua.utils.UserUtil;
import com.google.gson.Gson;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// J1 start, J2 web shell, J3 saved login
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensMainWithTheVenuesOnTheHomeTab() throws Exception {
        AppHost.server();
        MainActivity main = AppHost.launch();
        AppHost.waitForText(main.findViewById(R.id.rv_hp), "思明体育中心");
    }

    @Test
    public void stateOtherThanTwoOrIsWapOpensTheWebShell() throws Exception {
        StubServer server = AppHost.server();
        server.setSystem("1", "http://app.example/closed");
        WebViewActivity web = AppHost.launch();
        assertEquals("http://app.example/closed", web.getIntent().getStringExtra("url"));

        server.setSystem("2", "");
        server.setRedirect(1, "http://app.example/wap");
        web = AppHost.launch();
        assertEquals("http://app.example/wap", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void aRedirectCheckAnsweringNoJsonGoesOnToMain() throws Exception {
        StubServer server = AppHost.server();
        server.fail("common/redirect", 200);
        MainActivity main = AppHost.launch();
        AppHost.waitForText(main.findViewById(R.id.rv_hp), "思明体育中心");
    }

    @Test
    public void savedLoginIsRestoredAtStartAndSent() throws Exception {
        StubServer server = AppHost.server();
        UserBean saved = new Gson().fromJson(server.signIn("13800000000"), UserBean.class);
        UserUtil.setUserBean(RuntimeEnvironment.getApplication(), saved);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(saved.getData().getAuth(), MyApplication.AUTH);

        AppHost.launch();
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
