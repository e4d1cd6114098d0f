/*
 * Implements the sg0 service methods without real work: most overrides are empty or return fixed
 * values (an empty Bundle, null, an empty string, false). W2 and j4, the two methods that take an
 * AdRequestParcel and an ah0 listener, both go through warnAndPostLoad. That method passes the
 * fixed message to lk0.d and gives dk0.b.post an AdErrorRunnable wrapping the listener.
 */
package ads.client;

import android.os.Bundle;

import app.wrapper.ObjectWrapper;

import com.google.android.gms.internal.ads.ah0;
import com.google.android.gms.internal.ads.bh0;
import com.google.android.gms.internal.ads.dk0;
import com.google.android.gms.internal.ads.ih0;
import com.google.android.gms.internal.ads.lk0;
import com.google.android.gms.internal.ads.qg0;
import com.google.android.gms.internal.ads.sg0;
import com.google.android.gms.internal.ads.wg0;

public final class LiteAdsService extends sg0 {

    private static void warnAndPostLoad(ah0 listener) {
        lk0.d("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The listener is never invoked within this class; it is only wrapped in an
        // AdErrorRunnable and handed to dk0.b.post.
        dk0.b.post(new AdErrorRunnable(listener));
    }

    @Override
    public final void D0(ObjectWrapper wrapper) {
    }

    @Override
    public final void G1(AdRequestInfo info) {
    }

    @Override
    public final void P4(ih0 listener) {
    }

    @Override
    public final void S4(wg0 cb) {
    }

    @Override
    public final void W2(AdRequestParcel request, ah0 listener) {
        warnAndPostLoad(listener);
    }

    @Override
    public final void Y4(ObjectWrapper wrapper, boolean enabled) {
    }

    @Override
    public final void Z0(AdEventParcel event) {
    }

    @Override
    public final Bundle b() {
        // A new empty Bundle is made on each call, so filling one does not affect later results.
        return new Bundle();
    }

    @Override
    public final ResponseInfoInterface c() {
        // Callers must cope with null, because no response info is held here.
        return null;
    }

    @Override
    public final String d() {
        return "";
    }

    @Override
    public final qg0 f() {
        // Callers must cope with null here as well.
        return null;
    }

    @Override
    public final void j4(AdRequestParcel request, ah0 listener) {
        warnAndPostLoad(listener);
    }

    @Override
    public final void k4(bh0 data) {
    }

    @Override
    public final void l1(boolean enabled) {
    }

    @Override
    public final boolean o() {
        return false;
    }
}
