/*
 * Starts ringtone playback once the MediaPlayer reports it is prepared; onPrepared does not use
 * the held activity.
 */
package bth.studio.fakecall2;

import android.media.MediaPlayer;

/**
 * prepared ringtone
 */
class FakeRingerRingtonePreparedListener implements MediaPlayer.OnPreparedListener {

    final FakeRingerActivity activity;

    FakeRingerRingtonePreparedListener(FakeRingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

}
