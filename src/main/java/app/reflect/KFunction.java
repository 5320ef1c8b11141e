/*
 * A CallableMember that is also a kotlin Function and exposes function modifier flags.
 */
package app.reflect;

import kotlin.Function;

public interface KFunction extends CallableMember, Function
{
	boolean isExternal();

	boolean isInfix();

	boolean isInline();

	boolean isOperator();

	boolean isSuspend();
}
