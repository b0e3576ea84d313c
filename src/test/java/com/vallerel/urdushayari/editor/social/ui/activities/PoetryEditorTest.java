/*
 * Exercises the poetry editor screen under Robolectric with native graphics. Stickers are made
 * from typed or chosen text, then moved, sized, rotated and restyled through their edit sheet.
 * Backgrounds come from bundled pictures, colours, the gallery and the camera; delete and back ask
 * for confirmation; saving writes PNG or JPEG before the share screen opens. Package-visible
 * static helpers drive touches, sliders, the colour picker, the save sheet and test pictures, and
 * deviceOfThisUser prepares permissions, a camera app and storage before each test. Screens are
 * built from the intents the previous step started, and results are handed back with
 * receiveResult.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.vallerel.urdushayari.editor.social.AppRun;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.TestServer;
import com.vallerel.urdushayari.editor.social.modelclasses.TextEditModel;
import com.vallerel.urdushayari.editor.social.my_sticker_view.TextViewClipArt;
import com.vallerel.urdushayari.editor.social.my_views.SavedBottomSheet;
import com.vallerel.urdushayari.editor.social.my_views.TextEditorBottomSheet;
import com.vallerel.urdushayari.editor.social.ui.fragment.NewPostFragment;
import com.vallerel.urdushayari.editor.social.utils.FileUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/** PoetryEditor: text stickers over a background, edited and saved to the share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PoetryEditorTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * The device: the user allowed storage and camera, a camera app is installed, and the shared
     * Pictures folder lies in external storage, as on a phone. FileProvider's roots, kept from an
     * earlier test's folders, are read again; no post is pending.
     */
    @Before
    public void device() throws Exception {
        deviceOfThisUser();
    }

    static void deviceOfThisUser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit intents started as activities resolve only to filters with the DEFAULT
        // category, so without it the capture intent would find no camera.
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        AppRun.deviceStorage();
        // Static fields outlive a single test in the same JVM, so the flag is cleared for each
        // test.
        NewPostFragment.isFinishFragment = false;
    }

    /**
     * Builds one event whose down time and event time are the same instant, with no modifier keys,
     * and dispatches it straight to the view, bypassing the window; coordinates are in the view's
     * own space.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static View item(RecyclerView list, int position) throws InterruptedException {
        // Scrolling first gets the row at that position laid out before it is looked up.
        list.scrollToPosition(position);
        return EditorHomeTest.row(list, position);
    }

    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Idling first commits pending fragment transactions, so a sheet just shown is found; the
        // first fragment of the type in the manager's list is returned.
        AppRun.idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The colour picker's hex field typed in and its select button pressed. */
    static void pickColour(FragmentActivity activity, String hex) {
        AppRun.idle();
        // The picker is a DialogFragment tagged color-picker-dialog and must already be showing;
        // its dialog is an appcompat AlertDialog, whose positive button applies the typed hex.
        Dialog picker = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("color-picker-dialog")).getDialog();
        EditText hexField = picker.findViewById(R.id.cpv_hex);
        // The field gets focus before the text is set, as it would when a user types into it.
        hexField.requestFocus();
        hexField.setText(hex);
        ((AlertDialog) picker).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
    }

    /** Drags the slider's thumb to that part of its width; its label shows the value while dragged. */
    static void drag(Slider slider, float part) {
        // Touches run along the slider's vertical middle; the press starts at the middle of the
        // width, so a part of 0.25 ends a quarter of the way in from the left.
        float y = slider.getHeight() / 2f;
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, y);
        touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth() * part, y);
        // Drawing while the thumb is still held renders one mid-drag frame of the slider onto a
        // throwaway bitmap of its size.
        slider.draw(new Canvas(Bitmap.createBitmap(slider.getWidth(), slider.getHeight(), Bitmap.Config.ARGB_8888)));
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth() * part, y);
    }

    /** Saves through the sheet under that name, as PNG or as JPEG with the quality bar dragged to that part. */
    static void save(PoetryEditor editor, String name, float qualityPart) {
        // Calling the handler with no view opens the save sheet.
        editor.SaveImageToStorage(null);
        View sheet = shown(editor, SavedBottomSheet.class).getView();
        ((EditText) sheet.findViewById(R.id.ed_filename)).setText(name);
        // A part of zero or less leaves the default format and saves as PNG; anything above it
        // picks JPEG and drags the quality bar.
        if (qualityPart > 0) {
            sheet.findViewById(R.id.btn_jpg).performClick();
            SeekBar quality = sheet.findViewById(R.id.indicatorBar);
            // The quality bar is touched four pixels above its bottom edge and dragged from its
            // middle to the given part of its width.
            float y = quality.getHeight() - 4;
            touch(quality, MotionEvent.ACTION_DOWN, quality.getWidth() / 2f, y);
            touch(quality, MotionEvent.ACTION_MOVE, quality.getWidth() * qualityPart, y);
            touch(quality, MotionEvent.ACTION_UP, quality.getWidth() * qualityPart, y);
        }
        // This button confirms the save; whether the save succeeds is left for the caller to
        // check.
        sheet.findViewById(R.id.button8).performClick();
    }

    static PoetryEditor editorWithPoem(String poem) {
        // fromHomePage together with a poetry extra opens the editor with that text as its one
        // sticker.
        return Robolectric.buildActivity(PoetryEditor.class, new Intent(RuntimeEnvironment.getApplication(), PoetryEditor.class)
                .putExtra("fromHomePage", true).putExtra("poetry", poem)).setup().get();
    }

    @Test
    public void typedPoemIsAStickerThatIsEditedOverABackgroundAndSavedForSharing() throws Exception {
        // Custom text from the editor tab opens the editor with what was typed.
        Intent typing = EditorHomeTest.openFromHome("Custom text");
        CustomTextActivity custom = Robolectric.buildActivity(CustomTextActivity.class, typing).setup().get();
        ((EditText) custom.findViewById(R.id.customtxt)).setText("دل کی بات");
        custom.ApplyCustomText(null);
        // From the home page, CustomTextActivity starts the editor itself, and the editor turns
        // the typed Urdu text into its first sticker.
        PoetryEditor editor = Robolectric.buildActivity(PoetryEditor.class, shadowOf(custom).getNextStartedActivity()).setup().get();
        AppRun.idle();
        assertEquals(1, editor.stickerManager.getDataList().size());
        TextViewClipArt poem = editor.stickerManager.getDataList().get(0);
        assertEquals("دل کی بات", poem.getTextView().getText().toString());

        // Another text typed for the editor, and a poem chosen from poetry, each come back as a sticker.
        editor.startkeyBoardOption(null);
        Intent more = shadowOf(editor).getNextStartedActivity();
        // Opened from the editor, the extra is false, so the typed text comes back as a result
        // instead of starting a new editor.
        assertFalse(more.getBooleanExtra("fromHomePage", true));
        CustomTextActivity second = Robolectric.buildActivity(CustomTextActivity.class, more).setup().get();
        ((EditText) second.findViewById(R.id.customtxt)).setText("second line");
        second.ApplyCustomText(null);
        // The result is routed back with the same intent the editor started.
        shadowOf(editor).receiveResult(more, Activity.RESULT_OK, shadowOf(second).getResultIntent());
        editor.startShayariOption(null);
        Intent poetry = shadowOf(editor).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), poetry.getComponent().getClassName());
        // A chosen poem comes back in the poetry extra; the list then holds the home text, the
        // second line and the chosen poem, in that order.
        shadowOf(editor).receiveResult(poetry, Activity.RESULT_OK, new Intent().putExtra("poetry", "chosen poem"));
        AppRun.idle();
        assertEquals(3, editor.stickerManager.getDataList().size());
        assertEquals("chosen poem", editor.stickerManager.getDataList().get(2).getTextView().getText().toString());

        // A touch selects the first sticker; dragging it, its resize and rotate handles move, size and turn it.
        touch(poem, MotionEvent.ACTION_DOWN, 100, 100);
        // Only the selected sticker shows its delete handle; the other sticker's handle stays
        // invisible.
        assertEquals(0, editor.stickerManager.selectedIndex);
        assertEquals(View.VISIBLE, poem.findViewById(R.id.del).getVisibility());
        assertEquals(View.INVISIBLE, editor.stickerManager.getDataList().get(1).findViewById(R.id.del).getVisibility());
        touch(poem, MotionEvent.ACTION_MOVE, 150, 180);
        RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) poem.getLayoutParams();
        // The margins equal the drag's offset: 150 minus 100, and 180 minus 100.
        assertEquals(50, place.leftMargin);
        assertEquals(80, place.topMargin);
        int width = poem.getWidth();
        touch(poem.findViewById(R.id.sacle), MotionEvent.ACTION_DOWN, 300, 300);
        touch(poem.findViewById(R.id.sacle), MotionEvent.ACTION_MOVE, 340, 300);
        // A 40 pixel drag of the resize handle is expected to widen the sticker by 80, twice the
        // distance.
        assertEquals(width + 80, ((RelativeLayout.LayoutParams) poem.getLayoutParams()).width);
        touch(poem.findViewById(R.id.rotate), MotionEvent.ACTION_DOWN, 900, 300);
        touch(poem.findViewById(R.id.rotate), MotionEvent.ACTION_MOVE, 500, 900);
        // Any turn beyond half a degree counts; the exact angle is not checked.
        assertNotEquals(0f, poem.getRotation(), 0.5f);
        ((SeekBar) poem.findViewById(R.id.seekbar_textsize)).setProgress(80);
        // Progress maps one to one onto the text size in pixels, so 80 gives 80.
        assertEquals(80f, poem.getTextView().getTextSize(), 0.1f);

        // Its edit sheet: a preset text colour, a font, the alignment, the text opacity, a background
        // colour made visible by its opacity, and a text colour from the picker that keeps the opacity.
        poem.findViewById(R.id.edit).performClick();
        AppRun.idle();
        View sheet = poem.getTextEditorSheet().getView();
        // Preset text colours are chosen by row, and the chosen colour is applied with full alpha.
        item(sheet.findViewById(R.id.recyclerviewTfColor), 3).performClick();
        assertEquals(0xFFF44336, poem.getTextView().getCurrentTextColor());
        sheet.findViewById(R.id.font_btn).performClick();
        Typeface before = poem.getTextView().getTypeface();
        item(sheet.findViewById(R.id.fontRecyclerView), 4).performClick();
        assertNotEquals(before, poem.getTextView().getTypeface());
        sheet.findViewById(R.id.align_btn).performClick();
        // Each press of the align button moves to the next alignment: first left, then centre.
        assertEquals(Gravity.LEFT, poem.getTextView().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        sheet.findViewById(R.id.align_btn).performClick();
        assertEquals(Gravity.CENTER_HORIZONTAL, poem.getTextView().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        sheet.findViewById(R.id.edit_btn).performClick();
        Slider textOpacity = sheet.findViewById(R.id.slider_tf);
        drag(textOpacity, 0.25f);
        // Alpha follows the opacity percentage times 2.55, within one; for example, an opacity of
        // 40 gives 102.
        int opacity = Math.round(textOpacity.getValue());
        assertTrue(opacity < 100);
        assertEquals(opacity, editor.getCurrentStickerModel().getTextOpacity());
        int alpha = Color.alpha(poem.getTextView().getCurrentTextColor());
        assertEquals(opacity * 2.55, alpha, 1);
        item(sheet.findViewById(R.id.recyclerviewTfBg), 8).performClick();
        // The background preset is applied with alpha zero, so it stays invisible until the
        // background opacity slider raises it.
        assertEquals(0x002196F3, ((ColorDrawable) poem.getTextView().getBackground()).getColor());
        drag(sheet.findViewById(R.id.slider_bg), 0.75f);
        assertTrue(Color.alpha(((ColorDrawable) poem.getTextView().getBackground()).getColor()) > 100);
        sheet.findViewById(R.id.colorlltf).performClick();
        pickColour(editor, "FF00AA00");
        // The picker's FF alpha is replaced by the sticker's earlier alpha, so only the colour
        // channels change.
        assertEquals(Color.argb(alpha, 0, 0xAA, 0), poem.getTextView().getCurrentTextColor());
        sheet.findViewById(R.id.apply_btn).performClick();
        AppRun.idle();
        // Apply closes the sheet, detaching it from its fragment manager.
        assertFalse(poem.getTextEditorSheet().isAdded());

        // Backgrounds: a bundled picture, black, a colour from the picker, a gallery photo, a camera photo,
        // then black again, which a cancelled capture keeps.
        editor.showBackgroundLayout(null);
        AppRun.idle();
        RecyclerView backgrounds = editor.findViewById(R.id.recyclerView_bg);
        ImageView background = editor.findViewById(R.id.bg_image);
        item(backgrounds, 4).performClick();
        // A bundled picture loads asynchronously, so the wait is for a bitmap drawable, up to 5000
        // ms.
        AppRun.waitFor(() -> background.getDrawable() instanceof BitmapDrawable, 5000);
        item(backgrounds, 1).performClick();
        assertEquals(Color.BLACK, centre(background));
        item(backgrounds, 3).performClick();
        // This row opens the colour picker instead of applying a colour directly.
        pickColour(editor, "FF3F51B5");
        assertEquals(0xFF3F51B5, centre(background));
        editor.showGalleryIntent(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent gallery = shadowOf(editor).getNextStartedActivity();
        // The image picker is asked for images through the type extra, and it returns absolute
        // paths in the IMAGE list.
        assertEquals("type_image", gallery.getStringExtra("type"));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo(new File(editor.getExternalFilesDir(null), "garden.png"), Color.BLUE));
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("IMAGE", picked));
        AppRun.waitFor(() -> centre(background) == Color.BLUE, 5000);
        editor.showGalleryIntent(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(editor).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture is pointed at temp.jpg in the app's external Pictures folder; the test
        // places a green picture there before handing back success with no data.
        assertTrue(output.toString(), output.getPath().endsWith("/Pictures/temp.jpg"));
        photo(new File(editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp.jpg"), Color.GREEN);
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        AppRun.waitFor(() -> centre(background) == Color.GREEN, 5000);
        item(backgrounds, 1).performClick();
        editor.showGalleryIntent(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("a cancelled capture keeps black", Color.BLACK, centre(background));
        editor.findViewById(R.id.applyBackground).performClick();

        // Saved as a JPEG into the app's folder, the share screen opens with it; its OK closes the editor.
        save(editor, "garden-poem", 0.3f);
        // Waits up to 10000 ms for the screen that saving starts, and returns its intent.
        Intent share = AppRun.runUntilStarted(editor, 10_000);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The path extra carries only the file name with its format's extension, not the folder.
        assertEquals("garden-poem.jpg", share.getStringExtra("path"));
        byte[] saved = Files.readAllBytes(new File(FileUtils.getFolderName("UrduShayariSocial"), "garden-poem.jpg").toPath());
        // The file begins with the JPEG marker bytes.
        assertEquals((byte) 0xFF, saved[0]);
        assertEquals((byte) 0xD8, saved[1]);
        // The saved image has the width of the sticker canvas as laid out on screen.
        assertEquals(editor.findViewById(R.id.customStickerView).getWidth(), BitmapFactory.decodeByteArray(saved, 0, saved.length).getWidth());
        assertFalse(Robolectric.buildActivity(ShareActivity.class, share).setup().get().isFinishing());
        shadowOf(editor).receiveResult(share, Activity.RESULT_OK, null);
        // The share screen's OK result is what finishes the editor.
        assertTrue(editor.isFinishing());
    }

    /**
     * A 40 by 30 PNG of one solid colour; its absolute path is returned because the gallery result
     * carries paths as strings.
     */
    static String photo(File file, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The middle of the image as shown: the picture under its colour filter. */
    static int centre(ImageView view) {
        // The view must have been laid out with a nonzero size, since a bitmap of zero width or
        // height cannot be created.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void deleteAndBackAskFirstAndOnlyConfirmingActs() {
        PoetryEditor editor = editorWithPoem("first");
        // A second sticker is added through its model, so deleting the first leaves one whose text
        // can be checked.
        editor.addSticker(new TextEditModel(22, "second", null, Color.BLACK, 100, 1, Color.WHITE, 100, 57));
        TextViewClipArt first = editor.stickerManager.getDataList().get(0);
        // The touch selects the first sticker, which makes its delete handle usable.
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);

        first.findViewById(R.id.del).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Declining leaves both stickers in the list and the view still attached.
        ask.findViewById(R.id.declineButton).performClick();
        assertEquals(2, editor.stickerManager.getDataList().size());
        assertNotNull(first.getParent());
        first.findViewById(R.id.del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        // Accepting detaches the view and drops the sticker from both the view list and the model
        // list, which stay the same length.
        assertNull(first.getParent());
        assertEquals(1, editor.stickerManager.getDataList().size());
        assertEquals(1, editor.stickerManager.getDataListModel().size());
        assertEquals("second", editor.stickerManager.getDataList().get(0).getTextView().getText().toString());

        // Both the system back and the back button ask the same confirmation; only accepting
        // finishes the editor.
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        assertFalse(editor.isFinishing());
        editor.backPressButton(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void savingWritesPngOrJpegOfItsQualityAndRefusesAUsedName() throws Exception {
        PoetryEditor editor = editorWithPoem("a poem to save");
        // A quality part of zero keeps PNG, so the name gets the .png extension.
        save(editor, "poem-png", 0);
        assertEquals("poem-png.png", AppRun.runUntilStarted(editor, 10_000).getStringExtra("path"));
        byte[] png = Files.readAllBytes(new File(FileUtils.getFolderName("UrduShayariSocial"), "poem-png.png").toPath());
        // The first bytes match the start of the PNG signature.
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);

        save(editor, "poem-low", 0.1f);
        AppRun.runUntilStarted(editor, 10_000);
        save(editor, "poem-high", 1f);
        AppRun.runUntilStarted(editor, 10_000);
        long low = new File(FileUtils.getFolderName("UrduShayariSocial"), "poem-low.jpg").length();
        long high = new File(FileUtils.getFolderName("UrduShayariSocial"), "poem-high.jpg").length();
        // A tenth of the quality bar yields a smaller file than the full bar; both sizes go into
        // the failure message.
        assertTrue(low + " < " + high, low < high);

        // The same name and format again is refused and the sheet stays; as JPEG that name is free.
        save(editor, "poem-png", 0);
        // Names are checked per extension: poem-png.png exists, so the save is refused with a
        // toast and the sheet stays open until it is dismissed.
        assertEquals("File name already exist please chose another name", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(editor, SavedBottomSheet.class).isAdded());
        shown(editor, SavedBottomSheet.class).dismiss();
        save(editor, "poem-png", 0.5f);
        assertEquals("poem-png.jpg", AppRun.runUntilStarted(editor, 10_000).getStringExtra("path"));
    }

    @Test
    public void aCameraThatReturnsDataAlsoSetsThePhotoAsBackground() throws Exception {
        PoetryEditor editor = editorWithPoem("under the photo");
        editor.showGalleryIntent(null);
        // Opens the image picker first; the helper then takes the photo from it.
        cameraReturnsData(editor);
    }

    /** With the image picker open: a green photo taken, and a result intent returned with it as many camera apps do. */
    static void cameraReturnsData(Activity editor) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        photo(new File(editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp.jpg"), Color.GREEN);
        // The result intent is empty, with no data, yet the background must still turn green from
        // the file.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        ImageView background = editor.findViewById(R.id.bg_image);
        AppRun.waitFor(() -> centre(background) == Color.GREEN, 5000);
    }

    @Test
    public void openSheetsSurviveTheEditorBeingRecreated() {
        // The save sheet keeps the name typed into it; a sticker's edit sheet, whose sticker is not
        // kept, closes.
        ActivityController<PoetryEditor> run = Robolectric.buildActivity(PoetryEditor.class, new Intent(RuntimeEnvironment.getApplication(),
                PoetryEditor.class).putExtra("fromHomePage", true).putExtra("poetry", "turning")).setup();
        run.get().SaveImageToStorage(null);
        ((EditText) shown(run.get(), SavedBottomSheet.class).getView().findViewById(R.id.ed_filename)).setText("kept-name");
        // recreate destroys and rebuilds the activity, so views and fragments are fetched again
        // from run.get() afterwards.
        run.recreate();
        EditText name = shown(run.get(), SavedBottomSheet.class).getView().findViewById(R.id.ed_filename);
        assertEquals("kept-name", name.getText().toString());
        shown(run.get(), SavedBottomSheet.class).dismiss();
        TextViewClipArt poem = run.get().stickerManager.getDataList().get(0);
        // Selecting the sticker first lets its edit button open the sheet.
        touch(poem, MotionEvent.ACTION_DOWN, 10, 10);
        poem.findViewById(R.id.edit).performClick();
        assertTrue(shown(run.get(), TextEditorBottomSheet.class).isAdded());
        run.recreate();
        AppRun.idle();
        // The edit sheet is looked up under its tag, example Sheet, after idling lets any pending
        // removal finish.
        assertNull(run.get().getSupportFragmentManager().findFragmentByTag("example Sheet"));
    }

    @Test
    public void colourButtonColoursTheSelectedStickerKeepingItsOpacity() {
        // The sticker's edit sheet was never opened; the opacity is the one it was given.
        PoetryEditor editor = editorWithPoem("colour me");
        TextViewClipArt poem = editor.stickerManager.getDataList().get(0);
        touch(poem, MotionEvent.ACTION_DOWN, 10, 10);
        // The opacity is set directly on the selected sticker's model; 40 percent gives alpha 40
        // times 2.55, which is 102.
        editor.getCurrentStickerModel().setTextOpacity(40);
        editor.chooseColorForText(null);
        pickColour(editor, "FFE91E63");
        int colour = poem.getTextView().getCurrentTextColor();
        // The mask drops alpha, so only the picked colour channels are compared.
        assertEquals(0xE91E63, colour & 0xFFFFFF);
        assertEquals(102, Color.alpha(colour), 1);

        // With no sticker selected, or none at all, a picked colour changes nothing.
        editor.findViewById(R.id.customStickerView).performClick();
        editor.chooseColorForText(null);
        pickColour(editor, "FF00AA00");
        assertEquals(colour, poem.getTextView().getCurrentTextColor());
        // Built without extras, this editor has no sticker; picking a colour there must simply not
        // throw.
        PoetryEditor empty = Robolectric.buildActivity(PoetryEditor.class).setup().get();
        empty.chooseColorForText(null);
        pickColour(empty, "FF00AA00");
    }
}
