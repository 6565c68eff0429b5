/*
 * Exercises a post's detail screen and its reply thread under Robolectric against a StubServer.
 * detail() opens the post from the community tab. send() puts text in an EditText and fires the
 * keyboard's send action while expecting a toast. Tests seed comments through the real Retrofit
 * API, then check the comment header, paging by scrolling, and the rows that like, reply and
 * report actions change, and they read what the server received through last(). Failure cases make
 * server paths answer 500 and expect the 请求失败 toast or an empty comment list.
 */
package com.valrezo.wuhua;

import static com.valrezo.wuhua.CommunityTest.clickFor;
import static com.valrezo.wuhua.CommunityTest.expect;
import static com.valrezo.wuhua.CommunityTest.last;
import static com.valrezo.wuhua.CommunityTest.page;
import static com.valrezo.wuhua.CommunityTest.row;
import static com.valrezo.wuhua.CommunityTest.tap;
import static com.valrezo.wuhua.CommunityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.stub.AppHost;
import com.valrezo.wuhua.stub.StubServer;
import com.valrezo.wuhua.ui.activity.MainActivity;
import com.valrezo.wuhua.ui.activity.ReplyActivity;
import com.valrezo.wuhua.ui.fragment.CommunityFragment;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// J26 read a post, J27 comment, J28 reply thread, J29 like a comment, J30 report
@RunWith(RobolectricTestRunner.class)
public class PostTest {
    /**
     * Title of the seeded post that most tests open. Its comments and report are sent with post_id
     * 105, as the tests below use and check.
     */
    static final String MATCH = "周末思明体育中心踢球，缺两个人";

    // J26: the post's text and image, its comments page by page
    @Test
    public void readPostAndItsCommentsPageByPage() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        // Ten comments are posted to post 105 with the signed-in auth before the screen opens. The
        // header then reads 全部评论(12), so the post already had two, and the comments span two
        // pages.
        for (int i = 1; i <= 10; i++) {
            BaseReq req = new BaseReq();
            req.setKey("post_id", "105");
            req.setKey("content", "评论" + i);
            RetrofitFactory.getInstence().API().postComment(MyApplication.AUTH, req.getSecret()).blockingFirst();
        }
        Activity detail = detail(MATCH);
        RecyclerView rv = detail.findViewById(R.id.rv_comment);
        AppHost.waitForText(rv, "全部评论(12)");
        assertEquals("小林", text(rv.findViewById(R.id.tv_name)));
        RecyclerView body = rv.findViewById(R.id.rv_postDetail);
        AppHost.waitForText(body, "这周六下午三点，思明体育中心五人制，欢迎报名！");
        // Binding position 1 into a fresh holder of view type 0 lets the test inspect a row that
        // is never laid out.
        RecyclerView.ViewHolder image = body.getAdapter().createViewHolder(body, 0); // the image row has no height until loaded
        body.getAdapter().bindViewHolder(image, 1);
        assertEquals(View.VISIBLE, image.itemView.findViewById(R.id.img_thumb).getVisibility());
        // An image part of the body shows img_thumb and hides tv_content.
        assertEquals(View.GONE, image.itemView.findViewById(R.id.tv_content).getVisibility());
        // Only page 1 is loaded at this point: the tenth seeded comment is present, but 算我一个
        // appears only after the scroll below.
        assertTrue(AppHost.texts(rv).contains("评论10"));
        // Scrolling to position 12 reaches the load-more row and fetches page 2. The last
        // comment/list call must therefore carry page 2.
        rv.scrollToPosition(12);
        AppHost.waitForText(rv, "算我一个");
        assertEquals(14, rv.getAdapter().getItemCount()); // header, 12 comments, end row
        assertEquals("2", last(server, "comment/list").params.get("page"));

        // after page 2, a comment sent and a return to the screen each put page 1 in place of the rows shown
        rv.scrollToPosition(0);
        // A comment sent after two pages are shown must reload page 1 and replace the rows. There
        // are 13 comments now, but only the first ten come back, giving 12 rows, not 15 appended
        // rows.
        send(detail.findViewById(R.id.ed_comment), "几点开始？", "评论成功");
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() != 14);
        assertEquals(12, rv.getAdapter().getItemCount()); // header, 10 comments, load more row
        // Position 11 is the load-more row in the 12-row list. Reaching it fetches page 2: header,
        // 13 comments and end row make 15.
        rv.scrollToPosition(11);
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == 15); // all 13 comments
        rv.scrollToPosition(0);
        // A pause and resume reloads page 1 again, so the count drops from 15 back to 12.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() != 15);
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    // J27: an empty comment is refused; a post without comments says so until one is sent
    @Test
    public void commentOnPostWithoutComments() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        Activity detail = detail("分享一下护膝推荐");
        RecyclerView rv = detail.findViewById(R.id.rv_comment);
        AppHost.waitForText(rv, "暂无评论");
        assertTrue(AppHost.texts(rv).contains("全部评论(0)"));
        EditText edit = detail.findViewById(R.id.ed_comment);
        // An empty comment is refused on the device with a toast. The check below confirms that no
        // comment/create request reached the server.
        send(edit, "", "请输入评论内容");
        assertTrue(server.calls().stream().noneMatch(c -> c.path.equals("comment/create")));
        send(edit, "护膝买哪个牌子？", "评论成功");
        AppHost.waitForText(rv, "护膝买哪个牌子？");
        assertTrue(AppHost.texts(rv).contains("全部评论(1)"));
        assertFalse(AppHost.texts(rv).contains("暂无评论"));
        // After a successful send the input is cleared, the header count goes from 0 to 1, and the
        // empty message is removed.
        assertEquals("", edit.getText().toString());
    }

    // J28: the replies under a comment; a reply to the comment and a reply to a reply
    @Test
    public void replyThreadRepliesToCommentAndToReply() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        Activity detail = detail(MATCH);
        // Clicking a comment's lly_comment opens ReplyActivity for that comment. The thread's
        // first child is expected to show the comment with its author.
        row(detail.findViewById(R.id.rv_comment), "算我一个", R.id.lly_comment).performClick();
        ReplyActivity reply = AppHost.follow(detail);
        RecyclerView rv = reply.findViewById(R.id.rv_reply);
        AppHost.waitForText(rv, "好的，周六见");
        assertTrue(AppHost.texts(rv.getChildAt(0)).contains("阿杰 | 算我一个"));
        EditText edit = reply.findViewById(R.id.ed_content);
        send(edit, "几点集合？", "评论成功");
        AppHost.waitForText(rv, "几点集合？");
        // A plain reply to the comment sends replay_id 2.
        assertEquals("2", last(server, "comment/create").params.get("replay_id"));

        // Tapping a reply's tv_reply retargets the input, as the hint shows. The next send becomes
        // a reply to that reply and is rendered as 回复<name>:<text>.
        row(rv, "好的，周六见", R.id.tv_reply).performClick();
        assertEquals("回复: 小林", edit.getHint().toString());
        send(edit, "收到", "评论成功");
        AppHost.waitForText(rv, "回复小林:收到");
        StubServer.Call sent = last(server, "comment/create");
        // The reply to a reply must carry parent_id 109 and replay_id 1, unlike the replay_id 2
        // sent for the plain reply above.
        assertEquals("109", sent.params.get("parent_id"));
        assertEquals("1", sent.params.get("replay_id"));
    }

    // J29: like a comment and undo; the reply thread opens with the comment's state and undoes it there
    @Test
    public void likeCommentAndUndo() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        Activity detail = detail(MATCH);
        RecyclerView rv = detail.findViewById(R.id.rv_comment);
        // Liking and then unliking 我也想去 moves its count 0 to 1 to 0 and toggles img_zan's selected
        // state. Each count is polled because it changes only after the server replies.
        clickFor(row(rv, "我也想去", R.id.lly_zan), "点赞成功");
        AppHost.waitFor(() -> "1".equals(text(row(rv, "我也想去", R.id.tv_zan))));
        assertTrue(row(rv, "我也想去", R.id.img_zan).isSelected());
        clickFor(row(rv, "我也想去", R.id.lly_zan), "取消点赞成功");
        AppHost.waitFor(() -> "0".equals(text(row(rv, "我也想去", R.id.tv_zan))));

        clickFor(row(rv, "算我一个", R.id.lly_zan), "点赞成功");
        AppHost.waitFor(() -> row(rv, "算我一个", R.id.img_zan).isSelected());
        // The thread opened from a liked comment starts with that like shown as 1.
        row(rv, "算我一个", R.id.tv_content).performClick();
        ReplyActivity reply = AppHost.follow(detail);
        View header = ((RecyclerView) reply.findViewById(R.id.rv_reply)).getChildAt(0);
        assertEquals("1", text(header.findViewById(R.id.tv_zan)));
        // Unliking in the thread's header updates the count by the time its toast is seen, and
        // sends comment/unlike for comment 109.
        clickFor(header.findViewById(R.id.lly_zan), "取消点赞成功");
        assertEquals("0", text(header.findViewById(R.id.tv_zan)));
        assertEquals("109", last(server, "comment/unlike").params.get("comment_id"));
    }

    // J30: report a post with a reason from the server; no reason, no report
    @Test
    public void reportPostWithReasonFromServer() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        Activity detail = detail(MATCH);
        tap(detail.findViewById(R.id.lly_report));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView reasons = dialog.findViewById(R.id.rv_report);
        // The reasons come from the server into the dialog's list, and five entries are expected.
        AppHost.waitForText(reasons, "其他");
        assertEquals(5, reasons.getAdapter().getItemCount());
        // Confirming without a reason is refused with a toast.
        clickFor(dialog.findViewById(R.id.tv_yes), "请选择举报内容");
        // Choosing 色情低俗 and confirming sends posts/report with post_id 105 and type_id 2, and
        // closes the dialog.
        row(reasons, "色情低俗", R.id.rly_click).performClick();
        clickFor(dialog.findViewById(R.id.tv_yes), "举报成功，我们会尽快处理");
        assertFalse(dialog.isShowing());
        StubServer.Call sent = last(server, "posts/report");
        assertEquals("105", sent.params.get("post_id"));
        assertEquals("2", sent.params.get("type_id"));

        server.fail("posts/report", 500); // a report, or its reasons, failing on the way is told
        tap(detail.findViewById(R.id.lly_report));
        Dialog again = ShadowDialog.getLatestDialog();
        // No wait for the reasons here: they were loaded on the first open, so a row can be
        // clicked at once. A failed report still closes the dialog.
        row(again.findViewById(R.id.rv_report), "色情低俗", R.id.rly_click).performClick();
        clickFor(again.findViewById(R.id.tv_yes), "请求失败");
        assertFalse(again.isShowing());
        server.fail("common/report_types", 500); // the reasons are asked for when the dialog first opens
        // A new detail screen is needed so that the dialog opens for the first time and asks for
        // the failing report types. The toast must appear during the tap itself.
        Activity other = detail(MATCH);
        expect("请求失败", () -> tap(other.findViewById(R.id.lly_report)));
    }

    // J26, J27: a post, its comments or a comment that fail on the way, signed out and in, are told
    @Test
    public void postOrCommentsThatFailOnTheWaySaySo() throws Exception {
        StubServer server = AppHost.server();
        server.fail("posts/detail", 500);
        server.fail("comment/list", 500);
        Activity detail = null;
        // The same screen is opened signed out and then signed in. The latest toast is reset each
        // round, so a leftover 请求失败 from the first round cannot satisfy the wait.
        for (String mobile : new String[]{null, "13800000000"}) { // signed out, then in
            if (mobile != null) {
                AppHost.savedLogin(server, mobile);
            }
            ShadowToast.reset();
            detail = detail(MATCH);
            AppHost.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
            // Even with comment/list failing, the header still renders with a zero count.
            AppHost.waitForText(detail.findViewById(R.id.rv_comment), "全部评论(0)");
        }
        // detail now holds the signed-in screen from the second round, so a comment sent there
        // meets the failing comment/create.
        server.fail("comment/create", 500);
        send(detail.findViewById(R.id.ed_comment), "几点开始？", "请求失败");
    }

    // the post's detail, opened from the community tab
    static Activity detail(String title) throws Exception {
        // MainActivity is launched afresh on every call. The activity started by clicking the
        // row's layout_community is the one returned.
        MainActivity main = AppHost.launch();
        row(page(main, CommunityFragment.class).findViewById(R.id.rv_community), title, R.id.layout_community).performClick();
        return AppHost.follow(main);
    }

    /**
     * Sets the text, then fires IME_ACTION_SEND as a keyboard send key would. expect() checks the
     * toast shown during that action, so callers observe refusal, success and failure through the
     * toast alone.
     */
    static void send(EditText edit, String text, String toast) {
        edit.setText(text);
        expect(toast, () -> edit.onEditorAction(EditorInfo.IME_ACTION_SEND));
    }
}
