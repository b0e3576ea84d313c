package com.vallerel.urdushayari.editor.social.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance for the app's server. The server's address is one setting, the
 * system property "api.base.url"; post images are served under the same address.
 */
public class RetrofitClient {
    private static Retrofit retrofit;

    /** The server's base URL, ending in "/". */
    public static String getBaseUrl() {
        return System.getProperty("api.base.url", "http://127.0.0.1:8080/");
    }

    public static Retrofit getRetrofitInstance() {
        // Built again only when the setting has changed since the last call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(getBaseUrl())) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, where the repositories set their LiveData.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
