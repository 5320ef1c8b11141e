package com.welrovan.sidebar.view;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import app.binding.BaseBinding;
import app.theme.LauncherUtils;

/**
 * Reads device memory off the main thread, then updates the bound text and progress on it.
 */
public final class StorageMemoryTask extends AsyncTask<Integer, Void, Void> {
    public final StorageMemoryView view;

    public StorageMemoryTask(StorageMemoryView storageMemoryView) {
        this.view = storageMemoryView;
    }

    @Override
    public final Void doInBackground(Integer... numArr) {
        long total = LauncherUtils.getTotalMemory();
        // cachedFreeBytes actually holds total memory and cachedTotalBytes holds used memory
        // (total minus available); the display code relies on this mapping.
        this.view.cachedFreeBytes = total;
        this.view.cachedTotalBytes = total - LauncherUtils.getAvailableMemory(this.view.getContext());
        this.view.lastPath = LauncherUtils.formatFileSize(this.view.cachedTotalBytes);
        LauncherUtils.formatFileSize(LauncherUtils.getAvailableMemory(this.view.getContext()));
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        BaseBinding binding = this.view.binding;
        // The view may not be bound yet, in which case nothing is shown.
        if (binding != null) {
            binding.memoryUsedText.setText(this.view.lastPath);
            this.view.binding.memoryTotalText.setText("/ " + LauncherUtils.formatFileSize(this.view.cachedFreeBytes));
            Drawable drawable = this.view.otherProgress;
            if (drawable != null) {
                // Drawable levels run 0 to 10000, so used over total scales to that range; e.g. 3
                // GB used of 4 GB gives 7500.
                drawable.setLevel((int) ((((float) this.view.cachedTotalBytes) / ((float) this.view.cachedFreeBytes)) * 10000.0f));
            }
        }
    }

}
