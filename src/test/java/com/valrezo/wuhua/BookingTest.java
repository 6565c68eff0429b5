/*
 * Robolectric tests of booking venue slots, the My bookings and My matches lists, cancelling, and
 * rating a booking. They use VenueTest's helpers to open a venue from the home screen and find
 * rows and popups. Each test starts with a fresh StubServer and a saved login, drives the real
 * activities, and then checks toasts, list text and the parameters of the last recorded request to
 * each path. bookTwelve adds future bookings straight through the app's Retrofit API, so that list
 * paging and ordering can be checked. Failure cases use server.fail and then check that the
 * loading indicator ends.
 */
package com.valrezo.wuhua;

import static com.valrezo.wuhua.stub.AppHost.click;
import static com.valrezo.wuhua.VenueTest.count;
import static com.valrezo.wuhua.VenueTest.home;
import static com.valrezo.wuhua.VenueTest.inOrder;
import static com.valrezo.wuhua.VenueTest.openVenue;
import static com.valrezo.wuhua.VenueTest.popupList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.stub.AppHost;
import com.valrezo.wuhua.stub.StubServer;
import com.valrezo.wuhua.ui.activity.BespeakDetailActivity;
import com.valrezo.wuhua.ui.activity.EvaluateActivity;
import com.valrezo.wuhua.ui.activity.FieldDetialActivity;
import com.valrezo.wuhua.ui.activity.LoginActivity;
import com.valrezo.wuhua.ui.activity.MainActivity;
import com.valrezo.wuhua.ui.activity.MyWarActivity;
import com.valrezo.wuhua.ui.activity.SubDetailActivity;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;
import com.valrezo.wuhua.wrideg.StarBar;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// J17 book slots, J18 my bookings / my matches, J19 cancel, J20 rate a booking
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    // the slot of day `day` (0 = today) and time range `range` (0 = 08:00-10:00) in the venue's grid
    static View slot(Activity detail, int day, int range) {
        // Each child of the outer list is one day, and each day holds a nested list with one cell
        // per time range. getChildAt indexes laid-out children, so this assumes the grid is
        // scrolled to the top.
        RecyclerView days = detail.findViewById(R.id.rv_field_sub);
        RecyclerView cells = days.getChildAt(day).findViewById(R.id.rv_child);
        return cells.getChildAt(range).findViewById(R.id.tv_name);
    }

    /**
     * Reads a TextView's current text from the given activity.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // My tab -> 我的预约 (lly_bespeak) or 我的约战 (lly_war), with the saved login of `mobile`
    static MyWarActivity mine(StubServer server, String mobile, int entry) throws Exception {
        // The login is saved before launch so that the My tab opens signed in.
        AppHost.savedLogin(server, mobile);
        MainActivity main = AppHost.launch();
        click(main.findViewById(R.id.rb_my));
        click(main.findViewById(entry));
        MyWarActivity war = AppHost.follow(main);
        // Waits for the end-of-list footer so that every page has loaded before the list is
        // returned. A user with an empty list never gets this footer.
        AppHost.waitForText(war.findViewById(R.id.rv_war), "没有更多数据");
        return war;
    }

    // twelve more future bookings of the signed-in user at 湖里全民健身馆, made through the app's own API
    static void bookTwelve() {
        // Six days with two ranges each make twelve bookings at field 201 of site 2.
        for (int day = 1; day <= 6; day++) {
            for (String range : new String[]{"12:00-14:00", "14:00-16:00"}) {
                BaseReq req = new BaseReq();
                req.setKey("site_id", "2");
                req.setKey("field_id", "201");
                // The slot is written as "range_date", with the date in ISO form from LocalDate.
                req.setKey("bespeak_time", range + "_" + LocalDate.now().plusDays(day));
                req.setKey("type", "1");
                // blockingFirst waits for each response, so all twelve bookings exist before the
                // list is opened.
                RetrofitFactory.getInstence().API().postBespeak(MyApplication.AUTH, req.getSecret()).blockingFirst();
            }
        }
    }

    @Test
    public void bookSlotsWithContactThenTheGridIsRefreshed() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        FieldDetialActivity detail = openVenue(home(), "思明体育中心");
        // Tomorrow and the day after, both at the first time range, give two selected slots.
        click(slot(detail, 1, 0));
        click(slot(detail, 2, 0));
        assertEquals("2场", text(detail, R.id.tv_total));
        click(detail.findViewById(R.id.tv_action));

        BespeakDetailActivity bespeak = AppHost.follow(detail);
        String day1 = "" + LocalDate.now().plusDays(1), day2 = "" + LocalDate.now().plusDays(2);
        assertTrue(AppHost.texts(bespeak.getWindow().getDecorView())
                .contains("思明体育中心 | 场地1 | " + day1 + "  08:00-10:00 | 场地2 | " + day2 + "  08:00-10:00"));
        ((EditText) bespeak.findViewById(R.id.ed_name)).setText("小王");
        ((EditText) bespeak.findViewById(R.id.ed_phone)).setText("13912345678");
        click(bespeak.findViewById(R.id.tv_action));
        AppHost.waitFor(bespeak::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        StubServer.Call call = server.last("reservation/create");
        // The selected slots are sent in selection order as one comma-joined bespeak_time, along
        // with the contact name and phone.
        assertEquals("08:00-10:00_" + day1 + ",08:00-10:00_" + day2, call.params.get("bespeak_time"));
        assertEquals("小王", call.params.get("name"));
        assertEquals("13912345678", call.params.get("mobile"));

        // Robolectric does not pass the result back on its own, so the booking screen's result is
        // handed to the venue screen here to start its reload.
        shadowOf(detail).receiveResult(bespeak.getIntent(), shadowOf(bespeak).getResultCode(), null);
        // After the reload both booked slots show as full and the selection count goes back to 0.
        AppHost.waitFor(() -> "约满".equals(((TextView) slot(detail, 1, 0)).getText().toString()));
        assertEquals("约满", ((TextView) slot(detail, 2, 0)).getText().toString());
        assertEquals("0场", text(detail, R.id.tv_total));
    }

    @Test
    public void bookingNeedsLoginASlotAContactNameAndPhone() throws Exception {
        StubServer server = AppHost.server();
        FieldDetialActivity detail = openVenue(home(), "思明体育中心");
        click(detail.findViewById(R.id.tv_action));
        // Without a login, the action opens LoginActivity instead of booking.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        AppHost.savedLogin(server, "13800000000");
        click(detail.findViewById(R.id.tv_action));
        assertEquals("请选择预约的场地", ShadowToast.getTextOfLatestToast());
        // tomorrow 10:00-12:00 is booked by Momo: it can't be picked
        assertEquals("约满", ((TextView) slot(detail, 1, 1)).getText().toString());
        // Tapping a full slot changes nothing: the count stays at 0.
        click(slot(detail, 1, 1));
        assertEquals("0场", text(detail, R.id.tv_total));

        click(slot(detail, 1, 0));
        click(detail.findViewById(R.id.tv_action));
        BespeakDetailActivity bespeak = AppHost.follow(detail);
        click(bespeak.findViewById(R.id.tv_action));
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        ((EditText) bespeak.findViewById(R.id.ed_name)).setText("小王");
        click(bespeak.findViewById(R.id.tv_action));
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        assertFalse(bespeak.isFinishing());
        // Neither missing contact detail sends a reservation request.
        assertNull(server.last("reservation/create"));
    }

    @Test
    public void bookingOrRatingThatFailsOnTheWayEndsTheLoadingAndSaysSo() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        // The reservation request fails, so the booking screen must stay open with the loading
        // ended.
        server.fail("reservation/create", 500);
        FieldDetialActivity detail = openVenue(home(), "思明体育中心");
        click(slot(detail, 1, 0));
        click(detail.findViewById(R.id.tv_action));
        BespeakDetailActivity bespeak = AppHost.follow(detail);
        ((EditText) bespeak.findViewById(R.id.ed_name)).setText("小王");
        ((EditText) bespeak.findViewById(R.id.ed_phone)).setText("13912345678");
        click(bespeak.findViewById(R.id.tv_action));
        AppHost.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.loading());
        assertFalse(bespeak.isFinishing());

        server.fail("reservation/evaluate", 500);
        MyWarActivity war = mine(server, "13800000000", R.id.lly_bespeak);
        RecyclerView rv = war.findViewById(R.id.rv_war);
        VenueTest.clickRow(rv, "去评价", R.id.tv_evaluate);
        EvaluateActivity rate = AppHost.follow(war);
        RecyclerView labels = rate.findViewById(R.id.rv_evaluate);
        AppHost.waitForText(labels, "环境优美");
        StarBar stars = rate.findViewById(R.id.sb_lever);
        // A touch at the right edge rounds up past the last star and is clamped to five stars.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth(), 1, 0));
        VenueTest.clickRow(labels, "服务热情", R.id.tv_tag);
        click(rate.findViewById(R.id.tv_action));
        // A failed rating shows its own retry toast and keeps the rating screen open.
        AppHost.waitFor(() -> "评价失败，请重新评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.loading());
        assertFalse(rate.isFinishing());

        // When the labels can't be loaded, opening the rating screen must still leave no loading
        // indicator.
        server.fail("common/labels", 500);
        VenueTest.clickRow(rv, "去评价", R.id.tv_evaluate);
        AppHost.follow(war);
        assertFalse(AppHost.loading());
    }

    @Test
    public void myBookingsOrCancelThatFailOnTheWayEndTheLoadingAndSaySo() throws Exception {
        StubServer server = AppHost.server();
        // This account has one booking that can still be cancelled.
        MyWarActivity war = mine(server, "13900000003", R.id.lly_bespeak);
        server.fail("reservation/cancel", 500);
        VenueTest.clickRow((RecyclerView) war.findViewById(R.id.rv_war), "取消预约", R.id.tv_evaluate);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        AppHost.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.loading());

        server.fail("reservation/list", 500);
        ShadowToast.reset();
        // Switching the time order reloads the list, and here the reload fails, so the empty view
        // and the failure toast are expected.
        click(war.findViewById(R.id.lly_time));
        AppHost.waitFor(() -> war.findViewById(R.id.lly_no_date).getVisibility() == View.VISIBLE);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.loading());
    }

    @Test
    public void myBookingsFilterSortAndPageAndMyMatchesOpenTheirMatch() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        bookTwelve();
        MyWarActivity war = mine(server, "13800000000", R.id.lly_bespeak);
        RecyclerView rv = war.findViewById(R.id.rv_war);
        assertEquals("我的预约", text(war, R.id.tv_title));
        // The twelve added bookings plus this account's existing two make 14 rows, each with one
        // "时间：" label.
        assertEquals(14, count(AppHost.texts(rv), "时间："));
        // In the default order the existing bookings come before the new ones at the other venue.
        assertTrue(inOrder(rv, "软件园运动中心", "去评价", "湖里全民健身馆"));

        click(war.findViewById(R.id.lly_time));
        // Switching the time order reverses the list and sends sort=DESC. The test waits for the
        // footer so the count is taken after every page has loaded.
        AppHost.waitFor(() -> inOrder(rv, "湖里全民健身馆", "去评价", "软件园运动中心") && AppHost.texts(rv).contains("没有更多数据"));
        assertEquals(14, count(AppHost.texts(rv), "时间："));
        assertEquals("DESC", server.last("reservation/list").params.get("sort"));

        click(war.findViewById(R.id.lly_type));
        // Filtering by rated leaves only the single rated booking.
        VenueTest.clickRow(popupList(R.id.rv_evaluate), "已评价", R.id.rly_click);
        AppHost.waitFor(() -> count(AppHost.texts(rv), "时间：") == 1);
        assertTrue(AppHost.texts(rv).contains("软件园运动中心 | 联系人：体验用户  13800000000 | 已评价"));

        war = mine(server, "13800000000", R.id.lly_war);
        assertEquals("我的约战", text(war, R.id.tv_title));
        // The matches list uses the same activity but hides the filter bar.
        assertEquals(View.GONE, war.findViewById(R.id.lly_screen).getVisibility());
        RecyclerView matches = war.findViewById(R.id.rv_war);
        assertTrue(AppHost.texts(matches).contains("场地:思明体育中心 | 发起人：小林 | 查看"));
        VenueTest.clickRow(matches, "发起人：小林", R.id.tv_evaluate);
        SubDetailActivity match = AppHost.follow(war);
        // A match opened from My matches is expected to reach SubDetailActivity with type "2".
        assertEquals("2", match.getIntent().getStringExtra("type"));
    }

    @Test
    public void aFilterWithNoMatchShowsOnlyNoData() throws Exception {
        StubServer server = AppHost.server();
        MyWarActivity war = mine(server, "13900000003", R.id.lly_bespeak);
        RecyclerView rv = war.findViewById(R.id.rv_war);
        assertTrue(AppHost.texts(rv).contains("取消预约"));
        click(war.findViewById(R.id.lly_type));
        VenueTest.clickRow(popupList(R.id.rv_evaluate), "已评价", R.id.rly_click);
        AppHost.waitForText(war.findViewById(R.id.lly_no_date), "暂无数据");
        // With nothing matching, the list shows no rows and no footer, only the empty view.
        assertEquals("", AppHost.texts(rv));
    }

    @Test
    public void cancelABookingAfterConfirmingAndTheListIsReloadedOnce() throws Exception {
        StubServer server = AppHost.server();
        AppHost.savedLogin(server, "13800000000");
        bookTwelve();
        MyWarActivity war = mine(server, "13800000000", R.id.lly_bespeak);
        RecyclerView rv = war.findViewById(R.id.rv_war);
        // The third row is one of the cancellable bookings, and its tv_evaluate button is the
        // cancel action.
        click(rv.getChildAt(2).findViewById(R.id.tv_evaluate));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).contains("确定取消预约?"));
        click(confirm.findViewById(R.id.tv_no));
        // Declining the confirmation sends no cancel request.
        assertNull(server.last("reservation/cancel"));

        click(rv.getChildAt(2).findViewById(R.id.tv_evaluate));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        AppHost.waitFor(() -> AppHost.texts(rv).contains("已取消") && AppHost.texts(rv).contains("没有更多数据"));
        assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
        // The row count staying at 14 shows that the list was reloaded only once, not appended a
        // second time.
        assertEquals(14, count(AppHost.texts(rv), "时间："));
        assertEquals(1, count(AppHost.texts(rv), "已取消"));
    }

    @Test
    public void rateABookingThenItShowsItsRating() throws Exception {
        StubServer server = AppHost.server();
        MyWarActivity war = mine(server, "13800000000", R.id.lly_bespeak);
        RecyclerView rv = war.findViewById(R.id.rv_war);
        VenueTest.clickRow(rv, "去评价", R.id.tv_evaluate);
        EvaluateActivity rate = AppHost.follow(war);
        assertEquals("思明体育中心", text(rate, R.id.tv_name));
        RecyclerView labels = rate.findViewById(R.id.rv_evaluate);
        AppHost.waitForText(labels, "环境优美");
        StarBar stars = rate.findViewById(R.id.sb_lever);
        // With the default height, each slot is a fifth of the width, so 0.7 of the width gives
        // ceil(3.5) = 4 stars.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 1, 0));
        VenueTest.clickRow(labels, "服务热情", R.id.tv_tag);
        VenueTest.clickRow(labels, "性价比高", R.id.tv_tag);
        click(rate.findViewById(R.id.tv_action));
        AppHost.waitFor(rate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The star value is sent as the float's text, "4.0", and the labels are comma-joined in
        // the order they were picked.
        assertEquals("4.0", server.last("reservation/evaluate").params.get("star"));
        assertEquals("服务热情,性价比高", server.last("reservation/evaluate").params.get("labels"));

        // Resuming the list screen reloads it, so the rated booking loses its rate button.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(war);
        AppHost.waitFor(() -> !AppHost.texts(rv).contains("去评价"));
        VenueTest.clickRow(rv, "思明体育中心", R.id.tv_evaluate);
        EvaluateActivity rated = AppHost.follow(war);
        // Reopening the rated booking shows it read-only, with its stored stars and labels.
        AppHost.waitFor(() -> ((StarBar) rated.findViewById(R.id.sb_lever)).getStarMark() == 4f);
        RecyclerView shown = rated.findViewById(R.id.rv_evaluate);
        AppHost.waitFor(() -> selected(shown).equals("服务热情,性价比高"));
        assertEquals("查看评价", text(rated, R.id.tv_title));
        assertEquals(View.GONE, rated.findViewById(R.id.tv_action).getVisibility());
    }

    // a pull on an empty list of my bookings ends its spinner when the list comes back empty again
    @Test
    public void pullingAnEmptyListStopsTheSpinner() throws Exception {
        // This account has matches but no bookings, so the list ends up empty.
        AppHost.savedLogin(AppHost.server(), "13900000001"); // only matches, no bookings
        MainActivity main = AppHost.launch();
        click(main.findViewById(R.id.rb_my));
        click(main.findViewById(R.id.lly_bespeak));
        MyWarActivity war = AppHost.follow(main);
        AppHost.waitForText(war.findViewById(R.id.lly_no_date), "暂无数据");
        SwipeRefreshLayout swipe = war.findViewById(R.id.swipe);
        // The spinner is set by hand, as a real pull would show it, before the refresh starts.
        swipe.setRefreshing(true); // the pull's spinner
        AppHost.pull(swipe);
        // An empty answer must still switch the spinner off.
        AppHost.waitFor(() -> !swipe.isRefreshing());
    }

    /**
     * Joins the text of the selected label tags with commas, in the order of their child rows.
     */
    static String selected(RecyclerView labels) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < labels.getChildCount(); i++) {
            TextView tag = labels.getChildAt(i).findViewById(R.id.tv_tag);
            if (tag.isSelected()) {
                out.append(out.length() == 0 ? "" : ",").append(tag.getText());
            }
        }
        return out.toString();
    }

    @Test
    public void ratingNeedsAStarAndALabel() throws Exception {
        StubServer server = AppHost.server();
        MyWarActivity war = mine(server, "13800000000", R.id.lly_bespeak);
        VenueTest.clickRow((RecyclerView) war.findViewById(R.id.rv_war), "去评价", R.id.tv_evaluate);
        EvaluateActivity rate = AppHost.follow(war);
        RecyclerView labels = rate.findViewById(R.id.rv_evaluate);
        AppHost.waitForText(labels, "环境优美");
        // A label with no star picked is rejected with the star prompt first.
        VenueTest.clickRow(labels, "服务热情", R.id.tv_tag);
        click(rate.findViewById(R.id.tv_action));
        assertEquals("请选择评价等级", ShadowToast.getTextOfLatestToast());

        // Tapping the label again deselects it, so the next attempt has a star but no label.
        VenueTest.clickRow(labels, "服务热情", R.id.tv_tag);
        StarBar stars = rate.findViewById(R.id.sb_lever);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth(), 1, 0));
        click(rate.findViewById(R.id.tv_action));
        assertEquals("请选择评价标签", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());
        // Neither rejected attempt sends a rating request.
        assertNull(server.last("reservation/evaluate"));
    }
}
