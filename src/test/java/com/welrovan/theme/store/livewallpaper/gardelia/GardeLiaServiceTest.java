/*
 * Robolectric tests of the video live wallpaper. Each test saves a video path in the
 * video_path_name preferences and registers that path with ShadowMediaPlayer. It then creates
 * GardeLiaService's engine, calls its surface and visibility callbacks by hand, and checks the
 * engine's mediaPlayer through its shadow.
 */
package com.welrovan.theme.store.livewallpaper.gardelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import gardelia.GardeLiaEngine;
import launcher.launcher.note.R;

/** The video live wallpaper: GardeLiaService's engine plays the video whose path is saved, as the system would drive it. */
@RunWith(RobolectricTestRunner.class)
public class GardeLiaServiceTest {

    /**
     * The path is built under the external files' GardeLia folder. MediaInfo(3000, 0) gives the
     * shadow player a 3000 ms video with no preparation delay, so setting that source succeeds,
     * and the path is committed under video_path.
     */
    static String video(Context context, String name) {
        String path = context.getExternalFilesDir(null) + "/GardeLia/" + name + ".mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS).edit().putString("video_path", path).commit();
        return path;
    }

    @Test
    public void theEnginePlaysTheSavedVideoLoopedMutedWhileShownAndAChosenVideoReplacesIt() {
        Context context = RuntimeEnvironment.getApplication();
        String sea = video(context, "sea");
        GardeLiaService service = Robolectric.setupService(GardeLiaService.class);
        GardeLiaEngine engine = (GardeLiaEngine) service.onCreateEngine();
        // The engine's player is read right after onSurfaceCreated, which the test calls as the
        // system would once a surface exists.
        engine.onSurfaceCreated(engine.getSurfaceHolder());

        MediaPlayer player = engine.mediaPlayer;
        assertEquals(DataSource.toDataSource(sea), shadowOf(player).getDataSource());
        assertTrue(player.isLooping());
        // A left volume of 0 is expected while wallpaper_has_voice is unset; with it set to true,
        // the next player gets 0.5.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        engine.onVisibilityChanged(true);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        engine.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());

        // With sound on, a newly chosen video ("change_video") takes the old one's place.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("wallpaper_has_voice", true).commit();
        String forest = video(context, "forest");
        // The broadcast is limited to the app's package, and idling the main looper delivers it.
        // The old player must end released, and a new one must read the forest path.
        service.sendBroadcast(new Intent("change_video").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNotSame(player, engine.mediaPlayer);
        assertEquals(DataSource.toDataSource(forest), shadowOf(engine.mediaPlayer).getDataSource());
        assertEquals(0.5f, shadowOf(engine.mediaPlayer).getLeftVolume(), 0f);
    }

    @Test
    public void aVideoThatFailsToPlayIsDroppedWithAMessage() {
        Context context = RuntimeEnvironment.getApplication();
        video(context, "broken");
        GardeLiaService service = Robolectric.setupService(GardeLiaService.class);
        GardeLiaEngine engine = (GardeLiaEngine) service.onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());

        // The error is injected through the shadow; the broken video is registered like the
        // others, so its file plays no part.
        shadowOf(engine.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertNull(engine.mediaPlayer);
        assertEquals(context.getString(R.string.video_error), ShadowToast.getTextOfLatestToast());
    }
}
