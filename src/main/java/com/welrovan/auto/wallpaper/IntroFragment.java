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
 * The auto-wallpaper module's first screen (the module is missing from the first commit; written at its shortest):
 * a word on the live wallpaper and Activate (flip.ActionClickListener kind 2), which opens the system's preview of
 * MuzeiWallpaperService, or else its live wallpaper chooser.
 */
public class IntroFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(requireContext());
        text.setText(R.string.auto_wallpaper_intro);
        root.addView(text);
        Button activate = new Button(requireContext());
        activate.setText(R.string.auto_wallpaper_activate);
        activate.setOnClickListener(new ActionClickListener(this, 2));
        root.addView(activate);
        return root;
    }
}
