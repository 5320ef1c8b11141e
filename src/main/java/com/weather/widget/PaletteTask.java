package com.weather.widget;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import app.core.CallbackTask;

/**
 * Posted to a clock (CallbackTask's palette kind) once the wallpaper's palette is made: the clock's
 * texts take the palette's light vibrant colour (white where it has none).
 */
public final class PaletteTask implements Runnable {
    public final CallbackTask task;
    public final Palette palette;

    public PaletteTask(CallbackTask task, Palette palette) {
        this.task = task;
        this.palette = palette;
    }

    @Override
    public void run() {
        // task.owner must be a View, or the cast throws.
        tint((View) task.owner, palette.getLightVibrantColor(Color.WHITE));
    }

    private static void tint(View view, int color) {
        // A TextView, buttons included, takes the colour. Groups are walked to any depth, and
        // other views are left alone.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tint(((ViewGroup) view).getChildAt(i), color);
            }
        }
    }
}
