/*
 * Preference that remembers its most recently bound view, so a caller can later put an ImageView
 * into its widget frame. It also calls a listener each time its view is produced, so the caller
 * can refresh that image.
 */
package com.gn8.launcher.setting.pref;

import android.content.Context;
import android.content.res.Resources;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import launcher.launcher.note.R;

public class CustomPreference extends Preference {

    /**
     * Null until the first bind; setWidgetLayout does nothing before then.
     */
    private View mView;

    private CustomPreference.OnPreferenceVisibleListener mOnVisibleListener;

    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final View getView(View convertView, ViewGroup parent) {
        View v = super.getView(convertView, parent);
        if (mOnVisibleListener != null) {
            // super.getView binds the view first, so mView is current when the listener calls
            // setWidgetLayout.
            mOnVisibleListener.onPreferenceVisible();
        }
        return v;
    }

    @Override
    public final void onBindView(View view) {
        mView = view;
        super.onBindView(view);
    }

    public final void setOnPreferenceVisibleListener(CustomPreference.OnPreferenceVisibleListener listener) {
        mOnVisibleListener = listener;
    }

    public final void setWidgetLayout(ImageView imageView) {
        View view = mView;
        if (view == null) {
            return;
        }
        // When the layout has no widget frame, nothing is added.
        final ViewGroup widgetFrame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        if (widgetFrame != null) {
            widgetFrame.setVisibility(View.VISIBLE);

            Resources resources = getContext().getResources();
            int previewSize = resources.getDimensionPixelOffset(
                    R.dimen.icon_list_preference_preview_width);
            final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    previewSize, previewSize);
            // Removing earlier children keeps a single square preview, sized by the preview-width
            // dimension, in the frame.
            int count = widgetFrame.getChildCount();
            if (count > 0) {
                widgetFrame.removeViews(0, count);
            }

            widgetFrame.addView(imageView, layoutParams);
        }
    }

    public interface OnPreferenceVisibleListener {
        void onPreferenceVisible();
    }
}
