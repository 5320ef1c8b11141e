/*
 * Hosts one ParallaxBeachWeatherWidgetView and swaps in a fresh one whenever a new, non-empty type
 * arrives; size changes only trigger a redraw.
 */
package com.gn8.launcher.widget.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ParallaxWeatherView extends BasicWidget {
    /**
     * Starts null, so the first non-empty type always rebuilds the child.
     */
    private String mType;
    ParallaxBeachWeatherWidgetView parallaxBeachWeatherWidgetView;

    public ParallaxWeatherView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        parallaxBeachWeatherWidgetView = new ParallaxBeachWeatherWidgetView(context);
        addView(parallaxBeachWeatherWidgetView);
    }

    @Override
    public final void updateAppWidgetSize(Object newOptions, int w, int h, int cellX, int cellY) {
        invalidate();
    }

    @Override
    public final void updateType(String type) {
        if (!TextUtils.isEmpty(type)) {
            // A repeated type is ignored and the current child is kept.
            if (!TextUtils.equals(type, mType)) {
                mType = type;
                if (parallaxBeachWeatherWidgetView != null) {
                    removeView(parallaxBeachWeatherWidgetView);
                    parallaxBeachWeatherWidgetView = null;
                }

                // tempType is static, so this value is shared by every
                // ParallaxBeachWeatherWidgetView, and it is set before the new child is
                // constructed.
                ParallaxBeachWeatherWidgetView.tempType = mType;
                parallaxBeachWeatherWidgetView = new ParallaxBeachWeatherWidgetView(getContext());
                addView(parallaxBeachWeatherWidgetView);
            }
        }
    }
}
