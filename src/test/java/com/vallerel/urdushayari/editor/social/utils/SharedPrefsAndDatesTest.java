/*
 * Checks SharedPrefs persistence and logout, the timing of the premium offer, and Utility's
 * conversions of server date strings.
 */
package com.vallerel.urdushayari.editor.social.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsAndDatesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginIsKeptAcrossInstancesAndLogOutForgetsTheUserButNotPremium() {
        SharedPrefs sharedPrefs = new SharedPrefs(context);
        assertEquals(0, sharedPrefs.getUserId());

        sharedPrefs.setUserId(42);
        sharedPrefs.setDisplayName("Ali");
        sharedPrefs.setProfilePic("IMG_1.jpg");
        sharedPrefs.setIsNewUser(true);
        sharedPrefs.setpremium(true);
        // A new instance reads the values written through the first, so they live in the stored
        // preferences, not in the object.
        SharedPrefs later = new SharedPrefs(context);
        assertEquals(42, later.getUserId());
        assertEquals("Ali", later.getDisplayName());
        assertTrue(later.isNewUser());

        // Logout through one instance shows through the other: id back to 0, name and picture
        // null, new-user flag false, premium kept.
        later.setLogOut();
        assertEquals(0, sharedPrefs.getUserId());
        assertNull(sharedPrefs.getDisplayName());
        assertNull(sharedPrefs.getProfilePic());
        assertFalse(sharedPrefs.isNewUser());
        assertTrue(sharedPrefs.isPremium());
    }

    @Test
    public void premiumOfferShowsOncePerIntervalAndNeverToPremiumUsers() {
        SharedPrefs sharedPrefs = new SharedPrefs(context);
        // With no timestamp stored, the offer is due.
        assertTrue(sharedPrefs.isShowPremium());

        sharedPrefs.setPremiumTimeStamp();
        assertFalse(sharedPrefs.isShowPremium());

        // Written straight into the same preferences file and key, one second older than
        // PREMIUM_OFFER_INTERVAL, so the interval has passed and the offer is due again.
        long longAgo = System.currentTimeMillis() - SharedPrefs.PREMIUM_OFFER_INTERVAL - 1000;
        context.getSharedPreferences(SharedPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(SharedPrefs.PREMIUM_TIME_STAMP, longAgo).commit();
        assertTrue(sharedPrefs.isShowPremium());

        // Premium wins over an elapsed interval.
        sharedPrefs.setpremium(true);
        assertFalse(sharedPrefs.isShowPremium());
    }

    @Test
    public void serverDatesAreReadAndMalformedOnesAreLeftOrRefused() throws Exception {
        // The server's yyyy-MM-dd'T'HH:mm:ss becomes day/month/year with two digits each:
        // 1998-01-05 gives 05/01/1998.
        assertEquals("05/01/1998", Utility.getDOBFromServerTime("1998-01-05T00:00:00"));
        // A date the app stored itself is not a server date and comes back unchanged.
        assertEquals("5/1/1998", Utility.getDOBFromServerTime("5/1/1998"));

        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // Times are built in UTC, and the test expects getServerTimeAgo and getDateTimeLikeServer
        // to read and write UTC too.
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        String twoHoursAgo = server.format(new Date(System.currentTimeMillis() - 2 * 60 * 60 * 1000L));
        assertEquals("2 hours ago", Utility.getServerTimeAgo(twoHoursAgo));
        assertEquals(Utility.getDateTimeLikeServer().substring(0, 10), server.format(new Date()).substring(0, 10));

        // A string that is not a server time throws ParseException.
        try {
            Utility.getServerTimeAgo("yesterday");
            fail("a malformed time must be refused");
        } catch (ParseException expected) {
        }
    }
}
