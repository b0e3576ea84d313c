/*
 * Drives the new-post screen opened from the feed's floating button, reusing FeedTest's helpers
 * for sign-in, navigation and server queries. Robolectric only records the activities the fragment
 * starts for a result, such as the gallery picker, camera, crop, Urdu keyboard and creation
 * screens. The tests read each started intent, build the target activity where needed, and hand
 * its result back with receiveResult. NewPostFragment keeps its caption and finish flag in static
 * fields, which resetComposer clears before each test along with setting up storage and
 * permissions. Published posts are checked through the API and by fetching the uploaded image's
 * URL.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.vallerel.urdushayari.editor.social.AppRun;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.TestServer;
import com.vallerel.urdushayari.editor.social.databinding.FragmentNewPostBinding;
import com.vallerel.urdushayari.editor.social.databinding.LayoutFeedItemBinding;
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem;
import com.vallerel.urdushayari.editor.social.retrofit.RetrofitClient;
import com.vallerel.urdushayari.editor.social.ui.activities.CategoryActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.CropActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.CustomTextActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.MainActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.ShareActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.my_creations.MyCreationActivity;
import com.vallerel.urdushayari.editor.social.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The new-post screen opened from the feed's button, run from the app's start against the
 * stand-in server: its attach sheet with the screens it opens, publishing, and leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPostTest {

    /**
     * Started once for the class, since sign-in and publishing both call the API.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void resetComposer() throws Exception {
        // Static fields outlive a single test in the same JVM, and one test sets shareCaption
        // directly, so both are reset here.
        NewPostFragment.shareCaption = null;
        NewPostFragment.isFinishFragment = false;
        AppRun.deviceStorage();
        // Granting these permissions lets the camera and gallery items pass their permission
        // checks and go straight to starting their intents.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void signOut() {
        // Signs out after each test, so the signed-out case starts with no Firebase user.
        FirebaseAuth.getInstance().signOut();
    }

    private static NewPostFragment openNewPost(FeedFragment feed) {
        // The floating button replaces the feed with NewPostFragment, and idle commits that
        // transaction.
        feed.feedFragmentBinding.fabNewPost.performClick();
        AppRun.idle();
        return (NewPostFragment) FeedTest.shown((MainActivity) feed.requireActivity());
    }

    private static void tapInSheet(NewPostFragment newPost, int itemId) {
        // The attach button opens a dialog sheet, and the wanted item is found by id inside the
        // latest dialog.
        newPost.fragmentNewPostBinding.tvAttachImage.performClick();
        AppRun.idle();
        ShadowDialog.getLatestDialog().findViewById(itemId).performClick();
        AppRun.idle();
    }

    /** Runs the crop screen the fragment started on its image, and hands its result back. */
    private static void crop(MainActivity main) throws InterruptedException {
        // The fragment started CropActivity for a result. Building it from that same intent makes
        // it load the same image.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), started.intent.getComponent().getClassName());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, started.intent).setup().get();
        ImageView image = crop.findViewById(R.id.cropImageView);
        // The image loads asynchronously, and cropping before it appears would have nothing to
        // apply.
        AppRun.waitFor(() -> image.getDrawable() != null, 5000);
        crop.applyCrop(null);
        AppRun.waitFor(crop::isFinishing, 5000);
        // The result is returned under the original intent, so the fragment's onActivityResult
        // matches it to its crop request.
        shadowOf(main).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppRun.idle();
    }

    @Test
    public void aGalleryImageWithACaptionIsPublishedToTheFeedAndProfile() throws Exception {
        int me = FeedTest.signIn("Publisher");
        FeedFragment feed = FeedTest.feedTab();
        MainActivity main = (MainActivity) feed.requireActivity();
        NewPostFragment newPost = openNewPost(feed);
        FragmentNewPostBinding screen = newPost.fragmentNewPostBinding;

        tapInSheet(newPost, R.id.tv_select_photo);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(FeedTest.png(new File(main.getCacheDir(), "gallery.png")).getPath());
        // The picker's result passes a list of file paths under the "IMAGE" extra. The fragment
        // then starts the crop screen on the picked file.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("IMAGE", picked));
        AppRun.idle();
        crop(main);
        assertEquals(View.VISIBLE, screen.cvImage.getVisibility());
        screen.tvCaption.setText("a picture of mine");
        screen.tvPost.performClick();

        AppRun.waitFor(() -> FeedTest.shown(main) instanceof FeedFragment, 8000);
        assertEquals("Post uploaded successfully", ShadowToast.getTextOfLatestToast());
        FeedDataItem published = FeedTest.api().getMyFeed(me).execute().body().getData().get(0);
        assertEquals("a picture of mine", published.getStatus());
        // The image is served under media/FeedImages/ on the base URL. A 200 reply shows the
        // uploaded file exists on the server.
        Request image = new Request.Builder().url(RetrofitClient.getBaseUrl() + "media/FeedImages/" + published.getImagePath()).build();
        assertEquals(200, new OkHttpClient().newCall(image).execute().code());
        LayoutFeedItemBinding top = topRow(feed.feedFragmentBinding.rvFeed);
        assertEquals(published.getStatusID(), top.getFeedItem().getStatusID());
        assertEquals(View.VISIBLE, top.ivAttachImage.getVisibility());

        // Another tab and back: the post stays once at the top of each.
        MainActivity.binding.bottomNavigation.setSelectedItemId(R.id.action_profile);
        AppRun.idle();
        ProfileFragment profile = (ProfileFragment) FeedTest.shown(main);
        RecyclerView mine = profile.profileFragmentBinding.rvFeed;
        // The new user has only this one post, so their profile list must hold exactly one row.
        AppRun.waitFor(() -> mine.getAdapter().getItemCount() == 1, 5000);
        assertEquals(published.getStatusID(), topRow(mine).getFeedItem().getStatusID());
        MainActivity.binding.bottomNavigation.setSelectedItemId(R.id.action_feed);
        AppRun.idle();
        FeedFragment again = (FeedFragment) FeedTest.shown(main);
        AppRun.waitFor(() -> Boolean.FALSE.equals(again.mViewModel.loading.get()), 5000);
        RecyclerView list = again.feedFragmentBinding.rvFeed;
        assertEquals(published.getStatusID(), topRow(list).getFeedItem().getStatusID());
        // The second-row check runs only when the feed holds more than one row.
        if (list.getAdapter().getItemCount() > 1) {
            list.scrollToPosition(1);
            AppRun.idle();
            LayoutFeedItemBinding second = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(1).itemView);
            assertTrue(second.getFeedItem().getStatusID() != published.getStatusID());
        }
    }

    private static LayoutFeedItemBinding topRow(RecyclerView list) {
        list.scrollToPosition(0);
        AppRun.idle();
        // Scrolls to the top first, so the view holder at position 0 is bound before it is read.
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
    }

    @Test
    public void signedOutTheFeedButtonAsksToSignIn() throws Exception {
        // Signs out without signing anyone in. The floating button then shows a dialog and the
        // feed stays in place.
        FirebaseAuth.getInstance().signOut();
        FeedFragment feed = FeedTest.feedTab();
        feed.feedFragmentBinding.fabNewPost.performClick();
        AppRun.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(FeedTest.shown((MainActivity) feed.requireActivity()) instanceof FeedFragment);
    }

    @Test
    public void postNeedsACaptionOrAnImageAndLeavingWithACaptionAsksFirst() throws Exception {
        FeedTest.signIn("Drafter");
        FeedFragment feed = FeedTest.feedTab();
        MainActivity main = (MainActivity) feed.requireActivity();
        NewPostFragment newPost = openNewPost(feed);
        FragmentNewPostBinding screen = newPost.fragmentNewPostBinding;
        // Post stays disabled until there is a caption or an image. Clearing the caption disables
        // it again.
        assertFalse(screen.tvPost.isEnabled());
        screen.tvCaption.setText("draft");
        AppRun.idle();
        assertTrue(screen.tvPost.isEnabled());
        screen.tvCaption.setText("");
        AppRun.idle();
        assertFalse(screen.tvPost.isEnabled());

        // Registers an activity for ACTION_IMAGE_CAPTURE, so the capture intent resolves in the
        // package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Camera";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        tapInSheet(newPost, R.id.tv_select_camera);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        AppRun.idle();
        // After a cancelled capture, the next started activity must not be the crop screen.
        ShadowActivity.IntentForResult after = shadowOf(main).getNextStartedActivityForResult();
        assertFalse("a cancelled capture has nothing to crop",
                after != null && after.intent.getComponent().getClassName().equals(CropActivity.class.getName()));
        tapInSheet(newPost, R.id.tv_select_camera);
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The picture is written under the name temp.jpg in the external pictures folder before
        // RESULT_OK is returned, so there is an image to crop.
        FeedTest.png(new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp.jpg"));
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        AppRun.idle();
        crop(main);
        assertEquals(View.VISIBLE, screen.cvImage.getVisibility());
        assertTrue(screen.tvPost.isEnabled());
        // Clearing the image hides its card and, with no caption, disables Post.
        screen.ivClearImage.performClick();
        AppRun.idle();
        assertEquals(View.GONE, screen.cvImage.getVisibility());
        assertFalse(screen.tvPost.isEnabled());

        screen.tvCaption.setText("draft");
        // Leaving with a caption asks for confirmation and stays on the screen until the positive
        // button is pressed.
        screen.ivBack.performClick();
        AppRun.idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(FeedTest.shown(main) instanceof NewPostFragment);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertTrue(FeedTest.shown(main) instanceof FeedFragment);

        // Leaving with no caption and no image goes straight back to the feed without a dialog.
        openNewPost(feed).fragmentNewPostBinding.ivBack.performClick();
        AppRun.idle();
        assertTrue(FeedTest.shown(main) instanceof FeedFragment);
    }

    @Test
    public void theUrduKeyboardTypesIntoTheCaptionAndTheOtherSheetItemsKeepIt() throws Exception {
        FeedTest.signIn("Typist");
        FeedFragment feed = FeedTest.feedTab();
        MainActivity main = (MainActivity) feed.requireActivity();
        NewPostFragment newPost = openNewPost(feed);
        EditText caption = newPost.fragmentNewPostBinding.tvCaption;
        caption.setText("پہلا");
        // Puts the cursor at the end, so the keyboard's text is inserted after the existing
        // caption.
        caption.setSelection(caption.length());

        tapInSheet(newPost, R.id.tv_urdu_keyboard);
        ShadowActivity.IntentForResult keyboard = shadowOf(main).getNextStartedActivityForResult();
        CustomTextActivity typing = Robolectric.buildActivity(CustomTextActivity.class, keyboard.intent).setup().get();
        // Applying with empty text only shows a toast. The result is read after the second apply.
        typing.ApplyCustomText(null);
        assertEquals("Please add some text to continue", ShadowToast.getTextOfLatestToast());
        ((EditText) typing.findViewById(R.id.customtxt)).setText("دل");
        typing.ApplyCustomText(null);
        shadowOf(main).receiveResult(keyboard.intent, shadowOf(typing).getResultCode(), shadowOf(typing).getResultIntent());
        AppRun.idle();
        // The typed text is inserted with a space before it and another after it, giving the
        // existing word, a space, the new word and a trailing space.
        assertEquals("پہلا دل ", caption.getText().toString());

        // screens and items are paired by index: each sheet item must open the activity at the
        // same position.
        Class<?>[] screens = {MyCreationActivity.class, CategoryActivity.class, CustomTextActivity.class};
        int[] items = {R.id.tv_select_my_creations, R.id.tv_select_choose_shayari, R.id.tv_select_custom_text};
        for (int i = 0; i < items.length; i++) {
            tapInSheet(newPost, items[i]);
            ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), opened.intent.getComponent().getClassName());
            // While another screen is open, the caption is kept in shareCaption. A cancelled
            // result clears it again.
            assertEquals("پہلا دل ", NewPostFragment.shareCaption);
            shadowOf(main).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
            AppRun.idle();
            assertNull(NewPostFragment.shareCaption);
        }
    }

    @Test
    public void aCreationIsPostedFromTheShareScreenWithTheKeptCaption() throws Exception {
        int me = FeedTest.signIn("Creator");
        // Writes the creation into the app's folder. The "path" extra carries only its file name.
        FeedTest.png(new File(FileUtils.getFolderName("UrduShayariSocial"), "creation.png"));
        NewPostFragment.shareCaption = "made in the editor";
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("path", "creation.png").putExtra("fromCreationScreen", true)).setup().get();
        share.findViewById(R.id.btn_post).performClick();
        AppRun.idle();
        // ShareActivity hosts NewPostFragment in its own framelayout, filled with the image and
        // the kept caption.
        NewPostFragment newPost = (NewPostFragment) share.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        assertEquals(View.VISIBLE, newPost.fragmentNewPostBinding.cvImage.getVisibility());
        assertEquals("made in the editor", newPost.fragmentNewPostBinding.tvCaption.getText().toString());

        newPost.fragmentNewPostBinding.tvPost.performClick();
        // A successful post finishes the share screen, which is what the test waits for before
        // checking the server.
        AppRun.waitFor(share::isFinishing, 8000);
        FeedDataItem published = FeedTest.api().getMyFeed(me).execute().body().getData().get(0);
        assertEquals("made in the editor", published.getStatus());
        assertNotNull(published.getImagePath());
    }

    @Test
    public void publishingWithoutConnectionOnlyWarns() throws Exception {
        int me = FeedTest.signIn("Offline");
        FeedFragment feed = FeedTest.feedTab();
        NewPostFragment newPost = openNewPost(feed);
        newPost.fragmentNewPostBinding.tvCaption.setText("not sent");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so pressing Post only shows a toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        newPost.fragmentNewPostBinding.tvPost.performClick();
        AppRun.idle();
        assertEquals("Check you internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(FeedTest.shown((MainActivity) feed.requireActivity()) instanceof NewPostFragment);
        // The new user has no posts on the server, which shows that nothing was sent.
        assertTrue(FeedTest.api().getMyFeed(me).execute().body().getData().isEmpty());
    }
}
