/*
 * Defers loading a Partner until get() is called, keeping the partner and context passed in and
 * handing both to Partner.load.
 */
package app.compat;

import android.content.Context;

import com.gn8.launcher.Partner;

import j$.util.function.Supplier;

public final class PartnerSupplier implements Supplier {
    
    public final Partner partner;
    public final Context context;
    
    public PartnerSupplier(Partner partner, Context context) {
        this.partner = partner;
        this.context = context;
    }
    
    @Override
    public final Object get() {
        return Partner.load(partner, context);
    }
}
