/*
 * Wraps the MoPub SDK for interstitial and banner ads, all built from the application context held
 * in the single field. The constructor starts SDK initialization, and nothing here waits for it to
 * finish. loadInterstitialAd builds and loads an interstitial for a given activity and stores it;
 * callers read it through getMoPubInterstitial, and the listener rebuilds it after each dismissal.
 * loadBanner sizes a container, shows a loading placeholder and swaps in the banner once it loads;
 * AdMobManager calls it when its own adaptive banner fails. onDestroy releases the current
 * interstitial.
 */
package com.vallerel.urdushayari.editor.social.admanager;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallerel.urdushayari.editor.social.R;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public class AdMoPubManager {
    private final MyApplication myApplication;

    private MoPubInterstitial mMoPubInterstitial;

    /**
     * Each instance starts its own SDK initialization. The completion callback only logs, so ads
     * can be requested before it fires.
     */
    public AdMoPubManager(MyApplication myApplication, int adPriority) {
        this.myApplication = myApplication;
        SdkConfiguration.Builder builder = new SdkConfiguration.Builder("adunit");
        builder.withLogLevel(MoPubLog.LogLevel.INFO);
        MoPub.initializeSdk(myApplication, builder.build(), () -> Log.d("backgroundRemove", "MoPub.initializeSdk: "));

    }

    public void loadInterstitialAd(Activity activity) {
        // Each call replaces the field with a new instance. The activity is captured by the
        // listener below, so a reload after dismissal uses the same activity.
        mMoPubInterstitial = new MoPubInterstitial(activity, myApplication.getString(R.string.mopub_interstitial));
        mMoPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {

            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // Failure only logs. The field keeps the failed instance, and nothing retries
                // until loadInterstitialAd is called again.
                Log.d("backgroundRemove", "onMoPubInterstitialFailed: " + errorCode.toString());
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                // Reloads on dismiss so the next show has a fresh ad. Each call builds a new
                // instance for the same activity and replaces the field; the dismissed one is destroyed.
                interstitial.destroy();
                loadInterstitialAd(activity);
            }
        });
        mMoPubInterstitial.load();
    }

    /**
     * Returns null until loadInterstitialAd has run once. After that it returns the latest
     * instance, whether or not its ad has loaded.
     */
    public MoPubInterstitial getMoPubInterstitial() {
        return mMoPubInterstitial;
    }

    public void loadBanner(ViewGroup bannerView) {
        MoPubView moPubView = new MoPubView(myApplication);
        moPubView.setAdUnitId(myApplication.getString(R.string.mopub_banner));
        moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250);
        moPubView.loadAd();
        // The container must already have layout params, or this dereference fails.
        bannerView.getLayoutParams().height = getBannerHeightInPixel();
        // The placeholder stays visible until onBannerLoaded replaces it, and it stays for good if
        // the banner fails.
        addPlaceHolderTextView(bannerView);
        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                // Clearing the container first removes the placeholder and any earlier children,
                // so the banner is the container's only child.
                bannerView.removeAllViews();
                bannerView.addView(moPubView);

            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                Log.d("backgroundRemove", "onMoPubBannerFailed: " + errorCode);

            }

            @Override
            public void onBannerClicked(MoPubView banner) {

            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }


        });
    }

    /**
     * Converts 50dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating. For
     * example, at density 2.75: 50 × 2.75 = 137.5, plus 0.5 gives 138.
     */
    private int getBannerHeightInPixel() {
        Display display = ((WindowManager) myApplication.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float dpHeight = 50;
        return (int) (dpHeight * density + 0.5f);
    }

    /**
     * The view fills the container in both directions and shows centered light-gray loading text.
     * It is appended after any children the container already has.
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
     * Only the interstitial is released. Banner views made in loadBanner are not kept in a field,
     * so this method cannot reach them.
     */
    protected void onDestroy() {
        if (mMoPubInterstitial != null) {
            mMoPubInterstitial.destroy();
        }
    }
}
