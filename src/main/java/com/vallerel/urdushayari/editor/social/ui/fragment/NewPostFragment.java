/*
 * Lets the user write a feed post with a caption and an optional image, uploads it, and hands the
 * new item to other screens. An image reaches attachImageURI by one of three routes: a "path"
 * argument naming a saved creation, a gallery pick, or a camera capture. The gallery and camera
 * routes first pass through CropActivity and come back in onActivityResult. onNewPost uploads the
 * image, and only after the server answers "uploaded" does it call uploadStatus, whose reply
 * becomes a FeedDataItem published through the activity-scoped SharedViewModel. The view model
 * calls back into this fragment through NewPostClickListener for post, back, clear and attach
 * actions.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.databinding.FragmentNewPostBinding;
import com.vallerel.urdushayari.editor.social.mediapicker.PickPhotosActivity;
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem;
import com.vallerel.urdushayari.editor.social.ui.activities.CategoryActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.CropActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.CustomTextActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.MainActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.my_creations.MyCreationActivity;
import com.vallerel.urdushayari.editor.social.utils.CompressImage;
import com.vallerel.urdushayari.editor.social.utils.ConnectionDetector;
import com.vallerel.urdushayari.editor.social.utils.FileUtils;
import com.vallerel.urdushayari.editor.social.utils.MyProgressDialog;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.vallerel.urdushayari.editor.social.view_model.NewPostViewModel;
import com.vallerel.urdushayari.editor.social.view_model.SharedViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NewPostFragment extends Fragment implements NewPostViewModel.NewPostClickListener {

    /**
     * Scoped to this fragment; holds the caption, the isPost and isImageAttach flags, and
     * uploadImageName, which uploadStatus copies into the feed item.
     */
    NewPostViewModel newPostViewModel;

    FragmentNewPostBinding fragmentNewPostBinding;

    /**
     * onActivityResult dispatches on these codes, so they must stay distinct. The My Creation,
     * Choose Shayari and Custom Text launches use code 1, which matches no branch and only reaches
     * the common tail of onActivityResult.
     */
    private final int REQUEST_CAMERA = 10001;
    private final int REQUEST_GALLERY = 10002;
    private static final int CROP_REQUEST = 1006;
    /**
     * The image that will be uploaded; null means a text-only post, and onBack uses it to decide
     * whether to ask before leaving.
     */
    private Uri attachImageURI;
    private static final int URDU_KEYBOARD_RESPONSE = 1004;
    /**
     * Set by createImageFile just before the camera starts, and read when the capture result comes
     * back.
     */
    private String imageFilePath;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Full path of an image given in the arguments; while set, onNewPost uploads from it instead
     * of from attachImageURI. Cleared when a cropped image replaces it or the image is cleared.
     */
    String previousPath;
    /**
     * Decides whether finishFragment closes the whole host activity or only pops this fragment.
     */
    private boolean fromMyCollection;

    SharedViewModel sharedViewModel;
    SharedPrefs sharedPrefs;
    /**
     * Caption copied out just before the My Creation, category and custom-text screens start;
     * reset to null after every activity result here.
     */
    public static String shareCaption;
    /**
     * Public static flag that this class only reads; after any activity result it pops the
     * fragment and resets the flag to false.
     */
    public static boolean isFinishFragment;

    public NewPostFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached here because the fragment manager attaches the returned root itself.
        fragmentNewPostBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_post, container,
                false);
        // The host's top bar and bottom navigation are hidden while this screen is shown; the
        // static binding is checked for null first.
        if (MainActivity.binding != null) {
            MainActivity.binding.constraintLayout.setVisibility(View.GONE);
            MainActivity.binding.bottomNavigation.setVisibility(View.GONE);
        }
        newPostViewModel = new ViewModelProvider(this).get(NewPostViewModel.class);
        sharedPrefs = new SharedPrefs(getContext());
        // Registered on every view creation so the view model's clicks reach the current fragment
        // instance.
        newPostViewModel.setNewPostClickListener(this);

        newPostViewModel.setUserName(sharedPrefs.getDisplayName());
        newPostViewModel.setProfilePath(sharedPrefs.getProfilePic());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // "path" holds a file name relative to the UrduShayariSocial folder; for "a.png" the
            // full path becomes that folder, a separator, then "a.png". Parsing a plain path gives
            // a Uri without a scheme whose getPath is that same path, so onNewPost's check passes.
            if (bundle.getString("path") != null) {
                previousPath = bundle.getString("path");
                fromMyCollection = bundle.getBoolean("is_my_creation", false);
                previousPath = FileUtils.getFolderName("UrduShayariSocial") + File.separator + previousPath;
                attachImageURI = Uri.parse(previousPath);
                fragmentNewPostBinding.ivAttachImage.setImageURI(attachImageURI);
                newPostViewModel.isPost.set(true);
                newPostViewModel.isImageAttach.set(true);
                fragmentNewPostBinding.cvImage.setVisibility(View.VISIBLE);
            }
            // A caption argument alone also sets isPost, so a post can be prefilled without an
            // image.
            if (bundle.getString("caption") != null) {
                newPostViewModel.caption = bundle.getString("caption");
                newPostViewModel.isPost.set(true);
            }
        }
        // caption is a plain field, so it is assigned above, before the view model is bound, so
        // that the layout reads the prefilled value.
        fragmentNewPostBinding.setViewmodel(newPostViewModel);
        // The bottom sheet is built once per view; capturePhoto only shows it, so it must not be
        // called before this point.
        initAttachImageDialog();
        MyApplication.showNativeBanner(fragmentNewPostBinding.nativecontainer);
        return fragmentNewPostBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // Activity scope lets other fragments of the same activity receive the new feed item.
            sharedViewModel = new ViewModelProvider(getActivity()).get(SharedViewModel.class);
        }
    }

    @Override
    public void onNewPost() {
        // Without a connection nothing is uploaded and no progress dialog is shown.
        if (ConnectionDetector.isConnectingToInternet(getContext())) {
            if (getActivity() != null) {
                Utility.hideKeyboard(getActivity());
            }
            MyProgressDialog.showProgressDialog(getContext(), "upload status...");
            // Two stages: the image file is uploaded first, and the status upload starts only when
            // that LiveData emits "uploaded". Any other emitted string is shown as the error, and
            // the dialog closes.
            if (attachImageURI != null && attachImageURI.getPath() != null) {
                File file;
                // For an argument image, attachImageURI was parsed from previousPath; after a crop
                // previousPath is null and the Uri string is itself the plain file path.
                if (previousPath != null) {
                    file = new File(previousPath);
                }else {
                    file = new File(attachImageURI.toString());
                }

                newPostViewModel.uploadImageLiveData(file).observe(getActivity(), result -> {
                    if (result.equals("uploaded")) {
                        uploadStatus();
                    } else {
                        Utility.showToast(getContext(), result);
                        MyProgressDialog.hideDialog();
                    }
                });
            } else {
                uploadStatus();
            }
        } else {
            Utility.showToast(getContext(), "Check you internet connection");
        }
    }

    /**
     * Sends the post for the current user id. A reply object with a "data" member counts as
     * success, and that member holds the new status id as an int. The local FeedDataItem mirrors
     * the server row: counts start at "0", and the creation time comes from the local clock in the
     * server's format.
     */
    private void uploadStatus() {
        if (getActivity() != null) {
            newPostViewModel.uploadStatusLiveData(sharedPrefs.getUserId()).observe(getActivity(), jsonElement -> {
                if (jsonElement != null) {
                    if (jsonElement.getAsJsonObject().has("data")) {
                        Utility.showToast(getContext(), "Post uploaded successfully");
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        FeedDataItem feedDataItem = new FeedDataItem();
                        feedDataItem.setStatusID(jsonObject.get("data").getAsInt());
                        feedDataItem.setUserId(sharedPrefs.getUserId());
                        feedDataItem.setStatus(newPostViewModel.caption);
                        feedDataItem.setProfilePic(sharedPrefs.getProfilePic());
                        feedDataItem.setName(sharedPrefs.getDisplayName());
                        feedDataItem.setCreatedOn(Utility.getDateTimeLikeServer());
                        feedDataItem.setImagePath(newPostViewModel.uploadImageName);
                        feedDataItem.setTotalLikes("0");
                        feedDataItem.setTotalComments("0");
                        sharedViewModel.setFeedItemLiveData(feedDataItem);
                        // Delivered now; cleared so that a Feed or Profile tab opened later does
                        // not add it a second time.
                        sharedViewModel.setFeedItemLiveData(null);
                        // Only success leaves the screen; on failure the screen stays so the user
                        // can try again.
                        finishFragment();
                    } else {
                        Utility.showToast(getContext(), "Failed to upload post, please try later");
                    }
                } else {
                    Utility.showToast(getContext(), "Failed to upload post, please try later");
                }
                // Runs for every reply, success or failure, so the progress dialog never stays
                // open after a reply.
                MyProgressDialog.hideDialog();
            });
        }
    }

    @Override
    public void clearImage() {
        previousPath = null;
        attachImageURI = null;
        fragmentNewPostBinding.ivAttachImage.setImageURI(null);
        fragmentNewPostBinding.cvImage.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MainActivity.binding != null) {
            MainActivity.binding.constraintLayout.setVisibility(View.GONE);
            MainActivity.binding.bottomNavigation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (MainActivity.binding != null) {
            MainActivity.binding.constraintLayout.setVisibility(View.VISIBLE);
            MainActivity.binding.bottomNavigation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAlertMessage(String message) {
        // The literal "discord" routes to the discard confirmation; any other text is shown in a
        // plain Ok dialog.
        if (message.equals("discord")) {
            discordAlert();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setMessage(message)
                    .setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());
            builder.create().show();
        }
    }

    @Override
    public void showKeyBoard() {
    }

    /**
     * "Yes" leaves without posting; "No" only closes the dialog and keeps the draft.
     */
    private void discordAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setMessage("Discord Post?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    finishFragment();
                })
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * When opened from a saved creation, the whole host activity is closed; otherwise only the
     * back stack is popped.
     */
    private void finishFragment() {
        if (getActivity() != null) {
            if (fromMyCollection) {
                getActivity().finish();
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns an ArrayList of paths under "IMAGE", and only the first is cropped.
        // resultCode is not checked, so a result with no data or an empty list does nothing.
        if (requestCode == REQUEST_GALLERY) {
            if (data != null) {
                ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("IMAGE");
                if (list != null && list.size() > 0) {
                    cropImage(list.get(0));
                }
            }

        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera wrote to the file made by createImageFile, so its path is already known.
            // A cancelled capture leaves that file empty and crops nothing.
            cropImage(imageFilePath);
        } else if (requestCode == CROP_REQUEST) {
            // The crop screen returns a file name inside the temp folder. Up to Android 10 (API
            // 29), that file goes through CompressImage with 812F and 612F, and the path it
            // returns is attached instead. A result without data throws inside the try and is only
            // logged.
            try {
                String path = data.getStringExtra("path");
                if (path != null) {
                    path = FileUtils.getFolderName("temp") +
                            File.separator + path;
                    attachImageURI = Uri.parse(path);
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        CompressImage compressImage = new CompressImage(getContext());
                        path = compressImage.compressImage(Uri.fromFile(new File(path)), 812F, 612F);
                        attachImageURI = Uri.parse(path);
                    }
                    // Cleared so that onNewPost uploads the cropped file and not an earlier
                    // argument image.
                    previousPath = null;
                    fragmentNewPostBinding.ivAttachImage.setImageURI(attachImageURI);
                    newPostViewModel.isPost.set(true);
                    newPostViewModel.isImageAttach.set(true);
                    fragmentNewPostBinding.cvImage.setVisibility(View.VISIBLE);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }else if (resultCode == RESULT_OK && requestCode == URDU_KEYBOARD_RESPONSE){
            // Insert the typed poetry at the caption's cursor position
            String poetry = data.getStringExtra("poetry");
            int cursorPosition = fragmentNewPostBinding.tvCaption.getSelectionStart();
            fragmentNewPostBinding.tvCaption.getText().insert(cursorPosition, " " + poetry +" ");
        }

        // Closes the attach options after any returning screen, so the sheet is not left open
        // behind the result.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }

        if (getActivity() != null && isFinishFragment) {
            getActivity().getSupportFragmentManager().popBackStack();
            isFinishFragment = false;
        }
        shareCaption = null;

    }

    /**
     * Uses CROP_REQUEST so the cropped result lands in the crop branch of onActivityResult.
     */
    private void cropImage(String path) {
        Intent intent = new Intent(getActivity(), CropActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fromHome", false);
        startActivityForResult(intent, CROP_REQUEST);
    }

    @Override
    public void onBack() {
        if (attachImageURI == null) {
            finishFragment();
        } else {
            discordAlert();
        }
    }

    @Override
    public void pickPhoto() {
        // The picker starts only after storage permissions are granted, and it is asked for images
        // through the "type" extra.
        TedPermission.with(getContext())
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        startActivityForResult(new Intent(getActivity(), PickPhotosActivity.class)
                                .putExtra("type", "type_image"), REQUEST_GALLERY);
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Utility.showToast(getContext(), "Storage permission required to upload image");
                    }
                })
                .check();
    }

    @Override
    public void capturePhoto() {
        bottomSheetDialog.show();
    }

    /**
     * The camera starts only when an app can handle ACTION_IMAGE_CAPTURE. The target file is
     * created first and shared through the FileProvider authority, and the camera writes the full
     * image there. If the file cannot be created, the method returns without starting the camera.
     */
    private void captureImage() {
        if (getContext() != null) {
            TedPermission.with(getContext())
                    .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            Intent takePictureIntent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE
                            );
                            if (takePictureIntent.resolveActivity(requireActivity().getPackageManager())
                                    != null) {
                                File file = null;
                                try {
                                    file = createImageFile();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                                Uri photoURI = FileProvider.getUriForFile(getContext(),
                                        "com.vallerel.urdushayri.editor.social.provider",
                                        file);

                                takePictureIntent.putExtra(
                                        MediaStore.EXTRA_OUTPUT,
                                        photoURI
                                );
                                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
                            }
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            onAlertMessage("Camera and Storage permission required to upload profile image");
                        }
                    })
                    .check();
        }
    }

    /**
     * Always uses the same temp.jpg in the app's external Pictures folder, so each capture
     * overwrites the last one. The absolute path is recorded for the camera result.
     */
    private File createImageFile() throws IOException {
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = new File(storageDir + "/temp.jpg");
        if (!imageFile.exists()) {
            imageFile.createNewFile();
        }
        imageFilePath = imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * Wires the attach sheet's options. My Creation, Choose Shayari and Custom Text save the
     * caption to shareCaption and start with code 1. The Urdu keyboard option opens
     * CustomTextActivity with fromHomePage false under URDU_KEYBOARD_RESPONSE, and its "poetry"
     * text is inserted into the caption.
     */
    public void initAttachImageDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_attach_image_bottom, null);

        bottomSheetDialog = new BottomSheetDialog(getContext());
        bottomSheetDialog.setContentView(view);

        Button btnCancel = view.findViewById(R.id.btn_cancel);

        btnCancel.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });

        TextView tvSelectPhoto = view.findViewById(R.id.tv_select_photo);
        TextView tvTakePhoto = view.findViewById(R.id.tv_select_camera);
        TextView tvMyCreation = view.findViewById(R.id.tv_select_my_creations);
        TextView tvChooseShayari = view.findViewById(R.id.tv_select_choose_shayari);
        TextView tvCustomText = view.findViewById(R.id.tv_select_custom_text);
        TextView tvUrduKeyBoard = view.findViewById(R.id.tv_urdu_keyboard);

        tvSelectPhoto.setOnClickListener(v -> pickPhoto());
        tvTakePhoto.setOnClickListener(v -> captureImage());

        tvMyCreation.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MyCreationActivity.class);
            shareCaption = newPostViewModel.caption;
            startActivityForResult(intent, 1);
            // The interstitial is requested right after the next screen is started, so it appears
            // over that screen.
            MyApplication.showInterstitialNow(getActivity());
        });

        tvChooseShayari.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CategoryActivity.class);
            intent.putExtra("fromHomePage", true);
            intent.putExtra("islamic", false);
            shareCaption = newPostViewModel.caption;
            startActivityForResult(intent, 1);
            MyApplication.showInterstitialNow(getActivity());
        });

        tvCustomText.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CustomTextActivity.class);
            intent.putExtra("fromHomePage", true);
            shareCaption = newPostViewModel.caption;
            startActivityForResult(intent, 1);
        });

        tvUrduKeyBoard.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CustomTextActivity.class);
            intent.putExtra("fromHomePage", false);
            startActivityForResult(intent, URDU_KEYBOARD_RESPONSE);
        });
    }
}
