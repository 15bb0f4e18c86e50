/*
 * Wraps one private SharedPreferences file, named after the package, behind static string
 * accessors. Every putString notifies the single registered RefreshCallback, so an open screen can
 * redraw itself after a setting changes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, and the one RefreshCallback that hears of each change.
 */
public final class PrefsHelper {

    /**
     * Holds a single slot, so registering a new callback replaces the previous one. It stays
     * referenced until the next registration.
     */
    private static RefreshCallback refreshCallback;

    private PrefsHelper() {
    }

    private static SharedPreferences preferences(Context context) {
        // The file is named after the package, so every Context of the app reads and writes the
        // same store.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void setRefreshCallback(RefreshCallback callback) {
        refreshCallback = callback;
    }

    /**
     * Saves the value, then calls the registered RefreshCallback.
     */
    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes them to disk later, so a getString
        // straight afterwards already sees the new value.
        preferences(context).edit().putString(key, value).apply();
        if (refreshCallback != null) {
            // The callback runs on the caller's thread, after the value has been stored.
            refreshCallback.onRefresh();
        }
    }

    /**
     * The saved value, or "" where none was saved.
     */
    public static String getString(Context context, String key) {
        // Never returns null when no value was saved. Callers compare against "" instead of
        // checking for null.
        return preferences(context).getString(key, "");
    }
}
