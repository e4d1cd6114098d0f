/*
 * Starts AndroidLauncher through Robolectric's activity lifecycle and checks its ad and store
 * behaviour from outside. The tests look at the order of interstitial log lines, the banner view's
 * visibility and loading state after addScore, and which URI openStore starts. Main-thread work
 * that the launcher posts runs only when the test idles the main looper, so each call is followed
 * by idle before its result is checked.
 */
package com.belradex.lamps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    static List<String> interstitialLogs() {
        // Keeps only the messages under the interstitial tag that start with "interstitial", in
        // the order they were logged.
        return ShadowLog.getLogsForTag("TAG - Interstitial").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("interstitial")).collect(Collectors.toList());
    }

    @Test
    public void showsLoadedInterstitialAndLoadsNewOneAfterDismissal() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        launcher.showInterstitial();
        looper.idle();
        launcher.showInterstitial();
        looper.idle();
        launcher.showInterstitial();
        looper.idle();
        // The first call shows an interstitial, the second logs a new request, and the third shows
        // again.
        assertEquals(List.of("interstitial SHOW", "interstitial new requestInterstitial", "interstitial SHOW"), interstitialLogs());
    }

    @Test
    public void failedInterstitialLoadLetsALaterCallLoadAgain() {
        // The flag is on only during setup, so the load made then fails and later loads succeed.
        MobileAds.failLoads = true;
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        MobileAds.failLoads = false;
        assertFalse(launcher.areAdsAvailable());
        launcher.showInterstitial();
        looper.idle();
        launcher.showInterstitial();
        looper.idle();
        // With nothing loaded, the first call only requests a new interstitial and the second
        // shows it.
        assertEquals(List.of("interstitial new requestInterstitial", "interstitial SHOW"), interstitialLogs());
    }

    @Test
    public void addScoreShowsAndHidesBannerAndReloadsItByScore() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // The banner is the second child of the first view under the content frame.
        AdView banner = (AdView) ((ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        launcher.addScore(false, 10f);
        looper.idle();
        assertEquals(View.GONE, banner.getVisibility());
        // After addScore(false, 10) the banner is hidden and not loading.
        assertFalse(banner.isLoading());
        launcher.addScore(true, 0f);
        looper.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.isLoading());
        // Lets the pending load finish so that isLoading below reflects only what later calls
        // start.
        looper.runToEndOfTasks();
        launcher.addScore(false, 7f);
        launcher.addScore(true, 0f);
        looper.idle();
        // addScore(false, 7) followed by a true call with 0 starts no new load.
        assertFalse(banner.isLoading());
        launcher.addScore(true, 38f);
        looper.idle();
        // A later true call with 38 starts a load again.
        assertTrue(banner.isLoading());
    }

    @Test
    public void openStoreStartsMarketOrElseWebPage() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        launcher.openStore();
        // Robolectric records the start without checking for a receiving activity, so the market
        // URI is the one started.
        assertEquals(Uri.parse("market://details?id=com.belradex.lamps"), shadowOf(launcher).getNextStartedActivity().getData());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belradex.lamps"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(web, browser);
        // Now only the web intent resolves and Robolectric checks activities, so the market intent
        // cannot start and openStore falls back to the web page.
        shadowOf(launcher.getApplication()).checkActivities(true);
        launcher.openStore();
        assertEquals(web.getData(), shadowOf(launcher).getNextStartedActivity().getData());
    }
}
