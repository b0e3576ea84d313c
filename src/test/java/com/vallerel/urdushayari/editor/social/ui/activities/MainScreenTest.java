/*
 * These Robolectric tests run the app's start-up as a new user, using native graphics so that
 * decoded bitmaps have real pixels. SplashScreen is started from the package launch intent.
 * MainActivity is built the way SplashScreen starts it, optionally with the extras a notification
 * adds. Assertions cover the fragment shown in framelayout, the back stack depth, toasts, dialogs
 * and the intents started by the bottom tabs, drawer items and crown button, with views read
 * through the static MainActivity.binding. Shared preferences persist between starts within one
 * test, so whether the premium offer opens depends on what the earlier start stored.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.vallerel.urdushayari.editor.social.AppRun;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.TestServer;
import com.vallerel.urdushayari.editor.social.ui.fragment.ActivityFragment;
import com.vallerel.urdushayari.editor.social.ui.fragment.BookMarkFragment;
import com.vallerel.urdushayari.editor.social.ui.fragment.EditorFragment;
import com.vallerel.urdushayari.editor.social.ui.fragment.FeedFragment;
import com.vallerel.urdushayari.editor.social.ui.fragment.PremiumFragment;
import com.vallerel.urdushayari.editor.social.ui.fragment.ProfileFragment;
import com.vallerel.urdushayari.editor.social.ui.fragment.SingleFeedFragment;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start-up and the main screen, run from the app's launcher as a new user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void splashShowsOneOfItsTwoImagesAndGoesOnPastTheFailedVersionCheck() throws Exception {
        // The launcher's intent, with its action and category, is what SplashScreen receives here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        ImageView image = splash.findViewById(R.id.splash_img);
        AppRun.waitFor(() -> image.getDrawable() != null, 5_000);
        // Pixel (1,1) of the shown bitmap must equal the same pixel of one of the two splash
        // drawables, which tells which image was picked without comparing whole bitmaps.
        int shown = ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1);
        int first = BitmapFactory.decodeResource(context.getResources(), R.drawable.splashscreen).getPixel(1, 1);
        int second = BitmapFactory.decodeResource(context.getResources(), R.drawable.splashscreen_2).getPixel(1, 1);
        assertTrue(shown == first || shown == second);

        // The version request has an empty address: it fails, posts no answer, and the app goes on.
        Intent next = AppRun.runUntilStarted(splash, 10_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A null value shows the failed version request posted no response model.
        assertNull(splash.appUpdationHandling.getResponseModelMutableLiveData().getValue());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void premiumOfferOpensAtStartOnlyWhenDueAndNeverForAPremiumUser() {
        // A new user's first start shows PremiumFragment.
        assertTrue(start(new Intent()).getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof PremiumFragment);
        // Its time stamp was stored: the next start within the interval opens no offer.
        assertEquals(0, start(new Intent()).getSupportFragmentManager().getBackStackEntryCount());
        // The crown is visible for a user who is not premium.
        assertEquals(View.VISIBLE, MainActivity.binding.ivCrown.getVisibility());

        // With no time stamp the offer is due again, but not to a user who is premium.
        context.getSharedPreferences("urdu_shayari_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        new SharedPrefs(context).setpremium(true);
        assertEquals(0, start(new Intent()).getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.GONE, MainActivity.binding.ivCrown.getVisibility());
    }

    @Test
    public void mainScreenSwitchesTabsOpensTheDrawerItsLinksAndThePremiumScreen() throws Exception {
        MainActivity main = AppRun.startMain();
        main.onBackPressed();
        AppRun.idle();
        // The two arrays are paired by index: pressing tabs[i] must show shown[i]. The editor tab
        // is last, so the screen ends on it.
        int[] tabs = {R.id.action_feed, R.id.action_activity, R.id.action_bookmark, R.id.action_profile, R.id.action_editor};
        Class<?>[] shown = {FeedFragment.class, ActivityFragment.class, BookMarkFragment.class, ProfileFragment.class, EditorFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            MainActivity.binding.bottomNavigation.findViewById(tabs[i]).performClick();
            AppRun.idle();
            assertEquals(shown[i], main.getSupportFragmentManager().findFragmentById(R.id.framelayout).getClass());
        }

        DrawerLayout drawer = MainActivity.binding.drawerLayout;
        MainActivity.binding.drawerToggle.performClick();
        // Each poll calls computeScroll to advance the drawer's opening slide, because
        // isDrawerOpen turns true only once the drawer has fully settled, for up to 3000 ms.
        AppRun.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        }, 3_000);
        AppRun.screenshot(main, "main-drawer");

        // Rate us opens the store page for this app's own package.
        Intent rate = clickDrawerItem(main, R.id.nav_rate_us);
        assertEquals("market://details?id=" + context.getPackageName(), rate.getDataString());
        Intent privacy = clickDrawerItem(main, R.id.nav_privacy);
        // The privacy intent is used to build PrivacyWebViewActivity, whose title and loaded page
        // are then checked.
        PrivacyWebViewActivity page = Robolectric.buildActivity(PrivacyWebViewActivity.class, privacy).setup().get();
        assertEquals("Privacy Policy", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://apps.example/PrivacyPolicy.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Share starts a chooser, so the share intent itself is read from its EXTRA_INTENT.
        Intent share = clickDrawerItem(main, R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + context.getPackageName()));
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                clickDrawerItem(main, R.id.nav_more_apps).getDataString());
        assertEquals("market://details?id=com.vallerel.collage.editor.pip.camera", clickDrawerItem(main, R.id.pipcameraad).getDataString());
        assertEquals("market://details?id=com.photo.editor.sketch", clickDrawerItem(main, R.id.photoeditorad).getDataString());
        assertEquals("market://details?id=com.vallerel.books.photo.frames", clickDrawerItem(main, R.id.dualphotoad).getDataString());
        assertEquals("market://details?id=com.vallerel.stickermaker", clickDrawerItem(main, R.id.stickermakerad).getDataString());

        // The crown opens the premium screen on demand, whatever the stored time stamp.
        MainActivity.binding.ivCrown.performClick();
        AppRun.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof PremiumFragment);
    }

    @Test
    public void storeLinksFallBackToTheWebWhenNoStoreAppIsInstalled() {
        MainActivity main = start(new Intent());
        // With activity checking on, starting an intent that no activity resolves throws instead
        // of being recorded, so the market link cannot be opened.
        shadowOf(main.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.vallerel.stickermaker"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web link resolves, to this registered browser entry, so the recorded intent
        // shows the drawer item fell back to the web address.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(web, browser);

        assertEquals(web.getDataString(), clickDrawerItem(main, R.id.stickermakerad).getDataString());
    }

    @Test
    public void backClosesStackedScreensOneAtATimeThenAsksBeforeExiting() throws Exception {
        // A notification's status id and user name stack two screens on top of the editor.
        MainActivity main = start(new Intent().putExtra("status_id", 987654).putExtra("user_name", "Ghalib"));
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
        // The post named by the notification is gone: the screen says so and stays until Back.
        AppRun.waitFor(() -> "Ghalib deleted this post".equals(ShadowToast.getTextOfLatestToast()), 5_000);
        // The first Back pops one entry and leaves the post's SingleFeedFragment, which still
        // carries the status id in its arguments.
        main.onBackPressed();
        AppRun.idle();
        Fragment post = main.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        assertTrue(post instanceof SingleFeedFragment);
        assertEquals(987654, post.getArguments().getInt("status_id"));
        main.onBackPressed();
        AppRun.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof EditorFragment);
        assertEquals(View.VISIBLE, MainActivity.binding.bottomNavigation.getVisibility());

        // With nothing stacked and the editor tab shown, Back asks in a dialog instead of
        // finishing.
        main.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The positive button closes the dialog and keeps the app open.
        ask.findViewById(R.id.btn_positive).performClick();
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // The negative button is the one that finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertTrue(main.isFinishing());

        // A status id of 0 names no post, and the offer was shown: nothing is stacked.
        assertEquals(0, start(new Intent().putExtra("status_id", 0)).getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aPostOpenedFromANotificationStaysOneScreenWhenTheActivityIsRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("status_id", 987654)).setup();
        int stacked = controller.get().getSupportFragmentManager().getBackStackEntryCount();
        // Recreating rebuilds the activity from saved state and the same intent. The back stack
        // depth must stay unchanged and exactly one SingleFeedFragment must exist, so the post is
        // not added a second time from the same extras.
        controller.recreate();
        AppRun.idle();
        assertEquals(stacked, controller.get().getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof SingleFeedFragment).count());
    }

    /** MainActivity as SplashScreen starts it, with the extras a notification would add. */
    private MainActivity start(Intent extras) {
        // Uses an explicit intent to MainActivity carrying only the given extras, and waits on
        // AppRun.idle before returning.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtras(extras)).setup().get();
        AppRun.idle();
        return main;
    }

    /** Taps the drawer item and returns the intent it started. */
    private static Intent clickDrawerItem(MainActivity main, int id) {
        // Runs the menu item's action as if it were tapped, without opening the drawer first.
        MainActivity.binding.navView.getMenu().performIdentifierAction(id, 0);
        AppRun.idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
