/*
 * Continuation base whose context is always the empty coroutine context. The constructor rejects
 * any non-null caller continuation with a different context by throwing IllegalArgumentException.
 */
package continuation;

import app.coroutines.Continuation;
import app.coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

public abstract class RestrictedCoroutine extends BaseContinuation {
    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    public RestrictedCoroutine(Continuation frame) {
        super(frame);
        if (frame != null && frame.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }
}
