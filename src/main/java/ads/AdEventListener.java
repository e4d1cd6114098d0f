package ads;

import com.google.android.gms.ads.AdError;

/**
 * App-side listener of a banner's ad events; a load hands on the load info.
 */
public interface AdEventListener {
    /**
     * onAdLoaded carries the load info in an AdError-typed value.
     */
    void onAdClicked();

    void onAdClosed();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdLoaded(AdError info);
}
