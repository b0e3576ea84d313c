// Stand-in for Google Mobile Ads (play-services-ads): a rewarded ad; none is ever loaded here.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
