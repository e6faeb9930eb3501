/*
 * Follows the home advertisement into the festival and its grade lists. clickAdvertisement signs
 * in, waits for the festival flag in the shared preferences and taps the advertisement row.
 * gradeVideos checks a grade's video list and returns its title, and also checks that the next
 * page was inserted when there is more than a page. A second test points the first advertisement
 * elsewhere and expects a browser intent instead.
 */
package ir.teltabex.app.application.ui.festival;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import ir.teltabex.app.application.ui.gradeandvideos.GradeAndVideosActivity;
import ir.teltabex.app.business.storage.preferences.SharedPrefsHelper;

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
 * Festival: the home advertisement leads to the festival's strips and a grade's festival videos.
 */
@RunWith(RobolectricTestRunner.class)
public class FestivalTest {
    @Rule
    public final AppHost host = new AppHost();

    private void clickAdvertisement() throws Exception {
        host.signIn("9120000001", "secret1");
        host.waitFor(HomeActivity.class);
        RecyclerView home = (RecyclerView) host.find(R.id.homeRecyclerView);
        // The advertisement is tapped only once the preferences say a festival is on; row 2's
        // first child is the advertisement.
        host.waitFor(() -> new SharedPrefsHelper(host.app).isFestival());
        ((ViewGroup) host.row(home, 2)).getChildAt(0).performClick();
        host.pump();
    }

    /**
     * Waits for the grade activity and its list, checks that shown titles come in and returns the
     * action bar's title. For example, shown 11 means ten rows and then one more, so "10+1" must
     * be among the insertions; with shown 2 there is no next page and no insertion check.
     */
    private String gradeVideos(int shown) throws Exception {
        AppCompatActivity grade = host.waitFor(GradeAndVideosActivity.class);
        RecyclerView videos = (RecyclerView) host.find(R.id.videosRecyclerView);
        host.waitFor(() -> videos.getAdapter() != null);
        List<String> inserted = insertedRanges(videos);
        assertEquals(shown, host.titlesShown(videos, shown));
        // A next page's rows are announced as inserted, not as changed.
        if (shown > 10) assertTrue(inserted.contains("10+" + (shown - 10)));
        return grade.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void advertisementOpensTheFestival() throws Exception {
        SeedData.addVideos(host.server, 10);
        clickAdvertisement();
        host.waitFor(FestivalActivity.class);
        RecyclerView list = (RecyclerView) host.find(R.id.festivalResultRecyclerView);
        // More than one child means the list has bound past its first row; the adapter then holds
        // four rows.
        host.waitFor(() -> list.getChildCount() > 1);
        assertEquals(4, list.getAdapter().getItemCount());
        host.find(R.id.userGradeButton).performClick();
        // The user's grade button opens the first grade's festival videos: 11 of them, one on the
        // second page.
        assertEquals("پایه اول", gradeVideos(11));

        host.back();
        // Back returns to the festival list; row 3 is a strip for the third grade with two video
        // titles, and its "more" opens those two.
        ViewGroup strip = (ViewGroup) host.row(list, 3);
        assertEquals(Arrays.asList("پایه سوم", "آزمایش آهنربا", "دستور زبان: اسم و فعل"), texts(strip, R.id.titleTextView));
        strip.findViewById(R.id.moreButton).performClick();
        assertEquals("پایه سوم", gradeVideos(2));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void otherAdvertisementOpensTheBrowser() throws Exception {
        ((List<JsonObject>) SeedData.store(host.server, "advertisements")).get(0).addProperty("url", "http://eduvideo.example/news");
        clickAdvertisement();
        // The app sends an ACTION_VIEW intent with that link, which the host records in external
        // instead of starting it.
        assertEquals(Intent.ACTION_VIEW, host.external.get(0).getAction());
        assertEquals("http://eduvideo.example/news", host.external.get(0).getDataString());
    }
}
