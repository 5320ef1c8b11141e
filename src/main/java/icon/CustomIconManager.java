package icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The icons that the user gave apps (edit icon), as PNG files in ".changeicon" on external
 * storage, one for each component key "package_class". app.launcher.shared.CustomIconManager
 * holds the same job (kind 7) among ad and billing roles, and stays out of the build with them.
 */
public final class CustomIconManager {
    private static CustomIconManager sInstance;

    public final Context context;

    private CustomIconManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CustomIconManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CustomIconManager(context);
        }
        return sInstance;
    }

    public static String getComponentKey(String packageName, String className) {
        return className == null ? packageName : packageName + "_" + className;
    }

    /** The icon file of the key, in the folder that is made where missing; null for no package. */
    public static File getIconFile(String packageName, String key) {
        if (packageName == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), ".changeicon");
        dir.mkdirs();
        return new File(dir, key);
    }

    /** Saves the icon as the component's PNG; a failure leaves the old icon. */
    public static void saveIcon(Bitmap bitmap, String packageName, String className) {
        File file = getIconFile(packageName, getComponentKey(packageName, className));
        if (file == null || bitmap == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // the icon stays as it was
        }
    }
}
