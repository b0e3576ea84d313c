/*
 * Shows a randomly chosen splash image, checks whether the installed build meets a server-supplied
 * minimum version, and then opens MainActivity. AppUpdationHandling makes the request and
 * publishes an ApiResponseModel through LiveData that this screen observes. A minversion of -9, a
 * versionCode at or above minversion, or a failed package lookup all proceed, while an older build
 * gets the update dialog instead. A request error, reported through errorVolley, also proceeds.
 * Each launch is delayed 1500 ms through a Handler whose pending posts are dropped in onDestroy.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.vallerel.urdushayari.editor.social.BuildConfig;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.ui.fragment.NewPostFragment;
import com.vallerel.urdushayari.editor.social.utils.forceupdate.ApiResponseModel;
import com.vallerel.urdushayari.editor.social.utils.forceupdate.AppUpdationHandling;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdSettings;

import java.security.MessageDigest;
import java.util.Random;

public class SplashScreen extends AppCompatActivity implements AppUpdationHandling.OnErrorCallBack {
    private static final String TAG = "urdu";
    AppUpdationHandling appUpdationHandling;
    ImageView imageView;
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // In debug builds the Facebook ads SDK runs in test mode.
        if(BuildConfig.DEBUG){
            AdSettings.setTestMode(true);
        }
        imageView=findViewById(R.id.splash_img);
        // Resets static fields on NewPostFragment, which would otherwise keep their values for as
        // long as the process lives.
        NewPostFragment.isFinishFragment =false;
        NewPostFragment.shareCaption=null;
        Random rand = new Random();
        // r is 1 to 4, so 1 and 3 pick the first image and 2 and 4 pick the second, each about
        // half the time.
        int r = rand.nextInt(4) + 1;
        if(r==1||r==3) {

            Glide.with(SplashScreen.this).load(R.drawable.splashscreen).into(imageView);
        }else{
            Glide.with(SplashScreen.this).load(R.drawable.splashscreen_2).into(imageView);

        }

        appUpdationHandling = new AppUpdationHandling(this, this);
        appUpdationHandling.latestVersionRequest();
        // The observer is tied to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        appUpdationHandling.getResponseModelMutableLiveData().observe(this, new Observer<ApiResponseModel>() {
            @Override
            public void onChanged(ApiResponseModel responseModel) {
                PackageInfo packageInfo = null;
                try {
                    packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    // A minversion of -9 skips the version comparison entirely.
                    if (responseModel.getMinversion() == -9) {
                        startNextActivity();
                    } else if (packageInfo.versionCode >= responseModel.getMinversion()) {
                        startNextActivity();
                    } else if (!isFinishing())
                        appUpdationHandling.updateVersionDialog(responseModel.getTitle(), responseModel.getMesasge());

                } catch (PackageManager.NameNotFoundException e) {
                    // If the package cannot be looked up, the check is skipped and the app
                    // continues.
                    startNextActivity();
                    e.printStackTrace();
                }


            }
        });

        MyApplication.loadInterstitial();




    }

    private void startNextActivity() {
        // Each call schedules its own launch after 1500 ms; a destroyed splash screen launches none.
        handler.postDelayed(() -> {
                Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                startActivity(intent);
                finish();
        }, 1500);
    }
    /**
     * Logs a Base64-encoded SHA-1 digest of each signing certificate. Base64.DEFAULT output ends
     * with a newline.
     */
    public static void printHashKey(@NonNull Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Each certificate is hashed on its own, giving one log line per signature.
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.i(TAG, "printHashKey() Hash Key: " + hashKey);
            }
        } catch (Exception e) {
            Log.e(TAG, "printHashKey()", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void errorVolley() {
        // A failed request does not block the user; the app continues just as it does for an
        // allowed version.
        startNextActivity();
    }
}
