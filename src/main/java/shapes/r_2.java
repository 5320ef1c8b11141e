/*
 * Checks that an object is null or a function with an exact argument count, and throws
 * ClassCastException otherwise.
 */
package shapes;

import app.helper.CommonUtils;

public abstract class r_2 {
    // Throws unless obj is null or a function taking exactly expectedArity arguments.
    public static void a(int expectedArity, Object obj) {
        if (obj == null) {
            return;
        }
        // h_2 objects report their own count, each of the five k6 types has a fixed count from 0
        // to 4, and anything else gets -1, which fails for any expected arity of 0 or more.
        int arity = obj instanceof h_2 ? ((h_2) obj).getArity()
                : obj instanceof k6.a_2 ? 0
                : obj instanceof k6.l_2 ? 1
                : obj instanceof k6.p_2 ? 2
                : obj instanceof k6.q_2 ? 3
                : obj instanceof k6.r_2 ? 4 : -1;
        // An h_2 passes the type test because h_2 extends a6.a_2, so only its count decides. An
        // h_2 reporting 3 checked against 2 throws.
        if (!(obj instanceof a6.a_2) || arity != expectedArity) {
            String typeName = CommonUtils.concatIntText(expectedArity, "kotlin.jvm.functions.Function");
            String message = CommonUtils.joinThreeStrings(obj.getClass().getName(), " cannot be cast to ", typeName);
            ClassCastException classCastException = new ClassCastException(message);
            // The exception is handed to k_2.i with r_2's class name before it is thrown.
            k_2.i(classCastException, r_2.class.getName());
            throw classCastException;
        }
    }
}
