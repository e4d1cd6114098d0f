package ads.client;

/**
 * An ad load request handed to an ads service; LiteAdsService fails it.
 */
public final class AdRequestParcel {
}
