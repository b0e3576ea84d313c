package com.vallerel.urdushayari.editor.social.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.databinding.LayoutFullImageviewBinding;
import com.vallerel.urdushayari.editor.social.ui.fragment.NewPostFragment;

import java.io.File;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small helpers the screens share: logging, toasts, dialogs, the server's date format and sharing.
 */
public class Utility {
    private static final String TAG = "UrduShayari";
    /** The server writes and reads times in this form, in UTC. */
    private static final String SERVER_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final int[] DAYS_IN_MONTH = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    public static void logCat(String message) {
        // Callers log values that may be null, which Log itself does not accept.
        Log.d(TAG, String.valueOf(message));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showSmallToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastCenter(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** Tells a signed-out user that the action needs a sign-in. */
    public static void signInAlert(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Sign in")
                .setMessage("Sign in is required. Please sign in from the Profile tab.")
                .setPositiveButton("ok", (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    private static SimpleDateFormat serverFormat() {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_TIME_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }

    /** The current time as the server writes it, e.g. "2024-03-05T14:02:09". */
    public static String getDateTimeLikeServer() {
        return serverFormat().format(new Date());
    }

    /**
     * A server time as relative text, such as "5 minutes ago". A time that is not in the server's
     * form throws ParseException.
     */
    public static String getServerTimeAgo(String serverTime) throws ParseException {
        long time = serverFormat().parse(serverTime).getTime();
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * A server date of birth such as "1998-01-05T00:00:00" as "05/01/1998" (day/month/year). A value
     * that is not a server date, such as one the app stored itself, is returned as it is.
     */
    public static String getDOBFromServerTime(String serverTime) {
        if (serverTime == null) {
            return null;
        }
        // Only the date part is read, so the day does not move with the time zone.
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        in.setLenient(false);
        try {
            Date date = in.parse(serverTime);
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
        } catch (ParseException e) {
            return serverTime;
        }
    }

    /** The English name of a month, 0 being January. */
    public static String getMonth(int month) {
        return new DateFormatSymbols(Locale.ENGLISH).getMonths()[month];
    }

    /** The most days a month can have, 0 being January (February counts 29). */
    public static int getDays(int month) {
        return DAYS_IN_MONTH[month];
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows one image over the whole screen: the bitmap if given, else the local file if given, else
     * the post image of that name on the server.
     */
    public static void fullImageDialog(Context context, File localFile, String serverImagePath, Bitmap bitmap) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LayoutFullImageviewBinding binding = LayoutFullImageviewBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        binding.ivClearImage.setOnClickListener(v -> dialog.dismiss());
        if (bitmap != null) {
            binding.ivFullImage.setImageBitmap(bitmap);
        } else if (localFile != null) {
            Glide.with(context).load(localFile).into(binding.ivFullImage);
        } else {
            Glide.with(context).load(AppConstants.FEED_IMAGE + serverImagePath)
                    .placeholder(R.drawable.ic_loading_placeholder)
                    .error(R.drawable.ic_image_loading_error)
                    .into(binding.ivFullImage);
        }
        dialog.show();
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Fetches a post's image. A reshare opens the new-post screen with the image and caption; a
     * share hands both to another app.
     */
    public static void shareFeedImage(Context context, String imagePath, String caption, boolean isReShare) {
        Glide.with(context).asBitmap().load(AppConstants.FEED_IMAGE + imagePath).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                String name = new File(imagePath).getName();
                if (isReShare) {
                    // The new-post screen reads its "path" inside the UrduShayariSocial folder.
                    // The copy is not added to the gallery.
                    String savedName = FileUtils.saveImageToGallery(context,
                            FileUtils.getNewFile(context, "UrduShayariSocial", name), resource, 100, false, true);
                    if (savedName == null) {
                        showToast(context, "The image could not be saved");
                        return;
                    }
                    NewPostFragment newPostFragment = new NewPostFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("path", savedName);
                    bundle.putString("caption", caption);
                    newPostFragment.setArguments(bundle);
                    FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                    transaction.add(R.id.framelayout, newPostFragment);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    transaction.addToBackStack("New Post Fragment");
                    transaction.commit();
                } else {
                    String savedName = FileUtils.saveImageToGallery(context,
                            FileUtils.getNewFile(context, "temp", name), resource, 100, false, true);
                    if (savedName == null) {
                        showToast(context, "The image could not be saved");
                        return;
                    }
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider",
                            new File(FileUtils.getFolderName("temp"), savedName));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_TEXT, caption);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(Intent.createChooser(intent, "Share via"));
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                showToast(context, "The image could not be loaded");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
