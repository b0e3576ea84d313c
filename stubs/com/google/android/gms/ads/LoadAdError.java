// Stand-in for Google Mobile Ads (play-services-ads): the error every load reports here (no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
