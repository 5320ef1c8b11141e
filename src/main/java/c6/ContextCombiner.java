/*
 * Builds a combined context as a left-leaning chain in which each Combined node holds the context
 * before it plus one element. invoke first removes the added element's key from the accumulated
 * context and then appends the element last, so each key appears once and a re-added key moves to
 * the end. Because fold walks left first, elements are visited in the order they were added.
 */
package c6;

import app.coroutines.CoroutineContext;
import app.coroutines.CoroutineContextElement;
import app.coroutines.Key;

import coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;

/**
 * The fold step of CoroutineContext.plus: adds an element to the context built so far, replacing
 * the element of the same key.
 */
public final class ContextCombiner implements Function2 {
    public static final ContextCombiner INSTANCE = new ContextCombiner();

    @Override
    public Object invoke(Object acc, Object element) {
        CoroutineContextElement added = (CoroutineContextElement) element;
        CoroutineContext rest = ((CoroutineContext) acc).minusKey(added.getKey());
        // When nothing else remains, the element alone is the context and needs no wrapper node.
        return rest == EmptyCoroutineContext.INSTANCE ? added : new Combined(rest, added);
    }

    /** A context of the elements of left, then one more element. */
    private static final class Combined implements CoroutineContext {
        private final CoroutineContext left;
        private final CoroutineContextElement element;

        Combined(CoroutineContext left, CoroutineContextElement element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public Object fold(Object initial, Function2 operation) {
            return operation.invoke(left.fold(initial, operation), element);
        }

        @Override
        public CoroutineContextElement get(Key key) {
            // Searches from the newest element back to the oldest, comparing keys by identity.
            return element.getKey() == key ? element : left.get(key);
        }

        @Override
        public CoroutineContext minusKey(Key key) {
            if (element.getKey() == key) {
                return left;
            }
            CoroutineContext newLeft = left.minusKey(key);
            // Getting the same instance back means the key was absent, so this node is reused
            // rather than rebuilt.
            if (newLeft == left) {
                return this;
            }
            // A chain left with one element collapses to that element.
            return newLeft == EmptyCoroutineContext.INSTANCE ? element : new Combined(newLeft, element);
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            // Folding the other context into this one adds its elements in order, and they replace
            // this chain's elements of the same key.
            return context == EmptyCoroutineContext.INSTANCE ? this
                    : (CoroutineContext) context.fold(this, INSTANCE);
        }
    }
}
