package ads.client;

/**
 * Request configuration handed to an ads service; LiteAdsService ignores it.
 */
public final class AdRequestInfo {
}
