/*
 * Manages video downloads. download enqueues the file through DownloadHelper and records it in
 * Realm, keyed by video id. The record's download reference is later used to read progress or to
 * remove the download. getPlayUri prefers the local file but falls back to the streaming URL.
 */
package ir.teltabex.app.business;

import android.content.Context;
import android.net.Uri;

import ir.teltabex.app.business.model.Download;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.UrlCreator;
import ir.teltabex.app.business.network.download.DownloadHelper;
import ir.teltabex.app.business.network.download.DownloadProgress;
import ir.teltabex.app.business.storage.database.RealmHelper;
import ir.teltabex.app.business.storage.file.FileHelper;

import java.io.File;
import java.util.ArrayList;

public class DownloadHandler {

    private RealmHelper realmHelper;
    private FileHelper fileHelper;
    private DownloadHelper downloadHelper;

    public DownloadHandler(Context context) {
        realmHelper = new RealmHelper(context);
        fileHelper = new FileHelper(context);
        downloadHelper = new DownloadHelper(context);
    }

    /**
     * Plays locally only when the file exists and its recorded download is SUCCESSFUL. For
     * example, a file that exists while its status is still running gets the streaming URL.
     */
    public Uri getPlayUri(String videoId) {
        File videoFile = fileHelper.getVideoFile(videoId);
        if (videoFile != null && videoFile.exists()) {
            DownloadProgress downloadProgress = getDownloadProgress(videoId);
            if (downloadProgress != null && downloadProgress.getStatus() == DownloadProgress.Status.SUCCESSFUL) {
                // The absolute path is parsed as a URI with no scheme.
                return Uri.parse(videoFile.getAbsolutePath());
            }
        }
        return getVideoPlayUri(videoId);
    }

    /**
     * The download source is the same streaming URL used for playback. The Download record reuses
     * the video id as its id, so downloading the same video again replaces the earlier record.
     */
    public void download(Video video) throws DownloadHelper.DownloadManagerDisabledException, DownloadHelper.SDCardNotMountedException {
        long downloadReference = downloadHelper.download(getVideoPlayUri(video.getId()), video.getTitle(), video.getDescription(),
                fileHelper.getDownloadedVideosDirectoryType(), fileHelper.getVideoFileName(video.getId()));
        Download download = new Download();
        download.setId(video.getId());
        download.setDownloadReference(downloadReference);
        download.setVideo(video);
        realmHelper.save(download);
    }

    public DownloadProgress getDownloadProgress(String videoId) {
        Download download = realmHelper.get(Download.class, videoId);
        // Null when the video was never recorded as downloaded.
        return download == null ? null : downloadHelper.getDownloadProgress(download.getDownloadReference());
    }

    public void removeDownload(String videoId) {
        Download download = realmHelper.get(Download.class, videoId);
        if (download != null) {
            downloadHelper.removeDownload(download.getDownloadReference());
            // The record is removed only after the download manager entry.
            realmHelper.remove(Download.class, download);
        }
    }

    /**
     * Keeps only records for which the file helper returns a file object for their id.
     */
    public ArrayList<Download> getDownloads() {
        ArrayList<Download> downloads = new ArrayList<>();
        for (Download download : realmHelper.get(Download.class)) {
            File videoFile = fileHelper.getVideoFile(download.getId());
            if (videoFile != null)
                downloads.add(download);
        }
        return downloads;
    }

    private Uri getVideoPlayUri(String videoId) {
        return Uri.parse(UrlCreator.getPlayVideoUrl(videoId));
    }

}
