package com.vallerel.urdushayari.editor.social.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's folders under the shared Pictures folder ("UrduShayariSocial" for saved creations,
 * "temp" for work files) and the saving of images into them.
 */
public class FileUtils {

    /** The full path of the app's folder of that name. */
    public static String getFolderName(String folder) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder).getAbsolutePath();
    }

    /** A file of that name in the app's folder, making the folder when it is missing. */
    public static File getNewFile(Context context, String folder, String fileName) {
        File dir = new File(getFolderName(folder));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    /**
     * Writes the bitmap as PNG, or as JPEG of the given quality, adding ".png" or ".jpg" to the
     * name when it lacks it. Files that are not temporary are added to the gallery. Returns the
     * saved file's name, or null when it could not be written.
     */
    public static String saveImageToGallery(Context context, File file, Bitmap bitmap, int quality, boolean isPng, boolean isTemp) {
        String extension = isPng ? ".png" : ".jpg";
        if (!file.getName().endsWith(extension)) {
            file = new File(file.getParentFile(), file.getName() + extension);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (!isTemp) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
        return file.getName();
    }

    /** Deletes the folder and everything in it. */
    public static void deletecropfolder(String folderPath) {
        deleteRecursively(new File(folderPath));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
