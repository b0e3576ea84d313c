package com.vallerel.urdushayari.editor.social.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallerel.urdushayari.editor.social.AppRun;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.TestServer;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.ui.fragment.EditorFragment;
import com.vallerel.urdushayari.editor.social.ui.fragment.PremiumFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as its users start it: the launcher activity through the manifest's Application,
 * its timers run until MainActivity shows with the editor tab. Each screen reached is written to
 * target/screens/NAME.png. README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void launcherOpensMainActivityWithTheEditorTab() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof MyApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        AppRun.screenshot(splash, "splash");
        Intent next = AppRun.runUntilStarted(splash, 10_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppRun.idle();
        // A new user gets the premium offer over the editor tab; Back closes it.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof PremiumFragment);
        AppRun.screenshot(main, "premium");
        main.onBackPressed();
        AppRun.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof EditorFragment);
        assertEquals(R.id.action_editor, MainActivity.binding.bottomNavigation.getSelectedItemId());
        AppRun.screenshot(main, "main-editor");
    }
}
