// Stand-in for the MoPub SDK's entry point (an ad service, not rebuilt): initialising finishes at once.
package com.mopub.common;

import android.content.Context;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }
}
