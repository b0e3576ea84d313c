/*
 * Acts as the click listener for EditorViewModel's buttons: it registers itself on the ViewModel,
 * binds the ViewModel into the layout, and starts the matching screen from each callback. Editing
 * an image is a chain: Dexter asks for storage permissions, PickPhotosActivity is started for a
 * result under GALLERY_REQUEST_CODE, and onActivityResult passes the first picked path on to
 * CropActivity. A native ad banner is shown in the layout's placement when the view is made.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.databinding.EditorFragmentBinding;
import com.vallerel.urdushayari.editor.social.mediapicker.PickPhotosActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.CategoryActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.CropActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.CustomTextActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.my_creations.MyCreationActivity;
import com.vallerel.urdushayari.editor.social.view_model.EditorViewModel;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor home tab: choose poetry, Islamic quotes, custom text, edit an image (pick, crop,
 * then PhotoEditorActivity through CropActivity) and my creations.
 */
public class EditorFragment extends Fragment implements EditorViewModel.EditorClickListener {
    /**
     * Links the picker launch to its result; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int GALLERY_REQUEST_CODE = 5522;
    EditorFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = EditorFragmentBinding.inflate(inflater, container, false);
        // ViewModelProvider(this) scopes the ViewModel to this fragment, and registering again on
        // each view creation points the kept ViewModel at the current fragment.
        EditorViewModel editorViewModel = new ViewModelProvider(this).get(EditorViewModel.class);
        editorViewModel.setEditorClickListener(this);
        binding.setViewModel(editorViewModel);
        MyApplication.showNativeBanner(binding.nativePlacement);
        return binding.getRoot();
    }

    /**
     * Shared by the poetry and Islamic quotes buttons; only the "islamic" extra differs between
     * them.
     */
    private void openCategoryActivity(boolean islamic) {
        Intent intent = new Intent(requireActivity(), CategoryActivity.class);
        intent.putExtra("fromHomePage", true);
        intent.putExtra("islamic", islamic);
        startActivity(intent);
    }

    @Override
    public void onChoosePoetry() {
        openCategoryActivity(false);
    }

    @Override
    public void onEditImages() {
        // Both storage permissions are requested together; the picker opens only when every one of
        // them is granted.
        Dexter.withContext(requireActivity())
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            startActivityForResult(new Intent(requireActivity(), PickPhotosActivity.class)
                                    .putExtra("type", "type_image"), GALLERY_REQUEST_CODE);
                        }
                        // This is not an else branch. If one permission is granted and the other
                        // is permanently denied, only the toast shows. A plain denial shows
                        // nothing, so the next tap asks again.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            Toast.makeText(requireActivity(), "Please allow permissions to use this feature!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The request continues without a rationale, so the system dialog appears
                        // directly.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    @Override
    public void onIslamicQuotes() {
        openCategoryActivity(true);
    }

    @Override
    public void onCustomText() {
        Intent intent = new Intent(requireActivity(), CustomTextActivity.class);
        intent.putExtra("fromHomePage", true);
        startActivity(intent);
    }

    @Override
    public void onMyCreations() {
        startActivity(new Intent(requireActivity(), MyCreationActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked photo is cropped, and from home the crop screen goes on to the photo editor.
        if (requestCode == GALLERY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The picker returns paths as a serializable ArrayList under "IMAGE"; the cast is
            // unchecked.
            ArrayList<String> filePaths = (ArrayList<String>) data.getSerializableExtra("IMAGE");
            // Only the first path is used. A missing or empty list starts nothing.
            if (filePaths != null && filePaths.size() > 0) {
                Intent intent = new Intent(requireActivity(), CropActivity.class);
                intent.putExtra("path", filePaths.get(0));
                intent.putExtra("fromHome", true);
                startActivity(intent);
            }
        }
    }
}
