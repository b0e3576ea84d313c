/*
 * Checks another user's profile screen against the test server. Opened from an author's avatar in
 * the feed, it shows only that author's posts, name and uploaded picture. It closes with an error
 * toast when no usable user id arrives. Users and posts are created through ProfileTest helpers
 * before the main screen starts, so the feed holds them when it first loads.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.vallerel.urdushayari.editor.social.AppRun;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.TestServer;
import com.vallerel.urdushayari.editor.social.databinding.LayoutFeedItemBinding;
import com.vallerel.urdushayari.editor.social.repositories.Repository;
import com.vallerel.urdushayari.editor.social.ui.fragment.PhotoFullPopupWindow;
import com.vallerel.urdushayari.editor.social.ui.fragment.ProfileTest;
import com.vallerel.urdushayari.editor.social.ui.fragment.SingleFeedFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Another user's profile, opened from a post's author in the feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherUserTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** FirebaseAuth's stand-in keeps its user while the JVM runs: the next test starts signed out. */
    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void postAuthorOpensTheirProfileAndPosts() throws Exception {
        // Zara gets two posts and a blue profile picture; Omar, signed in last, adds one post of
        // his own, which must not appear on Zara's screen.
        int zara = ProfileTest.signIn("Zara", "zara@example.com", "Female", "7/8/1992");
        ProfileTest.post(zara, "Zara one");
        ProfileTest.post(zara, "Zara two");
        assertTrue(AppRun.await(new Repository().uploadProfileImage(zara, "zara-" + zara + ".png",
                ProfileTest.image("zara.png", Color.BLUE))));
        int omar = ProfileTest.signIn("Omar", "omar@example.com", "Male", "9/9/1999");
        ProfileTest.post(omar, "Omar's own");

        MainActivity main = AppRun.startMain();
        RecyclerView feed = ProfileTest.openTabs(main, R.id.action_feed).getView().findViewById(R.id.rv_feed);
        // The feed loads asynchronously; the wait needs at least three items and a bound holder at
        // position 1 before that row's binding is read.
        AppRun.waitFor(() -> feed.getAdapter().getItemCount() >= 3 && feed.findViewHolderForAdapterPosition(1) != null, 5000);
        // Newest first: Omar's own post, then Zara's second.
        LayoutFeedItemBinding row = DataBindingUtil.getBinding(feed.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("Zara two", row.getFeedItem().getStatus());
        row.ivUser.performClick();
        // The avatar click starts the profile screen with the author's server id in user_id.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(zara, started.getIntExtra("user_id", 0));

        OtherUserActivity other = Robolectric.buildActivity(OtherUserActivity.class, started).setup().get();
        RecyclerView posts = other.activityOtherUserBinding.rvFeed;
        // Exactly two posts means only Zara's were fetched.
        AppRun.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 2
                && posts.findViewHolderForAdapterPosition(0) != null, 5000);
        assertEquals("Zara", other.getSupportActionBar().getTitle().toString());
        String shown = ProfileTest.texts(other.getWindow().getDecorView());
        // The whole shown text is passed as the failure message, so a mismatch reports what was on
        // screen.
        assertTrue(shown, shown.startsWith("[Zara][Zara]") && shown.contains("[Zara two]") && shown.contains("[Zara one]"));
        assertFalse(shown.contains("Omar"));
        // The uploaded picture arrives over the network, so its blue colour is awaited for up to
        // 10000 ms.
        AppRun.waitFor(() -> ProfileTest.isBlue(other.activityOtherUserBinding.ivProfile.getDrawable()), 10000);

        other.activityOtherUserBinding.ivProfile.performClick();
        // Tapping the picture opens it full size in a popup window, which is dismissed before the
        // next step.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof PhotoFullPopupWindow);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // A post of the list opens over it, in the screen's own container.
        posts.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.idle();
        assertTrue(other.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof SingleFeedFragment);
    }

    @Test
    public void closesWithAToastWithoutAValidUser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserActivity.class);
        // With no user_id extra the screen is already finishing when setup returns, with no wait
        // needed.
        OtherUserActivity noId = Robolectric.buildActivity(OtherUserActivity.class, intent).setup().get();
        assertTrue(noId.isFinishing());
        assertEquals("Something went wrong, please try later", ShadowToast.getTextOfLatestToast());

        // The toast record is reset, so the next assertion reads a toast from the second screen
        // and not the first.
        ShadowToast.reset();
        // No user has this id, so the screen finishes only after the server has answered; hence
        // the wait.
        intent.putExtra("user_id", Integer.MAX_VALUE).putExtra("user_name", "Nobody");
        OtherUserActivity unknown = Robolectric.buildActivity(OtherUserActivity.class, intent).setup().get();
        AppRun.waitFor(unknown::isFinishing, 5000);
        assertEquals("Something went wrong, please try later", ShadowToast.getTextOfLatestToast());
    }
}
