/*
 * Groups string keys whose values equal their own names, so each key is distinct; they name user,
 * video, course, grade, province, city, featured-video, term and search values.
 */
package ir.teltabex.app.application;

public class Constants {
    public static final String KEY_USER_NAME = "KEY_USER_NAME";
    public static final String KEY_USER_DESCRIPTION = "KEY_USER_DESCRIPTION";
    public static final String KEY_AUTHENTICATOR_MODE = "KEY_AUTHENTICATOR_MODE";
    public static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_COURSE_ID = "KEY_COURSE_ID";
    public static final String KEY_COURSE_TITLE = "KEY_COURSE_TITLE";
    public static final String KEY_VIDEO_GRADE_ID = "KEY_VIDEO_GRADE_ID";
    public static final String KEY_VIDEO_GRADE_TITLE = "KEY_VIDEO_GRADE_TITLE";
    /**
     * KEY_PROVINCE_ID and KEY_PROVINCE are separate keys, so an id and a province value stored
     * under them do not overwrite each other.
     */
    public static final String KEY_PROVINCE_ID = "KEY_PROVINCE_ID";
    public static final String KEY_PROVINCE = "KEY_PROVINCE";
    public static final String KEY_CITY = "KEY_CITY";
    public static final String KEY_FEATURED_VIDEO_METHOD = "KEY_FEATURED_VIDEO_METHOD";
    public static final String KEY_FEATURED_VIDEO_TITLE = "KEY_FEATURED_VIDEO_TITLE";
    public static final String KEY_GRADE = "KEY_GRADE";
    public static final String KEY_TERM = "KEY_TERM";
    public static final String KEY_SEARCH_QUERY = "KEY_SEARCH_QUERY";
}
