/*
 * Lays the content under a menu panel that is 85% of the screen wide and moves the menu by
 * translationX between minus its width (hidden) and 0 (shown). menuShowing is the state the rest
 * follows: showMenu and showContent set it, and at the end of each slide the menu turns INVISIBLE
 * when it is false. Touches are intercepted only at the left edge while the menu is closed, or
 * beside the menu while it is open. onTouchEvent then drags the menu with the finger and, on
 * release, either toggles it or lets it slide back.
 */
package com.gn8.launcher.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The Launcher's sliding menu: the desktop (content) with a menu (the sidebar) that slides in over it from the
 * left. A swipe to the right that starts at the screen's left edge opens it; a swipe to the left or a tap beside
 * it, Back (the Launcher) and Home (Launcher$49) close it.
 */
public class SlidingMenu extends FrameLayout {
    /** The share of the width that the menu covers. */
    public static final float MENU_WIDTH = 0.85f;

    public View content;
    public View menu;
    /**
     * While false no touch is intercepted; turning it off through setSlidingEnabled also closes
     * the menu.
     */
    public boolean slidingEnabled = true;
    /**
     * The target state, which the menu may still be sliding toward.
     */
    private boolean menuShowing;
    /**
     * Width in pixels of the left strip where a swipe may open the menu: 24dp, so 72 px at density
     * 3.
     */
    private final int edge;
    private final int touchSlop;
    /**
     * downX is where the gesture began, tracking tells that it began in the accepted area, and
     * dragging tells that it has moved past the touch slop.
     */
    private float downX;
    private boolean tracking;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        edge = Math.round(24 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        // Index 0 keeps the content beneath the menu, whichever of the two is set first.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        // Sized from the screen, not from the parent: a screen 1080 px wide gives a menu of 918
        // px.
        addView(view, new LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * MENU_WIDTH),
                LayoutParams.MATCH_PARENT));
        // A new menu takes the current state's visibility.
        view.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
        if (!enabled) {
            // Closes without animation, so the menu cannot stay open while gestures are off.
            showContent(false);
        }
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu(boolean animate) {
        if (menu != null) {
            menuShowing = true;
            // Made visible before the slide, so the menu can be seen moving in.
            menu.setVisibility(VISIBLE);
            slideTo(0, animate);
        }
    }

    public void showContent(boolean animate) {
        // Set first, so the end of the slide reads false and hides the menu once it is out.
        menuShowing = false;
        if (menu != null) {
            slideTo(-menuWidth(), animate);
        }
    }

    public void toggle(boolean animate) {
        if (menuShowing) {
            showContent(animate);
        } else {
            showMenu(animate);
        }
    }

    private int menuWidth() {
        int width = menu.getWidth();
        // Before the first layout getWidth returns 0, so the width asked for in the layout params
        // is used instead.
        return width > 0 ? width : menu.getLayoutParams().width;
    }

    private void slideTo(float x, boolean animate) {
        // Stops a slide in progress, so the new one starts from where the menu is now; a cancelled
        // slide's end action does not run.
        menu.animate().cancel();
        // The end action reads menuShowing when it runs, so visibility follows the latest state.
        Runnable end = () -> menu.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
        if (animate) {
            menu.animate().translationX(x).setDuration(250).withEndAction(end).start();
        } else {
            menu.setTranslationX(x);
            end.run();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!slidingEnabled || menu == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                // closed: only a swipe from the left edge; open: a touch beside the menu
                tracking = menuShowing ? downX > menuWidth() : downX < edge;
                // An open menu takes a touch beside it straight away, so the content gets none of
                // it; a closed menu waits for movement first.
                return menuShowing && tracking;
            case MotionEvent.ACTION_MOVE:
                // Once the finger passes the slop, the gesture belongs to this view and the
                // children receive a cancel.
                if (tracking && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A gesture that did not start in the accepted area is left alone.
        if (!tracking) {
            return false;
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    menu.setVisibility(VISIBLE);
                    // The menu follows the finger from where it rests and is kept between minus
                    // its width and 0: with a 900 px menu that is closed, dx 300 gives -600.
                    float x = (menuShowing ? 0 : -menuWidth()) + dx;
                    menu.setTranslationX(Math.max(-menuWidth(), Math.min(0, x)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                // While open, a tap or a leftward drag of more than a third of the width closes
                // the menu; while closed, a rightward drag of more than a third (over 300 px on a
                // 900 px menu) opens it. Otherwise the menu slides back to where it was.
                if (menuShowing ? !dragging || dx < -menuWidth() / 3f : dx > menuWidth() / 3f) {
                    toggle(true);
                } else if (menuShowing) {
                    showMenu(true);
                } else {
                    showContent(true);
                }
                return true;
            default:
                // Other actions are consumed too, so the rest of the gesture stays with this view.
                return true;
        }
    }
}
