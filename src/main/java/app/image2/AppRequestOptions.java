/*
 * Glide options subclass whose overrides delegate to the superclass and cast the result back to
 * AppRequestOptions, so chained option calls keep this type. AppRequestManager.k uses applyOptions
 * to copy any other options object into a fresh instance of this class. j is the only override
 * that writes a field itself, setting t to true without calling the superclass.
 */
package app.image2;

import android.graphics.drawable.Drawable;

import s.r_2;

import app.image.o_2;

public final class AppRequestOptions extends i0.d {
    @Override
    public final i0.a_2 A() {
        return (AppRequestOptions) super.A();
    }

    public final AppRequestOptions applyOptions(i0.d options) {
        // Public entry to super.a for callers holding a plain i0.d; the cast holds only if super.a
        // returns this instance or another AppRequestOptions.
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final i0.a_2 a(i0.a_2 options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final i0.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final Object clone() {
        // clone and d_4 both end in super.d_4, keeping the copy typed as AppRequestOptions.
        return (AppRequestOptions) super.d_4();
    }

    @Override
    public final i0.a_2 d_4() {
        return (AppRequestOptions) super.d_4();
    }

    @Override
    public final i0.a_2 e(Class cls) {
        return (AppRequestOptions) super.e(cls);
    }

    @Override
    public final i0.a_2 f(r_2 strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @Override
    public final i0.a_2 g(o_2 strategy) {
        // Stores the strategy under the key o_2.f through this class's own t override.
        return (AppRequestOptions) t(o_2.f, strategy);
    }

    @Override
    public final i0.a_2 h() {
        return (AppRequestOptions) super.h();
    }

    @Override
    public final i0.a_2 j() {
        // Sets t and returns this without delegating, so none of the superclass j logic runs.
        this.t = true;
        return this;
    }

    @Override
    public final i0.a_2 k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public final i0.a_2 l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public final i0.a_2 m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public final i0.a_2 o(int i, int j) {
        return (AppRequestOptions) super.o(i, j);
    }

    @Override
    public final i0.a_2 p(int i) {
        return (AppRequestOptions) super.p(i);
    }

    @Override
    public final i0.a_2 q(Drawable drawable) {
        return (AppRequestOptions) super.q(drawable);
    }

    @Override
    public final i0.a_2 r(com.bumptech.glide.Priority priority) {
        return (AppRequestOptions) super.r(priority);
    }

    @Override
    public final i0.a_2 t(p.g_2 option, Object value) {
        return (AppRequestOptions) super.t(option, value);
    }

    @Override
    public final i0.a_2 u(p.e transformation) {
        return (AppRequestOptions) super.u(transformation);
    }

    @Override
    public final i0.a_2 v() {
        return (AppRequestOptions) super.v();
    }

    @Override
    public final i0.a_2 z(z.f_2 transformation) {
        // Delegates to x with true rather than to super.z.
        return (AppRequestOptions) x(transformation, true);
    }
}
