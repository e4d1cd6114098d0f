/*
 * IInterface callback through which one AdResponseParcel response is delivered.
 */
package ads.client;

import android.os.IInterface;

public interface AdResponseCallback extends IInterface {
    void onAdResponse(AdResponseParcel response);
}
