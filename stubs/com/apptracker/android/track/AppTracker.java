// Stand-in for Leadbolt's AppTracker SDK (an ad service, not rebuilt): caching a placement makes it
// ready, loading it shows it (one log line) and uses it up. No ad is fetched or drawn.
package com.apptracker.android.track;

import android.content.Context;
import android.util.Log;

import com.apptracker.android.listener.AppModuleListener;

import java.util.HashSet;
import java.util.Set;

public class AppTracker {
    private static AppModuleListener listener;
    private static String apiKey;
    private static final Set<String> cached = new HashSet<>();

    public static void setModuleListener(AppModuleListener moduleListener) {
        listener = moduleListener;
    }

    public static void startSession(Context context, String key, boolean autoCache) {
        apiKey = key;
    }

    public static void loadModuleToCache(Context context, String placement) {
        cached.add(placement);
        if (listener != null) {
            listener.onModuleCached(placement);
        }
    }

    public static boolean isAdReady(String placement) {
        return cached.contains(placement);
    }

    public static void loadModule(Context context, String placement) {
        if (!cached.remove(placement)) {
            return;
        }
        Log.i("ads", "leadbolt " + placement + " shown: " + apiKey);
        if (listener != null) {
            listener.onModuleLoaded(placement);
        }
    }
}
