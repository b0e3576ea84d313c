/*
 * Drives sign-in on the profile tab under Robolectric: each test presses a sign-in button, takes
 * the activity-for-result intent the app started and answers it with the result Google's or
 * Facebook's activity would give. It then checks the stored SharedPrefs, the Firebase user, the
 * tab's views and the user record the app's API returns. Before each test the Firebase user is
 * signed out and MainActivity is started afresh with its profile tab open, while the server is
 * started once for the class. Registration runs asynchronously, so tests wait with AppRun.waitFor
 * until SharedPrefs holds a user id. The static helpers take the activity and fragment as
 * arguments instead of reading the fields.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Profile;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.vallerel.urdushayari.editor.social.AppRun;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.TestServer;
import com.vallerel.urdushayari.editor.social.fcm.FcmListenerService;
import com.vallerel.urdushayari.editor.social.retrofit.ApiRequests;
import com.vallerel.urdushayari.editor.social.retrofit.RetrofitClient;
import com.vallerel.urdushayari.editor.social.ui.activities.GenderActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.MainActivity;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.function.Function;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sign-in on the profile tab, from the app's start with the stand-in
 * server. Google's and Facebook's screens are not run: the app gets the results they return.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Replaced before each test by openProfileTab(); the static helpers get these as arguments
     * instead.
     */
    private MainActivity main;
    private ProfileFragment profile;
    private SharedPrefs prefs;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, before any test starts MainActivity.
        TestServer.start();
    }

    @Before
    public void openProfileTab() throws Exception {
        // Clears any Firebase user an earlier test signed in, so each test starts signed out;
        // failedSignInsLeaveTheTabSignedOut relies on this when it expects no current user.
        FirebaseAuth.getInstance().signOut();
        main = AppRun.startMain();
        profile = openProfileTab(main);
        // Built on the activity, so it reads the same stored values the app writes during sign-in.
        prefs = new SharedPrefs(main);
    }

    /** Closes a new user's premium offer and selects the profile tab. */
    public static ProfileFragment openProfileTab(MainActivity main) {
        main.onBackPressed();
        // AppRun.idle() follows each UI step before the next step depends on its outcome.
        AppRun.idle();
        MainActivity.binding.bottomNavigation.setSelectedItemId(R.id.action_profile);
        AppRun.idle();
        // The fragment now in the framelayout container; the cast throws ClassCastException if the
        // profile tab did not take its place.
        return (ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    /**
     * Clicks the first view whose text contains the given text, matched case-insensitively by
     * findViewsWithText; with no match get(0) throws IndexOutOfBoundsException, so a missing
     * button fails the test instead of being skipped.
     */
    public static void click(Fragment fragment, String text) {
        ArrayList<View> found = new ArrayList<>();
        fragment.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        AppRun.idle();
    }

    /**
     * Same matching as click(), but reports whether any view matches instead of clicking.
     */
    public static boolean shows(Fragment fragment, String text) {
        ArrayList<View> found = new ArrayList<>();
        fragment.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Presses "Continue with Google" and answers with what Google's screen returns for this account. */
    public static void signInWithGoogle(MainActivity main, ProfileFragment profile, String subject, String name, String email) {
        click(profile, "Continue with Google");
        // The request the button started; receiveResult below answers this same intent.
        IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        // A Google ID token is a JWT whose claims name the account.
        String claims = "{\"sub\":\"" + subject + "\",\"name\":\"" + name + "\",\"email\":\"" + email + "\"}";
        // Only the middle part carries the claims, encoded URL-safe without padding or line breaks
        // as JWT parts are; the parts around it are fixed text.
        String idToken = "e30." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig";
        // Built from the same subject, name and email as the token's claims.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(subject, idToken, email, name, null, null, null,
                Long.MAX_VALUE / 2, subject, Collections.emptySet());
        // The account goes back with RESULT_OK under the googleSignInAccount extra.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    /** Presses "Continue with Facebook" and answers as Facebook's screen does, with a fresh access token. */
    private void signInWithFacebook(String userId, String name) {
        click(profile, "Continue with Facebook");
        IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        // System.nanoTime() makes the token string differ at each sign-in, and the expiry lies
        // 3,600,000 ms (one hour) ahead so the token is not expired.
        AccessToken token = new AccessToken("fb-" + System.nanoTime(), main.getString(R.string.facebook_app_id), userId,
                Arrays.asList("public_profile", "email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3_600_000L), null, null);
        // Set before the result is delivered, so a profile with this id and name is already
        // current when the app handles the login.
        Profile.setCurrentProfile(new Profile(userId, null, null, null, name, null));
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK,
                facebookResult(login.intent, request -> LoginClient.Result.createTokenResult(request, token)));
    }

    /**
     * Builds the intent Facebook's login activity returns: it reads back the LoginClient.Request
     * the app sent in its intent and hands it to the given function, which makes a token or an
     * error result for that request.
     */
    private static Intent facebookResult(Intent login, Function<LoginClient.Request, LoginClient.Result> result) {
        Bundle sent = login.getBundleExtra("com.facebook.LoginFragment:Request");
        // The bundle needs the Facebook SDK's class loader to unparcel the Request; without it
        // getParcelable cannot find the class.
        sent.setClassLoader(LoginClient.Request.class.getClassLoader());
        return new Intent().putExtra("com.facebook.LoginFragment:Result", result.apply(sent.getParcelable("request")));
    }

    /**
     * Reads a user record synchronously through the app's own Retrofit API and returns the first
     * object of its Data array; an empty array throws IndexOutOfBoundsException and a missing body
     * NullPointerException.
     */
    public static JsonObject serverUser(int userId) throws Exception {
        return RetrofitClient.getRetrofitInstance().create(ApiRequests.class).getUerDetail(userId).execute()
                .body().getAsJsonObject().getAsJsonArray("Data").get(0).getAsJsonObject();
    }

    private void logOut() {
        click(profile, "Logout");
        // Confirms the dialog that Logout opens, using its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
    }

    @Test
    public void googleSignInRegistersANewUserAndFillsTheTabForAKnownOne() throws Exception {
        signInWithGoogle(main, profile, "g-amna", "Amna Riaz", "amna@example.org");
        // A user id above 0 in SharedPrefs marks registration as done; the test waits up to 5000
        // ms for it.
        AppRun.waitFor(() -> prefs.getUserId() > 0, 5000);
        int id = prefs.getUserId();
        JsonObject registered = serverUser(id);
        // The server record links the new user to the Firebase user this sign-in created.
        assertEquals(FirebaseAuth.getInstance().getUid(), registered.get("firebaseUserId").getAsString());
        // No Firebase app here, so no FCM token: the user is registered without one.
        assertEquals("", registered.get("fcm_id").getAsString());
        assertEquals("Amna Riaz", prefs.getDisplayName());
        assertTrue(prefs.isNewUser());
        assertTrue(profile.mViewModel.isLogin.get());
        // A new user's Edit profile starts GenderActivity.
        click(profile, "Edit profile");
        assertEquals(GenderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        logOut();
        assertEquals(0, prefs.getUserId());
        assertFalse(profile.mViewModel.isLogin.get());
        // Gender and date of birth are set on the server directly, not through the app, so the
        // next sign-in can only get them from the server.
        JsonObject details = new JsonObject();
        details.addProperty("gender", "Female");
        details.addProperty("dob", "7/8/1995");
        RetrofitClient.getRetrofitInstance().create(ApiRequests.class).updateUserProfile(id, details).execute();
        // The server may keep no FCM id for a user: JSON null.
        new OkHttpClient().newCall(new Request.Builder().url(RetrofitClient.getBaseUrl() + "users/" + id)
                .put(RequestBody.create(MediaType.parse("application/json"), "{\"fcmId\":null}")).build()).execute().close();
        assertTrue(serverUser(id).get("fcm_id").isJsonNull());

        // Same subject and email, so the server knows the account: the same id comes back, the
        // user is not new, and the record's gender and email are stored even though fcm_id is
        // null.
        signInWithGoogle(main, profile, "g-amna", "Amna Riaz", "amna@example.org");
        AppRun.waitFor(() -> prefs.getUserId() == id, 5000);
        assertFalse(prefs.isNewUser());
        assertEquals("Female", prefs.getGender());
        assertEquals("amna@example.org", prefs.getEmail());
        AppRun.idle();
        // Name and date of birth now show on the tab.
        assertTrue(shows(profile, "Amna Riaz") && shows(profile, "7/8/1995"));
    }

    @Test
    public void facebookSignInRegistersANewUserAndKnowsThemAtTheNextSignIn() throws Exception {
        signInWithFacebook("fb-bilal", "Bilal Khan");
        AppRun.waitFor(() -> prefs.getUserId() > 0, 5000);
        int id = prefs.getUserId();
        // The username on the server is the name from the Facebook profile.
        assertEquals("Bilal Khan", serverUser(id).get("username").getAsString());
        assertTrue(prefs.isNewUser());
        AppRun.idle();
        assertTrue(shows(profile, "Bilal Khan"));

        logOut();
        // Facebook gives a new access token at each sign-in; the account stays the same.
        signInWithFacebook("fb-bilal", "Bilal Khan");
        // Same user id, so the second sign-in finds the existing record rather than registering
        // again.
        AppRun.waitFor(() -> prefs.getUserId() == id, 5000);
        assertFalse(prefs.isNewUser());
    }

    @Test
    public void aNewFcmTokenIsSentForTheSignedInUser() throws Exception {
        signInWithGoogle(main, profile, "g-omar", "Omar Saleem", "omar@example.org");
        AppRun.waitFor(() -> prefs.getUserId() > 0, 5000);
        int id = prefs.getUserId();
        // A new FCM token is delivered straight to the app's messaging service.
        Robolectric.buildService(FcmListenerService.class).create().get().onNewToken("fcm-omar-2");
        // Request errors count as not yet updated, so polling goes on until the server's fcm_id
        // matches or 5000 ms pass.
        AppRun.waitFor(() -> {
            try {
                return serverUser(id).get("fcm_id").getAsString().equals("fcm-omar-2");
            } catch (Exception e) {
                return false;
            }
        }, 5000);
    }

    @Test
    public void failedSignInsLeaveTheTabSignedOut() throws Exception {
        // Back on Google's screen, then an outdated Play services.
        int toasts = ShadowToast.shownToastCount();
        click(profile, "Continue with Google");
        IntentForResult google = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(google.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        // Cancelling shows no toast, while SIGN_IN_FAILED below shows the Play services message.
        assertEquals(toasts, ShadowToast.shownToastCount());
        click(profile, "Continue with Google");
        google = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(google.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED)));
        assertEquals("Please update Google play services", ShadowToast.getTextOfLatestToast());

        // Facebook refuses the login.
        click(profile, "Continue with Facebook");
        IntentForResult facebook = shadowOf(main).getNextStartedActivityForResult();
        // Facebook's activity returns RESULT_OK, but the result inside is an error for the
        // request, which the app still treats as a failed login.
        shadowOf(main).receiveResult(facebook.intent, Activity.RESULT_OK,
                facebookResult(facebook.intent, request -> LoginClient.Result.createErrorResult(request, "denied", null)));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to login with facebook"));

        AppRun.idle();
        // None of the three failures signed in the tab, Firebase or SharedPrefs.
        assertFalse(profile.mViewModel.isLogin.get());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(0, prefs.getUserId());
    }
}
