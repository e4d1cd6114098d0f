package core;

/**
 * What the platform does for the game: interstitial ads, the banner's score and the store page.
 */
public interface AdsController {
    void showInterstitial();

    void openStore();

    /**
     * Passes the score together with whether it should be visible.
     */
    void addScore(boolean visible, float score);

    boolean areAdsAvailable();
}
