/*
 * Drives the community tab and the post editor end to end against a stub server, checking what the
 * UI shows and which requests reach the server. Each test starts a fresh StubServer through
 * AppHost and, where it needs a member, restores a saved login before it launches any screen.
 * Screens are reached by clicking, as a person would, and every wait polls through AppHost until
 * the expected text, toast or request appears. The static helpers at the end locate fragment
 * views, popup windows and list rows, and the last request sent to a given path.
 */
package com.valrezo.wuhua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.stub.AppHost;
import com.valrezo.wuhua.stub.StubServer;
import com.valrezo.wuhua.ui.activity.LoginActivity;
import com.valrezo.wuhua.ui.activity.MainActivity;
import com.valrezo.wuhua.ui.activity.PostActivity;
import com.valrezo.wuhua.ui.fragment.CommunityFragment;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;
import com.valrezo.wuhua.wrideg.PictureAndTextEditorView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

// J24 browse posts, J25 like and collect, J31 write a post
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    // J24: everyone / followed, region filter, paging
    @Test
    public void browsePostsByFollowedRegionAndPages() throws Exception {
        // The server is created before anything else, so the seeded posts and the screens launched
        // later all use this one instance.
        StubServer server = AppHost.server();
        // The login must be saved before seedPost runs, because seedPost sends its create request
        // with MyApplication.AUTH.
        AppHost.savedLogin(server, "13800000000");
        for (int i = 1; i <= 9; i++) {
            seedPost("350203", "第" + i + "帖", "内容" + i);
        }
        View community = page(AppHost.launch(), CommunityFragment.class);
        RecyclerView rv = community.findViewById(R.id.rv_community);
        AppHost.waitForText(rv, "第9帖");
        // Scrolling far down makes the list ask for its next page, so the wait below can only pass
        // once paging has loaded the older posts.
        rv.scrollToPosition(12);
        AppHost.waitForText(rv, "周末思明体育中心踢球，缺两个人");
        // The nine seeded posts plus the server's own posts fill thirteen rows, and the list adds
        // one closing row after them.
        assertEquals(14, rv.getAdapter().getItemCount()); // 13 posts and the end row

        tap(community.findViewById(R.id.lly_level));
        // Picking the followed filter leaves three rows: the two posts of the followed member and
        // the closing row.
        popup().findViewById(R.id.rly_follow_num).performClick();
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == 3); // 小林's two posts
        assertTrue(AppHost.texts(rv).contains("分享一下护膝推荐"));
        assertEquals("关注的人", text(community.findViewById(R.id.tv_presen)));

        tap(community.findViewById(R.id.lly_region));
        // The region filter keeps the followed filter, and the followed member has no post in this
        // region, so the empty-list text appears.
        row(popup().findViewById(R.id.rv_region), "湖里区", R.id.rly_click).performClick();
        AppHost.waitForText(community, "暂无帖子");
        tap(community.findViewById(R.id.lly_level));
        popup().findViewById(R.id.rly_all_num).performClick();
        AppHost.waitForText(rv, "湖里全民健身馆篮球场新换了地板");
        // With everyone's posts in this region there is one post plus the closing row.
        assertEquals(2, rv.getAdapter().getItemCount());
        // This is the code the list request carries for the region row picked above, so the filter
        // reaches the server and is not applied only on the screen.
        assertEquals("350206", last(server, "posts/list").params.get("code"));
    }

    // J25: like and collect in the list, undo in the detail; LikeOrCollectionEvent keeps the list in step
    @Test
    public void likeAndCollectInListAndDetailStayInStep() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        MainActivity main = AppHost.launch();
        RecyclerView rv = page(main, CommunityFragment.class).findViewById(R.id.rv_community);
        String title = "湖里全民健身馆篮球场新换了地板";
        // clickFor resets the toasts and waits for this exact one, so each tap is confirmed by the
        // server's answer before the next tap.
        clickFor(row(rv, title, R.id.lly_zan), "点赞成功");
        clickFor(row(rv, title, R.id.lly_collection), "收藏成功");
        // One extra like takes the counter from 1 to 2, and the collect label switches to its
        // collected form.
        AppHost.waitFor(() -> "2".equals(text(row(rv, title, R.id.tv_zan))) && "已收藏".equals(text(row(rv, title, R.id.tv_collection))));
        assertTrue(row(rv, title, R.id.img_zan).isSelected());

        row(rv, title, R.id.layout_community).performClick();
        Activity detail = AppHost.follow(main);
        // The like controls of the detail screen share a parent with the comment box, so that
        // parent is used to find them.
        View bar = (View) detail.findViewById(R.id.ed_comment).getParent();
        // The detail has to show the like and the collect state before any undo, or the taps below
        // could act on a screen that is still loading.
        AppHost.waitFor(() -> "2".equals(text(bar.findViewById(R.id.tv_zan))) && detail.findViewById(R.id.img_right).isSelected());
        clickFor(bar.findViewById(R.id.lly_zan), "取消点赞成功");
        AppHost.waitFor(() -> "1".equals(text(bar.findViewById(R.id.tv_zan)))); // the post as reloaded, before the next tap
        View collect = detail.findViewById(R.id.rly_right);
        // The size is measured in pixels on the laid-out view, so the collect button must have
        // been laid out by now.
        assertTrue(collect.getWidth() >= 48 && collect.getHeight() >= 48); // big enough to tap
        clickFor(collect, "取消收藏成功");
        AppHost.waitFor(() -> "1".equals(text(bar.findViewById(R.id.tv_zan))) && !detail.findViewById(R.id.img_right).isSelected());
        // The list row behind the detail must show the undone like and collect without being
        // reopened.
        AppHost.waitFor(() -> "1".equals(text(row(rv, title, R.id.tv_zan))) && "收藏".equals(text(row(rv, title, R.id.tv_collection))));
        // Post 106 is the one whose collect was undone, which shows the request names that post.
        assertEquals("106", last(server, "posts/uncollect").params.get("post_id"));
    }

    // signed out: liking and following open the login screen, the followed list has nothing to show
    @Test
    public void signedOutLikeAndFollowOpenLoginFollowedListIsEmpty() throws Exception {
        StubServer server = AppHost.server();
        MainActivity main = AppHost.launch();
        View community = page(main, CommunityFragment.class);
        RecyclerView rv = community.findViewById(R.id.rv_community);
        // Signed out, liking starts the login screen rather than sending a request, which the last
        // assertion confirms.
        row(rv, "分享一下护膝推荐", R.id.lly_zan).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Tapping an author's picture opens that member's page, which is then followed to its
        // activity.
        row(rv, "集美羽毛球约球", R.id.img_thumb).performClick();
        Activity person = AppHost.follow(main);
        AppHost.waitForText(person.findViewById(R.id.tv_name), "Momo");
        tap(person.findViewById(R.id.tv_follow));
        assertEquals(LoginActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        tap(community.findViewById(R.id.lly_level));
        popup().findViewById(R.id.rly_follow_num).performClick();
        AppHost.waitForText(community, "暂无帖子");
        // Neither tap may reach the server; only the login screen opens.
        assertTrue(server.calls().stream().noneMatch(c -> c.path.equals("posts/like") || c.path.equals("member/follow")));
    }

    // J31: region, title, text and an image from the gallery; the image is uploaded, the list reloads
    @Test
    public void postsThatFailOnTheWayShowNoData() throws Exception {
        StubServer server = AppHost.server();
        // Every list request answers 500, so the first load fails and the no-data layout must
        // become visible.
        server.fail("posts/list", 500);
        View community = page(AppHost.launch(), CommunityFragment.class);
        AppHost.waitFor(() -> community.findViewById(R.id.lly_no_date).getVisibility() == View.VISIBLE);
    }

    @Test
    public void writePostWithImageUploadsItAndReloadsTheList() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        MainActivity main = AppHost.launch();
        View community = page(main, CommunityFragment.class);
        // The right-hand button of the community page opens the post editor.
        tap(community.findViewById(R.id.tv_right));
        PostActivity post = AppHost.follow(main);
        choose(post, "集美区");
        ((EditText) post.findViewById(R.id.ed_title)).setText("周日集美踢球");
        PictureAndTextEditorView content = post.findViewById(R.id.ed_content);
        content.setText("下午四点，杏林湾足球场");
        // The caret is put at the end of the text so the picked picture is inserted after it,
        // which is the order the content check below expects.
        content.setSelection(content.length());
        File image = new File("/storage/emulated/0/DCIM/pitch.png"); // PostPresenter uploads only paths under /storage
        image.getParentFile().mkdirs();
        // A real 8 by 8 PNG is written so the picture decodes when the editor loads it.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        image.deleteOnExit();
        tap(post.findViewById(R.id.img_add));
        // The picker intent the editor started is answered with the file's URI, in place of a
        // gallery app.
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        server.fail("common/upload", 413); // an upload answered with an error page, then a post that fails on the way
        server.fail("posts/create", 500);
        tap(post.findViewById(R.id.tv_action));
        // Waiting until the loading indicator is gone as well makes sure the failure ended the
        // loading and not just showed a toast.
        AppHost.waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()) && !AppHost.loading());
        // A failed upload leaves the editor open, so nothing typed is lost.
        assertFalse(post.isFinishing());
        // Setting status 0 here is followed by a successful post, so it restores normal answers
        // for both paths.
        server.fail("common/upload", 0);
        server.fail("posts/create", 0);
        clickFor(post.findViewById(R.id.tv_action), "发布成功");
        // The upload names its kind as posts.
        assertEquals("posts", last(server, "common/upload").params.get("type"));
        Map<String, String> sent = last(server, "posts/create").params;
        assertEquals("350211", sent.get("code"));
        // The text is followed by a star and the uploaded path, for example an upload path made of
        // a number, _zl, a number and .png, so the local file path never reaches the server.
        assertTrue(sent.get("content"), sent.get("content").matches("下午四点，杏林湾足球场★/uploads/\\d+_zl\\d+\\.png"));
        assertTrue(post.isFinishing());
        RecyclerView rv = community.findViewById(R.id.rv_community);
        // The new post is expected as the first row after the list reloads.
        AppHost.waitFor(() -> AppHost.texts(rv.getChildAt(0)).contains("周日集美踢球"));
        // The big picture shows because this post contains an image.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.img_big).getVisibility());
    }

    // no region, no title, no content are refused before sending; a long text goes in several encrypted chunks
    @Test
    public void postNeedsRegionTitleContentAndLongTextArrivesWhole() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        // The editor is opened on its own here, with no community page behind it.
        PostActivity post = AppHost.open(PostActivity.class, new Intent());
        View send = post.findViewById(R.id.tv_action);
        // The checks run in this order: region first, then title, then content, each refusing with
        // its own toast.
        clickFor(send, "请选择区域");
        choose(post, "思明区");
        clickFor(send, "请填写标题");
        ((EditText) post.findViewById(R.id.ed_title)).setText("长帖");
        ((EditText) post.findViewById(R.id.ed_content)).setText("   \n ");
        // Content made only of spaces and a line break counts as empty.
        clickFor(send, "请填写内容");
        assertTrue(server.calls().stream().noneMatch(c -> c.path.equals("posts/create")));

        StringBuilder text = new StringBuilder();
        // The loop stops at 600 or more characters; almost all of them take three UTF-8 bytes
        // each, so the body spans several 501-byte blocks and must be rejoined exactly.
        for (int i = 0; text.length() < 600; i++) { // 1,800 bytes and more: one RSA block carries 501
            text.append("第").append(i).append("句：周末在思明体育中心踢球，欢迎大家报名参加。");
        }
        ((EditText) post.findViewById(R.id.ed_content)).setText(text);
        clickFor(send, "发布成功");
        // The server must receive the whole text unchanged, which shows the encrypted pieces are
        // joined back correctly.
        assertEquals(text.toString(), last(server, "posts/create").params.get("content"));
    }

    // a picked file that is no picture is left out of the text
    @Test
    public void aPickedFileThatIsNoPictureIsLeftOut() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        MainActivity main = AppHost.launch();
        tap(page(main, CommunityFragment.class).findViewById(R.id.tv_right));
        PostActivity post = AppHost.follow(main);
        PictureAndTextEditorView content = post.findViewById(R.id.ed_content);
        content.setText("下午四点");
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a phone: a file that is no picture decodes to none
        File notes = new File(post.getFilesDir(), "notes.txt");
        // A text file is written where a picture is expected, so decoding it gives no picture.
        Files.write(notes.toPath(), "不是图片".getBytes(StandardCharsets.UTF_8));
        tap(post.findViewById(R.id.img_add));
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        // The editor's text stays exactly as typed; nothing is inserted for the file.
        assertEquals("下午四点", content.getText().toString());
    }

    static void choose(Activity activity, String region) {
        // waitFor re-runs this lambda, so the region button is clicked again on each poll until a
        // popup window exists.
        AppHost.waitFor(() -> {
            activity.findViewById(R.id.rly_region).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        row(popup().findViewById(R.id.rv_region), region, R.id.rly_click).performClick();
        // The label on the editor must show the chosen region.
        assertEquals(region, text(activity.findViewById(R.id.tv_region)));
    }

    static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    // ---------- helpers ----------

    static void seedPost(String code, String title, String content) {
        // Builds the request fields with BaseReq, and getSecret gives the body form the API method
        // takes.
        BaseReq req = new BaseReq();
        req.setKey("title", title);
        req.setKey("code", code);
        req.setKey("content", content);
        // blockingFirst makes the seed finish before the test goes on to launch screens.
        RetrofitFactory.getInstence().API().postPostsCreate(MyApplication.AUTH, req.getSecret()).blockingFirst();
    }

    static View page(MainActivity main, Class<? extends Fragment> cls) {
        // Returns the view of the first attached fragment of the class asked for, and fails with
        // the class named if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls);
    }

    static View popup() {
        // Gives the content of the most recently shown popup window; with no popup shown this
        // throws NullPointerException.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    // the child view `id` of the list row showing `text`
    static View row(RecyclerView rv, String text, int id) {
        // Waits until the text is on screen first, because only child views that are attached are
        // searched below.
        AppHost.waitForText(rv, text);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppHost.texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i).findViewById(id);
            }
        }
        throw new AssertionError(text);
    }

    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        view.performClick();
    }

    static void clickFor(View view, String toast) {
        expect(toast, () -> tap(view));
    }

    static void expect(String toast, Runnable action) {
        // Clearing the toasts first means an earlier toast with the same text cannot satisfy the
        // wait.
        ShadowToast.reset();
        action.run();
        AppHost.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    static StubServer.Call last(StubServer server, String path) {
        // Waits until the stub server has recorded a request to this path, then returns the latest
        // one.
        AppHost.waitFor(() -> server.last(path) != null);
        return server.last(path);
    }
}
