package game;

import com.belradex.lamps.R;

/** String resources holding the AdMob ad unit ids. */
public class AdUnitIds {
    /**
     * These are Android resource ids, not the ad unit strings; resolve them through a Context.
     */
    public static final int BANNER = R.string.banner_ad_unit_id;
    public static final int INTERSTITIAL = R.string.interstitial_ad_unit_id;
}
