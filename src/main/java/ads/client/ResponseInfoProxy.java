package ads.client;

import android.os.IBinder;

/**
 * Proxy for response info that lives in another process.
 */
public final class ResponseInfoProxy implements ResponseInfoInterface {
    private final IBinder remote;

    /**
     * Package-private: only code in ads.client creates these.
     */
    ResponseInfoProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
