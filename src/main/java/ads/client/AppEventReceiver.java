package ads.client;

import android.os.IInterface;

/**
 * Binder interface receiving app events by name with their info string.
 */
public interface AppEventReceiver extends IInterface {
    /**
     * The proxy sends name, then info, as transaction 1.
     */
    void onAppEvent(String name, String info);
}
