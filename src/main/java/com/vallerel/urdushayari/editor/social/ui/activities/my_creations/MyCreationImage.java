package com.vallerel.urdushayari.editor.social.ui.activities.my_creations;

import android.net.Uri;

/**
 * One saved creation: its MediaStore id, its file name and the Uri it is opened with.
 */
public class MyCreationImage {
    long id;
    String displayName;
    Uri imageUri;

    public MyCreationImage(long id, String displayName, Uri imageUri) {
        this.id = id;
        this.displayName = displayName;
        this.imageUri = imageUri;
    }

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getImageUri() {
        return imageUri;
    }
}
