/*
 * Declares a single accessor, getFunctionDelegate, that returns an a6.a_2 delegate.
 */
package shapes;

public interface g_2 {
    a6.a_2 getFunctionDelegate();
}
