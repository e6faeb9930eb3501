/*
 * Maps a video id to its file name and location in the app's external Downloads files directory.
 * DownloadHelper.download, given getDownloadedVideosDirectoryType and getVideoFileName, writes
 * under the same external files directory, so getVideoFile finds videos queued that way.
 */
package ir.teltabex.app.business.storage.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileHelper {

    private static final String VIDEO_EXTENSION = ".mp4";
    private Context context;

    public FileHelper(Context context) {
        this.context = context;
    }

    public String getDownloadedVideosDirectoryType() {
        return Environment.DIRECTORY_DOWNLOADS;
    }

    /**
     * For example, the id "abc" gives "abc.mp4".
     */
    public String getVideoFileName(String videoId) {
        return videoId + VIDEO_EXTENSION;
    }

    /**
     * Returns null both when the external directory is unavailable and when the file does not
     * exist yet.
     */
    public File getVideoFile(String videoId) {
        File downloadDir = getDownloadFilesDir();
        if (downloadDir == null)
            return null;
        File videoFile = new File(downloadDir.getAbsolutePath() + File.separator + getVideoFileName(videoId));
        return videoFile.exists() ? videoFile : null;
    }

    public File getDownloadFilesDir() {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }
}
