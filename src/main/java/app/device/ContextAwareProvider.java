/*
 * Holder subclass that passes the context and 14 to its base constructor and keeps the context in
 * a field for later use.
 */
package app.device;

import android.content.Context;

import app.launcher.ui.TypedHolder;

public final class ContextAwareProvider extends TypedHolder {
    public final Context context;

    public ContextAwareProvider(Context context) {
        super(context, 14);
        context.getPackageManager();
        this.context = context;
    }
}
