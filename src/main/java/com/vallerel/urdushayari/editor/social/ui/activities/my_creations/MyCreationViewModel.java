/*
 * Queries MediaStore for saved creations each time queryImages is called and publishes a new list
 * through the images LiveData. Rows are matched by a file path prefix, and each row becomes one
 * MyCreationImage. The cursor is closed by try-with-resources once the list is built.
 */
package com.vallerel.urdushayari.editor.social.ui.activities.my_creations;

import android.app.Application;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vallerel.urdushayari.editor.social.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the images of the gallery that lie in the app's UrduShayariSocial folder, newest first.
 */
public class MyCreationViewModel extends AndroidViewModel {
    /**
     * Only this class sets values; observers get the same object through images, typed as LiveData
     * so it has no public setter.
     */
    private final MutableLiveData<List<MyCreationImage>> imagesLiveData = new MutableLiveData<>();
    public LiveData<List<MyCreationImage>> images = imagesLiveData;

    public MyCreationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * From Android 10 each image's Uri is its content Uri; before that it is a file Uri, whose
     * path the screen deletes directly.
     */
    public void queryImages() {
        List<MyCreationImage> result = new ArrayList<>();
        // The order here fixes the column indexes read below: 0 is the id, 1 the display name and
        // 2 the file path.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA};
        // The pattern is the folder's full path, a separator and "%", so it matches every file
        // under that folder, subfolders included, for example any row whose DATA starts with
        // "<Pictures>/UrduShayariSocial/".
        String[] selectionArgs = {FileUtils.getFolderName("UrduShayariSocial") + File.separator + "%"};
        try (Cursor cursor = getApplication().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.DATA + " LIKE ?", selectionArgs,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // The resolver can return a null cursor; the empty list is then still published and
            // replaces any earlier list.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ? ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                            : Uri.fromFile(new File(cursor.getString(2)));
                    result.add(new MyCreationImage(id, cursor.getString(1), uri));
                }
            }
        }
        // LiveData.setValue must run on the main thread, so callers run the whole query there,
        // synchronously.
        imagesLiveData.setValue(result);
    }
}
