// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

/** The billing results that the client hands on (its minified name l0_2), by the codes of the library. */
public final class l0_2 {
    /** OK. */
    public static final i_2 k = new i_2(0, "");
    /** Billing unavailable: no Play Store billing service on the device. */
    public static final i_2 c = new i_2(3, "Billing service unavailable on device.");
    /** Developer error: a connection is already being made. */
    public static final i_2 d = new i_2(5, "Client is already in the process of connecting to billing service.");
    /** Developer error: the purchase token is empty. */
    public static final i_2 i = new i_2(5, "Invalid purchase token.");
    /** Developer error: the flow was given no product. */
    public static final i_2 f = new i_2(5, "Details of the products must be provided.");
    /** Feature not supported. */
    public static final i_2 b = new i_2(-2, "Client does not support acknowledging purchases.");
    /** Service disconnected. */
    public static final i_2 l = new i_2(-1, "Service connection is disconnected.");
    /** Service timeout. */
    public static final i_2 m = new i_2(-3, "Timeout communicating with service.");
    /** Error. */
    public static final i_2 j = new i_2(6, "An internal error occurred.");
    /** User canceled: the flow ended without a purchase. */
    public static final i_2 e = new i_2(1, "User canceled.");

    private l0_2() {
    }
}
