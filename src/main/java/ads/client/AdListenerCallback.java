/*
 * Unpacks incoming binder calls on the ad listener interface and routes each to one of five
 * abstract callbacks that a subclass implements. Codes 1 to 4 carry no payload, while code 5
 * carries an AdResponseParcel. The parcel is read before `po.c(data)` is called and before any
 * callback runs.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.oo;
import com.google.android.gms.internal.ads.po;

/**
 * Binder stub for the ad listener interface; transactions 1 to 5 are dispatched to the callbacks,
 * 5 with the AdResponseParcel that follows the interface token.
 */
public abstract class AdListenerCallback extends oo {

    public AdListenerCallback() {
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }

    public abstract void onAdClicked();

    public abstract void onAdClosed();

    public abstract void onAdOpened();

    public abstract void onAdLeftApplication();

    public abstract void onAdLoaded(AdResponseParcel response);

    @Override
    protected final boolean I5(int txn, Parcel data, Parcel reply, int flags) {
        // Any code outside 1 to 5 returns false without reading the parcel or writing a reply.
        if (txn < 1 || txn > 5) return false;
        // Only code 5 reads a payload. Every other code passes null here, and only code 5 reaches
        // `onAdLoaded`.
        AdResponseParcel response = txn == 5 ? AdResponseParcel.CREATOR.createFromParcel(data) : null;
        po.c(data);
        if (txn == 1) onAdClicked();
        else if (txn == 2) onAdClosed();
        else if (txn == 3) onAdOpened();
        else if (txn == 4) onAdLeftApplication();
        else onAdLoaded(response);
        // Records success in the reply once the callback returns normally.
        reply.writeNoException();
        return true;
    }
}
