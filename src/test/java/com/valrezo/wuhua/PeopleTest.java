/*
 * Drives the people screens end to end under Robolectric against a StubServer. Each test starts
 * the server, usually restores a saved login for one phone number, launches MainActivity, and
 * moves through the profile, following, fans, posts and collection screens by tapping views and
 * picking up each newly started activity with AppHost.follow. Row lookups, taps and toast-checked
 * clicks come from CommunityTest's static helpers. Results that arrive asynchronously are polled
 * with AppHost.waitFor or waitForText rather than asserted at once. Some tests seed server state
 * through the real Retrofit API before launch, and others make chosen paths answer 500 to reach
 * the error and empty states.
 */
package com.valrezo.wuhua;

import static com.valrezo.wuhua.CommunityTest.clickFor;
import static com.valrezo.wuhua.CommunityTest.page;
import static com.valrezo.wuhua.CommunityTest.row;
import static com.valrezo.wuhua.CommunityTest.seedPost;
import static com.valrezo.wuhua.CommunityTest.tap;
import static com.valrezo.wuhua.CommunityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.UserBean;
import com.valrezo.wuhua.stub.AppHost;
import com.valrezo.wuhua.stub.StubServer;
import com.valrezo.wuhua.ui.activity.MainActivity;
import com.valrezo.wuhua.ui.activity.PersonInfoActivity;
import com.valrezo.wuhua.ui.activity.PostDetailActivity;
import com.valrezo.wuhua.ui.fragment.CommunityFragment;
import com.valrezo.wuhua.ui.fragment.MyFragment;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// J32 a user's profile, J33 following and fans lists, J34 my posts and my collections
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    // J32: a poster's profile from the community list; follow and unfollow; their fans
    @Test
    public void profileFollowUnfollowAndTheirFans() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        MainActivity main = AppHost.launch();
        // The test opens the poster's profile by clicking the thumbnail inside the post's row, not
        // the row itself. AppHost.follow then returns the activity that click started.
        row(page(main, CommunityFragment.class).findViewById(R.id.rv_community), "湖里全民健身馆篮球场新换了地板", R.id.img_thumb).performClick();
        Activity person = AppHost.follow(main);
        AppHost.waitForText(person.findViewById(R.id.tv_name), "阿杰");
        assertEquals("篮球爱好者", text(person.findViewById(R.id.tv_signature)));
        View follow = person.findViewById(R.id.tv_follow);
        assertEquals("+ 关注", text(follow));
        // clickFor presses the view and expects the given toast. The label and the follower count
        // are then polled together because both change only after the server answers: the count
        // goes from 1 to 2 here and back to 1 after the unfollow below.
        clickFor(follow, "关注成功");
        AppHost.waitFor(() -> "已关注".equals(text(follow)) && "2".equals(text(person.findViewById(R.id.tv_followers))));

        tap(person.findViewById(R.id.lly_followers));
        // The fans list is opened from the profile, which stays alive underneath. The follow view
        // captured above can therefore still be clicked later to unfollow.
        Activity fans = AppHost.follow(person);
        RecyclerView rv = fans.findViewById(R.id.rv_follow);
        AppHost.waitForText(rv, "小林");
        assertEquals("ta的粉丝", text(fans.findViewById(R.id.tv_title)));
        // The signed-in user's own row in another user's fans list hides tv_follow (GONE), so the
        // list offers no way to follow oneself.
        assertEquals(View.GONE, row(rv, "体验用户", R.id.tv_follow).getVisibility()); // that is me

        clickFor(follow, "已取消关注");
        AppHost.waitFor(() -> "+ 关注".equals(text(follow)) && "1".equals(text(person.findViewById(R.id.tv_followers))));
    }

    // J33: my fans (follow one back), my following, another user's following
    @Test
    public void fansFollowBackAndFollowingLists() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        // member_id 4 names whom the follow targets, and the comment on the postFollow line
        // identifies that as the signed-in user. getSecret() gives the request body built from the
        // keys set here.
        BaseReq req = new BaseReq();
        req.setKey("member_id", "4");
        // Signing in a second number on the stub returns that user's auth token in the JSON reply,
        // so the follow below is made as that other user. blockingFirst waits for the reply, so
        // the fans list is already seeded when it first loads.
        String jie = new Gson().fromJson(server.signIn("13900000002"), UserBean.class).getData().getAuth();
        RetrofitFactory.getInstence().API().postFollow(jie, req.getSecret()).blockingFirst(); // 阿杰 follows me
        MainActivity main = AppHost.launch();
        View my = page(main, MyFragment.class);
        tap(my.findViewById(R.id.lly_fans));
        Activity fans = AppHost.follow(main);
        assertEquals("我的粉丝", text(fans.findViewById(R.id.tv_title)));
        View back = row(fans.findViewById(R.id.rv_follow), "阿杰", R.id.tv_follow);
        // A fan who has not been followed back shows plain 关注, unlike the profile's "+ 关注".
        assertEquals("关注", text(back));
        clickFor(back, "关注成功");
        // The row is found again on every poll instead of reusing back, so the check reads
        // whichever view holds that row once the adapter rebinds.
        AppHost.waitFor(() -> "已关注".equals(text(row(fans.findViewById(R.id.rv_follow), "阿杰", R.id.tv_follow))));

        // The MyFragment view stays reachable while list screens are open on top of it, so each
        // entry is tapped on it directly and follow keeps watching MainActivity.
        tap(my.findViewById(R.id.lly_following));
        Activity following = AppHost.follow(main);
        RecyclerView rv = following.findViewById(R.id.rv_follow);
        AppHost.waitForText(rv, "阿杰");
        // The seed data must already have the signed-in user following the second user, because
        // that row reads 已关注 without any action in this test.
        assertEquals("已关注", text(row(rv, "小林", R.id.tv_follow)));
        row(rv, "小林", R.id.img_thumb).performClick();
        Activity lin = AppHost.follow(following);
        // Another user's following list is titled ta的关注. Its follow buttons show the viewer's own
        // relation, so the first user's row reads 已关注 only because of the follow back above.
        tap(lin.findViewById(R.id.lly_following));
        Activity hers = AppHost.follow(lin);
        assertEquals("ta的关注", text(hers.findViewById(R.id.tv_title)));
        AppHost.waitFor(() -> "已关注".equals(text(row(hers.findViewById(R.id.rv_follow), "阿杰", R.id.tv_follow))));
    }

    // J34: my posts; my collections, opened to the detail, where undoing the collection updates the list
    @Test
    public void myPostsAndMyCollections() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        // A post is seeded before launch so the posts list loads it from the server on first
        // display.
        seedPost("350205", "海沧湾晨跑", "每天早上六点");
        MainActivity main = AppHost.launch();
        View my = page(main, MyFragment.class);
        tap(my.findViewById(R.id.lly_posts));
        Activity posts = AppHost.follow(main);
        assertEquals("我的发帖", text(posts.findViewById(R.id.tv_title)));
        AppHost.waitForText(posts.findViewById(R.id.rv_collection), "海沧湾晨跑");
        // The 2 is the adapter's total, and elsewhere in this class that total includes an end
        // row, so it is not a plain count of posts.
        assertEquals(2, ((RecyclerView) posts.findViewById(R.id.rv_collection)).getAdapter().getItemCount());

        tap(my.findViewById(R.id.lly_collection));
        Activity mine = AppHost.follow(main);
        RecyclerView rv = mine.findViewById(R.id.rv_collection);
        assertEquals("我的收藏", text(mine.findViewById(R.id.tv_title)));
        assertEquals("已收藏", text(row(rv, "集美羽毛球约球", R.id.tv_collection)));
        // Clicking the row's layout_community opens PostDetailActivity. img_right becomes selected
        // once the detail has loaded the post as collected, so the test waits for it rather than
        // asserting it.
        row(rv, "集美羽毛球约球", R.id.layout_community).performClick();
        PostDetailActivity detail = AppHost.follow(mine);
        AppHost.waitFor(() -> detail.findViewById(R.id.img_right).isSelected());
        clickFor(detail.findViewById(R.id.rly_right), "取消收藏成功");
        // The collection list is still alive under the detail screen. Undoing the collection must
        // flip that row's label to 收藏 without reopening the list.
        AppHost.waitFor(() -> "收藏".equals(text(row(rv, "集美羽毛球约球", R.id.tv_collection))));
    }

    // J32-J34: a profile, my following, fans and collections that fail on the way say so
    @Test
    public void profileAndListsThatFailOnTheWaySaySo() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        // Every path in the array answers 500 from here on. This is set before launch, so none of
        // the loads below can succeed.
        for (String api : new String[]{"member/person", "member/following", "member/followers", "posts/list"}) {
            server.fail(api, 500);
        }
        MainActivity main = AppHost.launch();
        View my = page(main, MyFragment.class);
        // Each entry is tapped on the same MyFragment view. A failed load must show the
        // lly_no_date view, just as an empty list does.
        for (int entry : new int[]{R.id.lly_following, R.id.lly_fans, R.id.lly_collection}) {
            tap(my.findViewById(entry));
            Activity list = AppHost.follow(main);
            AppHost.waitFor(() -> list.findViewById(R.id.lly_no_date).getVisibility() == View.VISIBLE);
        }
        // The profile is opened directly by intent with id 2, not through a list. Its failure
        // shows only as the 请求失败 toast.
        AppHost.open(PersonInfoActivity.class, new Intent().putExtra("id", "2"));
        AppHost.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    // after a second page of my fans, a return to the screen puts page 1 in place of the rows, not after them
    @Test
    public void fansShownAgainOnReturnAreNotRepeated() throws Exception {
        StubServer server = AppHost.server();
        BaseReq req = new BaseReq();
        req.setKey("member_id", "4");
        // i runs from 10 to 20, giving eleven numbers from 13900000010 to 13900000020. Each one
        // signs in and follows member 4, so the fans list needs a second page that holds one fan,
        // with ten per page as the comment lists in PostTest also page.
        for (int i = 10; i <= 20; i++) { // eleven fans: two pages
            String fan = new Gson().fromJson(server.signIn("139000000" + i), UserBean.class).getData().getAuth();
            RetrofitFactory.getInstence().API().postFollow(fan, req.getSecret()).blockingFirst();
        }
        AppHost.savedLogin(server, "13800000000");
        MainActivity main = AppHost.launch();
        tap(page(main, MyFragment.class).findViewById(R.id.lly_fans));
        Activity fans = AppHost.follow(main);
        RecyclerView rv = fans.findViewById(R.id.rv_follow);
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == 12); // 11 fans and the end row
        // Followers requests made so far are counted before the pause, so the wait below can tell
        // a fresh load from the ones already done.
        long asked = server.calls().stream().filter(c -> c.path.equals("member/followers")).count();
        // Pausing and resuming the same activity stands in for a return to the screen, which is
        // expected to load page 1 again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(fans);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(fans);
        // page 1 again, then page 2 may be asked for again as its row shows
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() != 12
                || server.calls().stream().filter(c -> c.path.equals("member/followers")).count() > asked + 1);
        // The wait ends when the row count changes or when at least two more followers requests
        // have gone out. In either case the list must not exceed 12 rows, which it would if page 1
        // were appended after the eleven rows already shown.
        assertTrue("rows: " + rv.getAdapter().getItemCount(), rv.getAdapter().getItemCount() <= 12);
    }

    // my fans and my posts, when there are none, say so
    @Test
    public void emptyFansAndPostsSaySo() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        MainActivity main = AppHost.launch();
        View my = page(main, MyFragment.class);
        tap(my.findViewById(R.id.lly_fans));
        Activity fans = AppHost.follow(main);
        // lly_no_date carries a message per list: 暂无粉丝 for fans and 暂无发帖 for posts.
        AppHost.waitForText(fans.findViewById(R.id.lly_no_date), "暂无粉丝");
        tap(my.findViewById(R.id.lly_posts));
        Activity posts = AppHost.follow(main);
        AppHost.waitForText(posts.findViewById(R.id.lly_no_date), "暂无发帖");
    }
}
