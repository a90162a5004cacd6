// Stand-in for Leadbolt's AppTracker module listener (an ad service, not rebuilt).
package com.apptracker.android.listener;

public interface AppModuleListener {
    void onModuleCached(String placement);

    void onModuleFailed(String placement, String error, boolean willReload);

    void onModuleLoaded(String placement);

    void onModuleClosed(String placement, boolean fail);

    void onModuleClicked(String placement);
}
