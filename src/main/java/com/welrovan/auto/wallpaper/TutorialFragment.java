package com.welrovan.auto.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gn8.launcher.flip.ActionClickListener;

import launcher.launcher.note.R;

/**
 * The auto-wallpaper module's tutorial (the module is missing from the first commit; written at its shortest): how
 * the artwork changes, and Got it (flip.ActionClickListener kind 3), which keeps "seen_tutorial" and posts it as a
 * WallpaperPrefChangeEvent.
 */
public class TutorialFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(requireContext());
        text.setText(R.string.auto_wallpaper_tutorial);
        root.addView(text);
        Button done = new Button(requireContext());
        done.setText(R.string.got_it);
        done.setOnClickListener(new ActionClickListener(this, 3));
        root.addView(done);
        return root;
    }
}
