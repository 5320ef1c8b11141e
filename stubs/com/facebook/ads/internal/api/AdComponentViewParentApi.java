// Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves here: the members the first
// commit calls. Nothing is requested or shown: every load answers its listener with a no-fill error.
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

/** The view calls that an ad component's layout hands on to its implementation. */
public interface AdComponentViewParentApi {
    void onAttachedToWindow();

    void onDetachedFromWindow();

    void addView(View view);

    void addView(View view, int index);

    void addView(View view, int width, int height);

    void addView(View view, ViewGroup.LayoutParams params);

    void addView(View view, int index, ViewGroup.LayoutParams params);

    void setLayoutParams(ViewGroup.LayoutParams params);

    void bringChildToFront(View view);

    void setMeasuredDimension(int width, int height);

    void onMeasure(int widthSpec, int heightSpec);

    void onWindowFocusChanged(boolean hasFocus);

    void onVisibilityChanged(View view, int visibility);
}
