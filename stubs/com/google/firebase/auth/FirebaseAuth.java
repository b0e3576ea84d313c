// Stand-in for Firebase Auth: signs in locally, with a uid hashed from the credential, and keeps the user for the process's life.
package com.google.firebase.auth;

import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    /**
     * A Google ID token is a JWT: its subject, name and e-mail claims give a uid that stays the
     * same across sign-ins, and the profile. A Facebook token is the Facebook SDK's current one:
     * its user id gives the uid and the SDK's current profile the name. Any other token is hashed
     * whole and gives no profile.
     */
    public Task<FirebaseUser> signInWithCredential(AuthCredential credential) {
        String subject = credential.token;
        String name = null;
        String email = null;
        AccessToken facebookToken = "facebook.com".equals(credential.provider) ? AccessToken.getCurrentAccessToken() : null;
        if (facebookToken != null && facebookToken.getToken().equals(credential.token)) {
            subject = facebookToken.getUserId();
            Profile profile = Profile.getCurrentProfile();
            if (profile != null && subject.equals(profile.getId())) name = profile.getName();
        }
        String[] parts = String.valueOf(credential.token).split("\\.");
        if (parts.length == 3) {
            try {
                JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8));
                subject = claims.optString("sub", subject);
                name = claims.optString("name", null);
                email = claims.optString("email", null);
            } catch (Exception e) {
                // Not a JWT after all: the whole token stands for the user.
            }
        }
        currentUser = new FirebaseUser(uid(credential.provider + ":" + subject), name, email);
        return Tasks.forResult(currentUser);
    }

    public void signOut() {
        currentUser = null;
    }

    private static String uid(String key) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
