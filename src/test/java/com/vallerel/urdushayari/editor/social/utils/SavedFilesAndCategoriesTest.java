/*
 * Checks two utilities under Robolectric: FileUtils saving a bitmap as PNG or JPEG into named
 * folders and deleting a temporary folder, and the ViewModel reading the bundled text files into
 * poetry and Islamic categories. Saved files are checked by their leading bytes and by decoding
 * them back.
 */
package com.vallerel.urdushayari.editor.social.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.vallerel.urdushayari.editor.social.modelclasses.PoetryCategory;
import com.vallerel.urdushayari.editor.social.modelclasses.PoetryItem;
import com.vallerel.urdushayari.editor.social.view_model.ViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Native graphics make Bitmap compression and decoding produce and read real image bytes, which
 * the signature and pixel checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedFilesAndCategoriesTest {
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Gives null for bytes that are not an image, and the checks after it would then throw.
     */
    private static Bitmap decode(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void bitmapIsSavedAsPngOrJpegAndTheTempFolderIsDeleted() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);

        // With the int 100 and flags true, false the file comes back with a .png name; only the
        // bare file name is returned, and getFolderName resolves its folder.
        String png = FileUtils.saveImageToGallery(application,
                FileUtils.getNewFile(application, "UrduShayariSocial", "Img-poem"), bitmap, 100, true, false);
        assertEquals("Img-poem.png", png);
        File pngFile = new File(FileUtils.getFolderName("UrduShayariSocial"), png);
        byte[] pngBytes = Files.readAllBytes(pngFile.toPath());
        // 0x89 followed by 'P' opens the PNG signature.
        assertEquals((byte) 0x89, pngBytes[0]);
        assertEquals('P', pngBytes[1]);
        Bitmap read = decode(pngBytes);
        assertEquals(8, read.getWidth());
        // PNG is lossless, so pixel (3, 3) of the 8 by 6 image reads back exactly red; the JPEG
        // below is lossy, so only its size is checked.
        assertEquals(Color.RED, read.getPixel(3, 3));

        String jpeg = FileUtils.saveImageToGallery(application,
                FileUtils.getNewFile(application, "temp", "crop"), bitmap, 90, false, true);
        assertEquals("crop.jpg", jpeg);
        byte[] jpegBytes = Files.readAllBytes(new File(FileUtils.getFolderName("temp"), jpeg).toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpegBytes[0]);
        assertEquals((byte) 0xD8, jpegBytes[1]);
        assertEquals(6, decode(jpegBytes).getHeight());

        // Deleting the temp folder removes the folder itself and leaves the PNG in the
        // UrduShayariSocial folder.
        FileUtils.deletecropfolder(FileUtils.getFolderName("temp"));
        assertFalse(new File(FileUtils.getFolderName("temp")).exists());
        assertTrue(pngFile.exists());
    }

    @Test
    public void bundledFilesAreReadIntoPoetryAndIslamicCategories() {
        ViewModel viewModel = new MyViewModelFactory(application).create(ViewModel.class);
        ArrayList<Object> poetry = viewModel.getPoetriesData(application);
        ArrayList<Object> islamic = viewModel.getIslamicData(application);

        // The counts of 16 poetry and 4 Islamic categories are fixed by the bundled files.
        assertEquals(16, poetry.size());
        assertEquals(4, islamic.size());
        PoetryCategory first = (PoetryCategory) poetry.get(0);
        assertEquals("ALLAMA IQBAL", first.getCategoryName());
        assertEquals("علامہ اقبال", first.getCategoryUrdu());
        // Items read from the bundled files are marked as samples.
        assertTrue(((PoetryItem) first.getPoetries().get(0)).getFromSample());
        assertEquals("RANDOM QUOTES", ((PoetryCategory) islamic.get(3)).getCategoryName());
        // Each bundled file holds several entries, so a category of one means its separators were
        // not found.
        for (Object category : poetry) {
            assertTrue(((PoetryCategory) category).getCategoryName(), ((PoetryCategory) category).getPoetries().size() > 1);
        }
        for (Object category : islamic) {
            for (Object item : ((PoetryCategory) category).getPoetries()) {
                assertFalse(((PoetryItem) item).getPoem().trim().isEmpty());
            }
        }
    }
}
