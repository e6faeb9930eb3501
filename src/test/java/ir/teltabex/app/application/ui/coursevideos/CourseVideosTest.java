/*
 * Robolectric test that opens a course from home's second row and checks the videos screen. It
 * clears logged analytics events, seeds ten extra videos on the fake server, signs in and clicks
 * the course tile. It then checks the action bar title, the course_view event with its course id,
 * and the video list's paging through the ranges the adapter reported as inserted.
 */
package ir.teltabex.app.application.ui.coursevideos;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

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
import static ir.teltabex.app.AppHost.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Course videos: a course tile of the home opens the course's videos, paged.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseVideosTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void courseTileOpensItsVideos() throws Exception {
        // Cleared first, so the course_view event is at index 0.
        FirebaseAnalytics.getLoggedEvents().clear();
        SeedData.addVideos(host.server, 10);
        host.signIn("9120000001", "secret1");
        host.waitFor(HomeActivity.class);
        RecyclerView home = (RecyclerView) host.find(R.id.homeRecyclerView);
        // Waits for the courses row to show three titles before looking for one to click.
        host.waitFor(() -> texts(host.row(home, 1), R.id.courseTitleTextView).size() == 3);
        for (View course : views(host.row(home, 1), R.id.courseContainer)) {
            if (texts(course, R.id.courseTitleTextView).contains("علوم")) course.performClick();
        }
        CourseVideosActivity videos = host.waitFor(CourseVideosActivity.class);
        assertEquals("علوم", videos.getSupportActionBar().getTitle());
        Bundle event = FirebaseAnalytics.getLoggedEvents().get(0);
        assertEquals("course_view", event.getString("name"));
        // The course id is expected in the event's params as a long.
        assertEquals(102L, event.getBundle("params").get("course_id"));
        RecyclerView list = (RecyclerView) host.find(R.id.videosRecyclerView);
        host.waitFor(() -> list.getAdapter() != null);
        // Recording starts once the adapter is set, so the rows inserted when the next page loads
        // are collected.
        List<String> inserted = insertedRanges(list);
        // Eleven titles must be shown, one more than fits on the first page.
        assertEquals(11, host.titlesShown(list, 11));
        // The next page's row is announced as inserted, not as changed.
        assertTrue(inserted.contains("10+1"));
    }
}
