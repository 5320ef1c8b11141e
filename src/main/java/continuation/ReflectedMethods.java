/*
 * Holds three reflected methods together, each kept in the field matching its constructor
 * position.
 */
package continuation;

import java.lang.reflect.Method;

public final class ReflectedMethods {
    public final Method invokeMethod;
    public final Method resumeMethod;
    public final Method getStateMethod;

    public ReflectedMethods(Method method, Method method2, Method method3) {
        this.invokeMethod = method;
        this.resumeMethod = method2;
        this.getStateMethod = method3;
    }
}
