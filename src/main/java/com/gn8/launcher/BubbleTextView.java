/*
 * Shows an item's icon as the top compound drawable with its title below, and draws a notification
 * badge over it. Binding an app or a shortcut sets the icon at the grid's size, the title, the tag
 * and the badge count, then applies the desktop's or the drawer's look from stored settings. The
 * tag holds the bound item, which applyPromiseState reads back. The top compound drawable is the
 * icon that scaling, progress wrapping and badge placement all work on. mBadgeCount caches the
 * count, and onDraw paints the badge from it after the text.
 */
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

import androidx.core.content.ContextCompat;

import app.theme.LauncherUtils;
import com.gn8.launcher.badge.BadgeInfo;

import launcher.launcher.note.R;

/**
 * An app's icon with its title below, on the desktop, the hotseat and in all apps.
 */
public class BubbleTextView extends TextView {
    /** The notifications that the badge counts; 0 shows none. */
    int mBadgeCount;
    /** Where a new icon was last seen on the screen, and whether it bounced there (Workspace$39). */
    private final int[] mLocationBuffer = new int[2];
    private boolean mBounceShown;

    /**
     * Static accessors give other classes in the package the private bounce state, with the view
     * passed in.
     */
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
        // Defaults for a fresh view; applyAppearance later replaces the line mode and text colour.
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setSingleLine(true);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
        setTextColor(0xFFFFFFFF);
    }

    public void applyFromApplicationInfo(AppInfo info) {
        // The order matters: applyIconAndTitle resets the icon bounds and text size to the grid's
        // values, and applyAppearance then scales them. In the reverse order the scaling would be
        // lost.
        applyIconAndTitle(info);
        applyAppearance(false);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, boolean promiseStateChanged) {
        applyIconAndTitle(info);
        applyAppearance(true);
        // Only shortcuts with status flag 3 get the progress drawable.
        if (info.hasStatusFlag(3)) {
            applyPromiseState(promiseStateChanged);
        }
    }

    /** A promise icon shows its app's install progress round the icon (PreloadIconDrawable). */
    public void applyPromiseState(boolean promiseStateChanged) {
        // The tag comes from applyIconAndTitle; a view bound to anything but a shortcut is left
        // alone.
        if (!(getTag() instanceof ShortcutInfo)) {
            return;
        }
        ShortcutInfo info = (ShortcutInfo) getTag();
        // Flag 3 with an active install session uses installProgress; flag 3 alone gives 0;
        // without flag 3 the item counts as done, at 100.
        int progress = info.hasStatusFlag(3) ? (info.hasStatusFlag(ShortcutInfo.FLAG_INSTALL_SESSION_ACTIVE)
                ? info.installProgress : 0) : 100;
        Drawable icon = getCompoundDrawables()[1];
        // An icon that is already a PreloadIconDrawable is reused, so repeated calls don't nest
        // wrappers.
        com.gn8.launcher.graphics.PreloadIconDrawable preload = icon instanceof com.gn8.launcher.graphics.PreloadIconDrawable
                ? (com.gn8.launcher.graphics.PreloadIconDrawable) icon : new com.gn8.launcher.graphics.PreloadIconDrawable(icon);
        if (preload != icon) {
            // The new wrapper takes the old icon's bounds, which keeps any scaling applied to it.
            preload.setBounds(icon.getBounds());
            setCompoundDrawables(null, preload, null, null);
        }
        // The drawable's level carries the percentage, e.g. 40 for an install 40% done.
        preload.setLevel(progress);
        setContentDescription(getContext().getString(R.string.app_downloading_title, info.title, progress));
    }

    /** Takes the look set for the desktop's or the drawer's icons and labels (IconLayoutActivity). */
    private void applyAppearance(boolean desktop) {
        Context context = getContext();
        String prefix = desktop ? "ui_desktop_" : "ui_drawer_";
        DeviceProfile grid = LauncherAppState.getInstance(context).getInvariantDeviceProfile().getDeviceProfile(context);
        updateIconScale(LauncherUtils.getFloatCustomDefault(context, prefix + "icon_scale"));
        // The grid's text size times the stored factor, e.g. 36 px × 1.2 = 43.2 px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (desktop ? grid.iconTextSizePx : grid.allAppsIconTextSizePx)
                * LauncherUtils.getFloatCustomDefault(context, prefix + "text_size"));
        // The two look-ups read differently named keys, and each falls back to its resource
        // colour.
        setTextColor(desktop
                ? LauncherUtils.getIntCustomDefault(context, ContextCompat.getColor(context, R.color.workspace_icon_text_color), "ui_desktop_text_color_dark")
                : LauncherUtils.getIntCustomDefault(context, ContextCompat.getColor(context, R.color.allapps_icon_text_color), "ui_drawer_color"));
        setShadow(LauncherUtils.getBooleanCustomDefault(context, prefix + "text_shadow", false));
        setSingleLine(LauncherUtils.getBooleanCustomDefault(context, prefix + "text_single_lines", true));
        // This must follow setTextColor, because it only changes the alpha of the current colours;
        // setting a colour afterwards would show a hidden label again.
        setTextVisibility(LauncherUtils.getBooleanCustomDefault(context, prefix + "text_visible", true));
    }

    /** The icon at this share of the grid's icon size. */
    public void updateIconScale(float scale) {
        Drawable icon = getCompoundDrawables()[1];
        if (icon != null) {
            // A share of the grid's size, truncated, e.g. 96 px × 0.8 = 76 px. With no icon,
            // nothing changes.
            int size = (int) (LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile()
                    .getDeviceProfile(getContext()).iconSizePx * scale);
            icon.setBounds(0, 0, size, size);
            // Setting the drawable again makes the TextView take up the new bounds.
            setCompoundDrawables(null, icon, null, null);
        }
    }

    public void setShadow(boolean shadow) {
        // A radius of 0 removes the shadow layer, so the other values don't matter then.
        setShadowLayer(shadow ? 4 : 0, 0, shadow ? 1 : 0, shadow ? 0xCC000000 : 0);
    }

    /** Shows or hides the label, keeping its place and colour. */
    public void setTextVisibility(boolean visible) {
        // withAlpha keeps the RGB, so the label keeps its space and its colour comes back at alpha
        // 255.
        setTextColor(getTextColors().withAlpha(visible ? 255 : 0));
    }

    private void applyIconAndTitle(ItemInfoWithIcon info) {
        DeviceProfile grid = LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile()
                .getDeviceProfile(getContext());
        BitmapDrawable icon = new BitmapDrawable(getResources(), info.iconBitmap);
        icon.setBounds(0, 0, grid.iconSizePx, grid.iconSizePx);
        setCompoundDrawables(null, icon, null, null);
        // The gap under the icon is a third of the text size, e.g. 12 px for 36 px text.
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
        // With no launcher or no data provider, the count falls back to 0 and no badge shows.
        BadgeInfo badgeInfo = launcher == null || launcher.getPopupDataProvider() == null ? null
                : launcher.getPopupDataProvider().getBadgeInfoForItem(itemInfo);
        int count = badgeInfo == null ? 0 : badgeInfo.getNotificationCount();
        // Redraws only on a change, so repeated binds with the same count cost nothing.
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
            // The icon is centred across the view and sits at the top padding, being the top
            // compound drawable. Adding getScrollX keeps the badge with the scrolled content.
            int left = getScrollX() + (getWidth() - icon.getBounds().width()) / 2;
            Rect iconBounds = new Rect(left, getPaddingTop(), left + icon.getBounds().width(),
                    getPaddingTop() + icon.getBounds().height());
            drawBadge(canvas, this, iconBounds, mBadgeCount);
        }
    }

    /** A circle in the badge colour at the icon's top right, the count in it. */
    public static void drawBadge(Canvas canvas, android.view.View view, Rect iconBounds, int count) {
        // The radius is a fifth of the icon's width. The centre is half a radius in from the right
        // and top edges, so the circle overhangs that corner, e.g. width 100 gives radius 20 and a
        // centre 10 px in each way.
        float radius = iconBounds.width() * 0.2f;
        float cx = iconBounds.right - radius / 2;
        float cy = iconBounds.top + radius / 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(LauncherUtils.getBadgeColor(view.getContext()));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(radius * 1.2f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of ascent plus descent centres the glyphs vertically on cy. Counts
        // above 99 are drawn as "99+".
        canvas.drawText(count > 99 ? "99+" : String.valueOf(count), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
