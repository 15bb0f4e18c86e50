/*
 * PrefsHelper calls this callback after each saved setting.
 */
package unnamed;

/**
 * Told by PrefsHelper.putString that a setting was saved.
 */
public interface RefreshCallback {

    void onRefresh();
}
