/*
 * Glide RequestManager subclass that makes the builders it hands out AppRequestBuilder instances
 * and the options it applies AppRequestOptions instances. as is the factory: c calls it directly,
 * and the casts in b and the load overloads hold only if the superclass builds through it. k
 * converts foreign options before handing them to the superclass.
 */
package app.image2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import f0.k_2;

import java.io.File;

public final class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, f0.e lifecycle, k_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder as(Class cls) {
        // Passes this manager's a and b fields along with itself, so every builder is tied to this
        // manager.
        return new AppRequestBuilder(this.a, this, cls, this.b);
    }

    @Override
    public final RequestBuilder b() {
        return (AppRequestBuilder) super.b();
    }

    @Override
    public final RequestBuilder c() {
        return (AppRequestBuilder) as(Drawable.class);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (AppRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder load(File file) {
        return (AppRequestBuilder) super.load(file);
    }

    @Override
    public final RequestBuilder load(Integer num) {
        return (AppRequestBuilder) super.load(num);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (AppRequestBuilder) super.load(str);
    }

    @Override
    public final void k(i0.d options) {
        // Options of another type are copied into a new AppRequestOptions through applyOptions, so
        // super.k only ever receives an AppRequestOptions; one already of that type is passed on
        // as the same instance.
        if (!(options instanceof AppRequestOptions)) {
            options = new AppRequestOptions().applyOptions(options);
        }
        super.k(options);
    }
}
