/*
 * Reports whether the app runs as an instant app, caching the answer in static fields keyed on the
 * application context. The method is synchronized so the cache and its key change together.
 */
package app.security;

import android.content.Context;

import platform.SdkLevel;

public class InstantAppDetector
{
    private static Boolean cachedResult;
    private static Context appContext;

    public static synchronized boolean isInstantApp(Context context)
    {
        Context applicationContext = context.getApplicationContext();
        // Recomputes when nothing is cached yet or when a different application context is passed.
        if (appContext == null || cachedResult == null || appContext != applicationContext) {
            // Cleared first so that a failure below leaves no stale answer behind.
            cachedResult = null;
            if (SdkLevel.isAtLeastO()) {
                cachedResult = applicationContext.getPackageManager().isInstantApp();
            }
            else {
                // Older platforms: the instant apps runtime class is only present inside an instant app
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedResult = true;
                }
                catch (ClassNotFoundException ex) {
                    cachedResult = false;
                }
            }

            appContext = applicationContext;
        }

        return cachedResult;
    }
}
