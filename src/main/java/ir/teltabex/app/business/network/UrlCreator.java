package ir.teltabex.app.business.network;

import ir.teltabex.app.business.model.Video;

/**
 * Each URL is a fixed prefix with the raw id appended. Ids are not URL-encoded, so they must
 * already be safe in a query string. The API prefixes start with the system property
 * api.base.url (default https://api.eduvideo.example/), read at each call.
 */
public class UrlCreator {
    private static final String VIDEO_THUMBNAIL_URL = "video/GetVideoThumbnail?videoId=";
    private static final String HOME_IMAGE_ADVERTISEMENT_URL = "Advertisement/GetAdvertisementImageFile?advertisementId=";
    private static final String PROMOTION_THUMBNAIL_URL = "Promotion/GetPromotionThumbnail?promotionId=";
    private static final String CATEGORY_ICON_URL = "Category/GetCategoryIcon?categoryId=";
    private static final String USER_PROFILE_PICTURE_URL = "User/GetUserProfilePicture?userId=";
    private static final String VIDEO_URL = "/Play/Video?videoId=";
    private static final String VIDEO_SHARE_URL = "http://eduvideo.example/watch/";

    public static String getVideoThumbnailUrl(String videoId) {
        return getBaseUrl() + VIDEO_THUMBNAIL_URL + videoId;
    }

    public static String getHomeImageAdvertisementUrl(String advertisementId) {
        return getBaseUrl() + HOME_IMAGE_ADVERTISEMENT_URL + advertisementId;
    }

    /**
     * A null id is appended as the text "null", and the same applies to getCategoryIconUrl.
     */
    public static String getPromotionThumbnailUrl(Long promotionId) {
        return getBaseUrl() + PROMOTION_THUMBNAIL_URL + promotionId;
    }

    public static String getCategoryIconUrl(Long categoryId) {
        return getBaseUrl() + CATEGORY_ICON_URL + categoryId;
    }

    public static String getUserProfilePictureUrl(String userId) {
        return getBaseUrl() + USER_PROFILE_PICTURE_URL + userId;
    }

    public static String getPlayVideoUrl(String videoId) {
        return getBaseUrl() + VIDEO_URL + videoId;
    }

    /**
     * Share links use the video's short id, not the id used by the other builders. The video must
     * not be null.
     */
    public static String getVideoShareUrl(Video video) {
        return VIDEO_SHARE_URL + video.getShortId();
    }

    private static String getBaseUrl() {
        return System.getProperty("api.base.url", "https://api.eduvideo.example/");
    }
}
