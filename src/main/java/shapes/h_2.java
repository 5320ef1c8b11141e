/*
 * Adds getArity to a6.a_2, and r_2.a reads that count before its other type checks.
 */
package shapes;

public interface h_2 extends a6.a_2 {
    int getArity();
}
