/*
 * Drives the profile tab and the edit-profile screen of a signed-in user through MainActivity,
 * with data created on the test server through the app's own repositories and its Retrofit API.
 * signIn builds a complete user on the server, mirrors the server's record into SharedPrefs and
 * signs in to FirebaseAuth, and post adds captions for a user. Both must run before startMain so
 * the tab loads them. openTabs closes the first-run premium offer and walks the bottom navigation.
 * texts and byText read and search the view tree, and onServer and waitOnServer read a user's
 * record back to check what the screens sent. The FirebaseAuth user and SharedPrefs are shared
 * state; signOut clears the first after each test.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.JsonObject;
import com.vallerel.urdushayari.editor.social.AppRun;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.TestServer;
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem;
import com.vallerel.urdushayari.editor.social.repositories.ProfileRepository;
import com.vallerel.urdushayari.editor.social.repositories.Repository;
import com.vallerel.urdushayari.editor.social.retrofit.ApiRequests;
import com.vallerel.urdushayari.editor.social.retrofit.RetrofitClient;
import com.vallerel.urdushayari.editor.social.ui.activities.CropActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.MainActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.PrivacyWebViewActivity;
import com.vallerel.urdushayari.editor.social.utils.FileUtils;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.view_model.SharedViewModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The profile tab of a signed-in user and the edit-profile screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the whole class, so users and posts made by one test stay on the server
        // for the next. Each test therefore makes its own users.
        TestServer.start();
    }

    /** FirebaseAuth's stand-in keeps its user while the JVM runs: the next test starts signed out. */
    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void profileTabShowsMyDetailsPhotoAndPostsThenLogsOut() throws Exception {
        // Another user posts first. The tab must then list exactly two items, which proves it only
        // fetches the signed-in user's own posts.
        int other = signIn("Bilal", "bilal@example.com", "Male", "1/2/1990");
        post(other, "Bilal's post");
        int me = signIn("Amna", "amna@example.com", "Female", "5/1/1998");
        post(me, "first by Amna");
        post(me, "second by Amna");
        String photo = "amna-" + me + ".png";
        assertTrue(AppRun.await(new Repository().uploadProfileImage(me, photo, image("amna.png", Color.BLUE))));
        // Points SharedPrefs at the uploaded file's name, which is what the tab uses to load the
        // photo.
        new SharedPrefs(RuntimeEnvironment.getApplication()).setProfilePic(photo);

        MainActivity main = AppRun.startMain();
        // The activity and bookmark tabs are seen signed in first, then left.
        ProfileFragment profile = (ProfileFragment) openTabs(main, R.id.action_activity, R.id.action_bookmark, R.id.action_profile);
        View root = profile.profileFragmentBinding.getRoot();
        AppRun.waitFor(() -> profile.profileFragmentBinding.rvFeed.getAdapter().getItemCount() == 2, 5000);
        AppRun.idle();
        // My two posts, newest first; the top one shows.
        String shown = texts(root);
        // Buttons are TextViews too, so the "Edit profile" and "Logout" labels sit inside the
        // expected text, in layout order.
        assertTrue(shown, shown.startsWith("[Amna][amna@example.com][5/1/1998][Female][Edit profile][Logout][Amna]"));
        assertTrue(shown, shown.contains("[second by Amna]"));
        // The photo comes from the stand-in server, on the tab and full screen.
        AppRun.waitFor(() -> isBlue(profile.profileFragmentBinding.ivProfile.getDrawable()), 10000);
        profile.profileFragmentBinding.ivProfile.performClick();
        // Clicking the photo should open a PhotoFullPopupWindow, the latest popup the shadow
        // application recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof PhotoFullPopupWindow && popup.isShowing());
        ImageView full = popup.getContentView().findViewById(R.id.image);
        AppRun.waitFor(() -> isBlue(full.getDrawable()), 10000);
        popup.dismiss();

        // Both links of the sign-in panel open the privacy page.
        Spanned links = (Spanned) profile.profileFragmentBinding.tvPrivacyPolicy.getText();
        ClickableSpan[] spans = links.getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        // getNextStartedActivity removes each intent it returns, so each loop pass reads only the
        // intent its own span started.
        for (ClickableSpan span : spans) {
            span.onClick(profile.profileFragmentBinding.tvPrivacyPolicy);
            Intent privacy = shadowOf(main).getNextStartedActivity();
            assertEquals(PrivacyWebViewActivity.class.getName(), privacy.getComponent().getClassName());
            assertTrue(privacy.getStringExtra("url").endsWith("PrivacyPolicy.html"));
        }

        byText(root, "Logout").performClick();
        // Logout asks for confirmation first. Only the positive button of that alert actually logs
        // out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        // byText also finds hidden views, so isShown is what tells the sign-in button and the
        // logout label apart after logout.
        assertTrue(byText(root, "Continue with Google").isShown());
        assertFalse(byText(root, "Logout").isShown());
        assertEquals(0, new SharedPrefs(main).getUserId());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The activity and bookmark tabs must now show their sign-in prompts instead of content.
        assertTrue(texts(openTabs(main, R.id.action_activity).getView()).contains(main.getString(R.string.login_required)));
        assertTrue(texts(openTabs(main, R.id.action_bookmark).getView()).contains(main.getString(R.string.login_to_add_bookmark)));
    }

    @Test
    public void signingInAgainOnTheTabListsEachOfMyPostsOnce() throws Exception {
        MainActivity main = AppRun.startMain();
        ProfileFragment profile = SignInTest.openProfileTab(main);
        SharedPrefs prefs = new SharedPrefs(main);
        SignInTest.signInWithGoogle(main, profile, "g-zara", "Zara Ali", "zara@example.org");
        AppRun.waitFor(() -> prefs.getUserId() > 0, 5000);
        int me = prefs.getUserId();
        // settle lets the sign-in replies finish before logout, so they cannot land after the user
        // is gone.
        AppRun.settle();
        byText(profile.getView(), "Logout").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        // The posts are added while signed out, so the second sign-in is the first time the tab
        // can see them.
        post(me, "first by Zara");
        post(me, "second by Zara");

        SignInTest.signInWithGoogle(main, profile, "g-zara", "Zara Ali", "zara@example.org");
        // Signing in with the same Google id must map back to the same server user id.
        AppRun.waitFor(() -> prefs.getUserId() == me, 5000);
        // Every reply and ad callback has run.
        AppRun.settle();
        AppRun.idle();
        // Exactly two: signing in again must replace the list, not add a second copy of each post.
        assertEquals(2, profile.profileFragmentBinding.rvFeed.getAdapter().getItemCount());
        assertTrue(texts(profile.getView()).contains("[second by Zara]"));

        // Logging out fetches no posts for user 0: the list stays the one it was.
        Object listed = profile.profileFragmentBinding.rvFeed.getAdapter();
        byText(profile.getView(), "Logout").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertSame(listed, profile.profileFragmentBinding.rvFeed.getAdapter());
    }

    @Test
    public void profileTabLeftBeforeMyPostsComeLetsTheAppGoOn() throws Exception {
        signIn("Tez", "tez@example.com", "Male", "2/3/1999");
        MainActivity main = AppRun.startMain();
        // With no tab ids, openTabs only closes the premium offer.
        openTabs(main);
        // The two switches run with no idle in between, so the profile's server requests are still
        // pending when the editor replaces it.
        MainActivity.binding.bottomNavigation.setSelectedItemId(R.id.action_profile);
        MainActivity.binding.bottomNavigation.setSelectedItemId(R.id.action_editor);
        AppRun.idle();
        AppRun.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof EditorFragment);
    }

    @Test
    public void aPostMadeAfterTheTabOpenedOfflineLeavesItAsItIs() throws Exception {
        signIn("Rida", "rida@example.com", "Female", "1/1/2000");
        MainActivity main = AppRun.startMain();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline while the tab opens. The saved value
        // is restored right after.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ProfileFragment profile = (ProfileFragment) openTabs(main, R.id.action_profile);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // What NewPostFragment hands on once the post is on the server.
        FeedDataItem item = new FeedDataItem();
        item.setStatus("posted later");
        // Pushing the item through the activity-scoped SharedViewModel reaches the same instance
        // the profile tab observes.
        new ViewModelProvider(main).get(SharedViewModel.class).setFeedItemLiveData(item);
        AppRun.idle();
        // The header must still lead the tab's text, so the late item did not replace or break it.
        assertTrue(texts(profile.getView()).startsWith("[Rida][rida@example.com]"));
    }

    @Test
    public void editProfileSendsEachChangeToServerPrefsAndProfileTab() throws Exception {
        int me = signIn("Sana", "sana@example.com", "Female", "3/4/1995");
        MainActivity main = AppRun.startMain();
        // The profile tab is left and opened again before the edit.
        ProfileFragment profile = (ProfileFragment) openTabs(main, R.id.action_profile, R.id.action_feed, R.id.action_profile);
        View root = profile.profileFragmentBinding.getRoot();
        byText(root, "Edit profile").performClick();
        AppRun.idle();
        EditProfileFragment edit = (EditProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        assertTrue(texts(edit.getView()).contains("[Sana][Date of birth][3/4/1995][Gender][Female][Email][sana@example.com]"));
        SharedPrefs prefs = new SharedPrefs(main);

        // saveText opens the name sheet, types and saves. The server's FirstName and username and
        // the stored display name must all follow.
        saveText(edit.binding.hNameCL, "Sana Malik");
        waitOnServer(me, "FirstName", "Sana Malik");
        assertEquals("Sana Malik", onServer(me).get("username").getAsString());
        assertEquals("Sana Malik", prefs.getDisplayName());

        // This text has no @, so the sheet must reject it, stay open and leave the stored email
        // alone.
        Dialog sheet = saveText(edit.binding.emailcontainer, "sana.malik-at-example");
        assertEquals("Please enter correct email format", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        assertEquals("sana@example.com", prefs.getEmail());
        ((EditText) sheet.findViewById(R.id.hTextInputET)).setText("sana.malik@example.com");
        sheet.findViewById(R.id.btnsave).performClick();
        waitOnServer(me, "email", "sana.malik@example.com");
        assertEquals("sana.malik@example.com", prefs.getEmail());

        edit.binding.gendercontainer.performClick();
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.iv_male_gender).performClick();
        sheet.findViewById(R.id.btnsave).performClick();
        waitOnServer(me, "gender", "Male");
        assertEquals("Male", prefs.getGender());

        edit.binding.dateofbirthcontianer.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month index 2 is the third month. The server and
        // SharedPrefs store it with a two-digit day and month, as 03.
        picker.updateDate(2000, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitOnServer(me, "dob", "15/03/2000");
        assertEquals("15/03/2000", prefs.getDOB());

        // A photo from the gallery, then one from the camera: each is cropped, uploaded and shown.
        photoSheet(edit, R.id.tv_gallery);
        IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image("gallery.png", Color.BLUE).getAbsolutePath());
        // The gallery result carries the picked paths as a string list under "IMAGE".
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra("IMAGE", picked));
        cropAndUpload(main, edit, me);
        AppRun.waitFor(() -> isBlue(profile.profileFragmentBinding.ivProfile.getDrawable()), 10000);

        // The camera activity must be registered before the tap, or no activity answers the
        // capture intent.
        registerCamera(main);
        photoSheet(edit, R.id.tv_camera);
        IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera writes the photo where EXTRA_OUTPUT points.
        image("camera.png", Color.GREEN).renameTo(new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp.jpg"));
        // The result has no data: the photo is taken from the file already written.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        cropAndUpload(main, edit, me);

        photoSheet(edit, R.id.tv_remove_photo);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removal runs through the same upload flag, so waiting for it to clear means the server
        // has answered.
        AppRun.waitFor(() -> !edit.binding.getViewModel().isUploadingProfilePhoto.get(), 5000);
        assertEquals("Profile photo removed", ShadowToast.getTextOfLatestToast());
        // Removal resets the photo to default.jpg on the server and in SharedPrefs.
        assertEquals("default.jpg", onServer(me).get("profile_img").getAsString());
        assertEquals("default.jpg", prefs.getProfilePic());

        edit.binding.ivBackArrow.performClick();
        AppRun.idle();
        // Going back must return the very fragment instance opened before, now showing every
        // edited value.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.framelayout) == profile);
        assertTrue(texts(root).contains("[Sana Malik][sana.malik@example.com][15/03/2000][Male]"));
    }

    @Test
    public void editProfileRefusesAnEmptyNameAndReportsServerFailures() throws Exception {
        signIn("Hina", "hina@example.com", "Female", "2/2/2002");
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        // A user the server does not know: uploads and removals are refused.
        prefs.setUserId(Integer.MAX_VALUE);
        MainActivity main = AppRun.startMain();
        ProfileFragment profile = (ProfileFragment) openTabs(main, R.id.action_profile);
        byText(profile.profileFragmentBinding.getRoot(), "Edit profile").performClick();
        AppRun.idle();
        EditProfileFragment edit = (EditProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.framelayout);

        // An empty name must be refused before anything is sent: toast shown, sheet still open,
        // display name unchanged.
        Dialog sheet = saveText(edit.binding.hNameCL, "");
        assertEquals("Empty field not allowed", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        assertEquals("Hina", prefs.getDisplayName());

        File cropped = FileUtils.getNewFile(main, "temp", "cropped.png");
        image("cropped.png", Color.RED).renameTo(cropped);
        // Calls onActivityResult directly, without the crop screen, passing only the cropped
        // file's name under "path".
        edit.onActivityResult(1006, Activity.RESULT_OK, new Intent().putExtra("path", cropped.getName()));
        AppRun.waitFor(() -> !edit.binding.getViewModel().isUploadingProfilePhoto.get(), 5000);
        assertEquals("Failed to upload profile photo", ShadowToast.getTextOfLatestToast());
        // A failed upload keeps the stored photo at default.jpg.
        assertEquals("default.jpg", prefs.getProfilePic());

        // Remove is offered only for a photo other than the default one.
        edit.binding.hChangeProfilePicFab.performClick();
        // The photo sheet hides its remove option while the stored photo is default.jpg.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_remove_photo).getVisibility());
        // Setting some other photo name makes the remove option visible for the next sheet.
        prefs.setProfilePic("someone.png");
        photoSheet(edit, R.id.tv_remove_photo);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> !edit.binding.getViewModel().isUploadingProfilePhoto.get(), 5000);
        // startsWith is used because more text can follow the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to remove photo"));
        assertEquals("someone.png", prefs.getProfilePic());
    }

    /**
     * A signed-in user as the app keeps one after sign-in and onboarding: signed in to Firebase,
     * registered on the server with gender and date of birth, and stored in SharedPrefs as
     * ProfileFragment.updateUserData stores the server's record.
     */
    public static int signIn(String name, String email, String gender, String dob) throws Exception {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(name + System.nanoTime(), null));
        JsonObject user = new JsonObject();
        user.addProperty("FirstName", name);
        user.addProperty("username", name);
        user.addProperty("email", email);
        user.addProperty("firebaseUserId", FirebaseAuth.getInstance().getUid());
        // The registration reply holds the new user in a "data" array, and its first element's id
        // becomes the user id.
        int id = AppRun.await(new ProfileRepository().registerUserLiveData(user)).get("data").getAsJsonArray()
                .get(0).getAsJsonObject().get("id").getAsInt();
        JsonObject details = new JsonObject();
        details.addProperty("gender", gender);
        details.addProperty("dob", dob);
        // Gender and date of birth are sent as a second update after registration, with the id
        // from the first step.
        AppRun.await(new Repository().updatedUserProfileLiveData(id, details));
        // SharedPrefs is filled from the record read back, not from the arguments, so stored
        // values are in exactly the form the server returns.
        JsonObject stored = onServer(id);
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        prefs.setDisplayName(stored.get("username").getAsString());
        prefs.setEmail(stored.get("email").getAsString());
        prefs.setProfilePic(stored.get("profile_img").getAsString());
        prefs.setUserId(id);
        prefs.setGender(stored.get("gender").getAsString());
        prefs.setDOB(stored.get("dob").getAsString());
        prefs.setFcmId(stored.get("fcm_id").getAsString());
        prefs.signInWith(2);
        prefs.setMailVerified(true);
        prefs.setIsNewUser(false);
        return id;
    }

    public static void post(int userId, String caption) throws Exception {
        JsonObject status = new JsonObject();
        status.addProperty("userId", userId);
        status.addProperty("status", caption);
        // Fails the test on any unsuccessful HTTP reply, so later counts of posts can rely on each
        // caption being stored.
        assertTrue(api().uploadStatus(status).execute().isSuccessful());
    }

    /**
     * Closes the premium offer the first time, then taps the tabs in turn, each left once its server
     * replies have run; returns the last one's fragment.
     */
    public static Fragment openTabs(MainActivity main, int... tabs) throws InterruptedException {
        // A new app start shows the premium offer in the frame. A back press closes it, and it is
        // checked only once, before the first tab.
        if (main.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof PremiumFragment) {
            main.onBackPressed();
        }
        for (int tab : tabs) {
            // idle then settle after each selection makes every tab handle its server replies
            // before the next one is opened.
            MainActivity.binding.bottomNavigation.setSelectedItemId(tab);
            AppRun.idle();
            AppRun.settle();
        }
        return main.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    /** The shown texts under the view, each in brackets, in layout order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only shown TextViews add text. ViewGroups are walked either way, and a hidden parent
        // makes its children fail isShown too.
        if (view instanceof TextView && view.isShown()) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        // Depth-first and parent before children. A layout holding a name view and then an email
        // view gives "[name][email]".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static View byText(View view, String text) {
        // Matches on exact text whether or not the view is shown. The first match in depth-first
        // order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // No match returns null, so clicking the result of a missing label fails with a
        // NullPointerException.
        return null;
    }

    /** A solid 400x300 PNG in the app's cache folder. */
    public static File image(String name, int color) throws Exception {
        // eraseColor fills every pixel with the one color, so any pixel checked later holds it.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value. The file is overwritten if a file of
            // that name already exists.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Whether the image shown is one of the blue ones made here, once a JPEG's rounding is allowed for. */
    public static boolean isBlue(Drawable drawable) {
        // A placeholder, a non-bitmap drawable or null counts as not blue.
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        int pixel = ((BitmapDrawable) drawable).getBitmap().getPixel(2, 2);
        // Color.BLUE gives blue 255 with red and green 0 and passes. Color.GREEN and Color.RED
        // fail, and the margins absorb JPEG re-encoding.
        return Color.blue(pixel) > 200 && Color.red(pixel) < 50 && Color.green(pixel) < 50;
    }

    private static Dialog saveText(View opener, String text) {
        // The opener shows a sheet, taken as the latest dialog. Returning it lets callers check
        // whether a rejected save kept it open.
        opener.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.hTextInputET)).setText(text);
        sheet.findViewById(R.id.btnsave).performClick();
        AppRun.idle();
        return sheet;
    }

    private static void photoSheet(EditProfileFragment edit, int choice) {
        // Opens the photo sheet from the FAB and taps the given option on it.
        edit.binding.hChangeProfilePicFab.performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        AppRun.idle();
    }

    /** Runs the crop screen the edit screen starts, returns its result, and waits for the upload. */
    private static void cropAndUpload(MainActivity main, EditProfileFragment edit, int me) throws Exception {
        AppRun.idle();
        // The crop request must be flagged as a profile crop.
        IntentForResult cropFor = shadowOf(main).getNextStartedActivityForResult();
        assertTrue(cropFor.intent.getBooleanExtra("is_profile", false));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropFor.intent).setup().get();
        // applyCrop is called with a null view, as the click target is not needed to crop.
        crop.applyCrop(null);
        AppRun.waitFor(crop::isFinishing, 5000);
        // The crop activity's own result intent is fed back to MainActivity, as the system would
        // on return.
        shadowOf(main).receiveResult(cropFor.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        AppRun.waitFor(() -> !edit.binding.getViewModel().isUploadingProfilePhoto.get(), 5000);
        String name = new SharedPrefs(main).getProfilePic();
        // Each new upload is stored under a name beginning IMG_. The server, SharedPrefs and the
        // view model's link must all hold the same name.
        assertTrue(name.startsWith("IMG_"));
        assertEquals(name, onServer(me).get("profile_img").getAsString());
        assertEquals(name, edit.binding.getViewModel().profileLink.get());
    }

    private static void registerCamera(MainActivity main) {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // CATEGORY_DEFAULT is added because implicit intents and default-only queries match only
        // filters that include it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    static JsonObject onServer(int userId) throws Exception {
        // Reads the first element of the reply's "Data" array. A null body fails here with a
        // NullPointerException.
        return api().getUerDetail(userId).execute().body().getAsJsonObject().get("Data").getAsJsonArray().get(0).getAsJsonObject();
    }

    private static void waitOnServer(int userId, String key, String value) throws Exception {
        AppRun.waitFor(() -> {
            // Any exception, such as a missing key or a failed call, counts as not there yet, so
            // polling goes on until the 5000 ms wait ends.
            try {
                return value.equals(onServer(userId).get(key).getAsString());
            } catch (Exception e) {
                return false;
            }
        }, 5000);
    }

    private static ApiRequests api() {
        // Builds the API interface from the same RetrofitClient the app uses, so the helpers reach
        // the same server.
        return RetrofitClient.getRetrofitInstance().create(ApiRequests.class);
    }

}
