/*
 * Asks ConnectivityManager for the active network and reports whether it is connected. A missing
 * service and no active network both give false.
 */
package com.vallerel.urdushayari.editor.social.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionDetector {

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // isConnected reports a link that is up; it does not test whether a server can be reached.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
