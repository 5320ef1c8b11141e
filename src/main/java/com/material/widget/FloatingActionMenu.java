package com.material.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.fab.FabAnimParams;
import app.launcher.ui.ThemeActionClickListener;

/**
 * Missing from the first commit (the floating-action-button views are not in it), written from
 * app/launcher/ui/ThemeActionClickListener kind 2, its menu button's tap: a column of buttons whose last child is the
 * menu button; a tap on it opens the menu (the other buttons appear one {@link #animationDelay} after another,
 * com.bumptech.glide.n_2 kind 1) or closes it.
 */
public class FloatingActionMenu extends LinearLayout {
    public boolean opened;
    public final FabAnimParams animParams = new FabAnimParams();
    public int animationDuration = 300;
    public int animationDelay = 50;
    public int buttonCount;
    public View menuButton;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        buttonCount = getChildCount();
        if (buttonCount > 0) {
            menuButton = getChildAt(buttonCount - 1);
            menuButton.setOnClickListener(new ThemeActionClickListener(this, 2));
        }
        for (int i = 0; i < buttonCount; i++) {
            if (getChildAt(i) != menuButton) {
                getChildAt(i).setVisibility(INVISIBLE);
            }
        }
    }

    /** Hides the other buttons again. */
    public void close() {
        opened = false;
        handler.removeCallbacksAndMessages(null);
        for (int i = 0; i < buttonCount; i++) {
            if (getChildAt(i) != menuButton) {
                getChildAt(i).setVisibility(INVISIBLE);
            }
        }
    }
}
