/*
 * Checks the profile screen opened from home's menu: its title, the user detail tab and the
 * floating edit button, the history and wish-list tabs and their paging. openProfile is also used
 * by the edit tests. page switches the view pager and reads the chosen tab fragment's texts.
 * openVideo opens a video by its link and waits for the wish-list menu item. One test fills both
 * lists through the server's API with the account's authorization token, and one checks that a
 * wish-list request failing after the profile is left does not crash the app.
 */
package ir.teltabex.app.application.ui.profile;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import ir.teltabex.app.AppHost;
import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.home.HomeActivity;
import ir.teltabex.app.application.ui.video.VideoActivity;
import ir.teltabex.app.business.accounting.AccountHelper;

import static ir.teltabex.app.AppHost.insertedRanges;
import static ir.teltabex.app.AppHost.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The profile from home's menu: its title and user detail, the history and wish-list tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * An id prefix with its last two digits left off; tests append "01" to "12" to form the video
     * ids.
     */
    private static final String VIDEO = "5e0f6a01-7c2d-4b1a-9e01-0000000000";
    @Rule
    public final AppHost host = new AppHost();

    /** Opens the profile from home's menu. */
    public static ProfileActivity openProfile(AppHost host) {
        HomeActivity home = host.waitFor(HomeActivity.class);
        // The menu is rebuilt and the looper run so that the profile item exists before host.menu
        // selects it.
        home.invalidateOptionsMenu();
        host.pump();
        host.menu(R.id.actionProfile);
        ProfileActivity profile = host.waitFor(ProfileActivity.class);
        host.settle(300);
        return profile;
    }

    private String page(int position) {
        ((ViewPager) host.find(R.id.viewPager)).setCurrentItem(position);
        host.settle(300);
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds the fragment shown at that position.
        return shownTexts(((ProfileActivity) host.top()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView());
    }

    /** Opens a video by its link and returns its wish-list menu item once the video has come. */
    private MenuItem openVideo(String nn) {
        host.launch("https://videoapp.example/watch/" + VIDEO + nn);
        Menu menu = ((Toolbar) host.waitFor(VideoActivity.class).findViewById(R.id.toolbar)).getMenu();
        // The wish-list item shows only once the video has come, so its title then matches the
        // video's state.
        host.waitFor(() -> menu.findItem(R.id.actionAddOrRemoveFromWishList).isVisible());
        return menu.findItem(R.id.actionAddOrRemoveFromWishList);
    }

    @Test
    public void profileShowsUserAndEditOnDetailTabOnly() throws Exception {
        host.signIn("9120000001", "secret1");
        openProfile(host);
        assertEquals("علی رضایی", ((CollapsingToolbarLayout) host.find(R.id.collapsingToolbarLayout)).getTitle());
        // Page 2 is the detail tab: value and label pairs, with the phone and age in Persian
        // digits.
        assertEquals("۰۹۱۲۰۰۰۰۰۰۱|شماره موبایل|ali@example.com|ایمیل|مرد|جنسیت|تهران|استان|تهران|شهر|"
                + "تهران، خیابان آزادی|نشانی|۷|سن|پایه اول|پایه‌ی تحصیلی|", page(2));
        assertEquals(View.VISIBLE, host.find(R.id.fab).getVisibility());
        // The profile's own fetch must not end in the failure message.
        assertNull(host.snackText());
        assertEquals("هنوز ویدیویی ندیده‌اید|", page(0));
        // The edit button is hidden on the history tab; empty history and wish list show their
        // messages.
        assertFalse(host.find(R.id.fab).isShown());
        assertEquals("فهرست علاقه‌مندی‌های شما خالی است|", page(1));
    }

    @Test
    public void historyListsOpenedVideosNewestFirst() throws Exception {
        host.signIn("9120000001", "secret1");
        for (String nn : new String[]{"01", "05"}) {
            openVideo(nn);
            // Playing each video records it in the history; 05 is opened last.
            host.click(R.id.playVideoFAB);
            host.settle(300);
            host.back();
        }
        openProfile(host);
        // Newest first: video 05 is listed before 01, each title followed by its grade and course.
        assertEquals("آموزش حروف الفبا|پایه اول - فارسی|جمع و تفریق - قسمت اول|پایه اول - ریاضی|", page(0));
    }

    @Test
    public void historyAndWishListLoadTheirSecondPageOnScroll() throws Exception {
        host.signIn("9120000001", "secret1");
        // The authorization arrives on a callback, so a one-slot array carries it out of the
        // listener; an error fails the test.
        final String[] auth = {null};
        new AccountHelper(host.app, null).getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            public void onAuthorizationReceived(String authorization) {
                auth[0] = authorization;
            }

            public void onError(Throwable throwable) {
                throw new AssertionError(throwable);
            }
        });
        host.waitFor(() -> auth[0] != null);
        // Posts videos 01 to 12 to both lists, twelve each, so both lists have more than one page
        // of ten.
        for (int i = 1; i <= 12; i++) {
            for (String path : new String[]{"Video/AddToHistory", "Video/AddToWishList"}) {
                HttpURLConnection c = (HttpURLConnection) new URL(host.server.getBaseUrl() + path).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Authorization", auth[0]);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // %02d pads i to two digits, so i = 3 gives the id ending "03".
                c.getOutputStream().write(("videoId=" + VIDEO + String.format("%02d", i)).getBytes());
                assertEquals(200, c.getResponseCode());
            }
        }
        openProfile(host);
        assertSecondPageInserted(0, R.id.videosHistoryRecyclerView);
        assertSecondPageInserted(1, R.id.wishListRecyclerView);
    }

    /** Scrolls the page's list to its second page, whose rows the list must be told were inserted after the first ten. */
    private void assertSecondPageInserted(int position, int listId) {
        page(position);
        RecyclerView list = (RecyclerView) host.find(listId);
        assertEquals(11, list.getAdapter().getItemCount()); // 10 and the loading row
        List<String> inserted = insertedRanges(list);
        // Scrolling to the loading row fetches the next page, which brings the count to 12.
        list.scrollToPosition(10);
        host.waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        host.settle(300);
        // Newest first, so the two oldest posts, videos 02 and 01, end the list.
        assertTrue(shownTexts(list).endsWith("جمع و تفریق - قسمت دوم|پایه اول - ریاضی|جمع و تفریق - قسمت اول|پایه اول - ریاضی|"));
        // The second page's two rows must be reported as inserted from position 10.
        assertTrue(inserted.toString(), inserted.contains("10+2"));
    }

    @Test
    public void wishListTakesVideosAddedAndRemovedFromVideoMenu() throws Exception {
        host.signIn("9120000001", "secret1");
        MenuItem wish = openVideo("03");
        // Selects the item directly on the video screen, adding the video to the wish list.
        host.top().onOptionsItemSelected(wish);
        host.settle(300);
        host.back();
        openProfile(host);
        assertEquals("جمع و تفریق - قسمت سوم|پایه اول - ریاضی|", page(1));

        ((RecyclerView) host.find(R.id.wishListRecyclerView)).getChildAt(0).performClick();
        Menu menu = ((Toolbar) host.waitFor(VideoActivity.class).findViewById(R.id.toolbar)).getMenu();
        host.waitFor(() -> menu.findItem(R.id.actionAddOrRemoveFromWishList).isVisible());
        assertEquals("حذف از علاقه‌مندی‌ها", menu.findItem(R.id.actionAddOrRemoveFromWishList).getTitle().toString());
        host.menu(R.id.actionAddOrRemoveFromWishList);
        host.settle(300);
        host.back();
        // Two backs close the video and then the profile, so it is opened again from home and
        // reloads the list.
        host.back();
        openProfile(host);
        assertEquals("فهرست علاقه‌مندی‌های شما خالی است|", page(1));
    }

    @Test
    public void wishListFailingAfterProfileIsLeftKeepsAppRunning() throws Exception {
        // What reaches the main thread's handler ends the app on a device.
        List<Throwable> crashes = new ArrayList<>();
        // The old handler is kept so the finally block can restore it even if a step fails.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            host.signIn("9120000001", "secret1");
            // Holding the wish-list request keeps it pending while the profile is left.
            host.server.hold("Video/GetWishedToSeeVideos");
            openProfile(host);
            host.back();
            host.server.stop(); // the held wish-list request fails
            host.settle(500);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // No crash reached the handler, and home is still on top.
        assertEquals("[]", crashes.toString());
        assertTrue(host.top() instanceof HomeActivity);
    }
}
