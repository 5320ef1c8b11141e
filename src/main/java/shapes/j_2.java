/*
 * Offers two shortcuts into i_2's six-argument constructor. The first takes flags and passes
 * c_2.NO_RECEIVER where the second passes a given instance. The second always passes flags of 0.
 */
package shapes;

public abstract class j_2 extends i_2 {
    public j_2(int arity, Class instanceType, String name, String signature, int flags) {
        super(arity, c_2.NO_RECEIVER, instanceType, name, signature, flags);
    }

    public j_2(int arity, Object instance, Class instanceType, String name, String signature) {
        super(arity, instance, instanceType, name, signature, 0);
    }
}
