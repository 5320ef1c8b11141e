package com.gn8.launcher.folder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gn8.launcher.BubbleTextView;
import com.gn8.launcher.badge.FolderBadgeInfo;

/**
 * A folder's icon on the desktop; its badge adds up the notifications of the apps in the folder.
 */
public class FolderIcon extends FrameLayout {
    private FolderBadgeInfo mBadgeInfo = new FolderBadgeInfo();

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setBadgeInfo(FolderBadgeInfo badgeInfo) {
        mBadgeInfo = badgeInfo;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mBadgeInfo.getNotificationCount() > 0) {
            int size = Math.min(getWidth(), getHeight());
            int left = (getWidth() - size) / 2;
            BubbleTextView.drawBadge(canvas, this, new Rect(left, 0, left + size, size), mBadgeInfo.getNotificationCount());
        }
    }
}
