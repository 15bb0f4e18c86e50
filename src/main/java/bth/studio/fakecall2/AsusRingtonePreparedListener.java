/*
 * Starts ringtone playback once the MediaPlayer reports it is prepared, so playback begins only
 * after preparation completes.
 */
package bth.studio.fakecall2;

import android.media.MediaPlayer;

class AsusRingtonePreparedListener implements MediaPlayer.OnPreparedListener {
    final DisplayAsusActivity activity;

    AsusRingtonePreparedListener(DisplayAsusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

}
