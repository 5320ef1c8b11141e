/*
 * Glide RequestBuilder subclass that AppRequestManager.as creates. Almost every override calls the
 * superclass and casts the result back to AppRequestBuilder, so chained calls keep this type. The
 * casts hold only if the superclass returns this builder or another AppRequestBuilder; any other
 * type fails with ClassCastException. The String, Uri, File and n.d model setters skip the
 * superclass, write the model into F and set H themselves, while load(Integer) still delegates.
 */
package app.image2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import s.r_2;

import app.image.o_2;

public final class AppRequestBuilder extends RequestBuilder {
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final i0.a_2 A() {
        return (AppRequestBuilder) super.A();
    }

    @Override
    public final RequestBuilder B(i0.c_2 listener) {
        super.B(listener);
        return this;
    }

    @Override
    public final RequestBuilder C_2(i0.a_2 options) {
        return (AppRequestBuilder) super.C_2(options);
    }

    @Override
    public final RequestBuilder D_2() {
        return (AppRequestBuilder) super.D_2();
    }

    /**
     * Stores the Uri as the model and sets H directly instead of going through super.load, then
     * returns this same builder rather than a copy.
     */
    @Override
    public final RequestBuilder load(Uri uri) {
        this.F = uri;
        this.H = true;
        return this;
    }

    @Override
    public final RequestBuilder load(File file) {
        // Same direct assignment as the Uri overload, for a File.
        this.F = file;
        this.H = true;
        return this;
    }

    @Override
    public final RequestBuilder load(Integer num) {
        // Unlike the other model overloads, integers still go through the superclass load, so any
        // extra handling there applies only to this one.
        return (AppRequestBuilder) super.load(num);
    }

    @Override
    public final RequestBuilder load(String str) {
        this.F = str;
        this.H = true;
        return this;
    }

    @Override
    public final RequestBuilder L(n.d model) {
        this.F = model;
        this.H = true;
        return this;
    }

    @Override
    public final i0.a_2 a(i0.a_2 options) {
        // Both a and C_2 end in super.C_2, so the two names behave the same here.
        return (AppRequestBuilder) super.C_2(options);
    }

    @Override
    public final i0.a_2 c() {
        return (AppRequestBuilder) super.c();
    }

    @Override
    public final Object clone() {
        // clone, d_4 and D_2 all end in super.D_2; the copy is cast back so it stays an
        // AppRequestBuilder.
        return (AppRequestBuilder) super.D_2();
    }

    @Override
    public final i0.a_2 d_4() {
        return (AppRequestBuilder) super.D_2();
    }

    @Override
    public final i0.a_2 e(Class cls) {
        return (AppRequestBuilder) super.e(cls);
    }

    @Override
    public final i0.a_2 f(r_2 strategy) {
        return (AppRequestBuilder) super.f(strategy);
    }

    @Override
    public final i0.a_2 g(o_2 strategy) {
        // Routes through this class's own t with the fixed key o_2.f, so the strategy is stored
        // like any other option and the result keeps this type.
        return (AppRequestBuilder) t(o_2.f, strategy);
    }

    @Override
    public final i0.a_2 h() {
        return (AppRequestBuilder) super.h();
    }

    @Override
    public final i0.a_2 k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public final i0.a_2 l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public final i0.a_2 m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final i0.a_2 o(int i, int j) {
        return (AppRequestBuilder) super.o(i, j);
    }

    @Override
    public final i0.a_2 p(int i) {
        return (AppRequestBuilder) super.p(i);
    }

    @Override
    public final i0.a_2 q(Drawable drawable) {
        return (AppRequestBuilder) super.q(drawable);
    }

    @Override
    public final i0.a_2 r(com.bumptech.glide.Priority priority) {
        return (AppRequestBuilder) super.r(priority);
    }

    @Override
    public final i0.a_2 t(p.g_2 option, Object value) {
        return (AppRequestBuilder) super.t(option, value);
    }

    @Override
    public final i0.a_2 u(p.e transformation) {
        return (AppRequestBuilder) super.u(transformation);
    }

    @Override
    public final i0.a_2 v() {
        return (AppRequestBuilder) super.v();
    }

    @Override
    public final i0.a_2 z(z.f_2 transformation) {
        // Calls x with true as the second argument instead of super.z.
        return (AppRequestBuilder) x(transformation, true);
    }
}
