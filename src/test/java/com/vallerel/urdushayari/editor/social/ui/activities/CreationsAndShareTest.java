/*
 * Tests for the My creations grid and the share screen of one saved image. They run against
 * DeviceMediaStore, a content provider registered under the media store's authority before each
 * test, so the app's queries and deletes reach it. Each test first saves images through FileUtils,
 * as the editors do. The media scanner paths those saves record are what DeviceMediaStore lists,
 * so saves must come before the screen that queries. A delete takes two steps: the app's own
 * dialog, then a system confirmation, whose answer confirmDelete hands back through
 * onActivityResult.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.Adapters.AdapterSharedOptions;
import com.vallerel.urdushayari.editor.social.AppRun;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.TestServer;
import com.vallerel.urdushayari.editor.social.ui.activities.my_creations.MyCreateionAdapter;
import com.vallerel.urdushayari.editor.social.ui.activities.my_creations.MyCreationActivity;
import com.vallerel.urdushayari.editor.social.ui.fragment.NewPostFragment;
import com.vallerel.urdushayari.editor.social.ui.fragment.ShareFragment;
import com.vallerel.urdushayari.editor.social.utils.FileUtils;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** My creations (the saved images) and the share screen of one of them. */
@RunWith(RobolectricTestRunner.class)
public class CreationsAndShareTest {
    /**
     * Request code under which the tests hand the system's answer to a delete confirmation back to
     * MyCreationActivity.
     */
    private static final int DELETE_PERMISSION_REQUEST = 10001;
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * The device's media store for these tests: it lists the images the app had the media scanner
     * add, newest first, deletes them by id, and answers a delete request with the system's
     * confirmation screen.
     */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * Every path listed so far, in the order first seen. An image's id is its index plus one,
         * and entries are never removed, so ids stay valid after files are deleted.
         */
        private final List<String> paths = new ArrayList<>();
        /** The next delete asks the user for access first, as for an image the app no longer owns. */
        static boolean askAccess;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the external images table is served; any other query gets null.
            if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                return null;
            }
            // Paths the scanner recorded since the last query are added in sorted order, so images
            // saved before the first query are numbered by name, not by save time: asked.png and
            // kept.png become ids 1 and 2.
            for (String path : new TreeSet<>(ShadowMediaScannerConnection.getSavedPaths())) {
                if (!paths.contains(path)) {
                    paths.add(path);
                }
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            // Walks from the last index down, so the highest id is the first row. A path whose
            // file is gone is skipped, which is how a delete empties the list without shifting
            // ids.
            for (int i = paths.size() - 1; i >= 0; i--) {
                File file = new File(paths.get(i));
                // The selection argument is a LIKE pattern; dropping its % signs leaves a folder
                // prefix, so only images under that folder are listed. The row is id, name, path,
                // so the projection must ask for exactly three columns in that order.
                if (file.exists() && paths.get(i).startsWith(args[0].replace("%", ""))) {
                    cursor.addRow(new Object[]{i + 1, file.getName(), paths.get(i)});
                }
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The flag is cleared before throwing, so only this delete is refused and the retry
            // after the user allows access goes through.
            if (askAccess) {
                askAccess = false;
                PendingIntent grant = PendingIntent.getActivity(getContext(), 0, new Intent("grant"), PendingIntent.FLAG_IMMUTABLE);
                throw new RecoverableSecurityException(new SecurityException(), "Allow",
                        new RemoteAction(Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)), "Allow", "Allow", grant));
            }
            // The id comes from the selection argument, or else from the item's own uri; id 3
            // deletes the file at paths.get(2). One file deleted counts as one row.
            String id = args != null ? args[0] : uri.getLastPathSegment();
            return new File(paths.get(Integer.parseInt(id) - 1)).delete() ? 1 : 0;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Whatever method is called, the answer carries a PendingIntent under "result"; it is
            // the system's confirmation screen that the class comment names.
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return result;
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
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void deviceStorage() throws Exception {
        // Each test gets a new DeviceMediaStore instance, so its path list starts empty.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        // As on a device, the shared Pictures folder lies in external storage. Each test has new
        // folders, so FileProvider's roots, kept from an earlier test, are dropped.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // sCache is a static field, so it is read with get(null) once setAccessible has opened it.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void noPostPending() {
        // isFinishFragment is static, so a value a test leaves set would carry into the next test
        // in the same run.
        NewPostFragment.isFinishFragment = false;
    }

    /** Saves a creation as the editors save one. */
    private String save(String name, boolean isPng) {
        // Red for PNG and blue otherwise, so the two formats differ in content as well as in name.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(isPng ? Color.RED : Color.BLUE);
        // The returned name is compared with the grid's file names and passed to saved, so it is a
        // name inside the UrduShayariSocial folder with its extension: save("shown", true) gives
        // shown.png, as the last test relies on.
        return FileUtils.saveImageToGallery(application, FileUtils.getNewFile(application, "UrduShayariSocial", name),
                bitmap, 90, isPng, false);
    }

    private static File saved(String name) {
        // Resolves a name returned by save to its file, for checking whether a delete removed it.
        return new File(FileUtils.getFolderName("UrduShayariSocial"), name);
    }

    private static MyCreationActivity openMyCreations() throws Exception {
        // Opened through the editor home's button, so the test also covers the intent that button
        // starts.
        Intent intent = EditorHomeTest.openFromHome("My creations");
        return Robolectric.buildActivity(MyCreationActivity.class, intent).setup().get();
    }

    private static int selected(RecyclerView grid) {
        // Counts the selected cells through the grid's adapter.
        return ((MyCreateionAdapter) grid.getAdapter()).getSelectedItemCount();
    }

    private static void confirmDelete(MyCreationActivity screen, int systemAnswer) {
        // Delete and then Yes make the app send the system's confirmation as an IntentSender
        // request. The given answer is then delivered under DELETE_PERMISSION_REQUEST. Each idle
        // lets queued work finish before the next step.
        screen.findViewById(R.id.actiondelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertNotNull(shadowOf(screen).getLastIntentSenderRequest());
        shadowOf(screen).callOnActivityResult(DELETE_PERMISSION_REQUEST, systemAnswer, null);
        AppRun.idle();
    }

    @Test
    public void myCreationsListsSelectsSharesDeletesAndOpensTheSavedImages() throws Exception {
        // Both are first seen in one query and numbered by name, so creation-two, with the higher
        // id, is row 0 and creation-one is row 1.
        String first = save("creation-one", true);
        String second = save("creation-two", false);
        MyCreationActivity screen = openMyCreations();
        RecyclerView grid = screen.findViewById(R.id.recyclerview_mycreation);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(second, ((TextView) EditorHomeTest.row(grid, 0).findViewById(R.id.file_name)).getText().toString());

        // A tap on a preview opens the share screen with that row's name, here the first save.
        EditorHomeTest.row(grid, 1).findViewById(R.id.image_preview).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(first, opened.getStringExtra("path"));

        // A long press starts a selection with that cell and shows the option bar; select all then
        // takes both.
        EditorHomeTest.row(grid, 0).findViewById(R.id.image_preview).performLongClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottomoptionbar).getVisibility());
        assertEquals(1, selected(grid));
        screen.findViewById(R.id.actionselect_all).performClick();
        assertEquals(2, selected(grid));
        // Sharing two images sends ACTION_SEND_MULTIPLE through a chooser, with one stream per
        // image.
        screen.findViewById(R.id.actionshare).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals(2, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // With the system's OK, both files are deleted and the grid empties.
        confirmDelete(screen, Activity.RESULT_OK);
        assertEquals(0, grid.getAdapter().getItemCount());
        assertFalse(saved(first).exists());
        assertFalse(saved(second).exists());
    }

    @Test
    public void deletingAsksFirstAndKeepsTheImagesOnNoOrWhenTheSystemRefuses() throws Exception {
        String name = save("kept", true);
        // Built without an intent, unlike the first test.
        MyCreationActivity screen = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerview_mycreation);
        // btnselect enters selection, after which delete asks the app's own question.
        screen.findViewById(R.id.btnselect).performClick();
        screen.findViewById(R.id.actiondelete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this image?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // No ends the selection and hides the option bar.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.idle();
        assertEquals(View.GONE, screen.findViewById(R.id.bottomoptionbar).getVisibility());

        screen.findViewById(R.id.btnselect).performClick();
        // A refused system confirmation leaves the file and the grid as they were and shows a
        // toast.
        confirmDelete(screen, Activity.RESULT_CANCELED);
        assertEquals("Unable to delete without permission", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(saved(name).exists());
    }

    @Test
    public void selectAllSelectsAllAgainAfterASelectionEnded() throws Exception {
        save("first", true);
        save("second", true);
        MyCreationActivity screen = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerview_mycreation);
        screen.findViewById(R.id.btnselect).performClick();
        screen.findViewById(R.id.actionselect_all).performClick();
        // Answering No to the delete ends the selection with nothing selected.
        screen.findViewById(R.id.actiondelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.idle();
        assertEquals(0, selected(grid));

        // A new selection starts with one cell; select all must take both cells again.
        EditorHomeTest.row(grid, 1).findViewById(R.id.image_preview).performLongClick();
        screen.findViewById(R.id.actionselect_all).performClick();
        assertEquals(2, selected(grid));
    }

    @Test
    public void withoutCreationsTheGridSaysSoAndSelectFindsNothing() {
        MyCreationActivity screen = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // With nothing saved, the grid's status text shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tf_status).getVisibility());
        screen.findViewById(R.id.btnselect).performClick();
        assertEquals("No media file found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareShowsTheImageAndSendsItToAppsOrThroughAChooser() throws Exception {
        String name = save("to-share", true);
        MyCreationActivity creations = openMyCreations();
        EditorHomeTest.row(creations.findViewById(R.id.recyclerview_mycreation), 0).findViewById(R.id.image_preview).performClick();
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, shadowOf(creations).getNextStartedActivity()).setup().get();
        ImageView image = screen.findViewById(R.id.output_image);
        AppRun.waitFor(() -> image.getDrawable() != null, 5000);

        AdapterSharedOptions targets = (AdapterSharedOptions) ((RecyclerView) screen.findViewById(R.id.shareRecyclerView)).getAdapter();
        // checkActivities(true) makes starting an activity that nothing resolves throw. The share
        // screen turns that into a not-installed toast for each of the four apps at positions 0 to
        // 3.
        shadowOf(application).checkActivities(true);
        String[] apps = {"Instagram", "Facebook", "Twitter", "Whatsapp"};
        for (int i = 0; i < apps.length; i++) {
            targets.openShare(i);
            assertEquals("\"" + apps[i] + " have not been installed.\"", ShadowToast.getTextOfLatestToast());
        }
        // Registering an activity that accepts ACTION_SEND of images lets the WhatsApp intent
        // resolve, so position 3 now starts it with the image's FileProvider uri.
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(whatsApp, filter);
        targets.openShare(3);
        Intent toWhatsApp = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", toWhatsApp.getPackage());
        Uri sharedImage = toWhatsApp.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(FileProvider.getUriForFile(screen, "com.vallerel.urdushayri.editor.social.provider", saved(name)), sharedImage);

        // With the check off, position 4 goes through a chooser that carries the same uri.
        shadowOf(application).checkActivities(false);
        targets.openShare(4);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(sharedImage, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // Fullscreen shows a dialog; home returns RESULT_OK and finishes.
        screen.findViewById(R.id.btnfullscreen).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.btnhome).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void postOnFeedOpensTheNewPostWhenSignedInAndAsksToSignInOtherwise() {
        String name = save("to-post", true);
        // Opened straight from the saved name, without My creations.
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("path", name)).setup().get();
        // No user id is stored yet, so posting asks to sign in and the share fragment stays.
        screen.findViewById(R.id.btn_post).performClick();
        AppRun.idle();
        Dialog signIn = ShadowDialog.getLatestDialog();
        assertEquals("Sign in is required. Please sign in to post.",
                ((TextView) signIn.findViewById(android.R.id.message)).getText().toString());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof ShareFragment);

        signIn.dismiss();
        // With user id 41 stored, posting shows the new post fragment, with the image name and the
        // flag that it came from My creations.
        new SharedPrefs(screen).setUserId(41);
        screen.findViewById(R.id.btn_post).performClick();
        AppRun.idle();
        NewPostFragment post = (NewPostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        assertEquals(name, post.getArguments().getString("path"));
        assertTrue(post.getArguments().getBoolean("is_my_creation"));
    }

    @Test
    public void backLeavesWithoutAResultAndAMissingImageClosesTheScreen() {
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("path", save("back", false))).setup().get();
        // Back finishes with RESULT_CANCELED, unlike home.
        screen.findViewById(R.id.btnback).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        // Without a path extra, the screen finishes itself at start with a toast.
        ShareActivity noPath = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("fromCreationScreen", true)).setup().get();
        assertTrue(noPath.isFinishing());
        assertEquals("something went wrong, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGrantedSingleDeleteAfterARefusedBatchDeletesThatImageOnly() throws Exception {
        // asked.png sorts before kept.png, so asked gets id 1 and shows as row 1, below kept.
        String kept = save("kept", true);
        String asked = save("asked", true);
        MyCreationActivity screen = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerview_mycreation);
        screen.findViewById(R.id.btnselect).performClick();
        // The system refuses the batch delete of both images, so both files remain.
        confirmDelete(screen, Activity.RESULT_CANCELED);

        // Row 1's option button opens the menu for asked.png; picking Delete brings up the
        // confirmation for that image only.
        EditorHomeTest.row(grid, 1).findViewById(R.id.optionbtn).performClick();
        // The third entry of the option menu is Delete.
        ((ListView) shadowOf(application).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2);
        // Set after the menu pick and before Yes, so the delete that Yes triggers is the one
        // DeviceMediaStore refuses with RecoverableSecurityException; the assertion below shows
        // that delete ran.
        DeviceMediaStore.askAccess = true;
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertFalse(DeviceMediaStore.askAccess);
        // Granting access deletes only asked.png, the image of the single request, and not the
        // batch refused earlier.
        shadowOf(screen).callOnActivityResult(DELETE_PERMISSION_REQUEST, Activity.RESULT_OK, null);
        AppRun.idle();
        assertTrue(saved(kept).exists());
        assertFalse(saved(asked).exists());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void aCellBoundToANameOfAnotherExtensionKeepsNothingOfTheLastImage() throws Exception {
        save("shown", true);
        // A copy of shown.png under a .webp name, handed to the scanner so the grid lists it.
        // other.webp sorts first, so it gets id 1 and is row 1.
        File other = saved("other.webp");
        Files.copy(saved("shown.png").toPath(), other.toPath());
        MediaScannerConnection.scanFile(application, new String[]{other.getPath()}, null, null);
        MyCreationActivity screen = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerview_mycreation);
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(0);
        assertEquals("shown.png", ((TextView) cell.itemView.findViewById(R.id.file_name)).getText().toString());

        // Rebinding the row-0 cell to position 1 must clear what was left from shown.png: the name
        // is empty and a tap starts nothing.
        grid.getAdapter().bindViewHolder(cell, 1);
        assertEquals("", ((TextView) cell.itemView.findViewById(R.id.file_name)).getText().toString());
        cell.itemView.findViewById(R.id.image_preview).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
