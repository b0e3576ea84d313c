// Stand-in for Android-Image-Cropper: shows an image, flips and turns it, and crops the centred window of the set aspect ratio (all of it when none is set).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {
    private final Paint framePaint = new Paint();
    private Bitmap original;
    private Bitmap shown;
    private int degrees;
    private boolean flipped;
    private int aspectRatioX;
    private int aspectRatioY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        invalidate();
    }

    /** Decodes off the main thread and shows the image once it is read. */
    public void setImageUriAsync(Uri uri) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap decoded = bitmap;
            mainHandler.post(() -> {
                original = decoded;
                showTransformed();
            });
        }).start();
    }

    public void flipImageHorizontally() {
        flipped = !flipped;
        showTransformed();
    }

    /** Turns the image by the given angle clockwise, from its last turn, as the library does. */
    public void rotateImage(int degrees) {
        this.degrees = (this.degrees + degrees % 360 + 360) % 360;
        showTransformed();
    }

    /** Turns the image to the given angle, counted from the image as loaded. */
    public void setRotatedDegrees(int degrees) {
        if (this.degrees != degrees) {
            rotateImage(degrees - this.degrees);
        }
    }

    public Bitmap getCroppedImage() {
        if (shown == null) {
            return null;
        }
        Rect window = cropWindow(shown);
        return Bitmap.createBitmap(shown, window.left, window.top, window.width(), window.height());
    }

    /** The image is turned first and then mirrored, so a flip always mirrors what is on screen. */
    private void showTransformed() {
        if (original == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        if (flipped) {
            matrix.postScale(-1, 1);
        }
        shown = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
        setImageBitmap(shown);
    }

    private Rect cropWindow(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            if ((long) width * aspectRatioY > (long) height * aspectRatioX) {
                width = Math.max(1, height * aspectRatioX / aspectRatioY);
            } else {
                height = Math.max(1, width * aspectRatioY / aspectRatioX);
            }
        }
        int left = (image.getWidth() - width) / 2;
        int top = (image.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shown != null) {
            RectF frame = new RectF(cropWindow(shown));
            getImageMatrix().mapRect(frame);
            frame.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frame, framePaint);
        }
    }
}
