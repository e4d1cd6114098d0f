/*
 * Binder stub for the IAppEventListener descriptor. I5 unpacks incoming transaction 1 into
 * onAppEvent, and fromBinder turns any binder into an AppEventReceiver, either local or proxied.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.oo;
import com.google.android.gms.internal.ads.po;

public abstract class AppEventListenerStub extends oo
        implements AppEventReceiver {

    public static AppEventReceiver fromBinder(IBinder binder) {
        IInterface localInterface = binder.queryLocalInterface(
                "com.google.android.gms.ads.internal.client.IAppEventListener");
        // A same-process binder yields the receiver object itself; a remote one is wrapped in an
        // AppEventListenerProxy.
        if (localInterface instanceof AppEventReceiver) return (AppEventReceiver) localInterface;
        return new AppEventListenerProxy(binder);
    }

    public AppEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    @Override
    protected final boolean I5(int txn, Parcel data, Parcel reply, int flags) {
        // Any other transaction code is reported as unhandled by returning false. For code 1 the
        // two strings are read as name and then info, and this must match the order the caller
        // wrote them.
        if (txn != 1) return false;
        String name = data.readString();
        String info = data.readString();
        po.c(data);
        onAppEvent(name, info);
        reply.writeNoException();
        return true;
    }
}
