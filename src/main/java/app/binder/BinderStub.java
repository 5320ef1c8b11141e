/*
 * Abstract Binder that is also an IInterface, so a subclass can serve as both. Subclasses share
 * the FIRST_TRANSACTION constant.
 */
package app.binder;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements IInterface
{
	public static final int FIRST_TRANSACTION;

	static
	{
		FIRST_TRANSACTION = 0;
	}
}
