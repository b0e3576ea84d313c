/*
 * Shows the user's saved images in a two-column grid backed by MyCreateionAdapter, and lets the
 * user select, share and delete them. Images arrive from MyCreationViewModel's LiveData and are
 * appended to myCreationList; the adapter, sharing and deletion all index that list by position. A
 * long press or the select button starts a support action mode, and each toggle updates the
 * adapter's selection and the mode title. Ending the mode hides the bottom option bar and clears
 * the selection. Deletes that need the user's consent resume in onActivityResult, steered by
 * pendingDeletes and pendingDeletePosition.
 */
package com.vallerel.urdushayari.editor.social.ui.activities.my_creations;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.databinding.ActivityMyCreationBinding;
import com.vallerel.urdushayari.editor.social.ui.activities.ShareActivity;

import es.dmoral.prefs.Prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyCreationActivity extends AppCompatActivity implements MyCreateionAdapter.GalleryAdapterCallback {
    /**
     * Shared by the Android 11+ batch request and the per-file recoverable-permission request.
     * onActivityResult tells them apart by whether pendingDeletes is set.
     */
    private static final int DELETE_PERMISSION_REQUEST = 10001;
    MyCreateionAdapter adapterGallery;
    /**
     * The same list instance the adapter holds. Every removal here is followed by a notify call on
     * adapterGallery, so rows never index past its end.
     */
    List<MyCreationImage> myCreationList;
    ConstraintLayout mainBackgroundLayout;
    ActivityMyCreationBinding activityMyCreationBinding;
    ImageView btnselect;
    ActionModeCallback actionModeCallback;
    /**
     * Null while no selection mode is running. enableActionMode sets it and onDestroyActionMode
     * clears it, which keeps a second mode from being started on top of the first.
     */
    ActionMode actionMode;
    /**
     * Items queued for the Android 11+ batch delete, kept until the user answers the system
     * dialog. Null means no batch is waiting.
     */
    private List<MyCreationImage> pendingDeletes;
    /**
     * Position waiting on a per-file permission grant; -1 means none is waiting.
     */
    private int pendingDeletePosition = -1;

    /**
     * The rename entry of the action-mode menu, captured in onCreateActionMode. It stays null
     * until a mode has been created at least once.
     */
    private MenuItem itemToShow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityMyCreationBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_creation);
        MyCreationViewModel myCreationViewModel = new ViewModelProvider(this).get(MyCreationViewModel.class);
        activityMyCreationBinding.ivBack.setOnClickListener(v -> finish());
        mainBackgroundLayout = findViewById(R.id.mainBackgroundLayout);
        btnselect = findViewById(R.id.btnselect);

        actionModeCallback = new ActionModeCallback();

        MyApplication.showOnlyFBBanner(activityMyCreationBinding.layoutBanner);
        MyApplication.showNativeBanner(activityMyCreationBinding.layoutNativeBanner);
        myCreationList = new ArrayList<>();
        // LiveData hands its latest value to an observer when it becomes active, so starting the
        // query before observing does not lose the result.
        myCreationViewModel.queryImages();
        myCreationViewModel.images.observe(this, myCreationImages -> {
            // Each emission is appended to the list. When the list is non-empty, a fresh adapter
            // is built from the whole list; when it is empty, no adapter is created and tfStatus
            // is shown instead.
            myCreationList.addAll(myCreationImages);
            if (myCreationList.size() > 0) {
                setUpRecyclerView();
                activityMyCreationBinding.tfStatus.setVisibility(View.GONE);
                activityMyCreationBinding.recyclerviewMycreation.setVisibility(View.VISIBLE);
            } else {
                activityMyCreationBinding.tfStatus.setVisibility(View.VISIBLE);
                activityMyCreationBinding.recyclerviewMycreation.setVisibility(View.INVISIBLE);
            }
            // The theme preference is read on every emission and defaults to dark when it was
            // never saved.
            if (Prefs.with(this).readBoolean("isDarkTheme", true)) {
                activityMyCreationBinding.tfStatus.setTextColor(getResources().getColor(R.color.white));
                mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.black));
            } else {
                activityMyCreationBinding.tfStatus.setTextColor(getResources().getColor(R.color.black));
                mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        btnselect.setOnClickListener(v -> {
            // This size check also guards adapterGallery, which is only created once the list has
            // items.
            if (myCreationList.size() > 0) {
                // Selects position 0 as a starting point. startSupportActionMode runs
                // onCreateActionMode before returning, so itemToShow is already set when it is
                // used below.
                enableActionMode(0);

                activityMyCreationBinding.bottomoptionbar.setVisibility(View.VISIBLE);
                if (adapterGallery.getSelectedItemCount() == 1) {
                    itemToShow.setVisible(false);
                }
            } else {
                Toast.makeText(this, "No media file found", Toast.LENGTH_SHORT).show();
            }
        });
        bottomOptionOnClick();
    }

    private void setUpRecyclerView() {
        adapterGallery = new MyCreateionAdapter(this, myCreationList);
        adapterGallery.hSetupListeners(this);
        activityMyCreationBinding.recyclerviewMycreation.setAdapter(adapterGallery);
        // A new adapter is created on every call, so any earlier selection is dropped along with
        // the old adapter.
        activityMyCreationBinding.recyclerviewMycreation.setLayoutManager(new GridLayoutManager(this, 2));
        adapterGallery.notifyDataSetChanged();


    }

    public void backpressed(View view) {
        onBackPressed();
    }

    /**
     * Starts selection mode only when none is running, then toggles the item at position.
     */
    public void enableActionMode(int position) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(actionModeCallback);
        }
        toggleSelection(position);
    }

    /**
     * Deselecting the last item finishes the mode, and onDestroyActionMode then resets the rest of
     * the state. Otherwise the title shows the count, so 3 selected items read "3 items selected".
     * Callers must have started the mode first, because actionMode is used without a check.
     */
    private void toggleSelection(int position) {
        adapterGallery.toggleSelection(position);

        int size = adapterGallery.getSelectedItemCount();

        if (size == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(size + " items " + "selected");
            actionMode.invalidate();
        }
    }

    class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.creation_selection_menu, menu);
            itemToShow = menu.findItem(R.id.action_renamefolder);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_renamefolder:
                    renameFolder(adapterGallery.getSelectedItems().get(0));
                    break;
            }

            return false;
        }

        /**
         * Runs whether the user closes the mode or finish() is called. Resetting indicator means
         * the next select-all tap selects everything again.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            activityMyCreationBinding.bottomoptionbar.setVisibility(View.GONE);
            adapterGallery.clearSelections();
            actionMode = null;
            indicator = true;
        }
    }

    /**
     * Select-all toggle: true means the next tap on actionselectAll selects every item, and false
     * means it clears them.
     */
    private boolean indicator = true;

    private void bottomOptionOnClick() {
        activityMyCreationBinding.actiondelete.setOnClickListener(v ->
        {
            // Positions are copied when the button is pressed, before the dialog opens, so either
            // answer works on the selection as it was at that moment.
            List<Integer> selectedItemPositions = adapterGallery.getSelectedItems();
            String message = selectedItemPositions.size() > 1 ? "Are you sure you want to delete these images?" : "Are you sure you want to delete this image?";
            AlertDialog.Builder builder = new AlertDialog.Builder(MyCreationActivity.this).setMessage(message).setPositiveButton("Yes", (dialog, which) -> {
                deleteMultipleImages(selectedItemPositions);
                if (actionMode != null) {
                    // Ending the mode afterwards clears the adapter's selection and hides the
                    // bottom bar.
                    actionMode.finish();
                }
                dialog.dismiss();
            }).setNegativeButton("No", (dialog, which) -> {
                if (actionMode != null) {
                    actionMode.finish();
                }
                dialog.dismiss();
                dialog.cancel();
            });
            AlertDialog alert = builder.create();
            alert.show();

        });

        activityMyCreationBinding.actionrename.setOnClickListener(v -> {
        });

        activityMyCreationBinding.actionselectAll.setOnClickListener(v -> {
            if (indicator) {
                // The selection is cleared first because enableActionMode toggles; without this,
                // rows that were already selected would be deselected. Each call also refreshes
                // the mode title, which ends on the full count.
                adapterGallery.clearSelections();
                for (int i = 0; i < myCreationList.size(); i++) {
                    enableActionMode(i);
                }
                adapterGallery.notifyDataSetChanged();
                indicator = false;
            } else {

                indicator = true;
                adapterGallery.clearSelections();
                if (actionMode != null)
                    actionMode.finish();
                adapterGallery.notifyDataSetChanged();
            }
        });

        activityMyCreationBinding.actionshare.setOnClickListener(v -> {
            sharemultiplemedia();
        });
    }

    /**
     * Works differently by API level. From R (Android 11) it asks the system to delete every
     * chosen URI in one confirmation and defers all list changes. Below R it deletes each position
     * in turn. Positions are walked from the end, since the adapter returns them ascending, so a
     * removal never shifts an index still to be used. With [1, 4], item 4 goes first and item 1 is
     * still at index 1.
     */
    private void deleteMultipleImages(List<Integer> selectedItemPositions) {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The system asks the user to confirm; the list is updated in onActivityResult
                List<Uri> uriList = new ArrayList<>();
                pendingDeletes = new ArrayList<>();

                for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                    uriList.add(myCreationList.get(selectedItemPositions.get(i)).getImageUri());
                    pendingDeletes.add(myCreationList.get(selectedItemPositions.get(i)));
                }
                // createDeleteRequest returns a PendingIntent for a system dialog. Its answer
                // arrives in onActivityResult under DELETE_PERMISSION_REQUEST.
                PendingIntent pi = MediaStore.createDeleteRequest(getContentResolver(), uriList);
                startIntentSenderForResult(pi.getIntentSender(), DELETE_PERMISSION_REQUEST, null, 0, 0, 0);
            } else {

                for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                    deleteSingle(selectedItemPositions.get(i));
                }

                if (myCreationList.size() == 0) {
                    activityMyCreationBinding.tfStatus.setVisibility(View.VISIBLE);
                }

                adapterGallery.notifyDataSetChanged();

            }
        } catch (Exception exception) {
            Log.e("exception", "Failed to delete", exception);
            Toast.makeText(this, "Failed to delete", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Deletes the item at pos and drops it from the list on success. On Android 10+ it goes
     * through ContentResolver. If the app may not change the file, a RecoverableSecurityException
     * carries a system prompt; pos is saved and onActivityResult calls this method again after a
     * grant. Before Android 10 the file is removed on disk by its URI path, and a file that is
     * already gone is dropped from the list too.
     */
    public void deleteSingleImage(int pos) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver contentResolver = getContentResolver();
            Uri uri = myCreationList.get(pos).getImageUri();
            // Stays 0 when delete throws, so the list is left unchanged until the grant comes
            // back.
            int result = 0;
            try {
                result = contentResolver.delete(uri, null, null);
            } catch (SecurityException e) {
                if (e instanceof RecoverableSecurityException) {
                    final RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) e;
                    pendingDeletePosition = pos;
                    IntentSender intentSender = recoverableSecurityException.getUserAction().getActionIntent().getIntentSender();

                    try {
                        startIntentSenderForResult(intentSender, DELETE_PERMISSION_REQUEST, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException intentException) {
                        intentException.printStackTrace();
                    }
                } else {
                    // Other security failures are rethrown unchecked, so callers see them as a
                    // RuntimeException.
                    throw new RuntimeException(e.getMessage(),e);
                }
            }
            if (result > 0) {
                pendingDeletePosition = -1;
                myCreationList.remove(pos);
                adapterGallery.notifyDataSetChanged();
            }
        } else {
            // Before Android 10 the file is deleted directly
            File toBeDeleted = new File(myCreationList.get(pos).getImageUri().getPath());

            if (toBeDeleted.exists()) {
                if (toBeDeleted.delete()) {
                    myCreationList.remove(pos);
                    adapterGallery.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, "Image Not Deleted Successfully! ", Toast.LENGTH_SHORT).show();
                }
            } else {
                myCreationList.remove(pos);
                adapterGallery.notifyDataSetChanged();
            }


        }
    }

    /**
     * Follows the same steps as deleteSingleImage and also logs the path before deleting on older
     * versions. deleteMultipleImages uses this one for each position.
     */
    public void deleteSingle(int pos) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver contentResolver = getContentResolver();
            Uri uri = myCreationList.get(pos).getImageUri();
            int result = 0;
            try {
                result = contentResolver.delete(uri, null, null);
            } catch (SecurityException e) {
                if (e instanceof RecoverableSecurityException) {
                    final RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) e;
                    pendingDeletePosition = pos;
                    IntentSender intentSender = recoverableSecurityException.getUserAction().getActionIntent().getIntentSender();

                    try {
                        startIntentSenderForResult(intentSender, DELETE_PERMISSION_REQUEST, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException intentException) {
                        intentException.printStackTrace();
                    }
                } else {
                    throw new RuntimeException(e.getMessage(),e);
                }
            }
            if (result > 0) {
                pendingDeletePosition = -1;
                myCreationList.remove(pos);
                adapterGallery.notifyDataSetChanged();
            }
        } else {
            // Before Android 10 the file is deleted directly
            File toBeDeleted = new File(myCreationList.get(pos).getImageUri().getPath());

            if (toBeDeleted.exists()) {
                Log.d("deleteImage: ", toBeDeleted.getAbsolutePath());

                if (toBeDeleted.delete()) {
                    myCreationList.remove(pos);
                    adapterGallery.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, "Image Not Deleted Successfully! ", Toast.LENGTH_SHORT).show();
                }
            } else {
                myCreationList.remove(pos);
                adapterGallery.notifyDataSetChanged();
            }


        }
    }


    /**
     * Runs after the user approves the Android 11+ request. It builds one delete per queued item,
     * matched by its MediaStore _ID, and applies them all in one batch. It then removes each
     * queued item from myCreationList by id rather than by position, so earlier removals cannot
     * shift later matches. If applyBatch throws, the list is left unchanged and pendingDeletes
     * stays set.
     */
    private void deleteImageBatch() {

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (int i = 0; i < pendingDeletes.size(); i++) {
            operations.add(ContentProviderOperation.newDelete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).withSelection(MediaStore.Images.Media._ID + " =? ", new String[]{String.valueOf(pendingDeletes.get(i).getId())}).build());
        }
        try {
            getContentResolver().applyBatch(MediaStore.AUTHORITY, operations);
            for (int i = 0; i < pendingDeletes.size(); i++) {
                for (int j = 0; j < myCreationList.size(); j++) {
                    if (pendingDeletes.get(i).getId() == myCreationList.get(j).getId()) {
                        myCreationList.remove(j);
                        // Stops at the first match, so each queued id removes at most one entry.
                        break;
                    }
                }
            }
            // Cleared on success, as on a refusal in onActivityResult, so a later
            // DELETE_PERMISSION_REQUEST result falls through to the single-delete path.
            pendingDeletes = null;
            adapterGallery.notifyDataSetChanged();
        } catch (Exception e) {
            Log.d("urdushayari", "Failed to delete", e);
            Toast.makeText(this, "Failed to delete" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Collects the URIs of the selected items, last position first, and shares them in one intent.
     */
    private void sharemultiplemedia() {
        ArrayList<Uri> imagelist = new ArrayList<Uri>();
        List<Integer> selectedItems = adapterGallery.getSelectedItems();
        for (int i = selectedItems.size() - 1; i >= 0; i--) {
            imagelist.add(myCreationList.get(selectedItems.get(i)).getImageUri());
        }
        shareImage(imagelist);
    }

    private void shareImage(ArrayList<Uri> imagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // Lets the app the user picks read the shared content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imagePath);
        // onActivityResult acts only on DELETE_PERMISSION_REQUEST, so this result is ignored.
        startActivityForResult(Intent.createChooser(intent, "Share Image Using"), 106);
    }

    private void renameFolder(int pos) {
    }


    private void renamefolder(String oldname, String newFileName, File folderName, int position) {
        File oldFile = new File(folderName, oldname);
        File newFile = new File(folderName, newFileName);
        boolean success = oldFile.renameTo(newFile);
        if (!success) {
            Toast.makeText(this, "Folder name not changed successfully ", Toast.LENGTH_SHORT).show();
        } else {
            myCreationList.remove(position);
            setUpRecyclerView();
            Toast.makeText(this, "Folder name successfully changed!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * After a grant, a queued batch is applied if one exists. Otherwise, a position saved by
     * deleteSingleImage or deleteSingle is retried through deleteSingleImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == DELETE_PERMISSION_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                if (pendingDeletes != null) {
                    deleteImageBatch();
                } else {
                    if (pendingDeletePosition > -1) {
                        deleteSingleImage(pendingDeletePosition);
                    }
                }
            } else {
                // A refused batch is dropped, so a later grant for a single delete retries that one.
                pendingDeletes = null;
                Toast.makeText(this, "Unable to delete without permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds the per-row menu opened from the option button, styled with popupMenuStyle and
     * anchored at the button's end. Share sends only this item, and delete asks for confirmation
     * before deleting only this position.
     */
    public void showPopupMenu(View v, final int pos) {

        ContextThemeWrapper wrapper = new ContextThemeWrapper(v.getContext(), R.style.popupMenuStyle);
        PopupMenu popupMenu = new PopupMenu(wrapper, v, Gravity.END);
        Menu menu = popupMenu.getMenu();
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.option_menu, menu);
        popupMenu.setOnMenuItemClickListener(item -> {

            switch (item.getItemId()) {
                case R.id.action_rename:
                    renameFolder(pos);
                    return true;
                case R.id.action_share: {
                    ArrayList<Uri> imagelist = new ArrayList<Uri>();
                    imagelist.add(myCreationList.get(pos).getImageUri());
                    shareImage(imagelist);
                    return true;
                }
                case R.id.action_delete: {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyCreationActivity.this).setMessage("Are you sure want to delete this Image?").setPositiveButton("Yes", (dialog, which) -> {
                        // Only the Yes button deletes; a refusal leaves the list untouched.
                        deleteSingleImage(pos);
                    }).setNegativeButton("No", (dialog, which) -> {
                        dialog.dismiss();
                        dialog.cancel();
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    return true;
                }

                default:
                    return false;
            }

        });
        popupMenu.show();
    }

    /**
     * Routes the adapter's clicks by view id. While any item is selected, a tap on the preview
     * toggles it; otherwise the tap opens ShareActivity. The option button opens the popup menu.
     * Calls carrying NO_POSITION are skipped.
     */
    @Override
    public void onClick(View v, int position, MyCreationImage file) {

        switch (v.getId()) {
            case R.id.image_preview:
                if (position != RecyclerView.NO_POSITION) {
                    if (adapterGallery.getSelectedItemCount() > 0) {
                        enableActionMode(position);
                        if (adapterGallery.getSelectedItemCount() == 1) {
                            itemToShow.setVisible(false);
                        }
                        if (adapterGallery.getSelectedItemCount() == 2) {
                            itemToShow.setVisible(false);
                        }
                    } else {
                        showImage(file.getDisplayName());
                    }


                }

                break;
            case R.id.optionbtn:
                showPopupMenu(v, position);
                break;
        }
    }

    @Override
    public void onLongClick(View v, int position, MyCreationImage file) {
        // A long press starts the action mode if needed, toggles the pressed item and shows the
        // bottom option bar while anything is selected.
        enableActionMode(position);
        if (adapterGallery.getSelectedItemCount() == 1) {
            itemToShow.setVisible(false);
        }

        if (adapterGallery.getSelectedItemCount() > 0) {
            activityMyCreationBinding.bottomoptionbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts ShareActivity with the given string under "path" and a flag marking the creation
     * screen as the caller.
     */
    public void showImage(String path) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fromCreationScreen", true);
        startActivity(intent);
    }


}
