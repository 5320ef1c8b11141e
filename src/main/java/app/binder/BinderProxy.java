/*
 * Wraps an IBinder so it can be passed where an IInterface is expected, and asBinder returns the
 * same object.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy implements IInterface
{
	public final IBinder binder;

	public BinderProxy(IBinder binder)
	{
		this.binder = binder;
	}

	@Override
	public final IBinder asBinder()
	{
		return binder;
	}
}
