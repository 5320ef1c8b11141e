/*
 * Hands the binder from onServiceConnected to a thread blocked in takeBinder through a queue that
 * holds one element.
 */
package app.util2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

// Service connection whose binder can be taken once, blocking until the service connects.
public final class ServiceWaiter implements ServiceConnection
{
    public boolean taken;
    public final LinkedBlockingQueue<IBinder> binderQueue;
    
    /**
     * A second call throws IllegalStateException even if the first returned. The call blocks until
     * a binder arrives, so it must not run on the thread that delivers the connection callback.
     */
    public final IBinder takeBinder() throws InterruptedException {
        if (this.taken) {
            throw new IllegalStateException();
        }
        this.taken = true;
        return this.binderQueue.take();
    }
    
    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        try {
            // With a capacity of one, a second connection before takeBinder blocks here. An
            // interrupt is swallowed and that binder is dropped.
            this.binderQueue.put(binder);
        }
        catch (InterruptedException ex) {}
    }
    
    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        
    }
    
    public ServiceWaiter() {
        this.taken = false;
        this.binderQueue = new LinkedBlockingQueue<IBinder>(1);
    }
}
