package com.gn8.launcher;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.theme.LauncherUtils;

import launcher.launcher.note.R;

/**
 * An app's icon with its title below, on the desktop, the hotseat and in all apps.
 */
public class BubbleTextView extends TextView {
    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setSingleLine(true);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
        setTextColor(0xFFFFFFFF);
    }

    public void applyFromApplicationInfo(AppInfo info) {
        applyIconAndTitle(info);
        applyAppearance(false);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, boolean promiseStateChanged) {
        applyIconAndTitle(info);
        applyAppearance(true);
    }

    /** Takes the look set for the desktop's or the drawer's icons and labels (IconLayoutActivity). */
    private void applyAppearance(boolean desktop) {
        Context context = getContext();
        String prefix = desktop ? "ui_desktop_" : "ui_drawer_";
        DeviceProfile grid = LauncherAppState.getInstance(context).getInvariantDeviceProfile().getDeviceProfile(context);
        updateIconScale(LauncherUtils.getFloatCustomDefault(context, prefix + "icon_scale"));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (desktop ? grid.iconTextSizePx : grid.allAppsIconTextSizePx)
                * LauncherUtils.getFloatCustomDefault(context, prefix + "text_size"));
        setTextColor(desktop
                ? LauncherUtils.getIntCustomDefault(context, ContextCompat.getColor(context, R.color.workspace_icon_text_color), "ui_desktop_text_color_dark")
                : LauncherUtils.getIntCustomDefault(context, ContextCompat.getColor(context, R.color.allapps_icon_text_color), "ui_drawer_color"));
        setShadow(LauncherUtils.getBooleanCustomDefault(context, prefix + "text_shadow", false));
        setSingleLine(LauncherUtils.getBooleanCustomDefault(context, prefix + "text_single_lines", true));
        setTextVisibility(LauncherUtils.getBooleanCustomDefault(context, prefix + "text_visible", true));
    }

    /** The icon at this share of the grid's icon size. */
    public void updateIconScale(float scale) {
        Drawable icon = getCompoundDrawables()[1];
        if (icon != null) {
            int size = (int) (LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile()
                    .getDeviceProfile(getContext()).iconSizePx * scale);
            icon.setBounds(0, 0, size, size);
            setCompoundDrawables(null, icon, null, null);
        }
    }

    public void setShadow(boolean shadow) {
        setShadowLayer(shadow ? 4 : 0, 0, shadow ? 1 : 0, shadow ? 0xCC000000 : 0);
    }

    /** Shows or hides the label, keeping its place and colour. */
    public void setTextVisibility(boolean visible) {
        setTextColor(getTextColors().withAlpha(visible ? 255 : 0));
    }

    private void applyIconAndTitle(ItemInfoWithIcon info) {
        DeviceProfile grid = LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile()
                .getDeviceProfile(getContext());
        BitmapDrawable icon = new BitmapDrawable(getResources(), info.iconBitmap);
        icon.setBounds(0, 0, grid.iconSizePx, grid.iconSizePx);
        setCompoundDrawables(null, icon, null, null);
        setCompoundDrawablePadding(grid.iconTextSizePx / 3);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, grid.iconTextSizePx);
        setText(info.title);
        setContentDescription(info.title);
        setTag(info);
    }
}
