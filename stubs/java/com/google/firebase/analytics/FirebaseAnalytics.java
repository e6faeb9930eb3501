// Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics: logs each event with
// android.util.Log and keeps it in memory (getLoggedEvents) instead of sending it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static final List<Bundle> LOGGED_EVENTS = Collections.synchronizedList(new ArrayList<Bundle>());
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle event = new Bundle();
        event.putString("name", name);
        event.putBundle("params", params == null ? new Bundle() : new Bundle(params));
        LOGGED_EVENTS.add(event);
        Log.i(TAG, "Logging event: name=" + name + ", params=" + params);
    }

    /**
     * Events logged so far in this process, oldest first, for tests: each a Bundle with the
     * String "name" and the Bundle "params" (a copy of what was logged). The list is live; tests
     * may clear it.
     */
    public static List<Bundle> getLoggedEvents() {
        return LOGGED_EVENTS;
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String SEARCH_TERM = "search_term";
    }

    public static class Event {
        public static final String SEARCH = "search";
    }
}
