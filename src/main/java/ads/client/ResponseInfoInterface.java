package ads.client;

import android.os.IInterface;

/**
 * Binder interface of a loaded ad's response info, descriptor
 * com.google.android.gms.ads.internal.client.IResponseInfo.
 */
public interface ResponseInfoInterface extends IInterface {
}
