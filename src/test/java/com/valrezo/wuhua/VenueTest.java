/*
 * Robolectric tests for the venue screens, run against a StubServer: the home venue list with its
 * type, region and sort filters, search, pull-to-refresh and paging; the two home banners; the
 * venue detail with its slot grid and dial action; and the venue map. Each test gets the server
 * from AppHost.server() before it launches the app. Most tests then call home(), which waits until
 * every page of the list has loaded and the filter header is back on screen. Rows are found by
 * their visible text through AppHost.texts. Each asynchronous step is wrapped in AppHost.waitFor
 * or waitForText, with a condition on what is shown or on the server's last call.
 */
package com.valrezo.wuhua;

import static com.valrezo.wuhua.stub.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.valrezo.wuhua.stub.AppHost;
import com.valrezo.wuhua.stub.StubServer;
import com.valrezo.wuhua.ui.activity.FieldDetialActivity;
import com.valrezo.wuhua.ui.activity.MainActivity;
import com.valrezo.wuhua.ui.activity.MapActivity;
import com.valrezo.wuhua.ui.activity.WebViewActivity;
import com.youth.banner.Banner;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// J13 browse venues, J14 banners, J15 venue detail, J16 venue map
@RunWith(RobolectricTestRunner.class)
public class VenueTest {

    // ButterKnife ignores a click until the main thread has run once after the last one
    static void clickRow(RecyclerView rv, String rowText, int id) {
        // Only children that are currently laid out are searched, so the row must be on screen.
        // The first row whose text contains rowText is clicked.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppHost.texts(rv.getChildAt(i)).contains(rowText)) {
                click(rv.getChildAt(i).findViewById(id));
                return;
            }
        }
        // Reached when no on-screen row contains the text.
        throw new AssertionError("no row " + rowText);
    }

    static int count(String text, String part) {
        // The limit -1 keeps trailing empty pieces, so pieces minus one is the number of
        // occurrences. For example, "x营业时间y营业时间" splits into 3 pieces, giving 2. An empty text
        // gives 0. The part is a regex.
        return text.split(part, -1).length - 1;
    }

    static boolean inOrder(View view, String... names) {
        String text = AppHost.texts(view);
        for (int i = 1; i < names.length; i++) {
            // Each adjacent pair is checked on first occurrences. A missing later name has index
            // -1, so it fails the pair. With names "A", "B" and text "B A", A is at 2 and B is at
            // 0, so the result is false. A single name always passes.
            if (text.indexOf(names[i - 1]) < 0 || text.indexOf(names[i - 1]) > text.indexOf(names[i])) {
                return false;
            }
        }
        return true;
    }

    static RecyclerView popupList(int id) {
        // Reads the most recent popup Robolectric recorded for the application, so call this right
        // after the click that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    static RecyclerView home() throws Exception {
        RecyclerView rv = ((MainActivity) AppHost.launch()).findViewById(R.id.rv_hp);
        AppHost.waitFor(() -> { // both pages in: a filter set earlier races the second page
            // The last position is recomputed on every check, so the list keeps scrolling down as
            // each page adds rows, until the end row reads "没有更多数据".
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1); // the end row, below the screen
            return AppHost.texts(rv).contains("没有更多数据");
        });
        // Scrolls back to the top so the header, with its "全部区域" region filter, is bound again
        // before the list is returned.
        rv.scrollToPosition(0);
        AppHost.waitForText(rv, "全部区域");
        return rv;
    }

    static FieldDetialActivity openVenue(RecyclerView home, String name) throws Exception {
        clickRow(home, name, R.id.lly_click);
        // The click starts FieldDetialActivity; the wait on "预约" makes sure the slot grid is
        // filled before callers use it.
        FieldDetialActivity detail = AppHost.follow((MainActivity) home.getContext());
        AppHost.waitForText(detail.findViewById(R.id.rv_field_sub), "预约");
        return detail;
    }

    // clicks the banner page showing image `index`
    static void clickBanner(Banner banner, int index) {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The adapter count is 2000 times the image count (the first test asserts 3 * 2000), so n
        // is the image count. With 3 images and current item 3001: 3001 / 3 * 3 = 3000, and index
        // 2 gives item 3002.
        int n = pager.getAdapter().getCount() / 2000, item = pager.getCurrentItem() / n * n + index;
        pager.setCurrentItem(item + 1, false); // ends an auto-play scroll under way: on its own page it would be left half done
        pager.setCurrentItem(item, false);
        // Runs pending main-thread work so the pager lays out the page it was moved to.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals the scroll offset is the page in view. If none
            // lines up, nothing is clicked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                click(pager.getChildAt(i));
                return;
            }
        }
    }

    // every venue row shows its picture
    // a venue sent with no pictures and one label, bound to a row that showed another venue, shows none of that one's
    @Test
    public void aVenueWithoutPicturesOrSecondLabelShowsNoneOfTheRowsLastVenue() throws Exception {
        AppHost.server().setPlainVenue("海沧网球中心");
        RecyclerView rv = home();
        MainActivity main = (MainActivity) rv.getContext();
        // Index 2 of the type list is the billiards entry.
        click(((RecyclerView) main.findViewById(R.id.rv_types)).getChildAt(2).findViewById(R.id.lly_click)); // billiards
        AppHost.waitForText(rv, "海沧网球中心");
        // Child 0 is the header, so child 1 is the first venue row.
        View row = rv.getChildAt(1);
        assertTrue(AppHost.texts(row).startsWith(" | 海沧网球中心"));
        assertEquals(View.GONE, row.findViewById(R.id.tv_tag2).getVisibility());
        assertNull(row.findViewById(R.id.img_thumb).getTag()); // no load of the last venue's picture is left on it
        // the hot banner shows the three venues listed now
        assertEquals(3 * 2000, ((ViewPager) ((Banner) main.findViewById(R.id.hotbanner)).getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void browseVenuesByTypeFiltersSearchRefreshAndLoadMore() throws Exception {
        StubServer server = AppHost.server();
        RecyclerView rv = home();
        MainActivity main = (MainActivity) rv.getContext();
        // 11 football venues: 10 on page 1, the last one loaded more
        assertEquals(13, rv.getAdapter().getItemCount()); // header, 11 venues, end row
        // Page "2" shows that scrolling to the end in home() requested a second page.
        assertEquals("2", server.last("venue/list").params.get("page"));

        View billiards = ((RecyclerView) main.findViewById(R.id.rv_types)).getChildAt(2).findViewById(R.id.lly_click);
        assertTrue(billiards.getWidth() >= 48 && billiards.getHeight() >= 48); // big enough to tap
        click(billiards);
        // Waits for a football venue to leave the list, so the count below sees only the billiards
        // results.
        AppHost.waitFor(() -> !AppHost.texts(rv).contains("思明体育中心"));
        // Counts venue rows by their "营业时间" label.
        assertEquals(3, count(AppHost.texts(rv), "营业时间"));
        assertTrue(AppHost.texts(rv).contains("海沧网球中心"));

        click(((RecyclerView) main.findViewById(R.id.rv_types)).getChildAt(0).findViewById(R.id.lly_click));
        // Type 0 brings back the full list: 13 items.
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == 13);
        click(main.findViewById(R.id.lly_region));
        clickRow(popupList(R.id.rv_region), "湖里区", R.id.rly_click);
        // Picking 湖里区 leaves three rows, each in that district.
        AppHost.waitFor(() -> count(AppHost.texts(rv), "营业时间") == 3 && AppHost.texts(rv).contains("湖里区"));
        click(main.findViewById(R.id.lly_level));
        // Sorting by level reorders the same three venues and sends orders=star.
        AppHost.waitFor(() -> inOrder(rv, "湖里全民健身馆", "五缘湾足球公园", "高崎运动场"));
        assertEquals("star", server.last("venue/list").params.get("orders"));
        click(main.findViewById(R.id.lly_distance));
        // Sorting by distance swaps the last two and sends orders=discount.
        AppHost.waitFor(() -> inOrder(rv, "湖里全民健身馆", "高崎运动场", "五缘湾足球公园"));
        assertEquals("discount", server.last("venue/list").params.get("orders"));

        ((EditText) main.findViewById(R.id.ed_search)).setText("五缘");
        click(main.findViewById(R.id.tv_search));
        AppHost.waitFor(() -> count(AppHost.texts(rv), "营业时间") == 1);
        assertTrue(AppHost.texts(rv).contains("五缘湾足球公园"));

        // pull to refresh: the gesture ends in a view animation Robolectric doesn't run, so its listener is called
        StubServer.Call search = server.last("venue/list"), banner = server.last("home/banner");
        AppHost.pull((SwipeRefreshLayout) rv.getParent());
        AppHost.waitFor(() -> server.last("venue/list") != search && server.last("home/banner") != banner);
        // The refresh repeats the current keyword and area filter rather than clearing them.
        assertEquals("五缘", server.last("venue/list").params.get("keywords"));
        assertEquals("350206", server.last("venue/list").params.get("area"));
    }

    @Test
    public void searchWithNoMatchShowsNoDataUntilTheSearchIsCleared() throws Exception {
        AppHost.server();
        RecyclerView rv = home();
        MainActivity main = (MainActivity) rv.getContext();
        ((EditText) main.findViewById(R.id.ed_search)).setText("冰球");
        click(main.findViewById(R.id.tv_search));
        // A search that matches nothing shows "暂无数据" and no venue rows.
        AppHost.waitForText(rv, "暂无数据");
        assertEquals(0, count(AppHost.texts(rv), "营业时间"));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) rv.getParent();
        swipe.setRefreshing(true); // a pull, which shows no data again, ends its spinner
        AppHost.pull(swipe);
        // The spinner set just above must be switched off by the refresh, even though the list is
        // still empty.
        AppHost.waitFor(() -> !swipe.isRefreshing());

        ((EditText) main.findViewById(R.id.ed_search)).setText("");
        // Clearing the text alone, without tapping tv_search, reloads the full list of 13 items.
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == 13);
        assertFalse(AppHost.texts(rv).contains("暂无数据"));
    }

    @Test
    public void aVenueListThatFailsOnTheWayEndsTheLoading() throws Exception {
        StubServer server = AppHost.server();
        RecyclerView rv = home();
        // From here on, venue/list is answered with status 500, so the type click below gets a
        // failure.
        server.fail("venue/list", 500);
        click(((RecyclerView) ((MainActivity) rv.getContext()).findViewById(R.id.rv_types)).getChildAt(2).findViewById(R.id.lly_click));
        AppHost.waitForText(rv, "暂无数据");
        // The loading indicator must be gone after the failed request.
        assertFalse(AppHost.loading());
        assertEquals(0, count(AppHost.texts(rv), "营业时间"));
    }

    @Test
    public void bannersOpenTheirVenueOrWebPage() throws Exception {
        StubServer server = AppHost.server();
        RecyclerView rv = home();
        MainActivity main = (MainActivity) rv.getContext();
        // Image 2 of the main banner opens the venue detail for 五缘湾足球公园.
        clickBanner(main.findViewById(R.id.banner), 2);
        FieldDetialActivity venue = AppHost.follow(main);
        AppHost.waitForText(venue.findViewById(R.id.tv_name), "五缘湾足球公园");

        clickBanner(main.findViewById(R.id.banner), 1);
        WebViewActivity web = AppHost.follow(main);
        // Image 1 opens a web page. Its url is the server base with "/v1/" replaced by
        // "/pages/activity.html".
        assertEquals(server.baseUrl().replace("/v1/", "/pages/activity.html"), web.getIntent().getStringExtra("url"));

        // the hot banner shows the first five venues of the list
        String second = AppHost.texts(rv.getChildAt(2)).split(" \\| ")[1];
        clickBanner(main.findViewById(R.id.hotbanner), 1);
        venue = AppHost.follow(main);
        AppHost.waitForText(venue.findViewById(R.id.tv_name), second);
    }

    @Test
    public void venueDetailShowsTheVenueItsSlotGridAndCallsIt() throws Exception {
        AppHost.server();
        FieldDetialActivity detail = openVenue(home(), "思明体育中心");
        String shown = AppHost.texts(detail.getWindow().getDecorView());
        // The whole window's text must include the name, the opening hours and the address.
        assertTrue(shown.contains("思明体育中心 | ") && shown.contains("开放时间： 08:00-22:00") && shown.contains("思明区体育路1号"));
        assertTrue(shown.contains("08:00—10:00 | 10:00—12:00"));
        RecyclerView days = detail.findViewById(R.id.rv_field_sub);
        // The slot grid has 7 items.
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals(7, count(AppHost.texts(days.getChildAt(1)), "约"));

        click(detail.findViewById(R.id.img_phone));
        // The phone icon must start a dial intent with the venue's number, not place a call.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0592-5550001", dial.getData().toString());
    }

    @Test
    public void venueMapShowsTheVenueMarkerAfterTheFirstFix() throws Exception {
        AppHost.server();
        FieldDetialActivity detail = openVenue(home(), "湖里全民健身馆");
        // Tapping the address opens MapActivity.
        click(detail.findViewById(R.id.tv_address));
        MapActivity map = AppHost.follow(detail);
        MapView view = map.findViewById(R.id.mmap);
        // The marker is added only after a location fix, which the location stub posts on the main
        // thread after start(); that is why this waits.
        AppHost.waitFor(() -> view.getMap().getMarkers().size() > 0);
        // Exactly one overlay is on the map.
        assertEquals(1, view.getMap().getMarkers().size());
        Marker marker = (Marker) view.getMap().getMarkers().get(0);
        // The marker sits at the venue's coordinates, not at the location stub's default fix.
        assertEquals(24.5120, marker.getPosition().latitude, 1e-4);
        assertEquals(118.1462, marker.getPosition().longitude, 1e-4);
    }
}
