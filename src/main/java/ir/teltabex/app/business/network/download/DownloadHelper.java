/*
 * Wraps the platform DownloadManager to queue a download into the app's external files directory,
 * remove it, and read its current state. Before queuing, download checks whether the system
 * download provider package is disabled. If it is, download opens that package's settings screen
 * and throws instead of queuing. The id that download returns is the key that removeDownload and
 * getDownloadProgress take, so callers must keep it. getDownloadProgress turns one DownloadManager
 * row into a DownloadProgress, with sizes in kilobytes and a percentage.
 */
package ir.teltabex.app.business.network.download;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

public class DownloadHelper {

    /**
     * Taken once from the context given to the constructor. The context is also kept to read
     * package state, resolve the destination directory and start the settings screen.
     */
    private DownloadManager downloadManager;
    private Context context;

    public DownloadHelper(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.context = context;
    }

    /**
     * Returns the id from enqueue. Nothing is queued when either exception is thrown.
     */
    public Long download(Uri uri, String title, String description, String directoryType, String fileName)
            throws DownloadManagerDisabledException, SDCardNotMountedException {

        PackageManager pm = context.getPackageManager();
        int state = pm.getApplicationEnabledSetting("com.android.providers.downloads");
        // Only these three disabled states stop the download. Any other state, including the
        // default, counts as enabled.
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
            openDownloadManagerSetting();
            throw new DownloadManagerDisabledException();
        } else {
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Both mobile and Wi-Fi are allowed, so the download is not held back waiting for
            // Wi-Fi.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setTitle(title);
            request.setDescription(description);
            // The notification shows while running and stays after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            try {
                // The file goes to directoryType/fileName under the app's external files
                // directory. A NullPointerException from this call is reported as
                // SDCardNotMountedException.
                request.setDestinationInExternalFilesDir(context, directoryType, fileName);
            } catch (NullPointerException e) {
                e.printStackTrace();
                throw new SDCardNotMountedException();
            }

            return downloadManager.enqueue(request);
        }
    }

    public void removeDownload(long id) {
        downloadManager.remove(id);
    }

    /**
     * Returns null when the cursor is null or has no row for id, for example after removeDownload.
     * The status stays null for a status code outside the five cases below.
     */
    public DownloadProgress getDownloadProgress(long id) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        Cursor cursor = downloadManager.query(query);
        DownloadProgress downloadProgress = null;
        if (cursor != null && cursor.moveToFirst()) {
            long totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            // Percentage from raw bytes before the kilobyte conversion, e.g. 512000 of 2048000
            // bytes gives 25. A total not known yet (-1) or zero gives 0.
            int progress = totalSize > 0 ? (int) ((float) downloaded / (float) totalSize * 100) : 0;
            DownloadProgress.Status status = null;
            switch (downloadStatus) {
                case DownloadManager.STATUS_FAILED:
                    status = DownloadProgress.Status.FAILED;
                    break;
                case DownloadManager.STATUS_PAUSED:
                    status = DownloadProgress.Status.PAUSED;
                    break;
                case DownloadManager.STATUS_PENDING:
                    status = DownloadProgress.Status.PENDING;
                    break;
                case DownloadManager.STATUS_RUNNING:
                    status = DownloadProgress.Status.RUNNING;
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    status = DownloadProgress.Status.SUCCESSFUL;
                    break;
            }
            // Sizes are integer-divided into kilobytes: 2048000 bytes gives 2000. An unknown total
            // of -1 becomes 0.
            downloadProgress = new DownloadProgress(status, totalSize / 1024, downloaded / 1024, progress, uri);
        }
        // The cursor is closed on both the found and the not-found path.
        if (cursor != null)
            cursor.close();
        return downloadProgress;
    }

    /**
     * Opens the app details settings screen for the download provider. If no activity handles the
     * intent, the error is only printed, and download still throws its own exception.
     */
    private void openDownloadManagerSetting() {
        final String downloadManagerPackageName = "com.android.providers.downloads";
        try {
            Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.parse("package:" + downloadManagerPackageName));
            context.startActivity(i);
        } catch (ActivityNotFoundException anf) {
            anf.printStackTrace();
        }
    }

    /**
     * Both exceptions are inner classes with package-private constructors, so only code in this
     * package creates them, each tied to a DownloadHelper instance.
     */
    public class DownloadManagerDisabledException extends Exception {

        DownloadManagerDisabledException() {
            super("download manager is disabled");
        }
    }

    public class SDCardNotMountedException extends Exception {

        SDCardNotMountedException() {
            super("sd card is not mounted");
        }
    }
}
