/*
 * Runs a poetry image editor in which text stickers sit over a background ImageView inside
 * customStickerView, get styled, and that view is then rendered to a bitmap and saved. Poetry text
 * comes from the launch intent or from the category and custom-text screens through
 * onActivityResult, and each piece becomes a TextViewClipArt registered with stickerManager. The
 * color, font and picker methods all act on the sticker at stickerManager.selectedIndex.
 * Backgrounds come from a bundled list, a color tint, the camera, the gallery picker or a crop
 * result. Saving runs from SavedBottomSheet through AsynSaveFile to ShareActivity, and an OK
 * result from that screen closes the editor.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.Adapters.AdapterBackgroundImages;
import com.vallerel.urdushayari.editor.social.Adapters.FontAdapter;
import com.vallerel.urdushayari.editor.social.Adapters.MyAdapterColor;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.mediapicker.PickPhotosActivity;
import com.vallerel.urdushayari.editor.social.modelclasses.ColorBG;
import com.vallerel.urdushayari.editor.social.modelclasses.ColorModel;
import com.vallerel.urdushayari.editor.social.modelclasses.FontModel;
import com.vallerel.urdushayari.editor.social.modelclasses.ImageBG;
import com.vallerel.urdushayari.editor.social.modelclasses.ImageSaveModel;
import com.vallerel.urdushayari.editor.social.modelclasses.TextEditModel;
import com.vallerel.urdushayari.editor.social.modelclasses.TextStickerModel;
import com.vallerel.urdushayari.editor.social.my_sticker_view.StickerManagerTextView;
import com.vallerel.urdushayari.editor.social.my_sticker_view.TextViewClipArt;
import com.vallerel.urdushayari.editor.social.my_views.MyCustomDialog;
import com.vallerel.urdushayari.editor.social.my_views.SavedBottomSheet;
import com.vallerel.urdushayari.editor.social.my_views.TextEditorBottomSheet;
import com.vallerel.urdushayari.editor.social.ui.fragment.NewPostFragment;
import com.vallerel.urdushayari.editor.social.utils.ColorsUtils;
import com.vallerel.urdushayari.editor.social.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import es.dmoral.prefs.Prefs;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The color picker and both bottom-sheet listener interfaces are implemented here, so their
 * callback methods below are the entry points through which picks and save choices reach the
 * activity.
 */
public class PoetryEditor extends AppCompatActivity implements ColorPickerDialogListener, TextEditorBottomSheet.BottomSheetListener, SavedBottomSheet.BottomSheetListener {
    ImageView bg_image, applyBackground;
    LinearLayout mainTabLayout, savePhotoStickers, mainBackgroundLayout;
    RelativeLayout customStickerView, mainLayout;
    LinearLayout textEditingLayout, loadingProgressLL;
    RecyclerView recyclerView_bg, recyclerViewBG, recyclerViewfont;
    /**
     * Built when the activity object is constructed, before onCreate. It holds the sticker list
     * and the selectedIndex that every color and font method below reads.
     */
    public StickerManagerTextView stickerManager = new StickerManagerTextView(this, getSupportFragmentManager());
    /**
     * Points at the most recently added sticker; each addSticker call replaces it.
     */
    TextViewClipArt textViewClipArt;
    FontAdapter adapter;
    /**
     * Font list filled by AddFonts; ApplyFont indexes into it by position.
     */
    ArrayList<FontModel> data;
    /**
     * After InitTextLayout this is the same list object as ColorsUtils.arrayListColor, so
     * selection flags set on its items are shared with any other code holding that list.
     */
    ArrayList<ColorModel> arrayListColor;
    /**
     * Read from the launch intent. When true, the intent's poetry becomes a sticker and
     * initRecyclerView tints the background with the white resource.
     */
    boolean fromHomePage;
    MyCustomDialog myCustomDialog;

    /**
     * Request code for PickPhotosActivity; its result carries the chosen paths in the IMAGE extra.
     */
    private static final int GALLERY_REQUEST_CODE = 5522;
    private static final int CAMERA_REQUEST_CODE = 1122;
    private static final int RESPONSE_CODE_CAMERA = 100;
    /**
     * Shared by the category and custom-text screens, so both results are handled by handlePoetry.
     */
    private static final int RESPONSE_CODE_POETRY = 300;
    boolean isGalleryOpened = false;
    int adCount = 1;
    /**
     * Palette adapter built with 2 and refreshed after a background color is picked;
     * myAdapterColortf is built with 1 and serves text color.
     */
    MyAdapterColor myAdapterColorBg;
    MyAdapterColor myAdapterColortf;


    /**
     * The tab strip and the background panel are shown one at a time, and the apply button is
     * visible only together with the background panel.
     */
    void showMainTablayout() {
        mainTabLayout.setVisibility(View.VISIBLE);
        mainBackgroundLayout.setVisibility(View.GONE);
        applyBackground.setVisibility(View.GONE);
    }

    void showBackgroundLayout() {
        mainTabLayout.setVisibility(View.GONE);
        mainBackgroundLayout.setVisibility(View.VISIBLE);
        applyBackground.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry_editor);
        // Must run first, since every listener and visibility call below uses the views it looks
        // up.
        initViews();

        MyApplication.showNativeBanner(findViewById(R.id.native_ad_layout));
        // The apply button deselects any sticker and returns to the tab strip.
        applyBackground.setOnClickListener(v -> {
            stickerManager.setNoneSelectedIndex();
            showMainTablayout();
        });
        // Tapping the sticker area outside a sticker clears the selection.
        customStickerView.setOnClickListener(v -> stickerManager.setNoneSelectedIndex());


        fromHomePage = getIntent().getBooleanExtra("fromHomePage", false);
        loadingProgressLL.setVisibility(View.GONE);
        if (fromHomePage) {
            // The sticker is added before the font and color lists exist; addSticker does not
            // depend on them.
            handlePoetry(getIntent());
        }


        String bgName = getIntent().getStringExtra("path");

        if (bgName != null) {
            // A name without .jpg or .png gets .jpg appended, so 'sunset' loads sunset.jpg from
            // the temp folder while 'sunset.png' is used unchanged.
            if (!bgName.endsWith(".jpg") && !bgName.endsWith(".png"))
                bgName = bgName + ".jpg";

            String path = FileUtils.getFolderName("temp") + File.separator + bgName;
            // Replaces the tint with the transparentcolor resource before loading.
            // initRecyclerView runs later and, when fromHomePage is true, replaces this filter
            // with white.
            bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));
            Glide.with(this).load(new File(path)).into(bg_image);

        }

        initRecyclerView();

        requestStoragePermission();


        // Creates the font list and the adapters, so ApplyFont and the palette methods only work
        // after this call.
        InitTextLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This class only reads the static flag and never resets it; while it stays true, each
        // resume closes the editor.
        if (NewPostFragment.isFinishFragment){
            finish();
        }
    }

    private void initRecyclerView() {

        // Raw list that mixes ImageBG and ColorBG items in this order: camera entry, black, white,
        // color-picker icon, then the bundled pictures with their thumbnails. Labels repeat, for
        // example 'BG 1' appears three times, so they are not unique.
        ArrayList imagesList = new ArrayList();
        imagesList.add(new ImageBG(R.drawable.ic_camera_main, "BG camera", true, R.drawable.ic_camera_main));

        //add colorBG
        imagesList.add(new ColorBG(getResources().getColor(R.color.black), "BG 14", false));
        imagesList.add(new ColorBG(getResources().getColor(R.color.white), "BG 15", false));
        imagesList.add(new ImageBG(R.drawable.colorpickericon, "BG 14", false, R.drawable.colorpickericon));

        ///add imageBG
        imagesList.add(new ImageBG(R.drawable.bg1, "BG 1", true, R.drawable.bg1_thumb));
        imagesList.add(new ImageBG(R.drawable.bg2, "BG 2", true, R.drawable.bg2_thumb));
        imagesList.add(new ImageBG(R.drawable.bg3, "BG 3", true, R.drawable.bg3_thumb));
        imagesList.add(new ImageBG(R.drawable.bg4, "BG 4", true, R.drawable.bg4_thumb));
        imagesList.add(new ImageBG(R.drawable.bg5, "BG 5", true, R.drawable.bg5_thumb));
        imagesList.add(new ImageBG(R.drawable.bg6, "BG 6", true, R.drawable.bg6_thumb));
        imagesList.add(new ImageBG(R.drawable.bg7, "BG 7", true, R.drawable.bg7_thumb));
        //add ImageBG
        imagesList.add(new ImageBG(R.drawable.sbg1, "BG 1", true, R.drawable.thumb_bg1));
        imagesList.add(new ImageBG(R.drawable.sbg2, "BG 2", true, R.drawable.thumb_bg2));
        imagesList.add(new ImageBG(R.drawable.sbg3, "BG 3", true, R.drawable.thumb_bg3));
        imagesList.add(new ImageBG(R.drawable.sbg4, "BG 4", true, R.drawable.thumb_bg4));
        imagesList.add(new ImageBG(R.drawable.sbg6, "BG 6", true, R.drawable.thumb_bg6));
        imagesList.add(new ImageBG(R.drawable.sbg7, "BG 7", true, R.drawable.thumb_bg7));
        imagesList.add(new ImageBG(R.drawable.sbg8, "BG 8", true, R.drawable.thumb_bg8));
        imagesList.add(new ImageBG(R.drawable.sbg9, "BG 9", true, R.drawable.thumb_bg9));
        imagesList.add(new ImageBG(R.drawable.sbg10, "BG 10", true, R.drawable.thumb_bg10));
        imagesList.add(new ImageBG(R.drawable.sbg12, "BG 11", true, R.drawable.thumb_bg12));
        imagesList.add(new ImageBG(R.drawable.sbg13, "BG 12", true, R.drawable.thumb_bg13));
        imagesList.add(new ImageBG(R.drawable.sbg15, "BG 13", true, R.drawable.thumb_bg15));
        imagesList.add(new ImageBG(R.drawable.sbg16, "BG 1", true, R.drawable.thumb_bg16));
        imagesList.add(new ImageBG(R.drawable.sbg17, "BG 2", true, R.drawable.thumb_bg17));
        imagesList.add(new ImageBG(R.drawable.sbg18, "BG 3", true, R.drawable.thumb_bg18));
        imagesList.add(new ImageBG(R.drawable.sbg19, "BG 4", true, R.drawable.thumb_bg19));
        imagesList.add(new ImageBG(R.drawable.sbg20, "BG 5", true, R.drawable.thumb_bg20));
        imagesList.add(new ImageBG(R.drawable.sbg21, "BG 6", true, R.drawable.thumb_bg21));
        imagesList.add(new ImageBG(R.drawable.sbg22, "BG 7", true, R.drawable.thumb_bg22));
        imagesList.add(new ImageBG(R.drawable.sbg23, "BG 8", true, R.drawable.thumb_bg23));
        imagesList.add(new ImageBG(R.drawable.sbg24, "BG 9", true, R.drawable.thumb_bg24));
        imagesList.add(new ImageBG(R.drawable.sbg25, "BG 10", true, R.drawable.thumb_bg25));
        imagesList.add(new ImageBG(R.drawable.sbg26, "BG 11", true, R.drawable.thumb_bg26));
        imagesList.add(new ImageBG(R.drawable.sbg27, "BG 12", true, R.drawable.thumb_bg27));
        imagesList.add(new ImageBG(R.drawable.sbg28, "BG 13", true, R.drawable.thumb_bg28));
        imagesList.add(new ImageBG(R.drawable.sbg29, "BG 10", true, R.drawable.thumb_bg29));
        imagesList.add(new ImageBG(R.drawable.sbg30, "BG 11", true, R.drawable.thumb_bg30));
        imagesList.add(new ImageBG(R.drawable.sbg31, "BG 12", true, R.drawable.thumb_bg31));
        // Receives textViewClipArt as it is at this moment, which is null unless handlePoetry has
        // just added a sticker from the launch intent.
        adapterBackgroundImages = new AdapterBackgroundImages(this,
                imagesList, textViewClipArt);
        recyclerView_bg.setAdapter(adapterBackgroundImages);
        recyclerView_bg.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapterBackgroundImages.notifyDataSetChanged();
        // Runs after the path block in onCreate, so with fromHomePage this white filter replaces
        // the transparent one set there.
        if (fromHomePage)
            bg_image.setColorFilter(getResources().getColor(R.color.white));
    }

    private void requestStoragePermission() {
        // Asks for camera and both storage permissions in one request. The granted check only
        // returns and the rationale callback is empty, so the editor carries on whether or not
        // access is given.
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            return;
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    }
                }).check();

    }

    AdapterBackgroundImages adapterBackgroundImages;

    private File createImageFile() throws IOException {
        // Every capture targets the same temp.jpg in the app's external Pictures folder, and
        // createNewFile leaves an existing file in place, so each new capture writes into that one
        // file.
        File file = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = new File(file + "/" + "temp.jpg");
        image.createNewFile();
        // The static path is what the 1213 branch of onActivityResult loads after the camera
        // returns.
        AdapterBackgroundImages.globalimageFilePath = image.getAbsolutePath();
        return image;
    }

    private void cameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to take pictures, nothing happens and no message is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // FileProvider needs a provider declared with the authority packageName plus
                // '.provider' whose paths cover this file; otherwise getUriForFile throws
                // IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this,
                        getPackageName() + ".provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // 1213 is the code onActivityResult checks for camera captures.
                startActivityForResult(takePictureIntent, 1213);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The crop result is tested before the request code, so any activity that returns
        // isFromCropActivity=true sets the background whatever code but the camera's started it. A
        // camera capture goes on to the 1213 branch below, whether or not the camera app returns
        // data.
        if (resultCode == RESULT_OK && data != null && requestCode != 1213) {
            boolean isFromCropActivity = data.getBooleanExtra("isFromCropActivity", false);
            if (isFromCropActivity) {

                // A crop result brings its image file in the path extra; after loading, the
                // sticker selection is cleared.
                String path = data.getStringExtra("path");

                bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));
                Glide.with(this).load(path).into(bg_image);

                stickerManager.setNoneSelectedIndex();
            } else if (requestCode == RESPONSE_CODE_POETRY) {
                handlePoetry(data);
            } else if (requestCode == GALLERY_REQUEST_CODE) {
                // Only the first chosen path is used; a missing or empty list leaves the
                // background unchanged.
                ArrayList<String> filePaths = (ArrayList<String>) data.getSerializableExtra("IMAGE");
                if (filePaths != null && filePaths.size() > 0) {
                    bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));
                    Glide.with(this).load(filePaths.get(0)).into(bg_image);
                }
            }

        } else if (resultCode == RESULT_OK && requestCode == 101) {
            // 101 is the ShareActivity request started in onPostExecute, and an OK there closes
            // the editor with RESULT_OK. This branch runs only when that result has no data
            // intent, because a non-null one is taken by the first branch.
            setResult(RESULT_OK);  //this will notify the previous activity
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 1213) {
            // Only a finished capture loads temp.jpg; a cancelled one keeps the background.
            // 1213 must stay equal to the code used in cameraIntent.
            if (AdapterBackgroundImages.globalimageFilePath != null) {
                bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));
                Glide.with(this).load(AdapterBackgroundImages.globalimageFilePath).into(bg_image);
            }
        }

    }

    private void handlePoetry(@Nullable Intent data) {
        // getStringExtra is called on data directly, so data must be non-null. A missing poetry
        // extra adds no sticker.
        String poetry = (data.getStringExtra("poetry"));
        if (poetry != null) {

            // addSticker reads only the text and the alignment value of this model; the font and
            // colors given here are not applied there.
            addSticker(
                    new TextEditModel(22, poetry, ResourcesCompat.getFont(this, R.font.urdu_font2)
                            , getResources().getColor(R.color.black), 100, 1, getResources().getColor(R.color.white), 100, 57));
        }
    }

    public void changeBG(int imgPath, boolean isImage) {
        // true loads imgPath as a drawable resource id; false opens the picker with dialog id 2,
        // whose choice onColorSelected applies as a tint.
        if (isImage) {
            bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));
            Glide.with(this).load(imgPath).into(bg_image);
        } else {
            ColorPickerDialog.newBuilder()
                    .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                    .setAllowPresets(false)
                    .setDialogId(2)
                    .setColor(Color.BLACK)
                    .setShowAlphaSlider(true)
                    .show(this);
        }
    }


    /**
     * Set once the user confirms leaving; after that, back presses skip the dialog.
     */
    boolean isBackConfirm = false;

    @Override
    public void onBackPressed() {
        if (!isBackConfirm) {
            myCustomDialog = new MyCustomDialog(this);
            // Confirming runs the activity's normal back handling; cancelling only dismisses, so
            // the next back press asks again. The isDarkTheme preference defaults to true when
            // unset.
            myCustomDialog.showDialog("Do you want to Back ?", getString(R.string.alert_back_pressed), v -> {
                        isBackConfirm = true;
                        super.onBackPressed();
                    },
                    v -> myCustomDialog.dismiss(),
                    Prefs.with(this).readBoolean("isDarkTheme", true));
            final Window window = myCustomDialog.getWindow();
            if (window != null) {
                // Stretches the dialog window to fill the screen.
                myCustomDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            }
        } else {

            super.onBackPressed();
        }
    }


    /**
     * The rest of the class uses these fields without null checks, so this must run before any
     * other setup.
     */
    void initViews() {

        textEditingLayout = findViewById(R.id.textEditingLayout);
        bg_image = findViewById(R.id.bg_image);
        savePhotoStickers = findViewById(R.id.savePhotoStickers);
        loadingProgressLL = findViewById(R.id.loadingProgressLL);
        recyclerView_bg = findViewById(R.id.recyclerView_bg);
        customStickerView = findViewById(R.id.customStickerView);
        mainTabLayout = findViewById(R.id.maintablayout);
        mainBackgroundLayout = findViewById(R.id.mainBackgroundLayout);
        applyBackground = findViewById(R.id.applyBackground);
        recyclerViewfont = findViewById(R.id.fontRecyclerView);
        mainLayout = findViewById(R.id.mainLayout);
        recyclerViewBG = findViewById(R.id.recyclerviewTfBg);
    }


    public void addSticker(TextEditModel textModel) {
        // Each call builds a new sticker view from the model's text and makes it the current
        // textViewClipArt.
        textViewClipArt = new TextViewClipArt(this, textModel.getText(), getSupportFragmentManager());
        textViewClipArt.setBackgroundColorVisibility(true);
        // Alpha is ConvertRange(0, 100, 0, 255, 0) = 0, so the black background starts fully
        // transparent.
        textViewClipArt.getTextView().setBackgroundColor(ColorUtils.setAlphaComponent(
                getResources().getColor(R.color.black),
                (int) ConvertRange(0, 100, 0, 255, Math.round(0f))));
        // Maps the model's alignment code to a text alignment; any value other than 17, 53 or 51
        // keeps the view's default.
        switch (textModel.getTextAlignment()) {
            case 17:
                textViewClipArt.getTextView().setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                break;
            case 53:
                textViewClipArt.getTextView().setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                break;
            case 51:
                textViewClipArt.getTextView().setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                break;
        }

        if (textViewClipArt.getTextView().getBackground() instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) textViewClipArt.getTextView().getBackground();
        }


        // Text color is black here whatever color the model holds.
        textViewClipArt.getTextView().setTextColor(getResources().getColor(R.color.black));
        TextStickerModel textStickerModel = new TextStickerModel(100, 0, getResources().getColor(R.color.black), getResources().getColor(R.color.black), textViewClipArt);
        stickerManager.addView(textStickerModel);
        stickerManager.setListener(textViewClipArt);

        // Placing the sticker inside customStickerView, the view AsynSaveFile draws, makes it part
        // of the saved picture.
        customStickerView.addView(textViewClipArt);

    }

    /**
     * The bitmap takes the view's current size. Before layout the width or height is 0, and
     * createBitmap then throws IllegalArgumentException. ARGB_8888 keeps transparency, so pixels
     * the view does not paint stay transparent.
     */
    public Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw the view on a canvas bound to the bitmap
        view.draw(new Canvas(returnedBitmap));
        //return the bitmap
        return returnedBitmap;
    }


    /// NEW TEXT EDITOR WORK
    private void InitTextLayout() {
        arrayListColor = new ArrayList<>();
        // The list created just above is replaced at once by the shared static palette, which the
        // adapters built next read.
        arrayListColor = ColorsUtils.arrayListColor;
        // Creates data and the font adapter that AddFonts fills, so this call must come first.
        setUpColorRecyclerView();

        AddFonts();
    }


    private void AddFonts() {
        // Eighteen fonts, all previewed with the same sample text; their order gives the index
        // ApplyFont receives.
        data.add(new FontModel(R.font.urdu_font1, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.urdu_font2, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.urdu_font3, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.urdufont14, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.urdufont15, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.urdufont16, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.urdufont6, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.urdufont7, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.urdufont11, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.urdufont12, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.urdufont8, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.urdufont17, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.urdu_font4, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.urdu_font5, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.urdufont9, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.urdufont10, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.urdufont13, "جتنے بھی زخم "));
        data.add(new FontModel(R.font.font2, "جتنے بھی زخم "));
        // Tells the adapter about the entries added since it was built.
        adapter.notifyDataSetChanged();
    }

    private void setUpColorRecyclerView() {
        data = new ArrayList<>();
        // All three adapters read the isDarkTheme preference, which defaults to dark when unset.
        adapter = new FontAdapter(this, data, Prefs.with(this).readBoolean("isDarkTheme", true));
        myAdapterColorBg = new MyAdapterColor(this, arrayListColor, 2, Prefs.with(this).readBoolean("isDarkTheme", true));
        myAdapterColortf = new MyAdapterColor(this, arrayListColor, 1, Prefs.with(this).readBoolean("isDarkTheme", true));
    }

    public void changeTextColor(int pos) {
        // -1 means no palette entry is chosen, and the text is left as it is.
        if (pos == -1)
            return;

        // Stays 0, which is fully transparent, when pos is past the end of the palette, and the
        // text is then given that color.
        int color = 0;
        if (arrayListColor.size() > pos) {
            // The swatch's own alpha is replaced by the sticker's text opacity on a 0 to 100
            // scale: 50 maps to 127.5, which the cast makes 127.
            color = ColorUtils.setAlphaComponent(arrayListColor.get(pos).getColorCode(), (int)
                    ConvertRange(0, 100, 0, 255, Math.round(stickerManager.getDataListModel().get(stickerManager.selectedIndex).getTextOpacity())));

        }

        // Needs selectedIndex to point at an existing sticker. If that sticker has an open editor
        // sheet, the sheet is synced to the new color.
        stickerManager.getDataList().get(stickerManager.selectedIndex).getTextView().setTextColor(color);
        if (stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet() != null) {
            stickerManager.getDataList().get(stickerManager.selectedIndex).
                    getTextEditorSheet().changeSelectedTextColor(color);
            stickerManager.getDataList().get(stickerManager.selectedIndex).
                    getTextEditorSheet().resetSelectorText();

        }
    }

    public void changeBgColor(int pos) {
        // Uses the same opacity rule as changeTextColor but with the background opacity. pos must
        // be a valid palette index.
        int color =
                ColorUtils.setAlphaComponent(
                        arrayListColor.get(pos).getColorCode(),
                        (int) ConvertRange(0, 100, 0, 255, Math.round
                                (stickerManager.getDataListModel().get(stickerManager.selectedIndex).getBgOpacity())));

        stickerManager.getDataList().get(stickerManager.selectedIndex).getTextView().setBackgroundColor(
                color
        );
        // Marks the swatch selected in the shared palette list; other entries are not cleared
        // here.
        arrayListColor.get(pos).setSelected(true);

        if (stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet() != null) {
            stickerManager.getDataList().get(stickerManager.selectedIndex).
                    getTextEditorSheet().changeSelectedBGColor(color);
            stickerManager.getDataList().get(stickerManager.selectedIndex).
                    getTextEditorSheet().resetSelectorBg();
        }
    }

    public void ApplyFont(int fontToUse) {
        // fontToUse is a position in the AddFonts list; for example, 1 picks urdu_font2.
        stickerManager.getDataList().get(stickerManager.selectedIndex).getTextView()
                .setTypeface(ResourcesCompat.getFont(this, data.get(fontToUse).getFontName()));


    }

    private void openPoetryCategoryActivity() {
        Intent intent = new Intent(PoetryEditor.this, CategoryActivity.class);
        intent.putExtra("fromHomePage", false);
        intent.putExtra("isIslamic", false);
        // The chosen poetry comes back under RESPONSE_CODE_POETRY and is turned into a sticker by
        // handlePoetry.
        startActivityForResult(intent, RESPONSE_CODE_POETRY);

        // The interstitial is shown right after the category screen is launched.
        MyApplication.showInterstitialNow(this);
    }

    private void openPoetryCustomActivity() {
        Intent intent = new Intent(PoetryEditor.this, CustomTextActivity.class);
        intent.putExtra("fromHomePage", false);
        // Custom text comes back through the same request code and handler as the category screen.
        startActivityForResult(intent, RESPONSE_CODE_POETRY);

    }

    private void openCameraStorageIntent() {
        isGalleryOpened = false;
        stickerManager.setNoneSelectedIndex();
        showImagePickerDialog(this);
    }


    public void SaveImageToStorage(View view) {
        // Names the file 'Img-' plus the current local date and time, with underscores instead of
        // colons between the time fields.
        String date = new SimpleDateFormat("dd-MMM-yyyy HH_mm_ss aaa", Locale.getDefault()).format(new Date());
        String file_name = "Img-" + date;
        stickerManager.setNoneSelectedIndex();
        // Clears the selection first and then hands the name to the sheet; the write itself starts
        // in onSavedClick.
        SavedBottomSheet savedBottomSheet = new SavedBottomSheet(getApplicationContext(), file_name);
        savedBottomSheet.show(getSupportFragmentManager(), "");

    }


    public void chooseColorForText(View view) {

        // Dialog id 0 sends the choice to the text-color branch of onColorSelected.
        ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setDialogId(0)
                .setColor(Color.BLACK)
                .setShowAlphaSlider(true)
                .show(this);
    }

    /**
     * Dialog ids are 0 for text color, 1 for text background and 2 for the canvas tint. For 0 and
     * 1 the picker's alpha is replaced by the sticker's opacity setting; for 2 the chosen alpha is
     * kept. A text color with no sticker selected changes nothing.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        if (dialogId == 0 && getCurrentStickerModel() != null) {
            color = ColorUtils.setAlphaComponent(color, (int)
                    ConvertRange(0, 100, 0, 255, Math.round(stickerManager.getDataListModel().get(stickerManager.selectedIndex).getTextOpacity())));

            stickerManager.getDataList().get(stickerManager.selectedIndex).getTextView().setTextColor(color);
            if (stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet() != null) {
                stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet().changeSelectedTextColor(color);
            }
            // -1 is the no-selection value, the same one that changeTextColor ignores.
            myAdapterColortf.updateSelectedPosition(-1);

            if (stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet() != null)
                stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet().resetAdaptertf();

        }

        if (dialogId == 1) {// bg color

            // Uses selectedIndex directly, so a sticker must be selected when a dialog with id 1
            // reports.
            color = ColorUtils.setAlphaComponent(color, (int)
                    ConvertRange(0, 100, 0, 255, Math.round(stickerManager.getDataListModel().get(stickerManager.selectedIndex).getBgOpacity())));
            stickerManager.getDataList().get(stickerManager.selectedIndex).getTextView().setBackgroundColor(color);
            if (stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet() != null) {
                stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet().changeSelectedBGColor(color);
            }

            myAdapterColorBg.notifyDataSetChanged();
            if (stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet() != null)
                stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet().resetAdapterbg();

        }
        if (dialogId == 2) {
            // The picker's alpha is kept, so with a semi-transparent choice the picture partly
            // shows through the tint.
            bg_image.setColorFilter(color);
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    public void backPressButton(View view) {
        onBackPressed();
    }

    @Override
    public void onSavedClick(String fileName, int quality, boolean isPngSelected) {
        // onPostExecute hides the spinner again, after a success or a failure.
        loadingProgressLL.setVisibility(View.VISIBLE);
        // Clearing the selection first means the capture in onPreExecute happens after the
        // selection is gone. Quality and the PNG flag are passed on unchanged to
        // FileUtils.saveImageToGallery.
        stickerManager.setNoneSelectedIndex();
        new AsynSaveFile().execute(new ImageSaveModel(fileName, quality, isPngSelected));

    }

    @Override
    public void openTextColorPicker() {
        // Dialog id 0 routes the choice to the text color of the selected sticker.
        ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setDialogId(0)
                .setColor(Color.BLACK)
                .setShowAlphaSlider(true)
                .show(this);
    }

    @Override
    public void openBackgroundColorPicker() {
        // Dialog id 1 routes the choice to the selected sticker's background in onColorSelected.
        ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setDialogId(1)
                .setColor(Color.BLACK)
                .setShowAlphaSlider(true)
                .show(this);
    }

    @Override
    public void onCancelClick() {

    }


    public TextStickerModel getCurrentStickerModel() {
        // onColorSelected uses this as its selection check; a null result there skips the
        // text-color change.
        return stickerManager.getCurrentStickerModel();
    }

    public void removeSticker(TextViewClipArt clipArt) {
        stickerManager.removeView(clipArt);
    }

    public void showGalleryIntent(View view) {
        openCameraStorageIntent();
    }

    public void showBackgroundLayout(View view) {
        // Clears the selection and swaps the tab strip for the background panel.
        stickerManager.setNoneSelectedIndex();
        showBackgroundLayout();
    }

    public void startShayariOption(View view) {
        // Returns to the tab strip before leaving for the category screen.
        stickerManager.setNoneSelectedIndex();
        showMainTablayout();
        openPoetryCategoryActivity();
    }

    public void startkeyBoardOption(View view) {
        stickerManager.setNoneSelectedIndex();
        showMainTablayout();
        openPoetryCustomActivity();
    }

    public void changeBGColor(int color) {
        // Tints the background directly with the given color, alpha included, without opening a
        // dialog.
        bg_image.setColorFilter(color);
    }

    @SuppressLint("ClickableViewAccessibility")
    void showImagePickerDialog(Context context) {

        @SuppressLint("InflateParams") View dialogImagPicker = getLayoutInflater().inflate(R.layout.m_dialog_imagepicker, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(PoetryEditor.this);
        if (dialogImagPicker.getParent() != null) {
            ((ViewGroup) dialogImagPicker.getParent()).removeView(dialogImagPicker);
        }
        builder.setView(dialogImagPicker);
        TextView cameraOption = dialogImagPicker.findViewById(R.id.tv_camera);
        TextView galleryOption = dialogImagPicker.findViewById(R.id.tv_gallery);
        final AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        // The camera choice goes through cameraIntent and result code 1213; the gallery choice
        // starts PickPhotosActivity with GALLERY_REQUEST_CODE.
        cameraOption.setOnClickListener(v -> {
            cameraIntent();
            dialog.dismiss();
        });
        galleryOption.setOnClickListener(v -> {
            Intent intent = new Intent(PoetryEditor.this, PickPhotosActivity.class)
                    .putExtra("type", "type_image");
            startActivityForResult(intent, GALLERY_REQUEST_CODE);
            dialog.dismiss();
            dialog.cancel();
        });
        // A touch outside does not close the dialog; one of the two options or the back key does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Maps a value linearly from one range to another: 40 on 0 to 100 becomes 40 times 2.55 = 102
     * on 0 to 255. Values are not clamped, so 120 gives 306, which ColorUtils.setAlphaComponent
     * rejects with IllegalArgumentException. Equal source bounds divide a float by zero and give
     * infinity or NaN instead of throwing.
     */
    public static float ConvertRange(
            int originalStart, int originalEnd, // original range
            int newStart, int newEnd,           // desired range
            int value                           // value to convert
    ) {
        float scale = (float) (newEnd - newStart) / (originalEnd - originalStart);
        return newStart + ((value - originalStart) * scale);
    }


    /**
     * Draws customStickerView on the UI thread, writes the file on a background thread, then opens
     * ShareActivity on the UI thread.
     */
    public class AsynSaveFile extends AsyncTask<ImageSaveModel, Void, String> {
        /**
         * Set in onPreExecute and read in doInBackground; each task instance saves one capture.
         */
        Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The view is drawn here, on the UI thread; doInBackground only writes the file.
            bitmap = getBitmapFromView(customStickerView);
        }

        @Override
        protected String doInBackground(ImageSaveModel... imageSaveModels) {

            // A null model returns a null path, which onPostExecute reports with a toast.
            if (imageSaveModels[0] != null) {

                // The file name comes from the save sheet, and the folder string is passed as
                // given to FileUtils.getNewFile.
                File file = FileUtils.getNewFile(PoetryEditor.this, "UrduShayariSocial", imageSaveModels[0].getFile_name());

                // onPostExecute treats a null return from this call as a failure.
                return FileUtils.saveImageToGallery(PoetryEditor.this, file,
                        bitmap,
                        imageSaveModels[0].getQuality(), imageSaveModels[0].getPngSelect(), false);
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String filePath) {
            super.onPostExecute(filePath);

            if (filePath != null) {
                loadingProgressLL.setVisibility(View.GONE);

                Intent intent = new Intent(PoetryEditor.this, ShareActivity.class);
                intent.putExtra("path", filePath);
                // Request code 101 makes onActivityResult close the editor once the share screen
                // returns OK.
                startActivityForResult(intent, 101);
            } else {
                loadingProgressLL.setVisibility(View.GONE);
                Toast.makeText(PoetryEditor.this, "The Image is null", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
