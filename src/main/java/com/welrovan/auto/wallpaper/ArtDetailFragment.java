package com.welrovan.auto.wallpaper;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.a_2;
import androidx.fragment.app.Fragment;

import com.gn8.launcher.flip.ActionClickListener;
import com.welrovan.auto.wallpaper.settings.Prefs;
import com.welrovan.auto.wallpaper.sources.SourceManager;

import feedback.FaqClickListener;
import launcher.launcher.note.R;

/**
 * The auto-wallpaper module's artwork screen (the module is missing from the first commit; written at its
 * shortest): the current artwork, and over it a bar with Next (flip.ActionClickListener kind 1: asks the source
 * for the next artwork and shows the loading state until it comes, 10 s at most, androidx.core.app.a_2 kind 11)
 * and Info (FaqClickListener kind 2: a dialog naming the artwork).
 */
public class ArtDetailFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final a_2 loadingTimeoutRunnable = new a_2(this, 11);
    public boolean loadingNext;
    /** The bar of buttons over the artwork. */
    public View overlayView;
    public Dialog dialog;
    private ImageView mArtwork;
    private Button mNext;
    private ProgressBar mProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        mArtwork = new ImageView(requireContext());
        mArtwork.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(mArtwork, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout bar = new LinearLayout(requireContext());
        bar.setGravity(Gravity.CENTER);
        mNext = new Button(requireContext());
        mNext.setText(R.string.auto_wallpaper_next);
        mNext.setOnClickListener(new ActionClickListener(this, 1));
        bar.addView(mNext);
        Button info = new Button(requireContext());
        info.setText(R.string.auto_wallpaper_info);
        info.setOnClickListener(new FaqClickListener(this, 2));
        bar.addView(info);
        mProgress = new ProgressBar(requireContext());
        bar.addView(mProgress);
        overlayView = bar;
        root.addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        dialog = new AlertDialog.Builder(requireContext()).setTitle(R.string.auto_wallpaper_info)
                .setMessage("").setPositiveButton(android.R.string.ok, null).create();
        Prefs.getSharedPreferences(requireContext()).registerOnSharedPreferenceChangeListener(this);
        showArtwork();
        updateLoadingState();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(loadingTimeoutRunnable);
        Prefs.getSharedPreferences(requireContext()).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (SourceManager.KEY_CURRENT.equals(key)) {
            loadingNext = false;
            handler.removeCallbacks(loadingTimeoutRunnable);
            showArtwork();
            updateLoadingState();
        }
    }

    /** While the next artwork is loading, the progress shows and Next waits. */
    public void updateLoadingState() {
        mProgress.setVisibility(loadingNext ? View.VISIBLE : View.GONE);
        mNext.setEnabled(!loadingNext);
    }

    private void showArtwork() {
        Uri artwork = SourceManager.getCurrentArtwork(requireContext());
        mArtwork.setImageURI(artwork);
        ((AlertDialog) dialog).setMessage(artwork == null ? getString(R.string.auto_wallpaper_no_artwork)
                : artwork.toString());
    }
}
