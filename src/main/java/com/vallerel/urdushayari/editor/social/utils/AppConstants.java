package com.vallerel.urdushayari.editor.social.utils;

import com.vallerel.urdushayari.editor.social.retrofit.RetrofitClient;

/**
 * Fixed addresses the app builds from its server setting.
 */
public class AppConstants {
    /** Post images are served under this address, followed by the image's name. */
    public static final String FEED_IMAGE = RetrofitClient.getBaseUrl() + "media/FeedImages/";
    /** Profile photos are served under this address, followed by the photo's name. */
    public static final String USER_IMAGE = RetrofitClient.getBaseUrl() + "media/UserImages/";
}
