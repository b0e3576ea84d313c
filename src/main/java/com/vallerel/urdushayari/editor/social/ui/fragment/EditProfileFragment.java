/*
 * Lets the user edit their profile's name, email, gender, date of birth and photo. While it is
 * open it hides MainActivity's top layout and bottom navigation, and onDestroy shows them again.
 * It fills the view model's observable fields from SharedPrefs, and the layout's clicks reach this
 * class through the view model's click-listener callbacks. Each edit saves the new value to
 * SharedPrefs, sends a JsonObject with the changed field through updatedUserProfileLiveData, and
 * flags the change on the activity-scoped SharedViewModel. A photo goes from the gallery or camera
 * to CropActivity, then to CompressImage, then to upload; onActivityResult links these steps by
 * request code.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.databinding.FragmentEditProfileBinding;
import com.vallerel.urdushayari.editor.social.mediapicker.PickPhotosActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.CropActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.MainActivity;
import com.vallerel.urdushayari.editor.social.utils.CompressImage;
import com.vallerel.urdushayari.editor.social.utils.FileUtils;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.vallerel.urdushayari.editor.social.view_model.EditProfileViewModel;
import com.vallerel.urdushayari.editor.social.view_model.SharedViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements the view model's click-listener interface, so taps bound in the layout reach the
 * methods below once onCreateView registers this fragment.
 */
public class EditProfileFragment extends Fragment implements EditProfileViewModel.EditProfileClickListener{

    FragmentEditProfileBinding binding;
    SharedPrefs sharedPrefs;
    private EditProfileViewModel mViewModel;
    /**
     * The three request codes must differ from each other, because onActivityResult chooses each
     * branch by these values alone.
     */
    private static final int CAMERA_REQUEST = 1122;
    /**
     * Set by createImageFile before the camera starts and read back when CAMERA_REQUEST returns;
     * it stays empty until the camera option is used.
     */
    private String imageFilePath = "";
    private static final int CROP_REQUEST = 1006;
    private static final int GALLERY_REQUEST_CODE = 5522;
    /**
     * Holds the compressed, cropped photo; it stays null until a new photo is cropped in this
     * fragment, and fullProfileView uses that to choose the local file or the stored link.
     */
    Uri profileUri;
    private SharedViewModel sharedViewModel;
    /**
     * Starts at the current date, and the date listener writes every pick back into it, so the
     * picker reopens on the last chosen date.
     */
    final Calendar myCalendar = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false);
        // MainActivity.binding is a static field that can be null, so the bars are hidden only
        // when it exists.
        if (MainActivity.binding != null) {
            MainActivity.binding.constraintLayout.setVisibility(View.GONE);
            MainActivity.binding.bottomNavigation.setVisibility(View.GONE);
        }
        sharedPrefs = new SharedPrefs(getContext());
        // The edit view model is scoped to this fragment, while SharedViewModel is scoped to the
        // activity so other screens can see the change flag.
        mViewModel = new ViewModelProvider(this).get(EditProfileViewModel.class);
        sharedViewModel = new ViewModelProvider(getActivity()).get(SharedViewModel.class);
        // The listener is registered before the binding gets the view model, so layout clicks have
        // a target from the start.
        mViewModel.setEditProfileClickListener(this);
        binding.setViewModel(mViewModel);
        mViewModel.name.set(sharedPrefs.getDisplayName());
        mViewModel.email.set(sharedPrefs.getEmail());
        mViewModel.gender.set(sharedPrefs.getGender());
        mViewModel.profileLink.set(sharedPrefs.getProfilePic());

        // Server dates carry a time part ("T"), locally stored ones do not
        if (sharedPrefs.getDOB() != null){
            if (sharedPrefs.getDOB().contains("T")){
                mViewModel.dateofbirth.set(Utility.getDOBFromServerTime(sharedPrefs.getDOB()));
            }else{
                // A value without "T", such as the dd/MM/yyyy string that updateLabel saves, is
                // shown as stored.
                mViewModel.dateofbirth.set(sharedPrefs.getDOB());
            }
        }
        return binding.getRoot();
    }

    @Override
    public void bottomSheetImagePicker() {
        selectProfileDialog();
    }

    @Override
    public void editNameEmail(boolean isEmail) {
        editNameEmailDialog(isEmail);
    }

    @Override
    public void editDateOfBirth() {
        if (getActivity() != null) {
            // Calendar.MONTH is zero-based, which is the month form DatePickerDialog expects, so
            // the fields pass through unchanged.
            new DatePickerDialog(getActivity(), R.style.DialogTheme, date,
                    myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }


    @Override
    public void setGender() {
        BottomSheetDialog bottomSheetDialog =new BottomSheetDialog(getActivity());
        View bottomSheetView = getActivity().getLayoutInflater().inflate(R.layout.gender_picker_view,
                null);
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();

        CircleImageView ivMale = bottomSheetView.findViewById(R.id.iv_male_gender);
        CircleImageView ivFemale = bottomSheetView.findViewById(R.id.iv_female_gender);
        // A one-element array lets the click lambdas below change the chosen gender, which a plain
        // local variable captured by a lambda cannot do.
        String[] gender = {sharedPrefs.getGender()};
        // Any stored value other than "Male" highlights the female icon.
        genderSelect(gender[0].equals("Male"),ivMale,ivFemale);

        ivMale.setOnClickListener(view -> {
            gender[0] = "Male";
            // The view model changes right away so the screen previews the choice; the cancel
            // listener below puts back the stored value if the user does not save.
            mViewModel.gender.set("Male");
            genderSelect(gender[0].equals("Male"),ivMale,ivFemale);
        });
        ivFemale.setOnClickListener(view -> {
            gender[0] = "Female";
            mViewModel.gender.set("Female");
            genderSelect(gender[0].equals("Male"),ivMale,ivFemale);
        });

        // Closing the sheet without Save shows the stored gender again.
        bottomSheetDialog.setOnCancelListener(dialog -> mViewModel.gender.set(sharedPrefs.getGender()));

        AppCompatButton btnSave= bottomSheetView.findViewById(R.id.btnsave);
        // Save sends whatever gender[0] holds, so saving without a tap sends the stored gender
        // again.
        btnSave.setOnClickListener(view -> {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("gender",gender[0]);
            sharedPrefs.setGender(gender[0]);
            mViewModel.updatedUserProfileLiveData(sharedPrefs.getUserId(),jsonObject);
            sharedViewModel.setChangeProfileInfo(true);
            bottomSheetDialog.dismiss();
        });
        // The sheet is already shown here, which the getWindow call relies on to return the
        // dialog's window.
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    public void onBack() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void fullProfileView() {
         // After an upload in this fragment, the local compressed file is shown; otherwise the
         // popup loads the stored profile picture name.
         if (profileUri!=null){
             Utility.fullImageDialog(getContext(), new File(profileUri.getPath()),null,null);
         }else {
             new PhotoFullPopupWindow(getContext(), binding.hProfileIv, sharedPrefs.getProfilePic(), null);
         }
    }

    private void editNameEmailDialog(boolean isEmail){
        if (getActivity() != null) {
            BottomSheetDialog bottomDialog = new BottomSheetDialog(getActivity());
            View bottomSheetView = getActivity().getLayoutInflater().inflate(R.layout.layout_edit_bottom_sheet,
                    null);
            bottomDialog.setContentView(bottomSheetView);
            bottomDialog.show();
            TextInputLayout textInputLayoutName = bottomSheetView.findViewById(R.id.input_layout_name);
            AppCompatButton btnCancel = bottomSheetView.findViewById(R.id.btn_cancel);
            AppCompatButton btnSave = bottomSheetView.findViewById(R.id.btnsave);
            EditText hTextInputET = bottomSheetView.findViewById(R.id.hTextInputET);
            if (isEmail) {
                textInputLayoutName.setHint(R.string.enter_your_email);
                hTextInputET.setText(sharedPrefs.getEmail());

            } else {
                textInputLayoutName.setHint(R.string.enter_your_name);
                hTextInputET.setText(sharedPrefs.getDisplayName());
            }

            btnCancel.setOnClickListener(view -> bottomDialog.dismiss());

            // Posting the call runs it after the text is set and laid out, so the cursor lands at
            // the end of the prefilled value.
            hTextInputET.post(() -> hTextInputET.setSelection(hTextInputET.getText().length()));

            btnSave.setOnClickListener(view -> {
                String newName = hTextInputET.getText().toString();

                // Only zero-length input is rejected here; the dialog stays open for another try.
                if (!newName.isEmpty()) {
                    JsonObject jsonObject = new JsonObject();
                    if (isEmail) {
                        // An address that fails Patterns.EMAIL_ADDRESS returns early, so nothing
                        // is saved or sent and the sheet stays open.
                        if (!Patterns.EMAIL_ADDRESS.matcher(newName).matches()) {
                            Toast.makeText(getActivity(), "Please enter correct email format", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mViewModel.email.set(newName);
                        jsonObject.addProperty("email", newName);
                        sharedPrefs.setEmail(newName);
                    } else {
                        sharedPrefs.setDisplayName(newName);
                        // The same name goes to the server as both firstName and username.
                        jsonObject.addProperty("firstName", newName);
                        jsonObject.addProperty("username", newName);
                        mViewModel.name.set(hTextInputET.getText().toString());
                    }
                    mViewModel.updatedUserProfileLiveData(sharedPrefs.getUserId(), jsonObject);
                    sharedViewModel.setChangeProfileInfo(true);
                    bottomDialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "Empty field not allowed", Toast.LENGTH_SHORT).show();
                }
            });
            Objects.requireNonNull(bottomDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * A border width of 10 marks the chosen icon and 0 clears the other one, so exactly one of the
     * two has a border.
     */
    private void genderSelect(boolean select,CircleImageView ivMale,CircleImageView ivFemale){
        if (select){
            ivMale.setBorderWidth(10);
            ivFemale.setBorderWidth(0);
        }else {
            ivMale.setBorderWidth(0);
            ivFemale.setBorderWidth(10);
        }
    }
    private void selectProfileDialog() {
        if (getActivity() != null) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.SheetDialog);
            View bottomSheetView = getActivity().getLayoutInflater().inflate(R.layout.sketch_dialog_layout,
                    null);
            bottomSheetDialog.setContentView(bottomSheetView);
            bottomSheetDialog.show();

            TextView removePhoto = bottomSheetView.findViewById(R.id.tv_remove_photo);
            // "default.jpg" is the same placeholder that removePhoto stores, so the remove option
            // is hidden when no custom photo is set.
            if (sharedPrefs.getProfilePic().equals("default.jpg"))
                removePhoto.setVisibility(View.GONE);
            removePhoto.setOnClickListener(view -> {
                bottomSheetDialog.dismiss();
                removePhoto();
            });
            TextView tv_camera = bottomSheetView.findViewById(R.id.tv_camera);
            tv_camera.setOnClickListener(view -> {
                bottomSheetDialog.dismiss();
                cameraIntent();
            });
            TextView tv_gallery = bottomSheetView.findViewById(R.id.tv_gallery);
            tv_gallery.setOnClickListener(view -> {
                bottomSheetDialog.dismiss();
                // PickPhotosActivity is asked for images, and its result comes back in
                // onActivityResult under "IMAGE".
                startActivityForResult(new Intent(getActivity(),
                        PickPhotosActivity.class).putExtra("type", "type_image"), GALLERY_REQUEST_CODE);

            });
            Objects.requireNonNull(bottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
    private void removePhoto() {
        new AlertDialog.Builder(getContext())
                .setMessage("Remove profile photo?")
                .setPositiveButton("REMOVE", (dialogInterface, i) -> {
                    // The flag is raised before the request and lowered in the observer on both
                    // outcomes.
                    mViewModel.isUploadingProfilePhoto.set(true);
                    mViewModel.removeProfileImageLiveData(sharedPrefs.getUserId())
                            .observe(EditProfileFragment.this, success -> {
                                if (success) {
                                    mViewModel.profileLink.set("default.jpg");
                                    sharedPrefs.setProfilePic("default.jpg");
                                    sharedViewModel.setChangeProfileInfo(true);
                                    Utility.showToastCenter(getContext(), "Profile photo removed");
                                } else {
                                    Utility.showToastCenter(getContext(),
                                            "Failed to remove photo, something went wrong please try later");
                                }
                                mViewModel.isUploadingProfilePhoto.set(false);
                                dialogInterface.dismiss();
                            });
                }).setNegativeButton("CANCEL", (dialog, which) -> {
            dialog.dismiss();
        }).create().show();

    }

    private File createImageFile() throws IOException {
        // The app-specific external Pictures folder is used, and the fixed name temp.jpg means
        // each capture overwrites the last one.
        File storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = new File(storageDir + "/"
                + "temp.jpg");
        if (!image.exists()) {
            image.createNewFile();
        }
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    private void cameraIntent() {
        if (getActivity() != null) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no app can handle the capture intent, nothing happens and no message is shown.
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return;
                }
                // The FileProvider authority is the package name plus ".provider", which must
                // match the provider declared in the manifest.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", photoFile));
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GALLERY_REQUEST_CODE) {
                @SuppressWarnings("unchecked")
                ArrayList<String> arrayList = (ArrayList<String>)
                        data.getSerializableExtra("IMAGE");
                if (arrayList != null && arrayList.size() > 0) {
                    Intent intent = new Intent(getActivity(), CropActivity.class);
                    intent.putExtra("path", arrayList.get(0));
                    intent.putExtra("fromHome", false);
                    intent.putExtra("is_profile", true);
                    startActivityForResult(intent, CROP_REQUEST);
                    // The interstitial is requested right after the crop screen starts, so it
                    // appears over the crop screen.
                    MyApplication.showInterstitialNow(getActivity());
                }
            } else if (requestCode == CAMERA_REQUEST) {
                if (imageFilePath != null && !imageFilePath.isEmpty()) {
                    Intent intent = new Intent(getActivity(), CropActivity.class);
                    intent.putExtra("path", imageFilePath);
                    intent.putExtra("fromHome", false);
                    intent.putExtra("is_profile", true);
                    startActivityForResult(intent, CROP_REQUEST);
                }
            } else if (requestCode == CROP_REQUEST) {
                String croppedPath = data.getStringExtra("path");
                if (croppedPath != null) {
                    // CropActivity returns a file name, not a full path, so it is joined to the
                    // temp folder; for example "a.jpg" becomes the temp folder path, a separator,
                    // then "a.jpg".
                    String path = FileUtils.getFolderName("temp") + File.separator + croppedPath;
                    CompressImage compressImage = new CompressImage(getContext());
                    // CompressImage returns a path string, and Uri.parse turns it into a URI whose
                    // getPath gives back that path for the upload and full-screen view.
                    String filePath = compressImage.compressImage(Uri.fromFile(new File(path)), 256.0f, 256.0f);
                    profileUri = Uri.parse(filePath);
                    uploadProfilePhoto();
                }
            }
        }
    }

    private void uploadProfilePhoto() {
        // The name is "IMG_" plus the current time in milliseconds; the same name is sent with the
        // file and then stored as the profile link.
        String filename = "IMG_" + System.currentTimeMillis() + ".jpg";
        mViewModel.isUploadingProfilePhoto.set(true);
        mViewModel.uploadProfilePhotoLiveData(sharedPrefs.getUserId(), filename, new File(profileUri.getPath()))
                .observe(this, success -> {
                    if (success) {
                        // The local file is shown at once instead of reloading the uploaded image.
                        binding.hProfileIv.setImageURI(profileUri);
                        mViewModel.profileLink.set(filename);
                        sharedPrefs.setProfilePic(filename);
                        sharedViewModel.setChangeProfileInfo(true);
                    } else {
                        Utility.showToastCenter(getContext(), "Failed to upload profile photo");
                    }
                    mViewModel.isUploadingProfilePhoto.set(false);
                });
    }
    /**
     * Copies the picked year, zero-based month and day into myCalendar, then updateLabel saves and
     * sends the date.
     */
    DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
        myCalendar.set(Calendar.YEAR, year);
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        updateLabel();
    };
    /**
     * The date is formatted as dd/MM/yyyy with Locale.US so digits stay Western; for example year
     * 1990, month index 2 and day 5 become "05/03/1990". The screen, SharedPrefs and the "dob"
     * field all get this same string.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        mViewModel.dateofbirth.set(sdf.format(myCalendar.getTime()));

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dob", sdf.format(myCalendar.getTime()));
        sharedPrefs.setDOB(sdf.format(myCalendar.getTime()));
        mViewModel.updatedUserProfileLiveData(sharedPrefs.getUserId(),jsonObject);
        sharedViewModel.setChangeProfileInfo(true);
    }

    /**
     * The bars are restored in onDestroy rather than onDestroyView, and only when MainActivity's
     * static binding is still set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MainActivity.binding != null) {
            MainActivity.binding.constraintLayout.setVisibility(View.VISIBLE);
            MainActivity.binding.bottomNavigation.setVisibility(View.VISIBLE);
        }
    }
}
