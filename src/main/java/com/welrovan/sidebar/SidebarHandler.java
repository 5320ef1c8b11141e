/*
 * Handler whose behavior is fixed by the constructor used. Built for a CleanerActivity with a
 * given looper (mode 0), it loads an app's icon and label on that looper, then posts a follow-up
 * to the activity's handler. Built for a BaseRecyclerViewScrubber (mode 1), it moves the scrubber
 * label on message 1001 and pages or scrolls to a section on message 1000. In that mode
 * sendMessageAtTime drops any queued message with the same what, so only the newest request of
 * each kind runs.
 */
package com.welrovan.sidebar;

import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import app.core.ActionRunnable;

import com.welrovan.select.view.BaseRecyclerViewScrubber;

public final class SidebarHandler extends Handler {
    public final int mode;
    public final KeyEvent.Callback target;

    @Override
    public final void handleMessage(Message message) {
        switch (mode) {
            case 0:
                super.handleMessage(message);
                AppInfo2 appInfo = (AppInfo2) message.obj;
                ResolveInfo r = appInfo.resolveInfo;
                CleanerActivity activity = (CleanerActivity) target;
                // The icon and label are loaded from the PackageManager on this handler's looper.
                // The result is handed on by posting ActionRunnable type 3 to the activity's own
                // handler.
                appInfo.icon = r.loadIcon(activity.getPackageManager());
                appInfo.label = appInfo.resolveInfo.loadLabel(activity.getPackageManager()).toString();
                CleanerActivity.getHandler(activity).post(new ActionRunnable(this, 3));
                break;
            default:
                BaseRecyclerViewScrubber scrubber = (BaseRecyclerViewScrubber) target;
                switch (message.what) {
                    case 1001:
                        // For message 1001, arg1 is the section index, obj is the list position as
                        // an Integer, and arg2 is the container width.
                        int scrubberState = message.arg1;
                        int nPos = (int) message.obj;
                        if (scrubber.scrubberText != null) {
                            int scrubberCenterPos = scrubber.sectionAdapter.getSectionIndex(nPos, scrubberState);
                            String text = scrubber.sectionAdapter.getSectionName(scrubberCenterPos, false);
                            int containerScrollWidth = message.arg2;
                            // Without an indexer, the label sits at an even share of the width:
                            // width 1000 with index 3 of 10 sections gives 300. With an indexer,
                            // the tick position for that index is used, or 0 when there is no tick
                            // for it.
                            float textX = ((float)(containerScrollWidth * scrubberState))
                                    / scrubber.sectionAdapter.getSectionCount();
                            if (scrubber.sectionAdapter.indexer != null) {
                                float[] edgePositions = scrubber.ticks.positions;
                                if (edgePositions != null && scrubberState < edgePositions.length) {
                                    textX = edgePositions[scrubberState];
                                } else {
                                    textX = 0;
                                }
                            }
                            // Half the label's measured width is subtracted so the label is
                            // centred on that point. The halving is integer division, so a width
                            // of 81 shifts the label by 40.
                            textX -= (float)(scrubber.scrubberText.getMeasuredWidth() / 2);
                            scrubber.scrubberText.setTranslationX(textX);
                            scrubber.scrubberText.setText(text);
                        }
                        break;
                    case 1000:
                        int resultOffset = message.arg1;
                        if (scrubber.pager != null) {
                            //start index of ticks count
                            int itemIndex;
                            // For message 1000, arg1 is the target section. An index at or past
                            // the last section is clamped to the last section.
                            if (resultOffset + 1 < scrubber.sectionAdapter.getSectionCount()) {
                                itemIndex = resultOffset;
                                scrubber.sectionAdapter.getSectionName(resultOffset, false);
                                scrubber.sectionAdapter.getSectionName(resultOffset + 1, false);
                            } else {
                                itemIndex = scrubber.sectionAdapter.getSectionCount() - 1;
                                scrubber.sectionAdapter.getSectionName(itemIndex, false);
                                scrubber.sectionAdapter.getSectionName(itemIndex, false);
                            }
                            // targetPos is the list position where the chosen section starts. Page
                            // numbers below are a position divided by itemsPerPage.
                            int targetPos = scrubber.sectionPositions.get(
                                    scrubber.sectionAdapter.getSectionName(itemIndex, false));
                            //搜索最后一个visible item所在格子
                            int lastIndex = itemIndex;
                            int firstIndex;
                            while (true) {
                                Integer indexNow = scrubber.sectionPositions.get(
                                        scrubber.sectionAdapter.getSectionName(lastIndex, false));
                                if (indexNow != null && indexNow / scrubber.itemsPerPage
                                        != targetPos / scrubber.itemsPerPage) {
                                    //上一个是这一页的最后一个
                                    lastIndex--;
                                    break;
                                }
                                //遍历到最后一个刻度
                                if (lastIndex == scrubber.sectionAdapter.getSectionCount() - 1) {
                                    break;
                                }
                                lastIndex++;
                            }
                            // This loop walks backward to the first section on that page. In the
                            // example, indexes 1 and 0 are both on page 0, so it stops at 0 and
                            // the visible range becomes 0 to 2.
                            while (true) {
                                Integer indexNow = scrubber.sectionPositions.get(
                                        scrubber.sectionAdapter.getSectionName(itemIndex, false));
                                Integer indexNext;
                                if (itemIndex < scrubber.sectionAdapter.getSectionCount() - 2) {
                                    indexNext = scrubber.sectionPositions.get(
                                            scrubber.sectionAdapter.getSectionName(itemIndex + 1, false));
                                } else {
                                    indexNext = null;
                                }
                                if (itemIndex >= 0 && (indexNow == null || indexNow / scrubber.itemsPerPage
                                        == targetPos / scrubber.itemsPerPage)) {
                                    //遍历到第一个刻度
                                    if (itemIndex == 0) {
                                        break;
                                    }
                                    itemIndex--;
                                } else {
                                    // After leaving the page, the index steps forward by one if it
                                    // went below zero or if the next section starts exactly on a
                                    // page boundary. The next section is looked up only while
                                    // itemIndex is below the count minus 2.
                                    if (itemIndex < 0 || indexNext != null && indexNext % scrubber.itemsPerPage == 0) {
                                        //此时下一个item是这一页的第一个
                                        itemIndex++;
                                    }
                                    break;
                                }
                            }
                            firstIndex = itemIndex;
                            scrubber.updateVisibleRange(firstIndex, lastIndex);
                            int pageIndex = targetPos / scrubber.itemsPerPage;
                            scrubber.pager.snapToPage(pageIndex, 750, true);
                        } else if (scrubber.recyclerView != null) {
                            // Without a pager, the list scrolls straight to the section's start
                            // position.
                            int targetIndex = scrubber.sectionPositions.get(
                                    scrubber.sectionAdapter.getSectionName(resultOffset, false));
                            // Negative positions are never scrolled to here.
                            if (targetIndex >= 0) {
                                scrubber.recyclerView.scrollToPosition(targetIndex);
                            }
                        }
                        break;
                    default:
                        super.handleMessage(message);
                        break;
                }
                break;
        }
    }

    /**
     * In mode 1, a queued message with the same what is removed before sending. sendMessage and
     * sendMessageDelayed also go through this method, so repeated scrubber updates keep only the
     * latest.
     */
    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        switch (mode) {
            case 1:
                if (msg == null) {
                    throw new IllegalArgumentException("'msg' cannot be null!");
                }
                if (hasMessages(msg.what)) {
                    removeMessages(msg.what);
                }
                return super.sendMessageAtTime(msg, uptimeMillis);
            default:
                return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }

    /**
     * No looper is passed, so this handler runs on the constructing thread's looper.
     */
    public SidebarHandler(BaseRecyclerViewScrubber baseRecyclerViewScrubber) {
        super();
        mode = 1;
        target = baseRecyclerViewScrubber;
    }

    public SidebarHandler(CleanerActivity cleanerActivity, Looper looper) {
        super(looper);
        mode = 0;
        target = cleanerActivity;
    }
}
