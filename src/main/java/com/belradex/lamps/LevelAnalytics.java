/*
 * Forwards level-start and level-up notifications from the game to Firebase Analytics as
 * level_start and level_up events.
 */
package com.belradex.lamps;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import core.LevelListener;

public class LevelAnalytics implements LevelListener {
private FirebaseAnalytics analytics;
    LevelAnalytics( FirebaseAnalytics firebaseAnalytics) {
        analytics = firebaseAnalytics;
    }

    @Override
    public void onLevelStart(int nivel) {
        Bundle parametros = new Bundle();
        // The level number travels only inside this text, after a fixed prefix; for example, level
        // 3 gives nivelStart:3.
        parametros.putString("level_name", "nivelStart:"+nivel);


        analytics.logEvent("level_start", parametros);
    }

    @Override
    public void onLevelUp(int nivel) {
        Bundle parametros = new Bundle();
        parametros.putLong("level", nivel);
        parametros.putString("character", "");

        analytics.logEvent("level_up", parametros);
    }
}
