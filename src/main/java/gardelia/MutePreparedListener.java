/*
 * Once a player is prepared, silences it and installs a listener that re-enables looping whenever
 * info events arrive.
 */
package gardelia;

import android.media.MediaPlayer;

public final class MutePreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.setVolume(0f, 0f);
        mp.setOnInfoListener(new VideoLoopInfoListener());
    }
}
