/*
 * These Robolectric tests press the editor home's buttons on MainActivity and check each intent
 * that is started. They then build the started screens from those intents and click list rows,
 * share-dialog buttons and keys of the on-screen keyboard, comparing titles, texts, toasts,
 * clipboard contents, results and whether the screen finishes. TestServer.start runs once for the
 * class before any test, and every test starts with storage and camera permissions granted. The
 * static helpers locate views by label text, adapter position or key code rather than by id, and
 * AppRun.idle is called after each action before anything is checked.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.AppRun;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.TestServer;
import com.vallerel.urdushayari.editor.social.fragments.CategoryFragment;
import com.vallerel.urdushayari.editor.social.fragments.TrendingFragment;
import com.vallerel.urdushayari.editor.social.mediapicker.PickPhotosActivity;
import com.vallerel.urdushayari.editor.social.my_views.SharePoetryDialog;
import com.vallerel.urdushayari.editor.social.ui.activities.my_creations.MyCreationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The editor home's buttons and the poetry, Islamic quotes, custom text and poetry list screens. */
@RunWith(RobolectricTestRunner.class)
public class EditorHomeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Runs before every test, so each one starts with all three permissions already granted.
     */
    @Before
    public void allowStorageAndCamera() {
        // What the user allows when the system asks for these permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** From the launcher to the editor tab (closing the premium offer), then the home button with that label. */
    static Intent openFromHome(String label) throws Exception {
        // A fresh MainActivity is started for each call, so a test that presses several buttons
        // uses pressHomeButton on one activity instead.
        MainActivity main = AppRun.startMain();
        main.onBackPressed();
        AppRun.idle();
        return pressHomeButton(main, label);
    }

    /**
     * The home view is whatever fragment currently fills framelayout, so the editor tab must
     * already be showing.
     */
    static Intent pressHomeButton(MainActivity main, String label) {
        View home = main.getSupportFragmentManager().findFragmentById(R.id.framelayout).getView();
        ArrayList<View> words = new ArrayList<>();
        home.findViewsWithText(words, label, View.FIND_VIEWS_WITH_TEXT);
        // Fails with the label as its message unless exactly one view shows this text, so a
        // renamed or duplicated label is caught here rather than by clicking the wrong tile.
        assertEquals(label, 1, words.size());
        ArrayList<View> tiles = new ArrayList<>();
        // The clickable tile is found separately by a content description equal to the label, and
        // the first match is clicked.
        home.findViewsWithText(tiles, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tiles.get(0).performClick();
        AppRun.idle();
        // Returns and removes the next intent recorded by the shadow, or null if the click started
        // nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    static View row(RecyclerView list, int position) throws InterruptedException {
        // Polls for up to 2000 ms until a view holder is bound at the adapter position, because
        // rows may be bound after the list is first shown.
        AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void pressKey(KeyboardView keyboardView, int code) {
        // The keyboard is read afresh on every call, so a key that switches layouts affects the
        // lookup for the next key pressed.
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                // Taps the key's centre; a key at x 100 with width 40 gives x 120.
                float x = key.x + key.width / 2f;
                float y = key.y + key.height / 2f;
                long now = SystemClock.uptimeMillis();
                keyboardView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                // The matching up event 50 ms later at the same point completes the tap, so the
                // keyboard reports the key.
                keyboardView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                AppRun.idle();
                return;
            }
        }
        // Reached only when no key on the current keyboard has this code as its first code.
        throw new AssertionError("no key " + code);
    }

    @Test
    public void editorHomeButtonsOpenWhatTheirLabelsSay() throws Exception {
        MainActivity main = AppRun.startMain();
        main.onBackPressed();
        AppRun.idle();

        Intent poetry = pressHomeButton(main, "Choose poetry");
        assertEquals(CategoryActivity.class.getName(), poetry.getComponent().getClassName());
        // The default is true, so this passes only if the intent carries islamic set to false.
        assertFalse(poetry.getBooleanExtra("islamic", true));
        Intent islamic = pressHomeButton(main, "Islamic quotes");
        assertEquals(CategoryActivity.class.getName(), islamic.getComponent().getClassName());
        // The default is false here, so the extra must be present and true.
        assertTrue(islamic.getBooleanExtra("islamic", false));
        Intent custom = pressHomeButton(main, "Custom text");
        assertEquals(CustomTextActivity.class.getName(), custom.getComponent().getClassName());
        Intent images = pressHomeButton(main, "Edit images");
        assertEquals(PickPhotosActivity.class.getName(), images.getComponent().getClassName());
        assertEquals("type_image", images.getStringExtra("type"));
        Intent creations = pressHomeButton(main, "My creations");
        assertEquals(MyCreationActivity.class.getName(), creations.getComponent().getClassName());
    }

    @Test
    public void choosePoetryOpensACategorysPoemsToEditShareOrCopy() throws Exception {
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, openFromHome("Choose poetry")).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof CategoryFragment);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The category list holds 45 rows before any category is opened.
        assertEquals(45, list.getAdapter().getItemCount());
        TextView title = screen.findViewById(R.id.txttitle);

        // Clicking position 2 opens that category in place: the same RecyclerView now lists its
        // poems and the title reads Anso.
        row(list, 2).performClick();
        AppRun.idle();
        assertEquals("Anso", title.getText().toString());
        assertTrue(list.getAdapter().getItemCount() > 1);
        // Each poem row's item view is itself a TextView, so its text is the poem.
        String poem = ((TextView) row(list, 1)).getText().toString();
        row(list, 1).performClick();
        AppRun.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SharePoetryDialog);
        assertEquals(poem, ((TextView) dialog.findViewById(R.id.poetrytext)).getText().toString());

        dialog.findViewById(R.id.img_whatsapp).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(poem));
        dialog.findViewById(R.id.img_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard receives the trimmed poem, while the dialog and the share text keep it
        // untrimmed.
        assertEquals(poem.trim(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        dialog.findViewById(R.id.img_copy).performClick();
        // A second copy of the same text shows a toast instead of copying again.
        assertEquals("Text already copied", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.img_edit).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(PoetryEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals(poem, editor.getStringExtra("poetry"));
        assertTrue(editor.getBooleanExtra("fromHomePage", false));

        // The first Back returns to the 45 categories without finishing, and only the second Back
        // finishes the screen.
        screen.onBackPressed();
        AppRun.idle();
        assertEquals(45, list.getAdapter().getItemCount());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        AppRun.idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void islamicQuotesShowTheBundledCategoriesAndOpenAQuoteInTheEditor() throws Exception {
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, openFromHome("Islamic quotes")).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof TrendingFragment);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        // The name is read before the click so it can be compared with the title afterwards.
        String category = ((TextView) row(list, 2).findViewById(R.id.category_name)).getText().toString();

        row(list, 2).performClick();
        AppRun.idle();
        assertEquals(category, ((TextView) screen.findViewById(R.id.txttitle)).getText().toString());
        String quote = ((TextView) row(list, 0)).getText().toString();
        row(list, 0).performClick();
        AppRun.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(quote, ((TextView) dialog.findViewById(R.id.poetrytext)).getText().toString());
        dialog.findViewById(R.id.img_edit).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(PoetryEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals(quote, editor.getStringExtra("poetry"));

        // As with poetry, the first Back restores the four categories and the second finishes.
        screen.onBackPressed();
        AppRun.idle();
        assertEquals(4, list.getAdapter().getItemCount());
        screen.onBackPressed();
        AppRun.idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void customTextTypesOnTheUrduKeyboardAndOpensTheEditor() throws Exception {
        CustomTextActivity screen = Robolectric.buildActivity(CustomTextActivity.class, openFromHome("Custom text")).setup().get();
        EditText text = screen.findViewById(R.id.customtxt);
        KeyboardView keyboard = screen.findViewById(R.id.kv);

        // With the field empty, applying only shows a toast and the screen stays open.
        screen.ApplyCustomText(null);
        assertEquals("Please add some text to continue", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        pressKey(keyboard, 'د');
        pressKey(keyboard, 'ل');
        pressKey(keyboard, ' ');
        pressKey(keyboard, 502);
        pressKey(keyboard, '۲');
        pressKey(keyboard, 505);
        pressKey(keyboard, 'ب');
        // The delete key removes the last typed character, ب, leaving the three characters before
        // it, a space and the digit as the expected text.
        pressKey(keyboard, Keyboard.KEYCODE_DELETE);
        assertEquals("دل ۲", text.getText().toString());

        // With text present, applying starts PoetryEditor with that text and finishes this screen.
        screen.ApplyCustomText(null);
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(PoetryEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals("دل ۲", editor.getStringExtra("poetry"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void customTextForACallerComesBackAsItsResultAndBackAsksFirst() {
        // With fromHomePage false, applying does not start the editor; the text is set as the OK
        // result under the poetry key.
        CustomTextActivity screen = Robolectric.buildActivity(CustomTextActivity.class,
                new Intent().putExtra("fromHomePage", false)).setup().get();
        pressKey(screen.findViewById(R.id.kv), 'ع');
        screen.ApplyCustomText(null);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("ع", shadowOf(screen).getResultIntent().getStringExtra("poetry"));

        // Built with no extras, Back opens a dialog first, and the screen finishes only after its
        // accept button.
        CustomTextActivity leaving = Robolectric.buildActivity(CustomTextActivity.class).setup().get();
        leaving.onBackPressed();
        assertFalse(leaving.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        assertTrue(leaving.isFinishing());
    }

    @Test
    public void poetryListOpensWithItsViewsAndViewModel() {
        PoetryListActivity screen = Robolectric.buildActivity(PoetryListActivity.class).setup().get();
        assertNotNull(screen.recyclerView);
        assertNotNull(screen.adaptive_placement);
        assertNotNull(screen.viewModel);
        // The back handler accepts a null view and finishes the list screen.
        screen.backpressed(null);
        assertTrue(screen.isFinishing());
    }
}
