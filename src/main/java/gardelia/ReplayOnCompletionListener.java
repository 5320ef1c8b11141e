/*
 * When preview playback completes, detaches the display, resets the player to idle and reattaches
 * it to the activity's video view surface. The player then needs a new data source before it can
 * play again.
 */
package gardelia;

import android.media.MediaPlayer;

import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;

public final class ReplayOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPreviewActivity activity;

    public ReplayOnCompletionListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (mp != null) {
            mp.setDisplay(null);
            mp.reset();
            mp.setDisplay(activity.videoView.getHolder());
        }
    }
}
