/*
 * Checks home for a signed-in account against the fake server. The first test walks the six rows
 * (slider, course titles, advertisement, three featured groups), the timed slide, a refresh and a
 * what's-new dialog shown once across two launches. The others hold or change the server's stored
 * data to reproduce cases where the cache or the adapter's notifications went wrong: a withdrawn
 * promotion or group, groups arriving late, a slider bound before its promotions, and paging loops
 * outliving their slider. Time is moved by idling Robolectric's main looper.
 */
package ir.teltabex.app.application.ui.home;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.teltabex.app.AppHost;
import ir.teltabex.app.R;
import ir.teltabex.app.SeedData;

import static ir.teltabex.app.AppHost.insertedRanges;
import static ir.teltabex.app.AppHost.texts;
import static ir.teltabex.app.AppHost.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home: the sections of the user's grade, the moving slider, pull to refresh, what's new once.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void homeShowsTheSectionsOfTheUsersGrade() throws Exception {
        SeedData.addVideos(host.server, 10);
        host.signIn("9120000001", "secret1");
        HomeActivity home = host.waitFor(HomeActivity.class);
        // The what's-new dialog is up right after sign-in; its show-more button marks it.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.showMoreButton));
        RecyclerView list = (RecyclerView) host.find(R.id.homeRecyclerView);
        host.waitFor(() -> list.getAdapter().getItemCount() == 6);
        ViewPager slider = (ViewPager) host.row(list, 0).findViewById(R.id.sliderViewPager);
        // The slider is ready only when its adapter is set and the first slide's image has loaded.
        host.waitFor(() -> slider.getAdapter() != null
                && ((ImageView) views(slider, R.id.slideImageView).get(0)).getDrawable() != null);
        // The server holds two promotions, so the slider has two pages.
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals(Arrays.asList("ریاضی", "علوم", "فارسی"), texts(host.row(list, 1), R.id.courseTitleTextView));
        assertTrue(((ViewGroup) host.row(list, 2)).getChildAt(0).isShown());
        // Rows 3 to 5 are the featured groups, each listing 8 videos.
        for (int i = 3; i < 6; i++) {
            assertEquals(8, ((RecyclerView) host.row(list, i).findViewById(R.id.featuredVideosRecyclerView)).getAdapter().getItemCount());
        }
        assertEquals("علی رضایی", ((Toolbar) host.find(R.id.toolbar)).getSubtitle());

        int page = slider.getCurrentItem();
        // Six seconds of main-looper time is enough for one automatic slide, which lowers the
        // current item by one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        host.pump();
        assertEquals(page - 1, slider.getCurrentItem());

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) host.find(R.id.swipeRefreshLayout);
        // Unlike the featured list test, the indicator is not set by hand, so onRefresh itself
        // must turn it on.
        home.onRefresh();
        assertTrue(refresh.isRefreshing());
        host.waitFor(() -> !refresh.isRefreshing());

        // Back closes home and a launch without a link opens it again; after the wait only one
        // dialog has been shown in all, so what's new does not come back.
        host.back();
        host.launch(null);
        host.waitFor(HomeActivity.class);
        host.settle(500);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /** The promotions' cache kept the ids of withdrawn promotions: the second refresh failed. */
    @Test
    public void refreshesAfterAPromotionIsWithdrawn() throws Exception {
        host.signIn("9120000001", "secret1");
        HomeActivity home = host.waitFor(HomeActivity.class);
        RecyclerView list = (RecyclerView) host.find(R.id.homeRecyclerView);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) host.find(R.id.swipeRefreshLayout);
        host.waitFor(() -> ((ViewPager) host.row(list, 0).findViewById(R.id.sliderViewPager)).getChildCount() == 2);
        ((List<?>) SeedData.store(host.server, "promotions")).remove(1);
        // Two refreshes, as the second one was the one that failed; each must end with no snackbar
        // and a one-page slider.
        for (int i = 0; i < 2; i++) {
            home.onRefresh();
            host.waitFor(() -> !refresh.isRefreshing());
            assertNull(host.snackText());
            assertEquals(1, ((ViewPager) host.row(list, 0).findViewById(R.id.sliderViewPager)).getAdapter().getCount());
        }
    }

    /** Featured groups that came after the first rows were announced as changed, not inserted. */
    @Test
    public void lateFeaturedGroupsAreInserted() throws Exception {
        // Holding the featured request lets home show its first three rows before the groups come.
        host.server.hold("video/getfeaturedvideos");
        host.signIn("9120000001", "secret1");
        host.waitFor(HomeActivity.class);
        RecyclerView list = (RecyclerView) host.find(R.id.homeRecyclerView);
        List<String> inserted = insertedRanges(list);
        host.server.release();
        host.waitFor(() -> list.getAdapter().getItemCount() == 6);
        // The three late groups must be reported as inserted from position 3.
        assertTrue(inserted.contains("3+3"));
    }

    /** The cache kept the groups of a longer earlier fetch: a withdrawn group came back on the next start. */
    @Test
    public void withdrawnGroupStaysGoneOnTheNextStart() throws Exception {
        SeedData.addVideos(host.server, 10);
        host.signIn("9120000001", "secret1");
        HomeActivity home = host.waitFor(HomeActivity.class);
        RecyclerView list = (RecyclerView) host.find(R.id.homeRecyclerView);
        host.waitFor(() -> list.getAdapter().getItemCount() == 6);
        ((List<?>) SeedData.store(host.server, "featuredCollections")).remove(0);
        home.onRefresh();
        host.waitFor(() -> list.getAdapter().getItemCount() == 5);
        host.back();
        // On the next launch the featured request is held, so any groups shown come from the
        // cache.
        host.server.hold("video/getfeaturedvideos");
        host.launch(null);
        RecyclerView shown = (RecyclerView) host.waitFor(HomeActivity.class).findViewById(R.id.homeRecyclerView);
        // More than three rows means the cached groups are shown; there must be five, not the six
        // of the earlier fetch.
        host.waitFor(() -> shown.getAdapter().getItemCount() > 3);
        assertEquals(5, shown.getAdapter().getItemCount());
        // Releases the held request so it does not stay pending after the test.
        host.server.release();
    }

    /** A slider bound before the promotions came kept its one-pixel height when they were shown again. */
    @Test
    public void sliderShowsWhenPromotionsComeLate() throws Exception {
        // Holds the promotions so the slider row can be bound while there are none to show.
        host.server.hold("promotion/getmainpromotions");
        host.signIn("9120000001", "secret1");
        HomeActivity home = host.waitFor(HomeActivity.class);
        RecyclerView list = (RecyclerView) host.find(R.id.homeRecyclerView);
        // The slider row is bound, and collapsed, before the promotions come.
        host.row(list, 0);
        host.server.release();
        host.waitFor(() -> ((ViewPager) host.row(list, 0).findViewById(R.id.sliderViewPager)).getAdapter() != null);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) host.find(R.id.swipeRefreshLayout);
        home.onRefresh();
        host.waitFor(() -> !refresh.isRefreshing());
        ViewPager slider = (ViewPager) host.row(list, 0).findViewById(R.id.sliderViewPager);
        host.waitFor(() -> slider.getAdapter() != null);
        // After a refresh the slider must have its full height from the sliderHeight dimension,
        // not the collapsed one.
        assertEquals(host.app.getResources().getDimensionPixelSize(R.dimen.sliderHeight), slider.getHeight());
    }

    /** Each bind of the slider started another paging loop, which went on after a rebind and after home closed. */
    @Test
    public void sliderPagingStopsWhenReboundOrClosed() throws Exception {
        host.signIn("9120000001", "secret1");
        HomeActivity home = host.waitFor(HomeActivity.class);
        RecyclerView list = (RecyclerView) host.find(R.id.homeRecyclerView);
        // Keeps the first slider so it can be checked once its row has been replaced.
        ViewPager before = (ViewPager) host.row(list, 0).findViewById(R.id.sliderViewPager);
        host.waitFor(() -> before.getAdapter() != null);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) host.find(R.id.swipeRefreshLayout);
        home.onRefresh();
        host.waitFor(() -> !refresh.isRefreshing());
        // The refreshed row is another holder, so the earlier slider is off the list.
        ViewPager slider = (ViewPager) host.row(list, 0).findViewById(R.id.sliderViewPager);
        host.waitFor(() -> slider.getAdapter() != null);
        int earlier = before.getCurrentItem();
        int page = slider.getCurrentItem();
        // After six seconds the new slider moves one page while the old one stays where it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        host.pump();
        assertEquals(page - 1, slider.getCurrentItem());
        assertEquals(earlier, before.getCurrentItem());

        // Once home is closed, another six seconds must not move the new slider again.
        host.back();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(page - 1, slider.getCurrentItem());
    }
}
