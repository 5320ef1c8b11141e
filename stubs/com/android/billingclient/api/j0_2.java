// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

/**
 * One entry of the client's own log (its minified name j0_2): the step (a), the operation (b) and the result
 * of a failed call (c), or a success (c null). The client writes them to the device log (b.l and b.m).
 */
public final class j0_2 {
    public final int a;
    public final int b;
    public final i_2 c;

    private j0_2(int step, int operation, i_2 result) {
        this.a = step;
        this.b = operation;
        this.c = result;
    }

    /** A failed call: the step that failed, the operation, and the result handed on. */
    public static j0_2 a(int step, int operation, i_2 result) {
        return new j0_2(step, operation, result);
    }

    /** A successful operation. */
    public static j0_2 c(int operation) {
        return new j0_2(0, operation, null);
    }

    @Override
    public String toString() {
        return "operation " + b + (c == null ? " succeeded" : " failed at step " + a + ": " + c);
    }
}
