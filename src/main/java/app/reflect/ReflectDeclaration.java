/*
 * Combines Kotlin's annotated-element and callable interfaces into one type.
 */
package app.reflect;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KCallable;

public interface ReflectDeclaration extends KAnnotatedElement, KCallable {
}
