package app.binder;

import android.os.IBinder;

/**
 * asBinder returns the IBinder given at construction.
 */
public final class BinderProxy implements BinderInterface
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
