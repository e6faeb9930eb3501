/*
 * Robolectric test of the downloads screen. download opens a video and starts its download from
 * the menu. It then takes the newest request from the shadow DownloadManager and sets its status,
 * a 1000-byte total and the bytes so far. Finally it creates the destination file, as the system
 * downloader would. The test makes one finished and one running download and opens the screen from
 * home's menu. It checks each row's progress and buttons, cancels the running download, then plays
 * the finished one and checks that the player reads the local file.
 */
package ir.teltabex.app.application.ui.downloads;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.time.Duration;

import ir.teltabex.app.AppHost;
import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.home.HomeActivity;
import ir.teltabex.app.application.ui.video.VideoActivity;
import ir.teltabex.app.application.ui.video.VideoTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The downloads screen from home's menu: progress and state of each download, cancel, and playing
 * a finished one from its file.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    @Rule
    public final AppHost host = new AppHost();

    /** Downloads video NN from the video menu and, as the system's downloader would, writes part of its file. */
    private File download(DownloadManager downloads, String nn, int status, int bytes) throws Exception {
        VideoTest.open(host, nn);
        host.menu(R.id.actionDownload);
        host.back();
        Cursor cursor = downloads.query(new DownloadManager.Query());
        long id = 0;
        while (cursor.moveToNext()) id = Math.max(id, cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        request.setStatus(status);
        // With a 1000-byte total, 400 bytes so far is shown as 40 percent.
        request.setTotalSize(1000);
        request.setBytesSoFar(bytes);
        File file = new File(request.getDestination().getPath());
        // The parent folders are made first, since createNewFile does not create them.
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    private View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.titleTextView)).getText().toString().equals(title))
                return list.getChildAt(i);
        // Returns null when no shown row has that title.
        return null;
    }

    @Test
    public void downloadsScreen() throws Exception {
        DownloadManager downloads = VideoTest.downloadManager(host);
        File finished = download(downloads, "01", DownloadManager.STATUS_SUCCESSFUL, 1000);
        download(downloads, "02", DownloadManager.STATUS_RUNNING, 400);
        host.waitFor(HomeActivity.class);
        host.menu(R.id.actionDownloads);
        RecyclerView list = (RecyclerView) host.waitFor(DownloadsActivity.class).findViewById(R.id.downloadsRecyclerView);
        host.waitFor(() -> list.getChildCount() == 2);

        View running = row(list, "جمع و تفریق - قسمت دوم");
        DonutProgress progress = (DonutProgress) running.findViewById(R.id.downloadProgress);
        // 400 of 1000 bytes gives 40 percent, shown as text with Persian digits.
        host.waitFor(() -> "٪۴۰".equals(progress.getText()));
        assertEquals(View.VISIBLE, running.findViewById(R.id.cancelButton).getVisibility());
        View done = row(list, "جمع و تفریق - قسمت اول");
        assertEquals(View.GONE, done.findViewById(R.id.downloadProgress).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.videoOverflowButton).getVisibility());

        running.findViewById(R.id.cancelButton).performClick();
        host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // After the cancel, one row is left in the list and one request is left in the downloader.
        assertEquals(1, shadowOf(downloads).getRequestCount());

        done.performClick();
        host.waitFor(VideoActivity.class);
        host.waitFor(() -> host.find(R.id.playVideoFAB).isShown());
        host.click(R.id.playVideoFAB);
        // The ad seek bar appears first; the looper then runs 3 seconds before the player's media
        // source is read.
        host.waitFor(() -> host.find(R.id.adSeekBar).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        host.pump();
        SimpleExoPlayerView player = (SimpleExoPlayerView) host.find(R.id.exoPlayerView);
        // The media source's URI must be the finished file's absolute path.
        assertEquals(finished.getAbsolutePath(), ((ExtractorMediaSource) player.getPlayer().getMediaSource()).getUri().toString());
    }
}
