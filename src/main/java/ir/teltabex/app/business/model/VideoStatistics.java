/*
 * Plain data holder for one video's counters and two viewer-specific flags; VideoStatisticsApi
 * returns it, and the Gson converter that RetrofitHelper installs fills its fields from the
 * response JSON.
 */
package ir.teltabex.app.business.model;

public class VideoStatistics {
    private String videoId;
    /**
     * The counters are primitive longs, so a value absent from the response stays 0 and cannot be
     * told apart from a real zero count.
     */
    private long likeCount;
    private long visitCount;
    private long shareCount;
    private long downloadCount;
    /**
     * Both flags are primitives and default to false, so a response that omits them reads as "not
     * liked" and "not wished".
     */
    private boolean isLikedByCurrentUser;
    private boolean isWishedToSeeByCurrentUser;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(long visitCount) {
        this.visitCount = visitCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public long getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(long downloadCount) {
        this.downloadCount = downloadCount;
    }

    public boolean isLikedByCurrentUser() {
        return isLikedByCurrentUser;
    }

    public void setLikedByCurrentUser(boolean likedByCurrentUser) {
        isLikedByCurrentUser = likedByCurrentUser;
    }

    public boolean isWishedToSeeByCurrentUser() {
        return isWishedToSeeByCurrentUser;
    }

    public void setWishedToSeeByCurrentUser(boolean wishedToSeeByCurrentUser) {
        isWishedToSeeByCurrentUser = wishedToSeeByCurrentUser;
    }
}
