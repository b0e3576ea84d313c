/*
 * Builds an image from a background (bg_image inside mainLayout) with image stickers (ClipArtView)
 * layered on top, which stickerManagerImageView tracks along with the current selection. The
 * background comes from a horizontal list of bundled drawables and colours, from a camera capture
 * or from a gallery pick, and the fade and opacity seek bars edit only the selected sticker.
 * Saving first snapshots mainLayout on the UI thread, then writes the file in AsynSaveFile. The
 * addPoetry flag, set by the save dialog, picks the folder and whether PoetryEditor or
 * ShareActivity opens next. A RESULT_OK coming back from that screen under request code 101 ends
 * this activity with RESULT_OK.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.Adapters.AdapterBackgroundImages;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.mediapicker.PickPhotosActivity;
import com.vallerel.urdushayari.editor.social.modelclasses.ColorBG;
import com.vallerel.urdushayari.editor.social.modelclasses.ImageBG;
import com.vallerel.urdushayari.editor.social.modelclasses.ImageSaveModel;
import com.vallerel.urdushayari.editor.social.modelclasses.ImageSticker;
import com.vallerel.urdushayari.editor.social.my_sticker_view.ClipArtView;
import com.vallerel.urdushayari.editor.social.my_sticker_view.StickerManagerImageView;
import com.vallerel.urdushayari.editor.social.my_views.CustomDialogSaved;
import com.vallerel.urdushayari.editor.social.my_views.MyCustomDialog;
import com.vallerel.urdushayari.editor.social.my_views.SavedBottomSheet;
import com.vallerel.urdushayari.editor.social.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import es.dmoral.prefs.Prefs;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Implements the colour-picker listener so that a colour from the custom dialog tints bg_image,
 * and the bottom-sheet listener so that its save choice starts AsynSaveFile.
 */
public class PhotoEditorActivity extends AppCompatActivity implements ColorPickerDialogListener, SavedBottomSheet.BottomSheetListener {

    /**
     * onActivityResult tells this picker result apart from the camera (1213) and from the save
     * follow-up screens (101).
     */
    private static final int GALLERY_REQUEST_CODE = 5522;
    RecyclerView recyclerView_bg;
    /**
     * Created when the activity object is constructed, before onCreate runs; it holds the stickers
     * and the index of the selected one, and every sticker edit here goes through it.
     */
    StickerManagerImageView stickerManagerImageView = new StickerManagerImageView(this);
    RelativeLayout mainLayout;
    LinearLayout mainEditLayout, loadingProgressLL, mainTabLayout;
    LinearLayout mainBackgroundLayout;
    ImageView applyBtn, bg_image;
    AdapterBackgroundImages adapterBackgroundImages;
    SeekBar seekBarOpacity;
    SeekBar seekbarFade;
    MyCustomDialog myCustomDialog;

    boolean isCameraStorageOpened = false;
    int adCount = 1;
    /**
     * Written by the two save-dialog buttons before any save starts; AsynSaveFile reads it in the
     * background to choose the folder and again on the UI thread to choose the next screen.
     */
    boolean addPoetry = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every view lookup must finish before showTabLayout and the listeners below run, because
        // those use the fields directly.
        setContentView(R.layout.activity_photo_editor);
        recyclerView_bg = findViewById(R.id.recyclerView_bg);
        loadingProgressLL = findViewById(R.id.loadingProgressLL);
        mainTabLayout = findViewById(R.id.maintablayout);
        LinearLayout native_ad_layout = findViewById(R.id.native_ad_layout);
        MyApplication.showNativeBanner(native_ad_layout);

        bg_image = findViewById(R.id.bg_image);
        mainEditLayout = findViewById(R.id.mainEditLayout);
        mainBackgroundLayout = findViewById(R.id.mainBackgroundLayout);
        applyBtn = findViewById(R.id.applyBtn);
        applyBtn.setOnClickListener(v -> {
            showTabLayout();
        });

        mainLayout = findViewById(R.id.mainLayout);

        seekBarOpacity = findViewById(R.id.seekbar_opacity);
        seekbarFade = findViewById(R.id.seekbar_fade);
        recyclerView_bg = findViewById(R.id.recyclerView_bg);


        // Starts on bg1, which is also the first bundled background in the list.
        Glide.with(this).load(R.drawable.bg1).into(bg_image);
        initRecyclerView();

        // A tap on the canvas itself goes back to the tab bar and clears the sticker selection.
        mainLayout.setOnClickListener(v -> {
            showTabLayout();
            stickerManagerImageView.setNoneSelectedIndex();
        });

        // Fade is stored on the ImageSticker so that showEditLayout can restore it later. It also
        // becomes the view's edge length, and invalidate forces a redraw. The sticker is then
        // handed back to the manager. This also fires when setProgress is called from code, which
        // writes the same value back onto the current sticker.
        seekbarFade.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ImageSticker imageSticker = stickerManagerImageView.getCurrentSticker();
                if (imageSticker != null) {
                    ClipArtView clipArtView = imageSticker.getClipArtView();
                    if (clipArtView!=null) {
                        imageSticker.setFade(progress);
                        clipArtView.getImageView().setEdgeLength(progress);
                        clipArtView.getImageView().invalidate();
                        stickerManagerImageView.updateSticker(imageSticker);
                    }
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ImageSticker imageSticker = stickerManagerImageView.getCurrentSticker();
                if (imageSticker!=null) {
                    ClipArtView clipArtView = imageSticker.getClipArtView();
                    if (clipArtView!=null) {
                        // The sticker keeps opacity as a 0–100 percentage while the view takes a
                        // 0–255 alpha; for example, 80 maps to 80 × 2.55 = 204.
                        int alpha_value = (int) ConvertRange(0, 100, 0, 255, progress);
                        imageSticker.setOpacity(progress);
                        clipArtView.getImageView().setAlpha(alpha_value);
                        stickerManagerImageView.updateSticker(imageSticker);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        showTabLayout();

        // The path extra is a name inside the temp folder; for example, "abc" becomes "abc.jpg",
        // while "abc.jpeg" has neither suffix and becomes "abc.jpeg.jpg".
        boolean fromHome = getIntent().getBooleanExtra("fromHome", false);
        if (fromHome) {
            String path = getIntent().getStringExtra("path");
            if (path != null) {
                if (!path.endsWith(".jpg") && !path.endsWith(".png")) {
                    path = path + ".jpg";
                }
                String filePath = FileUtils.getFolderName("temp") + File.separator + path;
                ClipArtView clipArtView = new ClipArtView(this, filePath);
                // New stickers start at 80% opacity (alpha 204) and edge length 20. The
                // ImageSticker records the same numbers, so the seek bars show them when the
                // sticker is edited. The crop-result branch of onActivityResult uses the same
                // defaults.
                int  int_alpha = 80;
                int int_alpha_converted = (int) ConvertRange(0, 100, 0, 255, int_alpha);
                clipArtView.getImageView().setAlpha(int_alpha_converted);
                clipArtView.getImageView().setEdgeLength(20);
                mainLayout.addView(clipArtView);

                int edge= 20;
                stickerManagerImageView.addView(new ImageSticker(edge, int_alpha, clipArtView));
                stickerManagerImageView.setListener(clipArtView);
            }
        }

        // When no preference is stored, the theme counts as dark; the loading overlay's colour
        // follows it.
        boolean darkTheme = Prefs.with(this).readBoolean("isDarkTheme", true);
        if (darkTheme) {
            loadingProgressLL.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            loadingProgressLL.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Maps value linearly from one range onto another; for example, (0, 100, 0, 255, 50) gives
     * 127.5, which callers cast to 127. Values outside the range are not clamped: 120 gives 306.
     * Equal start and end of the original range divide by zero in float, which gives infinity or
     * NaN instead of throwing.
     */
    public static float ConvertRange(int originalStart, int originalEnd, int newStart, int newEnd, int value) {
        float scale = (float) (newEnd - newStart) / (originalEnd - originalStart);
        return newStart + ((value - originalStart) * scale);
    }


    /**
     * showTabLayout, showmainEditLayout and showmainBackgroundLayout switch between three
     * exclusive panels. applyBtn shows only while a sub-panel is open, and its click returns to
     * this tab-bar state.
     */
    private void showTabLayout() {
        mainTabLayout.setVisibility(View.VISIBLE);
        mainBackgroundLayout.setVisibility(View.GONE);
        mainEditLayout.setVisibility(View.GONE);
        applyBtn.setVisibility(View.GONE);
    }

    private void showmainEditLayout() {
        mainTabLayout.setVisibility(View.GONE);
        mainBackgroundLayout.setVisibility(View.GONE);
        mainEditLayout.setVisibility(View.VISIBLE);
        applyBtn.setVisibility(View.VISIBLE);
    }

    private void showmainBackgroundLayout() {
        mainTabLayout.setVisibility(View.GONE);
        mainBackgroundLayout.setVisibility(View.VISIBLE);
        mainEditLayout.setVisibility(View.GONE);
        applyBtn.setVisibility(View.VISIBLE);
        // Opening the background panel also deselects the sticker, so no sticker stays selected
        // while backgrounds change.
        stickerManagerImageView.setNoneSelectedIndex();
    }


    /**
     * Returns the saved file's path, or null. On the UI thread afterwards, a non-null path opens
     * the next screen unless the activity is finishing; a null path or a finishing activity shows
     * a toast instead.
     */
    public class AsynSaveFile extends AsyncTask<ImageSaveModel, Void, String> {
        /**
         * Holds the snapshot taken in onPreExecute until doInBackground writes it.
         */
        Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingProgressLL.setVisibility(View.VISIBLE);
            // The layout is drawn here, on the UI thread; doInBackground only writes the file.
            bitmap = getBitmapFromView(mainLayout);
        }

        @Override
        protected String doInBackground(ImageSaveModel... imageSaveModels) {
            String filePath = null;
            // Only the first model is used; a null model leaves filePath null, so onPostExecute
            // shows the toast.
            if (imageSaveModels[0] != null) {
                // The poetry route saves into the temp folder, which the back-confirm dialog later
                // deletes; the other route saves into the named gallery folder.
                if (addPoetry) {
                    File file = FileUtils.getNewFile(PhotoEditorActivity.this, "temp", imageSaveModels[0].getFile_name());
                    filePath = FileUtils.saveImageToGallery(PhotoEditorActivity.this, file, bitmap, imageSaveModels[0].getQuality(), imageSaveModels[0].getPngSelect(), true);
                } else {
                    File file = FileUtils.getNewFile(PhotoEditorActivity.this, "UrduShayariSocial", imageSaveModels[0].getFile_name());
                    filePath = FileUtils.saveImageToGallery(PhotoEditorActivity.this, file, bitmap, imageSaveModels[0].getQuality(), imageSaveModels[0].getPngSelect(), false);
                }
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            loadingProgressLL.setVisibility(View.GONE);
            // isFinishing stops a new screen from being started by an activity that is already
            // closing.
            if (filePath != null && !isFinishing()) {
                if (addPoetry) {
                    Intent intent = new Intent(PhotoEditorActivity.this, PoetryEditor.class);
                    intent.putExtra("fromHomePage", false);
                    intent.putExtra("path", filePath);
                    // Request code 101 lets onActivityResult finish this activity once the next
                    // screen returns RESULT_OK.
                    startActivityForResult(intent, 101);
                    MyApplication.showInterstitialNow(PhotoEditorActivity.this);
                } else {
                    Intent intent = new Intent(PhotoEditorActivity.this, ShareActivity.class);
                    intent.putExtra("path", filePath);
                    startActivityForResult(intent, 101);
                }
            } else
                Toast.makeText(PhotoEditorActivity.this, "the file is null", Toast.LENGTH_SHORT).show();
        }
    }


    private void openCameraStorageIntent() {
        isCameraStorageOpened = true;
        // The sticker is deselected before the camera/gallery choice is shown.
        stickerManagerImageView.setNoneSelectedIndex();
        showImagePickerDialog();
    }

    /**
     * Builds the background list in display order. It holds a camera tile, black and white colour
     * entries, a colour-picker tile flagged as not an image, then the bundled backgrounds. Labels
     * repeat, so they cannot serve as unique keys. The adapter receives this activity.
     */
    private void initRecyclerView() {
        ArrayList<Object> bgItemList = new ArrayList<>();

        bgItemList.add(new ImageBG(R.drawable.ic_camera_main, "BG camera", true, R.drawable.ic_camera_main));
        bgItemList.add(new ColorBG(getResources().getColor(R.color.black), "BG 14",false));
        bgItemList.add(new ColorBG(getResources().getColor(R.color.white), "BG 15", false));
        bgItemList.add(new ImageBG(R.drawable.colorpickericon, "BG 14", false, R.drawable.colorpickericon));

        bgItemList.add(new ImageBG(R.drawable.bg1, "BG 1", true, R.drawable.bg1_thumb));
        bgItemList.add(new ImageBG(R.drawable.bg2, "BG 2", true, R.drawable.bg2_thumb));
        bgItemList.add(new ImageBG(R.drawable.bg3, "BG 3", true, R.drawable.bg3_thumb));
        bgItemList.add(new ImageBG(R.drawable.bg4, "BG 4", true, R.drawable.bg4_thumb));
        bgItemList.add(new ImageBG(R.drawable.bg5, "BG 5", true, R.drawable.bg5_thumb));
        bgItemList.add(new ImageBG(R.drawable.bg6, "BG 6", true, R.drawable.bg6_thumb));
        bgItemList.add(new ImageBG(R.drawable.bg7, "BG 7", true, R.drawable.bg7_thumb));

        bgItemList.add(new ImageBG(R.drawable.sbg1, "BG 1", true, R.drawable.thumb_bg1));
        bgItemList.add(new ImageBG(R.drawable.sbg2, "BG 2", true, R.drawable.thumb_bg2));
        bgItemList.add(new ImageBG(R.drawable.sbg3, "BG 3", true, R.drawable.thumb_bg3));
        bgItemList.add(new ImageBG(R.drawable.sbg4, "BG 4", true, R.drawable.thumb_bg4));
        bgItemList.add(new ImageBG(R.drawable.sbg6, "BG 6", true, R.drawable.thumb_bg6));
        bgItemList.add(new ImageBG(R.drawable.sbg7, "BG 7", true, R.drawable.thumb_bg7));
        bgItemList.add(new ImageBG(R.drawable.sbg8, "BG 8", true, R.drawable.thumb_bg8));
        bgItemList.add(new ImageBG(R.drawable.sbg9, "BG 9", true, R.drawable.thumb_bg9));
        bgItemList.add(new ImageBG(R.drawable.sbg10, "BG 10", true, R.drawable.thumb_bg10));
        bgItemList.add(new ImageBG(R.drawable.sbg12, "BG 11", true, R.drawable.thumb_bg12));
        bgItemList.add(new ImageBG(R.drawable.sbg13, "BG 12", true, R.drawable.thumb_bg13));
        bgItemList.add(new ImageBG(R.drawable.sbg15, "BG 13", true, R.drawable.thumb_bg15));

        bgItemList.add(new ImageBG(R.drawable.sbg16, "BG 1", true, R.drawable.thumb_bg16));
        bgItemList.add(new ImageBG(R.drawable.sbg17, "BG 2", true, R.drawable.thumb_bg17));
        bgItemList.add(new ImageBG(R.drawable.sbg18, "BG 3", true, R.drawable.thumb_bg18));
        bgItemList.add(new ImageBG(R.drawable.sbg19, "BG 4", true, R.drawable.thumb_bg19));
        bgItemList.add(new ImageBG(R.drawable.sbg20, "BG 5", true, R.drawable.thumb_bg20));
        bgItemList.add(new ImageBG(R.drawable.sbg21, "BG 6", true, R.drawable.thumb_bg21));
        bgItemList.add(new ImageBG(R.drawable.sbg22, "BG 7", true, R.drawable.thumb_bg22));
        bgItemList.add(new ImageBG(R.drawable.sbg23, "BG 8", true, R.drawable.thumb_bg23));
        bgItemList.add(new ImageBG(R.drawable.sbg24, "BG 9", true, R.drawable.thumb_bg24));
        bgItemList.add(new ImageBG(R.drawable.sbg25, "BG 10", true, R.drawable.thumb_bg25));
        bgItemList.add(new ImageBG(R.drawable.sbg26, "BG 11", true, R.drawable.thumb_bg26));
        bgItemList.add(new ImageBG(R.drawable.sbg27, "BG 12", true, R.drawable.thumb_bg27));
        bgItemList.add(new ImageBG(R.drawable.sbg28, "BG 13", true, R.drawable.thumb_bg28));
        bgItemList.add(new ImageBG(R.drawable.sbg29, "BG 10", true, R.drawable.thumb_bg29));
        bgItemList.add(new ImageBG(R.drawable.sbg30, "BG 11", true, R.drawable.thumb_bg30));
        bgItemList.add(new ImageBG(R.drawable.sbg31, "BG 12", true, R.drawable.thumb_bg31));
        adapterBackgroundImages = new AdapterBackgroundImages(this, bgItemList, null);
        recyclerView_bg.setAdapter(adapterBackgroundImages);
        recyclerView_bg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapterBackgroundImages.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK with non-null data comes here for every request code except the camera's,
        // including 101.
        if (resultCode == RESULT_OK && data != null && requestCode != 1213) {
            // A crop result is checked before the request code, so any request but the camera's
            // (1213, which always goes on to its branch below) that returns isFromCropActivity
            // adds a sticker.
            if (data.getBooleanExtra("isFromCropActivity", false)) {
                // The returned path is a name inside the temp folder; the sticker gets the same
                // defaults as in onCreate.
                String path = FileUtils.getFolderName("temp") + File.separator + data.getStringExtra("path");
                ClipArtView clipArtView = new ClipArtView(this, path);
                int  int_alpha = 80;
                int int_alpha_converted = (int) ConvertRange(0, 100, 0, 255, int_alpha);
                clipArtView.getImageView().setAlpha(int_alpha_converted);
                clipArtView.getImageView().setEdgeLength(20);
                mainLayout.addView(clipArtView);

                int edge= 20;
                stickerManagerImageView.addView(new ImageSticker(edge, int_alpha, clipArtView));
                stickerManagerImageView.setListener(clipArtView);
                // Returning here keeps a crop result from also being read as a gallery result
                // below.
                return;
            }

            if (requestCode == GALLERY_REQUEST_CODE) {
                // PickPhotosActivity returns paths under "IMAGE"; only the first is used, and a
                // null or empty list leaves the background unchanged.
                ArrayList<String> result = (ArrayList<String>) data.getSerializableExtra("IMAGE");
                if (result != null && result.size() > 0) {
                    // Swaps the colour filter for the transparentcolor resource so that a colour
                    // chosen earlier does not stay over the new image.
                    bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));
                    Glide.with(this).load(result.get(0)).into(bg_image);
                }
            }


        } else if (resultCode == RESULT_OK && requestCode == 101) {
            // This branch runs only when a 101 result comes back with null data, since non-null
            // data went to the first branch.
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 1213) {
            // The camera wrote to the file whose path createImageFile stored in the adapter's
            // static field.
            if (AdapterBackgroundImages.globalimageFilePath != null) {
                bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));
                Glide.with(this).load(AdapterBackgroundImages.globalimageFilePath).into(bg_image);
            }
        }
    }

    /**
     * An image entry loads the drawable id directly. A colour entry opens the custom picker
     * (dialog id 2, alpha slider on), whose choice arrives in onColorSelected.
     */
    public void changeBG(int path, int position, boolean isImage) {

        if (isImage) {
            bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));
            Glide.with(this).load(path).into(bg_image);
        } else {
            ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_CUSTOM).setAllowPresets(false).setDialogId(2).setColor(Color.BLACK).setShowAlphaSlider(true).show(this);
        }
    }

    /**
     * The file name is "Img-" followed by the current local time in the dd-MMM-yyyy HH_mm_ss aaa
     * pattern. The first dialog button saves at once at quality 100 for the poetry route. The
     * second opens the bottom sheet, whose onSavedClick starts the save. addPoetry is set before
     * execute because AsynSaveFile reads it.
     */
    public void SaveImageToStorage(View view) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH_mm_ss aaa", Locale.getDefault());
        String strDate = (dateFormat.format(new Date()));
        String fileName = "Img-" + strDate;
        stickerManagerImageView.setNoneSelectedIndex();
        CustomDialogSaved customClassDialog = new CustomDialogSaved(PhotoEditorActivity.this);
        customClassDialog.showDialog("", getString(R.string.alert_back_pressed), v -> {
            addPoetry = true;
            new AsynSaveFile().execute(new ImageSaveModel(fileName, 100, true));
            customClassDialog.dismiss();
        }, v -> {
            addPoetry = false;
            SavedBottomSheet bottomSheet = new SavedBottomSheet(getApplicationContext(), fileName);
            bottomSheet.show(getSupportFragmentManager(), "Saved Sheet");
            customClassDialog.dismiss();
        }, true);
        // Stretches the dialog to full screen when it has a window.
        Window window = customClassDialog.getWindow();
        if (window != null)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }


    public void backPressButton(View view) {
        onBackPressed();
    }


    /**
     * Back does not call super, so the activity closes only through this dialog. Confirming
     * deletes the temp folder (crop outputs and poetry-route saves), reports RESULT_OK and
     * finishes.
     */
    @Override
    public void onBackPressed() {
        myCustomDialog = new MyCustomDialog(this);
        myCustomDialog.showDialog("Do you want to Back ?", getString(R.string.alert_back_pressed),
                v -> {
                    FileUtils.deletecropfolder(FileUtils.getFolderName("temp"));
                    setResult(RESULT_OK);
                    finish();
                }, v -> myCustomDialog.dismiss(), Prefs.with(this).readBoolean("isDarkTheme", true));
        myCustomDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Reached from the bottom sheet opened by the second save-dialog button; addPoetry is already
     * false, so the file goes to the gallery folder and ShareActivity follows.
     */
    @Override
    public void onSavedClick(String file_name, int quality, boolean imageType) {

        loadingProgressLL.setVisibility(View.VISIBLE);
        stickerManagerImageView.setNoneSelectedIndex();
        new AsynSaveFile().execute(new ImageSaveModel(file_name, quality, imageType));

    }

    @Override
    public void onCancelClick() {
        Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show();
    }

    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap, 4 bytes per pixel; for
     * example, 1080×1920 takes about 8.3 MB. A view that has not been laid out has zero width or
     * height, and createBitmap then throws IllegalArgumentException.
     */
    public Bitmap getBitmapFromView(View layout) {
        Bitmap outputbitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputbitmap);
        layout.draw(canvas);
        return outputbitmap;
    }

    public void showGalleryIntent(View view) {
        openCameraStorageIntent();
    }

    public void showBackgroundLayout(View view) {
        showmainBackgroundLayout();
    }

    /**
     * Opens the edit panel only when a sticker is selected and loads its stored fade and opacity;
     * those setProgress calls fire the listeners, which write the same values back.
     */
    public void showEditLayout(View view) {
        if (stickerManagerImageView.getCurrentSticker() != null) {
            showmainEditLayout();
            seekbarFade.setProgress(stickerManagerImageView.getCurrentSticker().getFade());
            seekBarOpacity.setProgress(stickerManagerImageView.getCurrentSticker().getOpacity());
        } else {
            Toast.makeText(this, "No Sticker is currently selected!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Public so that code outside this class can bring the seek bars in line with a sticker's
     * values.
     */
    public void updateSeekbarValues(int fade, int opacity) {
        seekbarFade.setProgress(fade);
        seekBarOpacity.setProgress(opacity);
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * The colour is laid over bg_image as a filter instead of replacing the image;
     * ImageView.setColorFilter(int) uses SRC_ATOP, so an opaque colour hides the image, while the
     * dialog's alpha slider allows a partial tint.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        bg_image.setColorFilter(color);
    }

    public void changeBGColor(int color) {
        bg_image.setColorFilter(color);
    }

    /**
     * Always uses temp.jpg in the app's own Pictures directory, so each capture overwrites the
     * previous one; createNewFile returns false for an existing file, and that result is not
     * checked. The path goes into a static field for onActivityResult to read.
     */
    private File createImageFile() throws IOException {

        File storageDir =
                getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File imgfile = new File(storageDir + "/" + "temp.jpg");
        imgfile.createNewFile();
        AdapterBackgroundImages.globalimageFilePath = imgfile.getAbsolutePath();
        return imgfile;
    }

    /**
     * Starts the capture only if some app can handle it. An IOException ends the attempt quietly.
     * The FileProvider authority is the package name plus ".provider".
     */
    private void cameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {

            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(cameraIntent, 1213);
        }
    }

    /**
     * Offers camera or gallery; the dialog cannot be closed by touching outside it, only by
     * picking one of them.
     */
    void showImagePickerDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.m_dialog_imagepicker, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        if (alertLayout.getParent() != null) {
            ((ViewGroup) alertLayout.getParent()).removeView(alertLayout);
        }
        alert.setView(alertLayout);

        TextView camera = alertLayout.findViewById(R.id.tv_camera);

        final AlertDialog dialog = alert.create();
        if (dialog.getWindow() != null) {
            // A transparent window leaves only the inflated layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        camera.setOnClickListener(view -> {
            cameraIntent();
            dialog.dismiss();
        });

        TextView galleryBtn = alertLayout.findViewById(R.id.tv_gallery);
        galleryBtn.setOnClickListener(view -> {
            Intent intent = new Intent(this, PickPhotosActivity.class).putExtra("type", "type_image");
            startActivityForResult(intent, GALLERY_REQUEST_CODE);
            dialog.dismiss();
            dialog.cancel();
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
