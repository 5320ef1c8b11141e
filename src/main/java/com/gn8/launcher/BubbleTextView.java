package com.gn8.launcher;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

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
        setShadowLayer(4, 0, 1, 0xCC000000);
    }

    public void applyFromApplicationInfo(AppInfo info) {
        applyIconAndTitle(info);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, boolean promiseStateChanged) {
        applyIconAndTitle(info);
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
