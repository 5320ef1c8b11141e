package com.welrovan.sidebar.view;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import launcher.launcher.note.R;

/**
 * The sidebar's memory card: the share of memory in use as a bar and text; a tap cleans up the background
 * processes (MemoryCleanTask) and shows what that freed.
 */
public class CleanupToolView extends LinearLayout implements View.OnClickListener {
    public final TextView textView;
    public final ProgressBar progressBar;
    public MemoryCleanTask cleanTask;

    public CleanupToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setTextColor(display.ScreenUtils.getTextColor(context));
        addView(textView);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    /** Shows the memory in use out of the total, and what a clean-up freed when it freed something. */
    public void showMemory(long totalBytes, long availableBytes, long freedBytes) {
        // Multiplied before dividing to keep integer precision, in long so byte counts times 100
        // cannot overflow: total 4 GiB with 1 GiB available gives 75. A zero total shows 0 rather
        // than dividing by zero.
        int usedPercent = totalBytes > 0 ? (int) ((totalBytes - availableBytes) * 100 / totalBytes) : 0;
        progressBar.setProgress(usedPercent);
        String text = getResources().getString(R.string.sidebar_memory_used, usedPercent);
        // A plain refresh passes 0 and shows no freed text.
        if (freedBytes > 0) {
            text += "  " + getResources().getString(R.string.sidebar_memory_freed, Formatter.formatFileSize(getContext(), freedBytes));
        }
        textView.setText(text);
    }

    @Override
    public void onClick(View view) {
        // Taps while a clean-up is pending or running are ignored, so only one runs at a time.
        if (cleanTask != null && cleanTask.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }
        cleanTask = new MemoryCleanTask(this);
        // Set before execute, since doInBackground reads it on the worker thread.
        cleanTask.clean = true;
        // The thread pool, so it need not wait behind other tasks on the serial executor.
        cleanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
