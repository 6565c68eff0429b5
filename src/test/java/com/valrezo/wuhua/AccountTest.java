/*
 * Robolectric tests of the account flows in the My tab: SMS login, profile edits, avatar upload,
 * logout and the message list. Each test gets a fresh StubServer from AppHost, may save a login
 * for a seeded phone number, then drives the real activities by clicking and typing. Results are
 * read from toasts, on-screen text and the requests the stub server recorded. AppHost.waitFor is
 * used wherever the app answers asynchronously. server.fail makes a path answer with an error
 * status, which checks that failures are reported and the loading indicator is cleared. The
 * helpers at the end count recorded calls, fill the edit dialogs, open the My tab and set field
 * text.
 */
package com.valrezo.wuhua;

import static com.valrezo.wuhua.stub.AppHost.click;
import static com.valrezo.wuhua.stub.AppHost.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.valrezo.wuhua.stub.AppHost;
import com.valrezo.wuhua.stub.StubServer;
import com.valrezo.wuhua.ui.activity.LoginActivity;
import com.valrezo.wuhua.ui.activity.MainActivity;
import com.valrezo.wuhua.ui.activity.NewsActivity;
import com.valrezo.wuhua.utils.UserUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// J6 login, J7 profile, J8 avatar, J9 logout, J12 messages (the My tab)
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void smsLoginRefreshesTheMyTab() throws Exception {
        // The logged-out My tab shows a login prompt in the name field, and tapping it opens
        // LoginActivity.
        StubServer server = AppHost.server();
        MainActivity main = AppHost.launch();
        View my = myTab(main);
        assertEquals("点击登录", text(my, R.id.tv_name));
        click(my.findViewById(R.id.tv_name));
        LoginActivity login = AppHost.follow(main);
        type(login, R.id.ed_phone, "13900000003");
        click(login.findViewById(R.id.tv_get_code));
        // The code is read only after the "sent" toast, because the stub issues it when the send
        // request arrives.
        AppHost.waitFor(() -> "已发送验证码".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.ed_code, server.codeFor("13900000003"));
        click(login.findViewById(R.id.tv_login));
        // The same My tab view from before login is checked afterwards, so the tab must refresh
        // itself when the login screen finishes.
        AppHost.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Momo", text(my, R.id.tv_name));
        assertEquals("羽毛球约起来", text(my, R.id.tv_signature));
    }

    @Test
    public void loginRejectsEmptyOrMalformedPhoneAndWrongCode() throws Exception {
        StubServer server = AppHost.server();
        MainActivity main = AppHost.launch();
        // Opening messages while logged out is expected to lead to LoginActivity.
        click(myTab(main).findViewById(R.id.lly_news));
        LoginActivity login = AppHost.follow(main);
        click(login.findViewById(R.id.tv_get_code));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // A ten-digit number that does not start with 1 fails the format check before any code is
        // requested.
        type(login, R.id.ed_phone, "2390000000");
        click(login.findViewById(R.id.tv_get_code));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_phone, "13800000000"); // the test account gets its code filled in
        click(login.findViewById(R.id.tv_get_code));
        View root = login.getWindow().getDecorView();
        // For this account the code is filled in without typing, so the test waits for six
        // characters to appear.
        AppHost.waitFor(() -> text(root, R.id.ed_code).length() == 6);
        String code = server.codeFor("13800000000");
        assertEquals(code, text(root, R.id.ed_code));
        type(login, R.id.ed_code, "12345");
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入6位正确验证码", ShadowToast.getTextOfLatestToast());
        // A five-digit code is rejected on the device, so no login request is recorded.
        assertEquals(0, count(server, "member/login"));
        // The chosen wrong code can never equal the real one: "111111" is used only when the real
        // code starts with 0, and "000000" only when it does not.
        type(login, R.id.ed_code, code.startsWith("0") ? "111111" : "000000"); // the server checks the code
        click(login.findViewById(R.id.tv_login));
        AppHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        server.fail("member/login", 500); // a login that fails on the way is told, and the loading ends
        type(login, R.id.ed_code, code);
        click(login.findViewById(R.id.tv_login));
        AppHost.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a server failure the loading indicator has to be gone and the user still logged
        // out.
        assertFalse(AppHost.loading());
        assertFalse(UserUtil.isLogin(login));
    }

    @Test
    public void profileShowsTheUserAndEditsIt() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13900000001");
        MainActivity main = AppHost.launch();
        View my = myTab(main);
        // Waiting for the saved signature makes sure the profile has loaded before anything is
        // edited.
        AppHost.waitForText(my, "周末一起踢球");
        assertEquals("小林", text(my, R.id.tv_name));
        assertEquals("男", text(my, R.id.tv_gender));
        input(my, R.id.lly_nickname, "林林");
        AppHost.waitFor(() -> text(my, R.id.tv_name).equals("林林"));
        click(my.findViewById(R.id.lly_gender));
        // Item 1 of the gender dialog is expected to be 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppHost.waitFor(() -> text(my, R.id.tv_gender).equals("女"));
        click(my.findViewById(R.id.lly_birth));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is May and the field shows 2001-05-09.
        date.updateDate(2001, 4, 9);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.waitFor(() -> text(my, R.id.tv_birth).equals("2001-05-09"));
        input(my, R.id.lly_signature, "  "); // blank: nothing is sent
        input(my, R.id.lly_signature, "只踢周末");
        AppHost.waitFor(() -> text(my, R.id.tv_signature).equals("只踢周末"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Four member/edit calls are expected: nickname, gender, birthday and the non-blank
        // signature. The blank signature sends none.
        assertEquals(4, count(server, "member/edit"));
    }

    @Test
    public void avatarIsPickedUploadedAndSaved() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        MainActivity main = AppHost.launch();
        View thumb = myTab(main).findViewById(R.id.img_thumb);
        click(thumb);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(main.getFilesDir(), "me.png");
        // Three known bytes make it possible to check that the uploaded file comes back unchanged.
        Files.write(png.toPath(), new byte[]{1, 2, 3});
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The avatar counts as saved once the stored user's avatar URL points into the stub's
        // uploads.
        AppHost.waitFor(() -> UserUtil.getUserBean(main).getData().getAvatar().contains("/uploads/"));
        try (InputStream in = new URL(UserUtil.getUserBean(main).getData().getAvatar()).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
        for (StubServer.Call call : server.calls()) {
            if (call.path.equals("common/upload")) {
                assertEquals("avatar", call.params.get("type"));
            }
        }

        // A file URI that points to nothing must end in the upload-failure toast.
        click(thumb); // a picked file that can't be read
        pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(png + ".gone"))));
        AppHost.waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));

        server.fail("common/upload", 413); // the upload server answers an error page
        // The toast is reset so the identical earlier failure toast can't satisfy the next wait.
        ShadowToast.reset();
        click(thumb);
        pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppHost.waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first, successful upload leads to a profile edit.
        assertEquals(1, count(server, "member/edit"));
    }

    @Test
    public void profileEditsThatFailOnTheWayEndTheLoadingAndSaySo() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13900000001");
        View my = myTab(AppHost.launch());
        AppHost.waitForText(my, "周末一起踢球");
        // member/edit still succeeds here, but the profile reload that follows fails.
        server.fail("member/info", 500); // saved, but the profile can't be reloaded
        input(my, R.id.lly_nickname, "林林");
        AppHost.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.loading());
        server.fail("member/edit", 500);
        ShadowToast.reset();
        input(my, R.id.lly_signature, "只踢周末");
        AppHost.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.loading());
        // The failed edit must leave the old signature on screen.
        assertEquals("周末一起踢球", text(my, R.id.tv_signature));
    }

    @Test
    public void logoutAfterConfirming() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13900000002");
        MainActivity main = AppHost.launch();
        View my = myTab(main);
        AppHost.waitForText(my, "阿杰");
        click(my.findViewById(R.id.lly_setup));
        Activity setup = AppHost.follow(main);
        View out = setup.findViewById(R.id.rly_login_out);
        click(out);
        // Choosing no in the confirmation sends nothing and keeps the login.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_no));
        assertTrue(UserUtil.isLogin(setup));
        server.fail("member/logout", 500);
        click(out);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        AppHost.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.loading());
        assertTrue(UserUtil.isLogin(setup));
        // After fail(..., 0) the logout is expected to go through.
        server.fail("member/logout", 0);
        click(out);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        AppHost.waitFor(() -> !UserUtil.isLogin(setup));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // After logging out, the settings screen hides its logout row and the My tab goes back to
        // the login prompt with the profile block hidden.
        assertEquals(View.GONE, out.getVisibility());
        assertEquals("点击登录", text(my, R.id.tv_name));
        assertEquals(View.GONE, my.findViewById(R.id.lly_info).getVisibility());
        // Only one logout request is expected to be counted across the three attempts.
        assertEquals(1, count(server, "member/logout"));
    }

    @Test
    public void messagesArePagedAndNoneShowsTheEmptyView() throws Exception {
        StubServer server = AppHost.server();
        for (int i = 1; i <= 11; i++) {
            // Eleven messages are added for this account before the list is opened.
            server.message("13800000000", "通知" + i, "第" + i + "条");
        }
        AppHost.savedLogin(server, "13800000000");
        MainActivity main = AppHost.launch();
        click(myTab(main).findViewById(R.id.lly_news));
        Activity news = AppHost.follow(main);
        View list = news.findViewById(R.id.rv_news);
        // The footer appears only after the last page has loaded. The list must then hold both
        // ends of the added messages and the welcome message, over two member/news requests.
        AppHost.waitForText(list, "没有更多数据");
        String shown = AppHost.texts(list);
        assertTrue(shown, shown.contains("通知11 | 第11条") && shown.contains("通知1 | 第1条") && shown.contains("欢迎加入"));
        assertEquals(2, count(server, "member/news"));

        AppHost.server();
        // A number with no messages should bring up the empty view, and so should a failed
        // request.
        AppHost.savedLogin(server, "13912345678"); // a new user without messages
        View none = AppHost.open(NewsActivity.class, new Intent()).findViewById(R.id.lly_no_date);
        AppHost.waitFor(() -> none.getVisibility() == View.VISIBLE);
        server.fail("member/news", 500);
        View failed = AppHost.open(NewsActivity.class, new Intent()).findViewById(R.id.lly_no_date);
        AppHost.waitFor(() -> failed.getVisibility() == View.VISIBLE);
    }

    /**
     * Counts the recorded requests to exactly this path, in any order.
     */
    private static int count(StubServer server, String path) {
        int n = 0;
        for (StubServer.Call call : server.calls()) {
            n += call.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    /**
     * Each profile row opens an AlertDialog whose view is an EditText, and the positive button
     * confirms the entry.
     */
    private static void input(View my, int row, String text) {
        click(my.findViewById(row));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static View myTab(MainActivity main) {
        click(main.findViewById(R.id.rb_my));
        // This relies on the My tab being the fourth fragment in the activity's fragment manager.
        return main.getSupportFragmentManager().getFragments().get(3).getView();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
