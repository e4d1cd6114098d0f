/*
 * Starts the launcher activity under Robolectric, with AndroidGraphics shadowed, and checks the
 * layout it builds: the game's GLSurfaceView comes first and is shown, and the AdView banner comes
 * second, pinned to the parent's bottom. It then asks for an interstitial and drains the main
 * looper so the ad's posted callbacks run before the logged events are compared.
 */
package com.belradex.lamps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidStartTest {
    @Test
    public void showsGameViewWithBannerAtBottomAndLoadsAds() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // The content frame's first child is the layout the launcher set, and the game view and
        // banner are its children 0 and 1.
        ViewGroup layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
        assertTrue(layout.getChildAt(0).isShown());
        AdView banner = (AdView) layout.getChildAt(1);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertTrue(launcher.areAdsAvailable());
        launcher.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[interstitial SHOW]", AndroidLauncherTest.interstitialLogs().toString());
    }
}
