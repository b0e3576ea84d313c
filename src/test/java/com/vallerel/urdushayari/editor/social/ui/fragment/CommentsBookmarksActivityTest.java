/*
 * Drives the app through Robolectric against TestServer, which startServer starts once before the
 * class's tests. Static helpers register users and create posts, likes, saves and comments through
 * the app's own repositories. signIn writes SharedPrefs, and openTab then starts MainActivity and
 * selects a bottom-navigation tab. Tests seed the server before opening a tab, because the
 * fragments load their data when they are shown. The list and row helpers wait for adapters and
 * bound rows, and assertCommentsOnServer polls the server so a test checks what the app really
 * sent; tests that repoint api.base.url restore it in a finally block.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallerel.urdushayari.editor.social.AppRun;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.TestServer;
import com.vallerel.urdushayari.editor.social.databinding.LayoutCommentItemBinding;
import com.vallerel.urdushayari.editor.social.databinding.LayoutFeedItemBinding;
import com.vallerel.urdushayari.editor.social.databinding.LayoutLikedUserItemBinding;
import com.vallerel.urdushayari.editor.social.databinding.LayoutNotificationItemBinding;
import com.vallerel.urdushayari.editor.social.modelclasses.commentresponse.CommentDataItem;
import com.vallerel.urdushayari.editor.social.repositories.CommentRepository;
import com.vallerel.urdushayari.editor.social.repositories.FeedRepository;
import com.vallerel.urdushayari.editor.social.repositories.ProfileRepository;
import com.vallerel.urdushayari.editor.social.ui.activities.MainActivity;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The comments sheet, the bookmarks tab and the activity tab, run from the app's start against the
 * stand-in server, with posts, likes, saves and comments that other users make through the app's
 * repositories.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsBookmarksActivityTest {

    /**
     * JUnit runs this once before any test, so all tests share one server along with the users,
     * posts and comments that earlier tests left on it; tests that need users therefore register
     * fresh ones.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Registers a new user as the sign-in code does, and returns the server's record. */
    public static JsonObject register(String name) throws InterruptedException {
        // The nanoTime suffix makes firebaseUserId differ on every call, so two registrations of
        // one name, such as Mina in two tests, still send different ids.
        JsonObject user = new JsonObject();
        user.addProperty("FirstName", name);
        user.addProperty("username", name);
        user.addProperty("firebaseUserId", name + System.nanoTime());
        JsonObject reply = AppRun.await(new ProfileRepository().registerUserLiveData(user));
        // The reply wraps the new user in a data array; its first element is the record whose id,
        // username, profile_img and fcm_id signIn reads.
        return reply.get("data").getAsJsonArray().get(0).getAsJsonObject();
    }

    /** Stores the user as ProfileFragment does after sign-in. */
    public static int signIn(JsonObject user) {
        // Writes the preference values the app reads to decide who is signed in, so tests that
        // skip this call run signed out. The returned id is read back from the prefs, so it is the
        // id the app itself will see.
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        prefs.setDisplayName(user.get("username").getAsString());
        prefs.setProfilePic(user.get("profile_img").getAsString());
        prefs.setUserId(user.get("id").getAsInt());
        prefs.setFcmId(user.get("fcm_id").getAsString());
        prefs.signInWith(2);
        prefs.setMailVerified(true);
        return prefs.getUserId();
    }

    /**
     * Creates a status for the user and returns the id the server puts in the reply's data field;
     * tests use it to find the post's row and to target likes, saves and comments.
     */
    public static int post(JsonObject user, String caption) throws InterruptedException {
        JsonObject status = new JsonObject();
        status.addProperty("userId", user.get("id").getAsInt());
        status.addProperty("status", caption);
        return AppRun.await(new FeedRepository().uploadStatusLiveData(status)).getAsJsonObject().get("data").getAsInt();
    }

    private static void comment(int statusId, JsonObject user, String text) throws InterruptedException {
        JsonObject comment = new JsonObject();
        comment.addProperty("userId", user.get("id").getAsInt());
        comment.addProperty("comment", text);
        comment.addProperty("groupId", "");
        // uploadComment is awaited, so each comment is on the server before the next line runs;
        // successive calls therefore keep their order, which the newest-first checks depend on.
        AppRun.await(new CommentRepository().uploadComment(statusId, comment));
    }

    /**
     * likeUnlikeStatus gives back nothing the helper waits on, so the fixed 200 ms pause gives the
     * request time to reach the server before the test goes on; true likes, and false, used later,
     * removes the like.
     */
    private static void like(int statusId, JsonObject user, JsonObject author) throws InterruptedException {
        new FeedRepository().likeUnlikeStatus(statusId, user.get("id").getAsInt(), author.get("id").getAsInt(), true);
        Thread.sleep(200);
    }

    /**
     * Same pattern as like: true saves the post for userId, and nothing is awaited, so the 200 ms
     * sleep gives the call time to land.
     */
    private static void save(int statusId, int userId) throws InterruptedException {
        new FeedRepository().saveUnSavePost(statusId, userId, true);
        Thread.sleep(200);
    }

    /** Waits until the server holds these comments of the post, newest first. */
    private static void assertCommentsOnServer(int statusId, String... expected) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        // Polls at most 50 times, pausing 100 ms before each fetch, so the server gets about five
        // seconds; the loop stops as soon as page 1 of the comments matches the expected list
        // exactly, order included.
        for (int i = 0; i < 50 && !texts.equals(Arrays.asList(expected)); i++) {
            Thread.sleep(100);
            texts.clear();
            for (CommentDataItem item : AppRun.await(new CommentRepository().getCommentsLiveData(statusId, 1))) {
                texts.add(item.getComment());
            }
        }
        // On timeout the last fetched list is the one compared, so the failure message shows what
        // the server actually held.
        assertEquals(Arrays.asList(expected), texts);
    }

    /** Starts the app, closes the premium offer a new user gets, and opens the tab. */
    private static MainActivity openTab(int tabId) throws InterruptedException {
        // The back press must come before the tab switch, and idling between them lets the
        // dismissal finish before the navigation changes.
        MainActivity main = AppRun.startMain();
        main.onBackPressed();
        AppRun.idle();
        // binding is static on MainActivity, so this reaches the bottom navigation directly;
        // selecting an item swaps the fragment in R.id.framelayout, which shown reads back.
        MainActivity.binding.bottomNavigation.setSelectedItemId(tabId);
        AppRun.idle();
        return main;
    }

    private static Fragment shown(MainActivity main) {
        // Returns whatever fragment currently occupies the main container, so after any navigation
        // it reflects the newest screen.
        return main.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    private static RecyclerView list(MainActivity main, int listId, int atLeast) throws InterruptedException {
        // The list is looked up in the shown fragment's view, so the tab must already be selected.
        // waitFor then allows up to ten seconds for an adapter holding at least atLeast items,
        // because the data arrives asynchronously from the server.
        RecyclerView list = shown(main).requireView().findViewById(listId);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast, 10_000);
        AppRun.idle();
        return list;
    }

    private static <T extends ViewDataBinding> T row(RecyclerView list, int position) {
        // RecyclerView binds holders only for laid-out rows, so scrolling and idling first makes
        // findViewHolderForAdapterPosition return the row instead of null; the binding type comes
        // from the caller's variable.
        list.scrollToPosition(position);
        AppRun.idle();
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The feed's newest post (made just before) and its comments sheet, opened from its row. */
    private static BottomCommentDialog openComments(MainActivity main, int statusId) throws InterruptedException {
        // Position 0 is the feed's newest post, which is why callers post just before opening; the
        // status id check fails the test early if some other post is on top.
        LayoutFeedItemBinding post = row(list(main, R.id.rv_feed, 1), 0);
        assertEquals(statusId, post.getFeedItem().getStatusID());
        post.tvComment.performClick();
        AppRun.idle();
        // The sheet is looked up by the fragment tag "TAG". Waiting up to five seconds for its
        // progress bar to become GONE ensures the comment load has finished before callers read
        // the list.
        BottomCommentDialog sheet = (BottomCommentDialog) main.getSupportFragmentManager().findFragmentByTag("TAG");
        View progress = sheet.requireView().findViewById(R.id.progress_bar);
        AppRun.waitFor(() -> progress.getVisibility() == View.GONE, 5000);
        return sheet;
    }

    private static String commentText(RecyclerView comments, int position) {
        // Reads the text from the row's bound data item rather than from a view.
        LayoutCommentItemBinding item = row(comments, position);
        return item.getCommentItem().getComment();
    }

    private static void longPressAndConfirm(RecyclerView comments, int position) {
        // A long press on one of the signed-in user's comments asks for confirmation. The message
        // check ensures the dialog found is this one and not an older one, and the positive button
        // then confirms the delete.
        row(comments, position).getRoot().performLongClick();
        AppRun.idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete Comment ?", shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
    }

    @Test
    public void commentsSheetListsAddsDeletesMineAndOpensTheLikers() throws Exception {
        // Bina posts, Bina and Chand like it and then comment in that order, and Meera, who made
        // none of it, is the viewer.
        JsonObject me = register("Meera"), bina = register("Bina"), chand = register("Chand");
        int statusId = post(bina, "Dil hi to hai");
        like(statusId, bina, bina);
        like(statusId, chand, bina);
        comment(statusId, bina, "Pehla");
        comment(statusId, chand, "Doosra");
        signIn(me);
        MainActivity main = openTab(R.id.action_feed);

        BottomCommentDialog sheet = openComments(main, statusId);
        View view = sheet.requireView();
        RecyclerView comments = view.findViewById(R.id.rv_comment);
        // With two comments listed newest first, Chand's "Doosra" sits at position 0, and the two
        // likes show as "2".
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("Doosra", commentText(comments, 0));
        assertEquals("2", ((TextView) view.findViewById(R.id.tv_total_like)).getText().toString());

        // Sending an empty comment does nothing.
        view.findViewById(R.id.iv_send).performClick();
        // The empty send above left the count at 2. With text, sending clears the input and puts
        // the new comment on top, and the server is then polled for all three in newest-first
        // order.
        assertEquals(2, comments.getAdapter().getItemCount());
        TextView input = view.findViewById(R.id.tv_write_comment);
        input.setText("Wah wah");
        view.findViewById(R.id.iv_send).performClick();
        assertEquals("", input.getText().toString());
        assertEquals("Wah wah", commentText(comments, 0));
        assertCommentsOnServer(statusId, "Wah wah", "Doosra", "Pehla");

        // My comment, just added, goes on the server too after the confirmation.
        longPressAndConfirm(comments, 0);
        // The confirmed delete drops the local list back to 2 and removes "Wah wah" from the
        // server as well.
        assertEquals(2, comments.getAdapter().getItemCount());
        assertCommentsOnServer(statusId, "Doosra", "Pehla");

        view.findViewById(R.id.tv_total_like).performClick();
        AppRun.idle();
        // Tapping the like count replaces the shown fragment with the likers list and closes the
        // sheet; the likers come newest first, so Chand is listed before Bina.
        assertTrue(shown(main) instanceof FeedLikedUsersFragment);
        assertFalse(sheet.getDialog() != null && sheet.getDialog().isShowing());
        RecyclerView likers = list(main, R.id.rv_liked_user, 2);
        LayoutLikedUserItemBinding first = row(likers, 0), second = row(likers, 1);
        assertEquals("Chand", first.getLikedItem().getName());
        assertEquals("Bina", second.getLikedItem().getName());
    }

    @Test
    public void commentsOfOthersOfferNoDeleteAndRowsKeepTheirCommentAfterADelete() throws Exception {
        // Comments made in the order Y, C, X are listed as X mine, C hers, Y mine, so row 1
        // belongs to Binat.
        JsonObject me = register("Meher"), bina = register("Binat");
        int statusId = post(bina, "Sham");
        comment(statusId, me, "Y mine");
        comment(statusId, bina, "C hers");
        comment(statusId, me, "X mine");
        signIn(me);
        MainActivity main = openTab(R.id.action_feed);
        RecyclerView comments = openComments(main, statusId).requireView().findViewById(R.id.rv_comment);

        // A long press on another user's comment opens no dialog at all, so the latest AlertDialog
        // is still null.
        row(comments, 1).getRoot().performLongClick();
        AppRun.idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Deleting X at row 0 moves Y from row 2 to row 1. Deleting row 1 must then remove Y,
        // leaving only Binat's comment, both locally and on the server.
        longPressAndConfirm(comments, 0);
        // The rows moved up by the delete still delete their own comment.
        assertEquals("Y mine", commentText(comments, 1));
        longPressAndConfirm(comments, 1);
        assertEquals(1, comments.getAdapter().getItemCount());
        assertCommentsOnServer(statusId, "C hers");
    }

    @Test
    public void commentsSignedOutAskToSignInAndNoLikesOpenNothing() throws Exception {
        // No signIn happens here, so the app runs signed out; the new post has no comments, so the
        // empty-comments text is visible.
        int statusId = post(register("Gul"), "Koi nahi");
        MainActivity main = openTab(R.id.action_feed);
        BottomCommentDialog sheet = openComments(main, statusId);
        View view = sheet.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_no_comment).getVisibility());

        ((TextView) view.findViewById(R.id.tv_write_comment)).setText("Hello");
        view.findViewById(R.id.iv_send).performClick();
        AppRun.idle();
        // Sending while signed out opens a dialog asking the user to sign in instead of uploading;
        // the 300 ms pause gives any upload time to arrive before the server check.
        assertEquals("Please login first to add comment",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        Thread.sleep(300);
        assertCommentsOnServer(statusId);

        view.findViewById(R.id.tv_total_like).performClick();
        AppRun.idle();
        // With zero likes, tapping the count opens nothing: the feed stays shown and the sheet
        // stays open.
        assertTrue(shown(main) instanceof FeedFragment);
        assertTrue(sheet.getDialog().isShowing());
    }

    @Test
    public void bookmarksTabListsMySavedPostsAndRefreshes() throws Exception {
        JsonObject me = register("Mahi"), bina = register("Binab");
        // Of Binab's three posts only the first two are saved before the tab opens, so the list
        // shows two rows, with the later save, Doosri, on top.
        int one = post(bina, "Pehli"), two = post(bina, "Doosri"), three = post(bina, "Teesri");
        int myId = signIn(me);
        save(one, myId);
        save(two, myId);
        MainActivity main = openTab(R.id.action_bookmark);
        RecyclerView saved = list(main, R.id.rv_bookmark, 2);
        assertEquals(2, saved.getAdapter().getItemCount());
        LayoutFeedItemBinding newest = row(saved, 0);
        assertEquals("Doosri", newest.getFeedItem().getStatus());

        // Saving the third post and calling onRefresh directly reloads the list. waitFor allows
        // five seconds for the third row, which then sits on top as Teesri.
        save(three, myId);
        ((BookMarkFragment) shown(main)).onRefresh();
        AppRun.waitFor(() -> saved.getAdapter().getItemCount() == 3, 5000);
        newest = row(saved, 0);
        assertEquals("Teesri", newest.getFeedItem().getStatus());
    }

    @Test
    public void bookmarksSignedOutPromptGoesToTheProfileTab() throws Exception {
        MainActivity main = openTab(R.id.action_bookmark);
        BookMarkFragment bookmarks = (BookMarkFragment) shown(main);
        TextView prompt = bookmarks.requireView().findViewById(R.id.tv_bookmark);
        assertEquals(main.getString(R.string.login_to_add_bookmark), prompt.getText().toString());

        // A pull starts the spinner, then the refresh.
        bookmarks.bookmarkFragmentBinding.swipeRefresh.setRefreshing(true);
        bookmarks.onRefresh();
        // onRefresh while signed out only shows the "Login First" toast and stops the spinner set
        // just above. Tapping the prompt then selects the profile tab and shows ProfileFragment.
        assertEquals("Login First", ShadowToast.getTextOfLatestToast());
        assertFalse(bookmarks.bookmarkFragmentBinding.swipeRefresh.isRefreshing());
        prompt.performClick();
        AppRun.idle();
        assertEquals(R.id.action_profile, MainActivity.binding.bottomNavigation.getSelectedItemId());
        assertTrue(shown(main) instanceof ProfileFragment);
    }

    @Test
    public void emptyBookmarksAndActivitySayWhy() throws Exception {
        // A newly registered user has saved nothing and has no likes or comments from others, so
        // both tabs end on their empty texts; waitFor covers the time each load takes.
        signIn(register("Naya"));
        MainActivity main = openTab(R.id.action_bookmark);
        TextView bookmarks = shown(main).requireView().findViewById(R.id.tv_bookmark);
        AppRun.waitFor(() -> bookmarks.getVisibility() == View.VISIBLE, 5000);
        assertEquals(main.getString(R.string.no_posts_bookmarked_yet), bookmarks.getText().toString());

        MainActivity.binding.bottomNavigation.setSelectedItemId(R.id.action_activity);
        AppRun.idle();
        TextView activity = shown(main).requireView().findViewById(R.id.tv_activity);
        AppRun.waitFor(() -> activity.getText().toString().equals(main.getString(R.string.no_activity_found)), 5000);
        assertEquals(View.VISIBLE, activity.getVisibility());
    }

    @Test
    public void activityTabListsOthersLikesAndCommentsNewestFirstAndOpensThePost() throws Exception {
        // Mina posts twice. Binaa likes the first post and Chanda comments on the second, which
        // gives two entries, newest first: Chanda's comment, then Binaa's like.
        JsonObject me = register("Mina"), bina = register("Binaa"), chand = register("Chanda");
        int one = post(me, "Meri pehli"), two = post(me, "Meri doosri");
        like(one, bina, me);
        comment(two, chand, "Khoob");
        // My own like and likes of others' posts are not my activity.
        like(one, me, me);
        like(post(bina, "Uski"), chand, bina);
        signIn(me);
        MainActivity main = openTab(R.id.action_activity);
        RecyclerView activity = list(main, R.id.rv_activity_feed, 2);
        // The count of two leaves out Mina's like of her own post and Chanda's like of Binaa's
        // post; the entry's time text ends in "ago".
        assertEquals(2, activity.getAdapter().getItemCount());
        LayoutNotificationItemBinding top = row(activity, 0);
        assertEquals("Chanda is commented on your post", top.tvUsernameActivity.getText().toString());
        assertTrue(top.tvTime.getText().toString().endsWith("ago"));
        LayoutNotificationItemBinding next = row(activity, 1);
        assertEquals("Binaa liked your post", next.tvUsernameActivity.getText().toString());

        // Binaa's new comment on the first post becomes a third entry, on top, after onRefresh.
        comment(one, bina, "Waah");
        ((ActivityFragment) shown(main)).onRefresh();
        AppRun.waitFor(() -> activity.getAdapter().getItemCount() == 3, 5000);
        top = row(activity, 0);
        assertEquals("Binaa is commented on your post", top.tvUsernameActivity.getText().toString());

        // Tapping an entry opens SingleFeedFragment with the post's id in the status_id argument;
        // here that is post one, which Binaa commented on.
        top.getRoot().performClick();
        AppRun.idle();
        Fragment opened = shown(main);
        assertTrue(opened instanceof SingleFeedFragment);
        assertEquals(one, opened.requireArguments().getInt("status_id"));
    }

    @Test
    public void bookmarksAndActivityEmptiedSinceTheLastLoadListNothing() throws Exception {
        // Binap likes Pari's post and Pari saves Binap's post, so each tab starts with one row.
        JsonObject me = register("Pari"), bina = register("Binap");
        int mine = post(me, "Pari ki"), hers = post(bina, "Bina ki");
        like(mine, bina, me);
        int myId = signIn(me);
        save(hers, myId);
        MainActivity main = openTab(R.id.action_bookmark);
        RecyclerView saved = list(main, R.id.rv_bookmark, 1);
        // Unsaving with false and then refreshing must empty the bookmarks adapter instead of
        // keeping the old row; settle waits for the reply.
        new FeedRepository().saveUnSavePost(hers, myId, false);
        Thread.sleep(200);
        ((BookMarkFragment) shown(main)).onRefresh();
        AppRun.settle();
        assertEquals(0, saved.getAdapter().getItemCount());

        MainActivity.binding.bottomNavigation.setSelectedItemId(R.id.action_activity);
        AppRun.idle();
        RecyclerView activity = list(main, R.id.rv_activity_feed, 1);
        // Removing Binap's like, the only activity, empties the activity list in the same way
        // after onRefresh.
        new FeedRepository().likeUnlikeStatus(mine, bina.get("id").getAsInt(), myId, false);
        Thread.sleep(200);
        ((ActivityFragment) shown(main)).onRefresh();
        AppRun.settle();
        assertEquals(0, activity.getAdapter().getItemCount());
    }

    @Test
    public void bookmarksAndActivityThatFailToLoadHideTheirProgressBars() throws Exception {
        signIn(register("Durr"));
        // The live base URL is kept so that the finally block can put it back for the remaining
        // tests.
        String server = System.getProperty("api.base.url");
        // Nothing listens on port 1: every call fails.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        try {
            MainActivity main = openTab(R.id.action_bookmark);
            // Because every request fails, both tabs must end with their progress bars GONE once
            // settle returns.
            AppRun.settle();
            assertEquals(View.GONE, ((BookMarkFragment) shown(main)).bookmarkFragmentBinding.progressBar.getVisibility());
            MainActivity.binding.bottomNavigation.setSelectedItemId(R.id.action_activity);
            AppRun.idle();
            AppRun.settle();
            assertEquals(View.GONE, ((ActivityFragment) shown(main)).activityFragmentBinding.progressBar.getVisibility());
        } finally {
            System.setProperty("api.base.url", server);
        }
    }

    @Test
    public void bookmarksAndActivityLeftBeforeTheirRepliesLetTheAppGoOn() throws Exception {
        signIn(register("Jaldi"));
        MainActivity main = openTab(R.id.action_editor);
        // Tapped in a row: each tab is left before its empty list comes back.
        MainActivity.binding.bottomNavigation.setSelectedItemId(R.id.action_bookmark);
        MainActivity.binding.bottomNavigation.setSelectedItemId(R.id.action_activity);
        MainActivity.binding.bottomNavigation.setSelectedItemId(R.id.action_editor);
        // The tab switches above run with no idle between them, so each tab is left before its
        // load replies. Only now do they run and the late replies arrive, and the editor must
        // still be the shown fragment.
        AppRun.idle();
        AppRun.settle();
        assertTrue(shown(main) instanceof EditorFragment);
    }

    @Test
    public void activitySignedOutPromptGoesToTheProfileTab() throws Exception {
        MainActivity main = openTab(R.id.action_activity);
        ActivityFragment activity = (ActivityFragment) shown(main);
        TextView prompt = activity.requireView().findViewById(R.id.tv_activity);
        // Signed out, the activity tab shows login_required. onRefresh must stop the spinner and
        // keep the list INVISIBLE, and tapping the prompt leads to the profile.
        assertEquals(main.getString(R.string.login_required), prompt.getText().toString());
        activity.activityFragmentBinding.swipeRefresh.setRefreshing(true);
        activity.onRefresh();
        AppRun.settle();
        assertFalse(activity.activityFragmentBinding.swipeRefresh.isRefreshing());
        assertEquals(View.INVISIBLE, activity.activityFragmentBinding.rvActivityFeed.getVisibility());
        prompt.performClick();
        AppRun.idle();
        assertTrue(shown(main) instanceof ProfileFragment);
    }

    @Test
    public void commentsSheetTakesBackAFailedCommentAndLikersLeftBeforeAFailureStayClosed() throws Exception {
        // Noor's post has one like and no comments, so the comments list starts empty and the like
        // count can be tapped.
        JsonObject me = register("Mina"), noor = register("Noor");
        int statusId = post(noor, "Raat");
        like(statusId, noor, noor);
        signIn(me);
        MainActivity main = openTab(R.id.action_feed);
        // FeedTest.answering is given a 500 status with "Internal Server Error"; its return value
        // is put back into api.base.url in the finally block.
        String live = FeedTest.answering(500, "Internal Server Error");
        try {
            View view = openComments(main, statusId).requireView();
            ((TextView) view.findViewById(R.id.tv_write_comment)).setText("Lost words");
            view.findViewById(R.id.iv_send).performClick();
            // The failed send shows the toast and the comment is taken back off the list, which
            // stays at 0.
            AppRun.waitFor(() -> "Failed to send comment, please try later".equals(ShadowToast.getTextOfLatestToast()), 5000);
            assertEquals(0, ((RecyclerView) view.findViewById(R.id.rv_comment)).getAdapter().getItemCount());

            // Clearing toasts here means any toast seen later comes from the likers screen.
            ShadowToast.reset();
            view.findViewById(R.id.tv_total_like).performClick();
            // executePendingTransactions shows the likers fragment at once, before its load can
            // reply. Popping back immediately leaves it, and after settle no toast may appear and
            // the feed must be shown again.
            main.getSupportFragmentManager().executePendingTransactions();
            assertTrue(shown(main) instanceof FeedLikedUsersFragment);
            main.getSupportFragmentManager().popBackStackImmediate();
            AppRun.settle();
            assertNull(ShadowToast.getTextOfLatestToast());
            assertTrue(shown(main) instanceof FeedFragment);
        } finally {
            System.setProperty("api.base.url", live);
        }
    }
}
