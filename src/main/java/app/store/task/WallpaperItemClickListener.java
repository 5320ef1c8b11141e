/*
 * Click handler for the local wallpaper list. The entry with id 0 opens a system image picker, and
 * every other entry opens the wallpaper set screen for a file path from the view's wallpaper list.
 * Both start activities from the view's activity with request code 1, so the result comes back
 * through that activity's onActivityResult.
 */
package app.store.task;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;

public final class WallpaperItemClickListener implements AdapterView.OnItemClickListener {
    public final WallpaperLocalView view;

    public WallpaperItemClickListener(WallpaperLocalView wallpaperLocalView) {
        this.view = wallpaperLocalView;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View itemView, int position, long id) {
        WallpaperLocalView localView = this.view;
        if (id == 0L) {
            final Activity activity = localView.activity;
            Intent intent;
            ComponentName componentName;
            // One device brand gets a GET_CONTENT request, and all others get an OPEN_DOCUMENT
            // request limited to openable items. Both ask for images and allow several to be
            // picked.
            if (!TextUtils.equals("Xiaomi", Build.BRAND)) {
                intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                // If the package manager resolves a component, it is set on the intent explicitly.
                // With no match, the intent is wrapped in a chooser with an empty title.
                componentName = intent.resolveActivity(activity.getPackageManager());
                if (componentName == null) {
                    intent = Intent.createChooser(intent, "");
                }
                else {
                    intent.setComponent(componentName);
                }
            }
            else {
                intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                componentName = intent.resolveActivity(activity.getPackageManager());
                if (componentName == null) {
                    intent = Intent.createChooser(intent, "");
                }
                else {
                    intent.setComponent(componentName);
                }
            }
            activity.startActivityForResult(intent, 1);
        }
        else {
            final Intent intent = new Intent(localView.getContext(), WallpaperSetActivity.class);
            // The lookup subtracts one from the row position, so row n opens wallpaperList entry n
            // - 1.
            intent.setData(Uri.fromFile(new File((String) localView.wallpaperList.get(position - 1))));
            localView.activity.startActivityForResult(intent, 1);
        }
    }
}
