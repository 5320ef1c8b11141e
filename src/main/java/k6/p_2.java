package k6;

/**
 * A function of two arguments, as CoroutineContext.fold takes it.
 */
public interface p_2 {
    Object invoke(Object first, Object second);
}
