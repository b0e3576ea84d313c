/*
 * Manages Google Mobile Ads for the app, with MoPub as a fallback for the adaptive banner. The
 * constructor creates an AdMoPubManager and starts MobileAds initialization. Interstitials flow
 * through one field: loadAdMobInterstitialAd fills it asynchronously, and the shared
 * fullScreenContentCallback clears it when an ad is shown and requests the next one on dismissal.
 * The banner and native methods share one pattern: set the container height from a dp value with
 * getPixelFromDp, add a loading placeholder, then replace the container's contents when the ad
 * arrives.
 */
package com.vallerel.urdushayari.editor.social.admanager;

import android.app.ActionBar;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class AdMobManager {

    private final MyApplication myApplication;
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;
    /**
     * One callback instance is attached to every interstitial that loads. Dismissal starts the
     * next load, so a shown ad is followed by a fresh request.
     */
    FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Log.d("backgroundRemove", "The ad was dismissed.");
            loadAdMobInterstitialAd();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // A failed show only logs. The field still holds the ad and no reload starts.
            Utility.logCat("onAdFailedToShowFullScreenContent: " + adError.getMessage());
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Clearing the field when the ad appears means getInterstitialAd returns null from
            // then until the next load finishes, so the same ad cannot be shown twice.
            interstitialAd = null;
        }
    };
    /**
     * Holds the most recent adaptive banner. Each adMobAdaptiveBanner call replaces it, and the
     * load listener adds whatever this field holds at that moment.
     */
    private AdView bannerAdView;


    /**
     * Stored here and passed unchanged to the MoPub manager.
     */
    int adPriority;
    AdMoPubManager adMoPubManager;

    /**
     * The MoPub manager is created, and its SDK initialization starts, before MobileAds
     * initialization. The MobileAds completion callback is empty, so ad loads are not gated on it.
     */
    public AdMobManager(MyApplication myApplication, int adPriority) {
        this.myApplication = myApplication;
        this.adPriority = adPriority;
        adMoPubManager = new AdMoPubManager(myApplication, adPriority);
        MobileAds.initialize(myApplication, initializationStatus -> {
        });
    }

    /**
     * Returns true only when the active network is Wi-Fi or mobile. A missing connectivity
     * service, no active network or any other network type, such as Ethernet, returns false.
     */
    public boolean checkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) myApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    // connected to wifi
                    return true;
                }
                if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // connected to mobile
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns null before the first load completes, after a failed load, and once the loaded ad
     * has been shown.
     */
    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * The load is asynchronous and uses the application context. The ad unit id is read from
     * string resources.
     */
    public void loadAdMobInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(myApplication, myApplication.getResources().getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                // Attaching the shared callback here is what ties each shown ad to the next
                // reload.
                interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Utility.logCat("loadAdMobInterstitialAd: " + loadAdError.getMessage());
                // Clearing the field on failure keeps getInterstitialAd from returning an ad from
                // an earlier load. No retry is scheduled here.
                interstitialAd = null;
            }
        });
    }

    /**
     * Sets the container to 70dp and shows the placeholder until a native ad arrives; on failure
     * the placeholder stays and the error is only logged.
     */
    public void admobNativeBanner(LinearLayout mNativeAdContainer) {
        mNativeAdContainer.getLayoutParams().height = getPixelFromDp(myApplication, 70);
        addPlaceHolderTextView(mNativeAdContainer);
        try {
            new AdLoader.Builder(myApplication, myApplication.getResources().getString(R.string.native_advanced))
                    .forNativeAd(nativeAd -> {
                        // A ColorDrawable built without a color is transparent, so the template's
                        // main background shows through.
                        ColorDrawable colorDrawable = new ColorDrawable();
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                        LayoutInflater inflater = (LayoutInflater) myApplication.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // The cast requires the root of custom_native_ad_view to be a
                        // LinearLayout. It is inflated without a parent and attached to the
                        // container below.
                        LinearLayout frameLayout = (LinearLayout) inflater.inflate(R.layout.custom_native_ad_view, null);
                        TemplateView template = frameLayout.findViewById(R.id.my_template);
                        template.setVisibility(View.VISIBLE);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                        mNativeAdContainer.removeAllViews();
                        mNativeAdContainer.addView(frameLayout);
                        // The border background and visibility are applied only after a native ad
                        // has loaded.
                        mNativeAdContainer.setBackgroundResource(R.drawable.native_boarder);
                        mNativeAdContainer.setVisibility(View.VISIBLE);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Utility.logCat("admobNativeBanner: " + loadAdError.getMessage());

                        }
                    })
                    .build().loadAd(new AdRequest.Builder().build());

        } catch (Resources.NotFoundException e) {
            // The try covers only the synchronous resource lookups and the request. The listener
            // code runs later, outside it.
            e.printStackTrace();
        }
    }

    /**
     * Builds an anchored adaptive banner size for the full screen width in dp for the current
     * orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((WindowManager) myApplication.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp is truncated. For example, 1080 px at density 2.625 gives 411.43, which
        // becomes 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(myApplication, adWidth);
    }

    public void adMobAdaptiveBanner(ViewGroup adContainerView) {
        try {
            if (myApplication != null) {
                bannerAdView = new AdView(myApplication);
                bannerAdView.setAdUnitId(myApplication.getResources().getString(R.string.banner_ad_unit_id));
                AdSize adSize = getAdSize();
                // The container height is fixed at 60dp here, whatever height the adaptive size
                // turns out to have.
                adContainerView.getLayoutParams().height = getPixelFromDp(myApplication, 60);
                addPlaceHolderTextView(adContainerView);
                bannerAdView.setAdSize(adSize);
                bannerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adContainerView.removeAllViews();
                        adContainerView.addView(bannerAdView);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        Utility.logCat("AdMobAdaptiveBanner: " + adError.getMessage());

                        // Fallback to MoPub on the same container. loadBanner resets the height to
                        // 50dp and adds its own placeholder.
                        adMoPubManager.loadBanner(adContainerView);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAdView.loadAd(adRequest);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as admobNativeBanner, but with a 170dp container and native_ad_layout. On load,
     * the optional itemPicker view is hidden so the ad takes its place; on failure nothing
     * changes, so the placeholder and itemPicker stay as they were.
     */
    public void customNativeAd(ViewGroup nativeAdLayout, View itemPicker) {
        nativeAdLayout.getLayoutParams().height = getPixelFromDp(myApplication, 170);
        addPlaceHolderTextView(nativeAdLayout);
        new AdLoader.Builder(myApplication, myApplication.getResources().getString(R.string.native_advanced))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        ColorDrawable colorDrawable = new ColorDrawable();
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                        LayoutInflater inflater = (LayoutInflater) myApplication.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        LinearLayout frameLayout = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, null);
                        TemplateView template = frameLayout.findViewById(R.id.my_template);
                        template.setVisibility(View.VISIBLE);

                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                        TextView secondary = template.findViewById(R.id.secondary);
                        TextView primary = template.findViewById(R.id.primary);
                        TextView body = template.findViewById(R.id.body);
                        if (nativeAdLayout != null) {
                            nativeAdLayout.removeAllViews();
                            nativeAdLayout.addView(frameLayout);
                            nativeAdLayout.setVisibility(View.VISIBLE);
                            // itemPicker may be null, in which case only the ad is shown.
                            if (itemPicker != null) {
                                itemPicker.setVisibility(View.GONE);
                            }
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                })
                .build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Adds a centered light-gray loading label that fills the container. Each ad callback removes
     * it with removeAllViews when its ad loads.
     */
    private void addPlaceHolderTextView(ViewGroup adContainerView) {
        TextView tv = new TextView(myApplication);
        tv.setText(R.string.ad_loading);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        tv.setTextColor(Color.LTGRAY);
        tv.setGravity(Gravity.CENTER);
        adContainerView.addView(tv);
    }


    /**
     * Converts dp to pixels with the display density, rounding to the nearest pixel. For example,
     * 60dp at density 2.625 gives 157.5, plus 0.5 gives 158; 170dp at density 3 gives 510.5, which
     * truncates to 510.
     */
    public static int getPixelFromDp(Application application, int dps) {
        Display display = ((WindowManager) application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float dpHeight = dps;
        return (int) (dpHeight * density + 0.5f);
    }


}
