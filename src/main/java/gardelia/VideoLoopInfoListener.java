/*
 * On every info event re-enables looping, and reports the event as handled only when video
 * rendering has started.
 */
package gardelia;

import android.media.MediaPlayer;

public final class VideoLoopInfoListener implements MediaPlayer.OnInfoListener {
    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        mp.setLooping(true);
        return what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START;
    }
}
