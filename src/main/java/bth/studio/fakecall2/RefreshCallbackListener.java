/*
 * Connects the RefreshCallback interface to MainActivity by calling its refresh method each time
 * onRefresh fires.
 */
package bth.studio.fakecall2;

import unnamed.RefreshCallback;

/**
 * RefreshCallback Listener
 */
class RefreshCallbackListener implements RefreshCallback {


    final MainActivity activity;

    RefreshCallbackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
