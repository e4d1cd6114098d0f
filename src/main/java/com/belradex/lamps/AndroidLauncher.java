/*
 * Hosts the libGDX game view in a RelativeLayout with a banner ad pinned to the bottom, and
 * answers the game's AdsController calls for banner visibility, interstitials, ad availability and
 * opening the store page. addScore and showInterstitial do no ad work themselves: they post
 * message codes to uiHandler, which handles them on the main thread (0 hides the banner, 1 shows
 * it, 2 shows or fetches an interstitial). updateBanner uses the shared adScore to decide when a
 * new banner request is due. At most one interstitial is held or loading at a time, and it is
 * dropped once dismissed or failed.
 */
package com.belradex.lamps;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import core.AdsController;

import game.AdUnitIds;
import game.GameListener;

public class AndroidLauncher extends AndroidApplication implements AdsController {
    private AdView adBanner;

    private InterstitialAd interstitialAd;
    private boolean interstitialLoading ;
    private boolean bannerVisible = false;
    private boolean adsAvailable = true;
    /**
     * Points gathered through addScore; it starts at 10, so the first visible request in onCreate
     * passes the threshold of 8 in updateBanner.
     */
    private float adScore = 10f;
    private LevelAnalytics levelAnalytics;
    /**
     * Built without a Looper argument, so it binds to the thread constructing the activity, which
     * is the main thread where the banner and interstitial are used.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    updateBanner(false);

                    adBanner.setVisibility(View.GONE);
                    break;
                case 1:
                    updateBanner(true);

                    adBanner.setVisibility(View.VISIBLE);

                    break;
                case 2:
                    // With no ad ready, this call only starts a load; the ad is not shown when it
                    // arrives, so a later showInterstitial call is needed.
                    if (interstitialAd != null) {
                        Log.d("TAG - Interstitial", "interstitial SHOW");

                        interstitialAd.show(AndroidLauncher.this);
                    } else {
                        requestInterstitial();
                        Log.d("TAG - Interstitial", "interstitial new requestInterstitial");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Requests a new banner only when none is loading and either the banner goes from hidden to
     * shown with adScore at least 8, or adScore has reached 45 whatever the visibility; each
     * request resets adScore to 0. Example: while the banner stays shown, nine addScore(true, 5)
     * calls bring 0 up to 45 and trigger a reload. bannerVisible is updated even when no request
     * is made.
     */
    private synchronized void updateBanner(boolean visible) {
        if (!adBanner.isLoading())
            if ((bannerVisible != visible && visible && adScore >= 8f) || (adScore >= 45f)) {
                adScore = 0f;

                adBanner.loadAd(new AdRequest.Builder().build());
            }

        bannerVisible = visible;
    }


    private void requestInterstitial() {
        // Returns early if an ad is already loaded or a load is in flight.
        if (interstitialLoading || interstitialAd != null)
            return;
        interstitialLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(AdUnitIds.INTERSTITIAL), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialLoading = false;
                        // Dropping the reference after dismissal or a failed show lets the next
                        // requestInterstitial start a fresh load.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent( AdError adError) {
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad( LoadAdError loadAdError) {
                        Log.i("TAG - Interstitial", loadAdError.getMessage());
                        // Clearing the loading flag lets a later showInterstitial retry.
                        interstitialAd = null;
                        interstitialLoading = false;
                    }
                });
    }

    @Override
    public void showInterstitial() {
        uiHandler.sendEmptyMessage(2);
    }


    @Override
    public void openStore() {
        final String appPackageName = getPackageName(); // getPackageName() es tu propio nombre de paquete

        try {
            // Tries the store app's market: link first; if no activity handles it, the
            // ActivityNotFoundException falls back to the store's web page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public synchronized void addScore(boolean visible, float score) {
        // Synchronized with updateBanner so additions here and the reset on the main thread do not
        // interleave; the show or hide decision runs later on the main thread.
        adScore += score;
        uiHandler.sendEmptyMessage(visible ? 1 : 0);
    }

    @Override
    public boolean areAdsAvailable() {
        // Reflects the last banner load result reported to the listener set in onCreate; true
        // until a load fails.
        return adsAvailable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Log the Mobile Ads SDK version.
        Log.d("TAG - Interstitial", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, and the banner and interstitial loads below are issued
        // without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        ViewGroup layout = new RelativeLayout(this);
        levelAnalytics = new LevelAnalytics(FirebaseAnalytics.getInstance(this));
        adBanner = new AdView(this);
        adBanner.setAdSize(AdSize.BANNER);
        adBanner.setAdUnitId(getString(AdUnitIds.BANNER));

        // First banner request: bannerVisible is false and adScore is 10, so updateBanner loads
        // and resets the score to 0.
        updateBanner(true);
        adBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad( LoadAdError loadAdError) {
                // A failed load makes ads unavailable until a banner loads again.
                adsAvailable = false;
            }

            @Override
            public void onAdLoaded() {
                adsAvailable = true;
            }
        });

        requestInterstitial();
        RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottom.addRule(RelativeLayout.CENTER_VERTICAL);

        GameListener mainGame = new GameListener(this, levelAnalytics);

        // The game view is added before the banner, so the banner is laid over it at the bottom.
        layout.addView(initializeForView(mainGame, cfg));
        layout.addView(adBanner, bottom);

        setContentView(layout);


    }

    @Override
    protected void onDestroy() {
        // Banner lifecycle is forwarded to the AdView here and in onResume and onStop, each
        // skipped while adBanner is null.
        if (adBanner != null) {
            adBanner.removeAllViews();
            adBanner.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (adBanner != null)
            adBanner.resume();

        super.onResume();
    }

    @Override
    protected void onStop() {
        if (adBanner != null)
            adBanner.pause();

        super.onStop();
    }

}
