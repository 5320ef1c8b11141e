package app.launcher.shared;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.ResultReceiver;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import app.helper.CommonUtils;
import app.store.task.CompletionCallback;

import transcoder.BitmapTranscoder;
import transcoder.IdentityTranscoder;
import transcoder.TranscoderEntry;

import settings.IconOverrideStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The role is fixed by type, and each method casts value_ to the one class its role needs. Calling
 * a method meant for another role fails with ClassCastException.
 */
public final class CustomIconManager implements ActivityResultCallback, AdComponentViewParentApi, CompletionCallback {
    // Selects which role this instance plays and how value_ is interpreted.
    public final int type;
    public Object value_;
    public static volatile CustomIconManager instance;
    public static CustomIconManager mAppInstance;

    /**
     * A null second part yields the first part unchanged. Otherwise "_" is passed between the two
     * parts, so icon files and stored settings share one key form.
     */
    public static String getKey(String s, String s2) {
        if (s2 == null) {
            return s;
        }
        return CommonUtils.joinThreeStrings(s, "_", s2);
    }

    /**
     * Returns null for a null package. The ".changeicon" directory is created on demand, but the
     * icon file itself is not created here.
     */
    public static File iconFile(String packageName, String key) {
        if (packageName == null) {
            return null;
        }
        File dir = new File(EditInfoActivity.getStoragePath() + "/.changeicon");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, key);
    }

    public CustomIconManager(final Object value_, final int type) {
        this.type = type;
        this.value_ = value_;
    }

    /**
     * Double-checked locking on the volatile field builds one shared instance of type 0. Type 0
     * falls to the default branch, so value_ is a SparseArray.
     */
    public static CustomIconManager getInstance() {
        if (CustomIconManager.instance == null) {
            synchronized (CustomIconManager.class) {
                if (CustomIconManager.instance == null) {
                    CustomIconManager.instance = new CustomIconManager(0);
                }
            }
        }
        return CustomIconManager.instance;
    }

    public CustomIconManager(final Context context) {
        this.type = 7;
        this.value_ = context.getApplicationContext();
    }

    /**
     * Only the application context is kept, so no activity is held. The first caller's context
     * wins and later ones are ignored.
     */
    public static CustomIconManager getAppInstance(final Context context) {
        if (CustomIconManager.mAppInstance == null) {
            CustomIconManager.mAppInstance = new CustomIconManager(context);
        }
        return CustomIconManager.mAppInstance;
    }

    /**
     * The file is opened before the bitmap is checked, so a null bitmap still leaves an empty
     * file. A null package makes iconFile return null, and opening a stream on it throws. Every
     * exception is swallowed, so callers get no failure signal.
     */
    public static void saveBitmap(final Bitmap bitmap, final String s, final String s2) {
        String key = getKey(s, s2);
        OutputStream fos = null;
        try {
            File file = iconFile(s, key);
            fos = new FileOutputStream(file);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
        } catch(Exception e) {
            // Failures while writing the icon are ignored.
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch(Exception e) {
                }
            }
        }
    }

    /**
     * Uses the same key as saveBitmap under "change_icon" and returns null when no value is
     * stored. Needs value_ to be a Context, as in type 7.
     */
    public String readIconSetting(String packageName, String className) {
        return IconOverrideStore.getInstance((Context) this.value_).getString("change_icon", getKey(packageName, className), null);
    }

    /**
     * Holds the target class itself for a direct match. Otherwise it holds the target class once
     * for each matching entry, and is empty when nothing matches.
     */
    public synchronized ArrayList getTranscodePaths(Class cls, Class cls2) {
        ArrayList arrayList = new ArrayList();
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
        } else {
            Iterator it = ((ArrayList) this.value_).iterator();
            while (it.hasNext()) {
                TranscoderEntry entry = (TranscoderEntry) it.next();
                if (entry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.toClass)) {
                    arrayList.add(cls2);
                }
            }
        }
        return arrayList;
    }

    /**
     * Type 1 leaves value_ null. Type 4 gets a list of transcoder entries, type 10 a HashMap, and
     * any other type a SparseArray.
     */
    public CustomIconManager(final int type) {
        this.type = type;
        switch (type) {
            case 1:
                return;
            case 4:
                this.value_ = new ArrayList();
                return;
            case 10:
                this.value_ = new HashMap();
                return;
            default:
                this.value_ = new SparseArray();
                return;
        }
    }
    
    /**
     * Identity applies when the target is assignable from the source. Otherwise the first matching
     * entry in list order wins, and none at all throws.
     */
    public synchronized BitmapTranscoder getTranscoder(Class cls, Class cls2) {
        if (cls2.isAssignableFrom(cls)) {
            return IdentityTranscoder.INSTANCE;
        }
        Iterator it2 = ((ArrayList) this.value_).iterator();
        while (it2.hasNext()) {
            TranscoderEntry entry = (TranscoderEntry) it2.next();
            if (entry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.toClass)) {
                return entry.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + " to " + cls2);
    }

    /**
     * The receiver is sent the response before the activity finishes. The activity finishes in
     * every case.
     */
    @Override
    public void onActivityResult(Object result)
    {
        final ActivityResult activityResult = (ActivityResult) result;
        final ProxyBillingActivityV2 value_ = (ProxyBillingActivityV2) this.value_;
        Intent data = activityResult.getData();
        final int responseCodeFromIntent = zzb.zze(data, "ProxyBillingActivityV2").a;
        final ResultReceiver c = value_.c;
        if (c != null) {
            c.send(responseCodeFromIntent, (data == null) ? null : data.getExtras());
        }
        // -1 is Activity.RESULT_OK, so a log entry is written unless both codes show success.
        if (activityResult.getResultCode() != -1 || responseCodeFromIntent != 0) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Alternative billing only dialog finished with resultCode ");
            sb.append(activityResult.getResultCode());
            sb.append(" and billing's responseCode: ");
            sb.append(responseCodeFromIntent);
            zzb.zzk("ProxyBillingActivityV2", sb.toString());
        }
        value_.finish();
    }

    /**
     * This and the other view callbacks forward to the AdComponentFrameLayout held in value_.
     */
    @Override
    public void onAttachedToWindow() {
        AdComponentFrameLayout.access$201(((AdComponentFrameLayout)this.value_));
    }

    /**
     * Type 5 selects theme page 0, and every other type selects wallpaper page 1.
     */
    @Override
    public void onComplete() {
        switch (this.type) {
            case 5: {
                ((ThemeTabActivity) this.value_).selectTab(0);
                return;
            }
            default: {
                ((WallpaperTabActivity) this.value_).selectPage(1);
                return;
            }
        }
    }

    @Override
    public void addView(final View view) {
        AdComponentFrameLayout.access$901(((AdComponentFrameLayout)this.value_), view);
    }

    @Override
    public void addView(final View view, final int n) {
        AdComponentFrameLayout.access$1001(((AdComponentFrameLayout)this.value_), view, n);
    }

    @Override
    public void addView(final View view, final int n, final int n2) {
        AdComponentFrameLayout.access$1201(((AdComponentFrameLayout)this.value_), view, n, n2);
    }

    @Override
    public void addView(final View view, final ViewGroup.LayoutParams viewGroup$LayoutParams) {
        AdComponentFrameLayout.access$1101(((AdComponentFrameLayout)this.value_), view, viewGroup$LayoutParams);
    }

    @Override
    public void addView(final View view, final int n, final ViewGroup.LayoutParams viewGroup$LayoutParams) {
        AdComponentFrameLayout.access$801(((AdComponentFrameLayout)this.value_), view, n, viewGroup$LayoutParams);
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$001(((AdComponentFrameLayout)this.value_), layoutParams);
    }

    @Override
    public void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301(((AdComponentFrameLayout)this.value_));
    }

    @Override
    public void bringChildToFront(final View view) {
        AdComponentFrameLayout.access$501(((AdComponentFrameLayout)this.value_), view);
    }

    /**
     * An empty list throws. Entries whose b is "play_pass_subs" are left out of the uniformity
     * check. Two other, differing b values throw, but one of them mixed with "play_pass_subs" is
     * accepted.
     */
    public void setProducts(final ArrayList mProducts) {
        if (mProducts.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        final HashSet set = new HashSet();
        final Iterator iterator = mProducts.iterator();
        while (iterator.hasNext()) {
            final com.android.billingclient.api.t_2 product = (com.android.billingclient.api.t_2) iterator.next();
            if (!"play_pass_subs".equals(product.b)) {
                set.add(product.b);
            }
        }
        if (set.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        this.value_ = zzai.zzj(mProducts);
    }

    @Override
    public void setMeasuredDimension(final int n, final int n2) {
        AdComponentFrameLayout.access$401(((AdComponentFrameLayout)this.value_), n, n2);
    }

    @Override
    public void onMeasure(final int n, final int n2) {
        AdComponentFrameLayout.access$101(((AdComponentFrameLayout)this.value_), n, n2);
    }

    @Override
    public void onWindowFocusChanged(final boolean b) {
        AdComponentFrameLayout.access$601(((AdComponentFrameLayout)this.value_), b);
    }

    @Override
    public void onVisibilityChanged(final View view, final int n) {
        AdComponentFrameLayout.access$701(((AdComponentFrameLayout)this.value_), view, n);
    }
}
