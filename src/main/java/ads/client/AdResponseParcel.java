/*
 * Carries an ad error between processes as a safe parcel: an integer code, a domain, a message, an
 * optional nested cause of the same type, and an optional binder for response info. writeToParcel
 * writes the five fields under ids 1 to 5 inside an object header, and CREATOR rebuilds instances.
 * toAdError and toLoadAdError turn the record into the public AdError and LoadAdError types, and
 * both keep only one level of cause.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

public final class AdResponseParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<AdResponseParcel> CREATOR =
            new AdResponseParcelCreator();

    public final int code;
    public final String domain;
    public final String message;
    /**
     * Unlike code, domain and message, this field is mutable and may be null. Only the cause's
     * code, domain and message survive conversion, so a cause's own cause is dropped.
     */
    public AdResponseParcel cause;
    public IBinder responseInfoBinder;

    public AdResponseParcel(int code, String domain, String message,
                            AdResponseParcel cause, IBinder responseInfoBinder) {
        this.code = code;
        this.domain = domain;
        this.message = message;
        this.cause = cause;
        this.responseInfoBinder = responseInfoBinder;
    }

    public final AdError toAdError() {
        AdError causeInfo = cause == null
                ? null
                : new AdError(cause.code, cause.domain, cause.message);
        return new AdError(code, domain, message, causeInfo);
    }

    /**
     * Same as toAdError, plus the response info resolved from the stored binder.
     */
    public final LoadAdError toLoadAdError() {
        AdError causeInfo = cause == null
                ? null
                : new AdError(cause.code, cause.domain, cause.message);

        IBinder rawBinder = responseInfoBinder;
        ResponseInfoInterface info = null;
        // Without a binder, null is handed to ResponseInfo.wrap.
        if (rawBinder != null) {
            IInterface local = rawBinder.queryLocalInterface(
                    "com.google.android.gms.ads.internal.client.IResponseInfo");
            // queryLocalInterface returns the object itself when the binder lives in this process;
            // otherwise calls go through a ResponseInfoProxy over the raw binder.
            info = local instanceof ResponseInfoInterface ? (ResponseInfoInterface) local : new ResponseInfoProxy(rawBinder);
        }

        return new LoadAdError(code, domain, message, causeInfo, ResponseInfo.wrap(info));
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The token from beginObjectHeader must be passed to finishObjectHeader after every field
        // is written, so that the header spans them. The ids 1 to 5 are the keys each field is
        // stored under.
        int token = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeInt(dest, 1, code);
        ParcelWriter.writeString(dest, 2, domain, false);
        ParcelWriter.writeString(dest, 3, message, false);
        ParcelWriter.writeParcelable(dest, 4, cause, flags, false);
        ParcelWriter.writeIBinder(dest, 5, responseInfoBinder, false);
        ParcelWriter.finishObjectHeader(dest, token);
    }
}
