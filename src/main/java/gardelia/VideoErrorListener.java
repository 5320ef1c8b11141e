/*
 * Forwards any playback error to the preview activity's handleVideoError. Returning false leaves
 * the error unhandled, so MediaPlayer goes on to call its completion listener.
 */
package gardelia;

import android.media.MediaPlayer;

import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPreviewActivity activity;

    public VideoErrorListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        activity.handleVideoError();
        return false;
    }
}
