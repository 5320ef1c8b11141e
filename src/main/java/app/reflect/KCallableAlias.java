/*
 * A CallableMember that adds no members of its own.
 */
package app.reflect;

public interface KCallableAlias extends CallableMember {
}
