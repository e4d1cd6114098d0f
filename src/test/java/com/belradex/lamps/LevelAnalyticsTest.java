/*
 * Sends a level start and a level up through LevelAnalytics and reads them back from the stub
 * analytics, which logs each event under the tag FA.
 */
package com.belradex.lamps;

import static org.junit.Assert.*;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LevelAnalyticsTest {
    @Test
    public void levelEventsCarryTheLevel() {
        LevelAnalytics analytics = new LevelAnalytics(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()));
        analytics.onLevelStart(3);
        analytics.onLevelUp(4);
        // Items come back in logging order: 0 is the start with level 3, and 1 is the level up
        // with level 4.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FA");
        assertTrue(logs.get(0).msg.contains("level_start") && logs.get(0).msg.contains("level_name=nivelStart:3"));
        assertTrue(logs.get(1).msg.contains("level_up") && logs.get(1).msg.contains("level=4"));
    }
}
