/*
 * Collects the user's profile details and submits them: gender, date of birth and an optional
 * local picture path arrive as intent extras, and name and email are prefilled from SharedPrefs. A
 * new picture can come from the camera or from PickPhotosActivity, then goes through CropActivity,
 * and the cropped file becomes resultUri. On Next, the input is validated, the picture is uploaded
 * if one was chosen, and the profile JSON is sent. When the server confirms, the fields are saved
 * to SharedPrefs and the activity finishes with RESULT_OK.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.mediapicker.PickPhotosActivity;
import com.vallerel.urdushayari.editor.social.repositories.Repository;
import com.vallerel.urdushayari.editor.social.utils.AppConstants;
import com.vallerel.urdushayari.editor.social.utils.FileUtils;
import com.vallerel.urdushayari.editor.social.utils.MyProgressDialog;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PersonalInfoActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivBack;
    Button btnNext;
    EditText etName, etEmail;
    TextView tvGender;
    CircleImageView ivProfile;
    /**
     * Holds the "profile_path" extra or, after createImageFile, the camera's output file; while it
     * is non-null, onCreate does not load the stored server picture.
     */
    String imageFilePath;
    SharedPrefs sharedPrefs;
    Repository repository;
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_Gallery = 200;

    /**
     * The local picture to upload. It is set from the "profile_path" extra or from the crop
     * result; null means the stored server picture is kept.
     */
    private Uri resultUri;
    private boolean isMale;
    String name;
    String email;
    String dob;
    /**
     * File name sent with the image upload and saved to SharedPrefs once the profile update
     * succeeds.
     */
    private String serverProfilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        sharedPrefs = new SharedPrefs(this);
        repository = new Repository();
        // Defaults to true, so a missing extra shows the male defaults.
        isMale = getIntent().getBooleanExtra("is_male", true);
        dob = getIntent().getStringExtra("dob");
        imageFilePath = getIntent().getStringExtra("profile_path");
        if(imageFilePath!= null){
            resultUri = Uri.parse(imageFilePath);
        }
        ivBack = findViewById(R.id.iv_back_arrow);
        ivBack.setOnClickListener(this);

        ivProfile = findViewById(R.id.iv_profile);
        ivProfile.setBorderWidth(10);
        ivProfile.setOnClickListener(this);

        etName = findViewById(R.id.et_name);
        etName.setOnClickListener(this);

        etEmail = findViewById(R.id.et_mail);
        etEmail.setOnClickListener(this);

        btnNext = findViewById(R.id.btn_profile_next);
        btnNext.setOnClickListener(this);

        tvGender = findViewById(R.id.tv_gender);

        // setImageResource shows the gender default at once; Glide then replaces it with
        // resultUri's picture, or puts the same default back if loading fails.
        if (isMale){
            ivProfile.setImageResource(R.drawable.male);
            tvGender.setText(R.string.male);
            Glide.with(this)
                    .load(resultUri)
                    .error(R.drawable.male).into(ivProfile);
        }
        else {
            ivProfile.setImageResource(R.drawable.female);
            tvGender.setText(R.string.female);
            Glide.with(this)
                    .load(resultUri)
                    .error(R.drawable.female).into(ivProfile);
        }

        // The server picture (AppConstants.USER_IMAGE followed by the stored file name) is shown
        // only when no local path came in, so a picture picked earlier is not covered over.
        if(!sharedPrefs.getProfilePic().equals("") && imageFilePath == null){
            Glide.with(this)
                    .load(AppConstants.USER_IMAGE+sharedPrefs.getProfilePic())
                    .placeholder(R.drawable.ic_profile_placeholder)
                    .error(R.drawable.ic_profile_placeholder).into(ivProfile);
        }

        if (!sharedPrefs.getDisplayName().equals(""))
            etName.setText(sharedPrefs.getDisplayName());

        if (sharedPrefs.getEmail() != null && !sharedPrefs.getEmail().equals(""))
            etEmail.setText(sharedPrefs.getEmail());

    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity; etName and etEmail also report clicks here but match no
        // branch, so they do nothing.
        if (v == ivBack) finish();
        else if (v == ivProfile) {
            bottomSheetDialog();
        } else if (v == btnNext) {
            validateValue();
        }
    }

    private void validateValue() {
        name = etName.getText().toString();
        email = etEmail.getText().toString();

        // Letters, dots, question marks and spaces are allowed, and an empty name passes because
        // of the star; "Ali Khan" passes, "Ali2" fails.
        if(!name.matches("[a-zA-Z.? ]*")){
            Utility.showToast(this,"Please enter correct Name");
        }else if(!email.isEmpty() && !isValidEmail(email)) {
            Utility.showToast(this,"Please enter correct email");
        }else{
            uploadProfilePic();
        }


    }


    /**
     * Sends name as both firstName and username. The response counts as success only when "data"
     * is 1. A null response shows an error toast. The progress dialog opened by uploadProfilePic
     * is hidden in both cases.
     */
    private void uploadProfileInfo() {
        JsonObject object = new JsonObject();
        object.addProperty("gender",isMale ? "Male" : "Female");
        object.addProperty("firstName",name);
        object.addProperty("username",name);
        object.addProperty("email",email);
        object.addProperty("dob",dob);

        Utility.logCat(object.toString());

        repository.updatedUserProfileLiveData(sharedPrefs.getUserId(),object).observe(this, jsonObject -> {

            if (jsonObject != null) {

                    // A response without "data" equal to 1 shows no message; the dialog is hidden
                    // and the screen stays open.
                    if(jsonObject.has("data") && jsonObject.get("data").getAsInt() == 1){
                        sharedPrefs.setDisplayName(name);
                        sharedPrefs.setEmail(email);
                        sharedPrefs.setDOB(dob);
                        sharedPrefs.setGender(isMale ? "Male" : "Female");
                        // This is either the freshly uploaded name or the previously stored one,
                        // as chosen in uploadProfilePic.
                        sharedPrefs.setProfilePic(serverProfilePath);
                        setResult(RESULT_OK,new Intent());
                        finish();
                        Utility.showToast(this,"Profile updated successfully.");
                    }


            }else{
                Utility.showToast(this,"something went wrong, please try later");
            }

            MyProgressDialog.hideDialog();
        });
    }

    private void uploadProfilePic() {
        MyProgressDialog.showProgressDialog(this,"Updating profile...");
        // Builds a fresh name from "IMG_", the current time in milliseconds and ".jpg", so each
        // upload gets a distinct file name.
        serverProfilePath =  "IMG_" + System.currentTimeMillis() + ".jpg";
        // With no local picture chosen, the image upload is skipped, the stored picture stays and
        // the profile fields are sent at once.
        if(resultUri!= null  && resultUri.getPath() != null)
            repository.uploadProfileImage(sharedPrefs.getUserId(), serverProfilePath, new File(resultUri.getPath()))
                .observe(this, uploaded -> {
                    // The profile fields are sent only after the image upload reports success, so
                    // the saved picture name refers to an uploaded file.
                    if(uploaded){
                        uploadProfileInfo();
                    }else{
                        Utility.showToast(this,"Failed to upload image");
                        MyProgressDialog.hideDialog();
                    }
                });
        else {
            serverProfilePath = sharedPrefs.getProfilePic();
            uploadProfileInfo();
        }
    }

    private void bottomSheetDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.bottom_dialog_picker_view, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(PersonalInfoActivity.this);
        LinearLayout btnCamera = view.findViewById(R.id.btnCamera);
        LinearLayout btnGallery = view.findViewById(R.id.btnGallery);
        TextView btnCancel = view.findViewById(R.id.btnCancel);
        dialog.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btnCamera.setOnClickListener(v -> {
            File photoFile;
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no camera app can handle the intent, nothing happens and the sheet stays open.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    photoFile = createImageFile();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                // The authority must match a FileProvider declared for this package, or
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(PersonalInfoActivity.this, getPackageName() + ".provider", photoFile);
                // With EXTRA_OUTPUT set, the camera writes the full image into photoFile, so the
                // result is read from imageFilePath rather than from the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
                dialog.cancel();
            }
        });
        btnGallery.setOnClickListener(v -> {
            openGallery();
            dialog.cancel();
        });
        btnCancel.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    private void openGallery() {
        // The "type" extra set to "type_image" asks the picker for images.
        Intent i = new Intent(this, PickPhotosActivity.class).putExtra("type","type_image");
        startActivityForResult(i, REQUEST_Gallery);
    }


    /**
     * Creates a file in the app's external Pictures folder, named "IMG_" plus a yyyyMMdd_HHmmss
     * timestamp, an underscore, the random digits added by createTempFile, and ".png". It also
     * stores the path in imageFilePath, which the camera result later reads.
     */
    private File createImageFile() {
        String imageFileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date()) + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(imageFileName, ".png", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the gallery, camera or crop screen brings no result.
        if (resultCode != RESULT_OK) return;
        if(requestCode == REQUEST_Gallery){

            // The picker returns a list of path strings under "IMAGE"; only the first is cropped.
            ArrayList<String> imageList = (ArrayList<String>) data.getSerializableExtra("IMAGE");
            if(imageList!= null && imageList.size() > 0)
            cropImage(imageList.get(0));
        }else if(requestCode == REQUEST_CAMERA){

            // Relies on imageFilePath having been set by createImageFile before the camera
            // started.
            cropImage(imageFilePath);

        }else if (requestCode == 203) {
            // the crop screen returns a file name inside the temp folder
            String imgPath = data.getStringExtra("path");
            if(imgPath != null) {
                // Joins the returned name to the temp folder path to get the full file location.
                imgPath = FileUtils.getFolderName("temp") + File.separator + imgPath;
                resultUri = Uri.fromFile(new File(imgPath));
                Glide.with(this)
                        .load(resultUri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(ivProfile);
            }

        }
    }


    /**
     * Opens the crop screen for the given path; its result comes back under request code 203,
     * which onActivityResult handles. The extras mark the call as a profile crop rather than one
     * from home.
     */
    private void cropImage(String path) {
        Intent i = new Intent(this, CropActivity.class);
        i.putExtra("path", path);
        i.putExtra("fromHome", false);
        i.putExtra("is_profile", true);
        startActivityForResult(i, 203);
    }


    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

}
