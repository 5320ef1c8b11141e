package com.gn8.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image of a settings row, such as the prime mark of the security and privacy entry.
 */
public class QPreferenceImageView extends ImageView {
    /**
     * Layout inflation uses this two-argument constructor; the other one also takes a default
     * style attribute.
     */
    public QPreferenceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QPreferenceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
