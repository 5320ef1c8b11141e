package com.liblauncher.freestyle.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrovan.select.activities.ChoseAppsActivity;

import java.util.ArrayList;

import app.freestyle.BaseShapeAdapter;
import app.freestyle.Offset;
import appinfo.AppEntry;

/**
 * Draws a free-style layout: the view of each slot of layoutAdapter at the slot's place, in a
 * square of the view's smaller side times shapeScale. A layout whose getLayoutMode() names a
 * drawable (the letter and figure shapes) shows it behind the slots and places them at fractions
 * of the square; the others give offsets in pixels from the centre.
 */
public class ShapeView extends FrameLayout {
    /** The installed apps that the slots show; null until given, then the shared list is loaded. */
    public ArrayList entries;
    public BaseShapeAdapter layoutAdapter;
    public float shapeScale = 1f;

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateShape() {
        removeAllViews();
        BaseShapeAdapter adapter = layoutAdapter;
        int side = Math.min(getWidth(), getHeight());
        if (adapter == null || side == 0) {
            return;
        }
        if (entries == null) {
            entries = new ArrayList<>(loadApps(getContext()));
        }
        adapter.appEntries = entries;
        adapter.size = (int) (side * shapeScale);
        int shape = adapter.getLayoutMode();
        if (shape != 0) {
            ImageView background = new ImageView(getContext());
            background.setImageResource(shape);
            addView(background, new LayoutParams(adapter.size, adapter.size, Gravity.CENTER));
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View item = adapter.getItem(i);
            if (item == null) {
                continue;
            }
            Offset offset = adapter.getPosition(i);
            float x = offset.offsetX;
            float y = offset.offsetY;
            if (shape != 0) {
                x = (x - 0.5f) * adapter.size;
                y = (y - 0.5f) * adapter.size;
            }
            item.setTranslationX(x);
            item.setTranslationY(y);
            ViewGroup.LayoutParams params = item.getLayoutParams();
            addView(item, params == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                    : new LayoutParams(params.width, params.height, Gravity.CENTER));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::updateShape);
    }

    /** AppEntry.allAppsCache, loaded on first use; the widgets hear of the load (AppEntry.widgetState). */
    public static ArrayList<AppEntry> loadApps(Context context) {
        synchronized (AppEntry.allAppsCache) {
            if (AppEntry.allAppsCache.isEmpty()) {
                AppEntry.allAppsCache.addAll(ChoseAppsActivity.loadApps(context, null));
                AppEntry.widgetState.updateEvent.postValue(new ArrayList<>(AppEntry.allAppsCache));
            }
            return AppEntry.allAppsCache;
        }
    }
}
