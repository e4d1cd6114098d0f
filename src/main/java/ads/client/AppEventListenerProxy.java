/*
 * Client side of the app event listener. It writes the interface token, then the event name and
 * info, and sends them to the remote binder as transaction 1. Afterwards it checks the reply for
 * an exception the remote side recorded.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sends app events across the binder as transaction 1; a failed call is rethrown unchecked.
 */
public final class AppEventListenerProxy implements AppEventReceiver {
    private final IBinder remote;

    public AppEventListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void onAppEvent(String name, String info) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IAppEventListener");
            data.writeString(name);
            data.writeString(info);
            // Flags 0 make this a two-way call that blocks until the reply arrives.
            remote.transact(1, data, reply, 0);
            // Rethrows on this side any exception the remote side wrote into the reply.
            reply.readException();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            // Runs in `finally`, so both pooled parcels are returned whether the call succeeds or
            // throws.
            reply.recycle();
            data.recycle();
        }
    }
}
