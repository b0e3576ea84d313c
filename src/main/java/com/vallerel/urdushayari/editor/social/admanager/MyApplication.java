package com.vallerel.urdushayari.editor.social.admanager;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.FirebaseApp;
import com.vallerel.urdushayari.editor.social.utils.Utility;

/**
 * The app's Application. It owns the ad managers and gives the screens static calls to show ads;
 * an ad that is not ready is skipped, so a screen never waits for one.
 */
public class MyApplication extends Application {
    private static final String FB_BANNER_PLACEMENT_ID = "urdu_shayari_fb_banner";
    private static final String FB_INTERSTITIAL_PLACEMENT_ID = "urdu_shayari_fb_interstitial";
    private static final int AD_PRIORITY = 1;

    private static MyApplication instance;
    private AdMobManager adMobManager;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // FirebaseInitProvider does this on a device; a host that starts no providers needs it here.
        FirebaseApp.initializeApp(this);
        AudienceNetworkAds.initialize(this);
        adMobManager = new AdMobManager(this, AD_PRIORITY);
    }

    /** Starts loading the interstitials that showInterstitialNow and showFBInterstitialNow show. */
    public static void loadInterstitial() {
        instance.adMobManager.loadAdMobInterstitialAd();
        instance.loadFBInterstitial();
    }

    /** Shows the loaded AdMob interstitial; when none is ready, loads one for the next call. */
    public static void showInterstitialNow(Activity activity) {
        com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = instance.adMobManager.getInterstitialAd();
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            instance.adMobManager.loadAdMobInterstitialAd();
        }
    }

    public static void showNativeBanner(LinearLayout container) {
        instance.adMobManager.admobNativeBanner(container);
    }

    /** Shows the loaded Facebook interstitial; when none is ready, loads one for the next call. */
    public static void showFBInterstitialNow(Activity activity) {
        com.facebook.ads.InterstitialAd ad = instance.fbInterstitialAd;
        if (ad != null && ad.isAdLoaded() && !ad.isAdInvalidated()) {
            ad.show();
        } else {
            instance.loadFBInterstitial();
        }
    }

    /** Puts a Facebook banner into the container; it stays empty when no ad comes. */
    public static void showOnlyFBBanner(ViewGroup container) {
        AdView adView = new AdView(container.getContext(), FB_BANNER_PLACEMENT_ID, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Utility.logCat("showOnlyFBBanner: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd();
    }

    private void loadFBInterstitial() {
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, FB_INTERSTITIAL_PLACEMENT_ID);
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A shown ad cannot be shown again, so the next one starts loading.
                loadFBInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Utility.logCat("loadFBInterstitial: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        fbInterstitialAd.loadAd();
    }
}
