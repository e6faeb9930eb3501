/*
 * Exercises the video screen end to end against the test server. Each test opens a video through
 * its watch link with open, which signs in only while no screen exists yet. It then drives the
 * play button, the series strip, one of the four tabs or the toolbar menu. Several tests shape the
 * server first, by clearing its advertisements, seeding more videos, holding one endpoint until
 * release or stopping it, to reach timing and failure cases. Helpers read the player's media URI,
 * move the main looper's clock through the advertisement countdown, and register a download
 * provider so downloads can be enqueued.
 */
package ir.teltabex.app.application.ui.video;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import ir.teltabex.app.AppHost;
import ir.teltabex.app.R;
import ir.teltabex.app.SeedData;
import ir.teltabex.app.application.ui.coursevideos.CourseVideosActivity;
import ir.teltabex.app.application.ui.home.HomeActivity;
import ir.teltabex.app.application.ui.teacher.TeacherActivity;
import ir.teltabex.app.application.view.EditableFieldView;
import ir.teltabex.app.business.model.Comment;
import ir.teltabex.app.business.storage.database.RealmHelper;

import static ir.teltabex.app.AppHost.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video screen's jobs, each from a /watch link after signing in: the video, playing with the
 * image advertisement, like, series, the four tabs and the video menu.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Shared prefix of the seeded video ids. Tests append a two-digit number, so "01" names the
     * first seeded video and "14" the fourteenth.
     */
    static final String VIDEO = "5e0f6a01-7c2d-4b1a-9e01-0000000000";
    @Rule
    public final AppHost host = new AppHost();

    /** Signs in (first time only), follows the link of video NN and waits until it is shown. */
    public static VideoActivity open(AppHost host, String nn) throws Exception {
        // An empty host.screens means nothing has been launched yet in this test, so only the
        // first call signs in. Later calls after host.back reuse the session.
        if (host.screens.isEmpty()) host.signIn("9120000001", "secret1");
        host.waitFor(HomeActivity.class);
        host.launch("https://videoapp.example/watch/" + VIDEO + nn);
        final VideoActivity video = host.waitFor(VideoActivity.class);
        final Menu menu = ((Toolbar) video.findViewById(R.id.toolbar)).getMenu();
        // Ready means the toolbar menu is inflated with its first item visible and the tab pager
        // has an adapter. Tests that read the menu or call tab depend on both.
        host.waitFor(() -> menu.size() > 0 && menu.getItem(0).isVisible() && ((ViewPager) video.findViewById(R.id.viewPager)).getAdapter() != null);
        return video;
    }

    /** Shows tab n and waits until its page holds the text. */
    private View tab(int n, String text) {
        // The fragment is taken from the pager's own adapter by index. Its shown texts are polled
        // because the page fills in after the tab is selected.
        ViewPager pager = (ViewPager) host.find(R.id.viewPager);
        pager.setCurrentItem(n);
        View page = ((ViewPagerAdapter) pager.getAdapter()).getFragment(n).getView();
        host.waitFor(() -> shownTexts(page).contains(text));
        return page;
    }

    /**
     * Read again on every call, because the screen can replace its player, as
     * reloadAfterPlayKeepsPlaying shows.
     */
    private SimpleExoPlayer player() {
        return ((SimpleExoPlayerView) host.find(R.id.exoPlayerView)).getPlayer();
    }

    /** The similar videos page of the screen on top. */
    private View similarPage() {
        // Returns the list's parent rather than the list, so checks see a failure message shown
        // beside the rows as well as the rows.
        return (View) host.find(R.id.relatedVideosRecyclerView).getParent();
    }

    private static String uri(SimpleExoPlayer player) {
        // Expects the player's source to be an ExtractorMediaSource; any other source type makes
        // the cast throw.
        return ((ExtractorMediaSource) player.getMediaSource()).getUri().toString();
    }

    private void advance(int seconds) {
        // Runs the main looper's tasks that fall due within the given seconds, then pumps the
        // host. This lets the advertisement countdown pass without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        host.pump();
    }

    /** The device's download provider, which DownloadHelper checks before enqueueing. */
    public static DownloadManager downloadManager(AppHost host) {
        // Installing a package with this name in Robolectric's package manager is what makes the
        // provider count as present. The returned manager is Robolectric's shadowed download
        // service.
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        shadowOf(host.app.getPackageManager()).installPackage(provider);
        return (DownloadManager) host.app.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** The id of the only download the app enqueued. */
    static long onlyDownloadId(DownloadManager downloads) {
        Cursor cursor = downloads.query(new DownloadManager.Query());
        // Fails unless exactly one download is queued, so an action that enqueued twice would be
        // caught here.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        return cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
    }

    @Test
    public void opensVideo() throws Exception {
        // Checks the fixed header fields of video 01: title, grade and course, and the view count
        // in Persian digits.
        open(host, "01");
        assertEquals("جمع و تفریق - قسمت اول", ((TextView) host.find(R.id.titleTextView)).getText().toString());
        assertEquals("پایه اول - ریاضی", ((TextView) host.find(R.id.gradeAndCourseTextView)).getText().toString());
        assertEquals("۳۲۰", ((TextView) host.find(R.id.visitedCountTextView)).getText().toString());
        assertTrue(((TextView) host.find(R.id.createdTimeTextView)).length() > 0);
        ImageView like = (ImageView) host.find(R.id.likeButton);
        // Once the like button's drawable is the animated selector, the button must not be
        // activated, because this user has not liked video 01.
        host.waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.animated_selector_favorite);
        assertFalse(like.isActivated());
    }

    @Test
    public void playsAfterImageAdvertisement() throws Exception {
        VideoActivity video = open(host, "01");
        // Pressing play shows the advertisement seek bar while the player still has no media
        // source, so the video waits for the ad.
        host.click(R.id.playVideoFAB);
        host.waitFor(() -> host.find(R.id.adSeekBar).getVisibility() == View.VISIBLE);
        assertNull(player().getMediaSource());
        // Polls the server's stored history until it holds this video's id, showing that pressing
        // play also recorded a view. Checked exceptions from the store read become assertion
        // failures.
        host.waitFor(() -> {
            try {
                return String.valueOf(SeedData.store(host.server, "histories")).contains(VIDEO + "01");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        ((SimpleExoPlayerView) host.find(R.id.exoPlayerView)).getVideoSurfaceView().performClick();
        // Clicking the surface while the image ad shows opens the advertiser's page as an outside
        // intent, which host.external records.
        host.pump();
        assertEquals("http://eduvideo.example/", host.external.get(0).getDataString());
        // Three seconds of looper time end the ad. The seek bar is then gone, and the player's
        // source is the server's play URL for this video.
        advance(3);
        assertEquals(View.GONE, host.find(R.id.adSeekBar).getVisibility());
        assertEquals(host.server.getBaseUrl() + "/Play/Video?videoId=" + VIDEO + "01", uri(player()));
        // The ad page covered the screen: the user starts playing from the controls.
        assertFalse(player().getPlayWhenReady());

        // Full screen requests landscape. Robolectric does not rotate by itself, so the qualifiers
        // are switched and onConfigurationChanged is called by hand to bring up the landscape
        // controls.
        host.click(R.id.fullscreenButton);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        video.onConfigurationChanged(video.getResources().getConfiguration());
        assertEquals(View.VISIBLE, host.find(R.id.landscapePlaybackControlView).getVisibility());
        // Back in full screen returns to portrait and keeps the same VideoActivity on top instead
        // of closing it.
        host.back();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertEquals(video, host.top());
    }

    @Test
    public void playsAtOnceWithoutAdvertisement() throws Exception {
        ((List<?>) SeedData.store(host.server, "advertisements")).clear();
        // With the server's advertisement list emptied, play starts the player at once: no seek
        // bar, and playWhenReady is set.
        open(host, "01");
        host.click(R.id.playVideoFAB);
        host.waitFor(() -> player().getPlayWhenReady());
        assertEquals(View.GONE, host.find(R.id.adSeekBar).getVisibility());
        assertTrue(uri(player()).endsWith("/Play/Video?videoId=" + VIDEO + "01"));
    }

    @Test
    public void reloadAfterPlayKeepsPlaying() throws Exception {
        ((List<?>) SeedData.store(host.server, "advertisements")).clear();
        host.signIn("9120000001", "secret1");
        host.waitFor(HomeActivity.class);
        // Holding the details endpoint lets play be pressed before the details arrive. Releasing
        // it then leads to a new player, which the test expects to keep playing the same URI.
        host.server.hold("video/getFullInfoVideo");
        host.launch("https://videoapp.example/watch/" + VIDEO + "01");
        host.waitFor(VideoActivity.class);
        host.click(R.id.playVideoFAB);
        SimpleExoPlayer first = player();
        host.waitFor(first::getPlayWhenReady);
        // The video's details arrive after play was pressed.
        host.server.release();
        // Waits for player() to return a different instance, since the comparison below needs the
        // replacement player.
        host.waitFor(() -> player() != first);
        assertTrue(player().getPlayWhenReady());
        assertEquals(uri(first), uri(player()));
    }

    @Test
    public void likes() throws Exception {
        open(host, "02");
        // The button is activated at once on click. settle(500) leaves time for the like to
        // complete before going back. On reopening, the drawable is the liked icon rather than the
        // animated selector.
        host.click(R.id.likeButton);
        assertTrue(((ImageView) host.find(R.id.likeButton)).isActivated());
        host.settle(500);
        host.back();
        open(host, "02");
        ImageView like = (ImageView) host.find(R.id.likeButton);
        host.waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.ic_like);
    }

    @Test
    public void seriesOpensNextEpisode() throws Exception {
        open(host, "02");
        // The forward button appears once the series is loaded. Video 02 is the middle of three
        // episodes, so row 1 is selected and forward opens the third episode.
        host.waitFor(() -> host.find(R.id.forwardButton).getVisibility() == View.VISIBLE);
        host.click(R.id.toggleViewSeriesButton);
        RecyclerView series = (RecyclerView) host.find(R.id.videoSeriesGroupRecyclerView);
        assertEquals(3, series.getAdapter().getItemCount());
        assertTrue(series.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertFalse(series.findViewHolderForAdapterPosition(0).itemView.isSelected());
        host.click(R.id.forwardButton);
        VideoActivity next = host.waitFor(VideoActivity.class);
        host.waitFor(() -> "جمع و تفریق - قسمت سوم".equals(((TextView) next.findViewById(R.id.titleTextView)).getText().toString()));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void commentsAndAddComment() throws Exception {
        // The fixed screen size sets how many comment rows the tab lays out for shownTexts to
        // read.
        open(host, "01");
        String page = shownTexts(tab(0, "رضایی"));
        // shownTexts joins texts with "|", so each expected string fixes the order: a comment's
        // author and text, then its reply.
        assertTrue(page, page.contains("علی رضایی|خیلی خوب توضیح دادید، ممنون.|خواهش می‌کنم، قسمت دوم را هم ببینید.|"));
        assertTrue(page, page.contains("سارا محمدی|تمرین آخر را متوجه نشدم.|"));

        host.click(R.id.commentFab);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditableFieldView field = (EditableFieldView) dialog.findViewById(R.id.commentEditableFieldView);
        // Submitting empty text sets the field's error and leaves the dialog open. After pump,
        // text is entered and the second submit sends it, which closes the dialog and shows the
        // sent snackbar.
        dialog.findViewById(R.id.addCommentButton).performClick();
        assertEquals(host.app.getString(R.string.invalidComment), field.getTextInputLayout().getError().toString());
        host.pump();
        field.getEditText().setText("ممنون از توضیح");
        dialog.findViewById(R.id.addCommentButton).performClick();
        host.waitFor(() -> host.app.getString(R.string.commentSent).equals(host.snackText()));
        assertFalse(dialog.isShowing());
        // Reopening loads the comments again, and the new comment must be among them.
        host.back();
        open(host, "01");
        tab(0, "ممنون از توضیح");
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void commentsOfAnotherVideoFromTheDevice() throws Exception {
        // Kept on the device from an earlier session: the memory cache of this one starts empty.
        Comment kept = new Comment();
        // The saved comment belongs to video 04. Opening 01 first fills the memory cache with
        // other comments. With the comments endpoint held, the text seen on 04's tab can come only
        // from the Realm store.
        kept.setId("e0000000-0000-4000-8000-000000000003");
        kept.setVideoId(VIDEO + "04");
        kept.setCommentText("در خانه امتحان کردم و جواب داد!");
        new RealmHelper(host.app).save(kept);
        open(host, "01");
        tab(0, "رضایی");
        host.back();
        host.server.hold("comment/getVideoComments");
        open(host, "04");
        tab(0, "در خانه امتحان کردم");
    }

    @Test
    public void teacherTab() throws Exception {
        open(host, "01");
        // Tab 1 is the teacher tab. Its texts start with the teacher's name and subject, and its
        // more button opens TeacherActivity.
        View page = tab(1, "پانزده سال");
        assertTrue(shownTexts(page).startsWith("مریم احمدی|دبیر ریاضی"));
        page.findViewById(R.id.moreButton).performClick();
        host.waitFor(TeacherActivity.class);
    }

    @Test
    public void descriptionTab() throws Exception {
        // Video 14 belongs to two grades. The flexbox shows one row per grade and course, and
        // clicking the second row opens CourseVideosActivity with that row's course id, 107.
        open(host, "14");
        View page = tab(2, "مرور کسرهای ساده");
        ViewGroup rows = (ViewGroup) page.findViewById(R.id.coursesIconsFlexboxLayout);
        assertEquals("پایه دوم - ریاضی|پایه سوم - ریاضی|مرور کسرهای ساده و مقایسه آن‌ها برای پایه دوم و سوم.|", shownTexts(page));
        rows.getChildAt(1).performClick();
        host.pump();
        CourseVideosActivity course = host.waitFor(CourseVideosActivity.class);
        assertEquals(107L, course.getIntent().getLongExtra("KEY_COURSE_ID", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void similarVideosArePaged() throws Exception {
        // The ten extra videos give 15 similar videos, so reaching all of them checks that pages
        // after the first are loaded.
        SeedData.addVideos(host.server, 10);
        open(host, "01");
        View page = tab(3, "قسمت دوم");
        RecyclerView list = (RecyclerView) page.findViewById(R.id.relatedVideosRecyclerView);
        assertEquals(15, host.titlesShown(list, 15));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void similarVideosShownAfterScreenIsRecreated() throws Exception {
        VideoActivity video = open(host, "01");
        tab(3, "قسمت دوم");
        // A configuration change the screen does not handle itself (such as night mode) recreates it.
        video.recreate();
        // recreate builds a new activity instance. Waiting for it makes similarPage read the new
        // screen, whose similar tab must show the videos again.
        host.waitFor(() -> host.top() != video);
        host.waitFor(() -> shownTexts(similarPage()).contains("قسمت دوم"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void similarVideosFailureShownAfterScreenIsRecreated() throws Exception {
        // Holding similars and then stopping the server leaves the first page unanswered. The page
        // then shows only the failure text, and the recreated screen must show the same text.
        host.server.hold("video/similars");
        VideoActivity video = open(host, "01");
        host.server.stop(); // the first page gets no answer
        // Every shown text ends with "|", so equality means the page holds nothing but the failure
        // message.
        String failure = host.app.getString(R.string.failure) + "|";
        host.waitFor(() -> shownTexts(similarPage()).equals(failure));
        video.recreate();
        host.waitFor(() -> host.top() != video);
        host.waitFor(() -> shownTexts(similarPage()).equals(failure));
    }

    @Test
    public void menuSharesWishesAndDownloads() throws Exception {
        // Runs before the download action so the provider is installed when the app checks for it.
        DownloadManager downloads = downloadManager(host);
        open(host, "01");
        Menu menu = ((Toolbar) host.find(R.id.toolbar)).getMenu();
        // Share sends an ACTION_SEND intent whose text is the video's public link.
        host.menu(R.id.actionShare);
        Intent share = host.external.get(0);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://eduvideo.example/watch/v01", share.getStringExtra(Intent.EXTRA_TEXT));

        // The wish title flips to the remove action at once; the confirmation snackbar follows
        // when the server answers.
        host.menu(R.id.actionAddOrRemoveFromWishList);
        assertEquals(host.app.getString(R.string.actionRemoveFromWishList), menu.findItem(R.id.actionAddOrRemoveFromWishList).getTitle().toString());
        host.waitFor(() -> host.app.getString(R.string.addedToWishListMessage).equals(host.snackText()));

        host.menu(R.id.actionDownload);
        DownloadManager.Request request = shadowOf(downloads).getRequest(onlyDownloadId(downloads));
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/" + VIDEO + "01.mp4"));
        // Marking the request pending makes the reopened screen treat the video as downloading, so
        // the download item offers delete. Choosing it removes the request and puts the download
        // title back.
        shadowOf(request).setStatus(DownloadManager.STATUS_PENDING);
        host.back();
        open(host, "01");
        menu = ((Toolbar) host.find(R.id.toolbar)).getMenu();
        assertEquals(host.app.getString(R.string.actionDeleteDownload), menu.findItem(R.id.actionDownload).getTitle().toString());
        host.menu(R.id.actionDownload);
        assertEquals(0, shadowOf(downloads).getRequestCount());
        assertEquals(host.app.getString(R.string.actionDownload), menu.findItem(R.id.actionDownload).getTitle().toString());
    }

    @Test
    public void wishListErrorRevertsTitle() throws Exception {
        open(host, "01");
        Menu menu = ((Toolbar) host.find(R.id.toolbar)).getMenu();
        // With the server stopped, the wish-list request fails. The failure snackbar shows and the
        // title returns to the add action.
        host.server.stop();
        host.menu(R.id.actionAddOrRemoveFromWishList);
        host.waitFor(() -> host.app.getString(R.string.failure).equals(host.snackText()));
        assertEquals(host.app.getString(R.string.actionAddToWishList), menu.findItem(R.id.actionAddOrRemoveFromWishList).getTitle().toString());
    }
}
