package com.gn8.launcher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.Toast;

import launcher.launcher.note.R;

/**
 * Opens the system's details screen of the dragged item's app.
 */
public class InfoDropTarget extends ButtonDropTarget {
    public InfoDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean supportsDrop(ItemInfo info) {
        return info.getTargetComponent() != null;
    }

    @Override
    void completeDrop(DropTarget$DragObject d) {
        d.cancelled = true;
        startDetailsActivityForInfo(d.dragInfo, mLauncher, null, null, null);
    }

    /** Opens the app's details screen from the bounds; false for an item of no app. */
    public static boolean startDetailsActivityForInfo(ItemInfo info, Launcher launcher,
                                                      UninstallDropTarget.DropTargetResultCallback callback,
                                                      Rect sourceBounds, Bundle opts) {
        ComponentName cn = info.getTargetComponent();
        boolean started = false;
        if (cn != null) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", cn.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setSourceBounds(sourceBounds);
            try {
                launcher.startActivity(intent, opts);
                started = true;
            } catch (ActivityNotFoundException | SecurityException e) {
                Toast.makeText(launcher, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
        }
        if (callback != null) {
            callback.onDragObjectRemoved(false);
        }
        return started;
    }
}
