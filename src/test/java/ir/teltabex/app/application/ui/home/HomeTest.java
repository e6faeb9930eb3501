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
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.showMoreButton));
        RecyclerView list = (RecyclerView) host.find(R.id.homeRecyclerView);
        host.waitFor(() -> list.getAdapter().getItemCount() == 6);
        ViewPager slider = (ViewPager) host.row(list, 0).findViewById(R.id.sliderViewPager);
        host.waitFor(() -> slider.getAdapter() != null
                && ((ImageView) views(slider, R.id.slideImageView).get(0)).getDrawable() != null);
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals(Arrays.asList("ریاضی", "علوم", "فارسی"), texts(host.row(list, 1), R.id.courseTitleTextView));
        assertTrue(((ViewGroup) host.row(list, 2)).getChildAt(0).isShown());
        for (int i = 3; i < 6; i++) {
            assertEquals(8, ((RecyclerView) host.row(list, i).findViewById(R.id.featuredVideosRecyclerView)).getAdapter().getItemCount());
        }
        assertEquals("علی رضایی", ((Toolbar) host.find(R.id.toolbar)).getSubtitle());

        int page = slider.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        host.pump();
        assertEquals(page - 1, slider.getCurrentItem());

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) host.find(R.id.swipeRefreshLayout);
        home.onRefresh();
        assertTrue(refresh.isRefreshing());
        host.waitFor(() -> !refresh.isRefreshing());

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
        for (int i = 0; i < 2; i++) {
            home.onRefresh();
            host.waitFor(() -> !refresh.isRefreshing());
            assertNull(host.snackText());
            assertEquals(1, ((ViewPager) host.row(list, 0).findViewById(R.id.sliderViewPager)).getAdapter().getCount());
        }
    }
}
