package com.welrovan.auto.wallpaper.gallery;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.DialogActionClickListener;

/**
 * The auto-wallpaper gallery's import dialog, of a module that the first commit lacks: it lists the apps that pick
 * images, and a tap (DialogActionClickListener kind 1) hands the chosen one to the listener.
 */
public class GalleryImportPhotosDialogFragment extends DialogFragment {

    /** Told which app the user chose to import photos from. */
    public interface OnRequestContentListener {
        void onActivitySelected(ActivityInfo info);
    }

    public final MutableLiveData<List<ActivityInfo>> activities = new MutableLiveData<>();
    public OnRequestContentListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PackageManager pm = requireContext().getPackageManager();
        List<ActivityInfo> pickers = new ArrayList<>();
        List<CharSequence> labels = new ArrayList<>();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        for (ResolveInfo info : pm.queryIntentActivities(pick, 0)) {
            pickers.add(info.activityInfo);
            labels.add(info.loadLabel(pm));
        }
        activities.setValue(pickers);
        return new AlertDialog.Builder(requireContext())
                .setItems(labels.toArray(new CharSequence[0]), new DialogActionClickListener(this, 1)).create();
    }
}
