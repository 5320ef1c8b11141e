/*
 * Runs one of two icon jobs over IconShapeSettingActivity's static appEntries list. Mode 0 fills
 * the activity's loadedIcons with one bitmap per entry, then calls updateIcons. Any other mode
 * clears IconShaper's static shapedBitmaps map and prepares ShapeRenderer. It then picks a source
 * bitmap for each entry, shapes it or falls back to a default, stores the result in the entry's
 * icon, and posts a SetIconDrawableTask so the matching view is updated through runOnUiThread.
 * Both modes depend on index i meaning the same app in appEntries, loadedIcons, defaultIcons and
 * the activity's iconViews.
 */
package app.iconshape;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.billingclient.api.k_2;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.weather.widget.FeedbackUtils;

import java.util.ArrayList;
import java.util.List;

import appinfo.AppEntry;

import shapes.DockShape;
import shapes.IconShaper;
import shapes.ShapeConfig;
import shapes.ShapeRenderer;

import utils.ViewUtils;

public final class IconLoaderTask implements Runnable {
    public final IconShapeSettingActivity activity;
    public final int mode;

    public IconLoaderTask(IconShapeSettingActivity iconShapeSettingActivity, int mode) {
        this.mode = mode;
        this.activity = iconShapeSettingActivity;
    }

    // Mode 0 loads the original app icons; any other mode reshapes them and updates the views.
    @Override
    public final void run() {
        int i;
        ArrayList arrayList;
        Bitmap bitmap;
        int renderFlag;
        switch (mode) {
            case 0:
                final PackageManager packageManager = this.activity.getPackageManager();
                for (i = 0; i < IconShapeSettingActivity.appEntries.size(); i++) {
                    AppEntry appEntry = (AppEntry) IconShapeSettingActivity.appEntries.get(i);
                    List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(appEntry.intent, 0);
                    // When the entry's intent resolves, the first match's icon is drawn into a
                    // bitmap. Otherwise a bitmap is made from the entry's stored icon, so each
                    // entry still adds exactly one item.
                    if (queryIntentActivities.size() > 0) {
                        Drawable loadIcon = queryIntentActivities.get(0).loadIcon(packageManager);
                        arrayList = this.activity.loadedIcons;
                        bitmap = ViewUtils.createIconBitmap(this.activity.getApplicationContext(), loadIcon);
                    } else {
                        arrayList = this.activity.loadedIcons;
                        bitmap = Bitmap.createBitmap(appEntry.icon);
                    }
                    // Bitmaps are appended in entry order, which later lookups by index rely on.
                    arrayList.add(bitmap);
                }
                this.activity.updateIcons();
                return;
            default:
                this.activity.shapeChanged = true;
                IconShaper iconShaper = this.activity.iconShaper;
                iconShaper.getClass();
                // The map is emptied here and refilled below by the shaping pass.
                IconShaper.shapedBitmaps.clear();
                ShapeRenderer.prepare(this.activity);
                if (IconShapeSettingActivity.appEntries.size() > 0) {
                    for (int index = 0; index < IconShapeSettingActivity.appEntries.size(); index++) {
                        final AppEntry appEntry2 = (AppEntry) IconShapeSettingActivity.appEntries.get(index);
                        // Uses the loaded icon when one exists at this index and the default
                        // otherwise. With 5 entries and 3 loaded icons, indices 3 and 4 read
                        // defaultIcons, which must therefore hold at least as many items as
                        // appEntries.
                        Bitmap bitmap2 = this.activity.loadedIcons.size() > index ? (Bitmap) this.activity.loadedIcons.get(index) : (Bitmap) this.activity.defaultIcons.get(index);
                        // With custom shapes on, the chosen bitmap is reshaped to the configured
                        // shape. With them off, the default icon replaces it whatever loadedIcons
                        // holds.
                        if (FeedbackUtils.useCustomIconShape(this.activity.getApplicationContext())) {
                            appEntry2.icon = this.activity.iconShaper.applyShape(bitmap2, FeedbackUtils.getIconShape(this.activity.getApplicationContext()), new k_2(6));
                        } else {
                            bitmap2 = (Bitmap) this.activity.defaultIcons.get(index);
                            // Only when the app's own package name equals this fixed id is the
                            // default icon run through the dock-shape render path. Otherwise it is
                            // used unchanged.
                            if ("com.color.launcher".equals(this.activity.getPackageName())) {
                                renderFlag = 0;
                                DockShape dockShape = DockShape.DEFAULT_SHAPE;
                                IconShaper shaper = this.activity.iconShaper;
                                Context applicationContext = this.activity.getApplicationContext();
                                final k_2 shapeOptions = new k_2(6);
                                shaper.getClass();
                                ShapeConfig[] shapeConfigArr = new ShapeConfig[1];
                                // The lines below dereference slot 0, so readConfig must fill it
                                // or a NullPointerException follows.
                                IconShaper.readConfig(bitmap2, shapeConfigArr);
                                shapeConfigArr[0].frameCount = 0;
                                if (TextUtils.equals("", "com.android.vending") || IconShaper.specialPackages.contains("")) {
                                    renderFlag = -1;
                                }
                                if (TextUtils.equals("com.whatsapp", "")) {
                                    ShapeConfig shapeConfig = shapeConfigArr[0];
                                    shapeConfigArr[0] = new ShapeConfig(shapeConfig.radius, shapeConfig.width, shapeConfig.height, DockShape.ALTERNATE_SHAPE, shapeConfig.colors);
                                }
                                ShapeConfig shapeConfig2 = shapeConfigArr[0];
                                // Scale is forced to 1 and frameCount to 0 just before rendering,
                                // overriding whatever the read config held.
                                shapeConfig2.scale = 1.0f;
                                shapeConfig2.radius *= 1.0f;
                                shapeConfig2.frameCount = 0;
                                Bitmap shaped = ShapeRenderer.renderShape(dockShape, bitmap2, IconShaper.renderParams, shapeConfigArr[0], renderFlag, shapeOptions);
                                // A null render result keeps the unshaped default icon instead of
                                // clearing it.
                                if (shaped != null) {
                                    bitmap2 = shaped;
                                }
                                // The bitmap is marked in shapedBitmaps before applyShape is
                                // called on it with the default dock shape.
                                IconShaper.shapedBitmaps.put(bitmap2, true);
                                bitmap2 = shaper.applyShape(bitmap2, dockShape, shapeOptions);
                            }
                            appEntry2.icon = bitmap2;
                        }
                        // The index travels with the task, so only the view at the same position
                        // is changed on the UI thread.
                        this.activity.runOnUiThread(new SetIconDrawableTask(this, appEntry2, index));
                    }
                    return;
                }
                return;
        }
    }
}
