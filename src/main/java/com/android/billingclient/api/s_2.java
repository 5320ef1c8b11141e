package com.android.billingclient.api;

/**
 * A pair of values under the name that the first commit gives it: IconTheme.calendarCfg holds the
 * day's (b_3) and the weekday's (c) text styles of the calendar icon. Kind 1 is that use. Kind 0 is
 * the billing library's product builder: the product's id (b_3) and type (c), which a() builds.
 */
public final class s_2 {
    public final int kind;
    public Object b_3;
    public Object c;

    public s_2(int kind) {
        this.kind = kind;
    }

    /** Kind 0: the product of a product query. */
    public t_2 a() {
        return new t_2((String) b_3, (String) c);
    }
}
