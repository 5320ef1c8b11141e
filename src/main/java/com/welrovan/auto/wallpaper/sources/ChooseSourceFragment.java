package com.welrovan.auto.wallpaper.sources;

import android.content.ComponentName;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gn8.launcher.MultiActionClickListener;
import com.welrovan.auto.wallpaper.room.Source;

import launcher.launcher.note.R;

/**
 * The auto-wallpaper module's source chooser (the module is missing from the first commit; written at its
 * shortest): a row for each artwork source, the gallery here, whose settings button (MultiActionClickListener kind
 * 1) opens the source's settings screen.
 */
public class ChooseSourceFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Source gallery = new Source(getString(R.string.auto_wallpaper_gallery),
                new ComponentName(requireContext(), "com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity"));
        LinearLayout row = new LinearLayout(requireContext());
        TextView label = new TextView(requireContext());
        label.setText(gallery.label);
        row.addView(label, new LinearLayout.LayoutParams(0, -2, 1));
        Button settings = new Button(requireContext());
        settings.setText(R.string.auto_wallpaper_settings);
        settings.setOnClickListener(new MultiActionClickListener(1, this, gallery));
        row.addView(settings);
        root.addView(row);
        return root;
    }
}
