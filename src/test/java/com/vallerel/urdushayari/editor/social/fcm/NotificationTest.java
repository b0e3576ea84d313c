/*
 * Feeds data messages to FcmListenerService as FCM delivers them, then reads the notification it
 * posted under id 99 from Robolectric's NotificationManager shadow. The like test creates real
 * users and a post on the test server and uploads a red profile picture for the sender. It then
 * checks the title, the text and the large icon's color, and that tapping opens MainActivity on
 * that post. The other test checks the texts for a comment and for another action, that a picture
 * that can't be fetched leaves no large icon, and that the status id rides in the tap intent.
 */
package com.vallerel.urdushayari.editor.social.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.vallerel.urdushayari.editor.social.AppRun;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.TestServer;
import com.vallerel.urdushayari.editor.social.databinding.FragmentSingleFeedBinding;
import com.vallerel.urdushayari.editor.social.repositories.Repository;
import com.vallerel.urdushayari.editor.social.ui.activities.MainActivity;
import com.vallerel.urdushayari.editor.social.ui.fragment.CommentsBookmarksActivityTest;
import com.vallerel.urdushayari.editor.social.ui.fragment.SingleFeedFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/** Push messages for likes and comments, as FCM hands them to the app's service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationTest {

    /**
     * Runs once before these tests so that api.base.url points at the test server before the first
     * repository call.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Hands the message to the service on a worker thread, as FCM does, and returns the posted notification. */
    private static Notification receive(String action, String sender, String profileImage, int statusId)
            throws InterruptedException {
        // The data payload is a map of strings, so statusId travels as text; the assertions read
        // it back as the int extra status_id on the tap intent.
        Map<String, String> data = new HashMap<>();
        data.put("action", action);
        data.put("sender", sender);
        data.put("profileImage", profileImage);
        data.put("statusId", String.valueOf(statusId));
        // create() runs the service's onCreate, leaving it as FCM would find it before handing
        // over a message.
        FcmListenerService service = Robolectric.buildService(FcmListenerService.class).create().get();
        // The message is handled off the main thread while waitFor keeps running the main looper,
        // so any work the service posts to the main thread still gets run.
        Thread fcm = new Thread(() -> service.onMessageReceived(new RemoteMessage.Builder("x").setData(data).build()));
        fcm.start();
        // The ten-second cap leaves room for the service to fetch the sender's picture from the
        // test server.
        AppRun.waitFor(() -> !fcm.isAlive(), 10_000);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification here is read under id 99, so each call returns whatever was posted
        // last under that id.
        return shadowOf(manager).getNotification(99);
    }

    @Test
    public void likeShowsTheSenderWithTheirPictureAndOpensThePost() throws Exception {
        // These helpers create real accounts and a post on the test server; Mehr owns the post and
        // Binan is the one who likes it.
        JsonObject me = CommentsBookmarksActivityTest.register("Mehr");
        JsonObject bina = CommentsBookmarksActivityTest.register("Binan");
        int statusId = CommentsBookmarksActivityTest.post(me, "Chandni raat");
        // A single solid color lets the large icon be checked by one pixel.
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bina.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The nanoTime suffix keeps the name unique on a server that lives for the whole JVM, so
        // no earlier upload can answer for this one.
        String photoName = "binan" + System.nanoTime() + ".png";
        assertTrue(AppRun.await(
                new Repository().uploadProfileImage(bina.get("id").getAsInt(), photoName, photo)));
        // The post's owner must be the signed-in user when the message arrives.
        CommentsBookmarksActivityTest.signIn(me);

        Notification notification = receive("like", "Binan", photoName, statusId);
        assertEquals("Binan", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Liked your post", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Bitmap largeIcon = ((BitmapDrawable) notification.getLargeIcon()
                .loadDrawable(RuntimeEnvironment.getApplication())).getBitmap();
        // A red center pixel shows the icon was built from the uploaded picture and not from a
        // placeholder.
        assertEquals(Color.RED, largeIcon.getPixel(largeIcon.getWidth() / 2, largeIcon.getHeight() / 2));

        // The tap must start an activity, not a broadcast or a service.
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        AppRun.idle();
        // A new user's premium offer opens over the post; Back closes it.
        main.onBackPressed();
        AppRun.idle();
        // R.id.framelayout holds MainActivity's current screen; once the offer is closed, the post
        // should be the fragment shown there.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        assertTrue(shown instanceof SingleFeedFragment);
        FragmentSingleFeedBinding post = DataBindingUtil.getBinding(shown.requireView());
        // The caption arrives by a server call, so the test waits until the binding's text view
        // shows it.
        AppRun.waitFor(() -> "Chandni raat".contentEquals(post.tvCaption.getText()), 5000);
    }

    @Test
    public void commentsAndOtherActionsGetTheirTextAndAFailedPictureNoLargeIcon() throws Exception {
        // A picture that doesn't load leaves the notification without a large icon.
        Notification comment = receive("comment", "Chand", "no-such-photo.png", 7);
        assertEquals("commented on your post", comment.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(comment.getLargeIcon());
        assertEquals(7, shadowOf(comment.contentIntent).getSavedIntent().getIntExtra("status_id", 0));

        // For follow, the service sets no text, and an empty picture name is given; the status id
        // must still reach the tap intent.
        Notification other = receive("follow", "Chand", "", 8);
        // A default of "" lets this pass whether the text extra is missing or empty.
        assertFalse(other.extras.getCharSequence(Notification.EXTRA_TEXT, "").length() > 0);
        assertEquals(8, shadowOf(other.contentIntent).getSavedIntent().getIntExtra("status_id", 0));
    }
}
