package app.image2;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide's module of the app (named in the manifest): Glide fetches urls through OkHttp with the
 * ProgressInterceptor, so every download reports its bytes to AppGlobals.listenerRegistry.
 */
public final class ProgressGlideModule implements GlideModule {
    /**
     * Empty, so Glide's default options stand.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // One client is built and kept in AppGlobals, so a later registration reuses it instead of
        // adding another interceptor.
        if (AppGlobals.fallbackCache == null) {
            AppGlobals.fallbackCache = new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor()).build();
        }
        // replace drops Glide's default GlideUrl-to-InputStream loader, so every url fetch goes
        // through this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(AppGlobals.fallbackCache));
    }
}
