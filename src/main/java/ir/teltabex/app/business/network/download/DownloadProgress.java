/*
 * Holds one snapshot of a download's state as filled in by DownloadHelper.getDownloadProgress.
 * Fields are set only in the constructor and exposed only through getters.
 */
package ir.teltabex.app.business.network.download;

public class DownloadProgress {

    private Status status;
    /**
     * Kilobytes when built by DownloadHelper. The constructor stores whatever it is given.
     */
    private long totalSize;
    private long downloaded;
    /**
     * A percentage computed by the caller from raw bytes, not from these kilobyte fields.
     */
    private int progress;
    private String localUri;

    public DownloadProgress(Status status, long totalSize, long downloaded, int progress, String localUri) {
        this.status = status;
        this.totalSize = totalSize;
        this.downloaded = downloaded;
        this.progress = progress;
        this.localUri = localUri;
    }

    public Status getStatus() {
        return status;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public int getProgress() {
        return progress;
    }

    public String getLocalUri() {
        return localUri;
    }

    /**
     * getStatus can return null when DownloadHelper met a status code outside these five.
     */
    public enum Status {
        PAUSED,
        PENDING,
        RUNNING,
        SUCCESSFUL,
        FAILED
    }
}
