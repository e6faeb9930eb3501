/*
 * Reaches a teacher's page the way a user would. From home it opens a seeded video from the
 * featured group in home row 3, finds the TeacherFragment inside VideoActivity and clicks its more
 * button to open TeacherActivity. The teacher-videos request is held on the server while the list
 * is watched for insertions, then released. Because of the hold, the header shows alone before the
 * first page of videos arrives. The test then checks the header's name, description and video
 * count of 16, scrolls through all 16 titles and checks both insertion ranges.
 */
package ir.teltabex.app.application.ui.teacher;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ir.teltabex.app.application.ui.video.VideoActivity;
import ir.teltabex.app.application.ui.video.teacher.TeacherFragment;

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

/**
 * Teacher: a video's teacher "more" opens the teacher's page with their videos, paged.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void videosTeacherOpensTheTeacherPage() throws Exception {
        // Seeds ten more videos before signing in, so every list the test reads already includes
        // them.
        SeedData.addVideos(host.server, 10);
        host.signIn("9120000001", "secret1");
        host.waitFor(HomeActivity.class);
        RecyclerView home = (RecyclerView) host.find(R.id.homeRecyclerView);
        // All six home rows must be counted before row 3 is read; the featured group is expected
        // at that position.
        host.waitFor(() -> home.getAdapter().getItemCount() == 6);
        RecyclerView group = (RecyclerView) host.row(home, 3).findViewById(R.id.featuredVideosRecyclerView);
        // Scans at most the first eight rows of the group for the title. If none matches, nothing
        // is clicked here and VideoActivity is never opened by this loop.
        for (int i = 0; i < 8; i++) {
            View row = host.row(group, i);
            if (texts(row, R.id.titleTextView).get(0).startsWith("آزمایش آب و یخ")) {
                row.performClick();
                break;
            }
        }
        VideoActivity video = host.waitFor(VideoActivity.class);
        Fragment teacher = null;
        // If several TeacherFragments are present, the last one found is kept. If there is none,
        // teacher stays null.
        for (Fragment fragment : video.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TeacherFragment) teacher = fragment;
        }
        View page = teacher.getView();
        // Waits until the fragment has bound the teacher's name, so the more button is clicked on
        // a filled page.
        host.waitFor(() -> texts(page, R.id.teacherNameTextView).get(0).length() > 0);
        // Held, so the first page comes after the list shows its header.
        host.server.hold("video/getteachervideos");
        page.findViewById(R.id.moreButton).performClick();
        host.waitFor(TeacherActivity.class);
        RecyclerView list = (RecyclerView) host.find(R.id.teacherRecyclerView);
        // Recording starts while the first page is still held on the server, so the first page's
        // insertion is captured too.
        List<String> inserted = insertedRanges(list);
        host.server.release();
        // More than one item means at least one video row has joined the header.
        host.waitFor(() -> list.getAdapter().getItemCount() > 1);
        host.waitFor(() -> texts(list, R.id.teacherDescriptionTextView).toString().contains("آموزگار"));
        assertEquals(Collections.singletonList("حسین نوری"), texts(list, R.id.teacherNameTextView));
        assertEquals(Collections.singletonList("۱۶"), texts(list, R.id.videosCountTextView));
        // With the header at position 0, the 16 videos fill positions 1 to 10 on the first page
        // ("1+10") and 11 to 16 on the next ("11+6").
        assertEquals(16, host.titlesShown(list, 16));
        // The first page's rows after the header, and the next page's, are announced as inserted.
        assertEquals(Arrays.asList("1+10", "11+6"), inserted);
    }
}
