package com.vallerel.urdushayari.editor.social.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's profile and the premium state, kept in the app's preferences. A user id of
 * 0 means nobody is signed in.
 */
public class SharedPrefs {
    static final String PREFS_NAME = "urdu_shayari_prefs";
    private static final String USER_ID = "user_id";
    private static final String DISPLAY_NAME = "display_name";
    private static final String EMAIL = "email";
    private static final String GENDER = "gender";
    private static final String PROFILE_PIC = "profile_pic";
    private static final String DOB = "dob";
    private static final String FCM_ID = "fcm_id";
    private static final String NEW_USER = "new_user";
    private static final String SIGN_IN_WITH = "sign_in_with";
    private static final String MAIL_VERIFIED = "mail_verified";
    private static final String PREMIUM = "premium";
    private static final String SELECTED_PKG = "selected_pkg";
    static final String PREMIUM_TIME_STAMP = "premium_time_stamp";
    /** The premium offer opens on start at most once in this time. */
    static final long PREMIUM_OFFER_INTERVAL = 24 * 60 * 60 * 1000L;

    private final SharedPreferences preferences;

    public SharedPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getUserId() {
        return preferences.getInt(USER_ID, 0);
    }

    public void setUserId(int userId) {
        preferences.edit().putInt(USER_ID, userId).apply();
    }

    public String getDisplayName() {
        return preferences.getString(DISPLAY_NAME, null);
    }

    public void setDisplayName(String displayName) {
        preferences.edit().putString(DISPLAY_NAME, displayName).apply();
    }

    public String getEmail() {
        return preferences.getString(EMAIL, null);
    }

    public void setEmail(String email) {
        preferences.edit().putString(EMAIL, email).apply();
    }

    /** "" when none is stored: a new user's screens compare it with "Male". */
    public String getGender() {
        return preferences.getString(GENDER, "");
    }

    public void setGender(String gender) {
        preferences.edit().putString(GENDER, gender).apply();
    }

    /** The picture's file name on the server; "default.jpg" means the user has none. */
    public String getProfilePic() {
        return preferences.getString(PROFILE_PIC, null);
    }

    public void setProfilePic(String profilePic) {
        preferences.edit().putString(PROFILE_PIC, profilePic).apply();
    }

    public String getDOB() {
        return preferences.getString(DOB, null);
    }

    public void setDOB(String dob) {
        preferences.edit().putString(DOB, dob).apply();
    }

    public void setFcmId(String fcmId) {
        preferences.edit().putString(FCM_ID, fcmId).apply();
    }

    public boolean isNewUser() {
        return preferences.getBoolean(NEW_USER, false);
    }

    public void setIsNewUser(boolean isNewUser) {
        preferences.edit().putBoolean(NEW_USER, isNewUser).apply();
    }

    /** 1 for Facebook, 2 for Google. */
    public void signInWith(int provider) {
        preferences.edit().putInt(SIGN_IN_WITH, provider).apply();
    }

    public void setMailVerified(boolean mailVerified) {
        preferences.edit().putBoolean(MAIL_VERIFIED, mailVerified).apply();
    }

    /**
     * Forgets the signed-in user. The premium state belongs to the device's purchase, so it stays.
     */
    public void setLogOut() {
        preferences.edit()
                .remove(USER_ID)
                .remove(DISPLAY_NAME)
                .remove(EMAIL)
                .remove(GENDER)
                .remove(PROFILE_PIC)
                .remove(DOB)
                .remove(FCM_ID)
                .remove(NEW_USER)
                .remove(SIGN_IN_WITH)
                .remove(MAIL_VERIFIED)
                .apply();
    }

    public boolean isPremium() {
        return preferences.getBoolean(PREMIUM, false);
    }

    public void setpremium(boolean premium) {
        preferences.edit().putBoolean(PREMIUM, premium).apply();
    }

    public void setSelectedPkg(Integer selectedPkg) {
        preferences.edit().putInt(SELECTED_PKG, selectedPkg).apply();
    }

    /** Records that the premium offer was just shown. */
    public void setPremiumTimeStamp() {
        preferences.edit().putLong(PREMIUM_TIME_STAMP, System.currentTimeMillis()).apply();
    }

    /**
     * True for a user who is not premium when the offer has never been shown, or was last shown at
     * least PREMIUM_OFFER_INTERVAL ago.
     */
    public boolean isShowPremium() {
        if (isPremium()) {
            return false;
        }
        long lastShown = preferences.getLong(PREMIUM_TIME_STAMP, 0);
        return System.currentTimeMillis() - lastShown >= PREMIUM_OFFER_INTERVAL;
    }
}
