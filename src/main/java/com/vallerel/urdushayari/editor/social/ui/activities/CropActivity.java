/*
 * Lets the user crop, flip and rotate an image passed as a file path extra, then saves the cropped
 * bitmap off the main thread and hands on the saved path. With fromHome set, it opens
 * PhotoEditorActivity under request 101 and shows an interstitial; a RESULT_OK from that editor
 * then finishes this screen with RESULT_OK as well. Otherwise it returns the path to its caller
 * with isFromCropActivity set to true. The screen background and the loading overlay follow the
 * isDarkTheme preference, which is dark by default.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.utils.FileUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import es.dmoral.prefs.Prefs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CropActivity extends AppCompatActivity {

    CropImageView cropImageView;
    LinearLayout loadingProgressLL;
    ConstraintLayout mainBackgroundLayout;
    boolean isFromHome;

    int adCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropImageView = findViewById(R.id.cropImageView);
        loadingProgressLL = findViewById(R.id.loadingProgressLL);
        mainBackgroundLayout = findViewById(R.id.mainBackgroundLayout);

        Intent intent = getIntent();
        String path = intent.getStringExtra("path");

        boolean isProfile = intent.getBooleanExtra("is_profile", false);

        // When is_profile is true, the crop frame is locked to a square; otherwise the crop view
        // keeps its free aspect ratio.
        if (isProfile) {
            cropImageView.setAspectRatio(1, 1);
        }

        if (path != null) {
            cropImageView.setImageUriAsync(Uri.fromFile(new File(path)));
        } else {
            // finish() only schedules closing, so the theme and fromHome lines below still run
            // when the path is missing.
            finish();
        }
        isFromHome = intent.getBooleanExtra("fromHome", false);

        if (Prefs.with(this).readBoolean("isDarkTheme", true)) {
            mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.black));
            loadingProgressLL.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.white));
            loadingProgressLL.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * The View parameter fits a layout onClick handler. The crop is taken on the main thread, and
     * only the file write is moved into AsynSaveFile.
     */
    public void applyCrop(View view) {
        Bitmap croppedImage = cropImageView.getCroppedImage();
        new AsynSaveFile().execute(croppedImage);

    }

    public String storeImage(Bitmap image, String fileName) {
        // The file is created in a temp folder through FileUtils; the returned string is the saved
        // path that onPostExecute forwards, or empty or null on failure.
        File pictureFile = FileUtils.getNewFile(this, "temp", fileName);
        return FileUtils.saveImageToGallery(this, pictureFile, image, 100, true, true);
    }

    public void applyFlip(View view) {
        cropImageView.flipImageHorizontally();
    }

    int rotate = 0;

    public void applyRotate(View view) {

        // rotate starts at 0, so successive taps give 90, 180, 270 and 360 degrees. The fifth tap
        // pushes the counter to 5, which wraps it to 0 and sets 0 degrees.
        rotate++;
        if (rotate >= 5) {
            rotate = 0;
        }

        switch (rotate) {
            case 0:
                cropImageView.setRotatedDegrees(0);
                break;
            case 1:
                cropImageView.setRotatedDegrees(90);
                break;
            case 2:
                cropImageView.setRotatedDegrees(180);

                break;
            case 3:
                cropImageView.setRotatedDegrees(270);

                break;
            case 4:
                cropImageView.setRotatedDegrees(360);

                break;
        }
    }


    public void backpressbtn(View view) {
        onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when onPostExecute starts PhotoEditorActivity, so finishing
        // the editor successfully also closes this screen with RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 101) {
            setResult(RESULT_OK);
            finish();
            return;
        }
    }

    public class AsynSaveFile extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The overlay is shown on the main thread before the save starts and is hidden in
            // onPostExecute whatever the outcome.
            loadingProgressLL.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            // A null bitmap yields an empty string, which onPostExecute treats as no result: it
            // only hides the overlay.
            if (bitmaps[0] != null) {
                // The pattern gives day, short month name, year, 24-hour time with underscores
                // instead of colons, and an AM/PM marker, all in the device locale.
                String timeStampForFileName = "Img-" + new SimpleDateFormat("dd-MMM-yyyy HH_mm_ss aaa", Locale.getDefault())
                        .format(new Date());
                return storeImage(bitmaps[0], timeStampForFileName);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            loadingProgressLL.setVisibility(View.GONE);
            if (path != null && !path.equals("")) {
                // Skips navigation if the user left the screen while the save was running.
                if (!isFinishing()) {
                    if (isFromHome) {
                        Intent intent = new Intent(CropActivity.this, PhotoEditorActivity.class);
                        intent.putExtra("path", path);
                        intent.putExtra("fromHome", isFromHome);
                        intent.putExtra("isFromCropActivity", false);
                        startActivityForResult(intent, 101);
                        MyApplication.showInterstitialNow(CropActivity.this);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("path", path);
                        intent.putExtra("isFromCropActivity", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
            }
        }
    }


}
