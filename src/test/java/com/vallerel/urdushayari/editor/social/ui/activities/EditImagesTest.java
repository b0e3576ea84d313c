/*
 * Tests for editing a device photo: the picker fed by DeviceGallery, the crop screen, the photo
 * editor with its image stickers, and saving to the poetry editor or the share screen. Each test
 * fills deviceImages through photo, which also writes a real 60x40 PNG so the app can decode it.
 * The red top-left pixel marks orientation after flips and turns. Screens are built one by one,
 * and each started intent or result is handed to the next screen by hand, so the steps must run in
 * the order shown. Loads that finish later are awaited with AppRun.waitFor.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import static com.vallerel.urdushayari.editor.social.ui.activities.PoetryEditorTest.centre;
import static com.vallerel.urdushayari.editor.social.ui.activities.PoetryEditorTest.item;
import static com.vallerel.urdushayari.editor.social.ui.activities.PoetryEditorTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.vallerel.urdushayari.editor.social.Adapters.AdapterGalleryWithAds;
import com.vallerel.urdushayari.editor.social.AppRun;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.TestServer;
import com.vallerel.urdushayari.editor.social.mediapicker.ManagerGalary;
import com.vallerel.urdushayari.editor.social.mediapicker.PickPhotosActivity;
import com.vallerel.urdushayari.editor.social.my_sticker_view.ClipArtView;
import com.vallerel.urdushayari.editor.social.my_views.SavedBottomSheet;
import com.vallerel.urdushayari.editor.social.utils.FileUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Edit images: a device photo picked, cropped and edited with image stickers, then saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImagesTest {
    /**
     * Rows the fake gallery serves: album name, file path, and size in bytes as text, which may be
     * null. The list is static because DeviceGallery reads it with no reference to the test;
     * device() clears it.
     */
    private static final ArrayList<String[]> deviceImages = new ArrayList<>();

    /** The device's media store: the rows of deviceImages (album, file, size in bytes), as ManagerGalary asks for them. */
    public static class DeviceGallery extends ContentProvider {
        /**
         * The cursor of the latest query, kept so tests can check that the app closed it.
         */
        static Cursor last;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri, selection and sort order are ignored, so every query, for images or videos,
            // gets all rows in list order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] image : deviceImages) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Columns are filled by name, whatever the caller asks for; any column other
                    // than album, path and size gets the same fixed text in every row.
                    row[i] = projection[i].equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? image[0]
                            : projection[i].equals(MediaStore.Images.Media.DATA) ? image[1]
                            : projection[i].equals(MediaStore.Images.Media.SIZE) ? image[2] : "1700000000000";
                }
                cursor.addRow(row);
            }
            return last = cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void device() throws Exception {
        PoetryEditorTest.deviceOfThisUser();
        // A new provider instance per test under the media store's authority; the rows left from
        // the last test are then dropped.
        Robolectric.setupContentProvider(DeviceGallery.class, MediaStore.AUTHORITY);
        deviceImages.clear();
    }

    /** A photo of 60x40 in that colour with a red top-left pixel. */
    static String picture(File file, int colour) throws Exception {
        // The album folder may not exist yet, so it is created first.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        // The red pixel marks the top-left corner, so tests can tell where a flip or turn moved
        // it.
        bitmap.setPixel(0, 0, Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Such a photo in that album of the device. */
    static String photo(String album, String name, int colour) throws Exception {
        // Written to a folder named after the album, under the app's external files folder; the
        // row's size is the real file length.
        String path = picture(new File(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), album), name), colour);
        deviceImages.add(new String[]{album, path, String.valueOf(new File(path).length())});
        return path;
    }

    static CropActivity cropScreen(Intent intent) throws Exception {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        CropImageView image = crop.findViewById(R.id.cropImageView);
        // The image loads after setup, so the check waits up to 5 seconds for it.
        AppRun.waitFor(() -> image.getDrawable() != null, 5000);
        return crop;
    }

    static Bitmap temp(String name) throws Exception {
        // Cropped and composed pictures pass between screens as a name in the temp folder; this
        // reads one back.
        byte[] bytes = Files.readAllBytes(new File(FileUtils.getFolderName("temp"), name).toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    static PhotoEditorActivity photoEditor(Intent intent) throws Exception {
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        // Child 1 of the canvas is the sticker made from the passed image, and its picture loads
        // later.
        ClipArtView sticker = (ClipArtView) ((RelativeLayout) editor.findViewById(R.id.mainLayout)).getChildAt(1);
        AppRun.waitFor(() -> sticker.getImageView().getDrawable() != null, 5000);
        return editor;
    }

    @Test
    public void aPickedPhotoIsCroppedEditedWithStickersAndSavedForPoetryOrSharing() throws Exception {
        // Two photos in Camera and one in Download give two albums.
        photo("Camera", "tea.png", Color.BLUE);
        photo("Camera", "roses.png", Color.GREEN);
        String download = photo("Download", "moon.png", Color.YELLOW);

        // Edit images on the editor tab opens the picker with the device's albums.
        MainActivity main = AppRun.startMain();
        // Back first closes the premium offer a new user gets over the editor tab.
        main.onBackPressed();
        AppRun.idle();
        Intent pick = EditorHomeTest.pressHomeButton(main, "Edit images");
        PickPhotosActivity picker = Robolectric.buildActivity(PickPhotosActivity.class, pick).setup().get();
        AppRun.idle();
        RecyclerView albums = picker.findViewById(R.id.rv_album);
        assertEquals(2, albums.getAdapter().getItemCount());
        // Album 1 is Download, with its one photo; album 0, Camera, lists two.
        assertEquals("Download", ((TextView) item(albums, 1).findViewById(R.id.album_name)).getText().toString());
        item(albums, 1).performClick();
        AppRun.idle();
        assertEquals(1, ((RecyclerView) picker.findViewById(R.id.rv_images)).getAdapter().getItemCount());
        item(albums, 0).performClick();
        AppRun.idle();
        RecyclerView images = picker.findViewById(R.id.rv_images);
        assertEquals(2, images.getAdapter().getItemCount());
        // The first Camera photo is taken, and done returns it to the caller with RESULT_OK.
        item(images, 0).performClick();
        assertEquals("Selected 1 image(s)", ((TextView) picker.findViewById(R.id.tv_count_selected_img)).getText().toString());
        picker.findViewById(R.id.tvdone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The picked photo goes to the crop screen, flipped, turned a quarter and cropped.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        AppRun.idle();
        // Handed the picker's result, main starts the crop screen with fromHome set.
        Intent cropping = shadowOf(main).getNextStartedActivity();
        assertTrue(cropping.getBooleanExtra("fromHome", false));
        CropActivity crop = cropScreen(cropping);
        crop.applyFlip(null);
        crop.applyRotate(null);
        crop.applyCrop(null);
        // Started from home, the crop screen goes on to the photo editor instead of returning.
        Intent editing = AppRun.runUntilStarted(crop, 10_000);
        Bitmap cropped = temp(editing.getStringExtra("path"));
        // The 60x40 photo turned a quarter is 40 wide and 60 high. The flip and the turn together
        // leave the red marker at the top-left, and the top-right pixel (39,0) is blue.
        assertEquals(40, cropped.getWidth());
        assertEquals(60, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(0, 0));
        assertEquals(Color.BLUE, cropped.getPixel(39, 0));

        // The photo editor shows it as a sticker at 80 % that is selected, moved, faded and made fainter.
        PhotoEditorActivity editor = photoEditor(editing);
        RelativeLayout canvas = editor.findViewById(R.id.mainLayout);
        ClipArtView sticker = (ClipArtView) canvas.getChildAt(1);
        // 204 is 80 % of 255.
        assertEquals(204, sticker.getImageView().getImageAlpha());
        touch(sticker, MotionEvent.ACTION_DOWN, 50, 50);
        assertEquals(View.VISIBLE, sticker.findViewById(R.id.del).getVisibility());
        touch(sticker, MotionEvent.ACTION_MOVE, 90, 120);
        // The margins follow the move from (50,50) to (90,120): 40 across and 70 down.
        assertEquals(40, ((RelativeLayout.LayoutParams) sticker.getLayoutParams()).leftMargin);
        assertEquals(70, ((RelativeLayout.LayoutParams) sticker.getLayoutParams()).topMargin);
        editor.showEditLayout(null);
        SeekBar opacity = editor.findViewById(R.id.seekbar_opacity);
        SeekBar fade = editor.findViewById(R.id.seekbar_fade);
        // The seek bars open at the sticker's current values, 80 % opacity and a fade of 20.
        assertEquals(80, opacity.getProgress());
        assertEquals(20, fade.getProgress());
        opacity.setProgress(40);
        fade.setProgress(60);
        // Opacity 40 gives 40 % of 255, which is 102; the fade value becomes the vertical fading
        // edge length.
        assertEquals(102, sticker.getImageView().getImageAlpha());
        assertEquals(60, sticker.getImageView().getVerticalFadingEdgeLength());
        editor.findViewById(R.id.applyBtn).performClick();

        // Another cropped photo comes back from the crop screen as a second sticker; the first is deleted.
        CropActivity more = cropScreen(new Intent(editor, CropActivity.class).putExtra("path", download));
        // Opened from the editor, the crop screen finishes with a result instead of starting
        // another screen.
        more.applyCrop(null);
        AppRun.waitFor(more::isFinishing, 10_000);
        // That result, delivered to the editor, adds a second sticker as child 2.
        shadowOf(editor).receiveResult(new Intent(editor, CropActivity.class), Activity.RESULT_OK, shadowOf(more).getResultIntent());
        ClipArtView second = (ClipArtView) canvas.getChildAt(2);
        AppRun.waitFor(() -> second.getImageView().getDrawable() != null, 5000);
        touch(sticker, MotionEvent.ACTION_DOWN, 50, 50);
        sticker.findViewById(R.id.del).performClick();
        // Deleting the first sticker takes it off the canvas, which keeps two children.
        assertNull(sticker.getParent());
        assertEquals(2, canvas.getChildCount());

        // A bundled background that a cancelled capture keeps, then saved to add poetry: the poetry editor opens over that picture.
        editor.showBackgroundLayout(null);
        // The bundled list loads after idle; entry 1 shows black at the centre.
        AppRun.idle();
        ImageView background = editor.findViewById(R.id.bg_image);
        item(editor.findViewById(R.id.recyclerView_bg), 1).performClick();
        assertEquals(Color.BLACK, centre(background));
        editor.showGalleryIntent(null);
        // The camera option starts a capture. Answering it with RESULT_CANCELED and no data must
        // leave the background unchanged.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("a cancelled capture keeps black", Color.BLACK, centre(background));
        editor.SaveImageToStorage(null);
        // Accepting the save dialog opens the poetry editor with the composed picture, as wide as
        // the canvas, and fromHomePage false.
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        Intent poetry = AppRun.runUntilStarted(editor, 10_000);
        assertFalse(poetry.getBooleanExtra("fromHomePage", true));
        Bitmap composed = temp(poetry.getStringExtra("path"));
        assertEquals(canvas.getWidth(), composed.getWidth());
        PoetryEditor poetryEditor = Robolectric.buildActivity(PoetryEditor.class, poetry).setup().get();
        ImageView poetryBackground = poetryEditor.findViewById(R.id.bg_image);
        // The poetry editor loads that picture as its background later, so the test waits for it.
        AppRun.waitFor(() -> poetryBackground.getDrawable() instanceof BitmapDrawable, 5000);

        // Back from there, saved with the sheet instead: the share screen opens with the saved file,
        // and its OK closes the photo editor and the crop screen.
        editor.SaveImageToStorage(null);
        // Declining brings up the saved sheet, whose button8 opens the share screen with the name
        // of a file saved in UrduShayariSocial.
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        PoetryEditorTest.shown(editor, SavedBottomSheet.class).getView().findViewById(R.id.button8).performClick();
        Intent share = AppRun.runUntilStarted(editor, 10_000);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(FileUtils.getFolderName("UrduShayariSocial"), share.getStringExtra("path")).exists());
        // OK from the share screen finishes the editor, and the editor's OK in turn finishes the
        // crop screen that started it.
        shadowOf(editor).receiveResult(share, Activity.RESULT_OK, null);
        assertTrue(editor.isFinishing());
        shadowOf(crop).receiveResult(editing, Activity.RESULT_OK, null);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void pickerListsOnlyPhotosOnDiskAndTakesOnePhoto() throws Exception {
        photo("Camera", "one.png", Color.BLUE);
        // A row whose file is not on disk; it must not show among the images.
        deviceImages.add(new String[]{"Camera", "/sdcard/DCIM/deleted.png", "2048"});
        photo("Screenshots", "two.png", Color.GREEN);
        PickPhotosActivity picker = Robolectric.buildActivity(PickPhotosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PickPhotosActivity.class).putExtra("type", "type_image")).setup().get();
        AppRun.idle();
        // Camera and Screenshots are both listed, and the first album shows only one.png.
        assertEquals(2, ((RecyclerView) picker.findViewById(R.id.rv_album)).getAdapter().getItemCount());
        RecyclerView images = picker.findViewById(R.id.rv_images);
        assertEquals(1, images.getAdapter().getItemCount());
        RecyclerView picked = picker.findViewById(R.id.rv_picked_image);
        TextView count = picker.findViewById(R.id.tv_count_selected_img);

        // Done with nothing picked only shows a toast and keeps the screen open.
        picker.findViewById(R.id.tvdone).performClick();
        assertEquals("No Image Selected", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        item(images, 0).performClick();
        // A second tap is refused with a toast, and the picked list keeps one entry.
        item(images, 0).performClick();
        assertEquals("only select one photo", ShadowToast.getTextOfLatestToast());
        assertEquals(1, picked.getAdapter().getItemCount());
        // picked_cancel takes the photo out again, and the count goes back to 0.
        item(picked, 0).findViewById(R.id.picked_cancel).performClick();
        assertEquals(0, picked.getAdapter().getItemCount());
        assertEquals("Selected 0 image(s)", count.getText().toString());

        item(images, 0).performClick();
        picker.findViewById(R.id.btn_clear).performClick();
        // Clear asks first: No keeps the picked photo and Yes empties the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.nobutton_clear).performClick();
        assertEquals(1, picked.getAdapter().getItemCount());
        picker.findViewById(R.id.btn_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton_clear).performClick();
        assertEquals(0, picked.getAdapter().getItemCount());
        assertEquals(picker.getString(R.string.selected_0_image_s), count.getText().toString());
    }

    @Test
    public void cropTurnsInQuarterStepsFlipsAndSquaresAProfilePicture() throws Exception {
        String path = photo("Camera", "wide.png", Color.BLUE);
        CropActivity crop = cropScreen(new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("path", path));
        CropImageView image = crop.findViewById(R.id.cropImageView);
        // The expected width and height of the cropped image after each of five turns in a row.
        int[][] sizes = {{40, 60}, {60, 40}, {40, 60}, {60, 40}, {60, 40}};
        for (int[] size : sizes) {
            crop.applyRotate(null);
            assertEquals(size[0], image.getCroppedImage().getWidth());
            assertEquals(size[1], image.getCroppedImage().getHeight());
        }
        crop.applyFlip(null);
        // After the flip, the red marker is at (59,0), the top-right corner.
        assertEquals(Color.RED, image.getCroppedImage().getPixel(59, 0));

        // Not from home, the crop goes back to its caller as a file in the temp folder.
        crop.applyCrop(null);
        AppRun.waitFor(crop::isFinishing, 10_000);
        Intent result = shadowOf(crop).getResultIntent();
        // The result is marked as coming from the crop screen and names a temp file that still has
        // the flipped marker.
        assertTrue(result.getBooleanExtra("isFromCropActivity", false));
        assertEquals(Color.RED, temp(result.getStringExtra("path")).getPixel(59, 0));

        // is_profile gives a square crop; its side, 40, is the shorter side of the 60x40 photo.
        CropActivity profile = cropScreen(new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("path", path).putExtra("is_profile", true));
        Bitmap square = ((CropImageView) profile.findViewById(R.id.cropImageView)).getCroppedImage();
        assertEquals(40, square.getWidth());
        assertEquals(40, square.getHeight());

        // Without an intent, the crop screen finishes at once.
        assertTrue(Robolectric.buildActivity(CropActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aCameraThatReturnsDataAlsoSetsThePhotoAsBackground() throws Exception {
        // Built without an intent; the camera check is the one the poetry editor test uses.
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        editor.showGalleryIntent(null);
        PoetryEditorTest.cameraReturnsData(editor);
    }

    @Test
    public void photoEditorAsksWhichStickerAndBackAsksThenClearsItsWork() throws Exception {
        // The work image is written straight into the temp folder, and the editor is opened on it
        // as from home.
        picture(new File(FileUtils.getFolderName("temp"), "work.png"), Color.GREEN);
        PhotoEditorActivity editor = photoEditor(new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("path", "work.png").putExtra("fromHome", true));

        // After the canvas is tapped no sticker is selected, so the edit panel refuses to open.
        editor.findViewById(R.id.mainLayout).performClick();
        editor.showEditLayout(null);
        assertEquals("No Sticker is currently selected!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.mainEditLayout).getVisibility());

        // Back asks first, and declining keeps the editor open.
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        assertFalse(editor.isFinishing());
        editor.backPressButton(null);
        // Accepting finishes with RESULT_OK and deletes the whole temp folder.
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertFalse(new File(FileUtils.getFolderName("temp")).exists());
    }

    @Test
    public void galleryScanGoesPastARowWithoutSizeAndAFileOver2GbAndClosesItsCursor() throws Exception {
        // A row without a size, for a file that does not exist.
        deviceImages.add(new String[]{"Camera", "/sdcard/DCIM/unsized.png", null});
        photo("Camera", "huge.png", Color.BLUE);
        // 3000000000 is above the largest int, 2147483647; the scan is expected to get past this
        // row to small.png.
        deviceImages.get(1)[2] = "3000000000";
        photo("Camera", "small.png", Color.GREEN);
        PickPhotosActivity picker = Robolectric.buildActivity(PickPhotosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PickPhotosActivity.class).putExtra("type", "type_image")).setup().get();
        AppRun.idle();
        // The scan ends with two images and has closed its cursor.
        assertEquals(2, ((RecyclerView) picker.findViewById(R.id.rv_images)).getAdapter().getItemCount());
        assertTrue(DeviceGallery.last.isClosed());

        // DeviceGallery serves the same rows for videos; that scan also finds two and closes its
        // cursor.
        assertEquals(2, new ManagerGalary(RuntimeEnvironment.getApplication(), "type_video").getVideosarraylist().size());
        assertTrue(DeviceGallery.last.isClosed());
    }

    @Test
    public void galleryFilterLeavesAdRowsOut() {
        // A null entry is an ad row, and filtering on moon keeps only moon.png.
        AdapterGalleryWithAds adapter = new AdapterGalleryWithAds(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(null, new File("moon.png"), new File("tea.png"))));
        adapter.getFilter().filter("moon");
        assertEquals(1, adapter.getItemCount());
        // 0 is the view type of a gallery row, 1 that of an ad.
        assertEquals(0, adapter.getItemViewType(0));
    }
}
