/*
 * Plays a looping video as the live wallpaper on the engine's surface. When the surface is
 * created, it reads the path from the video_path_name preferences and prepares a MediaPlayer on
 * the surface, with its volume taken from the wallpaper_has_voice preference. Starting and pausing
 * are left to visibility changes. The player is released when the surface is destroyed or on a
 * playback error; the error path also resets the system wallpaper to the default.
 */
package gardelia;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.welrovan.theme.store.livewallpaper.gardelia.GardeLiaService;

import java.io.IOException;

import launcher.launcher.note.R;

import analytics.AnalyticsLogger;

import themefile.ThemeFileUtils;

public final class GardeLiaEngine extends WallpaperService.Engine implements MediaPlayer.OnErrorListener {
    public MediaPlayer mediaPlayer;
    public final GardeLiaService service;

    public GardeLiaEngine(GardeLiaService service) {
        // The engine is an inner class of WallpaperService, so it must be constructed against the
        // owning service instance.
        service.super();
        this.service = service;
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        // With no player, because no path was read or an error released it, any touch clears the
        // wallpaper.
        if (mediaPlayer == null) {
            try {
                WallpaperManager.getInstance(service.context).clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onTouchEvent(event);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // Playback starts and pauses only here, not when the player is prepared; a null player
            // makes both branches do nothing.
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public final void onCreate(SurfaceHolder holder) {
        super.onCreate(holder);
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);

        String videoUrl = null;
        try {
            // An interrupt during the 200 ms pause skips the preference read and leaves the path
            // null, so no player is made. MODE_MULTI_PROCESS asks for the file to be reloaded
            // across processes.
            Thread.sleep(200);
            SharedPreferences mSharePreferences = service.context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS);
            videoUrl = mSharePreferences.getString("video_path", null);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (videoUrl != null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setOnErrorListener(this);
                // The surface must be attached before prepare, which runs synchronously on this
                // thread.
                mediaPlayer.setSurface(getSurfaceHolder().getSurface());
                mediaPlayer.setDataSource(videoUrl);
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(service.context);
                boolean hasVoice = sharedPreferences.getBoolean("wallpaper_has_voice", false);
                if (hasVoice) {
                    mediaPlayer.setVolume(0.5f, 0.5f);
                } else {
                    mediaPlayer.setVolume(0f, 0f);
                }
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AnalyticsLogger.logEvent(service.getApplicationContext(), "video_wp_click_system_set_wp_succ");
        }
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        // Clearing the field stops later visibility changes and errors from touching the released
        // player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        ThemeFileUtils.makeToast(service.context, R.string.video_error, Toast.LENGTH_LONG).show();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            WallpaperManager.getInstance(service.context).clear();//设置成默认壁纸
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        return true;
    }
}
