/*
 * Typed getters and setters over one private SharedPreferences file. They cover a last-checked
 * version code, a first-run flag, the stored app version and a festival flag. Every setter writes
 * with apply(), which updates memory at once and disk in the background, so a following getter
 * sees the new value. Defaults differ per key: 0 for version codes, true for first run, false for
 * festival.
 */
package ir.teltabex.app.business.storage.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import ir.teltabex.app.BuildConfig;

public class SharedPrefsHelper {

    private static final String PREFERENCES_KEY = "PREFERENCES_KEY";
    private static final String LATEST_CHECKED_VERSION_KEY = "LATEST_CHECKED_VERSION_KEY";
    private static final String FIRST_TIME_KEY = "FIRST_TIME_KEY";
    /**
     * Read and written only by isNewVersion, separately from LATEST_CHECKED_VERSION_KEY.
     */
    private static final String APP_VERSION = "APP_VERSION";
    private static final String IS_FESTIVAL = "IS_FESTIVAL";

    private SharedPreferences sharedPreferences;

    public SharedPrefsHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 until setLatestCheckedVersionCode has been called.
     */
    public int getLatestCheckedVersionCode() {
        return sharedPreferences.getInt(LATEST_CHECKED_VERSION_KEY, 0);
    }

    public void setLatestCheckedVersionCode(int latestCheckVersionCode) {
        sharedPreferences.edit().putInt(LATEST_CHECKED_VERSION_KEY, latestCheckVersionCode).apply();
    }

    public boolean isFirstTime() {
        // Stays true until setFirstTime(false) is called.
        return sharedPreferences.getBoolean(FIRST_TIME_KEY, true);
    }

    public void setFirstTime(boolean isFirstTime) {
        sharedPreferences.edit().putBoolean(FIRST_TIME_KEY, isFirstTime).apply();
    }

    /**
     * Reads and writes in one call, so only the first call after an update returns true. With
     * stored 0 it returns true and stores BuildConfig.VERSION_CODE; the next call returns false.
     */
    public boolean isNewVersion() {
        boolean isNewVersion = false;
        int lastVersionCode = BuildConfig.VERSION_CODE;
        // A stored value equal to or above the current code gives false and is left as is. For
        // example, stored 12 with VERSION_CODE 12 gives false.
        if (sharedPreferences.getInt(APP_VERSION, 0) < lastVersionCode) {
            isNewVersion = true;
            sharedPreferences.edit().putInt(APP_VERSION, lastVersionCode).apply();
        }
        return isNewVersion;
    }

    public boolean isFestival() {
        return sharedPreferences.getBoolean(IS_FESTIVAL, false);
    }

    public void setFestival(boolean isFestival) {
        sharedPreferences.edit().putBoolean(IS_FESTIVAL, isFestival).apply();
    }

}
