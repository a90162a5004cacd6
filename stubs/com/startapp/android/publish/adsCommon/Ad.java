// Stand-in for the StartApp SDK's ad type (an ad service, not rebuilt).
package com.startapp.android.publish.adsCommon;

public class Ad {
}
