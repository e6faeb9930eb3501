/*
 * Seeds ten extra videos, signs in and opens the featured list from the first featured group's
 * "more" button on home. It then checks that the group's title carries over, that scrolling brings
 * 16 titles with the second page reported as an insertion, and that a refresh still leaves all 16.
 */
package ir.teltabex.app.application.ui.featuredvideos;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.teltabex.app.AppHost;
import ir.teltabex.app.R;
import ir.teltabex.app.SeedData;
import ir.teltabex.app.application.ui.home.HomeActivity;

import static ir.teltabex.app.AppHost.insertedRanges;
import static ir.teltabex.app.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Featured list: a group's "more" opens its videos, 10 a page, the next page on scrolling.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturedVideosTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void moreOpensTheWholeListPageByPage() throws Exception {
        SeedData.addVideos(host.server, 10);
        host.signIn("9120000001", "secret1");
        host.waitFor(HomeActivity.class);
        RecyclerView home = (RecyclerView) host.find(R.id.homeRecyclerView);
        // Home holds six rows once every section has come; row 3 is the first featured group.
        host.waitFor(() -> home.getAdapter().getItemCount() == 6);
        View group = host.row(home, 3);
        String title = texts(group, R.id.titleTextView).get(0);
        group.findViewById(R.id.moreButton).performClick();
        FeaturedVideosActivity featured = host.waitFor(FeaturedVideosActivity.class);
        assertEquals(title, featured.getSupportActionBar().getTitle());
        RecyclerView list = (RecyclerView) host.find(R.id.videosRecyclerView);
        host.waitFor(() -> list.getAdapter() != null);
        // Recording starts before the rows load, so the next page's insertion is caught; "10+6"
        // reads as six rows inserted from position 10.
        List<String> inserted = insertedRanges(list);
        // Asking for 16 titles needs the second page, since a page holds 10.
        assertEquals(16, host.titlesShown(list, 16));
        // The next page's rows are announced as inserted, not as changed.
        assertTrue(inserted.contains("10+6"));

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) host.find(R.id.swipeRefreshLayout);
        // onRefresh is called directly rather than by a swipe, so the indicator is set by hand
        // first; the wait ends when the activity clears it.
        refresh.setRefreshing(true);
        featured.onRefresh();
        host.waitFor(() -> !refresh.isRefreshing());
        assertEquals(16, host.titlesShown(list, 16));
    }
}
