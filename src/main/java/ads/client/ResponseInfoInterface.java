package ads.client;

import android.os.IInterface;

/**
 * Binder interface of an ad's response info.
 */
public interface ResponseInfoInterface extends IInterface {
}
