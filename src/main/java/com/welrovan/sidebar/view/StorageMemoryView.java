/*
 * Sidebar card showing internal data-partition usage as text plus a clipped progress bar. The
 * constructor inflates a data-bound layout, takes the progress layer of two layered images and
 * sends clicks on four views to the system storage settings. updateStorageInfo reads the partition
 * stats, refreshes the text and the used bar only when the formatted free space has changed, then
 * starts a StorageMemoryTask on the shared thread pool.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.io.File;

import app.binding.BaseBinding;
import app.theme.LauncherUtils;

import com.welrovan.sidebar.BaseContainer;

import launcher.launcher.note.R;

import utils.ViewUtils;

public class StorageMemoryView extends BaseContainer implements View.OnClickListener {
    public final BaseBinding binding;
    public final ClipDrawable usedProgress;
    public final ClipDrawable otherProgress;
    public long totalBytes;
    public long usedBytes;
    public long cachedFreeBytes;
    public long cachedTotalBytes;
    public String lastPath;
    public String lastUsedText;
    public StorageMemoryTask updateTask;

    public StorageMemoryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.sidebar_storage_memory_layout, this, true);

        LayerDrawable layerDrawable;
        layerDrawable = (LayerDrawable) binding.usedProgressImage.getDrawable();
        // findDrawableByLayerId returns null when no layer has that id, which is why
        // updateStorageInfo checks usedProgress before using it.
        usedProgress = (ClipDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress);
        layerDrawable = (LayerDrawable) binding.otherProgressImage.getDrawable();
        otherProgress = (ClipDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress);

        binding.storageEntry.setOnClickListener(this);
        binding.usedProgressImage.setOnClickListener(this);
        binding.usedText.setOnClickListener(this);
        binding.totalText.setOnClickListener(this);

        // Adds 12dp of padding above and below, converted to pixels for this display.
        int pd = display.ScreenUtils.dpToPx(12.0F, getResources().getDisplayMetrics());
        setPadding(0, pd, 0, pd);
    }

    /**
     * Stats always come from the data directory, whatever lastPath holds.
     */
    public final void updateStorageInfo() {
        File dataDir = Environment.getDataDirectory();
        String currentPath = dataDir.getAbsolutePath();
        StatFs stats = new StatFs(currentPath);
        long availBlocks = stats.getAvailableBlocks();
        long totalBlocks = stats.getBlockCountLong();
        long blockSize = stats.getBlockSize();
        totalBytes = blockSize * totalBlocks;
        usedBytes = (totalBlocks - availBlocks) * blockSize;

        long availBytes = availBlocks * blockSize;
        // The text compared here is the free space, not the used space shown below. lastUsedText
        // starts null, so the first call with non-null text goes on, and later calls return early,
        // without starting the task, while free space rounds to the same text.
        String usedText = LauncherUtils.formatFileSize(availBytes);
        if (TextUtils.equals(usedText, lastUsedText)) {
            return;
        }
        lastUsedText = usedText;
        binding.usedText.setText(LauncherUtils.formatFileSize(usedBytes));
        binding.totalText.setText("/ " + LauncherUtils.formatFileSize(totalBytes));

        if (usedProgress != null) {
            // ClipDrawable levels run from 0 to 10000. Example: 48 GB used of 64 GB gives 0.75,
            // level 7500, the lowest color band; above 8000 it takes the second color, and above
            // 9000 red. If totalBytes were 0, 0f/0 is NaN and the int cast gives level 0.
            float usedPercent = (float) usedBytes / totalBytes;
            // level runs from 0 to 10000
            int used = (int) (usedPercent * 10000f);
            usedProgress.setLevel(used);

            int color = used > 9000 ? 0xffff0000 : (used > 8000 ? 0xfff4c083 : 0xff00ba67);
            usedProgress.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        // start task
        updateTask = new StorageMemoryTask(this);
        updateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }

    @Override
    public final void onClick(View v) {
        boolean success = false;

        // All four registered views open the internal storage settings; if startActivitySafely
        // reports failure, a short unsupport toast is shown instead.
        if (v == binding.storageEntry || v == binding.usedProgressImage || v == binding.usedText || v == binding.totalText) {
            Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
            if (ViewUtils.startActivitySafely(getContext(), intent)) {
                success = true;
            }

            if (!success) {
                android.widget.Toast.makeText(getContext(), R.string.unsupport, android.widget.Toast.LENGTH_SHORT).show();
            }
        }
    }
}
