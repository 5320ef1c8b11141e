/*
 * Redeclares the KCallable members with raw types: calling, parameters, return type, visibility
 * and the abstract, final and open modifiers.
 */
package app.reflect;

import kotlin.reflect.KCallable;
import kotlin.reflect.KType;
import kotlin.reflect.KVisibility;

import java.util.List;
import java.util.Map;

public interface CallableMember extends KCallable
{
	Object call(Object... args);

	Object callBy(Map args);

	List getParameters();

	KType getReturnType();

	List getTypeParameters();

	KVisibility getVisibility();

	boolean isAbstract();

	boolean isFinal();

	boolean isOpen();
}
