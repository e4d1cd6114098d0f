package ads.client;

/**
 * An ad event handed to an ads service; LiteAdsService ignores it.
 */
public final class AdEventParcel {
}
