/*
 * Collects a birth date and an optional profile photo during sign-up, then passes both, with the
 * gender flag it received, on to PersonalInfoActivity. The date fields are prefilled from the
 * stored DOB, and the photo from the stored profile picture. Month, day and year are each chosen
 * with MonthPickerDialog: choosing a month opens the day picker, and that opens the year picker
 * while the year is still 2000. A new photo comes from the camera or from PickPhotosActivity,
 * always goes through CropActivity, and the cropped file's Uri is kept in resultUri. When
 * PersonalInfoActivity returns RESULT_OK, this screen also finishes with RESULT_OK.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.mediapicker.PickPhotosActivity;
import com.vallerel.urdushayari.editor.social.utils.AppConstants;
import com.vallerel.urdushayari.editor.social.utils.FileUtils;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SelectDOBActivity extends AppCompatActivity implements View.OnClickListener {

    CircleImageView ivProfile;
    TextView tvMonth, tvDay, tvYear,tvGender;
    Button btnNext;
    /**
     * These defaults show in the pickers until a stored DOB or a pick replaces them; selectedMonth
     * is 0-based (0 is the first month), while selectedDate and selectedYear hold the plain day
     * and year.
     */
    int selectedYear = 2000;
    int selectedMonth = 0;
    int selectedDate = 1;
    ImageView ivBack;
    SharedPrefs sharedPrefs;
    boolean isMale;
    /**
     * Absolute path of the camera's target file; createImageFile sets it and the camera branch of
     * onActivityResult reads it.
     */
    private String imageFilePath;
    private static final int REQUEST_CAMERA = 1000;
    private static final int REQUEST_Gallery = 2000;
    private static final int CROP_REQUEST = 1006;
    /**
     * Uri of the cropped photo; it stays null unless a crop succeeded, and only then does Next
     * pass it on as profile_path.
     */
    private Uri resultUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_d_o_b);

        sharedPrefs = new SharedPrefs(this);

        // A missing extra counts as male.
        isMale = getIntent().getBooleanExtra("is_male", true);

        ivBack = findViewById(R.id.iv_back_arrow);
        ivBack.setOnClickListener(this);

        ivProfile = findViewById(R.id.iv_profile);
        ivProfile.setOnClickListener(this);

        tvMonth = findViewById(R.id.tv_month);
        tvMonth.setOnClickListener(this);

        tvDay = findViewById(R.id.tv_day);
        tvDay.setOnClickListener(this);

        tvYear = findViewById(R.id.tv_year);
        tvYear.setOnClickListener(this);

        btnNext = findViewById(R.id.btn_dob_next);
        btnNext.setOnClickListener(this);
        tvGender = findViewById(R.id.tv_gender);

        ivProfile.setBorderWidth(10);
        if (isMale){
            ivProfile.setImageResource(R.drawable.male);
            tvGender.setText(R.string.male);
        }
        else {
            ivProfile.setImageResource(R.drawable.female);
            tvGender.setText(R.string.female);
        }

        Utility.logCat(sharedPrefs.getDisplayName());
        // Any failure while parsing the stored DOB is swallowed, which leaves the default values
        // and the layout's own texts in place.
        if (sharedPrefs.getDOB() != null && !sharedPrefs.getDOB().equals("")) {
            try {
                // The formatted date is split as day/month/year, so "15/8/1995" gives selectedDate
                // 15, selectedMonth 7 and selectedYear 1995, with the month shifted to 0-based.
                String[] dobs = Utility.getDOBFromServerTime(sharedPrefs.getDOB()).split("/");
                selectedDate = Integer.parseInt(dobs[0]);
                selectedMonth = Integer.parseInt(dobs[1]) - 1;
                selectedYear = Integer.parseInt(dobs[2]);

                tvDay.setText(String.valueOf(selectedDate));
                tvMonth.setText(Utility.getMonth(selectedMonth));
                tvYear.setText(String.valueOf(selectedYear));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A stored picture replaces the gender drawable, and the placeholder shows while it loads
        // or if it fails.
        if (sharedPrefs.getProfilePic() != null && !sharedPrefs.getProfilePic().equals("")) {
            Glide.with(this)
                    .load(AppConstants.USER_IMAGE + sharedPrefs.getProfilePic())
                    .placeholder(R.drawable.ic_profile_placeholder)
                    .error(R.drawable.ic_profile_placeholder)
                    .into(ivProfile);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        } else if (v == ivProfile) {
            bottomSheetDialog();
        } else if (v == tvMonth) {

            // Resets an out-of-range month to the first month, for example -1 from a stored month
            // of 0, so the picker gets a valid index.
            if (selectedMonth < 0 || selectedMonth > 11)
                selectedMonth = 0;

            // The lambda's parameters shadow the fields, so only this.selectedMonth changes state;
            // choosing a month leads straight into the day picker.
            MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this, (selectedMonth, selectedYear) -> {
                tvMonth.setText(Utility.getMonth(selectedMonth));
                this.selectedMonth = selectedMonth;
                datePickerDialog();
            }, 3, selectedMonth);
            builder.showMonthOnly()
                    .build()
                    .show();
        } else if (v == tvDay) {
            datePickerDialog();
        } else if (v == tvYear) {
            yearPickerDialog();
        } else if (v == btnNext) {
            // Disabled so a second tap cannot launch PersonalInfoActivity twice; onResume enables
            // it again when this screen comes back.
            btnNext.setEnabled(false);
            Intent intent = new Intent(SelectDOBActivity.this, PersonalInfoActivity.class);
            intent.putExtra("is_male", isMale);
            // The month goes back to 1-based here, so day 5, month index 2 and year 2000 give
            // "5/3/2000".
            intent.putExtra("dob", selectedDate + "/" + (selectedMonth + 1) + "/" + selectedYear);
            if (resultUri != null) {
                intent.putExtra("profile_path", resultUri.toString());
            }
            // onActivityResult matches request code 100 to finish this screen once
            // PersonalInfoActivity succeeds.
            startActivityForResult(intent, 100);
        }
    }

    private void yearPickerDialog() {
        MonthPickerDialog.Builder builderYear = new MonthPickerDialog.Builder(SelectDOBActivity.this,
                (selectedMonth, selectedYear) -> {
                    tvYear.setText(String.valueOf(selectedYear));
                    this.selectedYear = selectedYear;
                }, selectedYear, 0);

        // Only years from 1950 to 2020 can be chosen.
        builderYear.showYearOnly().setYearRange(1950, 2020).build().show();
    }

    // The day is picked with a year-only picker whose range is the days of the selected month
    private void datePickerDialog() {
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(SelectDOBActivity.this,
                (selectedMonth, selectedYear) -> {
                    // In this listener the selectedYear parameter holds the chosen day.
                    tvDay.setText(String.valueOf(selectedYear));
                    selectedDate = selectedYear;
                    // While the year is still the initial 2000, the year picker follows, which
                    // completes the month, day, year sequence.
                    if (this.selectedYear == 2000) {
                        yearPickerDialog();
                    }
                }, 1, 0);
        builder.setTitle("Select Date");
        // The upper bound comes from Utility.getDays for the current selectedMonth, so the month
        // should be set first to get the right day count.
        builder.setYearRange(1, Utility.getDays(selectedMonth));
        builder.showYearOnly().build().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        btnNext.setEnabled(true);
    }

    private void bottomSheetDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bottom_dialog_picker_view, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        LinearLayout btnCam = view.findViewById(R.id.btnCamera);
        LinearLayout btnGal = view.findViewById(R.id.btnGallery);
        TextView btnCancel = view.findViewById(R.id.btnCancel);

        dialog.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        btnCam.setOnClickListener(v -> {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imageFile = null;
            // If no app handles the capture intent, nothing happens and the sheet stays open; the
            // same is true when the file cannot be created.
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    imageFile = createImageFile();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                // The camera app writes the full-size photo to this content Uri, whose authority
                // is the package name plus ".provider".
                Uri imageUri = FileProvider.getUriForFile(SelectDOBActivity.this, getPackageName() + ".provider", imageFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
                dialog.cancel();
            }
        });

        btnGal.setOnClickListener(v -> {
            openGallery();
            dialog.cancel();
        });

        btnCancel.setOnClickListener(v -> dialog.cancel());

        dialog.show();
    }

    private void openGallery() {
        Intent i = new Intent(SelectDOBActivity.this, PickPhotosActivity.class);
        i.putExtra("type", "type_image");
        startActivityForResult(i, REQUEST_Gallery);
    }

    private File createImageFile() throws IOException {
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The name is fixed, so each capture overwrites the previous temp.jpg.
        File image = new File(storageDir + "/temp.jpg");
        if (!image.exists())
            image.createNewFile();
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_Gallery) {

                ArrayList<String> imageList = null;
                // PickPhotosActivity returns paths under the "IMAGE" key, and only the first one
                // is cropped.
                imageList = (ArrayList<String>) data.getSerializableExtra("IMAGE");

                if (imageList != null && imageList.size() > 0) {
                    cropImage(imageList.get(0));
                }
            } else if (requestCode == REQUEST_CAMERA) {
                cropImage(imageFilePath);
            } else if (requestCode == CROP_REQUEST) {
                // CropActivity returns a file name under "path", and it is resolved inside the
                // temp folder from FileUtils.
                String profile_path = data.getStringExtra("path");
                if (profile_path != null) {
                    String imgPath = FileUtils.getFolderName("temp") + File.separator + profile_path;
                    resultUri = Uri.fromFile(new File(imgPath));
                    // Both Glide caches are skipped, so the image is read from the file each time
                    // instead of being served from a cache.
                    Glide.with(SelectDOBActivity.this)
                            .load(resultUri)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(ivProfile);
                }
            } else if (requestCode == 100 && resultCode == RESULT_OK) {
                // Passes PersonalInfoActivity's success up to whatever started this screen.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    private void cropImage(String path) {
        Intent intent = new Intent(SelectDOBActivity.this, CropActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fromHome", false);
        intent.putExtra("is_profile", true);
        // The crop result comes back under CROP_REQUEST, where its returned file name becomes
        // resultUri.
        startActivityForResult(intent, CROP_REQUEST);
    }
}
