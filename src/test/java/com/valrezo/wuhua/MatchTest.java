/*
 * Exercises the matches tab, the match detail with joining, and the screens that launch a match,
 * all against a stub server driven through AppHost. Tests reach each screen through taps, or open
 * an activity directly with its extras, then poll for texts, toasts and the loading indicator.
 * Server data is changed mid-test through the real API client: matches are booked or cancelled in
 * the name of seeded members, whose auth values come from signing in to the stub. Failures are
 * injected per path with StubServer.fail and later cleared with status 0.
 */
package com.valrezo.wuhua;

import static com.valrezo.wuhua.stub.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.UserBean;
import com.valrezo.wuhua.stub.AppHost;
import com.valrezo.wuhua.stub.StubServer;
import com.valrezo.wuhua.ui.activity.LoginActivity;
import com.valrezo.wuhua.ui.activity.MainActivity;
import com.valrezo.wuhua.ui.activity.SubDetailActivity;
import com.valrezo.wuhua.ui.activity.SubLaunDetailActivity;
import com.valrezo.wuhua.ui.activity.SubLaunchActivity;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// J21 browse matches, J22 match detail and joining, J23 launching a match
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    @Test
    public void matchesTabListsRefreshesAndPages() throws Exception {
        StubServer server = AppHost.server();
        RecyclerView rv = matchesTab();
        AppHost.waitForText(rv, "没有更多数据");
        String day1 = " | " + LocalDate.now().plusDays(1) + "   ";
        // The expected string follows the layout AppHost.texts produces: venue, tomorrow's date,
        // time slot, organizer and joined count out of the limit.
        assertTrue(AppHost.texts(rv), AppHost.texts(rv).startsWith(" | 思明体育中心" + day1 + "16:00-18:00 | 发起人：小林 | 3/10"));

        // Signs in a seeded member so the bookings below are made in that member's name.
        String momo = auth(server, "13900000003");
        for (int i = 0; i < 12; i++) {
            // The slots cycle through six two-hour times, 08:00 to 20:00, over two days; for
            // example i = 11 gives 8 + 5 × 2 = 18, so 18:00-20:00 on today plus 3 + 11 / 6 = 4
            // days.
            String slot = String.format("%02d:00-%02d:00_%s", 8 + i % 6 * 2, 10 + i % 6 * 2, LocalDate.now().plusDays(3 + i / 6));
            RetrofitFactory.getInstence().API().postBespeak(momo, req("site_id", "3", "field_id", "301",
                    "bespeak_time", slot, "type", "2", "limit_count", "4").getSecret()).blockingFirst();
        }
        // Pulling to refresh reloads the list, so the twelve new bookings appear.
        AppHost.pull((SwipeRefreshLayout) rv.getParent());
        // The twelve new bookings take the count to 15, and the end marker must still be there
        // after the reload.
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == 15 && AppHost.texts(rv).contains("没有更多数据"));
        // This is the slot booked by i = 11, traced above.
        assertTrue(AppHost.texts(rv).contains(LocalDate.now().plusDays(4) + "   18:00-20:00 | 发起人：Momo | 1/4"));
    }

    @Test
    public void emptyMatchListSaysSo() throws Exception {
        StubServer server = AppHost.server();
        // Cancelling reservations 103 and 104 as their organizers leaves no match to list, as the
        // zero count below confirms.
        cancel(server, "13900000001", "103");
        cancel(server, "13900000002", "104");
        MainActivity main = AppHost.launch();
        click(main.findViewById(R.id.rb_server));
        // With no matches, the tab reports the empty result as a toast.
        AppHost.waitFor(() -> "暂无约战信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_launch)).getAdapter().getItemCount());
    }

    @Test
    public void matchDetailListsJoinersAndJoins() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        RecyclerView rv = matchesTab();
        // Row 1 must already be bound on screen, or the row helper throws.
        click(row(rv, 1, R.id.lly_click));
        SubDetailActivity detail = AppHost.follow((Activity) rv.getContext());
        TextView action = detail.findViewById(R.id.tv_action);
        TextView count = detail.findViewById(R.id.tv_person);
        AppHost.waitForText(detail.findViewById(R.id.rv_subin), "阿杰");
        // Both answers must have arrived before the join, or the count check could read a screen
        // that is still filling.
        AppHost.waitForText(count, "1/6"); // the detail and its joiners come in two answers
        assertEquals(View.VISIBLE, action.getVisibility());
        click(action);
        // The joined member appears in the list and the count goes from 1/6 to 2/6.
        AppHost.waitFor(() -> AppHost.texts(detail.findViewById(R.id.rv_subin)).contains("体验用户") && count.getText().toString().equals("2/6"));
        // The join button hides once the member has joined.
        assertEquals(View.GONE, action.getVisibility());
    }

    @Test
    public void joiningAMatchCancelledMeanwhileShowsTheServerAnswer() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        // Opens the detail of reservation 104 directly, with the extras the detail reads.
        SubDetailActivity detail = AppHost.open(SubDetailActivity.class, new Intent().putExtra("id", "104").putExtra("type", "1"));
        AppHost.waitForText(detail.findViewById(R.id.rv_subin), "阿杰");
        // The match is cancelled only after the detail has loaded, so the join tap hits a match
        // that no longer accepts joiners.
        cancel(server, "13900000002", "104");
        click(detail.findViewById(R.id.tv_action));
        AppHost.waitFor(() -> "约战已结束".equals(ShadowToast.getTextOfLatestToast()));
        // The list of joiners stays unchanged after the refused join.
        assertEquals(" | 阿杰", AppHost.texts(detail.findViewById(R.id.rv_subin)));
    }

    @Test
    public void launchingAMatchBooksTypeTwoAndReloadsTheTab() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        RecyclerView rv = matchesTab();
        // The launch button sits two levels above the list, on the tab's own layout.
        click(((View) rv.getParent().getParent()).findViewById(R.id.tv_right));
        SubLaunchActivity venues = AppHost.follow((Activity) rv.getContext());
        RecyclerView list = venues.findViewById(R.id.rv_sub_launch);
        AppHost.waitForText(list, "思明体育中心");
        // Picking the third type reloads the venue list with only venues of that type.
        click(row(venues.findViewById(R.id.rv_types), 2, R.id.lly_click));
        AppHost.waitFor(() -> !AppHost.texts(list).contains("思明体育中心") && AppHost.texts(list).contains("白鹭洲体育馆"));
        click(venues.findViewById(R.id.lly_region));
        // The region popup's third row narrows the list again.
        click(row(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_region), 2, R.id.rly_click));
        AppHost.waitFor(() -> AppHost.texts(list).startsWith(" | 海沧网球中心") && !AppHost.texts(list).contains("白鹭洲体育馆"));
        click(row(list, 0, R.id.lly_click));

        SubLaunDetailActivity launch = AppHost.follow(venues);
        AppHost.waitForText(launch.findViewById(R.id.rv_field_sub), "预约");
        View go = launch.findViewById(R.id.tv_action);
        click(go);
        assertEquals("请选择约战的时间", ShadowToast.getTextOfLatestToast());
        // Picks the first time slot in the child list of the second field row.
        click(row(row(launch.findViewById(R.id.rv_field_sub), 1, R.id.rv_child), 0, R.id.tv_name));
        click(go);
        assertEquals("请选择约战的人数", ShadowToast.getTextOfLatestToast());
        click(launch.findViewById(R.id.rly_num));
        // The third choice in the dialog sets the number of players to 4.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("4", ((TextView) launch.findViewById(R.id.tv_num)).getText().toString());
        click(go);
        // After a successful launch the matches tab reloads and shows the new match with the
        // signed-in member as organizer.
        AppHost.waitFor(() -> AppHost.texts(rv).contains("发起人：体验用户"));
        assertEquals("发起约战成功", ShadowToast.getTextOfLatestToast());
        // Tomorrow's first slot with a limit of 4 and one member, the organizer, joined.
        assertTrue(AppHost.texts(rv).contains("海沧网球中心 | " + LocalDate.now().plusDays(1) + "   08:00-10:00 | 发起人：体验用户 | 1/4"));
    }

    @Test
    public void matchesThatFailOnTheWayEndTheLoadingAndSaySo() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        RecyclerView rv = matchesTab();
        // This failure is set after the tab has loaded, so only the refresh fails.
        server.fail("match/list", 500);
        AppHost.pull((SwipeRefreshLayout) rv.getParent());
        AppHost.waitFor(() -> "暂无约战信息".equals(ShadowToast.getTextOfLatestToast()));

        server.fail("match/join", 500);
        SubDetailActivity detail = AppHost.open(SubDetailActivity.class, new Intent().putExtra("id", "104").putExtra("type", "1"));
        AppHost.waitForText(detail.findViewById(R.id.rv_subin), "阿杰");
        click(detail.findViewById(R.id.tv_action));
        // A failed join shows a general failure toast and must end the loading.
        AppHost.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.loading());
        server.fail("match/detail", 500);
        AppHost.open(SubDetailActivity.class, new Intent().putExtra("id", "104").putExtra("type", "1"));
        // A failed detail load must also end the loading.
        AppHost.waitFor(() -> !AppHost.loading());
    }

    @Test
    public void launchingThatFailsOnTheWayEndsTheLoadingAndSaysSo() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        // The first opening fails on its types request and must still end its loading.
        server.fail("home/types", 500);
        AppHost.open(SubLaunchActivity.class, new Intent());
        AppHost.waitFor(() -> !AppHost.loading());
        server.fail("home/types", 0);
        SubLaunchActivity venues = AppHost.open(SubLaunchActivity.class, new Intent());
        RecyclerView list = venues.findViewById(R.id.rv_sub_launch);
        AppHost.waitForText(list, "思明体育中心");
        server.fail("venue/list", 500);
        click(row(venues.findViewById(R.id.rv_types), 2, R.id.lly_click));
        // A failed venue request empties the list and says so with a toast.
        AppHost.waitFor(() -> "暂无场馆".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.loading());
        assertEquals("", AppHost.texts(list));

        server.fail("reservation/create", 500);
        SubLaunDetailActivity launch = AppHost.open(SubLaunDetailActivity.class, new Intent().putExtra("id", "1"));
        AppHost.waitForText(launch.findViewById(R.id.rv_field_sub), "预约");
        // Chooses a slot and a player count first, so the request actually gets sent.
        click(row(row(launch.findViewById(R.id.rv_field_sub), 1, R.id.rv_child), 0, R.id.tv_name));
        click(launch.findViewById(R.id.rly_num));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        click(launch.findViewById(R.id.tv_action));
        AppHost.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.loading());
    }

    @Test
    public void signedOutJoiningOrLaunchingOpensLogin() throws Exception {
        AppHost.server();
        RecyclerView rv = matchesTab();
        // Signed out, opening a match goes to the login screen instead.
        click(row(rv, 0, R.id.lly_click));
        assertEquals(LoginActivity.class.getName(), shadowOf((Activity) rv.getContext()).getNextStartedActivity().getComponent().getClassName());
        SubLaunDetailActivity launch = AppHost.open(SubLaunDetailActivity.class, new Intent().putExtra("id", "1"));
        // Launching from a venue also needs a login.
        click(launch.findViewById(R.id.tv_action));
        assertEquals(LoginActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    // a venue with no pictures, bound to a row that showed another venue, shows no picture
    @Test
    public void aVenueWithoutPicturesShowsNoneInTheVenueList() throws Exception {
        // Marks this venue as having no pictures before any screen loads.
        AppHost.server().setPlainVenue("海沧网球中心");
        RecyclerView rv = matchesTab();
        click(((View) rv.getParent().getParent()).findViewById(R.id.tv_right));
        SubLaunchActivity venues = AppHost.follow((Activity) rv.getContext());
        RecyclerView list = venues.findViewById(R.id.rv_sub_launch);
        AppHost.waitForText(list, "思明体育中心");
        click(row(venues.findViewById(R.id.rv_types), 2, R.id.lly_click)); // billiards
        AppHost.waitFor(() -> AppHost.texts(list).startsWith(" | 海沧网球中心"));
        // The row was bound to another venue before, so a tag still set here would come from that
        // earlier venue.
        assertNull(row(list, 0, R.id.img_thumb).getTag()); // no load of the last venue's picture is left on it
    }

    // the phone buttons of a match and of a venue to launch one open the dialer, which needs no call permission
    @Test
    public void phoneButtonsDialWithoutTheCallPermission() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        RecyclerView rv = matchesTab();
        // The call permission is denied before any tap, so the dial intent must work without it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(row(rv, 0, R.id.lly_click));
        SubDetailActivity detail = AppHost.follow((Activity) rv.getContext());
        click(detail.findViewById(R.id.img_phone));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI carries the match's phone number as the stub serves it.
        assertEquals("tel:0592-5550001", dial.getData().toString());

        click(((View) rv.getParent().getParent()).findViewById(R.id.tv_right));
        SubLaunchActivity venues = AppHost.follow((Activity) rv.getContext());
        click(row(venues.findViewById(R.id.rv_sub_launch), 0, R.id.lly_click));
        SubLaunDetailActivity launch = AppHost.follow(venues);
        click(launch.findViewById(R.id.img_phone));
        // The venue screen dials the same way.
        assertEquals(Intent.ACTION_DIAL, shadowOf(launch).getNextStartedActivity().getAction());
    }

    /**
     * Launches the main activity, switches to the matches tab and waits until the list shows a
     * known venue.
     */
    private static RecyclerView matchesTab() throws Exception {
        MainActivity main = AppHost.launch();
        click(main.findViewById(R.id.rb_server));
        RecyclerView rv = main.findViewById(R.id.rv_launch);
        AppHost.waitForText(rv, "湖里全民健身馆");
        return rv;
    }

    private static <T extends View> T row(View rv, int row, int id) {
        // The position must already be bound on screen; otherwise findViewHolderForAdapterPosition
        // gives null and this throws NullPointerException.
        return ((RecyclerView) rv).findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    // a person's tap: ButterKnife ignores a second click until the main thread has run (its flag is static, so reset it)
    private static String auth(StubServer server, String mobile) {
        // Signs in with the stub and reads the auth value out of the returned JSON.
        return new Gson().fromJson(server.signIn(mobile), UserBean.class).getData().getAuth();
    }

    private static void cancel(StubServer server, String mobile, String id) {
        // Cancels the reservation in the member's name, so only the organizer's auth can cancel
        // it.
        RetrofitFactory.getInstence().API().putSiteCancel(auth(server, mobile), req("reservation_id", id).getSecret()).blockingFirst();
    }

    /**
     * Arguments come in key and value pairs; an odd count throws ArrayIndexOutOfBoundsException on
     * the last key.
     */
    private static BaseReq req(String... kv) {
        BaseReq req = new BaseReq();
        for (int i = 0; i < kv.length; i += 2) {
            req.setKey(kv[i], kv[i + 1]);
        }
        return req;
    }
}
