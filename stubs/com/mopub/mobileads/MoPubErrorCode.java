// Stand-in for the MoPub SDK's error codes (an ad service, not rebuilt): the stand-in never fails a load.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
