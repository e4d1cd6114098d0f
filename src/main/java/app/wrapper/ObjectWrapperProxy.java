package app.wrapper;

import android.os.IBinder;

/**
 * Proxy for an ObjectWrapper that lives in another process.
 */
public final class ObjectWrapperProxy implements ObjectWrapper {
    private final IBinder remote;

    ObjectWrapperProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
