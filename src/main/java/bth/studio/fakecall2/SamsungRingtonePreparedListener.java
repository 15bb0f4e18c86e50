/*
 * Starts ringtone playback once the MediaPlayer reports it is prepared, so playback begins only
 * after preparation completes.
 */
package bth.studio.fakecall2;

import android.media.MediaPlayer;

class SamsungRingtonePreparedListener implements MediaPlayer.OnPreparedListener {

    final DisplaySamsungActivity activity;

    SamsungRingtonePreparedListener(DisplaySamsungActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
