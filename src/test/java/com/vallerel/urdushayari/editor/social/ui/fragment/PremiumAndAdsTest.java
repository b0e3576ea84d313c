/*
 * Checks the premium screen's plan picker and subscribe flow, and how the ad slots behave, using a
 * real activity started through AppRun. A dynamic proxy for the in-app billing service is bound in
 * place of the store. It records each product the app asks to buy and answers every purchase as
 * cancelled, so the premium flag can be checked to stay false. Other tests check that screens
 * which ask for ads still draw and navigate when no ad arrives. They also check that the adaptive
 * banner resizes its container and adds a second view when loading falls through, and that the
 * rewarded dialog's two buttons reach their own listeners.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.facebook.ads.AdView;
import com.vallerel.urdushayari.editor.social.AppRun;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.TestServer;
import com.vallerel.urdushayari.editor.social.admanager.AdMobManager;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.databinding.FragmentPremiumBinding;
import com.vallerel.urdushayari.editor.social.my_views.RewardedDialog;
import com.vallerel.urdushayari.editor.social.ui.activities.MainActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.ShareActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.my_creations.MyCreationActivity;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The premium screen and the ads, run from the app's launcher as a new user; no ad ever comes here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PremiumAndAdsTest {
    /**
     * This is the Robolectric application for the current test. The banner test casts it to
     * MyApplication, so that cast only works while the app class is the configured application.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs once, before the first test of the class, so every test here talks to the same server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void plansSelectAsTappedAndSubscribeAsksTheStoreForTheChosenPlanWhichStaysUnpaid() throws Exception {
        // The store is registered before startMain, so any bind the app makes from then on
        // resolves to this proxy.
        List<String> asked = storeThatIsAlwaysCancelled();
        MainActivity main = AppRun.startMain();
        PremiumFragment premium = (PremiumFragment) main.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        FragmentPremiumBinding screen = premium.fragmentPremiumBinding;
        // With no tap yet, the six-month plan is the one drawn as selected.
        assertSelected(screen.clOneSixMonth, screen.clOneMonth, screen.clOneYear);
        AppRun.screenshot(main, "premium-six-months");

        screen.clOneYear.performClick();
        AppRun.idle();
        assertSelected(screen.clOneYear, screen.clOneMonth, screen.clOneSixMonth);
        assertEquals(R.drawable.selected_buy_now, shadowOf(screen.tvBuyOneYear.getBackground()).getCreatedFromResId());
        // This subscribe is made with the one-year plan chosen, so its product id is the first one
        // recorded.
        screen.btnSubscribe.performClick();
        screen.clOneMonth.performClick();
        AppRun.idle();
        assertSelected(screen.clOneMonth, screen.clOneSixMonth, screen.clOneYear);
        screen.btnSubscribe.performClick();
        // Two subscribes give two buy requests, in the order the plans were chosen. Every answer
        // is a cancel, so the premium flag must still be false.
        assertEquals(Arrays.asList("premium_one_year", "premium_one_month"), asked);
        assertFalse(new SharedPrefs(context).isPremium());

        // Closing the offer leaves the editor in the frame, with the crown shown as a way back to
        // the offer.
        screen.ivClose.performClick();
        AppRun.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof EditorFragment);
        assertEquals(View.VISIBLE, MainActivity.binding.ivCrown.getVisibility());
        MainActivity.binding.ivCrown.performClick();
        AppRun.idle();
        PremiumFragment again = (PremiumFragment) main.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        // Continuing for free must empty the back stack and bring the bottom navigation back.
        again.fragmentPremiumBinding.tvContinueFree.performClick();
        AppRun.idle();
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.VISIBLE, MainActivity.binding.bottomNavigation.getVisibility());
    }

    @Test
    public void subscribeWithNoStoreOnlyTellsTheUser() throws Exception {
        MainActivity main = AppRun.startMain();
        PremiumFragment premium = (PremiumFragment) main.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        premium.fragmentPremiumBinding.btnSubscribe.performClick();
        // No binding is registered in this test, and Robolectric resets its shadows between tests,
        // so the store bound in another test is gone. Subscribing must only toast and keep the
        // premium screen open.
        assertEquals("The store's billing service is not available", ShadowToast.getTextOfLatestToast());
        assertFalse(new SharedPrefs(context).isPremium());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof PremiumFragment);
    }

    @Test
    public void screensThatAskForAdsKeepWorkingWhenNoAdComes() throws Exception {
        MainActivity main = AppRun.startMain();
        // Closing the premium offer asks for the interstitial that the splash screen began to load.
        PremiumFragment premium = (PremiumFragment) main.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        premium.fragmentPremiumBinding.ivClose.performClick();
        AppRun.idle();
        EditorFragment editor = (EditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        AppRun.waitFor(() -> true, 300);
        assertPlaceholderOnly(editor.binding.nativePlacement);
        // No activity is started by the close, so nothing took the user away from the editor.
        assertNull(shadowOf(main).getNextStartedActivity());

        editor.binding.ivMyCreations.performClick();
        // Robolectric records started activities instead of launching them, so the intent recorded
        // for My Creations is built and set up by hand.
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppRun.waitFor(() -> true, 300);
        ViewGroup banner = creations.findViewById(R.id.layout_banner);
        // The banner slot still gets an AdView from the ads library as its first child, even with
        // no fill.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertPlaceholderOnly(creations.findViewById(R.id.layout_native_banner));
        AppRun.screenshot(creations, "my-creations-no-ads");
        creations.findViewById(R.id.iv_back).performClick();
        assertTrue(creations.isFinishing());

        // ShareActivity is built from a bare intent with no extras, and its back button must still
        // finish it.
        Activity share = Robolectric.buildActivity(ShareActivity.class, new Intent(context, ShareActivity.class)).setup().get();
        share.findViewById(R.id.btnback).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void adaptiveBannerFallsBackToMoPubWhenAdMobHasNoFill() throws Exception {
        FrameLayout container = new FrameLayout(context);
        // LinearLayout.LayoutParams are set first because adMobAdaptiveBanner reads and rewrites
        // the container's height.
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        new AdMobManager((MyApplication) context, 1).adMobAdaptiveBanner(container);
        // Right after the call, the container is 60dp tall and holds a single child while the
        // first request is pending.
        assertEquals(AdMobManager.getPixelFromDp((MyApplication) context, 60), container.getLayoutParams().height);
        assertEquals(1, container.getChildCount());

        // Waits up to 3000 ms for a second child. The test then expects the height to drop to 50dp
        // and that child to be the ad-loading text.
        AppRun.waitFor(() -> container.getChildCount() == 2, 3_000);
        assertEquals(AdMobManager.getPixelFromDp((MyApplication) context, 50), container.getLayoutParams().height);
        assertEquals(context.getString(R.string.ad_loading), ((TextView) container.getChildAt(1)).getText().toString());
    }

    @Test
    public void rewardedDialogButtonsCallTheirListeners() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> tapped = new ArrayList<>();
        RewardedDialog dialog = new RewardedDialog(main);
        // The third argument is the premium listener and the fourth is the ad listener, so the
        // recorded order shows which listener each button reached.
        dialog.showDialog("Save", "Watch an ad to save", v -> tapped.add("premium"), v -> tapped.add("ad"), false);
        dialog.findViewById(R.id.btn_watch_ad).performClick();
        dialog.findViewById(R.id.btn_preimun).performClick();
        assertEquals(Arrays.asList("ad", "premium"), tapped);
        // Neither click dismisses the dialog.
        assertTrue(dialog.isShowing());
    }

    /**
     * Binds the billing library to a store, made here in the test, that records each product asked
     * for and answers every request as cancelled by the user: nothing is ever paid.
     */
    private List<String> storeThatIsAlwaysCancelled() {
        List<String> asked = new ArrayList<>();
        // A dynamic proxy lets one handler answer every method of the billing interface without
        // writing each one out.
        IInAppBillingService store = (IInAppBillingService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IInAppBillingService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getBuyIntent")) {
                        // In getBuyIntent the product id is the third argument, after the API
                        // version and the package name.
                        asked.add((String) args[2]);
                    }
                    if (method.getReturnType() != Bundle.class) {
                        // Methods that do not return a Bundle get 0, which billing reads as OK for
                        // int results such as the support check. That lets the flow reach
                        // getBuyIntent.
                        return 0;
                    }
                    Bundle cancelled = new Bundle();
                    // RESPONSE_CODE 1 is billing's user-cancelled code, so every Bundle reply
                    // reads as a purchase the user backed out of.
                    cancelled.putInt("RESPONSE_CODE", 1);
                    return cancelled;
                });
        // Any bind to the billing action on that package is answered with this Binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "Store"), new Binder() {
                    @Override
                    public IInterface queryLocalInterface(String descriptor) {
                        return store;
                    }
                });
        return asked;
    }

    private static void assertSelected(View chosen, View other, View third) {
        // getCreatedFromResId gives the drawable resource a background was inflated from. One view
        // must carry the selected shape and both others the unselected one.
        assertEquals(R.drawable.selected_packages, shadowOf(chosen.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.un_selected_packages, shadowOf(other.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.un_selected_packages, shadowOf(third.getBackground()).getCreatedFromResId());
    }

    /** The container keeps its "loading" text, as no ad replaced it. */
    private static void assertPlaceholderOnly(ViewGroup container) {
        // Exactly one child: an ad view added next to the placeholder would make this fail.
        assertEquals(1, container.getChildCount());
        assertEquals("Loading ad…", ((TextView) container.getChildAt(0)).getText().toString());
    }
}
