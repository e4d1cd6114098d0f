// Stand-in for Google Mobile Ads' AdView: a blank placeholder banner whose loads complete on the main looper a moment later, without network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private boolean loading;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        setMinimumHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    /**
     * The unit ID is dropped here, and loadAd checks neither it nor the size, while the SDK's
     * loadAd throws when either is unset.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest adRequest) {
        loading = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loading = false;
            if (adListener == null)
                return;
            if (MobileAds.failLoads)
                adListener.onAdFailedToLoad(new LoadAdError(3, "com.google.android.gms.ads", "No fill.", null, null));
            else
                adListener.onAdLoaded();
        }, 100);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
