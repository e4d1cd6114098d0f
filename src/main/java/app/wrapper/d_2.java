package app.wrapper;

import android.os.IBinder;

/**
 * Proxy for an ObjectWrapper that lives in another process.
 */
public final class d_2 implements ObjectWrapper {
    private final IBinder remote;

    d_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
