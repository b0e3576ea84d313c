package com.vallerel.urdushayari.editor.social.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shrinks an image to fit within a maximum size before it is uploaded.
 */
public class CompressImage {
    private final Context context;

    public CompressImage(Context context) {
        this.context = context;
    }

    /**
     * Scales the image down, keeping its proportions, to fit within maxWidth by maxHeight, and
     * writes it as a JPEG into the temp folder. Returns the new file's path, or the image's own
     * path when it cannot be read or written.
     */
    public String compressImage(Uri imageUri, float maxHeight, float maxWidth) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(imageUri, options);
            float scale = Math.min(1f, Math.min(maxWidth / options.outWidth, maxHeight / options.outHeight));
            int width = Math.max(1, Math.round(options.outWidth * scale));
            int height = Math.max(1, Math.round(options.outHeight * scale));

            // Decodes at the largest power-of-two reduction that still covers the target size.
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            Bitmap decoded = decode(imageUri, options);
            Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);

            File file = FileUtils.getNewFile(context, "temp", "compressed_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return imageUri.getPath();
        }
    }

    private Bitmap decode(Uri imageUri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
