// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

import java.util.List;

/**
 * The details of one product (its minified name o_2): its id (c), its type (d), the offers of a subscription (h,
 * of n_2; null for a one-time product) and the offer of a one-time product (a(); null when none is on sale).
 */
public final class o_2 {
    public final String c;
    public final String d;
    public final List h;
    private final OneTimeOffer mOneTimeOffer;

    public o_2(String productId, String productType, List subscriptionOffers, OneTimeOffer oneTimeOffer) {
        this.c = productId;
        this.d = productType;
        this.h = subscriptionOffers;
        this.mOneTimeOffer = oneTimeOffer;
    }

    public OneTimeOffer a() {
        return mOneTimeOffer;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + c + "', productType='" + d + "'}";
    }

    /** The offer of a one-time product: the token that buys it (a) and its price as shown (b). */
    public static final class OneTimeOffer {
        public final String a;
        public final String b;

        public OneTimeOffer(String offerToken, String formattedPrice) {
            this.a = offerToken;
            this.b = formattedPrice;
        }
    }
}
