package com.gn8.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import app.theme.LauncherUtils;
import com.gn8.launcher.badge.BadgeInfo;

/**
 * An app's icon with its title below, on the desktop, the hotseat and in all apps.
 */
public class BubbleTextView extends TextView {
    /** The notifications that the badge counts; 0 shows none. */
    int mBadgeCount;
    /** Where a new icon was last seen on the screen, and whether it bounced there (Workspace$39). */
    private final int[] mLocationBuffer = new int[2];
    private boolean mBounceShown;

    static int[] getLocationBuffer(BubbleTextView b) {
        return b.mLocationBuffer;
    }

    static boolean isBounceShown(BubbleTextView b) {
        return b.mBounceShown;
    }

    static void setBounceShown(BubbleTextView b, boolean shown) {
        b.mBounceShown = shown;
    }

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
        applyBadgeState(info, false);
    }

    /** Counts the app's notifications on the icon's badge, where the home screen has them. */
    public void applyBadgeState(ItemInfo itemInfo, boolean animate) {
        Launcher launcher = Launcher.getLauncher(getContext());
        BadgeInfo badgeInfo = launcher == null || launcher.getPopupDataProvider() == null ? null
                : launcher.getPopupDataProvider().getBadgeInfoForItem(itemInfo);
        int count = badgeInfo == null ? 0 : badgeInfo.getNotificationCount();
        if (count != mBadgeCount) {
            mBadgeCount = count;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable icon = getCompoundDrawables()[1];
        if (mBadgeCount > 0 && icon != null) {
            int left = getScrollX() + (getWidth() - icon.getBounds().width()) / 2;
            Rect iconBounds = new Rect(left, getPaddingTop(), left + icon.getBounds().width(),
                    getPaddingTop() + icon.getBounds().height());
            drawBadge(canvas, this, iconBounds, mBadgeCount);
        }
    }

    /** A circle in the badge colour at the icon's top right, the count in it. */
    public static void drawBadge(Canvas canvas, android.view.View view, Rect iconBounds, int count) {
        float radius = iconBounds.width() * 0.2f;
        float cx = iconBounds.right - radius / 2;
        float cy = iconBounds.top + radius / 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(LauncherUtils.getBadgeColor(view.getContext()));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(radius * 1.2f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(count > 99 ? "99+" : String.valueOf(count), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
