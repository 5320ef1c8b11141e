/*
 * Gathers storage figures for StorageManageActivity and shows them. doInBackground reads
 * data-partition statistics and counts launcher activities into fields, then returns null.
 * onPostExecute runs on the main thread, reads those fields, and writes the available space, the
 * app count and the circle sweep. Each view is null-checked before it is written.
 */
package com.welrovan.sidebar;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.widget.TextView;

import com.welrovan.sidebar.view.StorageCircleDrawable;

import java.text.DecimalFormat;
import java.util.List;

import launcher.launcher.note.R;

public final class StorageStatsTask extends AsyncTask<Integer, Integer, Integer> {

    /**
     * usedBytes and totalBytes hold block counts, not bytes. Only their ratio is used, so the unit
     * cancels out. availableBytes is a real byte count.
     */
    public long usedBytes;
    public long totalBytes;
    public long availableBytes;
    public int appCount;
    public final StorageManageActivity activity;

    public StorageStatsTask(StorageManageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final Integer doInBackground(Integer[] args) {
        StatFs storageStats = new StatFs(Environment.getDataDirectory().getAbsolutePath());

        long availableBlocks = (long) storageStats.getAvailableBlocks();
        totalBytes = storageStats.getBlockCountLong();
        usedBytes = totalBytes - availableBlocks;
        long blockSizeInBytes = (long) storageStats.getBlockSize();
        // For example, 3,932,160 free blocks of 4096 bytes give 16,106,127,360 bytes.
        availableBytes = availableBlocks * blockSizeInBytes;
        int installedAppsCount = 0;
        try {
            PackageManager pm = activity.getPackageManager();
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            // Every launcher activity counts, so a package with two launcher entries adds two. A
            // failed query leaves the count at 0.
            List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
            if (resolveInfoList != null) {
                installedAppsCount = resolveInfoList.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        appCount = installedAppsCount;
        return null;
    }

    @Override
    public final void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (activity.availableSpaceView != null) {
            DecimalFormat decimalFormat = new DecimalFormat("###0.0");
            // Bytes are converted to GiB with one decimal place. 16,106,127,360 bytes become
            // "15.0", and half a GiB becomes "0.5".
            activity.availableSpaceView.setText(decimalFormat.format(this.availableBytes / 1024.0 / 1024.0 / 1024.0));
        }

        TextView textView = activity.installedAppView;
        if (textView != null) {
            String base = activity.getResources().getString(R.string.sidebar_installed_app);
            textView.setText(String.format(base, appCount));
        }

        StorageCircleDrawable circleDrawable = activity.circleDrawable;
        if (circleDrawable != null && activity.circleView != null) {
            // For example, 3000 used blocks of 4000 give 0.75 * 360 = 270 degrees, and
            // invalidateSelf makes the drawable redraw.
            float ratio = (float) this.usedBytes / (float) this.totalBytes;
            circleDrawable.sweepAngle = (int) (ratio * 360);
            circleDrawable.invalidateSelf();
        }
    }
}
