/*
 * Sends four kinds of Firebase Analytics events, each carrying one parameter in a fresh Bundle.
 * The search event uses Firebase's predefined event and parameter names; the other three use the
 * custom names declared here.
 */
package ir.teltabex.app.business.network.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {
    private static final String PROMOTION_VIEW_EVENT = "promotion_view";
    private static final String PROMOTION_TERM = "promotion_term";

    private static final String VIDEO_PLAY_EVENT = "video_play";

    private static final String COURSE_VIEW_EVENT = "course_view";
    private static final String COURSE_ID = "course_id";


    /**
     * Obtained once in the constructor from the given Context and reused by every log method.
     */
    private FirebaseAnalytics firebaseAnalytics;

    public AnalyticsHelper(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void logPromotionViewEvent(String promotionTerm) {
        Bundle params = new Bundle();
        params.putString(PROMOTION_TERM, promotionTerm);
        firebaseAnalytics.logEvent(PROMOTION_VIEW_EVENT, params);
    }


    /**
     * Uses the standard search event so Firebase can show it in its built-in reports, with the
     * query passed under the standard search-term key.
     */
    public void logSearchEvent(String searchQuery) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchQuery);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, params);
    }

    public void logVideoPlayEvent(String videoId) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, videoId);
        firebaseAnalytics.logEvent(VIDEO_PLAY_EVENT, params);
    }


    /**
     * The course id is stored as a long, while the other events store string values.
     */
    public void logCourseViewedEvent(long courseId) {
        Bundle params = new Bundle();
        params.putLong(COURSE_ID, courseId);
        firebaseAnalytics.logEvent(COURSE_VIEW_EVENT, params);
    }
}
