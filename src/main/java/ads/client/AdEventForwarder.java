/*
 * Adapts AdListenerCallback events to an AdEventListener. Each override forwards the matching call
 * when a listener was given and does nothing when it is null. The load callback hands on the
 * response after converting it with toAdError.
 */
package ads.client;

import ads.AdEventListener;

public final class AdEventForwarder extends AdListenerCallback {
    private final AdEventListener listener;

    public AdEventForwarder(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        if (listener != null) listener.onAdClicked();
    }

    @Override
    public final void onAdClosed() {
        if (listener != null) listener.onAdClosed();
    }

    @Override
    public final void onAdOpened() {
        if (listener != null) listener.onAdOpened();
    }

    @Override
    public final void onAdLeftApplication() {
        if (listener != null) listener.onAdLeftApplication();
    }

    @Override
    public final void onAdLoaded(AdResponseParcel response) {
        // Only the AdError form of the response is forwarded. The binder-backed response info that
        // toLoadAdError would resolve is not passed on.
        if (listener != null) listener.onAdLoaded(response.toAdError());
    }
}
