// Stand-in for Google Mobile Ads' AdListener: banner load callbacks that do nothing unless overridden.
package com.google.android.gms.ads;

/**
 * Only the load callbacks exist here. The SDK's AdListener also has open, close, click and
 * impression ones.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
