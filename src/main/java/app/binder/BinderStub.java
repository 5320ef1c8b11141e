package app.binder;

import android.os.Binder;

public abstract class BinderStub extends Binder implements BinderInterface
{
	/**
	 * Zero, set in the static block. Subclasses reading FIRST_TRANSACTION get this value.
	 */
	public static final int FIRST_TRANSACTION;

	static
	{
		FIRST_TRANSACTION = 0;
	}
}
