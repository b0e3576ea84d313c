/*
 * Drives a new user's onboarding end to end under Robolectric against the test server. The flow is
 * a first Google sign-in, then gender, then date of birth with an optional cropped photo, then
 * name and email. The results are checked against both the server's stored user and the local
 * SharedPrefs. Each next screen is built by hand from the intent the previous one started, and
 * results travel back only where a helper hands them over with receiveResult, so the order of
 * those calls mirrors Android's own. The server starts once per class, and each test starts signed
 * out with a fresh prefs handle.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.vallerel.urdushayari.editor.social.AppRun;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.TestServer;
import com.vallerel.urdushayari.editor.social.ui.fragment.ProfileFragment;
import com.vallerel.urdushayari.editor.social.ui.fragment.SignInTest;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * A new user's onboarding: GenderActivity, SelectDOBActivity and
 * PersonalInfoActivity, started from the profile tab after a first sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Set only by signUp, so the main screen that started onboarding stays reachable for the test.
     */
    private MainActivity main;
    private SharedPrefs prefs;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Each test starts signed out, so signUp's Google sign-in is a first one for that subject;
     * prefs opens the application's shared store that the screens write into.
     */
    @Before
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
        prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
    }

    /** From the app's start: a first Google sign-in, then "Edit profile" opens GenderActivity. */
    private GenderActivity signUp(String subject, String name) throws Exception {
        main = AppRun.startMain();
        ProfileFragment profile = SignInTest.openProfileTab(main);
        SignInTest.signInWithGoogle(main, profile, subject, name, subject + "@example.org");
        // The sign-in's user id reaches prefs asynchronously; the click waits until the id is
        // positive, for up to 5000 ms.
        AppRun.waitFor(() -> prefs.getUserId() > 0, 5000);
        SignInTest.click(profile, "Edit profile");
        // The click only records the started intent; the GenderActivity is built from it and taken
        // through create, start and resume by setup().
        return Robolectric.buildActivity(GenderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Builds and runs a screen from the intent its predecessor started, in place of Android
     * launching it.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Sets the open picker dialog's wheel and presses OK. */
    private static void pick(int value) {
        // The latest dialog must be the wheel dialog; any other dialog type here fails the cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> views = new ArrayList<>();
        views.add(dialog.getWindow().getDecorView());
        // Breadth-first walk: children are appended to the list while it is being iterated, so the
        // loop ends only after every descendant of the decor view has been visited, and each
        // NumberPicker found gets the value.
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof NumberPicker) ((NumberPicker) view).setValue(value);
            if (view instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) views.add(((ViewGroup) view).getChildAt(c));
        }
        // OK confirms the value, and idling lets the screen react, so the next picker dialog, if
        // any, is showing before the next pick.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
    }

    /**
     * Writes a 60 by 40 solid red PNG to the given file and returns that same file, giving the
     * gallery and camera flows a real decodable picture.
     */
    private static File photo(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the app's CropActivity on what the screen asked it to crop, and hands its result back. */
    private static void crop(Activity screen) throws Exception {
        // Takes the crop request the screen started for a result; its intent also serves as the
        // request key when the result is handed back.
        IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, asked.intent).setup().get();
        // The image reaches the crop view asynchronously, so the crop is applied only once a
        // drawable is present, waiting up to 5000 ms.
        AppRun.waitFor(() -> ((ImageView) crop.findViewById(R.id.cropImageView)).getDrawable() != null, 5000);
        // Called directly with no view, as the apply button's handler would be.
        crop.applyCrop(null);
        AppRun.waitFor(crop::isFinishing, 5000);
        shadowOf(screen).receiveResult(asked.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Hands a closing screen's result to the one that started it, as Android does. */
    private static void close(Activity child, Activity parent, Intent started) {
        // Asserting first makes sure the child has really finished before its result code and
        // intent are forwarded.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void aNewUsersProfileIsSavedAndTheScreensCloseBackToTheProfileTab() throws Exception {
        GenderActivity gender = signUp("g-sara", "Sara Malik");
        // Choosing male here is what later shows up as gender Male on the server and in prefs.
        gender.findViewById(R.id.iv_male_gender).performClick();
        gender.findViewById(R.id.btn_gender_next).performClick();
        Intent toDob = shadowOf(gender).getNextStartedActivityForResult().intent;
        SelectDOBActivity dob = start(SelectDOBActivity.class, toDob);
        dob.findViewById(R.id.tv_month).performClick();
        // One click on the month field leads through the month, day and year dialogs in turn. The
        // month wheel's value 2 is shown as March and saved as month 3 in 5/3/1998, so that wheel
        // counts from zero.
        pick(2);
        pick(5);
        pick(1998);
        assertEquals("5 March 1998", ((TextView) dob.findViewById(R.id.tv_day)).getText() + " "
                + ((TextView) dob.findViewById(R.id.tv_month)).getText() + " " + ((TextView) dob.findViewById(R.id.tv_year)).getText());
        // A photo from the gallery, cropped.
        dob.findViewById(R.id.iv_profile).performClick();
        AppRun.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery).performClick();
        ArrayList<String> picked = new ArrayList<>();
        // The gallery result carries paths under the IMAGE extra as an ArrayList of strings; here
        // it holds one PNG written into the screen's cache folder.
        picked.add(photo(new File(dob.getCacheDir(), "sara.png")).getPath());
        shadowOf(dob).receiveResult(shadowOf(dob).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("IMAGE", picked));
        crop(dob);
        dob.findViewById(R.id.btn_dob_next).performClick();
        Intent toInfo = shadowOf(dob).getNextStartedActivityForResult().intent;
        PersonalInfoActivity info = start(PersonalInfoActivity.class, toInfo);
        EditText name = info.findViewById(R.id.et_name);
        EditText email = info.findViewById(R.id.et_mail);
        // The name field is prefilled from the display name given at the Google sign-in.
        assertEquals("Sara Malik", name.getText().toString());
        // This address is refused: the toast appears and the screen stays open.
        email.setText("sara@example");
        info.findViewById(R.id.btn_profile_next).performClick();
        AppRun.idle();
        assertEquals("Please enter correct email", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());

        name.setText("Sara Ahmed");
        email.setText("sara.ahmed@example.org");
        info.findViewById(R.id.btn_profile_next).performClick();
        // Saving goes through the server, so the screen finishes asynchronously; up to 8000 ms is
        // allowed.
        AppRun.waitFor(info::isFinishing, 8000);
        JsonObject saved = SignInTest.serverUser(prefs.getUserId());
        // The date of birth is stored as day/month/year, with the month counted from one.
        assertEquals("Sara Ahmed|sara.ahmed@example.org|Male|5/3/1998", saved.get("username").getAsString() + "|"
                + saved.get("email").getAsString() + "|" + saved.get("gender").getAsString() + "|" + saved.get("dob").getAsString());
        assertEquals("Sara Ahmed|sara.ahmed@example.org|Male|5/3/1998", prefs.getDisplayName() + "|" + prefs.getEmail()
                + "|" + prefs.getGender() + "|" + prefs.getDOB());
        // The uploaded picture's stored name is the same on the server and in prefs, and it begins
        // with IMG_ rather than being the default.
        assertEquals(saved.get("profile_img").getAsString(), prefs.getProfilePic());
        assertTrue(prefs.getProfilePic().startsWith("IMG_"));

        // Results are handed back innermost first, info to dob and then dob to gender; after both,
        // the gender screen has finished too, so the flow unwinds to the profile tab.
        close(info, dob, toInfo);
        close(dob, gender, toDob);
        assertTrue(gender.isFinishing());
    }

    @Test
    public void withoutAPhotoTheStoredPictureStaysAndAMalformedNameIsRefused() throws Exception {
        GenderActivity gender = signUp("g-dana", "Dana Noor");
        gender.findViewById(R.id.iv_female_gender).performClick();
        gender.findViewById(R.id.btn_gender_next).performClick();
        SelectDOBActivity dob = start(SelectDOBActivity.class, shadowOf(gender).getNextStartedActivityForResult().intent);
        // No date is picked, so the screen's default date goes on; the server later shows it as
        // 1/1/2000.
        dob.findViewById(R.id.btn_dob_next).performClick();
        PersonalInfoActivity info = start(PersonalInfoActivity.class, shadowOf(dob).getNextStartedActivityForResult().intent);
        EditText name = info.findViewById(R.id.et_name);
        // A name containing @ is refused with a toast, and the save is retried only after the name
        // is corrected.
        name.setText("D@na");
        info.findViewById(R.id.btn_profile_next).performClick();
        AppRun.idle();
        assertEquals("Please enter correct Name", ShadowToast.getTextOfLatestToast());

        name.setText("Dana Noor");
        info.findViewById(R.id.btn_profile_next).performClick();
        AppRun.waitFor(info::isFinishing, 8000);
        JsonObject saved = SignInTest.serverUser(prefs.getUserId());
        assertEquals("Female|1/1/2000", saved.get("gender").getAsString() + "|" + saved.get("dob").getAsString());
        // With no photo chosen, both the server and prefs keep default.jpg.
        assertEquals("default.jpg", saved.get("profile_img").getAsString());
        assertEquals("default.jpg", prefs.getProfilePic());
    }

    @Test
    public void aSavedDateOfBirthIsShownAndHandedOnUnchanged() {
        // A date already in prefs is read when the screen opens: for 5/3/1998 the month field
        // shows March, and Next passes the stored string on unchanged in the dob extra.
        prefs.setDOB("5/3/1998");
        SelectDOBActivity dob = start(SelectDOBActivity.class, new Intent().putExtra("is_male", false));
        assertEquals("March", ((TextView) dob.findViewById(R.id.tv_month)).getText().toString());
        dob.findViewById(R.id.btn_dob_next).performClick();
        assertEquals("5/3/1998", shadowOf(dob).getNextStartedActivityForResult().intent.getStringExtra("dob"));
    }

    @Test
    public void aCameraPhotoIsCroppedAndHandedOn() throws Exception {
        // Registers an activity for ACTION_IMAGE_CAPTURE on the test package manager, so the
        // capture intent resolves to something.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "CameraActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        SelectDOBActivity dob = start(SelectDOBActivity.class, new Intent().putExtra("is_male", true));
        dob.findViewById(R.id.iv_profile).performClick();
        AppRun.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();
        IntentForResult capture = shadowOf(dob).getNextStartedActivityForResult();
        // The camera writes its picture where the app's FileProvider uri points.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file lies in the app's external files folder, at the uri path minus its
        // /external_files/ prefix; for example, a path /external_files/a.jpg maps to a.jpg in that
        // folder. The test writes the photo there itself.
        photo(new File(dob.getExternalFilesDir(null), output.getPath().substring("/external_files/".length())));
        // The result intent is null, so the screen must take the picture from the output uri
        // rather than from returned data.
        shadowOf(dob).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(dob);
        dob.findViewById(R.id.btn_dob_next).performClick();
        // profile_path holds the cropped picture as a uri string, and that file must be non-empty.
        Uri handedOn = Uri.parse(shadowOf(dob).getNextStartedActivityForResult().intent.getStringExtra("profile_path"));
        assertTrue(new File(handedOn.getPath()).length() > 0);
    }
}
