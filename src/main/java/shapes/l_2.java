/*
 * Stores a fixed arity for h_2 callers. Its toString returns the text built by q_2.a for this
 * object, after passing that text and a message to k_2.d.
 */
package shapes;

import java.io.Serializable;

public abstract class l_2 implements h_2, Serializable {
    private final int arity;

    public l_2(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    public String toString() {
        p_2.a.getClass();
        String rendered = q_2.a(this);
        k_2.d(rendered, "renderLambdaToString(...)");
        return rendered;
    }
}
