package app.reflect;

/**
 * Combines ReflectElement with KCallable and declares no members of its own.
 */
public interface ReflectDeclaration extends ReflectElement, KCallable {
}
