/*
 * Thread that checks whether the app's manifest metadata declares the Google Play services version
 * key, and logs the services as missing when it does not. start must be called for the check to
 * run off the calling thread.
 */
package integration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.p_2;

public final class IntegrationChecker extends Thread {
    public final Context context;

    public IntegrationChecker(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        final Context ctx = this.context;
        try {
            final ApplicationInfo applicationInfo = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData.containsKey("com.google.android.gms.version")) {
                TextUtils.isEmpty(p_2.o().b(ctx));
            } else {
                Log.e("IntegrationHelper", "Google Play Services - MISSING");
            }
        } catch (Exception e) {
            Log.e("IntegrationHelper", "Google Play Services - MISSING");
        }
    }
}
